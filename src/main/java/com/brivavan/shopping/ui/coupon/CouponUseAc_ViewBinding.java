/*
 * Binds CouponUseAc's view fields and click handlers from a view tree, then clears them again. The
 * constructor looks up each id, casts the view to the field's type and stores it in the activity.
 * It also wires the back button and three tab frames to the activity's onClick through debouncing
 * listeners. It keeps its own references to those four views, so unbind can remove their listeners
 * after it nulls every activity field. The target is held until the first unbind, and any later
 * call throws.
 */
package com.brivavan.shopping.ui.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class CouponUseAc_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind; that null is how a repeated unbind is detected.
   */
  private CouponUseAc target;

  /**
   * Kept apart from target.ivBack and the other activity fields, so listeners can still be removed
   * after those fields are nulled.
   */
  private View ivBackView;
  private View flIndex1View;
  private View flIndex2View;
  private View flIndex3View;

  @UiThread
  public CouponUseAc_ViewBinding(CouponUseAc target) {
    // Uses the window's decor view as the root, so every id below is searched across the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponUseAc_ViewBinding(final CouponUseAc target, View source) {
    this.target = target;

    View view;
    // The string names the field and method that need this view; it is used in the error raised
    // when the id is not in the tree.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    // castView also checks that the found view is an ImageView before it is assigned.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener passes a click to doClick, then ignores further clicks until it
    // re-enables itself on the main thread, so fast repeated taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Line views are stored as plain View, so they are looked up without a type cast.
    target.headBottomLine = Utils.findRequiredView(source, R.id.head_bottom_line, "field 'headBottomLine'");
    target.tvIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_index1, "field 'tvIndex1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.fl_index1, "field 'flIndex1' and method 'onClick'");
    target.flIndex1 = Utils.castView(view, R.id.fl_index1, "field 'flIndex1'", FrameLayout.class);
    flIndex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tvIndex2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.fl_index2, "field 'flIndex2' and method 'onClick'");
    target.flIndex2 = Utils.castView(view, R.id.fl_index2, "field 'flIndex2'", FrameLayout.class);
    flIndex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvIndex3 = Utils.findRequiredViewAsType(source, R.id.tv_index3, "field 'tvIndex3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.fl_index3, "field 'flIndex3' and method 'onClick'");
    target.flIndex3 = Utils.castView(view, R.id.fl_index3, "field 'flIndex3'", FrameLayout.class);
    flIndex3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.myRootView = Utils.findRequiredViewAsType(source, R.id.my_root_view, "field 'myRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponUseAc target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.headBottomLine = null;
    target.tvIndex1 = null;
    target.line1 = null;
    target.flIndex1 = null;
    target.tvIndex2 = null;
    target.line2 = null;
    target.flIndex2 = null;
    target.tvIndex3 = null;
    target.line3 = null;
    target.flIndex3 = null;
    target.llTab = null;
    target.fragmentContainer = null;
    target.myRootView = null;

    // Listeners are removed through the saved views, because the matching activity fields are
    // already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flIndex1View.setOnClickListener(null);
    flIndex1View = null;
    flIndex2View.setOnClickListener(null);
    flIndex2View = null;
    flIndex3View.setOnClickListener(null);
    flIndex3View = null;
  }
}
