// Stand-in for Banner 1.x (com.youth.banner:banner), not served by any registry: only the members this app calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;

public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Default = ViewPager.PageTransformer.class;
}
