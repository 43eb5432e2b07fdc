/*
 * Shows a centered, full-screen coupon purchase dialog built from the dialog_coupon_buy layout.
 * Callers fill a nested Builder with coupon data, confirm and cancel listeners and base dialog
 * options, then call create(), which passes the builder to the constructor. The constructor looks
 * up the views, fills a three-column price grid from the CouponBean and wires the buttons. The
 * price grid and the custom count field are kept apart: a price tap clears the field, and typing
 * in the field clears the grid's selection. Submit clicks go to the confirm listener, and this
 * class does not dismiss the dialog on submit.
 */
package com.brivavan.shopping.ui.coupon.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.listener.OnRecyclerViewListener;
import com.brivavan.shopping.ui.bean.coupon.CouponBean;
import com.brivavan.shopping.ui.coupon.adapter.CouponPriceAdapter;
import com.brivavan.shopping.ui.widget.XEditText;
import com.brivavan.shopping.ui.widget.dialog.BaseDialog;

public class CouponBuyDialog extends BaseDialog {

    private Builder mBuilder;

    private ImageView iv_close;

    private TextView submitBtn;

    private TextView refundRoleTv;

    private RecyclerView recyclerViewCoupon;

    /**
     * Public and null when no CouponBean was set, so code reading it must null-check it.
     */
    public CouponPriceAdapter couponPriceAdapter;

    public XEditText couponCustomCount;


    /**
     * Relies on contentView being ready once super(builder) returns, because every view lookup
     * below reads it; the layout must provide coupon_custom_count, since the text watcher is
     * attached without a null check.
     */
    public CouponBuyDialog(final Builder builder) {
        super(builder);
        mBuilder = builder;
        iv_close = contentView.findViewById(R.id.iv_close);
        recyclerViewCoupon = contentView.findViewById(R.id.recycler_view_coupon);
        couponCustomCount = contentView.findViewById(R.id.coupon_custom_count);
        refundRoleTv = contentView.findViewById(R.id.refund_role_tv);
        submitBtn = contentView.findViewById(R.id.submit_btn);
        if (builder.couponBean != null) {
            refundRoleTv.setText(builder.couponBean.getRefund_role());
            // Three prices per row; nested scrolling is turned off so the grid moves with its
            // scrolling parent instead of scrolling on its own.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(builder.mContext, 3);
            couponPriceAdapter = new CouponPriceAdapter(builder.mContext, builder.couponBean.getPrices());
            recyclerViewCoupon.setAdapter(this.couponPriceAdapter);
            recyclerViewCoupon.setLayoutManager(gridLayoutManager);
            recyclerViewCoupon.setNestedScrollingEnabled(false);
            // A price tap clears the typed count, so after the tap only the grid holds the chosen
            // quantity.
            couponPriceAdapter.setOnClickListener(new OnRecyclerViewListener() {
                @Override
                public void onItemClick(int position, Object obj) {
                    couponCustomCount.setText(CustomApplication.Empty);
                }
            });
        }

        if (submitBtn != null) {
            // Passes the clicked view to the confirm listener if one was set; the dialog stays
            // open, so the listener decides whether to dismiss it.
            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.confirmListener != null) {
                        builder.confirmListener.onClick(v);
                    }
                }
            });
        }

        // Typing a count clears the preset price choice; -1 in both adapter fields means nothing
        // is selected. Without setCouponBean there is no adapter and nothing to clear.
        couponCustomCount.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && couponPriceAdapter != null) {
                    couponPriceAdapter.selectedIndex = -1;
                    couponPriceAdapter.selectedNum = -1;
                    couponPriceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // The close icon's listener is assigned up to three times and the last assignment wins.
        // With no cancel listener the icon just dismisses. With one set, the final assignment
        // hands clicks straight to that listener, which must then dismiss the dialog itself.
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
     * Counts how often c appears by scanning every character, e.g. counter("1.5.0", '.') returns
     * 2; an empty string gives 0, and a null one throws from length().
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
     * Adds the dialog view to decorView first so the view is attached before dialogInAnim starts
     * on the content, which then takes focus.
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
         * Optional; without it the refund-role text, the price adapter and the grid are never set
         * up.
         */
        private CouponBean couponBean;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancleListener;

        private Context mContext;

        /**
         * Sets the defaults: margins of 16 on left and right, this layout, full screen, centered
         * and not cancelable by an outside touch. Setter calls made by the caller later override
         * these, since they run after this constructor.
         */
        public Builder(Context context) {
            super(context);
            mContext = context;
            setInnerMargin(16, 0, 16, 0);
            setContentRes(R.layout.dialog_coupon_buy).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        /**
         * Overridden only to return this Builder type, so a chain such as
         * setContentRes(id).setCouponBean(bean) keeps access to the subclass setters.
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

        /**
         * Writes the inherited backGroundColor field directly instead of calling the base setter,
         * and returns this for chaining.
         */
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

        public Builder setCouponBean(CouponBean couponBean) {
            this.couponBean = couponBean;
            return this;
        }

        public CouponBuyDialog create() {
            return new CouponBuyDialog(this);
        }


    }

}
