/*
 * Builds and shows a dialog for sending a points red packet, showing the user's avatar, nickname
 * and points balance. It collects a points amount, a packet count, a remark and a payment
 * password. On submit it hides the soft keyboard, validates the two numbers and checks the amount
 * against the balance. Only when every check passes does it hand the values to the CallBack; the
 * dialog is left open for the caller to close through dismiss().
 */
package com.brivavan.shopping.ui.account.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.utils.CommonUtil;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 自定义红包
 */

public class RedPaperDialog {
    private Dialog dialog;
    private View rootView;

    /**
     * @param context  context
     * @param imgUrl   图片
     * @param nickName 昵称
     * @param scal     余额
     */
    public void show(final Context context, String imgUrl, String nickName, final double scal, final CallBack callBack) {
        // Any dialog from an earlier call is closed before the field is replaced.
        if (dialog != null) dialog.dismiss();
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_red_paper, null);
        TextView tvTotalScal = rootView.findViewById(R.id.tv_total_integral);
        // 用户昵称
        TextView tvNickName = rootView.findViewById(R.id.nick_name_tv);
        //积分数量
        final EditText edtIntegral = rootView.findViewById(R.id.edt_integral);
        //红包数量
        final EditText edtCount = rootView.findViewById(R.id.edt_count);
        //红包备注
        final EditText edtRemark = rootView.findViewById(R.id.edt_remark);
        //支付密码
        final EditText payPasswordEd = rootView.findViewById(R.id.pay_password_ed);

        final RoundedImageView ivUserAvatar = rootView.findViewById(R.id.iv_user_avatar);
        // Without a URL, the avatar keeps what the layout sets. With one, the loader shows the
        // default head image while loading and on error.
        if (!TextUtils.isEmpty(imgUrl))
            CustomApplication.getmImageLoader().loadImage(context, GlideImageConfig.builder()
                    .placeholder(R.mipmap.default_mine_head)
                    .errorPic(R.mipmap.default_mine_head)
                    .url(CommonUtil.getAbsolutePath(imgUrl))
                    .imageView(ivUserAvatar)
                    .build());
        tvNickName.setText(nickName);

        tvTotalScal.setText("当前积分余额：" + scal +"积分");

        rootView.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast needs the context passed to show to be a BaseActivity; any other
                // context throws ClassCastException here before validation runs.
                HideSoftKeyBoardDialog((BaseActivity)context);
                ToastUtils.initStyle(new ToastAliPayStyleCustom(context));
                String strIntegral=edtIntegral.getText().toString();
                String strCount=edtCount.getText().toString();
                // Checks run in order: empty fields, then unreadable numbers, then zero values, then
                // balance. Only the first failure is shown.
                if (TextUtils.isEmpty(strIntegral)) {
                    ToastUtils.show("请输入积分数量");
                    edtIntegral.requestFocus();
                    return;
                }
                if (TextUtils.isEmpty(strCount)) {
                    ToastUtils.show("请输入红包数量");
                    edtCount.requestFocus();
                    return;
                }
                Double integral = null;
                int count;
                try {
                    integral = Double.parseDouble(strIntegral);
                    count = Integer.parseInt(strCount);
                } catch (NumberFormatException e) {
                    // integral is assigned first, so it is still null only when the points text
                    // failed to parse. For example, "abc" and "3" give the points message, while
                    // "5" and "x" give the count message.
                    ToastUtils.show(integral == null ? "请输入正确的积分数量" : "请输入正确的红包数量");
                    return;
                }
                // Only exact zero is rejected here: an integral of 0.0 or a count of 0 stops. The
                // amount is then compared with the balance, so 120 against a balance of 100 is
                // refused.
                if(integral==0){
                    ToastUtils.show("积分数量必须大于0");
                    return;
                }
                if(count==0){
                    ToastUtils.show("红包数量必须大于0");
                    return;
                }
                if (integral > scal) {
                    ToastUtils.show("积分数量不能大于当前总积分");
                    return;
                }
                if (callBack != null) {
                    // The password is trimmed, but the remark is passed exactly as typed.
                    callBack.callback(integral, count, payPasswordEd.getText().toString().trim(), edtRemark.getText().toString());
                }
            }
        });
        rootView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes without clearing the field, so dismiss() can still be called later.
                dialog.dismiss();
            }
        });
        dialog = new Dialog(context, R.style.dialogSupply);
        dialog.setContentView(rootView);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        // Runs after show(), so the window exists. It centers the window and writes its attributes
        // back unchanged.
        setPosition(dialog);
    }

    private void setPosition(Dialog dialog) {
        Window mWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setAttributes(lp);
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
    /**
     * 收起键盘
     */
    public void HideSoftKeyBoardDialog(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // toggleSoftInput flips the keyboard's current state. Any exception thrown here is
            // swallowed, so submit handling carries on.
            imm.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, 0);
        } catch (Exception e) {
        }
    }

    public interface CallBack {
        /***
         * 返回红包金额
         */
        void callback(double integral, int count, String paysword,String remark);
    }
}
