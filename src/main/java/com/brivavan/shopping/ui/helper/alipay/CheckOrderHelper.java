/*
 * Shows a centred dialog that cannot be cancelled, asking the user to confirm whether a WeChat or
 * Alipay payment went through. The two buttons and the dialog's dismissal are routed to a listener
 * supplied by the caller. Only one dialog is kept: showDialog first dismisses any dialog that is
 * showing. The buttons do not close the dialog themselves; the caller closes it through dismiss,
 * which then fires onDismiss.
 */
package com.brivavan.shopping.ui.helper.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.R;
import com.brivavan.shopping.common.enumbean.PayType;

public class CheckOrderHelper {
    private Dialog dialog;

    public void showDialog(Activity activity, PayType type,final OnClickListener listener) {
        // Closing the earlier dialog here also fires that dialog's onDismiss callback before the
        // new one is built.
        dismiss();
        View view = View.inflate(activity, R.layout.dialog_check_order, null);
        ViewHolder holder = new ViewHolder(view);

        // Any other PayType leaves the title with whatever text the layout defines.
        switch (type){
            case WeChat:
                holder.tvTitle.setText(activity.getString(R.string.please_confirm_wx_pay));
                break;
            case AliPay:
                holder.tvTitle.setText(activity.getString(R.string.please_confirm_alipay_pay));
                break;
        }

        holder.tvPaySuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used with no null check, so a null listener throws when a button
                // is tapped or the dialog closes.
                listener.onClickSuccess();
            }
        });

        holder.tvPayFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClickFail();
            }
        });

        dialog = new Dialog(activity);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                listener.onDismiss();
            }
        });


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A colour value of 0 is fully transparent, so only the layout's own background is drawn.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        // With both outside taps and the back key disabled, the dialog closes only through
        // dismiss.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static interface OnClickListener{

        public void onClickSuccess();

        public void onClickFail();
        public void onDismiss();

    }

    public void dismiss(){
        // The field is cleared only when a showing dialog is dismissed; a repeated call does
        // nothing.
        if(dialog !=null && dialog.isShowing()){
            dialog.dismiss();
            dialog =null;
        }
    }

    static class ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_pay_success)
        TextView tvPaySuccess;
        @BindView(R.id.tv_pay_fail)
        TextView tvPayFail;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
