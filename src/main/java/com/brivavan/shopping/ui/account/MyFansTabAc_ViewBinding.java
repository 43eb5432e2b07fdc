/*
 * Binds the MyFansTabAc layout's views to that activity's fields, sends clicks on the back icon
 * and the two tab frames to its onClick, and undoes both in unbind. The constructor looks up each
 * id under a source view, casts the view to the field's type and stores it on the target. The
 * three clickable views are also kept here, because unbind nulls the target's fields before it
 * detaches their listeners. Binding must happen after the layout is set, and unbind may run only
 * once.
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

public class MyFansTabAc_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private MyFansTabAc target;

  /**
   * Kept apart from target.ivBack so unbind can still reach this view and remove its click
   * listener after the target's fields are nulled.
   */
  private View backView;

  private View index1View;

  private View index2View;

  @UiThread
  public MyFansTabAc_ViewBinding(MyFansTabAc target) {
    // Searches the whole activity window, so every bound id must already be present in the content
    // view when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansTabAc_ViewBinding(final MyFansTabAc target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field if the id is
    // absent, and castView throws likewise if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view to doClick.
    // All three clickable views share the target's single onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvIndex1 = Utils.findRequiredViewAsType(source, R.id.tv_index1, "field 'tvIndex1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.fl_index1, "field 'flIndex1' and method 'onClick'");
    target.flIndex1 = Utils.castView(view, R.id.fl_index1, "field 'flIndex1'", FrameLayout.class);
    index1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIndex2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tvIndex2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    view = Utils.findRequiredView(source, R.id.fl_index2, "field 'flIndex2' and method 'onClick'");
    target.flIndex2 = Utils.castView(view, R.id.fl_index2, "field 'flIndex2'", FrameLayout.class);
    index2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.myRootView = Utils.findRequiredViewAsType(source, R.id.my_root_view, "field 'myRootView'", LinearLayout.class);
    target.myFansTv = Utils.findRequiredViewAsType(source, R.id.my_fans_tv, "field 'myFansTv'", TextView.class);
    target.todayNewAddFansTv = Utils.findRequiredViewAsType(source, R.id.today_new_add_fans_tv, "field 'todayNewAddFansTv'", TextView.class);
    target.yestodayNewAddFansTv = Utils.findRequiredViewAsType(source, R.id.yestoday_new_add_fans_tv, "field 'yestodayNewAddFansTv'", TextView.class);
    target.haveGrantFansTv = Utils.findRequiredViewAsType(source, R.id.have_grant_fans_tv, "field 'haveGrantFansTv'", TextView.class);
    target.notGrantFansTv = Utils.findRequiredViewAsType(source, R.id.not_grant_fans_tv, "field 'notGrantFansTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansTabAc target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching released
    // views.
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
    target.llTab = null;
    target.fragmentContainer = null;
    target.myRootView = null;
    target.myFansTv = null;
    target.todayNewAddFansTv = null;
    target.yestodayNewAddFansTv = null;
    target.haveGrantFansTv = null;
    target.notGrantFansTv = null;

    // Removing the listeners stops these views from holding the anonymous classes, which capture
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    index1View.setOnClickListener(null);
    index1View = null;
    index2View.setOnClickListener(null);
    index2View = null;
  }
}
