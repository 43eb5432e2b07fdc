/*
 * Shows a list of zero-price orders as RecyclerView rows. Each row carries the order number,
 * state, goods details, a badge, the cover image and, for refundable orders, an action area.
 * onCreateViewHolder inflates item_zero_order and onBindViewHolder fills it from the
 * ZeroOrderListBean at that position. Two flags, both true at construction, decide whether the
 * total and action areas may show. Row clicks go to an optional OnClickListener. Because rows are
 * recycled, every bind resets the visibility it depends on before choosing what to show.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.order.ZeroOrderListBean;
import com.brivavan.shopping.utils.CommonUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ZeroOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, so changes the caller makes appear on later binds but still
     * need the usual RecyclerView notify call.
     */
    private ArrayList<ZeroOrderListBean> data;

    /**
     * May stay null; every click handler checks for that and then does nothing.
     */
    private OnClickListener onClickListener;
    private String orderType;
    private boolean showTotalView;   //显示合计view
    private boolean showActionView; //显示actionView

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public boolean isShowTotalView() {
        return showTotalView;
    }

    public void setShowTotalView(boolean showTotalView) {
        this.showTotalView = showTotalView;
    }

    public boolean isShowActionView() {
        return showActionView;
    }

    public void setShowActionView(boolean showActionView) {
        this.showActionView = showActionView;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Both display flags start true, so the total and action areas appear unless a caller turns
     * them off.
     */
    public ZeroOrderAdapter(Context context, ArrayList<ZeroOrderListBean> data) {
        this.context = context;
        this.data = data;
        showActionView = true;
        showTotalView = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives correct layout params, and false leaves attaching the row to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_zero_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        final ZeroOrderListBean orderBean = data.get(position);

        // Rebinds the order-number click listener further down, so the number text doubles as a
        // tap target.
        viewHolder.orderShopNameTv.setText(context.getString(R.string.format_order_no, orderBean.getOrder_sn()));
        viewHolder.orderStateTv.setText(orderBean.getFormat_state());
        // Order type 1 shows the voucher count and type 2 the integral count in the total field.
        // Both types hide the goods price; other types empty the total field and show the price.
        if (orderBean.getOrder_type() == ConstantConfig.GoodsType.GroupBuy.getType()) {
            viewHolder.orderTotalPriceTv.setText(context.getString(R.string.format_buy_limit_count, orderBean.getVoucher_num()));
            viewHolder.orderGoodsPriceTv.setVisibility(View.INVISIBLE);
        } else if (orderBean.getOrder_type() == ConstantConfig.GoodsType.IntegralBuy.getType()) {
            viewHolder.orderTotalPriceTv.setText(context.getString(R.string.format_integral_count_int, orderBean.getIntegral_num()));
            viewHolder.orderGoodsPriceTv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.orderTotalPriceTv.setText("");
            viewHolder.orderGoodsPriceTv.setVisibility(View.VISIBLE);
        }
        //价格显示处理

        viewHolder.orderGoodsNameTv.setText(orderBean.getName());
        // The price text is set for every type, even when the branch above has hidden the price
        // view.
        viewHolder.orderGoodsPriceTv.setText(context.getString(R.string.x_yuan, orderBean.getOrder_amount()));
        viewHolder.goodsCountTv.setText(context.getString(R.string.x_num, orderBean.getG_num()));

        //如果是积分购或优惠购商品，需要显示购买的积分或优惠卷数量
        if (orderBean.getIntegral_num() > 0) {
            // Integral is tested before voucher, so an order with both counts shows only the
            // integral badge.
            viewHolder.orderGoodsCouponsIv.setImageResource(R.mipmap.icon_integral);
            viewHolder.orderGoodsCouponsTv.setText(context.getString(R.string.format_integral_count_int, orderBean.getIntegral_num()));
        } else if (orderBean.getVoucher_num() > 0) {
            viewHolder.orderGoodsCouponsIv.setImageResource(R.mipmap.icon_buy_limit);
            viewHolder.orderGoodsCouponsTv.setText(context.getString(R.string.format_buy_limit_count, orderBean.getVoucher_num()));
        } else {
            // With neither count, the badge is emptied so a recycled row does not keep an earlier
            // order's icon.
            viewHolder.orderGoodsCouponsIv.setImageDrawable(null);
            viewHolder.orderGoodsCouponsTv.setText("");
        }

        if (!TextUtils.isEmpty(orderBean.getCover())) {
            CustomApplication.getmImageLoader().loadImage(context, GlideImageConfig.builder()
                    .url(CommonUtil.getAbsolutePath(orderBean.getCover()))
                    .imageView(viewHolder.orderGoodsCoverIv)
                    .build());
        } else {
            // Clearing cancels any pending load, so a previous order's cover cannot land in this
            // row.
            Glide.with(context).clear(viewHolder.orderGoodsCoverIv);
        }
        // Only the flag controls the total area, whatever the order type or state.
        viewHolder.orderTotalView.setVisibility(showTotalView ? View.VISIBLE : View.GONE);
        //gone掉操作View
        // All three actions are hidden first so a recycled holder does not keep a button from an
        // earlier order. Only zero_state 2 then shows action 3.
        viewHolder.orderAction1Tv.setVisibility(View.GONE);
        viewHolder.orderAction2Tv.setVisibility(View.GONE);
        viewHolder.orderAction3Tv.setVisibility(View.GONE);
        // State 2 is the one case that can show the action area and the apply-refund button, and
        // only when showActionView is true.
        if (orderBean.getZero_state() == 2) {
            viewHolder.orderActionView.setVisibility(showActionView ? View.VISIBLE : View.GONE);
            viewHolder.orderRefundTimeTv.setText(orderBean.getFormat_time());
            viewHolder.orderAction3Tv.setVisibility(View.VISIBLE);
            // An empty or null charge hides the charge layout and keeps the total text set by the
            // type branch.
            if (TextUtils.isEmpty(orderBean.getCharge())) {
                viewHolder.chargeLayout.setVisibility(View.GONE);
            }else {
                viewHolder.chargeLayout.setVisibility(View.VISIBLE);
                // This overwrites the total text chosen above. A type 1 order with a non-empty
                // charge shows the charge, not its voucher count.
                viewHolder.orderTotalPriceTv.setText(orderBean.getCharge());
            }
        } else {
            // Both areas are hidden for every other state so a recycled row from a state 2 order
            // does not keep them.
            viewHolder.orderActionView.setVisibility(View.GONE);
            viewHolder.chargeLayout.setVisibility(View.GONE);
        }

        //action按钮事件
        viewHolder.orderAction1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null) {

                }
            }
        });

        viewHolder.orderAction2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null) {

                }
            }
        });
        // Listeners are replaced on each bind, and the final orderBean is captured, so a tap
        // reports the order bound most recently to this row.
        viewHolder.orderAction3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null) {
                    onClickListener.onClickApplyRefund(orderBean);
                }
            }
        });

        // A tap anywhere on the row reports the whole order through onClickItem.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null) {
                    onClickListener.onClickItem(orderBean);
                }
            }
        });

        // Tapping the order number reports the order through onClickOrderSn.
        viewHolder.orderShopNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener!=null) {
                    onClickListener.onClickOrderSn(orderBean);
                }
            }
        });
    }


    /**
     * Holds the row's views. Its constructor passes the row to RecyclerView.ViewHolder and then
     * fills the fields through ButterKnife, so every field is set before the first bind.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.root_view)
        LinearLayout rootView;
        @BindView(R.id.order_shop_name_tv)
        TextView orderShopNameTv;
        @BindView(R.id.order_state_tv)
        TextView orderStateTv;
        @BindView(R.id.order_shop_view)
        RelativeLayout orderShopView;
        @BindView(R.id.order_total_price_tv)
        // 订单价格
        TextView orderTotalPriceTv;
        @BindView(R.id.order_refund_time_tv)
        TextView orderRefundTimeTv;
        @BindView(R.id.order_total_view)
        LinearLayout orderTotalView;
        @BindView(R.id.order_action1_tv)
        TextView orderAction1Tv;
        @BindView(R.id.order_action2_tv)
        TextView orderAction2Tv;
        @BindView(R.id.order_action3_tv)
        TextView orderAction3Tv;
        @BindView(R.id.order_action_view)
        LinearLayout orderActionView;
        @BindView(R.id.order_goods_cover_iv)
        ImageView orderGoodsCoverIv;
        @BindView(R.id.order_goods_name_tv)
        TextView orderGoodsNameTv;
        @BindView(R.id.order_goods_price_tv)
        TextView orderGoodsPriceTv;
        @BindView(R.id.goods_count_tv)
        TextView goodsCountTv;
        @BindView(R.id.order_goods_wrapper_tv)
        TextView orderGoodsWrapperTv;
        @BindView(R.id.order_goods_coupons_tv)
        TextView orderGoodsCouponsTv;
        @BindView(R.id.order_goods_coupons_type_iv)
        ImageView orderGoodsCouponsIv;

        @BindView(R.id.charge_layout)
        LinearLayout chargeLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Of these callbacks, this adapter calls only onClickOrderSn, onClickApplyRefund and
     * onClickItem. Each receives the order bound to the row that was tapped.
     */
    public interface OnClickListener {
        void onClickOrderSn(ZeroOrderListBean orderBean);

        void onClickToPay(ZeroOrderListBean orderBean);

        void onClickCancelOrder(ZeroOrderListBean orderBean);

        void onClickDeleteOrder(ZeroOrderListBean orderBean);

        void onClickViewLogistics(ZeroOrderListBean orderBean);

        void onClickConfirmTake(ZeroOrderListBean orderBean);

        void onClickApplyRefund(ZeroOrderListBean orderBean);

        void onClickUrgeDelivery(ZeroOrderListBean orderBean);

        void onClickComment(ZeroOrderListBean orderBean);

        void onClickItem(ZeroOrderListBean orderBean);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no bind is requested and data.get is never reached.
        return data == null ? 0 : data.size();
    }
}
