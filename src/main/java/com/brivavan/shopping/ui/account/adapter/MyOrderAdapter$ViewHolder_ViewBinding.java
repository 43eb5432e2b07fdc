/*
 * Connects twelve views of one order row to MyOrderAdapter.ViewHolder: the row root, header texts,
 * total and action containers, three action buttons and the nested goods list. The constructor
 * looks each one up by id and stores it on the holder, and unbind nulls all of them. Unbinding
 * twice throws.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class MyOrderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyOrderAdapter.ViewHolder target;

  @UiThread
  public MyOrderAdapter$ViewHolder_ViewBinding(MyOrderAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed. A missing id throws, and so does a view whose class
    // differs from the field (for example a LinearLayout where a RelativeLayout is expected).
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
    // The nested RecyclerView that MyOrderAdapter fills with the order's goods on every bind.
    target.orderGoodsBuyRv = Utils.findRequiredViewAsType(source, R.id.order_goods_buy_rv, "field 'orderGoodsBuyRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the null check and throw.
    this.target = null;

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
    target.orderGoodsBuyRv = null;
  }
}
