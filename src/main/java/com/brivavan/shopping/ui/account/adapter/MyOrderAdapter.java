/*
 * Lists orders in a RecyclerView. Each row shows the order number, state, a voucher or integral
 * count, action buttons, and a nested list of the order's goods. Two flags chosen by the caller
 * hide the total area and the action area in every row. Clicks on the row, its goods, its order
 * number or its buttons go to a single optional OnClickListener, which receives the bound order.
 * Since rows are recycled, onBindViewHolder resets every visibility and listener it touches on
 * each call.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseRecycleAdapter;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.ui.bean.order.OrderListBean;

import java.util.ArrayList;

/**
 * 我的订单列表
 */
public class MyOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<OrderListBean> data;
    private OnClickListener onClickListener;
    /**
     * Both default to true in the constructor. They are read only during binding, so a change
     * reaches rows already on screen only after a notify call.
     */
    private boolean showTotalView, showActionView;
    /**
     * Stored and returned by its accessors; onBindViewHolder does not read it.
     */
    private String orderType;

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

    /**
     * May stay null; every click handler checks for null before calling it.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public MyOrderAdapter(Context context, ArrayList<OrderListBean> data) {
        this.context = context;
        this.data = data;
        this.showActionView = true;
        this.showTotalView = true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final OrderListBean orderBean = data.get(position);
        // The order number heads the row and is also clickable, see the listener set at the end of
        // this method.
        viewHolder.orderShopNameTv.setText(context.getString(R.string.format_order_no, orderBean.getOrder_sn()));
        viewHolder.orderStateTv.setText(orderBean.getFormat_state());
        // Type 1 shows a voucher count, type 2 an integral count; other types leave this text
        // empty.
        if (orderBean.getOrder_type() == ConstantConfig.GoodsType.GroupBuy.getType()) {
            viewHolder.orderTotalPriceTv.setText(context.getString(R.string.format_buy_limit_count, orderBean.getVoucher_num()));
        } else if (orderBean.getOrder_type() == ConstantConfig.GoodsType.IntegralBuy.getType()) {
            viewHolder.orderTotalPriceTv.setText(context.getString(R.string.format_integral_count_int, orderBean.getIntegral_num()));
        } else {
            viewHolder.orderTotalPriceTv.setText("");
        }
        // GONE removes the area from layout entirely, so hiding it shrinks the row instead of
        // leaving a gap.
        viewHolder.orderTotalView.setVisibility(showTotalView ? View.VISIBLE : View.GONE);
        viewHolder.orderActionView.setVisibility(showActionView ? View.VISIBLE : View.GONE);
        //处理显示
        viewHolder.orderAction1Tv.setVisibility(View.GONE);
        viewHolder.orderAction2Tv.setVisibility(View.GONE);
        viewHolder.orderAction3Tv.setVisibility(View.GONE);
        // The state is matched by its display text. With 待收货 (awaiting receipt) only button 2
        // (logistics) shows; any other state shows only button 1. Button 3 stays hidden in every
        // case.
        if ("待收货".equals(orderBean.getFormat_state())) {
            viewHolder.orderAction2Tv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.orderAction1Tv.setVisibility(View.VISIBLE);
        }
        // A new goods adapter and layout manager are built on every bind, so the nested list
        // always reflects the current order and its type.
        MyOrderGoodsAdapter myOrderGoodsAdapter = new MyOrderGoodsAdapter(orderBean.getGoods(), context, orderBean.getOrder_type());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.orderGoodsBuyRv.setLayoutManager(linearLayoutManager);
        viewHolder.orderGoodsBuyRv.setAdapter(myOrderGoodsAdapter);
        // A click on any goods row reports the whole order. The goods item and its position passed
        // in are ignored.
        myOrderGoodsAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                if (onClickListener != null) {
                    onClickListener.onClickItem(orderBean);
                }
            }
        });
        // Button 1 leads to the same callback as tapping the row itself.
        viewHolder.orderAction1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickItem(orderBean);
                }
            }
        });
        viewHolder.orderAction2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickViewLogistics(orderBean);
                }
            }
        });
        viewHolder.orderAction3Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Tapping anywhere on the row that no child handles opens the order through onClickItem.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickItem(orderBean);
                }
            }
        });
        // The order-number text has its own listener, so a tap on it reports onClickOrderSn rather
        // than onClickItem.
        viewHolder.orderShopNameTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickListener != null) {
                    onClickListener.onClickOrderSn(orderBean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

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
        @BindView(R.id.order_goods_buy_rv)
        RecyclerView orderGoodsBuyRv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Implementers must supply all nine methods, yet this adapter calls only onClickItem,
     * onClickViewLogistics and onClickOrderSn. Every call passes the OrderListBean of the row that
     * was tapped.
     */
    public interface OnClickListener {

        //取消订单
        void onClickCancelOrder(OrderListBean orderBean);

        //去支付
        void onClickToPay(OrderListBean orderBean);

        //催发货
        void onClickUrgeDelivery(OrderListBean orderBean);

        //查看物流
        void onClickViewLogistics(OrderListBean orderBean);

        //确认收货
        void onClickConfirmTake(OrderListBean orderBean);

        //删除订单
        void onClickDeleteOrder(OrderListBean orderBean);

        //评价
        void onClickComment(OrderListBean orderBean);

        //点击订单条目
        void onClickItem(OrderListBean orderBean);

        //点击订单号
        void onClickOrderSn(OrderListBean orderBean);
    }
}
