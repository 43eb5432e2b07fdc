/*
 * Connects CouponUseFragment's list and refresh view fields to the views in its layout, and
 * releases them again. The constructor looks up both views by id in source. unbind nulls them
 * along with its own target, so calling it twice throws.
 */
package com.brivavan.shopping.ui.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;

public class CouponUseFragment_ViewBinding implements Unbinder {
  private CouponUseFragment target;

  @UiThread
  public CouponUseFragment_ViewBinding(CouponUseFragment target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if source has no view with this id, or if
    // that view has the wrong class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshview'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshview = null;
  }
}
