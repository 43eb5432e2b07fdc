/*
 * Loads the user's payment methods from the server when the screen starts, then shows the Alipay
 * account, the real name and both QR codes. If the reply has no data or no Alipay account, it
 * replaces itself with PaymentMethodEmptyAc. The edit and WeChat buttons both go through
 * openPaymentMethod, which picks the PaymentMethodAc mode and finishes this screen.
 * paymentMethodBean is filled by the query, and it decides whether the WeChat button binds or
 * edits.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.common.enumbean.PaymentMethodActionType;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.user.PaymentMethodBean;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.RxUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 收款账号：已绑定的支付宝账号、实名和收款码，微信收款码；没有支付宝账号时转到 PaymentMethodEmptyAc
 */
public class PaymentMethodShowAc extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the data from the last successful reply. It stays null while the query is pending or
     * if the reply was not a success.
     */
    private PaymentMethodBean paymentMethodBean;

    /**
     * Starts this screen with no extras. The query in init decides whether the screen stays or
     * hands off to the empty screen.
     */
    public static void openPersonalAc(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PaymentMethodShowAc.class));
    }

    /**
     * Opens PaymentMethodAc in the mode of type and closes the calling screen, which shows a state
     * the save replaces (the save opens a new PaymentMethodShowAc).
     */
    static void openPaymentMethod(BaseActivity activity, PaymentMethodActionType type) {
        // If type matches none of these cases, nothing is opened, but the caller is still
        // finished.
        switch (type) {
            case BindAliPay:
                PaymentMethodAc.openPaymentMethodBindAlipay(activity);
                break;
            case EditAliPay:
                PaymentMethodAc.openPaymentMethodEditAlipay(activity);
                break;
            case BindWxPay:
                PaymentMethodAc.openPaymentMethodBindWxpay(activity);
                break;
            case EditWxPay:
                PaymentMethodAc.openPaymentMethodEditWxpay(activity);
                break;
        }
        activity.finish();
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_payment_method_show;
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText(getString(R.string.payment_method));
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.show_edit_alipay_tv).setOnClickListener(this);
        findViewById(R.id.show_wxpay_action_tv).setOnClickListener(this);
        // The Alipay rows, the QR images and the WeChat button label keep their layout defaults
        // until this query's reply is applied.
        queryPaymentMethod();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.show_edit_alipay_tv:
                openPaymentMethod(this, PaymentMethodActionType.EditAliPay);
                break;
            case R.id.show_wxpay_action_tv:
                // A tap before a successful reply is ignored. After it, an empty WeChat QR code
                // means bind, otherwise edit.
                if (paymentMethodBean != null) {
                    openPaymentMethod(this, TextUtils.isEmpty(paymentMethodBean.getWx_pay_qrcode())
                            ? PaymentMethodActionType.BindWxPay : PaymentMethodActionType.EditWxPay);
                }
                break;
        }
    }

    private void queryPaymentMethod() {
        // The first subscribeOn runs the request on the io scheduler. The second makes
        // doOnSubscribe run on the main thread, so the loading dialog can be shown. Failures are
        // retried through RetryWithDelay(3, 2) before they reach the shared error handler. The
        // dialog is dismissed on the main thread whether the call succeeds or fails.
        mApplication.getRetrofitService().getPaymentMethod()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(() -> showLoadingDialog(getString(R.string.loading)))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(this::dismissLoadingDialog)
                .compose(RxUtils.<BaseBean<PaymentMethodBean>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<PaymentMethodBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<PaymentMethodBean> bean) {
                        // On a failed reply the screen keeps its defaults and paymentMethodBean
                        // stays null, so the WeChat button does nothing.
                        if (!bean.isSuccess()) {
                            return;
                        }
                        paymentMethodBean = bean.getData();
                        // The Alipay account decides this case. A user with only a WeChat QR code
                        // is still sent to the empty screen.
                        if (paymentMethodBean == null || TextUtils.isEmpty(paymentMethodBean.getAli_pay_account())) {
                            PaymentMethodEmptyAc.openPaymentMethodEmptyAc(mActivity);
                            // Finishing here means this unfilled screen is not left beneath the
                            // empty screen.
                            finish();
                            return;
                        }
                        ((TextView) findViewById(R.id.show_alipay_account_tv)).setText(paymentMethodBean.getAli_pay_account());
                        ((TextView) findViewById(R.id.show_real_name_tv)).setText(paymentMethodBean.getId_real_name());
                        loadQrcode(paymentMethodBean.getAli_pay_qrcode(), R.id.show_alipay_qrcode_iv);
                        loadQrcode(paymentMethodBean.getWx_pay_qrcode(), R.id.show_wxpay_qrcode_iv);
                        ((TextView) findViewById(R.id.show_wxpay_action_tv)).setText(TextUtils.isEmpty(paymentMethodBean.getWx_pay_qrcode())
                                ? R.string.bind_wx_code : R.string.edit_wx_code);
                    }
                });
    }

    /**
     * Hides the image view when the path is empty. Otherwise it shows the view and loads the path
     * after resolving it through CommonUtil.getAbsolutePath.
     */
    private void loadQrcode(String qrcode, int imageViewId) {
        ImageView imageView = findViewById(imageViewId);
        imageView.setVisibility(TextUtils.isEmpty(qrcode) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(qrcode)) {
            CustomApplication.getmImageLoader().loadImage(mActivity, GlideImageConfig.builder()
                    .url(CommonUtil.getAbsolutePath(qrcode))
                    .imageView(imageView)
                    .build());
        }
    }
}
