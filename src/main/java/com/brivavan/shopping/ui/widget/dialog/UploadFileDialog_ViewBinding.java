/*
 * Connects the dialog's two option views to its onClickView method, finding each by id and giving
 * it a debouncing click listener so rapid repeat taps are dropped. The two-argument constructor
 * does the work. The one-argument form searches from the dialog's window decor view. unbind
 * detaches both listeners and drops every reference, and it may run only once.
 */
package com.brivavan.shopping.ui.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class UploadFileDialog_ViewBinding implements Unbinder {
  private UploadFileDialog target;

  private View dialogVideoTv;

  private View dialogFileTv;

  @UiThread
  public UploadFileDialog_ViewBinding(UploadFileDialog target) {
    // The decor view contains the option views only after the dialog has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadFileDialog_ViewBinding(final UploadFileDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, naming the method that needs it.
    view = Utils.findRequiredView(source, R.id.dialog_video_tv, "method 'onClickView'");
    dialogVideoTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_file_tv, "method 'onClickView'");
    dialogFileTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dialogVideoTv.setOnClickListener(null);
    dialogVideoTv = null;
    dialogFileTv.setOnClickListener(null);
    dialogFileTv = null;
  }
}
