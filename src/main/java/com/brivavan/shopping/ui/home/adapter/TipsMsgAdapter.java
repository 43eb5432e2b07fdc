/*
 * Feeds a RecyclerView with one text row per IndexPinTips entry, for a looping tip display.
 * setData must run before rows are bound. It trims the list to whole pages and appends the first
 * page at the end, and getItemCount then reports that adjusted size. onCreateViewHolder inflates
 * each row, and onBindViewHolder writes the nickname and name into it.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.bean.home.IndexPinTips;

import java.util.List;

public class TipsMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<IndexPinTips> data;

    public TipsMsgAdapter(Context context) {
        this.context = context;
    }

    /**
     * The caller's list is kept and changed in place, not copied. A visiblePage of zero makes the
     * modulo throw ArithmeticException.
     */
    public void setData(List<IndexPinTips> data, int visiblePage) {
        this.data = data;

        // For example, 7 entries with visiblePage 3 lose one from the end to give 6, then the
        // first 3 are appended for 9. A list of exactly one page gets nothing appended.
        int remainder = data.size() % visiblePage; // 取除剩下的条数
        if(remainder > 0){
            // 删除不够一页时的条数,为了循环滚动时，不会出现空白条
            for (int i = 0; i < remainder; i++) {
                this.data.remove(data.size() - 1);
            }
        }

        if (data.size() > visiblePage) {
            // 加载到底部，再次加载第一页，用于无限循环滚动
            for (int i = 0; i < visiblePage; i++) {
                this.data.add(data.size(), data.get(i));
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_live_msg_text, parent, false);
        return new ViewHolderMsg(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolderMsg viewHolderMsg = (ViewHolderMsg) holder;
        IndexPinTips bean = data.get(position);
        viewHolderMsg.liveMsgTv.setText(bean.getNickname() + " " + bean.getName());
    }

    @Override
    public int getItemCount() {
        // A null list, before setData has run, or an empty list gives zero rows.
        return (data != null && data.size() != 0) ? data.size() : 0;
    }


    static class ViewHolderMsg extends RecyclerView.ViewHolder {

        @BindView(R.id.live_msg_tv)
        TextView liveMsgTv;
        @BindView(R.id.root_view)
        LinearLayout rootView;

        ViewHolderMsg(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
