/*
 * Connects the five views of one fan-list row to the fields of MyFansAdapter.ViewHolder. The
 * constructor looks up each view by id inside the row and stores it on the holder, and unbind sets
 * those fields back to null. Each binding can be unbound once; a second call throws.
 */
package com.brivavan.shopping.ui.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MyFansAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyFansAdapter.ViewHolder target;

  @UiThread
  public MyFansAdapter$ViewHolder_ViewBinding(MyFansAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup is required, so a missing id or a view of the wrong class fails here, while the
    // holder is built, rather than later during binding.
    target.fansCoverIv = Utils.findRequiredViewAsType(source, R.id.fans_cover_iv, "field 'fansCoverIv'", RoundedImageView.class);
    target.fansNameTv = Utils.findRequiredViewAsType(source, R.id.fans_name_tv, "field 'fansNameTv'", TextView.class);
    target.fansGrantTv = Utils.findRequiredViewAsType(source, R.id.fans_grant_tv, "field 'fansGrantTv'", TextView.class);
    target.fansMobileTv = Utils.findRequiredViewAsType(source, R.id.fans_mobile_tv, "field 'fansMobileTv'", TextView.class);
    target.fansAddTimeTv = Utils.findRequiredViewAsType(source, R.id.fans_add_time_tv, "field 'fansAddTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansAdapter.ViewHolder target = this.target;
    // Nulling target before clearing the fields is what makes a repeated unbind throw instead of
    // quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansCoverIv = null;
    target.fansNameTv = null;
    target.fansGrantTv = null;
    target.fansMobileTv = null;
    target.fansAddTimeTv = null;
  }
}
