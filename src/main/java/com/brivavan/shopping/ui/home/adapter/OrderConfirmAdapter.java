/*
 * Fills each row of an order-confirmation list from a GoodsConfirmBean.GoodsListsEntity: name,
 * quantity, attribute text, price line and cover image. BaseRecycleAdapter calls bindData for each
 * position. It wraps the row's itemView in a local ViewHolder whose fields ButterKnife fills,
 * reads the entity from the inherited datas list, and picks the price display by goods type. The
 * market-price visibility is set before the goods-type branch, so that branch can override it.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseRecycleAdapter;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.home.GoodsConfirmBean;
import com.brivavan.shopping.utils.CommandTools;
import com.brivavan.shopping.utils.CommonUtil;

import java.util.List;

public class OrderConfirmAdapter extends BaseRecycleAdapter<GoodsConfirmBean.GoodsListsEntity> {
    private Context mContext;
    private List<String> imageList;

    public OrderConfirmAdapter(List<GoodsConfirmBean.GoodsListsEntity> data, Context context) {
        super(data);
        mContext = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_confirm;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        // A new ViewHolder, and with it a fresh round of view lookups, is made on every bind
        // rather than kept on the row.
        ViewHolder holderOrder = new ViewHolder(holder.itemView);
        GoodsConfirmBean.GoodsListsEntity entity = datas.get(position);
        // A null entry leaves the row showing whatever a previous bind set on its views.
        if (entity != null) {
            holderOrder.tvName.setText(entity.getGoods_name());
            // This only sets the default. The IntegralBuy branch below hides this view again.
            if (!TextUtils.isEmpty(entity.getGoods_marketprice())) {
                holderOrder.marketPriceTv.setVisibility(View.VISIBLE);
                holderOrder.marketPriceTv.setText(String.format(mContext.getResources().getString(R.string.format_market_price),
                        entity.getGoods_marketprice()));
            } else {
                holderOrder.marketPriceTv.setVisibility(View.GONE);
            }
            // Quantity is shown with an x prefix, so goods_num 3 gives "x3".
            holderOrder.tvSaleCount.setText("x" + String.valueOf(entity.getGoods_num()));
            // Visibility depends on goods_attr, but the text comes from goods_attr_text. INVISIBLE
            // keeps the row's space instead of collapsing it.
            if (!TextUtils.isEmpty(entity.getGoods_attr())) {
                holderOrder.tvSale.setText(entity.getGoods_attr_text());
                holderOrder.tvSale.setVisibility(View.VISIBLE);
            } else {
                holderOrder.tvSale.setVisibility(View.INVISIBLE);
            }

            // Group-buy rows show the limit icon and the buy-limit count in place of a price. The
            // market price stays as set above.
            if (entity.getGoods_type() == ConstantConfig.GoodsType.GroupBuy.getType()) {
                holderOrder.priceBuyIconTv.setVisibility(View.VISIBLE);
                holderOrder.priceBuyIconTv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_buy_limit));
                holderOrder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.format_buy_limit_count), entity.getBuy_limit()));
            } else if (entity.getGoods_type() == ConstantConfig.GoodsType.IntegralBuy.getType()) {
                holderOrder.priceBuyIconTv.setVisibility(View.VISIBLE);
                holderOrder.priceBuyIconTv.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.icon_integral));
                // The integral amount is turned into a string and passed through
                // CommandTools.getTwoDotString before it is formatted.
                holderOrder.tvPrice.setText(String.format(mContext.getResources().getString(R.string.format_integral_count), CommandTools.getTwoDotString(String.valueOf(entity.getGoods_integral()))));
                holderOrder.marketPriceTv.setVisibility(View.GONE);
            } else {
                // Any other goods type hides the icon and prefixes the raw goods_price with ¥, so
                // a price of "12.50" shows as "¥12.50".
                holderOrder.priceBuyIconTv.setVisibility(View.GONE);
                holderOrder.tvPrice.setText("¥" + entity.getGoods_price());
            }

            // With an empty cover path no load is requested and goods_normal is shown. Otherwise
            // the path is made absolute, and goods_normal shows both while loading and on error.
            if (!TextUtils.isEmpty(entity.getGoods_cover())) {
                CustomApplication.getmImageLoader().loadImage(mContext, GlideImageConfig
                        .builder()
                        .placeholder(R.mipmap.goods_normal)
                        .errorPic(R.mipmap.goods_normal)
                        .url(CommonUtil.getAbsolutePath(entity.getGoods_cover()))
                        .imageView(holderOrder.ivCoverRl)
                        .build()
                );
            } else {
                holderOrder.ivCoverRl.setImageResource(R.mipmap.goods_normal);
            }
        }
    }


    /**
     * Holds the row views, looked up by id through ButterKnife.bind in the constructor. The field
     * names must match those the binding class assigns.
     */
    static class ViewHolder {
        @BindView(R.id.iv_cover_rl)
        ImageView ivCoverRl;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_sale)
        TextView tvSale;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.market_price_tv)
        TextView marketPriceTv;
        @BindView(R.id.food_main)
        LinearLayout foodMain;
        @BindView(R.id.tv_sale_count)
        TextView tvSaleCount;
        @BindView(R.id.price_buy_icon_tv)
        ImageView priceBuyIconTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
