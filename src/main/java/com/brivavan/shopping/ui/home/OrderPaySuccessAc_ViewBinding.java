/*
 * Connects the views of the payment-success screen to the fields of an OrderPaySuccessAc. The
 * constructor looks up each required view by id under a root view and stores it in the target. It
 * gives the back, view-order and go-home buttons debouncing listeners that all call the same
 * target.onClick, which tells them apart by id. The clickable views are also kept here, so that
 * unbind can detach their listeners after nulling the target's fields. A second unbind throws.
 */
package com.brivavan.shopping.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class OrderPaySuccessAc_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private OrderPaySuccessAc target;

  /**
   * Each of these three view fields is kept only so unbind can clear that button's click listener.
   */
  private View ivBackView;

  private View selectOrderBtnView;

  private View goHomeBtnView;

  @UiThread
  public OrderPaySuccessAc_ViewBinding(OrderPaySuccessAc target) {
    // Defaults to the window's decor view as the search root, which needs setContentView to have
    // run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPaySuccessAc_ViewBinding(final OrderPaySuccessAc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the layout lacks the id; castView throws if
    // the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Each debouncing listener drops rapid repeat clicks and then forwards the clicked view to the
    // shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.myRootView = Utils.findRequiredViewAsType(source, R.id.my_root_view, "field 'myRootView'", LinearLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    // The local view variable is reused for every clickable lookup, so its value is copied to a
    // field before the next lookup.
    view = Utils.findRequiredView(source, R.id.select_order_btn, "field 'selectOrderBtn' and method 'onClick'");
    target.selectOrderBtn = Utils.castView(view, R.id.select_order_btn, "field 'selectOrderBtn'", TextView.class);
    selectOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_home_btn, "field 'goHomeBtn' and method 'onClick'");
    target.goHomeBtn = Utils.castView(view, R.id.go_home_btn, "field 'goHomeBtn'", TextView.class);
    goHomeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.order_sn_tv, "field 'orderSnTv'", TextView.class);
    target.orderDateTv = Utils.findRequiredViewAsType(source, R.id.order_date_tv, "field 'orderDateTv'", TextView.class);
    // Bound as an ImageView to match the field's declared type.
    target.priceBuyIconTv = Utils.findRequiredViewAsType(source, R.id.price_buy_icon_tv, "field 'priceBuyIconTv'", ImageView.class);
    target.textSuccessTv = Utils.findRequiredViewAsType(source, R.id.text_success_tv, "field 'textSuccessTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaySuccessAc target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already-null listener
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.myRootView = null;
    target.tvPrice = null;
    target.selectOrderBtn = null;
    target.goHomeBtn = null;
    target.orderSnTv = null;
    target.orderDateTv = null;
    target.priceBuyIconTv = null;
    target.textSuccessTv = null;

    // Detaching the listeners drops their references to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    selectOrderBtnView.setOnClickListener(null);
    selectOrderBtnView = null;
    goHomeBtnView.setOnClickListener(null);
    goHomeBtnView = null;
  }
}
