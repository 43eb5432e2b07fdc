/*
 * Robolectric tests for the Mine tab and the screens it opens, run against the fake server with
 * the seed user logged in. mine() sets up the state the tests share: the user object from login(),
 * MainActivity's controller and the activity. Tests edit `user` directly and pause and resume the
 * activity to make the tab reload. Entry taps are checked by the short class name of the started
 * screen, and forms by their toasts and by finishing. Sharing is checked by replacing ShareProxy's
 * WeChat API with a proxy that records requests.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.PictureDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.brivavan.shopping.net.Api;
import com.brivavan.shopping.ui.account.adapter.BannerPagerAdapter;
import com.brivavan.shopping.ui.helper.share.ShareProxy;
import com.brivavan.shopping.ui.main.MainActivity;
import com.brivavan.shopping.ui.web.WebActivity;
import com.brivavan.shopping.utils.DataHelper;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MineTest extends AppTestCase {
    private ActivityController<MainActivity> main;
    private MainActivity home;
    /**
     * The record returned by login(). The server reads and writes this same object, so edits here
     * show on the next load and saved changes show here.
     */
    private JsonObject user;

    /** Logged in, MainActivity started (its update check done) and the Mine tab loaded. */
    private void mine() {
        user = login();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        home = main.get();
        // The default 2 keeps an absent value from passing this wait, which ends only once
        // MainActivity has stored 1.
        waitFor("update check", () -> DataHelper.getIntergerSF(app, "IS_VERIFY_VERSION", 2) == 1);
        click(home, R.id.ll_tab4);
        // The name view may not exist yet, so the wait needs both the view and a non-empty name.
        waitFor("dashboard", () -> home.findViewById(R.id.user_name_tv) != null && text(home, R.id.user_name_tv).length() > 0);
    }

    /** Clicks id on a and answers the short class name of the screen it opened. */
    private String opens(Activity a, int id) {
        while (shadowOf(app).getNextStartedActivity() != null) ;
        // The loop above drains every queued start, so the intent read next is the one this click
        // caused.
        click(a, id);
        Intent i = shadowOf(app).getNextStartedActivity();
        // A null means the click started nothing. Otherwise everything up to the last dot is
        // stripped, so "…ui.web.WebActivity" becomes "WebActivity".
        return i == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /**
     * For a check that blocks submitting: the click shows this toast and the screen stays open.
     */
    private void submitFails(Activity a, int id, String toast) {
        toasts(a, id, toast);
        assertTrue(!a.isFinishing());
    }

    /**
     * Finishing is the only sign used here that the save succeeded.
     */
    private void submitDone(Activity a, int id) {
        click(a, id);
        waitFor("screen done", a::isFinishing);
    }

    @Test
    public void dashboardShowsUserAndOpensEveryEntry() {
        mine();
        assertEquals("测试用户", text(home, R.id.user_name_tv));
        assertEquals("普通会员", text(home, R.id.user_role_tv));
        assertEquals("邀请码：AB1234", text(home, R.id.mine_invite_code_tv));
        // Cash and incomes show two decimals, while points show as a double such as 1000.0.
        assertEquals("88.50", text(home, R.id.account_able_cash_tv));
        assertEquals("1000.0", text(home, R.id.account_point_tv));
        assertEquals("3.20", text(home, R.id.account_today_income_tv));
        assertEquals("12.50", text(home, R.id.account_yesterday_income_tv));
        // An unverified ordinary member sees the real-name row and no team-sales row.
        assertEquals(View.VISIBLE, home.findViewById(R.id.mine_real_name_auth_tv).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.mine_team_sales_tv).getVisibility());
        // Pairs of view id and the screen its tap must open. Most order rows lead to OrderTabAc.
        Object[][] entries = {{R.id.iv_user_avatar, "PersonalSettingAc"}, {R.id.account_setting_tv, "PersonalSettingAc"},
                {R.id.bind_mobile_tv, "ModifyMobileActivity"}, {R.id.account_pay_pwd_tv, "ModifyPayPwdActivity"},
                {R.id.mine_real_name_auth_tv, "RealNameAuthenticationActivity"}, {R.id.mine_share_friend_tv, "ShareToWxAc"},
                {R.id.mine_my_fans_tv, "MyFansTabAc"}, {R.id.account_pay_type_tv, "PaymentMethodShowAc"},
                {R.id.func_address_manage_tv, "AddressManageAc"}, {R.id.orders_group_all_tv, "OrderTabAc"},
                {R.id.order_no_delivered_tv, "OrderTabAc"}, {R.id.order_delivered_tv, "OrderTabAc"},
                {R.id.orders_sale_service_tv, "OrderTabAc"}, {R.id.order_show_tv, "OrderTabAc"},
                {R.id.order_group_tv, "OrderTabAc"}, {R.id.order_group_work_tv, "OrderTabAc"},
                {R.id.order_group_success_tv, "OrderTabAc"}, {R.id.can_withdraw_ll, "MyIncomeTabAc"},
                {R.id.today_estimated_earnings_ll, "MyIncomeTabAc"}, {R.id.current_integral_ll, "IntegralCenterAc"}};
        for (Object[] e : entries) assertEquals(e[1], opens(home, (Integer) e[0]));

        // A partner (团长) also gets the team-sales row.
        user.addProperty("identity", 2);
        // identity 2 is set on the server's object, and pausing then resuming reloads the tab from
        // it.
        main.pause().resume();
        waitFor("team sales row", () -> home.findViewById(R.id.mine_team_sales_tv).getVisibility() == View.VISIBLE);
        assertEquals("团长", text(home, R.id.user_role_tv));
        assertEquals("WebActivity", opens(home, R.id.mine_team_sales_tv));
    }

    @Test
    public void settingsChangeNicknameRefereeAndLogOut() {
        mine();
        click(home, R.id.account_setting_tv);
        Activity settings = next();
        // Settings loads the profile after opening, hence the wait. A user with no referee shows
        // 未绑定.
        waitFor("settings", () -> text(settings, R.id.tv_nickname).equals("测试用户"));
        assertEquals("未绑定", text(settings, R.id.tv_referee));

        click(settings, R.id.nickname_rl);
        Activity nick = next();
        assertEquals("测试用户", text(nick, R.id.et_nick_name));
        // A name of spaces only is refused as empty.
        type(nick, R.id.et_nick_name, "  ");
        submitFails(nick, R.id.tv_save, "昵称不能为空");
        type(nick, R.id.et_nick_name, "小明");
        submitDone(nick, R.id.tv_save);
        assertEquals("小明", user.get("nickname").getAsString());
        // The save reaches the server record, and both open screens refresh to the new name.
        waitFor("new nickname", () -> text(home, R.id.user_name_tv).equals("小明") && text(settings, R.id.tv_nickname).equals("小明"));

        // The referee screen takes the invite code in a field with the id et_nick_name.
        click(settings, R.id.referee_rl);
        Activity referee = next();
        submitFails(referee, R.id.tv_save, "请输入邀请码");
        type(referee, R.id.et_nick_name, "ZZ0000");
        submitFails(referee, R.id.tv_save, "邀请码无效");
        type(referee, R.id.et_nick_name, "EF9012");
        // EF9012 is accepted. The dashboard then shows the referee and the referee's partner, and
        // settings shows the referee.
        submitDone(referee, R.id.tv_save);
        waitFor("referee and partner", () -> text(home, R.id.user_partner_tv).equals("推荐人：李推荐")
                && text(home, R.id.user_referee_tv).equals("| 团长：王团长") && text(settings, R.id.tv_referee).equals("李推荐"));

        // 退出登录 clears the session (the getters fall back to the stored values) and shows the WeChat login.
        assertEquals("LoginByWechatActivity", opens(settings, R.id.tv_logout));
        // Logging out finishes both settings and MainActivity.
        assertTrue(settings.isFinishing() && home.isFinishing());
        assertEquals("", app.getToken());
        assertEquals("", app.getLoginUserId());
        // With the token gone, the Mine tab again gets the login prompt and the WeChat screen.
        MainActivity again = start(MainActivity.class);
        click(again, R.id.ll_tab4);
        waitFor("我的 asks to log in", () -> "请先登录".equals(toast()) && String.valueOf(peekNext()).endsWith(".LoginByWechatActivity"));
    }

    @Test
    public void mobileChangesWithCodeAndPayPassword() {
        mine();
        click(home, R.id.bind_mobile_tv);
        Activity m = next();
        assertEquals("更换手机号", text(m, R.id.tvTitle));
        assertEquals(SEED_MOBILE, text(m, R.id.et_old_phone));
        submitFails(m, R.id.tv_get_code, "新手机号不能为空");
        type(m, R.id.et_new_phone, "123");
        submitFails(m, R.id.tv_get_code, "请输入正确的新手机号");
        type(m, R.id.et_new_phone, "13600136000");
        // An empty code is refused first. A typed code is refused with 请先获取验证码 until one has been
        // requested.
        submitFails(m, R.id.tv_save, "验证码不能为空");
        type(m, R.id.et_code, "000000");
        submitFails(m, R.id.tv_save, "请先获取验证码");
        // A successful request also toasts and keeps the screen open, so submitFails fits it.
        submitFails(m, R.id.tv_get_code, "验证码已发送");
        // The code goes to the new mobile, not the old one.
        type(m, R.id.et_code, server.lastCode("13600136000"));
        type(m, R.id.et_pay_pwd, "12345");
        // A five-character pay password is refused, and six passes.
        submitFails(m, R.id.tv_save, "支付密码长度不能小于6位");
        type(m, R.id.et_pay_pwd, "123456");
        submitDone(m, R.id.tv_save);
        // The server record now holds the new mobile.
        assertEquals("13600136000", user.get("mobile").getAsString());
    }

    @Test
    public void payPasswordSetWithCodeToMobile() {
        mine();
        click(home, R.id.account_pay_pwd_tv);
        Activity p = next();
        submitFails(p, R.id.tv_save, "验证码不能为空");
        type(p, R.id.et_code, "1");
        submitFails(p, R.id.tv_save, "请先获取验证码");
        submitFails(p, R.id.tv_get_code, "验证码已发送");
        // Here the code is sent to the seed user's own mobile.
        type(p, R.id.et_code, server.lastCode(SEED_MOBILE));
        submitFails(p, R.id.tv_save, "请输入支付密码");
        type(p, R.id.et_pay_pwd, "654321");
        type(p, R.id.et_confirm_pay_pwd, "654320");
        // The confirmation must match exactly, and one differing digit is refused.
        submitFails(p, R.id.tv_save, "支付密码和确认支付密码不一样!");
        type(p, R.id.et_confirm_pay_pwd, "654321");
        submitDone(p, R.id.tv_save);
        assertEquals("654321", user.get("pay_password").getAsString());
    }

    @Test
    public void realNameVerifiedShowsOnDashboard() {
        mine();
        assertEquals(View.GONE, home.findViewById(R.id.user_badge_tv).getVisibility());
        click(home, R.id.mine_real_name_auth_tv);
        Activity r = next();
        submitFails(r, R.id.tv_submit, "请输入真实姓名");
        type(r, R.id.et_real_name, "张三");
        submitFails(r, R.id.tv_submit, "请输入身份证号");
        type(r, R.id.et_id_number, "1101011990");
        // A 10-digit number fails the format check. The 18-character one below, ending in X,
        // passes.
        submitFails(r, R.id.tv_submit, "身份证号格式不正确");
        type(r, R.id.et_id_number, "11010119900307123X");
        submitDone(r, R.id.tv_submit);
        assertEquals("张三", user.get("id_real_name").getAsString());

        // After the reload, the stored real name shows the verified badge.
        main.pause().resume();
        waitFor("badge", () -> home.findViewById(R.id.user_badge_tv).getVisibility() == View.VISIBLE);
        // Once verified, the row opens no screen and shows a dialog naming the verified person
        // instead.
        assertEquals(null, opens(home, R.id.mine_real_name_auth_tv));
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("当前已认证为张三"));
    }

    @Test
    public void qrCodeDialogDrawsTheSvg() {
        mine();
        click(home, R.id.mine_qrcode_tv);
        // The QR is an SVG turned into a PictureDrawable. The wait covers both the dialog view and
        // the drawable.
        waitFor("QR drawn", () -> dialog().findViewById(R.id.iv_q_code) != null
                && ((ImageView) dialog().findViewById(R.id.iv_q_code)).getDrawable() instanceof PictureDrawable);
        PictureDrawable qr = (PictureDrawable) ((ImageView) dialog().findViewById(R.id.iv_q_code)).getDrawable();
        assertEquals(250, qr.getPicture().getWidth());
        assertEquals("扫码注册，邀请码 AB1234", ((TextView) dialog().findViewById(R.id.qrcode_title_tv)).getText().toString());
    }

    /**
     * Fills the shown dialog's points, count and pay password fields, submits, and returns the
     * dialog so callers can check whether it closed.
     */
    private Dialog redPaper(String integral, String count, String pwd) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.edt_integral)).setText(integral);
        ((EditText) d.findViewById(R.id.edt_count)).setText(count);
        ((EditText) d.findViewById(R.id.pay_password_ed)).setText(pwd);
        click(d.findViewById(R.id.btn_submit));
        return d;
    }

    @Test
    public void redPaperLowersPoints() {
        mine();
        click(home, R.id.mine_send_red_paper_iv);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("当前积分余额：1000.0积分"));
        // Rows of points, count and expected toast, each stopping at one check. They cover empty
        // fields, zero values, more than the 1000.0 balance, an unparseable ".", and a count
        // beyond int range (3000000000 > 2147483647).
        String[][] checks = {{"", "", "请输入积分数量"}, {"100", "", "请输入红包数量"}, {"0", "1", "积分数量必须大于0"},
                {"5", "0", "红包数量必须大于0"}, {"1000.5", "1", "积分数量不能大于当前总积分"}, {".", "1", "请输入正确的积分数量"},
                {"5", "3000000000", "请输入正确的红包数量"}};
        for (String[] c : checks) {
            // Every row fails locally, so the same dialog stays up for the next row.
            redPaper(c[0], c[1], "123456");
            assertEquals(c[2], toast());
        }
        // The server refuses the wrong password, closes the dialog and takes no points.
        Dialog d = redPaper("100", "5", "111111");
        waitFor("wrong password", () -> "支付密码错误".equals(toast()) && !d.isShowing());
        assertEquals(1000, user.get("integral").getAsDouble(), 0);

        click(home, R.id.mine_send_red_paper_iv);
        redPaper("100", "5", "123456");
        // Sending 100 of 1000 in 5 packets leaves 900.0 shown and stored. The server keeps a
        // red-paper row of count 5 for user 1, and the share dialog follows.
        waitFor("points drop", () -> text(home, R.id.account_point_tv).equals("900.0"));
        assertEquals(900, user.get("integral").getAsDouble(), 0);
        assertEquals(5, server.state().find("red_papers", "user_id", 1).get("count").getAsInt());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("微信好友"));

        // Points spent elsewhere: the server's 4003 opens the points trade page.
        user.addProperty("integral", 50);
        // The dashboard still shows 900.0, so sending 100 passes the local check and only the
        // server, holding 50, refuses it.
        click(home, R.id.mine_send_red_paper_iv);
        redPaper("100", "5", "123456");
        waitFor("4003", () -> "积分不足".equals(toast()) && peekNext() != null);
        // The trade page URL is Api.INTEGRAL_TRADE formatted with the current token.
        assertEquals(String.format(Api.INTEGRAL_TRADE, app.getToken()), started(WebActivity.class).getStringExtra("url"));
        assertEquals(50, user.get("integral").getAsDouble(), 0);

        // A load without statistics: the points are unknown and the tap opens nothing.
        user.remove("integral");
        // The changed nickname marks that the reload has happened.
        user.addProperty("nickname", "无积分");
        main.pause().resume();
        waitFor("reload", () -> text(home, R.id.user_name_tv).equals("无积分"));
        // Keeping the last dialog lets assertSame prove the tap showed no new one.
        Dialog last = dialog();
        click(home, R.id.mine_send_red_paper_iv);
        assertSame(last, dialog());
    }

    @Test
    public void posterShowsInviteCodeAndRules() {
        mine();
        click(home, R.id.mine_share_friend_tv);
        Activity s = next();
        ViewPager pager = s.findViewById(R.id.viewPager);
        // The current page must exist and carry its QR as a PictureDrawable before its text is
        // read.
        waitFor("poster", () -> pager.getAdapter() != null && ((BannerPagerAdapter) pager.getAdapter()).getmCurrentView() != null
                && ((ImageView) ((BannerPagerAdapter) pager.getAdapter()).getmCurrentView().findViewById(R.id.poster_qrcode_iv))
                .getDrawable() instanceof PictureDrawable);
        assertEquals(2, pager.getAdapter().getCount());
        assertTrue(texts(((BannerPagerAdapter) pager.getAdapter()).getmCurrentView()).contains("邀请码：AB1234"));
        // The title bar's right button shows the invite rules.
        click(s, R.id.tvRight);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("邀请码或二维码注册"));
        dialog().dismiss();
        click(s, R.id.share_invite_send_tv);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("微信好友"));

        // Without an invite code the posters come without code and QR.
        user.addProperty("invite_code", "");
        // A new instance of the same share screen loads the user again, now with an empty invite
        // code.
        Activity s2 = start(s.getClass());
        ViewPager pager2 = s2.findViewById(R.id.viewPager);
        waitFor("poster without code", () -> pager2.getAdapter() != null && pager2.getChildCount() > 0);
        assertTrue(!texts(pager2).contains("邀请码"));
    }

    @Test
    public void shareMessagesCarryTitleAndTextOnTheCallingScreen() throws Exception {
        // The first MainActivity gets a ShareProxy and is then destroyed. Dialogs must go to the
        // live activity m, as the assertSame below checks.
        ActivityController<MainActivity> closed = Robolectric.buildActivity(MainActivity.class).setup();
        ShareProxy.getShareProxy(closed.get());
        closed.pause().stop().destroy();
        MainActivity m = start(MainActivity.class);
        ShareProxy p = ShareProxy.getShareProxy(m);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering this package lets the share path treat WeChat as installed.
        shadowOf(app.getPackageManager()).installPackage(wx);
        // WeChat itself is not here: the request that would go to it is kept.
        List<SendMessageToWX.Req> sent = new CopyOnWriteArrayList<>();
        Field api = ShareProxy.class.getDeclaredField("api");
        api.setAccessible(true);
        // The private api field now holds a proxy. A sendReq call records the request and answers
        // true, and any other call answers false.
        api.set(p, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (o, method, args) -> method.getName().equals("sendReq") && sent.add((SendMessageToWX.Req) args[0])));
        // The image URL points to the fake server. Sending can happen later, so the count is
        // awaited below.
        p.shareTemple(3, server.host + "files/temple.png", "标题", "描述");
        // The share dialog's context wraps the live activity m, not the destroyed one.
        assertSame(m, ((ContextWrapper) dialog().getContext()).getBaseContext());
        click(dialog().findViewById(R.id.ll_share_wechat));
        p.shareUrl(server.host + "h5/page", "描述二", "标题二", "");
        click(dialog().findViewById(R.id.ll_share_wechat));
        waitFor("two messages", () -> sent.size() == 2);
        List<String> got = new ArrayList<>();
        // Title and description are joined so both messages can be checked in any order.
        for (SendMessageToWX.Req r : sent) got.add(r.message.title + " | " + r.message.description);
        assertTrue(got.toString(), got.contains("标题 | 描述") && got.contains("标题二 | 描述二"));
    }
}
