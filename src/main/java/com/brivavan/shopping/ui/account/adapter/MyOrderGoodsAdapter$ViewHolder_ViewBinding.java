/*
 * Connects the seven view fields of MyOrderGoodsAdapter.ViewHolder to child views of a row, found
 * by resource id, and detaches them again on unbind. The constructor fills every field. unbind
 * then drops the holder and nulls those same fields, so the binding can be used for one bind and
 * one unbind only.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class MyOrderGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * repeated call.
   */
  private MyOrderGoodsAdapter.ViewHolder target;

  @UiThread
  public MyOrderGoodsAdapter$ViewHolder_ViewBinding(MyOrderGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once, with an error naming the quoted field, if the id is absent from
    // the row or the view is not of the requested type, so a layout mismatch shows up on the first
    // bind.
    target.orderGoodsCoverIv = Utils.findRequiredViewAsType(source, R.id.order_goods_cover_iv, "field 'orderGoodsCoverIv'", ImageView.class);
    target.orderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.order_goods_name_tv, "field 'orderGoodsNameTv'", TextView.class);
    target.orderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.order_goods_price_tv, "field 'orderGoodsPriceTv'", TextView.class);
    target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'goodsCountTv'", TextView.class);
    target.orderGoodsWrapperTv = Utils.findRequiredViewAsType(source, R.id.order_goods_wrapper_tv, "field 'orderGoodsWrapperTv'", TextView.class);
    target.orderGoodsCouponsTv = Utils.findRequiredViewAsType(source, R.id.order_goods_coupons_tv, "field 'orderGoodsCouponsTv'", TextView.class);
    target.orderGoodsCouponsIv = Utils.findRequiredViewAsType(source, R.id.order_goods_coupons_type_iv, "field 'orderGoodsCouponsIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderGoodsAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the holder even
    // while the fields are being reset.
    this.target = null;

    target.orderGoodsCoverIv = null;
    target.orderGoodsNameTv = null;
    target.orderGoodsPriceTv = null;
    target.goodsCountTv = null;
    target.orderGoodsWrapperTv = null;
    target.orderGoodsCouponsTv = null;
    target.orderGoodsCouponsIv = null;
  }
}
