/*
 * Shows a small centered dialog offering two choices, video or file, and reports the picked one as
 * an integer code to one registered listener. Both public constructors inflate the layout and bind
 * clicks through ButterKnife, whose binding routes both option views to onClickView. Clicks made
 * while no listener is set are ignored, and picking an option does not dismiss the dialog, so
 * closing it is left to the caller.
 */
package com.brivavan.shopping.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivavan.shopping.R;

public class UploadFileDialog extends Dialog {
    private Context mContext;
    private int maxCount;

    private OnSelectItemListener mListener;



    public UploadFileDialog(@NonNull Context context) {
        // Uses the NormalDialogStyle1 theme when the caller gives none.
        this(context, com.brivavan.shopping.R.style.NormalDialogStyle1);
    }

    public UploadFileDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        maxCount = maxCount;
        // Runs after super has created the window, since initView reads and changes the window's
        // attributes.
        initView(context);
    }

    protected UploadFileDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    private void initView(Context context){
        this.mContext = context;
        setContentView(R.layout.dialog_upload_file);
        // Must follow setContentView, because the binding looks the option views up in the
        // window's decor view.
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Wrap-content size on both axes with center gravity keeps the dialog as small as its
        // contents, in the middle of the screen.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        // The back key and a tap outside both close the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    // 0 = video, 1 = file
    @OnClick({R.id.dialog_video_tv,R.id.dialog_file_tv})
    public void onClickView(View view){
        switch (view.getId()) {
            case R.id.dialog_video_tv:
                if (mListener != null) {
                    mListener.onSelectType(0);
                }
                break;
            case R.id.dialog_file_tv:
                if (mListener != null) {
                    mListener.onSelectType(1);
                }
                break;
        }
    }



    public void setOnSelectItemListener(OnSelectItemListener listener){
        // Only one listener is held; a later call replaces the earlier one, and null stops all
        // reporting.
        this.mListener = listener;
    }

    public interface OnSelectItemListener{
        void onSelectType(int type);
    }

}
