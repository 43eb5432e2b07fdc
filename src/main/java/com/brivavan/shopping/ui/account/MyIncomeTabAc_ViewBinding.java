/*
 * Attaches the MyIncomeTabAc layout to that activity. Each id is found under the source view,
 * checked against the field's type and assigned. Four views get click listeners that forward to
 * the activity's onClick: the back icon, both tab frames and the withdraw text. These four views
 * are also held in this object's own fields, so unbind can clear the activity's view fields first
 * and still detach the listeners afterwards. unbind may be called once; a second call throws.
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

public class MyIncomeTabAc_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings are already cleared.
   */
  private MyIncomeTabAc target;

  private View backView;

  private View index1View;

  private View index2View;

  /**
   * Like backView, index1View and index2View, keeps the withdraw text reachable for listener
   * removal after target.doWithdrawTv is cleared.
   */
  private View withdrawView;

  @UiThread
  public MyIncomeTabAc_ViewBinding(MyIncomeTabAc target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeTabAc_ViewBinding(final MyIncomeTabAc target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field and, where present, the handler. It appears in the exception
    // thrown when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    backView = view;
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
    // do_withdraw_tv is both a field and a click source, so like the back icon it goes through
    // findRequiredView and castView instead of findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.do_withdraw_tv, "field 'doWithdrawTv' and method 'onClick'");
    target.doWithdrawTv = Utils.castView(view, R.id.do_withdraw_tv, "field 'doWithdrawTv'", TextView.class);
    withdrawView = view;
    // All four listeners call the same onClick, which chooses the action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.myIncomeTv = Utils.findRequiredViewAsType(source, R.id.my_income_tv, "field 'myIncomeTv'", TextView.class);
    target.todayNewAddRewardTv = Utils.findRequiredViewAsType(source, R.id.today_new_add_reward_tv, "field 'todayNewAddRewardTv'", TextView.class);
    target.yestodayNewAddRewardTv = Utils.findRequiredViewAsType(source, R.id.yestoday_new_add_reward_tv, "field 'yestodayNewAddRewardTv'", TextView.class);
    target.thisMonthAddRewardTv = Utils.findRequiredViewAsType(source, R.id.this_month_add_reward_tv, "field 'thisMonthAddRewardTv'", TextView.class);
    target.lastMonthAddRewardTv = Utils.findRequiredViewAsType(source, R.id.last_month_add_reward_tv, "field 'lastMonthAddRewardTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeTabAc target = this.target;
    // target is read and cleared before anything else, so a repeated call stops here.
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
    target.doWithdrawTv = null;
    target.myIncomeTv = null;
    target.todayNewAddRewardTv = null;
    target.yestodayNewAddRewardTv = null;
    target.thisMonthAddRewardTv = null;
    target.lastMonthAddRewardTv = null;

    // Detaching the listeners drops the views' hold on the activity through the captured target.
    backView.setOnClickListener(null);
    backView = null;
    index1View.setOnClickListener(null);
    index1View = null;
    index2View.setOnClickListener(null);
    index2View = null;
    withdrawView.setOnClickListener(null);
    withdrawView = null;
  }
}
