/*
 * Binds the three share-dialog views into a ShareChannelDialogHelper.ViewHolder by id and clears
 * them again on unbind. The constructor fails through findRequiredViewAsType when a view is
 * missing or of another type, naming the field in the message, and unbind throws when called a
 * second time because target is already null.
 */
package com.brivavan.shopping.ui.helper.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;

public class ShareChannelDialogHelper$ViewHolder_ViewBinding implements Unbinder {
   private ShareChannelDialogHelper.ViewHolder target;

   @UiThread
   public ShareChannelDialogHelper$ViewHolder_ViewBinding(ShareChannelDialogHelper.ViewHolder target, View source) {
      this.target = target;
      target.llShareWechat = Utils.findRequiredViewAsType(source, R.id.ll_share_wechat, "field 'llShareWechat'", LinearLayout.class);
      target.llShareCircle = Utils.findRequiredViewAsType(source, R.id.ll_share_circle, "field 'llShareCircle'", LinearLayout.class);
      target.tvCancleShare = Utils.findRequiredViewAsType(source, R.id.tv_cancle_share, "field 'tvCancleShare'", TextView.class);
   }

   @CallSuper
   public void unbind() {
      // The local copy lets the target field be cleared first while the view fields are still
      // reachable through it.
      ShareChannelDialogHelper.ViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.llShareWechat = null;
         target.llShareCircle = null;
         target.tvCancleShare = null;
      }
   }
}
