/*
 * Shows the payment-method screen for a user with no bound account. Its one action opens the
 * Alipay bind screen through PaymentMethodShowAc.openPaymentMethod, which also closes this screen.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.common.enumbean.PaymentMethodActionType;

/**
 * 未设置收款账号：去绑定支付宝
 */
public class PaymentMethodEmptyAc extends BaseActivity {

    public static void openPaymentMethodEmptyAc(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PaymentMethodEmptyAc.class));
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_payment_method_empty;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.payment_method));
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        // openPaymentMethod finishes this activity after starting the bind screen, so leaving the
        // bind screen does not come back here.
        findViewById(R.id.empty_bind_alipay_tv).setOnClickListener(v ->
                PaymentMethodShowAc.openPaymentMethod(this, PaymentMethodActionType.BindAliPay));
    }
}
