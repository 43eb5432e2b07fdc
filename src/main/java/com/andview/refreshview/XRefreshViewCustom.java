package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's own refresh view type used in its layouts.
 */
public class XRefreshViewCustom extends XRefreshView {
    public XRefreshViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
