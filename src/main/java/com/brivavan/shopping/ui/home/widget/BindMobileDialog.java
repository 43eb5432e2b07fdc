/*
 * Dialog for binding a phone number. The user requests an SMS code, then submits the phone, code,
 * payment password and, when not already referred, an invite code. getVerifyCode validates the
 * number, starts a 60-second countdown on the code button and stores the server's data in
 * hashBean. modifyMobile requires hashBean to be non-null before it posts the binding. On success
 * it either fires the confirm listener directly or, for users without a referee, chains into
 * bindInviteCode, which fires the listener once the invite code is accepted. Builder carries the
 * context, the listeners and the is_referee flag.
 */
package com.brivavan.shopping.ui.home.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.BindRefereeBody;
import com.brivavan.shopping.ui.bean.body.ModifyMobileBody;
import com.brivavan.shopping.ui.bean.login.CodeBean;
import com.brivavan.shopping.ui.bean.login.VertifyType;
import com.brivavan.shopping.ui.widget.ClearableEditText;
import com.brivavan.shopping.ui.widget.dialog.BaseDialog;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.brivavan.shopping.utils.UiUtils;
import com.hjq.toast.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BindMobileDialog extends BaseDialog {

    /**
     * Counts down 60 s in 1 s ticks and keeps the code button unclickable while it runs.
     */
    private TimeCount timeCount;
    private ImageView iv_close;
    private TextView tv_get_code;
    private EditText input_mobile_ed;
    private ClearableEditText input_vetify_code;
    private ClearableEditText input_pay_pwd;
    private ClearableEditText input_referral_code;
    private RelativeLayout input_referral_code_layout;
    private TextView submit_btn;
    /**
     * Set only by a successful code request. modifyMobile will not submit while it is null,
     * although its value is not put in the request body.
     */
    public  Object hashBean;
    /**
     * Supplies the context, the listeners and the is_referee flag. The context is cast to
     * BaseActivity for the loading dialogs and lifecycle binding, so it must be a BaseActivity.
     */
    private BindMobileDialog.Builder mBuilder;

    public BindMobileDialog(BindMobileDialog.Builder builder) {
        super(builder);
        mBuilder = builder;
        timeCount = new TimeCount(60000, 1000);
        iv_close = contentView.findViewById(R.id.iv_close);
        tv_get_code = contentView.findViewById(R.id.tv_get_code);
        input_mobile_ed = contentView.findViewById(R.id.input_mobile_ed);
        input_vetify_code = contentView.findViewById(R.id.input_vetify_code);
        input_pay_pwd = contentView.findViewById(R.id.input_pay_pwd);
        input_referral_code = contentView.findViewById(R.id.input_referral_code);
        input_referral_code_layout = contentView.findViewById(R.id.input_referral_code_layout);
        submit_btn = contentView.findViewById(R.id.submit_btn);
        // Users who already have a referee (is_referee true) never see the invite-code row;
        // modifyMobile and its success handler branch on the same flag.
        input_referral_code_layout.setVisibility(builder.is_referee ?View.GONE : View.VISIBLE);
        if (submit_btn != null) {
            submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    modifyMobile(v);
                }
            });
        }
        if (tv_get_code != null) {
            tv_get_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getVerifyCode();
                }
            });
        }
        if (iv_close != null){
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // These listeners replace the plain dismiss set just above, because a view keeps only its
        // last click listener. When a cancel listener is given, it runs before the dialog
        // dismisses.
        if (builder.cancleListener == null) {
            this.iv_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    BindMobileDialog.this.dismiss();
                }
            });
        } else {
            this.iv_close.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (builder.cancleListener != null) {
                        builder.cancleListener.onClick(v);
                    }

                    BindMobileDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * 统计字符c在字符串中出现的次数
     */
    public int counter(String str1, char c) {
        // Checks every character; for example, counter("a-b-c", '-') returns 2, an empty string
        // gives 0, and a null string throws NullPointerException.
        int count = 0;
        for (int i = 0; i < str1.length(); i++) {
            if (str1.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }


    /***
     * 获取验证码
     */
    private void getVerifyCode() {
        String MobileStr = input_mobile_ed.getText().toString();
        // A blank number and a malformed number each stop with their own toast, before the timer
        // starts or any request is made.
        if (StringUtil.isBlank(MobileStr)) {
            ToastUtils.show(mBuilder.mContext.getString(R.string.hint_please_input_phone));
            return;
        }
        if (!StringUtil.isMobileNO(MobileStr)) {
            ToastUtils.show(mBuilder.mContext.getString(R.string.please_input_legal_phone));
            return;
        }
        // The countdown starts before the request, so the button stays locked for 60 s even if the
        // request fails.
        timeCount.start();
        // The button text is unbolded while counting; TimeCount.onFinish restores the bold.
        StringUtil.setBold(tv_get_code, false);
        CustomApplication.getInstance()
                .getRetrofitService()
                .getTypeVerifyCode(MobileStr, VertifyType.BindMobile.getType())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .compose(RxUtils.bindToLifecycle((BaseActivity) mBuilder.mContext))
                .subscribe(new ErrorHandleSubscriber<BaseBean<Object>>(CustomApplication.getInstance().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<Object> baseBean) {
                        // An unsuccessful response changes nothing, so hashBean keeps whatever
                        // value it had before.
                        if (baseBean.isSuccess()) {
                            BindMobileDialog.this.hashBean = baseBean.getData();
                            ToastUtils.show(StringUtil.formatString(baseBean.getMsg()));
                        }
                    }
                });
    }


    /**
     * 校验输入并提交绑定手机号
     */
    private void modifyMobile(final View v) {
        // Checks run in this order: phone, code, prior code request, payment password, invite
        // code. The first failure shows its toast and returns without sending anything.
        String phoneStr = input_mobile_ed.getText().toString();
        if (StringUtil.isBlank(phoneStr)) {
            ToastUtils.show(mBuilder.mContext.getString(R.string.hint_please_input_phone));
            return;
        }
        if (!StringUtil.isMobileNO(phoneStr)) {
            ToastUtils.show(mBuilder.mContext.getString(R.string.please_input_legal_phone));
            return;
        }
        String vertifyCodeStr = input_vetify_code.getText().toString();
        if (StringUtil.isBlank(vertifyCodeStr)) {
            ToastUtils.show(mBuilder.mContext.getString(R.string.vertify_code_can_not_be_null));
            return;
        }
        if (hashBean == null) {
            ToastUtils.show(mBuilder.mContext.getString(R.string.please_get_vertify_code_first));
            return;
        }
        String payPwd = input_pay_pwd.getText().toString();
        if (StringUtil.isBlank(payPwd)) {
            ToastUtils.show("请输入支付密码!");
            return;
        }
        // Only a minimum length is enforced: 6 characters pass and 5 fail, with no maximum and no
        // character rule.
        if (payPwd.length() < 6) {
            ToastUtils.show("支付密码长度不能小于6位");
            return;
        }

        // The invite code is required only when the user has no referee. It is not part of this
        // body; bindInviteCode sends it after this request succeeds.
        if (StringUtil.isBlank(input_referral_code.getText().toString()) && !mBuilder.is_referee) {
            ToastUtils.show("请输入邀请码!");
            return;
        }
        ModifyMobileBody body = new ModifyMobileBody();
        body.setMobile(phoneStr);
        body.setCode(vertifyCodeStr);
        body.setPay_password(payPwd);
        // In RxJava 1, doOnSubscribe runs on the scheduler of the subscribeOn below it. The
        // main-thread subscribeOn therefore opens the loading dialog on the UI thread, while the
        // first subscribeOn still runs the request on io. doAfterTerminate closes the dialog after
        // completion or error.
        CustomApplication.getInstance()
                .getRetrofitService()
                .modifyMobile(body)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ((BaseActivity) mBuilder.mContext).showLoadingDialog(mBuilder.mContext.getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        ((BaseActivity) mBuilder.mContext).dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.bindToLifecycle((BaseActivity) mBuilder.mContext))
                .subscribe(new ErrorHandleSubscriber<CodeBean>(CustomApplication.getInstance().getRxErrorHandler()) {
                    @Override
                    public void onNext(CodeBean codeBean) {
                        if (codeBean.isSuccess()) {
                            // Users who already have a referee are done after this call. Others go
                            // on to bind the invite code, and for them the confirm listener fires
                            // only after that second request succeeds.
                            if (mBuilder.is_referee) {
                                ToastUtils.show(StringUtil.formatString(codeBean.getMsg()));
                                if (mBuilder.confirmListener != null) {
                                    mBuilder.confirmListener.onClick(v);
                                }
                            } else {
                                bindInviteCode(v);
                            }
                        }
                    }
                });
    }

    private void bindInviteCode(final View v) {
        String code = input_referral_code.getText().toString();
        // The field is read again here, after the first request has returned, so the blank check
        // is repeated on the current text.
        if (StringUtil.isBlank(code)){
            UiUtils.showToastShort("请输入邀请码");
            return;
        }
        BindRefereeBody bindRefereeBody = new BindRefereeBody();
        bindRefereeBody.setInvite_code(code);
        CustomApplication.getInstance()
                .getRetrofitService()
                .userBindReferee(bindRefereeBody)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        ((BaseActivity)mBuilder.mContext).showLoadingDialog(mBuilder.mContext.getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        ((BaseActivity)mBuilder.mContext)
                                .dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.bindToLifecycle((BaseActivity) mBuilder.mContext))
                .subscribe(new ErrorHandleSubscriber<BaseBean>(CustomApplication.getInstance().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean baseBean) {
                        // An unsuccessful response does nothing here, and the confirm listener is
                        // not fired.
                        if (baseBean.isSuccess()){
                            ToastUtils.show(StringUtil.formatString(baseBean.getMsg()));
                            if (mBuilder.confirmListener != null) {
                                mBuilder.confirmListener.onClick(v);
                            }
                        }
                    }
                });
    }


    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    @Override
    protected void onAttached(View contentView) {
        // Adds the content view to the decor view, then plays the entry animation and requests
        // focus, so both act on a view that is already attached.
        decorView.addView(contentView);
        this.contentView.startAnimation(dialogInAnim);
        this.contentView.requestFocus();
    }

    /**
     * onTick makes the button unclickable and shows the whole seconds left, so 59400 ms displays
     * "59s". onFinish restores the button's text, clickability and bold.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { //计时完毕时触发
            tv_get_code.setText(mBuilder.mContext.getString(R.string.get_vertify_code));
            tv_get_code.setClickable(true);
            StringUtil.setBold(tv_get_code, true);
        }

        @Override
        public void onTick(long millisUntilFinished) { //计时过程显示
            tv_get_code.setClickable(false);
            tv_get_code.setText(millisUntilFinished / 1000 + "s");
        }
    }

    /**
     * Collects the options for BindMobileDialog. The constructor fixes the layout, full screen,
     * centered gravity, left and right inner margins of 16 and no outside cancel; each create()
     * call builds a new dialog.
     */
    public static class Builder extends BaseDialog.Builder {
        private Context mContext;
        private View.OnClickListener cancleListener;
        private View.OnClickListener confirmListener;
        /**
         * Defaults to false, which means the invite-code row is shown and the code is required.
         */
        private boolean is_referee;

        public Builder setIs_referee(boolean is_referee) {
            this.is_referee = is_referee;
            return this;
        }

        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(16, 0, 16, 0);
            setContentRes(R.layout.dialog_bind_mobile).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        public BindMobileDialog.Builder setContentRes(@LayoutRes int contentRes) {
            super.setContentRes(contentRes);
            return this;
        }

        public BindMobileDialog.Builder setBackCancelable(boolean backOutsideCancel) {
            super.setBackCancelable(backOutsideCancel);
            return this;
        }

        public BindMobileDialog.Builder setOutSideCancelable(boolean outSideCancelable) {
            super.setOutSideCancelable(outSideCancelable);
            return this;
        }

        /**
         * Writes the inherited field directly instead of calling super, and returns this builder
         * so calls can be chained.
         */
        @Override
        public BindMobileDialog.Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public BindMobileDialog.Builder setCancle(View.OnClickListener listener) {
            this.cancleListener = listener;
            return this;
        }

        public BindMobileDialog.Builder setConfirm(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public BindMobileDialog create() {
            return new BindMobileDialog(this);
        }
    }
}
