/*
 * Shows the overlay for the service and privacy agreement. Its Builder presets the
 * dialog_one_secrets layout, a full-screen overlay, centred content with 23 dp side margins and no
 * dismissal by outside tap. The constructor wires the layout's views after BaseDialog has built
 * the overlay: confirm forwards to the caller's listener, the two links open X5WebView pages, and
 * close dismisses, optionally after a cancel listener. onAttached is overridden so showing does
 * not run BaseDialog's click wiring over these handlers.
 */
package com.brivavan.shopping.ui.widget.dialog;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.net.Api;
import com.brivavan.shopping.ui.widget.X5WebView;

//隐私协议对话框
public class OneSecretsDialog extends BaseDialog {


    public OneSecretsDialog(Context context) {
        super(context);
    }

    public OneSecretsDialog(OneSecretsDialog.Builder builder) {
        // The builder is full screen, so initBuilderDialog runs initParams at once, and
        // contentView is already in rootView when the lookups below run.
        super(builder);
        iv_close = contentView.findViewById(R.id.iv_close);
        ok_tv = contentView.findViewById(R.id.ok_tv);
        user_agree_tv = contentView.findViewById(R.id.user_agree_tv);
        one_secrets_tv= contentView.findViewById(R.id.one_secrets_tv);
        // This only forwards the click, so the dialog stays open unless the confirm listener
        // closes it.
        ok_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick(v);
                }
            }
        });

        user_agree_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the page titled 服务协议 at Api.BASE_HTML plus protocol?id=1, and the 隐私政策
                // link below uses id=2.
                X5WebView.go(builder.mContext, "服务协议", Api.BASE_HTML + "protocol?id=1");
            }
        });
        one_secrets_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                X5WebView.go(builder.mContext,"隐私政策",Api.BASE_HTML+"protocol?id=2");
            }
        });
        if(iv_close!=null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
        // Replaces the listener set just above. Without a cancel listener, close only dismisses;
        // with one, it calls that listener first and then dismisses.
        if (builder.cancleListener == null) {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        } else {
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.cancleListener != null) {
                        builder.cancleListener.onClick(v);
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

    private TextView iv_close,user_agree_tv,one_secrets_tv;
    private TextView ok_tv;

    @Override
    protected void onAttached(View view) {
        // Skips BaseDialog's recursive click wiring, so an OnClickListener set on the builder
        // cannot replace the constructor's handlers. It also never calls
        // OnDialogDismissListener.onShow.
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    /**
     * Applies the preset in its constructor, and each override narrows the return type so chained
     * calls keep returning this Builder.
     */
    public static class Builder extends BaseDialog.Builder {
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancleListener;

        private Context mContext;
        public Builder(Context context) {
            super(context);
            this.mContext =context;
            // Values are in dp and converted by setInnerMargin; they set the content margins only,
            // not the overlay's.
            setInnerMargin(23,0,23,0);
            // Inflates the layout immediately. setFullScreen(true) clears the overlay's top margin
            // and makes the dialog ignore the title view.
            setContentRes(R.layout.dialog_one_secrets).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setOutSideCancelable(false);
        }

        @Override
        public Builder setContentRes(@LayoutRes int layoutRes) {
            super.setContentRes(layoutRes);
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
        public Builder setBackGroundColor(@ColorRes int color) {
            // Assigns the inherited field directly, which has the same effect as the base setter.
            backGroundColor = color;
            return this;
        }


        public Builder setCancle(View.OnClickListener listener) {
            this.cancleListener = listener;
            return this;
        }

        public Builder setConfirm(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        @Override
        public OneSecretsDialog create() {
            return new OneSecretsDialog(this);
        }

    }
}
