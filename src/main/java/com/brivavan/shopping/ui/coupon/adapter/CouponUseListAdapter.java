/*
 * Renders a list of CouponUseBean records as rows, each showing a type label, a signed amount and
 * a time. Each bind looks up the row's three text views on holder.itemView and fills them from the
 * bean. A null entry is skipped, so the row keeps whatever text it showed before. A row listener
 * can be stored through setOnItemClickListener.
 */
package com.brivavan.shopping.ui.coupon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.R;
import com.brivavan.shopping.listener.OnRecyclerViewListener;
import com.brivavan.shopping.ui.bean.coupon.CouponUseBean;
import com.brivavan.shopping.utils.StringUtil;

import java.util.List;

public class CouponUseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CouponUseBean> data;
    private OnRecyclerViewListener listener;

    public void setOnItemClickListener(OnRecyclerViewListener listener) {
        this.listener = listener;
    }

    public CouponUseListAdapter(Context context, List<CouponUseBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_use_list, parent, false);
        // There is only one row layout, so viewType plays no part.
        return new ViewHolderCouponUnused(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final CouponUseBean bean = data.get(position);
        if (bean != null) {
            // A fresh holder is built around holder.itemView, which binds the three text views
            // again from that view on every call.
            ViewHolderCouponUnused viewHolder = new ViewHolderCouponUnused(holder.itemView);

            viewHolder.flowTitleTv.setText(StringUtil.formatString(bean.getFormat_type()));
            String symbol = "";
            // Only is_add equal to 1 gives "+"; any other value, including 0, gives "-".
            if (bean.getIs_add() == 1) {
                symbol = "+";
            } else {
                symbol = "-";
            }

            // The sign is joined to the number before formatting. For example, is_add 1 and num 30
            // give "+30", which is then placed into the format_integral_num string resource.
            viewHolder.flowValueTv.setText(String.format(context.getResources().getString(R.string.format_integral_num), symbol + String.valueOf(bean.getNum())));
            viewHolder.tvCreateTime.setText(StringUtil.formatString(bean.getFormat_intime()));
        }

    }


    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    static class ViewHolderCouponUnused extends RecyclerView.ViewHolder {
        @BindView(R.id.flow_title_tv)
        TextView flowTitleTv;
        @BindView(R.id.flow_value_tv)
        TextView flowValueTv;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;

        ViewHolderCouponUnused(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
