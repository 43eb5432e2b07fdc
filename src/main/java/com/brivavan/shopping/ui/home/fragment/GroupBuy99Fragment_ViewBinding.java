/*
 * Connects GroupBuy99Fragment's recyclerView and xRefreshview fields to the views with ids
 * recycler_view and x_refresh_view under a given root view, and clears them again on unbind.
 */
package com.brivavan.shopping.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;

public class GroupBuy99Fragment_ViewBinding implements Unbinder {
    private GroupBuy99Fragment target;

    @UiThread
    public GroupBuy99Fragment_ViewBinding(GroupBuy99Fragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshview'", XRefreshView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        GroupBuy99Fragment target = this.target;
        // A second unbind throws instead of passing silently. The target reference is dropped
        // before its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.xRefreshview = null;
    }
}
