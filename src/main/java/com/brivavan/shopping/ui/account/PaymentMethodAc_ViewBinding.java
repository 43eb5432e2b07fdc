/*
 * Binds the views of a PaymentMethodAc by id into its fields and routes clicks on five of them,
 * back, both upload buttons, get-code and bind, to its single onViewClicked method. The
 * constructor finds each view, casts it to the field type and attaches a debouncing listener;
 * unbind clears every field, detaches those listeners and may run only once.
 */
package com.brivavan.shopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class PaymentMethodAc_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private PaymentMethodAc target;
  /**
   * The five clickable views are kept so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View ivBackView;
  private View paymentUploadAlipayTvView;
  private View paymentUploadWxchatTvView;
  private View tvGetCodeView;
  private View tvBindView;

  @UiThread
  public PaymentMethodAc_ViewBinding(PaymentMethodAc target) {
    // Searches the window's decor view, so the activity must have set its content first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentMethodAc_ViewBinding(final PaymentMethodAc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, using this description, when the id is
    // absent; castView throws when the view is not the field's type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread re-enables
    // clicking, which keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, so onViewClicked must
        // tell them apart by id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.etAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'etAlipayAccount'", EditText.class);
    target.etAlipayName = Utils.findRequiredViewAsType(source, R.id.et_alipay_name, "field 'etAlipayName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.payment_upload_alipay_tv, "field 'paymentUploadAlipayTv' and method 'onViewClicked'");
    target.paymentUploadAlipayTv = Utils.castView(view, R.id.payment_upload_alipay_tv, "field 'paymentUploadAlipayTv'", TextView.class);
    paymentUploadAlipayTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alipayQecodeIv = Utils.findRequiredViewAsType(source, R.id.alipay_qecode_iv, "field 'alipayQecodeIv'", ImageView.class);
    target.etWxName = Utils.findRequiredViewAsType(source, R.id.et_wx_name, "field 'etWxName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.payment_upload_wxchat_tv, "field 'paymentUploadWxchatTv' and method 'onViewClicked'");
    target.paymentUploadWxchatTv = Utils.castView(view, R.id.payment_upload_wxchat_tv, "field 'paymentUploadWxchatTv'", TextView.class);
    paymentUploadWxchatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wechatQecodeIv = Utils.findRequiredViewAsType(source, R.id.wechat_qecode_iv, "field 'wechatQecodeIv'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onViewClicked'");
    target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
    tvBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bindAlipayLayout = Utils.findRequiredViewAsType(source, R.id.bind_alipay_layout, "field 'bindAlipayLayout'", LinearLayout.class);
    target.bindWxpayLayout = Utils.findRequiredViewAsType(source, R.id.bind_wxpay_layout, "field 'bindWxpayLayout'", LinearLayout.class);
    target.updateBindLayout = Utils.findRequiredViewAsType(source, R.id.update_bind_layout, "field 'updateBindLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentMethodAc target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before clearing its fields so the binding no longer holds
    // the activity.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.etAlipayAccount = null;
    target.etAlipayName = null;
    target.paymentUploadAlipayTv = null;
    target.alipayQecodeIv = null;
    target.etWxName = null;
    target.paymentUploadWxchatTv = null;
    target.wechatQecodeIv = null;
    target.etCode = null;
    target.etNewPhone = null;
    target.tvGetCode = null;
    target.tvBind = null;
    target.bindAlipayLayout = null;
    target.bindWxpayLayout = null;
    target.updateBindLayout = null;

    // Removing the listeners breaks the link from each view back to the target through the
    // anonymous listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    paymentUploadAlipayTvView.setOnClickListener(null);
    paymentUploadAlipayTvView = null;
    paymentUploadWxchatTvView.setOnClickListener(null);
    paymentUploadWxchatTvView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvBindView.setOnClickListener(null);
    tvBindView = null;
  }
}
