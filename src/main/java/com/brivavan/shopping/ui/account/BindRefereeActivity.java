/*
 * Lets the user enter an invite code to bind a referee, pre-filling the code when the caller
 * passes one. Save sends the text of et_nick_name to userBindReferee. On a successful reply the
 * screen returns the code under INTENT_BIND_REFEREE with RESULT_OK, posts UserInfoUpdateEvent on
 * EventBus, and closes.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.UserInfoUpdateEvent;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.BindRefereeBody;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BindRefereeActivity extends BaseActivity {

    @BindView(R.id.et_nick_name)
    EditText etNickName;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Key for the invite code in both the launching intent and the result intent.
     */
    public static final String INTENT_BIND_REFEREE = "intent_bind_referee";

    /**
     * Pre-fills the input; the code passes through StringUtil.formatString here and again in init.
     */
    public static void openActivity(BaseActivity activity, String inviteCode, int requestCode) {
        Intent bindRefereeIntent  = new Intent(activity, BindRefereeActivity.class);
        bindRefereeIntent.putExtra(INTENT_BIND_REFEREE, StringUtil.formatString(inviteCode));
        activity.startActivityForResult(bindRefereeIntent,requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    /**
     * Starts with an empty input: init finds no extra and leaves the field untouched.
     */
    public static void openActivity(BaseActivity activity, int requestCode) {
        Intent bindRefereeIntent  = new Intent(activity, BindRefereeActivity.class);
        activity.startActivityForResult(bindRefereeIntent,requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.bind_referee));
        if (getIntent().hasExtra(INTENT_BIND_REFEREE)){
            etNickName.setText(StringUtil.formatString(getIntent().getExtras().getString(INTENT_BIND_REFEREE)));
        }
    }

    @OnClick({R.id.ivBack, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_save:
                bindReferee();
                break;
        }
    }

    private void bindReferee() {
        final String inviteCode = etNickName.getText().toString();
        // A blank code shows a toast and returns before any request is made.
        if (StringUtil.isBlank(inviteCode)) {
            UiUtils.showToastShort("请输入邀请码");
            return;
        }
        BindRefereeBody body = new BindRefereeBody();
        body.setInvite_code(inviteCode);
        // Network work runs on io, the loading dialog appears at subscription on the main thread,
        // the reply is handled on the main thread, and the dialog is dismissed after success or
        // error. Failures are retried through RetryWithDelay before reaching
        // ErrorHandleSubscriber.
        mApplication.getRetrofitService().userBindReferee(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(BindRefereeActivity.this.getString(R.string.is_submiting));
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
                    public void onNext(BaseBean baseBean) {
                        // An unsuccessful reply keeps the screen open and shows nothing.
                        if (baseBean.isSuccess()) {
                            toast(baseBean.getMsg());
                            Intent intent  = new Intent();
                            // inviteCode is the text as it was when save was tapped, not any later
                            // edit.
                            intent.putExtra(INTENT_BIND_REFEREE,inviteCode);
                            setResult(RESULT_OK,intent);
                            // The event is posted before finish, so subscribers are notified
                            // whether or not the caller reads the result.
                            EventBus.getDefault().post(new UserInfoUpdateEvent());
                            finish();
                        }
                    }
                });
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_bind_referee;
    }
}
