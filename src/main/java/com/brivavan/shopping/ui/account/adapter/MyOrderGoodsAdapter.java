/*
 * Fills one row of an order's goods list with the goods name, unit price, count, an integral or
 * voucher badge and the cover image. BaseRecycleAdapter supplies the datas list and calls bindData
 * for each position, and getLayoutId names the row layout it inflates. The order type is fixed at
 * construction and applies to every row, so in a group-buy order every price is hidden.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseRecycleAdapter;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.order.OrderListBean;
import com.brivavan.shopping.utils.CommonUtil;
import com.bumptech.glide.Glide;

import java.util.List;

public class MyOrderGoodsAdapter extends BaseRecycleAdapter<OrderListBean.GoodsEntity> {
    private Context mContext;
    /**
     * Compared in bindData against ConstantConfig.GoodsType.GroupBuy.getType(). It cannot change
     * after construction, so switching order type needs a new adapter.
     */
    private int mOrderType;

    public MyOrderGoodsAdapter(List<OrderListBean.GoodsEntity> goodsList, Context context, int orderType) {
        super(goodsList);
        this.mContext = context;
        this.mOrderType = orderType;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_order_goods;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // A fresh ViewHolder is built on each bind, so the ButterKnife lookups on holder.itemView
        // repeat every time instead of being kept with the BaseViewHolder.
        ViewHolder viewHolder = new ViewHolder(holder.itemView);
        OrderListBean.GoodsEntity item = datas.get(position);
        // A null entry skips every setter, leaving the row's views exactly as an earlier bind left
        // them.
        if (item != null) {
            viewHolder.orderGoodsNameTv.setText(item.getName());
            viewHolder.orderGoodsPriceTv.setText(mContext.getString(R.string.x_yuan,item.getPrice()));
            viewHolder.goodsCountTv.setText(mContext.getString(R.string.x_num, item.getNum()));
            //如果是积分购或优惠购商品，需要显示购买的积分或优惠卷数量
            if (item.getScore()>0) {
                // Score is tested before voucher count, so an item with both shows only the
                // integral badge. For example, score 50 with vou_num 2 shows the integral text and
                // hides the price.
                viewHolder.orderGoodsCouponsIv.setImageResource(R.mipmap.icon_integral);
                viewHolder.orderGoodsCouponsTv.setText(mContext.getString(R.string.format_integral_count_int, item.getScore()));
                viewHolder.orderGoodsPriceTv.setVisibility(View.INVISIBLE);
            } else if (item.getVou_num()>0) {
                viewHolder.orderGoodsCouponsIv.setImageResource(R.mipmap.icon_buy_limit);
                viewHolder.orderGoodsCouponsTv.setText(mContext.getString(R.string.format_buy_limit_count, item.getVou_num()));
                viewHolder.orderGoodsPriceTv.setVisibility(View.VISIBLE);
            } else {
                // With neither count set, the badge is emptied explicitly so a reused row does not
                // keep the icon or text of an item bound before it.
                viewHolder.orderGoodsCouponsIv.setImageDrawable(null);
                viewHolder.orderGoodsCouponsTv.setText("");
                viewHolder.orderGoodsPriceTv.setVisibility(View.VISIBLE);
            }

            //订单类型为1时隐藏商品价格
            if (mOrderType == ConstantConfig.GoodsType.GroupBuy.getType()) {
                // This runs after the badge branches, so a group-buy order hides the price even
                // when one of those branches has just made it visible.
                viewHolder.orderGoodsPriceTv.setVisibility(View.INVISIBLE);
            }

            // An empty or null cover clears the view instead of loading. A non-empty cover goes
            // through CommonUtil.getAbsolutePath before loading.
            if (!TextUtils.isEmpty(item.getCover())) {
                CustomApplication.getmImageLoader().loadImage(mContext, GlideImageConfig.builder()
                        .url(CommonUtil.getAbsolutePath(item.getCover()))
                        .imageView(viewHolder.orderGoodsCoverIv)
                        .build());
            } else {
                // Clearing the view also cancels any load still pending for it, so a cover
                // requested for an earlier item cannot appear late in this row.
                Glide.with(mContext).clear(viewHolder.orderGoodsCoverIv);
            }
        }
    }

    /**
     * Holds the row's views for one bind. Its constructor fills the annotated fields through
     * ButterKnife from the given row view, and no reference to the returned unbinder is kept.
     */
    static class ViewHolder {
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
