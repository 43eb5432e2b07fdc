/*
 * Binds the title, success and failure TextViews of the order-check dialog's holder from the
 * inflated view, and nulls them again on unbind. The target reference is cleared on the first
 * unbind, so a second call throws IllegalStateException.
 */
package com.brivavan.shopping.ui.helper.alipay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class CheckOrderHelper$ViewHolder_ViewBinding implements Unbinder {
  private CheckOrderHelper.ViewHolder target;

  @UiThread
  public CheckOrderHelper$ViewHolder_ViewBinding(CheckOrderHelper.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the layout or is not a TextView, and the
    // message quotes the field name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPaySuccess = Utils.findRequiredViewAsType(source, R.id.tv_pay_success, "field 'tvPaySuccess'", TextView.class);
    target.tvPayFail = Utils.findRequiredViewAsType(source, R.id.tv_pay_fail, "field 'tvPayFail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckOrderHelper.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPaySuccess = null;
    target.tvPayFail = null;
  }
}
