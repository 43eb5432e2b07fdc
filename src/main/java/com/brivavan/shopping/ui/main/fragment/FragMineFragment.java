/*
 * Drives the account tab: it loads the logged-in user's profile and statistics, shows them, and
 * routes taps on the page to other screens or dialogs. Pull-to-refresh, each resume after the
 * first, and a UserInfoUpdateEvent all run queryUserIndex. On a successful reply, queryUserIndex
 * calls bindData, which stores the result in userInfoBean. The tap handlers and the share step
 * read that shared field and skip their work while it is still null. The QR code and red-paper
 * flows each make their own request. The red-paper flow ends by reloading the profile and sharing
 * the new envelope. The fragment registers with EventBus in init and unregisters in onDestroy.
 */
package com.brivavan.shopping.ui.main.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.andview.refreshview.XRefreshViewCustom;
import com.andview.refreshview.XScrollView;
import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseFragment;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.PaySuccessEvent;
import com.brivavan.shopping.event.UserInfoUpdateEvent;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.listener.CommonCallBack;
import com.brivavan.shopping.net.Api;
import com.brivavan.shopping.ui.account.AddressManageAc;
import com.brivavan.shopping.ui.account.ModifyMobileActivity;
import com.brivavan.shopping.ui.account.ModifyPayPwdActivity;
import com.brivavan.shopping.ui.account.MyFansTabAc;
import com.brivavan.shopping.ui.account.MyIncomeTabAc;
import com.brivavan.shopping.ui.account.OrderTabAc;
import com.brivavan.shopping.ui.account.PaymentMethodEmptyAc;
import com.brivavan.shopping.ui.account.PaymentMethodShowAc;
import com.brivavan.shopping.ui.account.PersonalSettingAc;
import com.brivavan.shopping.ui.account.RealNameAuthenticationActivity;
import com.brivavan.shopping.ui.account.ShareToWxAc;
import com.brivavan.shopping.ui.account.widget.QCodeDialogHelper;
import com.brivavan.shopping.ui.account.widget.RedPaperDialog;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.login.PayNoteBean;
import com.brivavan.shopping.ui.bean.user.PaymentMethodBean;
import com.brivavan.shopping.ui.bean.user.RedPaperBean;
import com.brivavan.shopping.ui.bean.user.UserInfoBean;
import com.brivavan.shopping.ui.helper.alipay.PaymentProxy;
import com.brivavan.shopping.ui.helper.share.ShareProxy;
import com.brivavan.shopping.ui.home.IntegralCenterAc;
import com.brivavan.shopping.ui.widget.ToastAliPayStyleCustom;
import com.brivavan.shopping.ui.widget.X5WebView;
import com.brivavan.shopping.ui.widget.dialog.NormalDialog;
import com.brivavan.shopping.ui.widget.dialog.interfaces.DialogCallback;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.DataHelper;
import com.brivavan.shopping.utils.RxUtils;
import com.hjq.toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.concurrent.TimeUnit;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * Fragment behind the account tab; its views are bound by ButterKnife from R.layout.frag_mine
 * before init runs.
 */
public class FragMineFragment extends BaseFragment {

