/*
 * Wires a GoodsConfirmAc to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and gives four clickable views a debouncing listener that forwards to
 * target.onViewClicked. unbind reverses this by clearing every field and listener, and it must run
 * at most once per binding, because a second call throws. The activity's content view must be set
 * before construction, because every lookup is required.
 */
package com.brivavan.shopping.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XScrollView;
import com.brivavan.shopping.R;

public class GoodsConfirmAc_ViewBinding implements Unbinder {
  private GoodsConfirmAc target;

  /**
   * The click-bound views are kept here so that unbind can detach their listeners after the
   * activity's fields are cleared.
   */
  private View ivBackView;

  private View llAddAddressView;

  private View llSetedAddressView;

  private View tvConfirmPayView;

  @UiThread
  public GoodsConfirmAc_ViewBinding(GoodsConfirmAc target) {
    // Uses the window's decor view as the root, so lookups can see the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsConfirmAc_ViewBinding(final GoodsConfirmAc target, View source) {
    // Stored first so that unbind has a target to clear and can detect a second call.
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming this description, if the id is absent,
    // so a layout missing ivBack fails here at bind time.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, naming the field in the message.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks; each of the four listeners passes on
    // the clicked view, so onViewClicked receives that view and can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and cast in one step and are not kept here, since
    // unbind has no listener to remove from them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llAction = Utils.findRequiredViewAsType(source, R.id.ll_action, "field 'llAction'", LinearLayout.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
    target.myRootView = Utils.findRequiredViewAsType(source, R.id.my_root_view, "field 'myRootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_address, "field 'llAddAddress' and method 'onViewClicked'");
    target.llAddAddress = Utils.castView(view, R.id.ll_add_address, "field 'llAddAddress'", RelativeLayout.class);
    llAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addIconTv = Utils.findRequiredViewAsType(source, R.id.add_icon_tv, "field 'addIconTv'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCityinfo = Utils.findRequiredViewAsType(source, R.id.tv_cityinfo, "field 'tvCityinfo'", TextView.class);
    target.showAddressInfoLL = Utils.findRequiredViewAsType(source, R.id.show_address_info_ll, "field 'showAddressInfoLL'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_seted_address, "field 'llSetedAddress' and method 'onViewClicked'");
    target.llSetedAddress = Utils.castView(view, R.id.ll_seted_address, "field 'llSetedAddress'", FrameLayout.class);
    llSetedAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.goodsPriceTitleTv = Utils.findRequiredViewAsType(source, R.id.goods_price_title_tv, "field 'goodsPriceTitleTv'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.remark_tv, "field 'remarkTv'", TextView.class);
    target.voucherTextTv = Utils.findRequiredViewAsType(source, R.id.voucher_text_tv, "field 'voucherTextTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_pay, "field 'tvConfirmPay' and method 'onViewClicked'");
    target.tvConfirmPay = Utils.castView(view, R.id.tv_confirm_pay, "field 'tvConfirmPay'", TextView.class);
    tvConfirmPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsConfirmAc target = this.target;
    // A second unbind, or one made after the target was cleared, throws rather than failing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above trips on any later call.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.llAction = null;
    target.xScrollView = null;
    target.myRootView = null;
    target.llAddAddress = null;
    target.addIconTv = null;
    target.tvName = null;
    target.tvCityinfo = null;
    target.showAddressInfoLL = null;
    target.llSetedAddress = null;
    target.recyclerView = null;
    target.goodsPriceTitleTv = null;
    target.tvTotalPrice = null;
    target.remarkTv = null;
    target.voucherTextTv = null;
    target.tvConfirmPay = null;

    // Listeners are removed from the kept views rather than from the target's fields, which are
    // already null by this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAddAddressView.setOnClickListener(null);
    llAddAddressView = null;
    llSetedAddressView.setOnClickListener(null);
    llSetedAddressView = null;
    tvConfirmPayView.setOnClickListener(null);
    tvConfirmPayView = null;
  }
}
