/*
 * Shows a bottom dialog for choosing a share channel and reports the choice to a listener. show
 * inflates the layout, binds it through ViewHolder, wires the cancel row and two channel rows, and
 * builds a new Dialog each time; dismiss closes it and drops the reference. setType must be called
 * before show to take effect, since shareType is only read while the dialog is being built.
 */
package com.brivavan.shopping.ui.helper.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivavan.shopping.R;
import com.brivavan.shopping.common.enumbean.ShareChannel;
import com.brivavan.shopping.utils.CommandTools;

/**
 * 分享渠道弹窗
 */
public class ShareChannelDialogHelper
{
    private Dialog dialog;
    
    /**
     * Only SHARE_TYPE_WECHAT_ONLY changes anything, by hiding the circle row; any other value
     * shows both rows.
     */
    private int shareType = SHARE_TYPE_ALL;
    
    private static final int SHARE_TYPE_ALL = 0;
    private static final int SHARE_TYPE_WECHAT_ONLY = 1;
    
    public void setType(int type)
    {
        this.shareType = type;
    }
    
    public interface OnClickListener
    {
        void onChooseChannel(ShareChannel shareChannel);
    }
    
    public void show(Context activity, final OnClickListener listener)
    {
        // A second call while the dialog is visible is ignored. A dialog closed by an outside
        // touch is no longer showing, so show then builds a fresh one even though the field still
        // holds the old dialog.
        if (dialog != null && dialog.isShowing())
        {
            return;
        }
        View contentView = View.inflate(activity, R.layout.dialog_share_channel, null);
        final ViewHolder h = new ViewHolder(contentView);
        h.tvCancleShare.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                dismiss();
                
            }
        });
        h.llShareWechat.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                // The dialog is closed first, so with no WeChat client installed only the toast
                // appears and the listener is not called.
                dismiss();
                if (!CommandTools.isWeixinAvilible(activity))
                {
                    Toast.makeText(activity, "请先安装微信客户端或选择其他方式支付", Toast.LENGTH_LONG).show();
                    return;
                }
                listener.onChooseChannel(ShareChannel.Wechat);
            }
        });
        h.llShareCircle.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                dismiss();
                if (!CommandTools.isWeixinAvilible(activity))
                {
                    Toast.makeText(activity, "请先安装微信客户端或选择其他方式支付", Toast.LENGTH_LONG).show();
                    return;
                }
                listener.onChooseChannel(ShareChannel.WechatCircle);
            }
        });
        
        if (shareType == SHARE_TYPE_WECHAT_ONLY)
        {
            h.llShareCircle.setVisibility(View.GONE);
        }
        
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        // Full width with wrap-content height, anchored at the bottom; the transparent background
        // lets the layout's own background show instead of the default dialog frame.
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.view_animation); // 添加动画
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
    
    public void dismiss()
    {
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
            // Clearing the field means the next show starts from a new Dialog rather than reusing
            // this one.
            dialog = null;
        }
    }
    
    static class ViewHolder
    {
        @BindView(R.id.ll_share_wechat)
        LinearLayout llShareWechat;
        @BindView(R.id.ll_share_circle)
        LinearLayout llShareCircle;
        @BindView(R.id.tv_cancle_share)
        TextView tvCancleShare;
        
        /**
         * ButterKnife fills the annotated fields through the generated binding class; the returned
         * Unbinder is not kept.
         */
        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
