/*
 * Offers two ways to sign in. The phone button opens LoginActivity. The other button starts WeChat
 * authorisation through the WeChat SDK, or, when WeChat is not installed, reveals a tip and shows
 * a toast. The authorisation code later arrives over EventBus and is sent, with the app's device
 * id, to LoginPresenter.loginByWechat. init must run before any click because onClick uses api,
 * and the bus registration made there is undone in onDestroy.
 */
package com.brivavan.shopping.ui.login;

import android.content.Intent;
import android.view.View;

import com.brivavan.shopping.R;
import com.brivavan.shopping.base.BaseActivity;
import com.brivavan.shopping.ui.bean.login.WeChatLoginBody;
import com.brivavan.shopping.ui.login.presenter.LoginPresenter;
import com.brivavan.shopping.utils.UiUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 微信登录，微信返回的授权码由 WXEntryActivity 以 get_wechat_code 发来
 */
public class LoginByWechatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created in init and null until then.
     */
    private IWXAPI api;

    public static void openActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, LoginByWechatActivity.class));
        activity.overridePendingTransition(R.anim.activity_enter_from_right, R.anim.activity_exit_to_left);
    }

    @Override
    protected boolean isContaineFragment() {
        return false;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_login_by_wechat;
    }

    @Override
    protected void init() {
        // Paired with the unregister in onDestroy, so the bus does not keep delivering to, and
        // holding on to, a finished activity.
        EventBus.getDefault().register(this);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        findViewById(R.id.tv_wechat_login).setOnClickListener(this);
        findViewById(R.id.tv_phone_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the two views set up in init use this listener, so any click that is not the phone
        // button is the WeChat button.
        if (view.getId() == R.id.tv_phone_login) {
            LoginActivity.openActivity(this);
        } else if (api.isWXAppInstalled()) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            // WeChat hands state back unchanged with its reply.
            req.state = "login";
            api.sendReq(req);
        } else {
            findViewById(R.id.tv_wechat_tip).setVisibility(View.VISIBLE);
            UiUtils.showToastShort(getString(R.string.wechat_not_installed));
        }
    }

    /**
     * The tag must equal the sender's tag exactly. MAIN delivers on the UI thread, so the
     * presenter call starts there.
     */
    @Subscriber(tag = "get_wechat_code", mode = ThreadMode.MAIN)
    public void onWechatCode(String code) {
        LoginPresenter.loginByWechat(this, new WeChatLoginBody(code, mApplication.getDevice_id()));
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
