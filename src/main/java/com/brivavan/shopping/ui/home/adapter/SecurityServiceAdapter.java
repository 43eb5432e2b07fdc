/*
 * Shows a list of service entries from GoodsDetailsBean, each row with a title, a content text and
 * a separator gap. bindData wraps the row view in a ButterKnife-bound ViewHolder. It fills both
 * texts from the entity at that position and uses the position to decide whether the gap shows.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseRecycleAdapter;
import com.brivavan.shopping.ui.bean.home.GoodsDetailsBean;

import java.util.List;

public class SecurityServiceAdapter extends BaseRecycleAdapter<GoodsDetailsBean.ServiceTextEntity> {
    private Context mContext;
    public SecurityServiceAdapter(List<GoodsDetailsBean.ServiceTextEntity> data, Context context) {
        super(data);
        this.mContext = context;
    }
    @Override
    public int getLayoutId() {
        return R.layout.item_home_security_service;
    }

    @Override
    protected void bindData(BaseViewHolder holder, int position) {
        ViewHolder holderItem = new ViewHolder(holder.itemView);
        GoodsDetailsBean.ServiceTextEntity entity = datas.get(position);
        if (entity != null){
            holderItem.servicesTitleTv.setText(entity.getTitle());
            holderItem.servicesInfoTv.setText(entity.getContent());
            // The gap is hidden only on the final row, so separators appear between rows but not
            // after the last one. With three entries, positions 0 and 1 show it and position 2
            // hides it.
            holderItem.servicesGap.setVisibility(position == datas.size() -1 ? View.GONE:View.VISIBLE);
        }
    }


    static class ViewHolder {
        @BindView(R.id.services_title_tv)
        TextView servicesTitleTv;
        @BindView(R.id.services_info_tv)
        TextView servicesInfoTv;
        @BindView(R.id.service_gap)
        View servicesGap;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
