/*
 * Connects the layout views of OrderDetailAc to its fields and routes back-button clicks to its
 * onClick. The constructor looks up each view by id in the source view and assigns it to the
 * matching field. unbind reverses this: it clears the fields, removes the click listener and drops
 * the target. unbind may run only once, because a second call throws.
 */
package com.brivavan.shopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshViewCustom;
import com.andview.refreshview.XScrollView;
import com.brivavan.shopping.R;

public class OrderDetailAc_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private OrderDetailAc target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public OrderDetailAc_ViewBinding(OrderDetailAc target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailAc_ViewBinding(final OrderDetailAc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is missing, so a layout without
    // ivBack fails here rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a fast
    // double tap on back calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.recyclerOrderGoods = Utils.findRequiredViewAsType(source, R.id.recycler_order_goods, "field 'recyclerOrderGoods'", RecyclerView.class);
    target.receiveIcon = Utils.findRequiredViewAsType(source, R.id.receive_icon, "field 'receiveIcon'", ImageView.class);
    target.receiveNameTv = Utils.findRequiredViewAsType(source, R.id.receive_name_tv, "field 'receiveNameTv'", TextView.class);
    target.receiveMobileTv = Utils.findRequiredViewAsType(source, R.id.receive_mobile_tv, "field 'receiveMobileTv'", TextView.class);
    target.receiveAddressTv = Utils.findRequiredViewAsType(source, R.id.receive_address_tv, "field 'receiveAddressTv'", TextView.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshViewCustom.class);
    target.myRootView = Utils.findRequiredViewAsType(source, R.id.my_root_view, "field 'myRootView'", LinearLayout.class);
    target.orderStateTextTv = Utils.findRequiredViewAsType(source, R.id.order_state_text_tv, "field 'orderStateTextTv'", TextView.class);
    target.orderSnTv = Utils.findRequiredViewAsType(source, R.id.order_sn_tv, "field 'orderSnTv'", TextView.class);
    target.orderAmountTv = Utils.findRequiredViewAsType(source, R.id.order_amount_tv, "field 'orderAmountTv'", TextView.class);
    target.orderTimeTv = Utils.findRequiredViewAsType(source, R.id.order_time_tv, "field 'orderTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAc target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.recyclerOrderGoods = null;
    target.receiveIcon = null;
    target.receiveNameTv = null;
    target.receiveMobileTv = null;
    target.receiveAddressTv = null;
    target.xScrollView = null;
    target.xRefreshView = null;
    target.myRootView = null;
    target.orderStateTextTv = null;
    target.orderSnTv = null;
    target.orderAmountTv = null;
    target.orderTimeTv = null;

    // Removing the listener drops its reference to the target, so the view no longer holds on to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
