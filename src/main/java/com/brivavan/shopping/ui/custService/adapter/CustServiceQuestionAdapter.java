/*
 * Feeds a list of question entries into a RecyclerView, one row per entry showing its formatted
 * title, and passes taps on a title to the listener set through setOnRecyclerViewListener. The
 * list given to the constructor is stored as is, not copied, so changes the caller makes to it
 * appear after the adapter is told to refresh. Every row uses the same layout and the same
 * ViewHolder type, so onBindViewHolder casts the holder without checking viewType.
 */
package com.brivavan.shopping.ui.custService.adapter;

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
import com.brivavan.shopping.ui.bean.custService.QuestionBean;
import com.brivavan.shopping.utils.StringUtil;

import java.util.ArrayList;

public class CustServiceQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<QuestionBean.QuestionsEntity> data;
    private OnRecyclerViewListener onRecyclerViewListener;

    public CustServiceQuestionAdapter(Context context, ArrayList<QuestionBean.QuestionsEntity> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnRecyclerViewListener(OnRecyclerViewListener onRecyclerViewListener) {
        this.onRecyclerViewListener = onRecyclerViewListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_cust_service_question, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // getItemCount reports 0 for a null list, so this lookup runs only on a non-null list with
        // a position below its size.
        final QuestionBean.QuestionsEntity item = data.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // A null entry leaves the row's earlier text and click listener in place, because a
        // recycled holder is not reset here.
        if (item != null) {
            viewHolder.questionTitleTv.setText(StringUtil.formatString(item.getTitle()));
            viewHolder.questionTitleTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after binding
                    // still gets clicks; with none set, taps do nothing.
                    if (null != onRecyclerViewListener) {
                        onRecyclerViewListener.onItemClick(position, item);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question_title_tv)
        TextView questionTitleTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
