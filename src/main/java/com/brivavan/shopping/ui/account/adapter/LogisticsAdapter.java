/*
 * Lists tracking entries in list order, one row each with its description and time. A null list
 * counts as empty. The list is held by reference, so the owner updates rows by changing it and
 * notifying the adapter.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.bean.user.LogisticsData;

import java.util.ArrayList;

/**
 * Tracking entries of one shipment, newest first as the server sends them.
 */
public class LogisticsAdapter extends RecyclerView.Adapter<LogisticsAdapter.ViewHolder> {
    private Context context;
    private ArrayList<LogisticsData.LogisticsEntity> data;

    public LogisticsAdapter(Context context, ArrayList<LogisticsData.LogisticsEntity> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_logistics, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LogisticsData.LogisticsEntity entity = data.get(position);
        // Values go straight to the TextViews, and a null value shows as empty text.
        holder.tvContext.setText(entity.getContext());
        holder.tvTime.setText(entity.getTime());
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder never indexes into it.
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvContext, tvTime;

        ViewHolder(View view) {
            super(view);
            tvContext = view.findViewById(R.id.tv_context);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
