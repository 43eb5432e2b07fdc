/*
 * Wraps one NormalAlertDialog that is built on the first showConfirm or showSingle call and reused
 * afterwards. That first call fixes the layout, button mode and colours, and later calls only swap
 * the message, button texts and callback. The click handlers are built once but read the
 * callbackResult and isAutoClose fields at click time, so the newest callback and setting apply.
 * The other setters forward to the dialog and do nothing until it exists.
 */
package com.brivavan.shopping.ui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.ColorRes;
import android.view.View;

import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogCallback;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogOnClickListener;

/**
 * 定制弹出框
 */
public class NormalDialog {
    private NormalAlertDialog alertDialog;
    private Context mContext;
    private DialogCallback<Boolean> callbackResult;

    private Boolean isAutoClose =true;
    public NormalDialog(Context context){
        mContext = context;
    }

    //确定和取消
    public void showConfirm(String message,String cancel,String confirm, DialogCallback<Boolean> callback){
        // Defaults the cancel text colour to R.color.black_40 and the confirm colour to
        // R.color.black_80.
        showConfirm(message,cancel,confirm,R.color.black_40,R.color.black_80,callback);
    }

    /**
     * The colour arguments matter only on the first call; once alertDialog exists they are
     * ignored.
     */
    public void showConfirm(String message,String cancel,String confirm,@ColorRes int cancleColor,@ColorRes int confirmColor, DialogCallback<Boolean> callback){
        if (alertDialog == null) {
            // The callback is stored in a field instead of being captured, so the listener below
            // reports to whichever callback the latest show call supplied.
            callbackResult = callback;
            alertDialog = new NormalAlertDialog.Builder(mContext)
                    .setTitleVisible(false)
                    .setHeight(0.15f)
                    .setWidth(0.65f)
                    .setContentText(message)
                    .setContentTextSize(18)
                    .setContentTextColor(R.color.black_80)
                    .setLeftButtonText(cancel)
                    .setRightButtonText(confirm)
                    .setButtonTextSize(18)
                    .setRightButtonTextColor(confirmColor)
                    .setLeftButtonTextColor(cancleColor)
                    .setCanceledOnTouchOutside(false)
                    .setOnclickListener(new DialogOnClickListener() {
                        @Override
                        public void clickLeftButton(View view) {
                            if (callbackResult != null) {
                                // The left button is cancel and reports false, while the right
                                // button reports true. The callback runs before the auto-close, so
                                // it can still change the message or buttons.
                                callbackResult.selectResult(false);
                            }
                            if(isAutoClose){
                                alertDialog.dismiss();
                            }
                        }

                        @Override
                        public void clickRightButton(View view) {
                            if (callbackResult != null) {
                                callbackResult.selectResult(true);
                            }
                            if(isAutoClose) {
                                alertDialog.dismiss();
                            }
                        }
                    })
                    .build();
        }else{
            // Reuse keeps the mode chosen at creation; if showSingle built the dialog, these
            // setters act on a single-button dialog.
            callbackResult = callback;
            alertDialog.setMessage(message);
            alertDialog.setLeftBtnText(cancel);
            alertDialog.setRightBtnText(confirm);
        }

        alertDialog.show();
    }



    //单选
    public void showSingle(String message,String confirm,DialogCallback<Boolean> callback) {
        if (alertDialog == null) {
            callbackResult = callback;
            alertDialog = new NormalAlertDialog.Builder(mContext)
                    .setTitleVisible(false)
                    .setHeight(0.15f)
                    .setWidth(0.65f)
                    .setContentText(message)
                    .setContentTextSize(18)
                    .setContentTextColor(R.color.black_80)
                    .setSingleButtonText(confirm)
                    .setSingleButtonTextColor(R.color.black_80)
                    .setButtonTextSize(18)
                    .setSingleMode(true)
                    .setCanceledOnTouchOutside(false)
                    .setSingleListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (callbackResult != null) {
                                // The single button reports false, the same value as cancel in
                                // showConfirm.
                                callbackResult.selectResult(false);
                            }
                            if(isAutoClose){
                                alertDialog.dismiss();
                            }
                        }
                    })
                    .build();
        }else{
            // As in showConfirm, only the callback, message and button text change on reuse; the
            // single or two-button mode stays.
            callbackResult = callback;
            alertDialog.setMessage(message);
            alertDialog.setSingleBtnText(confirm);
        }

        alertDialog.show();
    }


    /**
     * This is dropped if called before the first show call, because the dialog does not exist yet;
     * set it after showing.
     */
    public void setOnShowListener(DialogInterface.OnShowListener listener){
        if(alertDialog!=null) {
            alertDialog.setOnShowListener(listener);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener){
        if(alertDialog!=null) {
            alertDialog.setOnDismissListener(listener);
        }
    }

    /**
     * 点击按钮后是否自动关闭，默认true，选择了不关闭的话，需要手动dismiss
     * @param autoClose
     */
    public void setAutoClose(Boolean autoClose) {
        isAutoClose = autoClose;
    }

    /**
     * 重新设置msg
     *
     * @param confirmMsg
     */

    public void setMessage(String confirmMsg) {
        if(alertDialog!=null) {
            alertDialog.setMessage(confirmMsg);
        }
    }

    //销毁
    public void dismiss() {
        if(alertDialog!=null) {
            alertDialog.dismiss();
        }
    }

    //是否已经实例化
    public boolean isCreated() {
        // Becomes true after the first show call of either kind and stays true, since dismiss does
        // not clear alertDialog.
        return alertDialog!=null;
    }

    /**
     * Forwarded only once the dialog exists, and the call is lost before that; the left and right
     * variants below behave the same way.
     */
    public void setEnable(boolean b){
        if(alertDialog!=null) {
            alertDialog.setEnable(b);
        }
    }

    public void setEnableLeft(boolean b){
        if(alertDialog!=null) {
            alertDialog.setEnableLeft(b);
        }
    }
    public void setEnableRight(boolean b){
        if(alertDialog!=null) {
            alertDialog.setEnableRight(b);
        }
    }
}
