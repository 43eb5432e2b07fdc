/*
 * Lets the user bind a phone number, or replace the current one, in a mode chosen by the
 * INTENT_IS_MODIFY extra that the static launchers put in the Intent. init reads that mode once,
 * relabels the screen and creates the countdown timer. The code button requests an SMS code for
 * the number in the new-number field; on success it stores the returned data in hashBean and
 * starts TimeCount, which disables the button while it counts down. Save checks the fields in a
 * fixed order and refuses to continue until hashBean is set. It then either hands the number and
 * code back to the caller (bindPhone launch) or submits them with the payment password to the
 * server, and finishes with RESULT_OK.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.ModifyMobileBody;
import com.brivavan.shopping.ui.bean.login.CodeBean;
import com.brivavan.shopping.ui.bean.login.VertifyType;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;
import com.hjq.toast.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 修改或绑定手机号页面
 */

public class ModifyMobileActivity extends BaseActivity {

    /**
     * INTENT_MOBILE carries the current number in and the new number back out in the result
     * Intent; INTENT_IS_MODIFY selects modify mode (true) or bind mode (false).
     */
    public static final String INTENT_MOBILE = "intent_mobile";
    public static final String INTENT_IS_MODIFY = "intent_is_modify";

    /**
     * INTENT_CODE returns the entered verification code in the result of a bindPhone launch. For
     * INTENT_WX_BIND_MOBILE only the key's presence matters, not its boolean value.
     */
    public static final String INTENT_CODE = "intent_code";
    public static final String INTENT_MOBILE_HASH = "intent_mobile_hash";
    public static final String INTENT_WX_BIND_MOBILE = "intent_wx_bind_mobile";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_old_phone)
    TextView etOldPhone;
    @BindView(R.id.tv_new_phone)
    TextView tvNewPhone;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.et_pay_pwd)
    EditText etPwd;
    @BindView(R.id.set_pwd_tv)
    TextView setPwdTv;
    @BindView(R.id.ll_old_phone)
    LinearLayout llOldPhone;
    /**
     * Decides the title, the labels, whether the old-number row is shown and validated, and which
     * error strings the validations use.
     */
    private boolean isModify;
    /**
     * Created in init and cancelled in onDestroy, so onDestroy relies on init having run.
     */
    private TimeCount timeCount;
    private boolean isWXBindMobile = false;
    /**
     * Holds the data from the last successful code request. It stays null until one succeeds in
     * this screen instance, and save stops with a "get code first" toast while it is null.
     */
    private Object hashBean;

    /**
     * Modify mode: the current number is formatted and shown in the old-number row, and the result
     * is delivered to the caller's onActivityResult under requestCode.
     */
    public static void openActivity(BaseActivity activity, String mobile, int requestCode) {
        Intent intent = new Intent(activity, ModifyMobileActivity.class);
        intent.putExtra(INTENT_MOBILE, StringUtil.formatString(mobile));
        intent.putExtra(INTENT_IS_MODIFY, true);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    /**
     * Bind mode: no old number is passed, and the old-number row is hidden.
     */
    public static void openActivity(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ModifyMobileActivity.class);
        intent.putExtra(INTENT_IS_MODIFY, false);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    /**
     * 绑定手机号
     *
     * @param activity    当前页面
     * @param requestCode 请求码
     */
    public static void bindPhone(BaseActivity activity, int requestCode) {
        // Same as the bind-mode launcher, plus the INTENT_WX_BIND_MOBILE flag, which makes save
        // return the number and code to the caller instead of calling the server.
        Intent intent = new Intent(activity, ModifyMobileActivity.class);
        intent.putExtra(INTENT_IS_MODIFY, false);
        intent.putExtra(INTENT_WX_BIND_MOBILE, true);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_mofify_mobile;
    }

    @Override
    protected void init() {
        // Every launcher above puts this extra, so the extras Bundle exists when the screen is
        // opened through them.
        isModify = getIntent().getExtras().getBoolean(INTENT_IS_MODIFY);
        tvTitle.setText(getString(isModify ? R.string.modify_mobile : R.string.bind_mobile));
        llOldPhone.setVisibility(isModify ? View.VISIBLE : View.GONE);
        setPwdTv.setText(isModify ? "验证支付密码" : "设置支付密码");
        if (getIntent().hasExtra(INTENT_WX_BIND_MOBILE)) {
            isWXBindMobile = true;
        }

        // 60 000 ms in total with a tick every 1 000 ms; onTick shows whole seconds by integer
        // division, e.g. 42 500 ms left shows "42s".
        timeCount = new TimeCount(60000, 1000);
        // Only the modify-mode launcher puts this extra, so in bind mode the hidden old-number row
        // stays empty.
        if (getIntent().hasExtra(INTENT_MOBILE)) {
            etOldPhone.setText(StringUtil.formatString(getIntent().getExtras().getString(INTENT_MOBILE)));
        }
        tvNewPhone.setText(isModify ? "新手机号" : "手机号");
        etNewPhone.setHint(isModify ? "请输入新手机号" : "请输入手机号");
    }

    @OnClick({R.id.ivBack, R.id.tv_get_code, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_get_code:
                getVertifyCode();
                break;
            case R.id.tv_save:
                //修改手机号
                modifyMobile();
                break;
        }
    }

    /**
     * Stops at the first failing check, each with its own toast: old number (modify mode only),
     * new number, code, a prior successful code request, then the payment password.
     */
    private void modifyMobile() {
        // In bind mode the old number is neither read nor checked, because its row is hidden.
        if (isModify) {
            String oldPhone = etOldPhone.getText().toString();
            if (StringUtil.isBlank(oldPhone)) {
                UiUtils.showToastShort(getString(R.string.old_phone_can_not_be_null));
                return;
            }
            if (!StringUtil.isMobileNO(oldPhone)) {
                UiUtils.showToastShort(getString(R.string.please_input_old_legal_phone));
                return;
            }

        }
        // Uses the same blank and format checks as getVertifyCode, with messages worded for the
        // current mode.
        String mobile = etNewPhone.getText().toString();
        if (StringUtil.isBlank(mobile)) {
            UiUtils.showToastShort(getString(isModify ? R.string.new_phone_can_not_be_null : R.string.phone_can_not_be_null));
            return;
        }
        if (!StringUtil.isMobileNO(mobile)) {
            UiUtils.showToastShort(getString(isModify ? R.string.please_input_new_legal_phone : R.string.please_input_legal_phone));
            return;
        }
        String code = etCode.getText().toString();
        if (StringUtil.isBlank(code)) {
            UiUtils.showToastShort(getString(R.string.vertify_code_can_not_be_null));
            return;
        }

        if (hashBean == null) {
            UiUtils.showToastShort(getString(R.string.please_get_vertify_code_first));
            return;
        }
        String payPwd = etPwd.getText().toString();
        if (StringUtil.isBlank(payPwd)) {
            UiUtils.showToastShort(getString(R.string.hint_please_input_secret));
            return;
        }
        // Only the length is checked here, e.g. "12345" is rejected and "123456" passes.
        if (payPwd.length()<6){
            ToastUtils.show("支付密码长度不能小于6位");
            return;
        }

        ModifyMobileBody body = new ModifyMobileBody();
        body.setMobile(mobile);
        body.setCode(code);
        body.setPay_password(payPwd);
        // In the bindPhone flow no request is sent. The caller gets the number and code, and the
        // password is validated but not returned.
        if (isWXBindMobile) {
            Intent intent = new Intent();
            intent.putExtra(INTENT_MOBILE, mobile);
            intent.putExtra(INTENT_CODE, code);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // The request runs on the IO scheduler and is retried through RetryWithDelay(3, 2). The
        // loading dialog is shown on subscribe and dismissed after termination on the main thread.
        // The subscription is bound to this activity's lifecycle, and errors go to the
        // application's error handler.
        mApplication.getRetrofitService().modifyMobile(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getString(R.string.is_submiting));
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<CodeBean>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(CodeBean bean) {
                        // On a non-success response nothing happens beyond the dialog being
                        // dismissed, so the screen stays open for another try.
                        if (bean.isSuccess()) {
                            UiUtils.showToastShort(StringUtil.formatString(bean.getMsg()));
                            Intent intent = new Intent();
                            // The new number from the form goes back under INTENT_MOBILE so the
                            // caller can update its display.
                            intent.putExtra(INTENT_MOBILE, mobile);
                            setResult(RESULT_OK, intent);
                            finish();
                        }

                    }
                });
    }

    /**
     * Checks only the new-number field, so in modify mode the old number is not validated before a
     * code is sent.
     */
    private void getVertifyCode() {
        String mobile = etNewPhone.getText().toString();
        if (StringUtil.isBlank(mobile)) {
            UiUtils.showToastShort(getString(isModify ? R.string.new_phone_can_not_be_null : R.string.phone_can_not_be_null));
            return;
        }
        if (!StringUtil.isMobileNO(mobile)) {
            UiUtils.showToastShort(getString(isModify ? R.string.please_input_new_legal_phone : R.string.please_input_legal_phone));
            return;
        }
        // Both modes request a code of type VertifyType.BindMobile for the entered number.
        mApplication.getRetrofitService().getTypeVerifyCode(mobile, VertifyType.BindMobile.getType())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(RxUtils.bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<Object>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        if (bean.isSuccess()) {
                            // Setting hashBean here is what unlocks save; a failed request leaves
                            // any earlier value in place.
                            hashBean = bean.getData();
                            UiUtils.showToastShort(StringUtil.formatString(bean.getMsg()));

                            // Starts the 60-second countdown and marks the button selected and
                            // non-bold; onTick keeps it unclickable until onFinish restores it.
                            timeCount.start();
                            tvGetCode.setSelected(true);
                            StringUtil.setBold(tvGetCode, false);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching the views after the
        // activity is destroyed.
        timeCount.cancel();
        super.onDestroy();
    }

    /**
     * Inner class so that it can update the outer activity's tvGetCode on each tick and when the
     * countdown ends.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Undoes the state set when the countdown started: label, clickability, selection and
            // bold.
            tvGetCode.setText(getString(R.string.get_vertify_code));
            tvGetCode.setClickable(true);
            tvGetCode.setSelected(false);
            StringUtil.setBold(tvGetCode, true);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set again on every tick, so the button stays disabled for the whole countdown.
            tvGetCode.setClickable(false);
            tvGetCode.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
