/*
 * Looks up the views of an OrderTabAc screen, stores them in the activity's fields, and sends
 * clicks on the back icon and the four tab frames to the activity's single onClick method. unbind
 * reverses this by nulling those fields and detaching the listeners, and it may run only once per
 * binding. The binding's own fields keep the clickable views so that their listeners can still be
 * removed after the activity's fields are cleared.
 */
package com.brivavan.shopping.ui.account;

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

public class OrderTabAc_ViewBinding implements Unbinder {
  private OrderTabAc target;

  /**
   * Kept apart from target.ivBack because unbind nulls the target fields before it detaches
   * listeners.
   */
  private View ivBackView;

  private View flIndex1View;

  private View flIndex2View;

  private View flIndex3View;

  private View flIndex4View;

  @UiThread
  public OrderTabAc_ViewBinding(OrderTabAc target) {
    // Binds against the window's decor view, so the activity's layout must already be set, or
    // every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderTabAc_ViewBinding(final OrderTabAc target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message that findRequiredView throws
    // when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    // castView fails with a message naming the field if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops clicks that arrive too soon after one it has just handled,
    // which guards against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same handler, so onClick must tell them apart by the
        // id of v.
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_index1, "field 'tvIndex1'", TextView.class);
    // Divider lines are bound as plain View with no type check, so any widget type with that id is
    // accepted.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.fl_index1, "field 'flIndex1' and method 'onClick'");
    target.flIndex1 = Utils.castView(view, R.id.fl_index1, "field 'flIndex1'", FrameLayout.class);
    flIndex1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tvIndex2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.fl_index2, "field 'flIndex2' and method 'onClick'");
    target.flIndex2 = Utils.castView(view, R.id.fl_index2, "field 'flIndex2'", FrameLayout.class);
    flIndex2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIndex3 = Utils.findRequiredViewAsType(source, R.id.tv_index3, "field 'tvIndex3'", TextView.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.fl_index3, "field 'flIndex3' and method 'onClick'");
    target.flIndex3 = Utils.castView(view, R.id.fl_index3, "field 'flIndex3'", FrameLayout.class);
    flIndex3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvIndex4 = Utils.findRequiredViewAsType(source, R.id.tv_index4, "field 'tvIndex4'", TextView.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
    view = Utils.findRequiredView(source, R.id.fl_index4, "field 'flIndex4' and method 'onClick'");
    target.flIndex4 = Utils.castView(view, R.id.fl_index4, "field 'flIndex4'", FrameLayout.class);
    flIndex4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    // Views are looked up in layout order here, but a single missing id anywhere aborts the whole
    // constructor.
    target.myRootView = Utils.findRequiredViewAsType(source, R.id.my_root_view, "field 'myRootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderTabAc target = this.target;
    // A second unbind call throws here, before any field is touched, because target was already
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.tvIndex1 = null;
    target.line1 = null;
    target.flIndex1 = null;
    target.tvIndex2 = null;
    target.line2 = null;
    target.flIndex2 = null;
    target.tvIndex3 = null;
    target.line3 = null;
    target.flIndex3 = null;
    target.tvIndex4 = null;
    target.line4 = null;
    target.flIndex4 = null;
    target.llTab = null;
    target.fragmentContainer = null;
    target.myRootView = null;

    // Detaching listeners drops the anonymous click listeners, which hold a reference to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    flIndex1View.setOnClickListener(null);
    flIndex1View = null;
    flIndex2View.setOnClickListener(null);
    flIndex2View = null;
    flIndex3View.setOnClickListener(null);
    flIndex3View = null;
    flIndex4View.setOnClickListener(null);
    flIndex4View = null;
  }
}
