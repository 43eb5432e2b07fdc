/*
 * Lists income records in a RecyclerView, one fixed row layout per record. The adapter holds the
 * caller's list directly. onCreateViewHolder inflates the row and binds its views through
 * ButterKnife. onBindViewHolder copies three already formatted strings from the bean: state, time
 * and amount.
 */
package com.brivavan.shopping.ui.account.adapter;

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
import com.brivavan.shopping.ui.bean.user.IncomeBean;

import java.util.ArrayList;

/**
 * 我的收益
 */
public class MyIncomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference; a null list yields an empty list view.
     */
    private ArrayList<IncomeBean> data;

    public MyIncomeAdapter(Context context, ArrayList<IncomeBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_income, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Position comes from RecyclerView and must be below getItemCount, which reads this same
        // list.
        IncomeBean bean = data.get(position);
        viewHolder.incomeStateTv.setText(bean.getFormat_state());
        viewHolder.incomeTimeTv.setText(bean.getFormat_intime());
        viewHolder.incomeMoneyTv.setText(bean.getMoney());
    }

    @Override
    public int getItemCount() {
        // Zero for a null list, so the constructor may be given null without a crash on layout.
        return data == null ? 0 : data.size();
    }

    /**
     * Views are bound once per holder and reused for whatever record is bound next, so every bind
     * overwrites all three texts.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.income_state_tv)
        TextView incomeStateTv;
        @BindView(R.id.income_money_tv)
        TextView incomeMoneyTv;
        @BindView(R.id.income_time_tv)
        TextView incomeTimeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
