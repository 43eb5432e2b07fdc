/*
 * Shows an app-update prompt filled from an UpdateVersionDataBean, using settings collected by the
 * Builder. BaseDialog inflates and binds the views first, and then this constructor fills in the
 * text and wires the two buttons. Pressing update checks the storage permission. If the permission
 * is granted, it swaps the buttons for a progress bar and starts an InstallUtils download, whose
 * callback updates the bar, dismisses the dialog on completion or brings the buttons back on
 * failure.
 */
package com.brivavan.shopping.upgrade;

import android.app.Activity;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brivavan.shopping.R;
import com.brivavan.shopping.common.ConstantConfig;

public class UpdateDialog extends BaseDialog {
    private String TAG = "InstallUtils";

    /**
     * Passes theme 0, so the Dialog uses its default theme.
     */
    private UpdateDialog(Builder builder) {
        this(builder, 0);
    }

    /**
     * Views are already bound by the BaseDialog constructor, so the buttons can be used below.
     * builder.updateVersionDataBean must be set, because it is dereferenced without a check.
     */
    private UpdateDialog(Builder builder, int theme) {
        super(builder.mContext, theme);
        mActivity = builder.mContext;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        onUpdateClickListener = builder.onUpdateClickListener;
        onCancelUpdateListener = builder.onCancelUpdateListener;
        updateVersionDataBean = builder.updateVersionDataBean;
        newVersion = updateVersionDataBean.getVersion();
        slogan = updateVersionDataBean.getSlogan();
        updateLog = updateVersionDataBean.getContent();
        apkUrl = updateVersionDataBean.getUrl();
        // Only an is_force of exactly 1 removes the cancel button. Back-press or outside-touch
        // cancelling still follows the Builder flags.
        if (updateVersionDataBean.getIs_force() == 1) {
            cancelButton.setVisibility(View.GONE);
        }
        // A null or empty log keeps the layout's default text. The scrolling movement lets a long
        // log scroll inside the TextView.
        if(!TextUtils.isEmpty(updateLog)){
            tvInfo.setText(updateLog);
            tvInfo.setMovementMethod(ScrollingMovementMethod.getInstance());
        }
        // checkInstall runs before the listener, so the listener fires whether or not the
        // permission was granted and the download started.
        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkInstall();
                if (onUpdateClickListener != null) {
                    onUpdateClickListener.onClick(UpdateDialog.this, updateVersionDataBean);
                }
            }
        });
        // The cancel listener is notified before the dialog is dismissed.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCancelUpdateListener != null) {
                    onCancelUpdateListener.onCancel();
                }
                dismiss();
            }
        });


    }

    private boolean forceUpdate = false;

    /**
     * Collects the settings for the dialog. Cancelable and canceled-on-touch-outside both default
     * to true, and a theme left at 0 picks the one-argument constructor.
     */
    public static class Builder {
        int mTheme;
        Activity mContext;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        /**
         * 用户点击更新回调
         */
        UpdateDialog.OnUpdateClickListener onUpdateClickListener;
        /**
         * 用户点击取消回调
         */
        UpdateDialog.OnCancelUpdateListener onCancelUpdateListener;
        UpdateVersionDataBean updateVersionDataBean;

        public Builder(Activity context) {
            this.mContext = context;
        }

        public UpdateDialog.Builder setTheme(int theme) {
            this.mTheme = theme;
            return this;
        }


        public UpdateDialog.Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public UpdateDialog.Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public UpdateDialog.Builder setupdateClickListener(UpdateDialog.OnUpdateClickListener onUpdateClickListener) {
            this.onUpdateClickListener = onUpdateClickListener;
            return this;
        }

        public UpdateDialog.Builder setCancelUpdateListener(UpdateDialog.OnCancelUpdateListener onCancelUpdateListener) {
            this.onCancelUpdateListener = onCancelUpdateListener;
            return this;
        }

        public UpdateDialog.Builder setUpdateVersionDataBean(UpdateVersionDataBean updateVersionDataBean) {
            this.updateVersionDataBean = updateVersionDataBean;
            return this;
        }

        /**
         * Example: setTheme(0) or no setTheme call gives UpdateDialog(this), and any other value
         * is passed on as the dialog theme.
         */
        public UpdateDialog build() {
            if (this.mTheme == 0) {
                return new UpdateDialog(this);
            } else {
                return new UpdateDialog(this, mTheme);
            }
        }

    }

    /**
     * ButterKnife fills these fields during the super constructor. Giving any of them an
     * initializer would overwrite the bound view with that value once super returns.
     */
    @BindView(R.id.btn_update)
    Button updateButton;
    @BindView(R.id.btn_cancel)
    Button cancelButton;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_progress)
    public TextView tvProgress;
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.progress_layout)
    RelativeLayout progressLayout;
    @BindView(R.id.layout_button)
    LinearLayout buttonLayout;
    private Activity mActivity;
    private UpdateVersionDataBean updateVersionDataBean;
    private String newVersion;//版本号
    private String slogan;//口号
    private String updateLog;//更新内容
    private String apkUrl;//下载地址
    private int minfouceUpdate;//设置是否强制更新
    private String targetSize;
    private String updateData;
    private OnUpdateClickListener onUpdateClickListener;//点击更新回调
    private OnCancelUpdateListener onCancelUpdateListener;//点击取消回调
    /**
     * Field initializers run after super returns but before the constructor body, so this callback
     * exists before either button can be clicked.
     */
    private InstallUtils.DownloadCallBack downloadCallBack = new InstallUtils.DownloadCallBack() {
        @Override
        public void onLoading(long total, long current) {
            // The total > 0 guard avoids dividing by zero. Example: total 2000, current 500 gives
            // 500*100/2000 = 25, shown as "25%". The percentage is computed in long before it is
            // turned into text.
            if (total > 0) {
                progressBar.setMax((int) total);
                progressBar.setProgress((int) current);
                tvProgress.setText(current * 100 / total + "%");
            }
        }

        @Override
        public void onComplete(String path) {
            // Completion only closes the dialog. Nothing in this callback uses the path.
            dismiss();
        }

        @Override
        public void onFail(Exception e) {
            // Failure brings the buttons back so the user can retry or cancel. tvInfo keeps the
            // downloading message set by showProgress.
            hideProgress();
        }
    };
    private String apkDownloadPath;//apk 路径

    @Override
    protected int getLayoutId() {
        // This is a constant resource, so it is fine to return it during the BaseDialog
        // constructor.
        return R.layout.dialog_update_progress;
    }

    /**
     * 显示进度条
     */
    public void showProgress() {
        // This replaces the update log with a warning not to leave while the file downloads.
        tvInfo.setText("安装包下载中，请勿退出!");
        buttonLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏进度条
     */
    private void hideProgress() {
        buttonLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * The download starts only when the storage read permission is already granted. Otherwise the
     * permission is requested and nothing is downloaded on this click.
     */
    private void checkInstall() {
        boolean granted = PermissionUtils.isGrantSDCardReadPermission(mActivity);
        if (granted) {
            showProgress();
            InstallUtils.with(getContext())
                    //下载地址
                    .setApkUrl(apkUrl)
                    //下载保存的文件路径
                    .setApkPath(ConstantConfig.APK_SAVE_PATH)
                    //下载回调
                    .setCallBack(downloadCallBack)
                    //开始下载
                    .startDownload();
        } else {
            // Request code 100 comes back to the host activity's permission-result handling, not
            // to this dialog.
            PermissionUtils.requestSDCardReadPermission(mActivity, 100);
        }
    }

    /**
     * The listener receives the dialog and the version data, so a caller can use both after the
     * download has been started.
     */
    public interface OnUpdateClickListener {
        void onClick(UpdateDialog dialog, UpdateVersionDataBean updateVersionDataBean);
    }

    public interface OnCancelUpdateListener {
        void onCancel();
    }
}
