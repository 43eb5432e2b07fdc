/*
 * Shows an array of rule strings in a RecyclerView as a numbered list. Each row is inflated from
 * one layout and bound through ViewHolderRule, which gets a 1-based index and the string at that
 * position.
 */
package com.brivavan.shopping.ui.home.adapter;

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

public class BuyRuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * May be null; getItemCount reports null as zero items, so onBindViewHolder is never asked to
     * index it.
     */
    private String[] data;
    private Context mContext;

    public BuyRuleAdapter(Context mContext, String[] data) {
        this.data = data;
        this.mContext = mContext;
    }

    //用来创建View
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //创建一个布局对象
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_buy_rule_text, parent, false);
        //实例化ViewHolder（用于复用布局对象）
        return new ViewHolderRule(inflate);
    }

    //数据和视图相绑定
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        //获取ViewHolder(进行视图数据的更新)
        ViewHolderRule viewHolder = (ViewHolderRule) holder;
        //获取一条数据
        String item = data[position];
        // The number shown is the position plus one, so the first rule reads "1" and the third
        // reads "3".
        viewHolder.sourceNumTv.setText(String.valueOf(position + 1));
        viewHolder.sourceItemTv.setText(item);
    }

    //获取数据集的长度
    @Override
    public int getItemCount() {
        // Both a null array and an empty array give 0; otherwise the array length is the row
        // count.
        return (data == null || data.length == 0) ? 0 : data.length;
    }

    /**
     * 自定义ViewHolder(用于缓存布局对象，优化ListView 方案中的 ViewHolder)
     */
    static class ViewHolderRule extends RecyclerView.ViewHolder {
        @BindView(R.id.source_num_tv)
        TextView sourceNumTv;
        @BindView(R.id.source_item_tv)
        TextView sourceItemTv;

        ViewHolderRule(@NonNull View itemView) {
            super(itemView);
            // Binds the two text views once, when the holder is created, so rebinding a recycled
            // row only sets the text.
            ButterKnife.bind(this, itemView);
        }
    }

}
