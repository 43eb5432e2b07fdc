/*
 * Looks up each order-confirm row view by resource id inside a source view and stores it in the
 * matching field of an OrderConfirmAdapter.ViewHolder, then clears those fields again on unbind.
 * The constructor fills every field. unbind may run only once, because it drops the holder
 * reference and a second call finds it null.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class OrderConfirmAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderConfirmAdapter.ViewHolder target;

  @UiThread
  public OrderConfirmAdapter$ViewHolder_ViewBinding(OrderConfirmAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from the source view or the view is not of
    // the given class. The quoted field name appears in that failure's message.
    target.ivCoverRl = Utils.findRequiredViewAsType(source, R.id.iv_cover_rl, "field 'ivCoverRl'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.marketPriceTv = Utils.findRequiredViewAsType(source, R.id.market_price_tv, "field 'marketPriceTv'", TextView.class);
    target.foodMain = Utils.findRequiredViewAsType(source, R.id.food_main, "field 'foodMain'", LinearLayout.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    target.priceBuyIconTv = Utils.findRequiredViewAsType(source, R.id.price_buy_icon_tv, "field 'priceBuyIconTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderConfirmAdapter.ViewHolder target = this.target;
    // A null holder means unbind already ran, so a repeat call is rejected rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverRl = null;
    target.tvName = null;
    target.tvSale = null;
    target.tvPrice = null;
    target.marketPriceTv = null;
    target.foodMain = null;
    target.tvSaleCount = null;
    target.priceBuyIconTv = null;
  }
}
