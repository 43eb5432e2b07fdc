/*
 * Shows the account settings (avatar, nickname and referee) from the user index endpoint. It
 * fetches them once in init and again on every UserInfoUpdateEvent while registered with EventBus.
 * Registration happens in init and is undone in onDestroy. The nickname row needs the loaded user,
 * while the referee row and logout work at once. Logout calls the application's logout, finishes
 * every activity the app manager tracks, then opens the WeChat login screen.
 */
package com.brivavan.shopping.ui.account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivavan.shopping.CustomApplication;
import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.error.handler.ErrorHandleSubscriber;
import com.brivavan.shopping.error.handler.RetryWithDelay;
import com.brivavan.shopping.event.UserInfoUpdateEvent;
import com.brivavan.shopping.image.GlideImageConfig;
import com.brivavan.shopping.ui.bean.BaseBean;
import com.brivavan.shopping.ui.bean.user.UserInfoBean;
import com.brivavan.shopping.ui.login.LoginByWechatActivity;
import com.brivavan.shopping.utils.CommonUtil;
import com.brivavan.shopping.utils.RxUtils;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 账号设置：头像、昵称、推荐人、退出登录
 */
public class PersonalSettingAc extends BaseActivity implements View.OnClickListener {

    private ImageView ivAvatar;
    private TextView tvNickname;
    private TextView tvReferee;
    /**
     * Holds the user from the last successful query. It is null before then, which keeps the
     * nickname row from opening.
     */
    private UserInfoBean.UserEntity user;

    /**
     * overridePendingTransition must follow startActivity directly to apply the
     * slide-in-from-right animation to this launch.
     */
    public static void openPersonalAc(BaseActivity activity) {
        activity.startActivity(new Intent(activity, PersonalSettingAc.class));
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_personal_setting;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tvTitle)).setText("账号设置");
        ivAvatar = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvReferee = findViewById(R.id.tv_referee);
        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.nickname_rl).setOnClickListener(this);
        findViewById(R.id.referee_rl).setOnClickListener(this);
        findViewById(R.id.tv_logout).setOnClickListener(this);
        EventBus.getDefault().register(this);
        queryUserIndex();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.nickname_rl:
                if (user != null) {
                    // Passes the current nickname to the editor, which is why this waits until
                    // user has loaded.
                    ModifyNickNameActivity.openActivity(mActivity, user.getNickname(), 1);
                }
                break;
            case R.id.referee_rl:
                BindRefereeActivity.openActivity(mActivity, 2);
                break;
            case R.id.tv_logout:
                // Logout comes first, then every tracked activity is finished, including this one.
                // mActivity is already finishing but can still start the login screen.
                mApplication.logout();
                mApplication.getAppManager().finishAllActivity();
                LoginByWechatActivity.openActivity(mActivity);
                break;
        }
    }

    private void queryUserIndex() {
        // This query shows no loading dialog. Failures are retried through RetryWithDelay(3, 2)
        // and then go to the shared error handler, and results arrive on the main thread.
        mApplication.getRetrofitService().userIndex()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.<BaseBean<UserInfoBean>>bindToLifecycle(this))
                .subscribe(new ErrorHandleSubscriber<BaseBean<UserInfoBean>>(mApplication.getRxErrorHandler()) {
                    @Override
                    public void onNext(BaseBean<UserInfoBean> bean) {
                        // A failed or empty reply leaves the previous values on screen, so a
                        // failed refetch after an update event keeps the old nickname.
                        if (bean.isSuccess() && bean.getData() != null) {
                            user = bean.getData().getUser();
                            tvNickname.setText(user.getNickname());
                            // An empty referee nickname shows "未绑定" (not bound) instead.
                            tvReferee.setText(TextUtils.isEmpty(user.getReferee_nickname()) ? "未绑定" : user.getReferee_nickname());
                            // With no avatar the load is skipped and the view keeps what it
                            // showed. When loading, both the placeholder and the error image are
                            // the default head.
                            if (!TextUtils.isEmpty(user.getAvatar())) {
                                CustomApplication.getmImageLoader().loadImage(mActivity, GlideImageConfig.builder()
                                        .placeholder(R.mipmap.default_mine_head).errorPic(R.mipmap.default_mine_head)
                                        .url(CommonUtil.getAbsolutePath(user.getAvatar()))
                                        .imageView(ivAvatar)
                                        .build());
                            }
                        }
                    }
                });
    }

    /**
     * Runs on the main thread. Each event starts a new query and does not cancel one still
     * running.
     */
    @org.simple.eventbus.Subscriber(mode = ThreadMode.MAIN)
    public void onUserInfoUpdateEvent(UserInfoUpdateEvent event) {
        queryUserIndex();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init. The activity stays subscribed for its whole life
        // until here.
        EventBus.getDefault().unregister(this);
    }
}
