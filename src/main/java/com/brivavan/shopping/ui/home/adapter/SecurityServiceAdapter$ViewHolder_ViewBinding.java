/*
 * Looks up the title text, info text and gap view of a security-service row inside a source view
 * and stores them in a SecurityServiceAdapter.ViewHolder. unbind clears them again, and a second
 * unbind throws.
 */
package com.brivavan.shopping.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class SecurityServiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SecurityServiceAdapter.ViewHolder target;

  @UiThread
  public SecurityServiceAdapter$ViewHolder_ViewBinding(SecurityServiceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.servicesTitleTv = Utils.findRequiredViewAsType(source, R.id.services_title_tv, "field 'servicesTitleTv'", TextView.class);
    target.servicesInfoTv = Utils.findRequiredViewAsType(source, R.id.services_info_tv, "field 'servicesInfoTv'", TextView.class);
    // The gap is fetched with findRequiredView rather than the typed lookup, since its field is a
    // plain View.
    target.servicesGap = Utils.findRequiredView(source, R.id.service_gap, "field 'servicesGap'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityServiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.servicesTitleTv = null;
    target.servicesInfoTv = null;
    target.servicesGap = null;
  }
}
