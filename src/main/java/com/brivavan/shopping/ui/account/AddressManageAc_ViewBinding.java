/*
 * Connects AddressManageAc to its layout. The constructor looks up the title, list and refresh
 * views and stores them in the activity's fields. It also routes clicks on the back and
 * add-address views to the activity's onClick, and unbind undoes all of this. The two click views
 * are kept in fields so that unbind can remove their listeners.
 */
package com.brivavan.shopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;
import com.brivavan.shopping.R;

public class AddressManageAc_ViewBinding implements Unbinder {
  private AddressManageAc target;

  private View ivBackView;
  private View tvAddAddressView;

  @UiThread
  public AddressManageAc_ViewBinding(AddressManageAc target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManageAc_ViewBinding(final AddressManageAc target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.xRefreshview = Utils.findRequiredViewAsType(source, R.id.x_refreshview, "field 'xRefreshview'", XRefreshView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onClick'");
    tvAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManageAc target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.xRefreshview = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAddAddressView.setOnClickListener(null);
    tvAddAddressView = null;
  }
}
