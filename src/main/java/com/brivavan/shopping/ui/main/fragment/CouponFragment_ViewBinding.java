/*
 * Connects CouponFragment's annotated fields to views found under the given root view, and routes
 * clicks on the buy, refund, record and set-password views to the fragment's onClick. The
 * constructor must run before the fragment uses those fields. unbind reverses the binding by
 * nulling the fields and removing the listeners, and it may run only once.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshViewCustom;
import com.brivavan.shopping.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  private View couponRefundView;
  private View couponRecordView;
  private View couponSetPwdView;
  private View couponBuyView;

  /**
   * findRequiredView and castView throw IllegalStateException when an id is missing from source or
   * has the wrong type; the quoted field or method text goes into the message.
   */
  @UiThread
  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    View view;
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.headBottomLine = Utils.findRequiredView(source, R.id.head_bottom_line, "field 'headBottomLine'");
    view = Utils.findRequiredView(source, R.id.coupon_refund_tv, "field 'couponRefundTv' and method 'onClick'");
    target.couponRefundTv = Utils.castView(view, R.id.coupon_refund_tv, "field 'couponRefundTv'", TextView.class);
    couponRefundView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step posted to the main
    // thread has run, so rapid repeat taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_record_tv, "field 'couponRecordTv' and method 'onClick'");
    target.couponRecordTv = Utils.castView(view, R.id.coupon_record_tv, "field 'couponRecordTv'", TextView.class);
    couponRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.couponCountTv = Utils.findRequiredViewAsType(source, R.id.coupon_count_tv, "field 'couponCountTv'", TextView.class);
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshViewCustom.class);
    view = Utils.findRequiredView(source, R.id.coupon_set_pwd_tv, "field 'couponSetPwdTv' and method 'onClick'");
    target.couponSetPwdTv = Utils.castView(view, R.id.coupon_set_pwd_tv, "field 'couponSetPwdTv'", TextView.class);
    couponSetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The buy view has no field in the fragment; it is stored only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.coupon_buy_tv, "method 'onClick'");
    couponBuyView = view;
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
    CouponFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.headBottomLine = null;
    target.couponRefundTv = null;
    target.couponRecordTv = null;
    target.couponCountTv = null;
    target.xRefreshView = null;
    target.couponSetPwdTv = null;

    // Removing the listeners releases the views' references to the anonymous listeners, and
    // through them to the fragment.
    couponRefundView.setOnClickListener(null);
    couponRefundView = null;
    couponRecordView.setOnClickListener(null);
    couponRecordView = null;
    couponSetPwdView.setOnClickListener(null);
    couponSetPwdView = null;
    couponBuyView.setOnClickListener(null);
    couponBuyView = null;
  }
}
