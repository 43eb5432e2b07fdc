/*
 * Shows a list of fan records in a RecyclerView. The adapter keeps the caller's list by reference,
 * so edits to it appear only once the caller notifies the adapter. onCreateViewHolder inflates the
 * row layout and lets ButterKnife fill the holder's fields. onBindViewHolder then writes nickname,
 * mobile, join time, reward text and avatar for each position.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.user.FansRecordBean;
import com.brivavan.shopping.utils.CommonUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

/**
 * 我的粉丝列表
 */
public class MyFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The caller's list, not a copy. A null list counts as zero items, but binding would still
     * fail if a position were requested.
     */
    private ArrayList<FansRecordBean> data;

    public MyFansAdapter(Context context, ArrayList<FansRecordBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_fans, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        FansRecordBean bean = data.get(position);
        viewHolder.fansNameTv.setText(bean.getNickname());
        // A null or empty mobile hides the text but keeps its space (INVISIBLE, not GONE), so the
        // row does not shift. The VISIBLE branch must reset visibility because a recycled row may
        // have been hidden before.
        if (TextUtils.isEmpty(bean.getMobile())) {
            viewHolder.fansMobileTv.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.fansMobileTv.setVisibility(View.VISIBLE);
            viewHolder.fansMobileTv.setText(bean.getMobile());
        }
        viewHolder.fansAddTimeTv.setText(bean.getForamt_intime());
        viewHolder.fansGrantTv.setText(bean.getFormat_is_oreward());
        // Avatar paths are turned into absolute URLs before loading. The same default head image
        // serves as placeholder and error picture, so a failed load looks like a missing avatar.
        if (!TextUtils.isEmpty(bean.getAvatar())) {
            CustomApplication.getmImageLoader().loadImage(context, GlideImageConfig
                    .builder()
                    .placeholder(R.mipmap.default_mine_head)
                    .errorPic(R.mipmap.default_mine_head)
                    .url(CommonUtil.getAbsolutePath(bean.getAvatar()))
                    .imageView(viewHolder.fansCoverIv)
                    .build());
        } else {
            // 复用的条目不能保留上一个头像
            viewHolder.fansCoverIv.setImageResource(R.mipmap.default_mine_head);
        }
    }

    @Override
    public int getItemCount() {
        // Guards only against a null list; the size is read on every layout pass, so changes need
        // a notify call to be seen.
        return data == null ? 0 : data.size();
    }

    /**
     * ButterKnife.bind in the constructor fills every field, so none is null when onBindViewHolder
     * uses it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.fans_cover_iv)
        RoundedImageView fansCoverIv;
        @BindView(R.id.fans_name_tv)
        TextView fansNameTv;
        @BindView(R.id.fans_grant_tv)
        TextView fansGrantTv;
        @BindView(R.id.fans_mobile_tv)
        TextView fansMobileTv;
        @BindView(R.id.fans_add_time_tv)
        TextView fansAddTimeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