    /**
     * Pull-to-refresh container whose listener, set in initView, reloads the profile through
     * queryUserIndex.
     */
    @BindView(R.id.x_refresh_view)
    XRefreshViewCustom xRefreshView;
    @BindView(R.id.x_scroll_view)
    XScrollView xScrollView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.edit_user_info_rl)
    RelativeLayout editUserInfoRl;
    @BindView(R.id.head_bottom_line)
    View headBottomLine;
    @BindView(R.id.iv_user_avatar)
    RoundedImageView avatar_iv;
    @BindView(R.id.user_badge_tv)
    ImageView userBadgeTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.user_role_tv)
    TextView userRoleTv;
    @BindView(R.id.user_partner_tv)
    TextView userPartnerTv;
    @BindView(R.id.user_referee_tv)
    TextView userRefereeTv;
    @BindView(R.id.mine_invite_code_tv)
    TextView mineInviteCodeTv;
    @BindView(R.id.mine_qrcode_tv)
    TextView mineQrcodeTv;
    @BindView(R.id.mine_share_friend_tv)
    TextView mineShareFriendTv;
    @BindView(R.id.mine_send_red_paper_iv)
    ImageView mineSendRedPaperIv;
    @BindView(R.id.mine_team_sales_tv)
    TextView mineTeamSalesTv;
    @BindView(R.id.mine_team_sales_view)
    View mineTeamView;
    @BindView(R.id.mine_my_fans_tv)
    TextView mineMyFansTv;
    @BindView(R.id.mine_real_name_auth_tv)
    TextView mineRealNameAuthTv;
    @BindView(R.id.mine_real_name_auth_view)
    View mineRealNameAuthView;
    @BindView(R.id.orders_sale_service_tv)
    TextView ordersSaleServiceTv;
    @BindView(R.id.order_show_tv)
    TextView orderShowTv;
    @BindView(R.id.order_group_tv)
    TextView orderGroupTv;
    @BindView(R.id.account_setting_tv)
    TextView accountSettingTv;
    @BindView(R.id.bind_mobile_tv)
    TextView bindMobileTv;
    @BindView(R.id.account_pay_pwd_tv)
    TextView accountPayPwdTv;
    @BindView(R.id.func_address_manage_tv)
    TextView funcAddressManageTv;
    @BindView(R.id.account_able_cash_tv)
    TextView accountAbleCashTv;
    @BindView(R.id.account_point_tv)
    TextView accountPointTv;
    @BindView(R.id.account_today_income_tv)
    TextView accountTodayIncomeTv;
    @BindView(R.id.account_yesterday_income_tv)
    TextView accountYesterdayIncomeTv;

    @BindView(R.id.order_delivered_tv)
    TextView orderDeliveredTv;
    @BindView(R.id.order_no_delivered_tv)
    TextView orderNoDeliveredTv;

    /**
     * Created on first use by getCodeDialogHelper and reused for every later QR code dialog.
     */
    private QCodeDialogHelper codeDialogHelper;
    /**
     * Created on the first tap of the red-paper button and then reused; sendRedPaper dismisses it
     * once the server replies.
     */
    private RedPaperDialog mRedPaperDialog;
    /**
     * Profile from the last successful user-index reply. It stays null until then, which is why
     * most tap handlers check it first.
     */
    private UserInfoBean userInfoBean;
    /**
     * Filled by queryPaymentMethod on a successful reply; it decides which payment-method screen
     * opens.
     */
    private PaymentMethodBean paymentMethodBean;

    public FragMineFragment() {
    }
    /**
     * Created lazily by getShareProxy.
     */
    private ShareProxy shareProxy;

    /**
     * Creates the proxy once, with a listener whose success posts a PaySuccessEvent on the default
     * EventBus. needCheckOrder is forced to false on every call, so an earlier setting never
     * survives a later call.
     */
    public PaymentProxy getPaymentProxy() {
        if (paymentProxy == null) {
            paymentProxy = new PaymentProxy(mActivity, mApplication, new PaymentProxy.OnComfirmSuccessListener() {
                @Override
                public void onSuccess(PayNoteBean bean) {
                    EventBus.getDefault().post(new PaySuccessEvent());
                }

                @Override
                public void onFail() {

                }
            });
        }
        paymentProxy.setNeedCheckOrder(false);
        return paymentProxy;
    }
    /**
     * Builds the fragment with an empty argument bundle; no arguments are read back.
     */
    public static FragMineFragment newInstance() {
        FragMineFragment fragment = new FragMineFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.frag_mine;
    }

    @Override
    protected void init() {
        // Hides the back arrow, because this screen is a tab rather than a pushed page.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.tab_mine));
        // Registration must happen here so onUserInfoUpdateEvent can receive events; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView() {
        // Shared refresh-view setup runs first, and the flags below then narrow it to pull-down
        // refresh only.
        setXRefreshview(mActivity, xRefreshView);
        xRefreshView.setAutoRefresh(false);
        xRefreshView.setAutoLoadMore(false);
        // Load-more is disabled because the page has a single profile and no list to page through.
        xRefreshView.setPullLoadEnable(false);
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                queryUserIndex();
            }
        });

        // Starting a refresh fires the listener's onRefresh, so the first profile load goes
        // through queryUserIndex with the refresh header showing.
        xRefreshView.startRefresh();
    }

    /**
     * Skips the reload on the first onResume, because initView's startRefresh already loads the
     * data at that point.
     */
    private boolean isAutoRefresh = false;

    /**
     * Example: opening the tab runs init, whose refresh loads the profile, and onResume then only
     * sets the flag. Coming back from the settings screen calls onResume again, which now reloads.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isAutoRefresh) {
            queryUserIndex();
        }
        isAutoRefresh = true;
    }

    /**
     * Requests the user index with a one-second delay on the io scheduler and retries as
     * RetryWithDelay decides. It delivers the result on the main thread and always stops the
     * refresh header afterwards. Only a successful reply with data reaches bindData; any other
     * outcome leaves the views as they were.
     */
    private void queryUserIndex() {
        // When the preference is absent, the default of 2 leaves the entry untouched. Nothing here
        // hides it again once it has been shown.
        if (DataHelper.getIntergerSF(mActivity, "IS_VERIFY_VERSION", 2) == 1) {
            mineRealNameAuthTv.setVisibility(View.VISIBLE);
            mineRealNameAuthView.setVisibility(View.VISIBLE);
        }
        // The first subscribeOn sends the request to the io scheduler. The later
        // subscribeOn(mainThread) governs where the doOnSubscribe action above it runs.
        mApplication
                .getRetrofitService()
                .userIndex()
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        xRefreshView.stopRefresh();
                    }
                })
                .compose(RxUtils.<BaseBean<UserInfoBean>>bindToLifecycle(mActivity))
                .subscribe(new Subscriber<BaseBean<UserInfoBean>>() {
                    @Override
                    public void onNext(BaseBean<UserInfoBean> bean) {
                        // A failed or empty reply is ignored, so values from an earlier successful
                        // load stay on screen.
                        if (bean != null && bean.getData() != null && bean.isSuccess()) {
                            bindData(bean.getData());
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Stores the profile before the null check, so a null argument clears userInfoBean and
     * disables the tap handlers that check it.
     */
    private void bindData(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        if (this.userInfoBean == null) {
            return;
        }

        userBadgeTv.setVisibility(TextUtils.isEmpty(this.userInfoBean.getUser().getId_real_name()) ? View.GONE : View.VISIBLE);
        userNameTv.setText(this.userInfoBean.getUser().getNickname());
        // Concatenating with an empty string turns the formatted identity into the text that
        // setText receives.
        userRoleTv.setText("" + this.userInfoBean.getUser().getFormat_identity());
        // userPartnerTv shows the referee nickname and userRefereeTv shows the partner nickname;
        // the second text starts with a bar so the two read as one line.
        userPartnerTv.setText("推荐人：" + this.userInfoBean.getUser().getReferee_nickname());
        userRefereeTv.setText("| 团长：" + this.userInfoBean.getUser().getPartner_nickname());
        // The invite code and QR entry appear only when a code is present. An empty code later
        // does not hide them again.
        if (!TextUtils.isEmpty(this.userInfoBean.getUser().getInvite_code())) {
            mineInviteCodeTv.setText(getString(R.string.mine_invite_code, this.userInfoBean.getUser().getInvite_code()));
            mineInviteCodeTv.setVisibility(View.VISIBLE);
            mineQrcodeTv.setVisibility(View.VISIBLE);
        }
        // is_revive controls both the entry and its divider, while the title text is set in every
        // case.
        mineTeamSalesTv.setVisibility(this.userInfoBean.isIs_revive() ? View.VISIBLE : View.GONE);
        mineTeamSalesTv.setText(this.userInfoBean.getRevive_title());
        mineTeamView.setVisibility(this.userInfoBean.isIs_revive() ? View.VISIBLE : View.GONE);
        //头像
        if (!TextUtils.isEmpty(this.userInfoBean.getUser().getAvatar())) {
            // The avatar path goes through CommonUtil.getAbsolutePath before loading, and the
            // default head image serves as both placeholder and error image.
            CustomApplication.getmImageLoader().loadImage(mActivity, GlideImageConfig.builder()
                    .placeholder(R.mipmap.default_mine_head).errorPic(R.mipmap.default_mine_head)
                    .url(CommonUtil.getAbsolutePath(this.userInfoBean.getUser().getAvatar()))
                    .imageView(avatar_iv)
                    .build());
        }
        //统计数据
        if (this.userInfoBean.getStatis() != null) {
            // Without statistics this block is skipped, so the money, points and income figures
            // keep their earlier text.
            UserInfoBean.StatisEntity statis = userInfoBean.getStatis();
            accountAbleCashTv.setText("" + statis.getMoney());
            accountPointTv.setText("" + statis.getIntegral());
            //今日，昨日收益
            accountTodayIncomeTv.setText("" + statis.getToday());
            accountYesterdayIncomeTv.setText("" + statis.getYesterday());
        }


    }

    /**
     * Creates the share helper on first use and returns the same instance afterwards.
     */
    public ShareProxy getShareProxy() {
        if (shareProxy == null) {
            shareProxy = new ShareProxy(mActivity);
        }
        return shareProxy;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.iv_user_avatar, R.id.mine_my_fans_tv, R.id.mine_qrcode_tv, R.id.mine_team_sales_tv, R.id.mine_send_red_paper_iv,
            R.id.mine_share_friend_tv, R.id.mine_real_name_auth_tv, R.id.account_setting_tv, R.id.func_address_manage_tv,
            R.id.orders_sale_service_tv, R.id.orders_group_all_tv, R.id.order_show_tv, R.id.order_group_work_tv, R.id.order_group_success_tv,
            R.id.order_group_tv, R.id.bind_mobile_tv, R.id.order_no_delivered_tv, R.id.order_delivered_tv, R.id.account_pay_type_tv,
            R.id.account_pay_pwd_tv, R.id.can_withdraw_ll, R.id.current_integral_ll,R.id.yesterday_earnings_ll,R.id.today_estimated_earnings_ll,
            R.id.order_account_modify_pwd, R.id.order_pay_wait_tv})
    public void onClick(View view) {
        // Handlers that read userInfoBean do nothing until a profile has loaded. The others open
        // their screen at once.
        switch (view.getId()) {
            case R.id.iv_user_avatar://用户头像
                PersonalSettingAc.openPersonalAc(mActivity);
                break;
            case R.id.mine_my_fans_tv://我的粉丝
                // Opens the fans screen at tab index 0.
                MyFansTabAc.openActivity(mActivity, 0);
                break;
            case R.id.mine_team_sales_tv://团队销冠
                if (userInfoBean != null && userInfoBean.isIs_revive()) {
                    //业绩复活
                    X5WebView.go(mActivity, userInfoBean.getRevive_title(), String.format(Api.USER_REVIVE_URL, mApplication.getToken()), true);
                }
                break;
            case R.id.mine_qrcode_tv://查看二维码
                if (userInfoBean != null) {
                    // The null check matters beyond the tap: showCodeDialog later reads the QR
                    // title from userInfoBean.
                    queryQrCode();
                }
                break;
            case R.id.mine_send_red_paper_iv://邀请有礼
                // Like bindData, a load without statistics is possible; then the points are unknown
                // and the tap does nothing.
                if (userInfoBean != null && userInfoBean.getStatis() != null) {
                    // The dialog instance is kept so that sendRedPaper can dismiss it after the
                    // reply.
                    if (mRedPaperDialog == null) {
                        mRedPaperDialog = new RedPaperDialog();
                    }
                    // The dialog receives the avatar, the nickname and the current points as the
                    // amount available.
                    mRedPaperDialog.show(mActivity, userInfoBean.getUser().getAvatar(), userInfoBean.getUser().getNickname(),
                            userInfoBean.getStatis().getIntegral(), new RedPaperDialog.CallBack() {
                                @Override
                                public void callback(double money, int count, String payPassword, String remark) {
                                    // The amount, count and pay password the dialog returns go
                                    // straight to sendRedPaper.
                                    sendRedPaper(money, count, payPassword, remark);
                                }
                            });
                }
                break;
            case R.id.mine_share_friend_tv://分享给好友
                if (userInfoBean != null) {
                    // Opens the share screen with request code 1004.
                    ShareToWxAc.openActivity(mActivity, 1004);
                }
                break;
            case R.id.mine_real_name_auth_tv: {
                //实名认证
                if (userInfoBean != null) {
                    // With no real name on record, the authentication screen opens; otherwise a
                    // single-button dialog shows the name already verified.
                    if (TextUtils.isEmpty(userInfoBean.getUser().getId_real_name())) {
                        //未认证
                        RealNameAuthenticationActivity.openActivity(mActivity, userInfoBean.getUser().getId_real_name(), 1001);
                    } else {
                        new NormalDialog(mActivity)
                                .showSingle("当前已认证为" + userInfoBean.getUser().getId_real_name(), "确定", new DialogCallback<Boolean>() {
                                    @Override
                                    public void selectResult(Boolean result) {
                                    }
                                });

                    }
                }
                break;
            }
            case R.id.account_setting_tv://账号设置
                PersonalSettingAc.openPersonalAc(mActivity);
                break;
            case R.id.bind_mobile_tv://绑定手机
                if (userInfoBean != null) {
                    // An empty mobile number opens the binding flow. Otherwise the current number
                    // goes to the same screen for rebinding; both use request code 1003.
                    if (TextUtils.isEmpty(userInfoBean.getUser().getMobile())) {
                        ModifyMobileActivity.openActivity(mActivity, 1003);
                    } else {
                        //换绑手机号
                        ModifyMobileActivity.openActivity(mActivity, userInfoBean.getUser().getMobile(), 1003);
                    }
                }
                break;
            case R.id.account_pay_type_tv://收款账号
                PaymentMethodShowAc.openPersonalAc(mActivity);
                break;
            case R.id.func_address_manage_tv://地址管理
                AddressManageAc.openActivity(mActivity);
                break;
            case R.id.orders_group_all_tv://拼团-全部
                // The int chooses the tab in OrderTabAc. Here 0 opens all orders, and
                // order_show_tv passes the same 0.
                OrderTabAc.openActivity(mActivity, 0);
                break;
            case R.id.order_group_tv://拼团中 -1
                // Negative values -1 to -3 select the group-buy states, and 1, 2 and 3 select
                // pending delivery, pending receipt and after-sales.
                OrderTabAc.openActivity(mActivity, -1);
                break;
            case R.id.order_group_work_tv://拼团中 -2
                OrderTabAc.openActivity(mActivity, -2);
                break;
            case R.id.order_group_success_tv://拼团成功 -3
                OrderTabAc.openActivity(mActivity, -3);
                break;
            case R.id.orders_sale_service_tv://售后
                OrderTabAc.openActivity(mActivity, 3);
                break;
            case R.id.order_account_modify_pwd://修改密码
                break;
            case R.id.order_pay_wait_tv://待付款
                break;
            case R.id.order_no_delivered_tv://待发货
                OrderTabAc.openActivity(mActivity, 1);
                break;
            case R.id.order_delivered_tv://待收货
                OrderTabAc.openActivity(mActivity, 2);
                break;
            case R.id.order_show_tv://展示订单
                OrderTabAc.openActivity(mActivity, 0);
                break;
            case R.id.account_pay_pwd_tv://交易密码
                if (userInfoBean != null) {
                    // The pay-password screen gets the user's mobile number and request code 1005.
                    ModifyPayPwdActivity.openActivity(mActivity, userInfoBean.getUser().getMobile(), 1005);
                }
                break;
            case R.id.can_withdraw_ll://可提现
                // The withdrawable, today and yesterday income entries all open MyIncomeTabAc at
                // tab 0.
                MyIncomeTabAc.openActivity(mActivity, 0);
                break;
            case R.id.current_integral_ll://当前积分
                IntegralCenterAc.openActivity(mActivity);
                break;
            case R.id.today_estimated_earnings_ll://今日预估收益
                MyIncomeTabAc.openActivity(mActivity, 0);
                break;
            case R.id.yesterday_earnings_ll://昨日预估收益
                MyIncomeTabAc.openActivity(mActivity, 0);
                break;
        }
    }

    /**
     * Fetches the QR code string and shows it in a dialog. Errors go through the application's
     * RxErrorHandler, and the request is bound to the fragment's lifecycle.
     */
    private void queryQrCode() {
        mApplication.getRetrofitService().userQrcode()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .compose(RxUtils.<BaseBean<String>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<String>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<String> bean) {
                        // Only a successful reply carries the QR code; a failed one was already
                        // shown as a toast.
                        if (bean.isSuccess()) {
                            // Reached only after the tap handler has confirmed userInfoBean is
                            // set, which showCodeDialog depends on for the title.
                            showCodeDialog(bean.getData());
                        }
                    }
                });

    }

    /**
     * Hands the QR code string and the title from the loaded profile to the shared dialog helper.
     */
    private void showCodeDialog(String qrCode) {
        getCodeDialogHelper().showDialog(mActivity, mApplication,
                qrCode,
                userInfoBean.getQrcode_title(),
                new CommonCallBack() {
                    @Override
                    public void callback(int type, Object data) {
                        if (TextUtils.isEmpty((String) data)) {
                        }
                    }

                    @Override
                    public void callback(int type) {

                    }
                });
    }

    //发送红包
    public void sendRedPaper(double money, int count, String payPassword, final String remark) {
        // Creates the envelope with the amount, count and pay password. Unlike the two queries, no
        // retryWhen is applied, so a failed request is sent only once.
        CustomApplication.getInstance().getRetrofitService()
                .pbcEnvelopeStore(money, count, payPassword)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // The subscribeOn(mainThread) below makes this action run on the main thread,
                    // so the loading dialog can be shown safely while the request itself runs on
                    // io.
                    @Override
                    public void call() {
                        showLoadingDialog(getString(R.string.is_submiting));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        // Runs after success or error, so the loading dialog never stays up once
                        // the request ends.
                        dismissLoadingDialog();
                    }
                })
                .subscribe(new ErrorHandleSubscriber<BaseBean<RedPaperBean>>(CustomApplication.getInstance().getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<RedPaperBean> bean) {
                        if (bean.isSuccess()) {
                            // Reloads the profile because sending an envelope changes the points
                            // and other figures shown.
                            queryUserIndex();
                            // The new envelope id from the reply, together with the remark, goes
                            // to the share step.
                            shareRedPaper(bean.getData().getId(), remark);
                        } else {
                            // The custom style is installed before show so the failure message
                            // uses it.
                            ToastUtils.initStyle(new ToastAliPayStyleCustom(getContext()));
                            ToastUtils.show(bean.getMsg());
                        }

                        // On any reply, success or not, the envelope dialog is dismissed. When the
                        // request fails with an error, onNext does not run and the dialog stays
                        // open.
                        if (mRedPaperDialog != null) {
                            mRedPaperDialog.dismiss();
                        }
                    }
                });
    }

    //发送分享
    public void shareRedPaper(String redPaperId, String remark) {
        // Shares the envelope with the logged-in user's id and the title, content and image from
        // the profile's integral_share section.
        String userId = CustomApplication.getInstance().getLoginUserId();
        getShareProxy().shareHongBaoNew(redPaperId, userId, userInfoBean.getIntegral_share().getTitle(),
                userInfoBean.getIntegral_share().getContent(),
                userInfoBean.getIntegral_share().getImg());
    }

    /**
     * Creates the helper on first use and returns the same instance afterwards.
     */
    public QCodeDialogHelper getCodeDialogHelper() {
        if (codeDialogHelper == null) {
            codeDialogHelper = new QCodeDialogHelper();
        }
        return codeDialogHelper;
    }

    /**
     * Created on first call to getPaymentProxy.
     */
    private PaymentProxy paymentProxy;

    /**
     * Runs on the main thread, so queryUserIndex can be called directly to refresh after another
     * screen changes the profile.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        queryUserIndex();
    }

    /**
     * Loads the payment method behind a loading dialog. On success, a non-empty ali_pay_account
     * opens the display screen and anything else opens the empty-state screen; an unsuccessful
     * reply opens neither.
     */
    private void queryPaymentMethod() {
        mApplication.getRetrofitService().getPaymentMethod()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        showLoadingDialog(getResources().getString(R.string.loading));
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        dismissLoadingDialog();
                    }
                })
                .compose(RxUtils.<BaseBean<PaymentMethodBean>>bindToLifecycle(FragMineFragment.this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<PaymentMethodBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<PaymentMethodBean> bean) {
                        // The dialog is dismissed here and again in doAfterTerminate, so it is
                        // gone before the next screen opens.
                        dismissLoadingDialog();
                        if (bean.isSuccess()) {
                            paymentMethodBean = bean.getData();
                            if (paymentMethodBean != null && !TextUtils.isEmpty(paymentMethodBean.getAli_pay_account())) {
                                PaymentMethodShowAc.openPersonalAc(mActivity);
                            } else {
                                PaymentMethodEmptyAc.openPaymentMethodEmptyAc(mActivity);
                            }
                        }
                    }
                });
    }
}
