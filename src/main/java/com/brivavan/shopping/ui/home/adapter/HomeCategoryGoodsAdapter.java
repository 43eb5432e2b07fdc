/*
 * Renders goods as grid cells showing a cover, the name, and a price line whose form depends on
 * the goods type, and reports taps to an optional listener. The list is the caller's own and is
 * read on every bind, so callers change it and then notify.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.common.ConstantConfig;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.utils.CommandTools;
import com.brivavan.shopping.utils.CommonUtil;

import java.util.List;

/**
 * Goods grid cell: cover, name and the price in the goods type's unit.
 */
public class HomeCategoryGoodsAdapter extends RecyclerView.Adapter<HomeCategoryGoodsAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list, kept by reference. A null list counts as zero items.
     */
    private List<IndexBean.GoodsEntity.PingoodsEntity> data;
    /**
     * Optional; taps are ignored while it is null.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClickRecommend(int position, IndexBean.GoodsEntity.PingoodsEntity item);
    }

    public HomeCategoryGoodsAdapter(Context mContext, List<IndexBean.GoodsEntity.PingoodsEntity> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_category_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final IndexBean.GoodsEntity.PingoodsEntity item = data.get(position);
        holder.name.setText(item.getGoods_name());
        // Group-buy goods show their purchase limit, points goods show their points through
        // getTwoDotString, and every other type shows the yuan price. Types are matched by
        // comparing against ConstantConfig.GoodsType.getType.
        if (item.getGoods_type() == ConstantConfig.GoodsType.GroupBuy.getType()) {
            holder.price.setText(String.format(mContext.getString(R.string.format_buy_limit_count), item.getBuy_limit()));
        } else if (item.getGoods_type() == ConstantConfig.GoodsType.IntegralBuy.getType()) {
            holder.price.setText(String.format(mContext.getString(R.string.format_integral_count), CommandTools.getTwoDotString(item.getGoods_integral())));
        } else {
            holder.price.setText(mContext.getString(R.string.x_yuan, item.getGoods_price()));
        }
        // The cover path is turned into an absolute URL. The default goods image is shown while
        // loading and also on failure.
        CustomApplication.getmImageLoader().loadImage(mContext, GlideImageConfig.builder().placeholder(R.mipmap.goods_normal)
                .errorPic(R.mipmap.goods_normal).url(CommonUtil.getAbsolutePath(item.getGoods_cover())).imageView(holder.cover).build());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position reported is the one captured when this cell was bound.
                    listener.onItemClickRecommend(position, item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView name;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.goods_cover_iv);
            name = itemView.findViewById(R.id.goods_name_tv);
            price = itemView.findViewById(R.id.goods_price_tv);
        }
    }
}
