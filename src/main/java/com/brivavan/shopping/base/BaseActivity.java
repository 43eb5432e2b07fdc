/*
 * Base for the app's activities, run as a template. onCreate may set the layout from
 * setContentViewId and bind its views, then records the activity in the application's AppManager
 * and calls init. onResume marks the activity as current, and onDestroy signals destroyed, closes
 * the loading dialog, unbinds the views and deregisters the activity. The loading dialog and the
 * content/error/empty swapper are each built on first use and then reused for the activity's
 * lifetime.
 */
package com.brivavan.shopping.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.ui.widget.loading.LoadingDialog;
import com.brivavan.shopping.utils.UiUtils;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subjects.PublishSubject;

public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    protected BaseActivity mActivity;
    protected CustomApplication mApplication;
    /** Fires once in onDestroy; RxUtils.bindToLifecycle ends streams with it. */
    public final PublishSubject<Void> destroyed = PublishSubject.create();
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private StateViews stateViews;

    protected abstract int setContentViewId();

    protected abstract void init();

    protected abstract boolean isContaineFragment();

    /**
     * Return false to skip both setContentView and view binding; unbinder then stays null, which
     * onDestroy checks before unbinding.
     */
    protected boolean isNeedSetContentView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isNeedSetContentView()) {
            setContentView(setContentViewId());
            unbinder = ButterKnife.bind(this);
        }
        mActivity = this;
        mApplication = CustomApplication.getInstance();
        mApplication.getAppManager().addActivity(this);
        // Runs last, so subclasses can use bound views and mApplication inside init.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so the manager's current activity is whichever BaseActivity came to
        // the front last.
        mApplication.getAppManager().setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emitted before the views are unbound, so streams tied to this activity end while their
        // views are still bound.
        destroyed.onNext(null);
        dismissLoadingDialog();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Deregistered last; AppManager also clears its current activity when it is this one.
        mApplication.getAppManager().removeActivity(this);
    }

    public void showLoadingDialog(String text) {
        // One dialog per activity, reused by every later call.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog();
        }
        loadingDialog.show(this, text, false);
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.close();
        }
    }

    protected void toast(String msg) {
        UiUtils.showToastShort(msg);
    }

    /** For permissions denied for good: explains them and offers the app's settings page. */
    protected void showSettingDialog(final Context context, List<String> permissions) {
        // Back and outside touches cannot close it; only the settings button, which opens the
        // app's permission settings page, or the cancel button does. Permission names are turned
        // into readable text and listed one per line.
        new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle("提示")
                .setMessage("请在设置中开启以下权限：\n" + TextUtils.join("\n", Permission.transformText(context, permissions)))
                .setPositiveButton("去设置", (dialog, which) -> AndPermission.permissionSetting(context).start())
                .setNegativeButton("取消", null)
                .show();
    }

    public void setXRefreshview(Context context, XRefreshView xRefreshView) {
        xRefreshView.setPullRefreshEnable(true);
    }

    public void showContentView(View view) {
        states().showContent(view);
    }

    public void showErrorView(View view) {
        states().showError(view);
    }

    public void showEmptyView(View view) {
        states().showEmpty(view, getEmptyWranText());
    }

    private StateViews states() {
        if (stateViews == null) {
            // Built on first use; the error view's reload button calls onClickReload.
            stateViews = new StateViews(getLayoutInflater(), this::onClickReload);
        }
        return stateViews;
    }

    protected void onClickReload() {
    }

    /**
     * Override to change the empty-state text; defaults to the no_data string.
     */
    protected String getEmptyWranText() {
        return getString(R.string.no_data);
    }
}
