/*
 * Binds the spec name label and the tag flow layout of one spec row to a
 * GoodsSpecAdapter.ViewHolder. The constructor requires both ids under the given view, and unbind
 * nulls both fields. A second unbind throws, because target is already null.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class GoodsSpecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GoodsSpecAdapter.ViewHolder target;

  @UiThread
  public GoodsSpecAdapter$ViewHolder_ViewBinding(GoodsSpecAdapter.ViewHolder target, View source) {
    // Kept so unbind can clear the holder's fields; unbind then sets it to null.
    this.target = target;

    target.specNameTv = Utils.findRequiredViewAsType(source, R.id.spec_name_tv, "field 'specNameTv'", TextView.class);
    target.flowLayoutSpec = Utils.findRequiredViewAsType(source, R.id.flow_layout_spec, "field 'flowLayoutSpec'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSpecAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call fails at the null check.
    this.target = null;

    target.specNameTv = null;
    target.flowLayoutSpec = null;
  }
}
