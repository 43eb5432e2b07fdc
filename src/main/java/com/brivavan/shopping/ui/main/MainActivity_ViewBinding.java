/*
 * Connects MainActivity to its layout. The constructors look up the eight tab icons and labels by
 * id and cast them into the activity's fields. They also route clicks on the four tab rows to
 * target.onClick through DebouncingOnClickListener. unbind undoes this by clearing the fields and
 * the row listeners, and it may be called only once. Views are found with the required lookups, so
 * a missing id or a wrong view type fails during binding instead of leaving a null field.
 */
package com.brivavan.shopping.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private MainActivity target;

    /**
     * The four tab rows are kept so unbind can remove their click listeners.
     */
    private View llTab1View;
    private View llTab2View;
    private View llTab3View;
    private View llTab4View;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, the window's decor view is searched, which holds the
        // activity's whole content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error thrown when the id is missing or the view
        // is not an ImageView.
        target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.ivTab3 = Utils.findRequiredViewAsType(source, R.id.iv_tab3, "field 'ivTab3'", ImageView.class);
        target.tvTab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tvTab3'", TextView.class);
        target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
        target.tvTab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tvTab4'", TextView.class);
        llTab1View = Utils.findRequiredView(source, R.id.ll_tab1, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // with the first one, so a rapid double tap calls onClick once.
        llTab1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llTab2View = Utils.findRequiredView(source, R.id.ll_tab2, "method 'onClick'");
        llTab2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llTab3View = Utils.findRequiredView(source, R.id.ll_tab3, "method 'onClick'");
        llTab3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        llTab4View = Utils.findRequiredView(source, R.id.ll_tab4, "method 'onClick'");
        llTab4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTab1 = null;
        target.tvTab1 = null;
        target.ivTab2 = null;
        target.tvTab2 = null;
        target.ivTab3 = null;
        target.tvTab3 = null;
        target.ivTab4 = null;
        target.tvTab4 = null;

        // Removing the listeners stops the rows from keeping a reference to the activity through
        // the anonymous classes that capture target.
        llTab1View.setOnClickListener(null);
        llTab1View = null;
        llTab2View.setOnClickListener(null);
        llTab2View = null;
        llTab3View.setOnClickListener(null);
        llTab3View = null;
        llTab4View.setOnClickListener(null);
        llTab4View = null;
    }
}
