/*
 * Logs in with a phone number and an SMS code. One click handler serves both the get-code link and
 * the login button. It validates the phone number first, then either requests a code or checks the
 * code field and passes both values to LoginPresenter.login. After the server accepts a code
 * request, a 60-second TimeCount disables the link and counts down on it, then restores it when
 * time runs out.
 */
package com.brivavan.shopping.ui.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.login.VertifyType;
import com.brivavan.shopping.ui.login.presenter.LoginPresenter;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 手机号验证码登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText etMobile;
    private EditText etCode;
    private TextView tvGetCode;
    /**
     * Created once in init and started on each accepted code request.
     */
    private TimeCount timeCount;

    public static void openActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        etMobile = findViewById(R.id.et_mobile);
        etCode = findViewById(R.id.et_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.tv_login).setOnClickListener(this);
        // Counts 60,000 ms in 1,000 ms steps.
        timeCount = new TimeCount(60000, 1000);
    }

    @Override
    public void onClick(View view) {
        // The phone number is checked before branching, so both buttons share the same validation.
        String mobile = etMobile.getText().toString();
        if (StringUtil.isBlank(mobile)) {
            UiUtils.showToastShort(getString(R.string.phone_can_not_be_null));
            return;
        }
        if (!StringUtil.isMobileNO(mobile)) {
            UiUtils.showToastShort(getString(R.string.please_input_legal_phone));
            return;
        }
        // The get-code branch returns before the code field is read, so no code is needed to
        // request one.
        if (view.getId() == R.id.tv_get_code) {
            getVertifyCode(mobile);
            return;
        }
        String code = etCode.getText().toString();
        if (StringUtil.isBlank(code)) {
            UiUtils.showToastShort(getString(R.string.vertify_code_can_not_be_null));
            return;
        }
        LoginPresenter.login(0, this, mobile, code);
    }

    private void getVertifyCode(String mobile) {
        mApplication.getRetrofitService().getTypeVerifyCode(mobile, VertifyType.BindMobile.getType())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseBean<Object>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<Object>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<Object> bean) {
                        // The countdown starts only on success. Errors go to ErrorHandleSubscriber
                        // through the application's error handler, and the link stays usable.
                        if (bean.isSuccess()) {
                            UiUtils.showToastShort(StringUtil.formatString(bean.getMsg()));
                            timeCount.start();
                            // The selected and non-bold state changes the link's look for the
                            // countdown; onFinish reverses both.
                            tvGetCode.setSelected(true);
                            StringUtil.setBold(tvGetCode, false);
                        }
                    }
                });
    }

    class TimeCount extends CountDownTimer {
        TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            tvGetCode.setText(getString(R.string.get_vertify_code));
            // Clickable is turned back on here because every tick turns it off.
            tvGetCode.setClickable(true);
            tvGetCode.setSelected(false);
            StringUtil.setBold(tvGetCode, true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvGetCode.setClickable(false);
            // Integer division truncates, so 59,400 ms remaining shows as 59s.
            tvGetCode.setText((millisUntilFinished / 1000) + "s");
        }
    }
}
