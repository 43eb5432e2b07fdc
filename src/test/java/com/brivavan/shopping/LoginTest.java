/*
 * Robolectric tests that drive the login flows end to end against the fake server in `server`. A
 * Mine tab tap with no token leads to the WeChat screen and then to phone-code login. Other tests
 * cover phone input checks, WeChat SDK callbacks fed to WXEntryActivity as built intents, a server
 * code that redirects, and the first-start agreement stored under AGREED. They compare the app's
 * token and stored user id with the server's token map. Each WeChat screen is built under its own
 * controller and destroyed before its test ends.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import com.brivavan.shopping.ui.login.LoginActivity;
import com.brivavan.shopping.ui.login.LoginByWechatActivity;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.utils.DataHelper;
import com.brivavan.shopping.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import rx.schedulers.Schedulers;

/** Login and session: phone and WeChat login, WeChat's callback, server codes, the first-start agreement. */
public class LoginTest extends AppTestCase {
    /**
     * True when peekNext names a screen whose class name ends in a dot plus cls's simple name. A
     * null (nothing started) gives false. Only the simple name is matched, so the package is
     * ignored.
     */
    private boolean opened(Class<?> cls) {
        String next = peekNext();
        return next != null && next.endsWith("." + cls.getSimpleName());
    }

    /**
     * Looks the app's current token up in the server's token map. A missing token gives -1, so
     * comparing with a user id never unboxes null.
     */
    private int userOfToken() {
        Integer id = server.state().tokens.get(app.getToken());
        return id == null ? -1 : id;
    }

    @Test
    public void kickedOutToWechatScreenThenPhoneLogin() {
        MainActivity m = start(MainActivity.class);
        // With no token, the Mine tab's request gets 4005. MainActivity then finishes, the token
        // is cleared and the WeChat login screen opens with the prompt checked below.
        click(m, R.id.ll_tab4);
        waitFor("4005 opens the WeChat login", () -> opened(LoginByWechatActivity.class));
        assertEquals("请先登录", toast());
        assertTrue(m.isFinishing());
        assertEquals("", app.getToken());

        // The screen is built from the very intent that was started, so it gets the same extras.
        ActivityController<LoginByWechatActivity> wc = wechatScreen(shadowOf(app).getNextStartedActivity());
        Activity w = wc.get();
        // No WeChat package is registered in this test, so the WeChat button only toasts and the
        // tip is shown.
        toasts(w, R.id.tv_wechat_login, "未安装微信，请使用手机号登录");
        assertEquals(View.VISIBLE, w.findViewById(R.id.tv_wechat_tip).getVisibility());
        click(w, R.id.tv_phone_login);
        Activity l = next();
        assertTrue(l instanceof LoginActivity);
        type(l, R.id.et_mobile, SEED_MOBILE);
        // After a code is sent, the button shows a countdown as digits followed by s and takes no
        // clicks.
        toasts(l, R.id.tv_get_code, "验证码已发送");
        TextView getCode = l.findViewById(R.id.tv_get_code);
        assertTrue(getCode.getText().toString().matches("\\d+s") && !getCode.isClickable());
        // The fake server makes up the code, and lastCode reads it back so the right one can be
        // typed.
        type(l, R.id.et_code, server.lastCode(SEED_MOBILE));
        click(l, R.id.tv_login);
        waitFor("MainActivity", () -> opened(MainActivity.class));
        // The seed mobile belongs to user 1, so the new token maps to id 1 and the app stores "1"
        // as the user id.
        assertEquals(1, userOfToken());
        assertEquals("1", app.getLoginUserId());

        // A new MainActivity loads the Mine tab with the stored token and shows the seed user's
        // nickname.
        MainActivity again = start(MainActivity.class);
        click(again, R.id.ll_tab4);
        waitFor("mine tab loads with the token", () -> texts(again).contains("测试用户"));
        wc.destroy();
    }

    /** The WeChat login screen under a controller, to be destroyed at the end (it listens on the event bus). */
    private ActivityController<LoginByWechatActivity> wechatScreen(Intent i) {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can be clicked.
        return Robolectric.buildActivity(LoginByWechatActivity.class, i).setup();
    }

    @Test
    public void phoneLoginChecksInputAndShowsServerMsg() {
        ActivityController<LoginActivity> lc = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity l = lc.get();
        // Checks run in order: empty mobile, then mobile format, then empty code. Both buttons
        // share the first two.
        toasts(l, R.id.tv_get_code, "手机号不能为空");
        toasts(l, R.id.tv_login, "手机号不能为空");
        type(l, R.id.et_mobile, "12345");
        toasts(l, R.id.tv_get_code, "请输入正确的手机号");
        toasts(l, R.id.tv_login, "请输入正确的手机号");
        type(l, R.id.et_mobile, SEED_MOBILE);
        toasts(l, R.id.tv_login, "验证码不能为空");
        // None of the refused requests reached the server, so no code exists yet for the seed
        // mobile.
        assertNull(server.lastCode(SEED_MOBILE));
        type(l, R.id.et_code, "000000");
        // A code the server never issued is refused. No screen opens and the token stays empty.
        toasts(l, R.id.tv_login, "验证码错误");
        assertNull(peekNext());
        assertEquals("", app.getToken());

        // The screen is left while the login is on its way: the reply no longer acts for it.
        server.state().codes.put(SEED_MOBILE, "123456");
        type(l, R.id.et_code, "123456");
        synchronized (server) { // the server answers only after the screen is gone
            click(l, R.id.tv_login);
            // Pausing, stopping and destroying while the server is locked makes sure the screen is
            // gone before any reply.
            lc.pause().stop().destroy();
        }
        // Gives the delayed reply time to be handled. Nothing may start because its screen is
        // destroyed.
        settle(1000);
        assertNull(peekNext());
    }

