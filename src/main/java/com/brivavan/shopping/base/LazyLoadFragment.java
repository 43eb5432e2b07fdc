package com.brivavan.shopping.base;

import android.support.v4.app.Fragment;

/**
 * A fragment that fills its views through loadData() once they exist.
 */
public abstract class LazyLoadFragment extends Fragment {

    protected abstract void loadData();
}
