/*
 * Binds the question title TextView of the adapter's row holder from the row view and clears it
 * again on unbind. unbind clears the target reference first, so a second call throws
 * IllegalStateException.
 */
package com.brivavan.shopping.ui.custService.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class CustServiceQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CustServiceQuestionAdapter.ViewHolder target;

  @UiThread
  public CustServiceQuestionAdapter$ViewHolder_ViewBinding(CustServiceQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The view is looked up by id and cast to TextView; a missing id or another view type fails at
    // once, with the quoted field name in the message.
    target.questionTitleTv = Utils.findRequiredViewAsType(source, R.id.question_title_tv, "field 'questionTitleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustServiceQuestionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.questionTitleTv = null;
  }
}
