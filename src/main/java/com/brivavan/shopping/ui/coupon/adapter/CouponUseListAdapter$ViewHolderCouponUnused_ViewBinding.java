/*
 * Binds the title, value and time text views of a coupon usage row to a
 * CouponUseListAdapter.ViewHolderCouponUnused and clears them again. The constructor finds each
 * view by id in source and writes it to the holder. unbind nulls those fields and drops the
 * holder, so a second call fails.
 */
package com.brivavan.shopping.ui.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class CouponUseListAdapter$ViewHolderCouponUnused_ViewBinding implements Unbinder {
  private CouponUseListAdapter.ViewHolderCouponUnused target;

  @UiThread
  public CouponUseListAdapter$ViewHolderCouponUnused_ViewBinding(
      CouponUseListAdapter.ViewHolderCouponUnused target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if source lacks the id or the view found is
    // not a TextView.
    target.flowTitleTv = Utils.findRequiredViewAsType(source, R.id.flow_title_tv, "field 'flowTitleTv'", TextView.class);
    target.flowValueTv = Utils.findRequiredViewAsType(source, R.id.flow_value_tv, "field 'flowValueTv'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseListAdapter.ViewHolderCouponUnused target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowTitleTv = null;
    target.flowValueTv = null;
    target.tvCreateTime = null;
  }
}
