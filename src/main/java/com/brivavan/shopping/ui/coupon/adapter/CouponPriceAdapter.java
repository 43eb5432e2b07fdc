/*
 * Shows a list of integer amounts as price tiles and tracks a single selected tile.
 * onBindViewHolder writes each amount into its tile. When the row index equals selectedIndex, it
 * marks the tile, the amount text and the unit text as selected. A tap stores that row and amount
 * in selectedIndex and selectedNum and redraws every row so the previous tile loses its state. It
 * then reports the row and amount to the listener set through setOnClickListener.
 */
package com.brivavan.shopping.ui.coupon.adapter;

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
import com.brivavan.shopping.listener.OnRecyclerViewListener;

import java.util.List;

public class CouponPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Integer> data;
    /**
     * -1 means nothing is selected, so no row matches until the first tap; callers can read or
     * reset these public fields directly.
     */
    public  int selectedIndex = -1;
    public int selectedNum = -1;
    private OnRecyclerViewListener onClickListener;

    public void setOnClickListener(OnRecyclerViewListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public CouponPriceAdapter(Context context, List<Integer> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_coupon_price, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // num is final so the click listener below can capture it; for example, data [10, 20, 50]
        // at position 1 binds the text "20".
        final Integer num = data.get(position);
        ViewHolder viewHolder = ((ViewHolder) holder);
        viewHolder.couponPriceTv.setText(String.valueOf(num));

        viewHolder.couponPriceLL.setSelected(selectedIndex == position);
        viewHolder.couponPriceTv.setSelected(selectedIndex == position);
        viewHolder.couponPriceUnitTv.setSelected(selectedIndex == position);

        viewHolder.couponPriceLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                selectedNum = num;
                // Rebinding every row is what clears the selected state from the previously chosen
                // tile.
                notifyDataSetChanged();
                if (onClickListener != null) {
                    onClickListener.onItemClick(position, num);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return data == null ? 0 : data.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_price_tv)
        TextView  couponPriceTv;
        @BindView(R.id.coupon_price_unit_tv)
        TextView  couponPriceUnitTv;
        @BindView(R.id.coupon_price_ll)
        LinearLayout couponPriceLL;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