    /**
     * Wraps an SDK bundle in an intent to WXEntryActivity. It adds the message extras the SDK
     * reads: content, SDK version 1, WeChat's package, and a checksum extra built from those same
     * three values.
     */
    private Intent fromWechat(Bundle b) {
        String content = "weixin://sendresp", pkg = "com.tencent.mm";
        return new Intent(app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 1)
                .putExtra("_mmessage_appPackage", pkg).putExtra("_mmessage_checksum", a.a(content, 1, pkg));
    }

    @Test
    public void wechatCallbackLogsInAndOpensMessages() {
        ActivityController<LoginByWechatActivity> wc = wechatScreen(new Intent(app, LoginByWechatActivity.class));
        // The fake server picks the account by this code. This one belongs to user 1, as asserted
        // below.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx_test_openid";
        Bundle b = new Bundle();
        resp.toBundle(b);
        // WXEntryActivity handles the response in create and finishes at once. The login then
        // carries on to MainActivity.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWechat(b)).create().get().isFinishing());
        waitFor("WeChat login opens MainActivity", () -> opened(MainActivity.class));
        assertEquals(1, userOfToken());
        wc.destroy();

        // A WeChat account with no bound mobile is logged in as well.
        shadowOf(app).clearNextStartedActivities();
        wc = wechatScreen(new Intent(app, LoginByWechatActivity.class));
        resp.code = "wx_new_openid";
        b = new Bundle();
        resp.toBundle(b);
        Robolectric.buildActivity(WXEntryActivity.class, fromWechat(b)).create();
        waitFor("unbound WeChat login opens MainActivity", () -> opened(MainActivity.class));
        // The new account has an empty mobile, and the current token maps to it.
        assertEquals("", server.state().find("users", "id", userOfToken()).get("mobile").getAsString());
        wc.destroy();

        shadowOf(app).clearNextStartedActivities();
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // JSON in messageExt, whose page_type and id are passed on to MainActivity as int and long
        // extras.
        req.message.messageExt = "{\"page_type\":2,\"id\":7}";
        BaseReq r = req;
        b = new Bundle();
        r.toBundle(b);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, fromWechat(b)).create().get().isFinishing());
        Intent i = started(MainActivity.class);
        assertEquals(2, i.getIntExtra("page_type", 0));
        assertEquals(7L, i.getLongExtra("id", 0));
    }

    @Test
    public void serverCodeRedirects() {
        login();
        start(MainActivity.class);
        // Called straight through the Retrofit service, with both results ignored. The redirect
        // comes from the app's handling of the 4001 answer, not from any screen.
        app.getRetrofitService().withdrawSubmit("1", "a@b.cn").subscribeOn(Schedulers.io()).subscribe(x -> { }, e -> { });
        waitFor("4001 opens real-name verification", () -> opened(
                com.brivavan.shopping.ui.account.RealNameAuthenticationActivity.class));
        assertEquals("请先实名认证", toast());
        // Unlike 4005, this code leaves the session logged in.
        assertEquals(1, userOfToken());
    }

    @Test
    public void firstStartAgreementShownOnce() {
        // AGREED at 0 makes MainActivity show the agreement dialog on start.
        DataHelper.setIntergerSF(app, AGREED, 0);
        MainActivity m = start(MainActivity.class);
        View d = m.findViewById(R.id.dialog_root);
        assertTrue(texts(d).contains("《隐私政策》"));
        click(m, R.id.user_agree_tv);
        assertTrue(opened(com.brivavan.shopping.ui.web.WebActivity.class));
        // Closing without agreeing removes the dialog, finishes MainActivity and leaves AGREED at
        // 0.
        click(m, R.id.iv_close);
        settle(600);
        assertNull(m.findViewById(R.id.dialog_root));
        assertTrue(m.isFinishing());
        assertEquals(0, DataHelper.getIntergerSF(app, AGREED, 0));

        m = start(MainActivity.class);
        // Agreeing stores 1 and keeps MainActivity open, so the third start below shows no dialog.
        click(m, R.id.ok_tv);
        settle(600);
        assertNull(m.findViewById(R.id.dialog_root));
        assertFalse(m.isFinishing());
        assertEquals(1, DataHelper.getIntergerSF(app, AGREED, 0));
        assertNull(start(MainActivity.class).findViewById(R.id.dialog_root));
    }
}
