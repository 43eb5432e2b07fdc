/*
 * Binds ShareToWxAc's view fields and click handling from a root view, and clears them again in
 * unbind. The one-argument constructor uses the activity window's decor view as that root. Each
 * clickable view gets a DebouncingOnClickListener that forwards to target.onClick. The binding
 * keeps its own references to those views so unbind can remove the listeners after nulling the
 * target's fields. unbind works once; a second call throws IllegalStateException.
 */
package com.brivavan.shopping.ui.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivavan.shopping.R;
import com.youth.banner.Banner;

public class ShareToWxAc_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value means the bindings have already been
   * cleared.
   */
  private ShareToWxAc target;

  /**
   * Clickable views are held here because the target's fields are nulled during unbind before the
   * listeners are removed, and ivBack has no field on the target.
   */
  private View tvRightView;
  private View shareInviteLinkView;
  private View shareInviteDownView;
  private View shareInviteSendView;
  private View ivBackView;

  @UiThread
  public ShareToWxAc_ViewBinding(ShareToWxAc target) {
    // Uses the decor view as root, so every id below has to be present in the activity's current
    // layout, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareToWxAc_ViewBinding(final ShareToWxAc target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The description names both the field and the click method, and it appears in the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    // castView checks that the view found is a TextView before assigning it to the field.
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // The debouncing wrapper filters rapid repeat clicks and passes the clicked view on, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sharePostIv = Utils.findRequiredViewAsType(source, R.id.share_post_iv, "field 'sharePostIv'", ImageView.class);
    target.shareQrcodeIv = Utils.findRequiredViewAsType(source, R.id.share_qrcode_iv, "field 'shareQrcodeIv'", ImageView.class);
    target.shareInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.share_invite_code_tv, "field 'shareInviteCodeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_invite_link_tv, "field 'shareInviteLinkTv' and method 'onClick'");
    target.shareInviteLinkTv = Utils.castView(view, R.id.share_invite_link_tv, "field 'shareInviteLinkTv'", TextView.class);
    shareInviteLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_down_tv, "field 'shareInviteDownTv' and method 'onClick'");
    target.shareInviteDownTv = Utils.castView(view, R.id.share_invite_down_tv, "field 'shareInviteDownTv'", TextView.class);
    shareInviteDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_invite_send_tv, "field 'shareInviteSendTv' and method 'onClick'");
    target.shareInviteSendTv = Utils.castView(view, R.id.share_invite_send_tv, "field 'shareInviteSendTv'", TextView.class);
    shareInviteSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteLayout = Utils.findRequiredViewAsType(source, R.id.invite_layout, "field 'inviteLayout'", RelativeLayout.class);
    target.sharePostLayout = Utils.findRequiredViewAsType(source, R.id.share_post_layout, "field 'sharePostLayout'", RelativeLayout.class);
    target.myRootView = Utils.findRequiredViewAsType(source, R.id.my_root_view, "field 'myRootView'", LinearLayout.class);
    target.shareBanner = Utils.findRequiredViewAsType(source, R.id.share_banner, "field 'shareBanner'", Banner.class);
    target.shareViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'shareViewPager'", ViewPager.class);
    // ivBack is looked up only to attach a click listener; no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    ivBackView = view;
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
    ShareToWxAc target = this.target;
    // Calling unbind a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binding drops its reference to the activity
    // even though the lines below keep working through the local copy.
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.sharePostIv = null;
    target.shareQrcodeIv = null;
    target.shareInviteCodeTv = null;
    target.shareInviteLinkTv = null;
    target.shareInviteDownTv = null;
    target.shareInviteSendTv = null;
    target.inviteLayout = null;
    target.sharePostLayout = null;
    target.myRootView = null;
    target.shareBanner = null;
    target.shareViewPager = null;

    // Removing the listeners ends the views' references to the target held through the anonymous
    // classes.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    shareInviteLinkView.setOnClickListener(null);
    shareInviteLinkView = null;
    shareInviteDownView.setOnClickListener(null);
    shareInviteDownView = null;
    shareInviteSendView.setOnClickListener(null);
    shareInviteSendView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
