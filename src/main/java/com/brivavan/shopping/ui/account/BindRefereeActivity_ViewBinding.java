/*
 * Connects BindRefereeActivity to its layout. The title and invite-code input are looked up into
 * the activity's fields, and clicks on back and save go to onClick through a debouncing listener.
 * unbind clears those fields and listeners.
 */
package com.brivavan.shopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class BindRefereeActivity_ViewBinding implements Unbinder {
  private BindRefereeActivity target;

  private View ivBackView;
  private View tvSaveView;

  @UiThread
  public BindRefereeActivity_ViewBinding(BindRefereeActivity target) {
    // Searches the whole decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindRefereeActivity_ViewBinding(final BindRefereeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    // Kept so that unbind can detach the listener; with debouncing, a fast double tap on save
    // sends one request.
    tvSaveView = view;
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
    BindRefereeActivity target = this.target;
    // Throws on a second call; target is nulled before the fields, so a repeated call cannot reach
    // the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etNickName = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
