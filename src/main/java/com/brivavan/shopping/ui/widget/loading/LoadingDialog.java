/*
 * Shows and hides one modal loading dialog with a spinner and a message. The current dialog and
 * its text view are held so that later calls can change the text or close it. show builds a new
 * dialog unless one is already visible, and close dismisses it and drops it so the next show
 * builds a fresh one.
 */
package com.brivavan.shopping.ui.widget.loading;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.brivavan.shopping.R;

public class LoadingDialog {
    Dialog mLoadingDialog;
    TextView loadingText;

    SpinKitView mLoadingView;

    public void show(Context mContext,String text,boolean cancelable) {
        // A show call while the dialog is visible is ignored, including its text; use setText to
        // change the message.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            return;
        }
        // With a null context nothing is built or shown.
        if( mContext ==null){
            return ;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.load_dialog_view,null);
        LinearLayout layout = view.findViewById(R.id.dialog_view);
        mLoadingView = view.findViewById(R.id.spin_kit);

        loadingText = view.findViewById(R.id.loading_text);
        loadingText.setText(text);

        mLoadingDialog = new Dialog(mContext,R.style.loading_dialog);
        // The cancelable flag controls both the back key and taps outside the dialog.
        mLoadingDialog.setCanceledOnTouchOutside(cancelable);
        mLoadingDialog.setCancelable(cancelable);
        // The layout fills the dialog window on both axes.
        mLoadingDialog.setContentView(layout,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        mLoadingDialog.show();
    }

    public void setText(String text){
        // Does nothing before the first show; after close it still updates the old, dismissed
        // view.
        if(loadingText!=null){
            loadingText.setText(text);
        }
    }

    public void close(){
        if(mLoadingDialog!=null){
            mLoadingDialog.dismiss();
            // Clearing the field lets the next show build a new dialog instead of returning early.
            mLoadingDialog =null;
        }
    }
}
