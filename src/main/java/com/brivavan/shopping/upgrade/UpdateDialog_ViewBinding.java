/*
 * Binds UpdateDialog's view fields by looking up each layout id in a source view and casting it to
 * the declared widget type, and clears those fields on unbind.
 */
package com.brivavan.shopping.upgrade;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class UpdateDialog_ViewBinding implements Unbinder {
    private UpdateDialog target;

    /**
     * With no explicit source, the dialog window's decor view is searched for the ids.
     */
    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * findRequiredViewAsType throws if an id is missing or has the wrong widget type, so a layout
     * change that drops one of these ids fails at bind time.
     */
    @UiThread
    public UpdateDialog_ViewBinding(UpdateDialog target, View source) {
        this.target = target;

        target.updateButton = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'updateButton'", Button.class);
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelButton'", Button.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", RelativeLayout.class);
        target.buttonLayout = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'buttonLayout'", LinearLayout.class);
    }

    /**
     * Unbinding drops this binding's reference to the dialog before clearing the view fields.
     */
    @CallSuper
    @Override
    public void unbind() {
        UpdateDialog target = this.target;
        // A second unbind call fails here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // These views are set back to null, so the dialog's view fields must not be used after
        // unbind.
        target.updateButton = null;
        target.cancelButton = null;
        target.tvInfo = null;
        target.tvProgress = null;
        target.progressBar = null;
        target.progressLayout = null;
        target.buttonLayout = null;
    }
}
