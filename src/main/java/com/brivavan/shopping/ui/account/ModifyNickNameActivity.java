/*
 * Lets the user edit the nickname, optionally prefilled from the INTENT_NICK_NAME extra. Save
 * rejects a blank name, sends it to the server, and on success returns it to the caller with
 * RESULT_OK, posts a UserInfoUpdateEvent on the default EventBus and finishes.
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
import com.brivavan.shopping.ui.bean.login.CodeBean;
import com.brivavan.shopping.ui.bean.login.EditUserBody;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;

import org.simple.eventbus.EventBus;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ModifyNickNameActivity extends BaseActivity {

    /**
     * The extra key used both to prefill the field and to return the saved nickname in the result
     * Intent.
     */
    public static final String INTENT_NICK_NAME = "intent_nick_name";
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_nick_name)
    EditText etNickName;

    /**
     * Prefills the field with the formatted nickname; the result arrives under requestCode.
     */
    public static void openActivity(BaseActivity activity, String nickName, int requestCode) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        intent.putExtra(INTENT_NICK_NAME, StringUtil.formatString(nickName));
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    /**
     * Opens with an empty field because no nickname extra is put.
     */
    public static void openActivity(BaseActivity activity, int requestCode) {
        Intent intent = new Intent(activity, ModifyNickNameActivity.class);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_mofify_nickname;
    }

    @Override
    protected void init() {
        tvTitle.setText(getString(R.string.modify_nickname));
        // Checked first because the no-nickname launcher leaves this extra out.
        if (getIntent().hasExtra(INTENT_NICK_NAME)) {
            etNickName.setText(StringUtil.formatString(getIntent().getExtras().getString(INTENT_NICK_NAME)));
        }
    }

    @OnClick({R.id.ivBack, R.id.tv_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tv_save:
                modifyNickName();
                break;
        }
    }

    private void modifyNickName() {
        // Declared final so that the subscriber below can return the exact submitted text.
        final String nickName = etNickName.getText().toString();
        // A blank name stops here with a toast and sends no request.
        if (StringUtil.isBlank(nickName)) {
            UiUtils.showToastShort(getString(R.string.nick_name_can_not_be_null));
            return;
        }

        EditUserBody body = new EditUserBody();
        body.setNickname(nickName);

        // Same pipeline shape as the other screens: IO scheduler, RetryWithDelay(3, 2), loading
        // dialog on subscribe and dismissed after termination on the main thread, bound to the
        // lifecycle, errors to the app's handler.
        mApplication.getRetrofitService().editUserInfo(body)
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
                        // On a non-success response the screen stays open with the entered text,
                        // and only the dialog is dismissed.
                        if (bean.isSuccess()) {
                            toast(bean.getMsg());
                            Intent intent = new Intent();
                            intent.putExtra(INTENT_NICK_NAME, nickName);
                            setResult(RESULT_OK, intent);
                            //通知用户信息已更新
                            EventBus.getDefault().post(new UserInfoUpdateEvent());
                            finish();
                        }

                    }
                });
    }
}
