/*
 * Tests the goods purchase flow in a Robolectric-run app backed by a StubServer: opening a goods
 * detail page, choosing quantity and spec, confirming the order, picking an address and paying
 * with a password. Each test checks both the text on screen and the JSON the server holds. The
 * user object returned by login and the records under server.state() are the live data the app is
 * served. Tests edit them between steps, and the next screen that is opened or reloaded shows the
 * change. The private helpers share the route detail page → submit → confirm page, so later steps
 * start from a page whose data is already shown.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.brivavan.shopping.ui.account.AddressManageAc;
import com.brivavan.shopping.ui.home.GoodsConfirmAc;
import com.brivavan.shopping.ui.home.GoodsDetailActivity;
import com.brivavan.shopping.ui.main.MainActivity;
import com.google.gson.JsonObject;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

public class GoodsTest extends AppTestCase {

    /**
     * Casts to TextView, so an id that is missing or names another widget fails here with an
     * exception rather than a failed assertion.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the detail page of a goods item and waits until it is shown. */
    private GoodsDetailActivity detail(String name, int id) {
        // The goods id goes in as a String extra; HomeTest reads it back with getStringExtra, so
        // it must not become an int extra.
        GoodsDetailActivity d = start(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class)
                .putExtra("extra_goods_name", name).putExtra("extra_goods_id", String.valueOf(id)));
        // Waiting on the name view makes sure the detail data is on screen before any caller
        // asserts on price or count.
        waitFor("goods detail", () -> name.equals(text(d, R.id.tv_goods_name)));
        return d;
    }

    /**
     * The password field is found by its tag in the current dialog; no confirm click follows, and
     * the tests expect the pay outcome (result page or toast) right after the text is set.
     */
    private void typePassword(String psw) {
        ((EditText) dialog().getWindow().getDecorView().findViewWithTag("psw_input")).setText(psw);
    }

    /**
     * Goods 4 opens no spec dialog, so submit leads straight to the confirm page; this only holds
     * for a user who already has a mobile (see userWithoutMobileBindsItAndAReferee).
     */
    private GoodsConfirmAc confirmChopsticks() {
        click(detail("竹筷十双装", 4), R.id.btn_submit);
        return (GoodsConfirmAc) awaitNext("confirm page");
    }

    @Test
    public void buyFromHomeGridWithSpecToChosenAddressAndPay() {
        // me is the server's user object itself, so the voucher balance read at the end shows what
        // the payment took.
        JsonObject me = login();
        // A second, non-default address; the confirm page starts on the default one (张三), and the
        // test then switches to this one.
        server.state().list("addresses").add(StubServer.GSON.fromJson("{address_id: 9, user_id: 1, name: '李四', mobile: '13600136000',"
                + " cityinfo: '北京市北京市朝阳区', areainfo: '望京街1号', is_default: 0}", JsonObject.class));
        MainActivity main = start(MainActivity.class);
        View decor = main.getWindow().getDecorView();
        waitFor("home grid", () -> find(decor, "保温杯") != null);
        tap(decor, "保温杯");

        // next() yields the activity the grid tap started; it is cast without a check, so a
        // different screen fails with ClassCastException.
        GoodsDetailActivity d = (GoodsDetailActivity) next();
        waitFor("goods detail", () -> "保温杯".equals(text(d, R.id.tv_goods_name)));
        assertEquals("2张拼团券", text(d, R.id.tv_price));
        assertEquals("原价¥99.00", text(d, R.id.market_price_tv));
        assertEquals("1/2", text(d, R.id.banner_index_tv));
        assertEquals("立即拼团", text(d, R.id.btn_submit));
        assertTrue(texts(d).contains("正品保障"));
        // One tap on add takes the count from 1 to 2, and the spec dialog below opens with that
        // count.
        click(d, R.id.img_add);
        assertEquals("2", text(d, R.id.tv_count));
        assertEquals("分享赚¥3.00", text(d, R.id.recommend_btn));

        click(d, R.id.btn_submit);
        View spec = dialog().getWindow().getDecorView();
        assertEquals("2", text(spec, R.id.tv_count));
        // 黑色 + 350ml is a sold-out combination, so the dialog's button turns to 已售罄 instead of
        // submitting.
        tap(spec, "黑色");
        tap(spec, "350ml");
        assertEquals("已售罄", text(spec, R.id.btn_submit));
        tap(spec, "白色");
        tap(spec, "500ml");
        // The price follows the chosen spec: 白色 500ml costs 3 vouchers and lists at ¥109 instead
        // of the goods' 2 and ¥99.
        assertEquals("3张拼团券", text(spec, R.id.goods_price_tv));
        assertEquals("原价¥109.00", text(spec, R.id.market_price_tv));
        click(spec.findViewById(R.id.btn_submit));

        GoodsConfirmAc c = (GoodsConfirmAc) awaitNext("confirm page");
        // The total is the spec price times the count: 3 vouchers × 2 = 6.
        assertEquals("6张拼团券", text(c, R.id.tv_total_price));
        assertEquals("张三 13800138000", text(c, R.id.tv_name));
        assertTrue(texts(c).contains("白色 500ml | 3张拼团券 | 原价¥109.00 | x2"));
        assertEquals("拼团券余额：20张", text(c, R.id.voucher_text_tv));

        click(c, R.id.ll_seted_address);
        // The request intent is captured before next() so that receiveResult can match it to the
        // confirm page's request; Robolectric does not pass the list's result back by itself.
        Intent pick = shadowOf(app).peekNextStartedActivity();
        Activity list = next();
        View listRoot = list.getWindow().getDecorView();
        waitFor("address list", () -> find(listRoot, "李四  13600136000") != null);
        tap(listRoot, "李四  13600136000");
        // Tapping an address ends the list with a result rather than opening anything.
        assertTrue(list.isFinishing());
        shadowOf(c).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        assertEquals("李四 13600136000", text(c, R.id.tv_name));
        assertEquals("北京市北京市朝阳区望京街1号", text(c, R.id.tv_cityinfo));

        click(c, R.id.tv_confirm_pay);
        typePassword("123456");
        Activity ok = awaitNext("pay result");
        // The newest order is taken as the last one the server lists for user 1.
        List<JsonObject> mine = server.state().all("orders", "user_id", 1);
        JsonObject order = mine.get(mine.size() - 1);
        assertEquals("支付成功", text(ok, R.id.text_success_tv));
        assertEquals("6张拼团券", text(ok, R.id.tv_price));
        assertEquals(order.get("order_sn").getAsString(), text(ok, R.id.order_sn_tv));
        assertEquals(2, order.get("state").getAsInt());
        assertEquals(2, order.get("goods_num").getAsInt());
        assertEquals("白色 500ml", order.get("spec").getAsString());
        assertEquals("李四", order.getAsJsonObject("address").get("name").getAsString());
        // The balance shown earlier was 20; paying 6 vouchers leaves 20 − 6 = 14.
        assertEquals(14, me.get("voucher").getAsInt());
        click(ok, R.id.select_order_btn);
        View orders = next().getWindow().getDecorView();
        waitFor("order in my group-buy orders", () -> find(orders, "保温杯") != null);
    }

    @Test
    public void payStopsOnWrongPasswordMissingAddressStockOrShortVouchers() {
        JsonObject me = login();
        // The chopsticks cost 1 voucher, well within the balance, so the only thing that can stop
        // this payment is the password.
        GoodsConfirmAc c = confirmChopsticks();
        click(c, R.id.tv_confirm_pay);
        typePassword("111111");
        waitFor("wrong password", () -> "支付密码错误".equals(toast()));
        assertNull(peekNext());
        // Wrong password: no page opens and the balance stays at 20.
        assertEquals(20, me.get("voucher").getAsInt());

        // With address 1 gone the user has none, so the confirm page shows the add-address row and
        // the correct password is refused.
        server.state().list("addresses").remove(server.state().find("addresses", "address_id", 1));
        c = confirmChopsticks();
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_add_address).getVisibility());
        click(c, R.id.tv_confirm_pay);
        typePassword("123456");
        assertEquals("请选择收货地址", toast());
        click(c, R.id.ll_add_address);
        started(AddressManageAc.class);

        GoodsDetailActivity d = detail("纯棉T恤", 2);
        assertEquals("150.00积分", text(d, R.id.tv_price));
        ((EditText) d.findViewById(R.id.tv_count)).setText("6");
        assertEquals("当前库存剩余5，最多可购买5件", toast());
        // Clearing the toast proves the next assertion sees a new toast from submit, not the one
        // left from typing.
        ShadowToast.reset();
        click(d, R.id.btn_submit);
        assertEquals("当前库存剩余5，最多可购买5件", toast());
        assertNull(peekNext());

        // With no vouchers the pay button offers to buy more, and it opens the main screen on tab
        // index 1 and closes the confirm page.
        me.addProperty("voucher", 0);
        c = confirmChopsticks();
        assertEquals("拼团券不足，去购买", text(c, R.id.tv_confirm_pay));
        click(c, R.id.tv_confirm_pay);
        Intent home = started(MainActivity.class);
        assertEquals(1, home.getIntExtra("intent_index", -1));
        assertTrue(c.isFinishing());

        // A goods paid in money: its row shows the price and the market price.
        server.state().find("goods", "goods_id", 3).addProperty("stock_num", 1);
        click(detail("蓝牙耳机", 3), R.id.btn_submit);
        c = (GoodsConfirmAc) awaitNext("confirm page");
        assertTrue(texts(c).contains("蓝牙耳机 | ¥129.00 | 原价¥199.00 | x1"));
    }

    @Test
    public void quantityButtonsStopAtLimitAndStock() {
        login();
        GoodsDetailActivity d = detail("竹筷十双装", 4);
        // Reduce does nothing at 1, so the count never goes below 1.
        click(d, R.id.img_reduce);
        assertEquals("1", text(d, R.id.tv_count));
        // From 1, two taps reach the limit of 3, and the third only shows the per-order limit
        // toast.
        click(d, R.id.img_add);
        click(d, R.id.img_add);
        click(d, R.id.img_add);
        assertEquals("单次限购，最多可购买3件", toast());
        assertEquals("3", text(d, R.id.tv_count));
        click(d, R.id.img_reduce);
        assertEquals("2", text(d, R.id.tv_count));

        d = detail("纯棉T恤", 2);
        // From 1, four taps reach the stock of 5 and the fifth shows the stock toast.
        for (int i = 0; i < 5; i++) click(d, R.id.img_add);
        assertEquals("当前库存剩余5，最多可购买5件", toast());
        assertEquals("5", text(d, R.id.tv_count));

        d = detail("蓝牙耳机", 3);
        assertEquals("¥129.00", text(d, R.id.tv_price));
        assertEquals("已售罄", text(d, R.id.btn_submit));
        // A sold-out goods refuses both add and submit, and nothing is started.
        click(d, R.id.img_add);
        assertEquals("该商品已售完，请再看看商品吧", toast());
        click(d, R.id.btn_submit);
        assertNull(peekNext());

        server.state().find("goods", "goods_id", 1).getAsJsonArray("goods_storage").remove(3); // no row for 黑色 500ml
        d = detail("保温杯", 1);
        click(d, R.id.btn_submit);
        View spec = dialog().getWindow().getDecorView();
        // Before a spec is chosen, add is refused.
        click(spec.findViewById(R.id.img_add));
        assertEquals("请选择规格", toast());
        tap(spec, "白色");
        tap(spec, "500ml");
        // 白色 500ml has a stock of 3: from 1, two taps reach it and the third shows the toast.
        click(spec.findViewById(R.id.img_add));
        click(spec.findViewById(R.id.img_add));
        click(spec.findViewById(R.id.img_add));
        assertEquals("当前库存剩余3，最多可购买3件", toast());
        assertEquals("3", text(spec, R.id.tv_count));
        // A combination without a storage row counts on the goods' own stock; the server judges it.
        tap(spec, "黑色");
        click(spec.findViewById(R.id.img_add));
        // The count passes 3 here, since this combination falls back to the goods' own stock.
        assertEquals("4", text(spec, R.id.tv_count));
        // Clearing the toast lets the wait below tell the server's new toast from the one shown
        // earlier.
        ShadowToast.reset();
        click(spec.findViewById(R.id.btn_submit));
        waitFor("server's answer", () -> "请选择规格".equals(toast()));
    }

    @Test
    public void userWithoutMobileBindsItAndAReferee() {
        // A user with an empty mobile is added to the server and logged in, so submit asks for
        // binding instead of opening the confirm page.
        JsonObject u = new JsonObject();
        u.addProperty("mobile", "");
        u.addProperty("nickname", "微信用户");
        login(server.state().add("users", u));
        GoodsDetailActivity d = detail("竹筷十双装", 4);
        click(d, R.id.btn_submit);
        assertEquals(View.VISIBLE, d.findViewById(R.id.input_referral_code_layout).getVisibility());
        ((EditText) d.findViewById(R.id.input_mobile_ed)).setText("13500135000");
        ((EditText) d.findViewById(R.id.input_vetify_code)).setText("000000");
        click(d, R.id.submit_btn);
        // A typed code is refused locally until one has been requested.
        assertEquals("请先获取验证码", toast());
        click(d, R.id.tv_get_code);
        waitFor("code sent", () -> "验证码已发送".equals(toast()));
        ((EditText) d.findViewById(R.id.input_vetify_code)).setText(server.lastCode("13500135000"));
        ((EditText) d.findViewById(R.id.input_pay_pwd)).setText("654321");
        click(d, R.id.submit_btn);
        assertEquals("请输入邀请码!", toast());
        ((EditText) d.findViewById(R.id.input_referral_code)).setText("AB1234");
        click(d, R.id.submit_btn);
        // Waiting on both conditions makes sure the server has stored the binding and the app has
        // shown its result.
        waitFor("bound", () -> u.has("referee") && "绑定成功".equals(toast()));
        assertEquals("13500135000", u.get("mobile").getAsString());
        assertEquals("654321", u.get("pay_password").getAsString());
        assertEquals(1, u.get("referee").getAsInt());
        settle(500);
        click(d, R.id.btn_submit);
        // Once bound, the same submit goes through to the confirm page; it is checked by class
        // name only.
        assertEquals(".ui.home.GoodsConfirmAc", awaitNext("confirm page").getComponentName().getShortClassName());
    }

    @Test
    public void shareWithoutWechatSaysSo() {
        GoodsDetailActivity d = detail("保温杯", 1);
        // No login is needed here; the share icon and the recommend button both open the same
        // sheet.
        click(d, R.id.iv_share);
        View sheet = dialog().getWindow().getDecorView();
        assertTrue(texts(sheet).contains("微信好友 | 朋友圈"));
        click(sheet.findViewById(R.id.ll_share_wechat));
        assertEquals("请先安装微信客户端或选择其他方式支付", toast());
        // Tapping a WeChat option with no client to hand off to shows the toast and closes the
        // sheet.
        assertFalse(dialog().isShowing());
        click(d, R.id.recommend_btn);
        click(dialog().findViewById(R.id.ll_share_circle));
        assertEquals("请先安装微信客户端或选择其他方式支付", toast());
    }
}
