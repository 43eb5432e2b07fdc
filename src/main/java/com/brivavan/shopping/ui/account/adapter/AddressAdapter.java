/*
 * Shows each address with its name, phone, location and a default toggle, and forwards taps to one
 * OnClickListener set by the owner. A row tap passes the bean itself. The default, edit and delete
 * buttons pass the holder's adapter position at tap time, so the owner looks the row up in its own
 * list, which must be the one given here. A null list counts as empty.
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
import com.brivavan.shopping.ui.bean.order.AddressBean;
import com.brivavan.shopping.utils.StringUtil;

import java.util.ArrayList;

/**
 * Address rows with the default mark and the default, edit and delete buttons.
 */
public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so changes the caller makes to this list show up once the adapter is
     * notified.
     */
    private ArrayList<AddressBean> data;
    private OnClickListener onClickListener;

    public AddressAdapter(Context context, ArrayList<AddressBean> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final AddressBean bean = data.get(position);
        holder.tvName.setText(StringUtil.formatString(bean.getName()) + "  " + StringUtil.formatString(bean.getMobile()));
        // City info and area info are joined with no separator.
        holder.tvAddress.setText(StringUtil.formatString(bean.getCityinfo()) + StringUtil.formatString(bean.getAreainfo()));
        // The selected state drives the default look, and the text switches between the default
        // and set-as-default strings.
        holder.tvDefault.setSelected(bean.isDefaultAddress());
        holder.tvDefault.setText(bean.isDefaultAddress() ? R.string.default_address : R.string.set_default_address);
        // The row tap captures the bean at bind time, while the three buttons read the position
        // when tapped.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setOnClickListener is called are ignored.
                if (onClickListener != null) onClickListener.onClickItem(bean);
            }
        });
        holder.tvDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the position as RecyclerView reports it at tap time. That is
                // NO_POSITION (-1) if the row was just removed and layout has not run yet.
                if (onClickListener != null) onClickListener.onClickDefalut(holder.getAdapterPosition());
            }
        });
        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onClickEdit(holder.getAdapterPosition());
            }
        });
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) onClickListener.onClickDelete(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName, tvAddress, tvDefault, tvEdit, tvDelete;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvAddress = view.findViewById(R.id.tv_address);
            tvDefault = view.findViewById(R.id.tv_default);
            tvEdit = view.findViewById(R.id.tv_edit);
            tvDelete = view.findViewById(R.id.tv_delete);
        }
    }

    /**
     * Callbacks for the four tap targets. onClickDefalut fires even when the row is already the
     * default.
     */
    public interface OnClickListener {
        void onClickDefalut(int position);

        void onClickEdit(int position);

        void onClickDelete(int position);

        void onClickItem(AddressBean bean);
    }
}
