/*
 * Shows a full-screen dialog from dialog_set_pay_pwd with a payment-password field and a
 * confirmation field. Tapping submit runs setPayPwd, which validates both inputs and sends them to
 * the server through the app's Retrofit service. A loading dialog is shown while the request runs,
 * and the builder's confirm listener is called only when the response reports success. The
 * builder's context must be a BaseActivity, because the loading dialog and the lifecycle binding
 * cast it to one.
 */
package com.brivavan.shopping.ui.coupon.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.body.ModifyPayPwdBody;
import com.brivavan.shopping.ui.widget.ClearableEditText;
import com.brivavan.shopping.ui.widget.dialog.BaseDialog;
import com.brivavan.shopping.utils.RxUtils;
import com.brivavan.shopping.utils.StringUtil;
import com.hjq.toast.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SetPayPwdDialog extends BaseDialog {

    private Builder mBuilder;

    private ImageView iv_close;

    private TextView submit_btn;


    private ClearableEditText input_pay_pwd;

    private ClearableEditText input_confirm_pwd;

    public Object hashBean;

    public SetPayPwdDialog(final Builder builder) {
        super(builder);
        mBuilder = builder;
        iv_close = contentView.findViewById(R.id.iv_close);
        input_pay_pwd = contentView.findViewById(R.id.input_pay_pwd);
        input_confirm_pwd = contentView.findViewById(R.id.input_confirm_pwd);
        submit_btn = contentView.findViewById(R.id.submit_btn);

        // Submit does not call the confirm listener directly; setPayPwd calls it only after a
        // successful server response.
        if (submit_btn != null) {
            submit_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPayPwd(v);
                }
            });
        }

        // The close listener is overwritten by the assignments that follow. With a cancel listener
        // set, the icon ends up calling only that listener and does not dismiss by itself.
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        //默认的取消监听事件
        if (builder.cancleListener == null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            //自定义的取消监听事件
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.cancleListener != null) {
                        builder.cancleListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
        if (builder.cancleListener != null) {
            iv_close.setOnClickListener(builder.cancleListener);
        }
    }

    /**
     * Counts occurrences of c in strWord, e.g. 3 for ("a.b.c.", '.'), and 0 for an empty string.
     */
    public int counter(String strWord, char c) {
        int count = 0;
        for (int i = 0; i < strWord.length(); i++) {
            if (strWord.charAt(i) == c)
                count++;
        }
        return count;

    }

    /**
     * Validation stops at the first failure with a toast: empty password, password shorter than 6,
     * empty confirmation, confirmation shorter than 6, then a mismatch. Both values are trimmed
     * first, so " 123456 " counts as 6 characters and "12345" is rejected as too short.
     */
    private void setPayPwd(final View view){
        String payPwd = input_pay_pwd.getText().toString().trim();
        if(StringUtil.isBlank(payPwd)){
            ToastUtils.show("请输入支付密码!");
            return ;
        }
        if(payPwd.length() < 6){
            ToastUtils.show("支付密码长度不能小于6位");
            return ;
        }
        String confirmPwd = input_confirm_pwd.getText().toString().trim();
        if(StringUtil.isBlank(confirmPwd)){
            ToastUtils.show("请输入确认支付密码!");
            return ;
        }
        if(confirmPwd.length() < 6){
            ToastUtils.show("确认支付密码长度不能小于6位");
            return ;
        }
        // Reached only when both values pass the length rule, so "123456" and "1234567" get here
        // and fail as a mismatch.
        if(!payPwd.equals(confirmPwd)){
            ToastUtils.show("支付密码和确认支付密码不一样!");
            return ;
        }
        ModifyPayPwdBody modifyPayPwdBody = new ModifyPayPwdBody();
        modifyPayPwdBody.setPay_password(payPwd);
        modifyPayPwdBody.setConfirm_pay_password(confirmPwd);
        // In RxJava 1 the subscribeOn nearest the source decides where the request runs, so it
        // goes on the io scheduler. The later subscribeOn(mainThread) makes doOnSubscribe show the
        // loading dialog on the main thread. retryWhen sits above doOnSubscribe, so a retry
        // through RetryWithDelay(3, 2) resubscribes only to the request and the loading dialog
        // appears once. observeOn puts onNext and doAfterTerminate on the main thread, where they
        // touch views.
        CustomApplication.getInstance().getRetrofitService()
                .setPayPassword(modifyPayPwdBody)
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
                .compose(RxUtils.<BaseBean>bindToLifecycle((BaseActivity) mBuilder.mContext))
                .subscribe(new ErrorHandleSubscriber<BaseBean>(CustomApplication.getInstance().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean bean) {
                        // Only a successful BaseBean shows its message and passes the submit view
                        // to the confirm listener. An unsuccessful one is ignored here and the
                        // dialog stays open, while stream errors go to the app's RxErrorHandler
                        // through ErrorHandleSubscriber.
                        if(bean.isSuccess()){
                            ToastUtils.show(StringUtil.formatString(bean.getMsg()));
                            if (mBuilder.confirmListener != null) {
                                mBuilder.confirmListener.onClick(view);
                            }
                        }
                    }
                });
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    /**
     * Adds the dialog view to decorView before starting dialogInAnim on the content, then moves
     * focus to the content.
     */
    @Override
    protected void onAttached(View dialogView) {
        decorView.addView(dialogView);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    /**
     * @describe 自定义Dialog控件构造器，提供自己需要的参数，以及参与base中的原有参数
     */
    public static class Builder extends BaseDialog.Builder {
        /**
         * Called from the network callback with the submit view, once the server reports that the
         * password was set.
         */
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancleListener;

        /**
         * Also cast to BaseActivity for the loading dialog and the lifecycle binding, so it must
         * be an activity of that type.
         */
        private Context mContext;

        /**
         * Sets the defaults: side margins of 16, this layout, full screen, centered and no cancel
         * on an outside touch. Setters called later replace them.
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            setInnerMargin(16, 0, 16, 0);
            setContentRes(R.layout.dialog_set_pay_pwd).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        @Override
        public Builder setContentRes(@LayoutRes int layoutRes) {
            super.setContentRes(layoutRes);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            super.setOutSideCancelable(outSideCancelable);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int color) {
            backGroundColor = color;
            return this;
        }


        public Builder setCancle(View.OnClickListener listener) {
            this.cancleListener = listener;
            return this;
        }

        public Builder setConfirm(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public SetPayPwdDialog create() {
            return new SetPayPwdDialog(this);
        }


    }

}
