/*
 * Binds the three views of a coupon price row to a CouponPriceAdapter.ViewHolder and releases them
 * again. The constructor finds each view by its id inside source and stores it in the holder's
 * fields. unbind clears those fields and its own reference, so each binding can be undone only
 * once.
 */
package com.brivavan.shopping.ui.coupon.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class CouponPriceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CouponPriceAdapter.ViewHolder target;

  @UiThread
  public CouponPriceAdapter$ViewHolder_ViewBinding(CouponPriceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception naming the quoted field if source has no view with this
    // id, or if that view is not of the given class.
    target.couponPriceTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_tv, "field 'couponPriceTv'", TextView.class);
    target.couponPriceUnitTv = Utils.findRequiredViewAsType(source, R.id.coupon_price_unit_tv, "field 'couponPriceUnitTv'", TextView.class);
    target.couponPriceLL = Utils.findRequiredViewAsType(source, R.id.coupon_price_ll, "field 'couponPriceLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponPriceAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, rather than silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.couponPriceTv = null;
    target.couponPriceUnitTv = null;
    target.couponPriceLL = null;
  }
}
