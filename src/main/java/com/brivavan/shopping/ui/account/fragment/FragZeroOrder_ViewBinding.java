/*
 * Connects FragZeroOrder's list and refresh views to its inflated layout, and later disconnects
 * them. The constructor finds both ids with findRequiredViewAsType, which fails when a view is
 * missing or has another type. unbind nulls both fields, and a second call throws because target
 * is already cleared.
 */
package com.brivavan.shopping.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;

public class FragZeroOrder_ViewBinding implements Unbinder {
  private FragZeroOrder target;

  @UiThread
  public FragZeroOrder_ViewBinding(FragZeroOrder target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshview'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragZeroOrder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshview = null;
  }
}
