/*
 * Binds the number and text views of one rule row to a BuyRuleAdapter.ViewHolderRule. The
 * constructor takes the row's item view and requires both ids to be present. unbind nulls both
 * fields and throws if called a second time.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class BuyRuleAdapter$ViewHolderRule_ViewBinding implements Unbinder {
  private BuyRuleAdapter.ViewHolderRule target;

  @UiThread
  public BuyRuleAdapter$ViewHolderRule_ViewBinding(BuyRuleAdapter.ViewHolderRule target,
      View source) {
    // Stored so unbind can reach the holder's fields; unbind sets it back to null.
    this.target = target;

    target.sourceNumTv = Utils.findRequiredViewAsType(source, R.id.source_num_tv, "field 'sourceNumTv'", TextView.class);
    target.sourceItemTv = Utils.findRequiredViewAsType(source, R.id.source_item_tv, "field 'sourceItemTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRuleAdapter.ViewHolderRule target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind fails at the null check above.
    this.target = null;

    target.sourceNumTv = null;
    target.sourceItemTv = null;
  }
}
