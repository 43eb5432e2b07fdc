/*
 * Binds the fragment's list and refresh view fields by id from the inflated layout, failing when a
 * view is absent or of another type. unbind releases both fields so the fragment stops referencing
 * the views.
 */
package com.brivavan.shopping.ui.account.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;

public class FragMyIncome_ViewBinding implements Unbinder {
  private FragMyIncome target;

  @UiThread
  public FragMyIncome_ViewBinding(FragMyIncome target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshview'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragMyIncome target = this.target;
    // Because target is cleared right after this check, calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.xRefreshview = null;
  }
}
