/*
 * Binds every view of the payment-method dialog's holder from the inflated view: the cancel text,
 * the Alipay and WeChat rows with their titles and icons, the two pay-for-a-friend rows, the two
 * selection marks and the submit button. unbind clears the target reference first and then nulls
 * each field, so a second call throws IllegalStateException.
 */
package com.brivavan.shopping.ui.helper.alipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class PayTypeDialogHelper$ViewHolder_ViewBinding implements Unbinder {
  private PayTypeDialogHelper.ViewHolder target;

  @UiThread
  public PayTypeDialogHelper$ViewHolder_ViewBinding(PayTypeDialogHelper.ViewHolder target,
      View source) {
    this.target = target;

    // Each call looks up the id in source and casts the result to the stated class. A missing id
    // or a view of another type fails at once, with the quoted field name in the message, so the
    // layout must contain all sixteen ids with matching widget types.
    target.tvCancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    target.llAlipay = Utils.findRequiredViewAsType(source, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    target.llAlipayTitle = Utils.findRequiredViewAsType(source, R.id.ll_alipay_title, "field 'llAlipayTitle'", TextView.class);
    target.llAlipayImg = Utils.findRequiredViewAsType(source, R.id.ll_alipay_img, "field 'llAlipayImg'", ImageView.class);
    target.llAlipayPayFriend = Utils.findRequiredViewAsType(source, R.id.ll_alipay_pay_friend, "field 'llAlipayPayFriend'", LinearLayout.class);
    target.alipayPayFriendTitle = Utils.findRequiredViewAsType(source, R.id.alipay_pay_friend_title, "field 'alipayPayFriendTitle'", TextView.class);
    target.alipayPayFriendImg = Utils.findRequiredViewAsType(source, R.id.alipay_pay_friend_img, "field 'alipayPayFriendImg'", ImageView.class);
    target.llWechatPay = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay, "field 'llWechatPay'", LinearLayout.class);
    target.llWXPayTitle = Utils.findRequiredViewAsType(source, R.id.ll_wxPay_title, "field 'llWXPayTitle'", TextView.class);
    target.llWXPayImg = Utils.findRequiredViewAsType(source, R.id.ll_wxPay_img, "field 'llWXPayImg'", ImageView.class);
    target.llWechatPayFriend = Utils.findRequiredViewAsType(source, R.id.ll_wechat_pay_friend, "field 'llWechatPayFriend'", LinearLayout.class);
    target.wechatPayFriendTitle = Utils.findRequiredViewAsType(source, R.id.wechat_pay_friend_title, "field 'wechatPayFriendTitle'", TextView.class);
    target.wechatPayFriendImg = Utils.findRequiredViewAsType(source, R.id.wechat_pay_friend_img, "field 'wechatPayFriendImg'", ImageView.class);
    // These two marks are ImageViews whose selected state records which method PayTypeDialogHelper
    // reports on submit.
    target.alipaySelectedIv = Utils.findRequiredViewAsType(source, R.id.alipay_selected_iv, "field 'alipaySelectedIv'", ImageView.class);
    target.wxpaySelectedIv = Utils.findRequiredViewAsType(source, R.id.wxpay_selected_iv, "field 'wxpaySelectedIv'", ImageView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayTypeDialogHelper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the holder no longer keeps the dialog's views reachable after
    // unbinding.
    target.tvCancle = null;
    target.llAlipay = null;
    target.llAlipayTitle = null;
    target.llAlipayImg = null;
    target.llAlipayPayFriend = null;
    target.alipayPayFriendTitle = null;
    target.alipayPayFriendImg = null;
    target.llWechatPay = null;
    target.llWXPayTitle = null;
    target.llWXPayImg = null;
    target.llWechatPayFriend = null;
    target.wechatPayFriendTitle = null;
    target.wechatPayFriendImg = null;
    target.alipaySelectedIv = null;
    target.wxpaySelectedIv = null;
    target.submitBtn = null;
  }
}
