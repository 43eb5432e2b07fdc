/*
 * Shows a centered, full-screen refund dialog from dialog_coupon_refund, where the user enters how
 * many coupons to refund. The nested Builder collects the refundable count and the confirm and
 * cancel listeners. create() hands the builder to the constructor, which finds the views, prints
 * the count through a format string and wires the buttons. Submit clicks go to the confirm
 * listener without dismissing, and the entered value stays in the public input field for the
 * caller to read.
 */
package com.brivavan.shopping.ui.coupon.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.widget.XEditText;
import com.brivavan.shopping.ui.widget.dialog.BaseDialog;

public class CouponRefundDialog extends BaseDialog {

    private Builder mBuilder;

    private ImageView iv_close;

    private TextView submitBtn;

    private TextView refundCountTv;

    /**
     * Public; this class never reads or validates its text, so any check on the entered count
     * belongs to the code that reads it.
     */
    public XEditText inputRefundNumTv;

    public CouponRefundDialog(final Builder builder) {
        super(builder);
        mBuilder = builder;
        iv_close = contentView.findViewById(R.id.iv_close);
        refundCountTv = contentView.findViewById(R.id.refund_count_tv);
        inputRefundNumTv = contentView.findViewById(R.id.input_refund_num_tv);
        submitBtn = contentView.findViewById(R.id.submit_btn);
        // Fills the format_refund_num resource with refundNum through String.format; if
        // setRefundNum was never called, the int keeps its default and 0 is shown.
        if (refundCountTv != null) {
            refundCountTv.setText(String.format(builder.mContext.getResources().getString(R.string.format_refund_num),builder.refundNum));
        }

        // Submit only forwards to the confirm listener, so the dialog stays open until that
        // listener closes it.
        if (submitBtn != null) {
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.confirmListener != null) {
                        builder.confirmListener.onClick(v);
                    }
                }
            });
        }

        // The close listener is overwritten by the assignments that follow. With a cancel listener
        // set, the icon ends up calling only that listener and does not dismiss by itself. Without
        // one, it just dismisses.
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
     * Returns how many times c appears in strWord, e.g. 2 for ("a-b-c", '-'), and 0 for an empty
     * string.
     */
    public int counter(String strWord, char c) {
        int count = 0;
        for (int i = 0; i < strWord.length(); i++) {
            if (strWord.charAt(i) == c)
                count++;
        }
        return count;

    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    /**
     * Attaches the view to decorView before starting dialogInAnim on the content, then gives the
     * content focus.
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
         * A plain int, so an unset count shows as 0 in the formatted text.
         */
        private int refundNum;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancleListener;

        private Context mContext;

        /**
         * Applies the same defaults as the other coupon dialogs: side margins of 16, this layout,
         * full screen, centered and no outside-touch cancel. Setter calls made afterwards override
         * them.
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            setInnerMargin(16, 0, 16, 0);
            setContentRes(R.layout.dialog_coupon_refund).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);

        }

        /**
         * Returns this Builder type so chained calls can still reach setRefundNum and the other
         * subclass setters.
         */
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

        /**
         * Read only when the constructor formats the text, so changing it after create() does not
         * update an existing dialog.
         */
        public Builder setRefundNum(int refundNum){
            this.refundNum = refundNum;
            return this;
        }

        public CouponRefundDialog create() {
            return new CouponRefundDialog(this);
        }


    }

}
