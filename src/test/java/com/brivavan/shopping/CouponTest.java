/*
 * Exercises the coupon (voucher) features end to end under Robolectric against the stub server.
 * Each tab test first calls couponTab, which logs in, opens MainActivity's coupon tab and stores
 * it in `home`. The test then acts on views and checks both the screen text and the server's
 * stored state for user 1: its balance, the voucher_orders and the voucher_records. The main
 * looper's clock is moved by hand with advance, so animated counters and delayed dialog closes
 * only finish when a test advances time.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.brivavan.shopping.ui.coupon.CouponUseAc;
import com.brivavan.shopping.ui.main.MainActivity;
import com.google.gson.JsonObject;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.annotation.Config;

public class CouponTest extends AppTestCase {
    /**
     * Set by couponTab; dialogRoot and every check on the coupon tab read views from it, so
     * couponTab must run before them.
     */
    private MainActivity home;

    /** Logged in, MainActivity started and the coupon tab shown with its count animated. */
    private void couponTab() {
        login();
        home = start(MainActivity.class);
        click(home, R.id.ll_tab2);
        waitFor("coupon tab", () -> home.findViewById(R.id.coupon_count_tv) != null);
        // The count text is animated, so each poll moves the clock 1100 ms before comparing it
        // with the server's balance; checking once right after the tab appears could catch a
        // number still counting up.
        waitFor("balance", () -> {
            advance(1100);
            return text(home, R.id.coupon_count_tv).equals(String.valueOf(balance()));
        });
    }

    private void advance(long ms) {
        // idleFor runs every main-looper task due within `ms` of virtual time, so delayed posts
        // such as dialog dismissals and animation steps fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private int balance() {
        // Reads user 1's voucher field straight from the stub server's state, so it gives the
        // server-side balance whatever the screen shows.
        return server.state().find("users", "id", 1).get("voucher").getAsInt();
    }

    private View dialogRoot() {
        // Null once the buy or refund dialog view has left the activity's hierarchy; tests use
        // that null as the sign the dialog closed.
        return home.findViewById(R.id.dialog_root);
    }

    @Test
    public void balanceShowsAndRefundLowersItIntoRecords() {
        couponTab();
        // User 1 starts with 20 vouchers and has a pay password, so the set-password entry stays
        // hidden.
        assertEquals("20", text(home, R.id.coupon_count_tv));
        assertEquals(View.GONE, home.findViewById(R.id.coupon_set_pwd_tv).getVisibility());

        click(home, R.id.coupon_refund_tv);
        assertTrue(texts(dialogRoot()).contains("可退款拼团劵：20张"));
        // Empty, 0 and 21 (one more than the 20 refundable) are each refused with a toast, and the
        // balance check below shows no refund reached the server.
        toasts(home, R.id.submit_btn, "请输入退款数量");
        type(home, R.id.input_refund_num_tv, "0");
        toasts(home, R.id.submit_btn, "请输入退款数量");
        type(home, R.id.input_refund_num_tv, "21");
        toasts(home, R.id.submit_btn, "可退拼团劵不足");
        // The dialog closes on a delay after the over-limit toast, so 500 ms of looper time runs
        // before checking it is gone.
        advance(500);
        assertNull(dialogRoot());
        assertEquals(20, balance());

        click(home, R.id.coupon_refund_tv);
        type(home, R.id.input_refund_num_tv, "5");
        click(home, R.id.submit_btn);
        // the loading dialog shows first: wait for the answer's own dialog
        waitFor("refund answer", () -> dialog() != null && dialog().isShowing()
                && texts(dialog().getWindow().getDecorView()).contains("5张拼团劵将原路退回"));
        // 20 − 5 = 15 on the server at once; the screen counter animates again, hence the polling
        // that advances the clock.
        assertEquals(15, balance());
        waitFor("new balance", () -> {
            advance(1100);
            return text(home, R.id.coupon_count_tv).equals("15");
        });

        click(home, R.id.coupon_record_tv);
        Activity records = next();
        waitFor("records", () -> texts(records).contains("拼团劵退款"));
        // The records screen must list the refund as a deduction of 5.
        assertTrue(texts(records).contains("拼团劵退款 | -5张"));
    }

    @Test
    public void setPayPasswordChecksInputAndHidesEntry() {
        JsonObject me = server.state().find("users", "id", 1);
        // Removing pay_password before the tab loads makes the set-password entry visible; `me` is
        // the stored object itself, so the later checks see what the server writes.
        me.remove("pay_password");
        couponTab();
        View entry = home.findViewById(R.id.coupon_set_pwd_tv);
        assertEquals(View.VISIBLE, entry.getVisibility());
        click(entry);
        // Checked in this order: empty password, password under 6 digits, empty confirmation,
        // confirmation under 6 digits, then a mismatch; none of them may store anything.
        toasts(home, R.id.submit_btn, "请输入支付密码!");
        type(home, R.id.input_pay_pwd, "12345");
        toasts(home, R.id.submit_btn, "支付密码长度不能小于6位");
        type(home, R.id.input_pay_pwd, "123456");
        toasts(home, R.id.submit_btn, "请输入确认支付密码!");
        type(home, R.id.input_confirm_pwd, "65432");
        toasts(home, R.id.submit_btn, "确认支付密码长度不能小于6位");
        type(home, R.id.input_confirm_pwd, "654321");
        toasts(home, R.id.submit_btn, "支付密码和确认支付密码不一样!");
        assertFalse(me.has("pay_password"));

        type(home, R.id.input_confirm_pwd, "123456");
        // Only a matching six-digit pair succeeds, which hides the entry and stores the password
        // on the server.
        toasts(home, R.id.submit_btn, "支付密码设置成功");
        assertEquals(View.GONE, entry.getVisibility());
        assertEquals("123456", me.get("pay_password").getAsString());
    }

    @Test
    public void buyingEndsUnpaidWithAlipayAndAtWeChat() {
        couponTab();
        click(home, R.id.coupon_buy_tv);
        assertTrue(texts(dialogRoot()).contains("退款规则"));
        toasts(home, R.id.submit_btn, "请选择购买数量");
        RecyclerView prices = home.findViewById(R.id.recycler_view_coupon);
        waitFor("prices", () -> prices.getChildCount() == 6);
        // Picks the third of the six price items; the order checked below records its quantity,
        // 50.
        click(prices.getChildAt(2).findViewById(R.id.coupon_price_ll));
        click(home, R.id.submit_btn);

        Dialog payType = dialog();
        assertTrue(texts(payType.getWindow().getDecorView()).contains("支付宝支付 | 微信支付"));
        click(payType.findViewById(R.id.ll_wechat_pay));
        // No WeChat client is installed yet, so choosing WeChat only gives this toast.
        assertEquals("请先安装微信客户端或选择其他方式支付", toast());
        advance(4000);
        click(payType.findViewById(R.id.submit_btn));
        waitFor("pay result", () -> app.getString(R.string.pay_fail).equals(toast()));
        JsonObject order = server.state().find("voucher_orders", "id", 1);
        assertEquals(50, order.get("num").getAsInt());
        // State 1 and the unchanged balance of 20 are how this test sees order 1 left unpaid after
        // the payment failed.
        assertEquals(1, order.get("state").getAsInt());
        assertEquals(20, balance());
        assertEquals("20", text(home, R.id.coupon_count_tv));

        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registering a package named com.tencent.mm with the shadow package manager makes the app
        // treat WeChat as installed, so the second purchase reaches the server.
        shadowOf(app.getPackageManager()).installPackage(wx);
        // A typed custom count of 7 is the quantity order 2 must carry.
        type(home, R.id.coupon_custom_count, "7");
        click(home, R.id.submit_btn);
        payType = dialog();
        click(payType.findViewById(R.id.ll_wechat_pay));
        click(payType.findViewById(R.id.submit_btn));
        waitFor("wechat order", () -> server.state().find("voucher_orders", "id", 2) != null);
        waitFor("buy dialog closed", () -> {
            advance(500);
            return dialogRoot() == null;
        });
        order = server.state().find("voucher_orders", "id", 2);
        assertEquals(7, order.get("num").getAsInt());
        // pay_type 3 is what a WeChat order stores here; the balance stays 20 because no payment
        // completes.
        assertEquals(3, order.get("pay_type").getAsInt());
        assertEquals(20, balance());

        // A user without a bound mobile: the server's 4004 opens the bind-mobile screen and no order is made.
        server.state().find("users", "id", 1).addProperty("mobile", "");
        while (shadowOf(app).getNextStartedActivity() != null) ;
        click(home, R.id.coupon_buy_tv);
        type(home, R.id.coupon_custom_count, "3");
        click(home, R.id.submit_btn);
        click(dialog().findViewById(R.id.submit_btn));
        waitFor("4004", () -> "请先绑定手机号".equals(toast()) && String.valueOf(peekNext()).endsWith(".ModifyMobileActivity"));
        assertNull(server.state().find("voucher_orders", "id", 3));
    }

    @Test
    public void payTypeSheetOffersOnlyTheConfiguredMethods() {
        // With alipay removed from the pay modes, the sheet must not offer it, and submitting it
        // makes no order.
        server.state().obj("voucher_config").getAsJsonObject("pay_mode").remove("alipay");
        couponTab();
        click(home, R.id.coupon_buy_tv);
        type(home, R.id.coupon_custom_count, "3");
        click(home, R.id.submit_btn);
        Dialog payType = dialog();
        assertFalse(texts(payType.getWindow().getDecorView()).contains("支付宝支付"));
        click(payType.findViewById(R.id.submit_btn));
        settle(1500);
        assertNull(server.state().find("voucher_orders", "id", 1));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void usageRecordsTabsPage() {
        login();
        // Type 1 + i % 2 alternates: even i gives 1, listed under gains ("记录12 | +12张"), and odd i
        // gives 2, listed under spends ("记录11 | -11张"); i is also the amount.
        for (int i = 1; i <= 12; i++) stubserver.CouponRoutes.record(server.state(), 1, 1 + i % 2, i, "记录" + i);
        CouponUseAc ac = start(CouponUseAc.class);
        RecyclerView list = ac.findViewById(R.id.recycler_view);
        waitFor("first page", () -> list.getChildCount() > 0);
        settle(500);
        // Page size 10: of the 12 seeded records only the newest ten come first.
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(texts(list).startsWith("记录12 | +12张"));

        drag(ac.findViewById(R.id.x_refresh_view), -1000);
        waitFor("second page", () -> texts(list).contains("拼团消费"));
        // The second page adds 4 rows for 14 in all, so the server held two records of its own
        // besides the twelve, the last being a purchase of 21.
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(13)).startsWith("购买拼团劵 | +21张"));

        View tabs = ac.findViewById(R.id.fragment_container);
        click(ac, R.id.fl_index2);
        waitFor("gains", () -> texts(tabs).contains("购买拼团劵"));
        assertTrue(texts(tabs).startsWith("记录12 | +12张") && !texts(tabs).contains("| -"));
        click(ac, R.id.fl_index3);
        waitFor("spends", () -> texts(tabs).contains("拼团消费"));
        assertTrue(texts(tabs).startsWith("记录11 | -11张") && !texts(tabs).contains("| +"));

        // Pulling the first tab down to an empty first page empties its list.
        click(ac, R.id.fl_index1);
        // Removing the whole collection makes the refresh return an empty first page, which must
        // clear the list rather than keep the old rows.
        server.state().db.remove("voucher_records");
        drag(ac.findViewById(R.id.x_refresh_view), 1000);
        waitFor("empty list", () -> list.getChildCount() == 0);
    }
}
