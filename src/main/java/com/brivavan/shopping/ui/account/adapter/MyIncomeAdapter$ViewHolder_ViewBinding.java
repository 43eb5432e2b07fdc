/*
 * Connects the state, amount and time text views of one income row to MyIncomeAdapter.ViewHolder.
 * The constructor finds each view by id and stores it, and unbind nulls the fields. A second
 * unbind call throws IllegalStateException.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class MyIncomeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyIncomeAdapter.ViewHolder target;

  @UiThread
  public MyIncomeAdapter$ViewHolder_ViewBinding(MyIncomeAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a non-TextView at that id throws here, when the holder is created.
    target.incomeStateTv = Utils.findRequiredViewAsType(source, R.id.income_state_tv, "field 'incomeStateTv'", TextView.class);
    target.incomeMoneyTv = Utils.findRequiredViewAsType(source, R.id.income_money_tv, "field 'incomeMoneyTv'", TextView.class);
    target.incomeTimeTv = Utils.findRequiredViewAsType(source, R.id.income_time_tv, "field 'incomeTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.incomeStateTv = null;
    target.incomeMoneyTv = null;
    target.incomeTimeTv = null;
  }
}
