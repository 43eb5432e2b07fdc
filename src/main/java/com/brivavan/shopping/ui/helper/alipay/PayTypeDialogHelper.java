/*
 * Shows a dialog anchored to the bottom of the screen where the user picks Alipay or WeChat Pay,
 * and reports the choice to a listener on submit. The payment-mode entry set through setPay_mode
 * decides which rows appear and supplies their titles and icons, so it must be set before show.
 * The choice is held only as the selected state of two mark images, which row taps switch and the
 * submit handler reads. One dialog is kept in a field: show returns early while that dialog is
 * showing, and dismiss clears the field.
 */
package com.brivavan.shopping.ui.helper.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.common.enumbean.PayType;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.coupon.CouponBean;
import com.brivavan.shopping.utils.CommandTools;
import com.brivavan.shopping.utils.CommonUtil;

public class PayTypeDialogHelper {
    private Dialog dialog;
    //是否代付
    private boolean isFriendPay = true;

    /**
     * When this is null, show leaves both rows as the layout defines them, with Alipay
     * preselected.
     */
    private CouponBean.PayModeEntity pay_mode;

    public CouponBean.PayModeEntity getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(CouponBean.PayModeEntity pay_mode) {
        this.pay_mode = pay_mode;
    }

    public void show(final Activity activity, final OnClickListener listener) {

        // A show call while the dialog is visible is ignored, so the listener passed with that
        // call is never used.
        if (dialog !=null && dialog.isShowing()){
            return;
        }

        View view = View.inflate(activity, R.layout.dialog_pay_type, null);
        final ViewHolder holder = new ViewHolder(view);

        // Alipay starts selected, so submitting without any tap reports AliPay whenever its row is
        // shown.
        holder.alipaySelectedIv.setSelected(true);//默认选中支付宝支付
        holder.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Alipay is checked first. If neither mark is selected, no callback runs, but the
                // dialog still closes.
                if (holder.alipaySelectedIv.isSelected()) {
                    listener.onChoosePayType(PayType.AliPay);
                } else if (holder.wxpaySelectedIv.isSelected()) {
                    listener.onChoosePayType(PayType.WeChat);
                }

                dismiss();

            }
        });

        holder.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        holder.llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.alipaySelectedIv.setSelected(true);
                holder.wxpaySelectedIv.setSelected(false);
            }
        });

        holder.llWechatPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The WeChat choice takes effect only when the client is installed; otherwise the
                // earlier choice stays and a toast explains why.
                if (CommandTools.isWeixinAvilible(activity)) {
                    holder.alipaySelectedIv.setSelected(false);
                    holder.wxpaySelectedIv.setSelected(true);
                } else {
                    Toast.makeText(activity, "请先安装微信客户端或选择其他方式支付", Toast.LENGTH_LONG).show();
                }

            }
        });

        if (pay_mode!=null){
            if (pay_mode.getAlipay()!=null) {
                holder.llAlipay.setVisibility(View.VISIBLE);
                /*支付列表*/
                holder.llAlipayTitle.setText(pay_mode.getAlipay().getTitle());
                // The bundled icon serves as both placeholder and error image, so a failed
                // download still shows an icon.
                CustomApplication.getmImageLoader().loadImage(activity, GlideImageConfig.builder()
                        .placeholder(R.mipmap.icon_alipay)
                        .errorPic(R.mipmap.icon_alipay)
                        .url(CommonUtil.getAbsolutePath(pay_mode.getAlipay().getIcon()))
                        .imageView(holder.llAlipayImg)
                        .build());
            }else{
                // A hidden Alipay row is not preselected, so submit reports only a shown choice.
                holder.llAlipay.setVisibility(View.GONE);
                holder.alipaySelectedIv.setSelected(false);
            }


            // A hidden WeChat row keeps its mark unselected, because only a tap on that row
            // selects it; if both rows are hidden, submit reports nothing.
            if (pay_mode.getWxpay()!=null) {
                holder.llWechatPay.setVisibility(View.VISIBLE);
                holder.llWXPayTitle.setText(pay_mode.getWxpay().getTitle());
                /*支付列表*/
                CustomApplication.getmImageLoader().loadImage(activity, GlideImageConfig.builder()
                        .placeholder(R.mipmap.shangcheng_weixinzhifu)
                        .errorPic(R.mipmap.shangcheng_weixinzhifu)
                        .url(CommonUtil.getAbsolutePath(pay_mode.getWxpay().getIcon()))
                        .imageView(holder.llWXPayImg)
                        .build());
            }else{
                holder.llWechatPay.setVisibility(View.GONE);
            }



        }


        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.view_animation);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // An outside tap closes the dialog without going through dismiss, so the field keeps a
        // dialog that is no longer showing. The isShowing check in show still lets a new dialog be
        // created.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static interface OnClickListener {
        public void onChoosePayType(PayType type);

    }

    public void dismiss() {
        // Does nothing unless a dialog is showing; only then is the field cleared.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Holds the payment dialog's views, which are found by id when the holder is built from the
     * inflated layout.
     */
    static class ViewHolder {
        @BindView(R.id.tv_cancle)
        TextView tvCancle;
        @BindView(R.id.ll_alipay)
        LinearLayout llAlipay;
        @BindView(R.id.ll_alipay_title)
        TextView llAlipayTitle;
        @BindView(R.id.ll_alipay_img)
        ImageView llAlipayImg;
        @BindView(R.id.ll_alipay_pay_friend)
        LinearLayout llAlipayPayFriend;
        @BindView(R.id.alipay_pay_friend_title)
        TextView alipayPayFriendTitle;
        @BindView(R.id.alipay_pay_friend_img)
        ImageView alipayPayFriendImg;
        @BindView(R.id.ll_wechat_pay)
        LinearLayout llWechatPay;
        @BindView(R.id.ll_wxPay_title)
        TextView llWXPayTitle;
        @BindView(R.id.ll_wxPay_img)
        ImageView llWXPayImg;
        @BindView(R.id.ll_wechat_pay_friend)
        LinearLayout llWechatPayFriend;
        @BindView(R.id.wechat_pay_friend_title)
        TextView wechatPayFriendTitle;
        @BindView(R.id.wechat_pay_friend_img)
        ImageView wechatPayFriendImg;
        @BindView(R.id.alipay_selected_iv)
        ImageView alipaySelectedIv;
        @BindView(R.id.wxpay_selected_iv)
        ImageView wxpaySelectedIv;
        @BindView(R.id.submit_btn)
        Button submitBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
