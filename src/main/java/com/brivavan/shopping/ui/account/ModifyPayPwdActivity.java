/*
 * Sets the payment password after a verification code is sent to the mobile passed in.
 * getVertifyCode requests the code and stores the reply data in hashBean; setPayPwd refuses to
 * submit until that data is non-null, then checks code, length and confirmation before sending
 * them and returning RESULT_OK on success.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.ModifyPayPwdBody;
import com.brivavan.shopping.ui.bean.login.VertifyType;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 设置交易密码：验证码发到绑定的手机号
 */
public class ModifyPayPwdActivity extends BaseActivity implements View.OnClickListener {

    private static final String INTENT_MOBILE = "intent_mobile";
    private String mobile;
    private EditText etCode;
    private EditText etPwd;
    private EditText etConfirmPwd;
    /**
     * Data from the last successful code request; only checked for null and never sent, so it
     * marks that a code was requested. If a successful reply carries no data, it stays null and
     * setPayPwd keeps asking for a code.
     */
    private Object hashBean;

    public static void openActivity(BaseActivity activity, String mobile, int requestCode) {
        Intent intent = new Intent(activity, ModifyPayPwdActivity.class);
        // The mobile passes through StringUtil.formatString before going into the extra.
        intent.putExtra(INTENT_MOBILE, StringUtil.formatString(mobile));
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_modify_pay_pwd;
    }

    @Override
    protected void init() {
        // A blank mobile disables code requests; the label tells the user to bind a phone first.
        mobile = getIntent().getStringExtra(INTENT_MOBILE);
        ((TextView) findViewById(R.id.tvTitle)).setText("交易密码");
        ((TextView) findViewById(R.id.tv_mobile)).setText(StringUtil.isBlank(mobile) ? "请先绑定手机号" : "验证码将发送至：" + mobile);
        etCode = findViewById(R.id.et_code);
        etPwd = findViewById(R.id.et_pay_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pay_pwd);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.tv_get_code).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_get_code:
                getVertifyCode();
                break;
            case R.id.tv_save:
                setPayPwd();
                break;
        }
    }

    private void getVertifyCode() {
        if (StringUtil.isBlank(mobile)) {
            UiUtils.showToastShort("请先绑定手机号");
            return;
        }
        // The code is requested with the BindMobile type and retried per RetryWithDelay before
        // errors reach the subscriber.
        mApplication.getRetrofitService().getTypeVerifyCode(mobile, VertifyType.BindMobile.getType())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseBean<Object>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<Object>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        if (bean.isSuccess()) {
                            hashBean = bean.getData();
                            UiUtils.showToastShort(StringUtil.formatString(bean.getMsg()));
                        }
                    }
                });
    }

    private void setPayPwd() {
        // The code is not trimmed, unlike the passwords, so surrounding spaces are sent as typed.
        String code = etCode.getText().toString();
        if (StringUtil.isBlank(code)) {
            UiUtils.showToastShort(getString(R.string.vertify_code_can_not_be_null));
            return;
        }
        // Checked after the code, so an empty code is reported first even before any code was
        // requested.
        if (hashBean == null) {
            UiUtils.showToastShort(getString(R.string.please_get_vertify_code_first));
            return;
        }
        String payPwd = etPwd.getText().toString().trim();
        if (StringUtil.isBlank(payPwd)) {
            UiUtils.showToastShort(getString(R.string.hint_please_input_secret));
            return;
        }
        // Length is counted after trimming: " 12345 " becomes "12345", 5 characters, and is
        // refused.
        if (payPwd.length() < 6) {
            UiUtils.showToastShort("支付密码长度不能小于6位");
            return;
        }
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        // The confirmation is trimmed too, so "123456 " matches "123456".
        if (!payPwd.equals(confirmPwd)) {
            UiUtils.showToastShort("支付密码和确认支付密码不一样!");
            return;
        }
        // The body carries both passwords and the code; hashBean and the mobile are not part of
        // it.
        ModifyPayPwdBody body = new ModifyPayPwdBody();
        body.setPay_password(payPwd);
        body.setConfirm_pay_password(confirmPwd);
        body.setCode(code);
        mApplication.getRetrofitService().setPayPassword(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Shown on the main thread because the subscribeOn after this step is the
                        // main thread; the request itself runs on io.
                        showLoadingDialog(getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.<BaseBean>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Only a success closes the screen; a failed reply shows nothing here.
                        if (bean.isSuccess()) {
                            toast(StringUtil.formatString(bean.getMsg()));
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }
}
