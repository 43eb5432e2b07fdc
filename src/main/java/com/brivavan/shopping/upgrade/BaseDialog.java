/*
 * A base dialog that hides the title bar, inflates the layout the subclass names, sets it as
 * content and binds its views with ButterKnife, all inside the constructor. Because this happens
 * while the superclass is still being built, subclasses get bound views as soon as their own
 * constructor body starts.
 */
package com.brivavan.shopping.upgrade;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;

public abstract class BaseDialog extends Dialog {

    protected Context mContext;
    protected View mRootView;

    protected boolean cancel = false;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    /**
     * A theme of 0 lets the platform Dialog pick its default theme. getLayoutId runs here, before
     * any subclass field initializers, so an override must not read instance fields.
     */
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A layout id of 0 means no layout, so construction fails with a RuntimeException instead
        // of showing an empty dialog.
        if (getLayoutId() == 0) {
            throw new RuntimeException("找不到Layout资源,Fragment初始化失败!");
        } else {
            this.mRootView = LayoutInflater.from(context).inflate(
                    this.getLayoutId(), null);
            setContentView(mRootView);
            ButterKnife.bind(this, mRootView);
        }

    }

    /**
     * Must return a constant layout resource, because it is called from this constructor.
     */
    protected abstract int getLayoutId();

    public void setCanceledOnTouchOutside(boolean cancel) {

        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
