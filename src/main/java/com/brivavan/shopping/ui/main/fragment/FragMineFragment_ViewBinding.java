/*
 * Binds FragMineFragment's fields to views in its layout and sends taps on every id listed in
 * CLICK_IDS to target.onClick through one shared listener. Fields are looked up one by one.
 * Clickable views are found in a loop and stored in clickViews at the same index as their id,
 * which is how unbind later finds them to detach. Some ids, such as iv_user_avatar and
 * mine_qrcode_tv, are bound both as a field and as a click source, so the same view is looked up
 * twice. Construction must complete before the fragment touches any field. unbind may run only
 * once.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshViewCustom;
import com.andview.refreshview.XScrollView;
import com.brivavan.shopping.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class FragMineFragment_ViewBinding implements Unbinder {
  /**
   * To make another view clickable, add its id here; the loops in the constructor and in unbind
   * pick it up with no other change. A repeated id would only set the same listener on the same
   * view twice, and null it twice.
   */
  private static final int[] CLICK_IDS = {R.id.iv_user_avatar, R.id.mine_my_fans_tv, R.id.mine_qrcode_tv,
      R.id.mine_team_sales_tv, R.id.mine_send_red_paper_iv, R.id.mine_share_friend_tv, R.id.mine_real_name_auth_tv,
      R.id.account_setting_tv, R.id.func_address_manage_tv, R.id.orders_sale_service_tv, R.id.orders_group_all_tv,
      R.id.order_show_tv, R.id.order_group_work_tv, R.id.order_group_success_tv, R.id.order_group_tv,
      R.id.bind_mobile_tv, R.id.order_no_delivered_tv, R.id.order_delivered_tv, R.id.account_pay_type_tv,
      R.id.account_pay_pwd_tv, R.id.can_withdraw_ll, R.id.current_integral_ll, R.id.yesterday_earnings_ll,
      R.id.today_estimated_earnings_ll, R.id.order_account_modify_pwd, R.id.order_pay_wait_tv};

  /**
   * Non-null while bound; unbind sets it to null.
   */
  private FragMineFragment target;

  /**
   * Slot i holds the view for CLICK_IDS[i]. The array length is fixed from CLICK_IDS when the
   * instance is created.
   */
  private View[] clickViews = new View[CLICK_IDS.length];

  @UiThread
  public FragMineFragment_ViewBinding(final FragMineFragment target, View source) {
    this.target = target;

    // Every required lookup throws if the id is absent or the view has another type. A layout
    // missing any of these ids therefore fails at bind time, not at first use.
    target.xRefreshView = Utils.findRequiredViewAsType(source, R.id.x_refresh_view, "field 'xRefreshView'", XRefreshViewCustom.class);
    target.xScrollView = Utils.findRequiredViewAsType(source, R.id.x_scroll_view, "field 'xScrollView'", XScrollView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.editUserInfoRl = Utils.findRequiredViewAsType(source, R.id.edit_user_info_rl, "field 'editUserInfoRl'", RelativeLayout.class);
    // Plain View lookups with no cast, used for lines and spacers.
    target.headBottomLine = Utils.findRequiredView(source, R.id.head_bottom_line, "field 'headBottomLine'");
    // The avatar is bound as a field here and is found again in the click loop below.
    target.avatar_iv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'avatar_iv'", RoundedImageView.class);
    target.userBadgeTv = Utils.findRequiredViewAsType(source, R.id.user_badge_tv, "field 'userBadgeTv'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userRoleTv = Utils.findRequiredViewAsType(source, R.id.user_role_tv, "field 'userRoleTv'", TextView.class);
    target.userPartnerTv = Utils.findRequiredViewAsType(source, R.id.user_partner_tv, "field 'userPartnerTv'", TextView.class);
    target.userRefereeTv = Utils.findRequiredViewAsType(source, R.id.user_referee_tv, "field 'userRefereeTv'", TextView.class);
    target.mineInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.mine_invite_code_tv, "field 'mineInviteCodeTv'", TextView.class);
    target.mineQrcodeTv = Utils.findRequiredViewAsType(source, R.id.mine_qrcode_tv, "field 'mineQrcodeTv'", TextView.class);
    target.mineShareFriendTv = Utils.findRequiredViewAsType(source, R.id.mine_share_friend_tv, "field 'mineShareFriendTv'", TextView.class);
    target.mineSendRedPaperIv = Utils.findRequiredViewAsType(source, R.id.mine_send_red_paper_iv, "field 'mineSendRedPaperIv'", ImageView.class);
    target.mineTeamSalesTv = Utils.findRequiredViewAsType(source, R.id.mine_team_sales_tv, "field 'mineTeamSalesTv'", TextView.class);
    target.mineTeamView = Utils.findRequiredView(source, R.id.mine_team_sales_view, "field 'mineTeamView'");
    target.mineMyFansTv = Utils.findRequiredViewAsType(source, R.id.mine_my_fans_tv, "field 'mineMyFansTv'", TextView.class);
    target.mineRealNameAuthTv = Utils.findRequiredViewAsType(source, R.id.mine_real_name_auth_tv, "field 'mineRealNameAuthTv'", TextView.class);
    target.mineRealNameAuthView = Utils.findRequiredView(source, R.id.mine_real_name_auth_view, "field 'mineRealNameAuthView'");
    target.ordersSaleServiceTv = Utils.findRequiredViewAsType(source, R.id.orders_sale_service_tv, "field 'ordersSaleServiceTv'", TextView.class);
    target.orderShowTv = Utils.findRequiredViewAsType(source, R.id.order_show_tv, "field 'orderShowTv'", TextView.class);
    target.orderGroupTv = Utils.findRequiredViewAsType(source, R.id.order_group_tv, "field 'orderGroupTv'", TextView.class);
    target.accountSettingTv = Utils.findRequiredViewAsType(source, R.id.account_setting_tv, "field 'accountSettingTv'", TextView.class);
    target.bindMobileTv = Utils.findRequiredViewAsType(source, R.id.bind_mobile_tv, "field 'bindMobileTv'", TextView.class);
    target.accountPayPwdTv = Utils.findRequiredViewAsType(source, R.id.account_pay_pwd_tv, "field 'accountPayPwdTv'", TextView.class);
    target.funcAddressManageTv = Utils.findRequiredViewAsType(source, R.id.func_address_manage_tv, "field 'funcAddressManageTv'", TextView.class);
    target.accountAbleCashTv = Utils.findRequiredViewAsType(source, R.id.account_able_cash_tv, "field 'accountAbleCashTv'", TextView.class);
    target.accountPointTv = Utils.findRequiredViewAsType(source, R.id.account_point_tv, "field 'accountPointTv'", TextView.class);
    target.accountTodayIncomeTv = Utils.findRequiredViewAsType(source, R.id.account_today_income_tv, "field 'accountTodayIncomeTv'", TextView.class);
    target.accountYesterdayIncomeTv = Utils.findRequiredViewAsType(source, R.id.account_yesterday_income_tv, "field 'accountYesterdayIncomeTv'", TextView.class);
    target.orderDeliveredTv = Utils.findRequiredViewAsType(source, R.id.order_delivered_tv, "field 'orderDeliveredTv'", TextView.class);
    target.orderNoDeliveredTv = Utils.findRequiredViewAsType(source, R.id.order_no_delivered_tv, "field 'orderNoDeliveredTv'", TextView.class);
    // One listener instance serves every clickable view. doClick passes the tapped view, so
    // target.onClick has to tell the views apart by id. Debouncing makes a quick double tap count
    // once.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // If an id is absent, the lookup fails with this description in the message.
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(listener);
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    FragMineFragment target = this.target;
    // A repeated unbind throws here, before the loop below could touch the nulled clickViews.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the instance counts as unbound from this point on.
    this.target = null;

    target.xRefreshView = null;
    target.xScrollView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.editUserInfoRl = null;
    target.headBottomLine = null;
    target.avatar_iv = null;
    target.userBadgeTv = null;
    target.userNameTv = null;
    target.userRoleTv = null;
    target.userPartnerTv = null;
    target.userRefereeTv = null;
    target.mineInviteCodeTv = null;
    target.mineQrcodeTv = null;
    target.mineShareFriendTv = null;
    target.mineSendRedPaperIv = null;
    target.mineTeamSalesTv = null;
    target.mineTeamView = null;
    target.mineMyFansTv = null;
    target.mineRealNameAuthTv = null;
    target.mineRealNameAuthView = null;
    target.ordersSaleServiceTv = null;
    target.orderShowTv = null;
    target.orderGroupTv = null;
    target.accountSettingTv = null;
    target.bindMobileTv = null;
    target.accountPayPwdTv = null;
    target.funcAddressManageTv = null;
    target.accountAbleCashTv = null;
    target.accountPointTv = null;
    target.accountTodayIncomeTv = null;
    target.accountYesterdayIncomeTv = null;
    target.orderDeliveredTv = null;
    target.orderNoDeliveredTv = null;

    // Each listener holds the fragment through target, so detaching them lets the views outlive
    // the fragment without keeping it.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
