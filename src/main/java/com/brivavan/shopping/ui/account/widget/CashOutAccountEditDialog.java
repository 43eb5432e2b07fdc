/*
 * Shows a centered, full-screen dialog where the user edits a payout account, with a name field
 * and an account field prefilled from the builder. create() hands the Builder to the constructor,
 * which looks up the views in contentView and wires them. Submit runs local checks and only then
 * forwards the click to the confirm listener. The dialog stays open, so the caller reads the
 * account through getAccount() and closes it itself.
 */
package com.brivavan.shopping.ui.account.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.widget.dialog.BaseDialog;
import com.hjq.toast.ToastUtils;

/**
 * 支付宝编辑Dialog
 */
public class CashOutAccountEditDialog extends BaseDialog {

    private ImageView iv_close;
    private EditText alipayAccountEt, alipayNameEt;
    private TextView submitBtn;
    private Builder mBuilder;

    public CashOutAccountEditDialog(final Builder builder) {
        super(builder);
        mBuilder = builder;
        iv_close = contentView.findViewById(R.id.iv_close);
        submitBtn = contentView.findViewById(R.id.submit_btn);
        alipayNameEt = contentView.findViewById(R.id.et_alipay_name);
        alipayAccountEt = contentView.findViewById(R.id.et_alipay_account);

        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String realName = alipayNameEt.getText().toString().trim();
                    String alipayAccount = alipayAccountEt.getText().toString().trim();

                    // Checks stop at the first failure, so an empty name is reported even when the
                    // account is empty too. The name message asks the user to finish real-name
                    // verification rather than to type a name.
                    if (TextUtils.isEmpty(realName)) {
                        ToastUtils.show("请先去实名认证");
                        return;
                    }

                    if (TextUtils.isEmpty(alipayAccount)) {
                        ToastUtils.show("请输入支付宝账号");
                        return;
                    }

                    if (builder.confirmListener != null) {
                        // The listener gets only the clicked view, not the entered text, and the
                        // dialog is not dismissed here.
                        builder.confirmListener.onClick(v);
                    }
                }
            });
        }
        // Prefill happens after the submit listener is set. A null or empty builder value leaves
        // whatever text the layout defines.
        if (!TextUtils.isEmpty(builder.realName)) {
            alipayNameEt.setText(builder.realName);
        }
        if (!TextUtils.isEmpty(builder.account)) {
            alipayAccountEt.setText(builder.account);
        }
        if (iv_close != null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        // setOnClickListener replaces any earlier listener, so this block decides how the close
        // icon finally behaves. With a cancel listener, the click runs that listener first and
        // then dismisses. Without one, it only dismisses.
        if (builder.cancleListener == null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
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
    }

    /**
     * Scans the string once and counts exact char matches. For example, counter("a.b.c", '.')
     * returns 2, an empty string gives 0, and a null string throws NullPointerException.
     */
    public int counter(String str, char c) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.charAt(i) == c) {
                count++;
            }
        }
        return count;
    }


    /**
     * Trimmed the same way as in the submit check, so surrounding spaces are never returned.
     */
    public String getAccount() {
        return alipayAccountEt.getText().toString().trim();
    }

    @Override
    public void setRootCanClick(boolean canclick) {
        super.setRootCanClick(canclick);
    }

    @Override
    protected void onAttached(View view) {
        // Adds the dialog view to decorView, then plays the entry animation on contentView and
        // gives it focus.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    public static class Builder extends BaseDialog.Builder {
        private Context mContext;
        private View.OnClickListener cancleListener;
        private View.OnClickListener confirmListener;
        private String realName;
        private String account;

        @Override
        public Builder setContentRes(@LayoutRes int contentRes) {
            super.setContentRes(contentRes);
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
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            // Writes the inherited field directly and returns this, so chained calls keep the
            // subclass type.
            this.backGroundColor = backGroundColor;
            return this;
        }

        public Builder setCancle(View.OnClickListener cancleListener) {
            this.cancleListener = cancleListener;
            return this;
        }

        public Builder setConfirm(View.OnClickListener confirmListener) {
            this.confirmListener = confirmListener;
            return this;
        }


        public Builder setRealName(String realName) {
            this.realName = realName;
            return this;
        }

        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        /**
         * The defaults are inner margins of 16 left and right, the edit layout, full screen,
         * centered, and no cancel on outside taps. Callers can change any of them through the
         * chained setters before create().
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            setInnerMargin(16, 0, 16, 0);
            setContentRes(R.layout.dialog_cash_out_edit)
                    .setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        @Override
        public CashOutAccountEditDialog create() {
            return new CashOutAccountEditDialog(this);
        }
    }
}
