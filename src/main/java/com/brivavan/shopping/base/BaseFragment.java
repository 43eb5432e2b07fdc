/*
 * Fragment counterpart of BaseActivity. onCreateView inflates setContentViewId, takes the host
 * activity and the application, binds views and calls init. The loading dialog and refresh setup
 * are delegated to the host. The state swapper belongs to the current view and is dropped along
 * with it.
 */
package com.brivavan.shopping.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import rx.subjects.PublishSubject;

public abstract class BaseFragment extends Fragment {
    protected BaseActivity mActivity;
    protected CustomApplication mApplication;
    /** Fires when the view is destroyed; RxUtils.bindToLifecycle ends streams with it. */
    public final PublishSubject<Void> destroyed = PublishSubject.create();
    private Unbinder unbinder;
    private StateViews stateViews;

    protected abstract int setContentViewId();

    protected abstract void init();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setContentViewId(), container, false);
        // The host must be a BaseActivity; this cast makes that a precondition of every fragment
        // built on this class.
        mActivity = (BaseActivity) getActivity();
        mApplication = CustomApplication.getInstance();
        unbinder = ButterKnife.bind(this, view);
        // Called after binding, so init can use the bound views and mApplication.
        init();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Signals before unbinding, so tied streams stop while the views are still bound.
        destroyed.onNext(null);
        unbinder.unbind();
        // The cached error and empty views belonged to the old view, so a recreated view gets
        // fresh ones.
        stateViews = null;
    }

    public void showLoadingDialog(String text) {
        // Uses the host's single dialog, which is shared with the activity itself.
        mActivity.showLoadingDialog(text);
    }

    public void dismissLoadingDialog() {
        mActivity.dismissLoadingDialog();
    }

    public void setXRefreshview(Context context, XRefreshView xRefreshView) {
        mActivity.setXRefreshview(context, xRefreshView);
    }

    public void showContentView(View view) {
        states().showContent(view);
    }

    public void showErrorView(View view) {
        states().showError(view);
    }

    public void showEmptyView(View view) {
        // Always the no_data string; unlike the activity, this class has no hook to override the
        // text.
        states().showEmpty(view, getString(R.string.no_data));
    }

    private StateViews states() {
        if (stateViews == null) {
            stateViews = new StateViews(getLayoutInflater(), this::onClickReload);
        }
        return stateViews;
    }

    protected void onClickReload() {
    }
}
