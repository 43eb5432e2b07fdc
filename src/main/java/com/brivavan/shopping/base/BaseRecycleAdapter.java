/*
 * RecyclerView adapter over a list of T with a single item layout. Subclasses give the layout id
 * and fill each holder in bindData. An optional listener receives clicks together with the clicked
 * item.
 */
package com.brivavan.shopping.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<BaseRecycleAdapter.BaseViewHolder> {
    protected List<T> datas;
    private OnItemClickListener onItemClickListener;

    public BaseRecycleAdapter(List<T> datas) {
        // Keeps the given list itself rather than a copy, so later changes to that list show once
        // the adapter is notified.
        this.datas = datas;
    }

    public abstract int getLayoutId();

    protected abstract void bindData(BaseViewHolder holder, int position);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        bindData(holder, position);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, so it stays correct after items move;
            // NO_POSITION, as for an item being removed, makes the click do nothing.
            int pos = holder.getAdapterPosition();
            if (onItemClickListener != null && pos != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, datas.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return datas == null ? 0 : datas.size();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, Object data, int position);
    }
}
