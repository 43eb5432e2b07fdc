/*
 * Renders home navigation entries as an icon and a title each, and reports the tapped entry and
 * its position to an optional listener. The list is held by reference and read on every bind.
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
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.listener.OnRecyclerViewListener;
import com.brivavan.shopping.ui.bean.home.IndexBean;
import com.brivavan.shopping.utils.CommonUtil;

import java.util.List;

/**
 * 首页导航: icon and title per entry; a tap reports the entry.
 */
public class NavAdapter extends RecyclerView.Adapter<NavAdapter.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list; a null list counts as zero items.
     */
    private List<IndexBean.NavEntity> data;
    /**
     * Optional; taps do nothing while it is null.
     */
    private OnRecyclerViewListener listener;

    public NavAdapter(Context mContext, List<IndexBean.NavEntity> data) {
        this.mContext = mContext;
        this.data = data;
    }

    public void setOnItemClickListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_nav, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        final IndexBean.NavEntity item = data.get(position);
        holder.title.setText(item.getTitle());
        // The icon path is made absolute, and the default nav icon covers both loading and
        // failure.
        CustomApplication.getmImageLoader().loadImage(mContext, GlideImageConfig.builder().placeholder(R.mipmap.icon_home_nav)
                .errorPic(R.mipmap.icon_home_nav).url(CommonUtil.getAbsolutePath(item.getIcon())).imageView(holder.icon).build());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position passed is the one captured when this cell was bound.
                    listener.onItemClick(position, item);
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
        ImageView icon;
        TextView title;

        ViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.nav_icon_iv);
            title = itemView.findViewById(R.id.nav_title_tv);
        }
    }
}
