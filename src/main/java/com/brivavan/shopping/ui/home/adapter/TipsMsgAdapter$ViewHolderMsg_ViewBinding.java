/*
 * Looks up the message text view and root layout of a tip row in a source view and stores them in
 * a TipsMsgAdapter.ViewHolderMsg. unbind nulls both fields and drops the holder, so a second call
 * throws IllegalStateException.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class TipsMsgAdapter$ViewHolderMsg_ViewBinding implements Unbinder {
  private TipsMsgAdapter.ViewHolderMsg target;

  @UiThread
  public TipsMsgAdapter$ViewHolderMsg_ViewBinding(TipsMsgAdapter.ViewHolderMsg target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the source view or the view is not of the
    // requested class.
    target.liveMsgTv = Utils.findRequiredViewAsType(source, R.id.live_msg_tv, "field 'liveMsgTv'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TipsMsgAdapter.ViewHolderMsg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liveMsgTv = null;
    target.rootView = null;
  }
}
