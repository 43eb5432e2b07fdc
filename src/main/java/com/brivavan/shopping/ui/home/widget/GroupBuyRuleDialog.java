/*
 * Shows a centered, full-screen rule dialog built through a Builder on BaseDialog. The builder's
 * content string is split into lines, and each line becomes a row of a vertical list. The close
 * and confirm buttons both dismiss the dialog, each first calling its optional listener. The
 * builder sets the layout, margins, center gravity and blocks cancel-by-outside-touch before any
 * caller setters run.
 */
package com.brivavan.shopping.ui.home.widget;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.home.adapter.BuyRuleAdapter;
import com.brivavan.shopping.ui.widget.dialog.BaseDialog;

public class GroupBuyRuleDialog extends BaseDialog {

    private ImageView iv_close;
    private RecyclerView source_content_rv;
    private TextView confirm_ok_tv;

    public GroupBuyRuleDialog(Context context) {
        super(context);
    }

    /**
     * Views come from contentView, which BaseDialog provides. setContent must be called with a
     * non-null string before create, because ruleStr is split here without a null check.
     */
    public GroupBuyRuleDialog(final Builder builder) {
        super(builder);
        iv_close =  contentView.findViewById(R.id.iv_close);
        source_content_rv =  contentView.findViewById(R.id.source_content_rv);
        confirm_ok_tv =  contentView.findViewById(R.id.confirm_ok_tv);
        if (source_content_rv!=null){
            // The split is on newline characters. "a\nb" gives two rows, while a string made only
            // of newlines gives an empty array, so no adapter is set.
            if (builder.ruleStr.split("\\n").length>0){
                source_content_rv.setLayoutManager(new LinearLayoutManager(builder.mContext));
                source_content_rv.setAdapter(new BuyRuleAdapter(builder.mContext,builder.ruleStr.split("\\n")));
            }
        }
        if (iv_close!=null){
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        if (confirm_ok_tv!=null){
            confirm_ok_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.confirmListener!=null){
                        builder.confirmListener.onClick(v);
                    }
                    dismiss();
                }
            });
        }
        // This replaces the close listener set above. iv_close is used without a null check here,
        // so the layout must contain it. When a cancel listener is set, it runs before the
        // dismiss.
        if (builder.cancleListener == null){
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }else {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (builder.cancleListener!=null){
                        builder.cancleListener.onClick(view);
                    }
                    dismiss();
                }
            });
        }
    }

    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    @Override
    protected void onAttached(View view) {
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();

    }
    /**
     * Each override returns this builder's own type, so calls to this class's setters can be
     * chained after the base ones.
     */
    public static class Builder extends BaseDialog.Builder{
        private View.OnClickListener confirmListener;

        private View.OnClickListener cancleListener;
        private String ruleStr;
        private Context mContext;

        public Builder(Context context) {
            super(context);
            this.mContext = context;
            setInnerMargin(10, 0, 10, 0);
            setContentRes(R.layout.dialog_group_buy_rule)
                    .setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        @Override
        public Builder setContentRes(@LayoutRes int contentRes) {
            super.setContentRes(contentRes);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {
            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean outSideCancelable) {
            super.setOutSideCancelable(outSideCancelable);
            return this;
        }

        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            // Writes the inherited field directly instead of calling the base setter.
            this.backGroundColor = backGroundColor;
            return this;
        }
        public Builder setCancle(View.OnClickListener cancle){
            this.cancleListener = cancle;
            return this;
        }
        public Builder setConfirm(View.OnClickListener confirm){
            this.confirmListener = confirm;
            return this;
        }
        @Override
        public GroupBuyRuleDialog create() {
            return new GroupBuyRuleDialog(this);
        }

        public Builder setContent(String str) {
            this.ruleStr = str;
            return this;
        }
    }
}
