/*
 * Shows one QR-code dialog at a time. Any dialog still showing is dismissed, then a new one is
 * built from a layout, with its image filled by Glide from SVG text and its title set. A long
 * press on the image passes the SVG text to the callback. The close icon or a tap outside closes
 * the dialog.
 */
package com.brivavan.shopping.ui.account.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.PictureDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.glide.svg.SvgSoftwareLayerSetter;
import com.brivavan.shopping.listener.CommonCallBack;

/**
 * 二维码对话框
 */

public class QCodeDialogHelper {

    private Dialog dialog;

    /**
     * 显示对话框
     */
    public void showDialog(Activity activity, final CustomApplication application, final String svg, String title, final CommonCallBack qrcodeCallback) {
        // Closes a still-visible previous dialog first, so repeated calls do not stack two on
        // screen.
        dismiss();
        View view = View.inflate(activity, R.layout.dialog_q_code, null);
        final ImageView imageView = view.findViewById(R.id.iv_q_code);
        TextView qrcodeTitle = view.findViewById(R.id.qrcode_title_tv);
        // SVG 数据按字节加载
        Glide.with(application)
                .as(PictureDrawable.class)
                .listener(new SvgSoftwareLayerSetter())
                .load(svg.getBytes())
                .into(imageView);

        qrcodeTitle.setText(title);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (qrcodeCallback != null) {
                    // Passes the raw SVG string with code 0. Returning false leaves the long click
                    // unconsumed.
                    qrcodeCallback.callback(0, svg);
                }
                return false;
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();

        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A fully transparent window background, so only the layout's own drawing shows around the
        // content.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }

    public void dismiss() {
        // The field is cleared only when the dialog was showing, so a dialog closed by an outside
        // tap stays referenced until the next call.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

}
