/*
 * Connects CustServiceFragment's view fields to its layout and routes taps on three views to
 * target.onViewClicked. The constructor looks up every view at once and records the clickable ones
 * in its own fields. unbind later clears the fragment's fields and detaches those listeners. Each
 * instance can be unbound only once.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class CustServiceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null to mark the bindings as cleared.
   */
  private CustServiceFragment target;

  /**
   * These three views are kept here because unbind must remove their listeners, and
   * question_change_tv has no field on the fragment.
   */
  private View callPhoneView;
  private View groupChatView;
  private View questionChangeView;

  @UiThread
  public CustServiceFragment_ViewBinding(final CustServiceFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type fails here, and the quoted description names the
    // field in the error.
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'imgBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.customerTitleTv = Utils.findRequiredViewAsType(source, R.id.customer_title_tv, "field 'customerTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_iphone_tv, "field 'callPhoneTv' and method 'onViewClicked'");
    target.callPhoneTv = Utils.castView(view, R.id.call_iphone_tv, "field 'callPhoneTv'", TextView.class);
    callPhoneView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap reaches onViewClicked
    // once. The listener captures target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_chat_tv, "field 'groupChatTv' and method 'onViewClicked'");
    target.groupChatTv = Utils.castView(view, R.id.group_chat_tv, "field 'groupChatTv'", TextView.class);
    groupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.questionRecyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler_view, "field 'questionRecyclerView'", RecyclerView.class);
    // Only a click handler is bound for this view, with no fragment field.
    view = Utils.findRequiredView(source, R.id.question_change_tv, "method 'onViewClicked'");
    questionChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustServiceFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.tvTitle = null;
    target.customerTitleTv = null;
    target.callPhoneTv = null;
    target.groupChatTv = null;
    target.questionRecyclerView = null;

    // Detaching the listeners drops their captured reference to the fragment.
    callPhoneView.setOnClickListener(null);
    callPhoneView = null;
    groupChatView.setOnClickListener(null);
    groupChatView = null;
    questionChangeView.setOnClickListener(null);
    questionChangeView = null;
  }
}
