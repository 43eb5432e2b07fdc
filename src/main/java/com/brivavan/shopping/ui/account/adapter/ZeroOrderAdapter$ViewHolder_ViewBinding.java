/*
 * Connects the nineteen view fields of ZeroOrderAdapter.ViewHolder to child views of an inflated
 * order row by resource id, and clears them again on unbind. The constructor runs once, when the
 * holder is created, and must finish before any field is read in onBindViewHolder. After unbind,
 * the target reference and all nineteen fields are null. A second unbind call throws instead of
 * repeating the work.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class ZeroOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Its null state is the only record that unbinding has
   * already happened.
   */
  private ZeroOrderAdapter.ViewHolder target;

  @UiThread
  public ZeroOrderAdapter$ViewHolder_ViewBinding(ZeroOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the row layout lacks the id or
    // the view has another type. A renamed id or a changed widget class in item_zero_order
    // therefore fails when the holder is created, not later during binding.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
    target.orderShopNameTv = Utils.findRequiredViewAsType(source, R.id.order_shop_name_tv, "field 'orderShopNameTv'", TextView.class);
    target.orderStateTv = Utils.findRequiredViewAsType(source, R.id.order_state_tv, "field 'orderStateTv'", TextView.class);
    target.orderShopView = Utils.findRequiredViewAsType(source, R.id.order_shop_view, "field 'orderShopView'", RelativeLayout.class);
    target.orderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.order_total_price_tv, "field 'orderTotalPriceTv'", TextView.class);
    target.orderRefundTimeTv = Utils.findRequiredViewAsType(source, R.id.order_refund_time_tv, "field 'orderRefundTimeTv'", TextView.class);
    target.orderTotalView = Utils.findRequiredViewAsType(source, R.id.order_total_view, "field 'orderTotalView'", LinearLayout.class);
    target.orderAction1Tv = Utils.findRequiredViewAsType(source, R.id.order_action1_tv, "field 'orderAction1Tv'", TextView.class);
    target.orderAction2Tv = Utils.findRequiredViewAsType(source, R.id.order_action2_tv, "field 'orderAction2Tv'", TextView.class);
    target.orderAction3Tv = Utils.findRequiredViewAsType(source, R.id.order_action3_tv, "field 'orderAction3Tv'", TextView.class);
    target.orderActionView = Utils.findRequiredViewAsType(source, R.id.order_action_view, "field 'orderActionView'", LinearLayout.class);
    target.orderGoodsCoverIv = Utils.findRequiredViewAsType(source, R.id.order_goods_cover_iv, "field 'orderGoodsCoverIv'", ImageView.class);
    target.orderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.order_goods_name_tv, "field 'orderGoodsNameTv'", TextView.class);
    target.orderGoodsPriceTv = Utils.findRequiredViewAsType(source, R.id.order_goods_price_tv, "field 'orderGoodsPriceTv'", TextView.class);
    target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.goods_count_tv, "field 'goodsCountTv'", TextView.class);
    target.orderGoodsWrapperTv = Utils.findRequiredViewAsType(source, R.id.order_goods_wrapper_tv, "field 'orderGoodsWrapperTv'", TextView.class);
    target.orderGoodsCouponsTv = Utils.findRequiredViewAsType(source, R.id.order_goods_coupons_tv, "field 'orderGoodsCouponsTv'", TextView.class);
    target.orderGoodsCouponsIv = Utils.findRequiredViewAsType(source, R.id.order_goods_coupons_type_iv, "field 'orderGoodsCouponsIv'", ImageView.class);
    // The charge layout is looked up like the rest even though binding often hides it, because
    // every field here is required and none may be left null.
    target.chargeLayout = Utils.findRequiredViewAsType(source, R.id.charge_layout, "field 'chargeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZeroOrderAdapter.ViewHolder target = this.target;
    // Reading the field into a local first lets the null check and the clearing work on the same
    // holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order as they were bound. Any field added to the holder
    // must be added to both lists, or unbind will leave it referencing a view.
    target.rootView = null;
    target.orderShopNameTv = null;
    target.orderStateTv = null;
    target.orderShopView = null;
    target.orderTotalPriceTv = null;
    target.orderRefundTimeTv = null;
    target.orderTotalView = null;
    target.orderAction1Tv = null;
    target.orderAction2Tv = null;
    target.orderAction3Tv = null;
    target.orderActionView = null;
    target.orderGoodsCoverIv = null;
    target.orderGoodsNameTv = null;
    target.orderGoodsPriceTv = null;
    target.goodsCountTv = null;
    target.orderGoodsWrapperTv = null;
    target.orderGoodsCouponsTv = null;
    target.orderGoodsCouponsIv = null;
    target.chargeLayout = null;
  }
}
