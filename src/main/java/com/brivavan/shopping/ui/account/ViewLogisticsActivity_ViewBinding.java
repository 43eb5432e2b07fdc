/*
 * Binds ViewLogisticsActivity's view fields by id and wires two click sources, the order name and
 * the back button, to its onClick through ButterKnife's DebouncingOnClickListener. The
 * one-argument constructor binds against the window's decor view. unbind reverses all of it: it
 * clears the fields, removes the listeners and may run only once.
 */
package com.brivavan.shopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XScrollView;
import com.brivavan.shopping.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ViewLogisticsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value means the bindings were already released.
   */
  private ViewLogisticsActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View ivBackView;
  private View orderNameTvView;

  @UiThread
  public ViewLogisticsActivity_ViewBinding(ViewLogisticsActivity target) {
    // Uses the decor view, so the content view must already be set or the required lookups below
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewLogisticsActivity_ViewBinding(final ViewLogisticsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws, with a message naming the field, if the id is missing or the
    // view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.recyclerViewLogistics = Utils.findRequiredViewAsType(source, R.id.recycler_view_logistics, "field 'recyclerViewLogistics'", RecyclerView.class);
    target.rlLogistics = Utils.findRequiredViewAsType(source, R.id.rl_logistics, "field 'rlLogistics'", RelativeLayout.class);
    target.orderGoodsCoverIv = Utils.findRequiredViewAsType(source, R.id.order_goods_cover_iv, "field 'orderGoodsCoverIv'", RoundedImageView.class);
    target.orderGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.order_goods_name_tv, "field 'orderGoodsNameTv'", TextView.class);
    // orderNameTv is both a field and a click source, so it is found once, then cast and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.order_name_tv, "field 'orderNameTv' and method 'onClick'");
    target.orderNameTv = Utils.castView(view, R.id.order_name_tv, "field 'orderNameTv'", TextView.class);
    orderNameTvView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // released, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderCustmerServiceTv = Utils.findRequiredViewAsType(source, R.id.order_custmer_service_tv, "field 'orderCustmerServiceTv'", TextView.class);
    target.headBottomLine = Utils.findRequiredView(source, R.id.head_bottom_line, "field 'headBottomLine'");
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewLogisticsActivity target = this.target;
    // A second call throws instead of clearing the bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.addressTv = null;
    target.recyclerViewLogistics = null;
    target.rlLogistics = null;
    target.orderGoodsCoverIv = null;
    target.orderGoodsNameTv = null;
    target.orderNameTv = null;
    target.orderCustmerServiceTv = null;
    target.headBottomLine = null;
    target.xRefreshView = null;
    target.xScrollView = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    orderNameTvView.setOnClickListener(null);
    orderNameTvView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
