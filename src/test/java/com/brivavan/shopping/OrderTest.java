/*
 * Robolectric tests for order lists, order detail and logistics, with the seed user logged in and
 * orders held by the fake server. A purchase goes from goods detail through confirm and pay into
 * OrderTabAc, whose tabs filter orders by state. Other tests open OrderTabAc at a chosen tab index
 * and add orders by copying order 1 in the server state. They also check that recycled rows rebind
 * cleanly, that lists page by ten, and that a group-buy refund changes the order's state.
 */
package com.brivavan.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import com.brivavan.shopping.ui.account.OrderDetailAc;
import com.brivavan.shopping.ui.account.OrderTabAc;
import com.brivavan.shopping.ui.account.ViewLogisticsActivity;
import com.brivavan.shopping.ui.home.GoodsDetailActivity;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * A 2400dp tall screen, so the lists lay out enough rows for the texts checked below.
 */
@Config(qualifiers = "h2400dp")
public class OrderTest extends AppTestCase {

    private String clip() {
        // Text of the clipboard's first item. If nothing was ever copied, the primary clip is null
        // and this throws.
        return ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Starts OrderTabAc on tab index and waits until the given text appears. Tests pass -1 for the
     * group-buy orders.
     */
    private OrderTabAc tabs(int index, String shown) {
        OrderTabAc a = start(OrderTabAc.class, new Intent(app, OrderTabAc.class).putExtra("intent_current_index", index));
        waitFor(shown, () -> texts(a).contains(shown));
        return a;
    }

    @Test
    public void boughtOrderShowsUnderItsTabsWithDetail() {
        login();
        Activity d = start(GoodsDetailActivity.class, new Intent(app, GoodsDetailActivity.class)
                .putExtra("extra_goods_name", "纯棉T恤").putExtra("extra_goods_id", "2"));
        waitFor("goods detail", () -> "纯棉T恤".equals(text(d, R.id.tv_goods_name)));
        // Buying goes from goods detail to the confirm page and on to the pay dialog.
        click(d, R.id.btn_submit);
        Activity c = awaitNext("confirm page");
        click(c, R.id.tv_confirm_pay);
        ((EditText) dialog().getWindow().getDecorView().findViewWithTag("psw_input")).setText("123456");
        // Typing the six-digit password into the dialog's field is enough to pay, and the result
        // screen opens.
        Activity paid = awaitNext("pay result");
        // This order number ties the list rows and the detail to the order just bought.
        String sn = text(paid, R.id.order_sn_tv);
        click(paid, R.id.select_order_btn);
        OrderTabAc a = (OrderTabAc) next();
        View root = a.getWindow().getDecorView();
        waitFor("all orders", () -> texts(a).contains("纯棉T恤"));
        // Row texts in order: number, state, goods, price in points, quantity, total and the
        // detail button.
        assertTrue(texts(a).contains("订单号：" + sn + " | 待配送 | 纯棉T恤 | 150积分 | x1 | 150积分 | 查看详情"));
        assertTrue(texts(a).contains("蓝牙耳机") && texts(a).contains("竹筷十双装"));
        // Tapping the order number copies it to the clipboard.
        tap(root, "订单号：" + sn);
        assertEquals(sn, clip());

        // Tab 2 holds unsent orders, tab 3 the shipped earbuds with a logistics button, and tab 4
        // nothing.
        click(a, R.id.fl_index2);
        waitFor("unsent tab", () -> texts(a).contains("竹筷十双装"));
        assertTrue(texts(a).contains("纯棉T恤"));
        assertFalse(texts(a).contains("蓝牙耳机"));
        click(a, R.id.fl_index3);
        waitFor("unreceived tab", () -> texts(a).contains("蓝牙耳机 | ¥129.00 | x1 | 查看物流"));
        assertFalse(texts(a).contains("纯棉T恤"));
        click(a, R.id.fl_index4);
        waitFor("empty tab", () -> texts(a).contains("暂无数据"));

        click(a, R.id.fl_index1);
        tap(root, "纯棉T恤");
        OrderDetailAc detail = (OrderDetailAc) next();
        waitFor("order detail", () -> sn.equals(text(detail, R.id.order_sn_tv)));
        assertEquals("待配送", text(detail, R.id.order_state_text_tv));
        assertEquals("150积分", text(detail, R.id.order_amount_tv));
        assertTrue(texts(detail).contains("张三 | 13800138000 | 广东省深圳市南山区科技园科苑路1号 | 纯棉T恤 | 150积分 | x1 | 合计 | 150积分"));
        // Time is shown as yyyy-MM-dd HH:mm:ss.
        assertTrue(text(detail, R.id.order_time_tv).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        click(detail, R.id.order_sn_tv);
        assertEquals(sn, clip());
    }

    @Test
    public void shippedOrderShowsLogisticsAndOtherOrdersHaveNone() {
        login();
        // Index 2 opens the tab holding the shipped earbuds order.
        OrderTabAc a = tabs(2, "蓝牙耳机");
        tap(a.getWindow().getDecorView(), "查看物流");
        ViewLogisticsActivity l = (ViewLogisticsActivity) next();
        waitFor("logistics", () -> "顺丰速运：SF1234567890".equals(text(l, R.id.order_name_tv)));
        assertTrue(texts(l).contains("蓝牙耳机 | 顺丰速运：SF1234567890 | 客服电话：95338 | 【收货地址】张三 13800138000 广东省深圳市南山区科技园科苑路1号 | 物流跟踪 | "
                + "【深圳市】快件已到达南山科技园营业点，正在派送 | 2024-01-06 08:12:00 | 【广州市】快件已从广州转运中心发出"));
        assertTrue(texts(l).contains("【广州市】商家已发货，顺丰速运已揽收 | 2024-01-05 10:02:00"));
        click(l, R.id.order_name_tv);
        assertEquals("顺丰速运：SF1234567890", clip());

        // Order 2 has no logistics. The screen toasts and hides its scroll view as INVISIBLE.
        ViewLogisticsActivity none = start(ViewLogisticsActivity.class, new Intent(app, ViewLogisticsActivity.class).putExtra("intent_order_id", 2));
        waitFor("no logistics", () -> "暂无物流信息".equals(toast()));
        assertEquals(View.INVISIBLE, none.findViewById(R.id.x_scroll_view).getVisibility());
    }

    @Test
    public void groupBuyRefundChangesStateAndLeavesItsTabEmpty() {
        login();
        OrderTabAc a = tabs(-1, "竹筷十双装");
        assertTrue(texts(a).contains("拼团成功 | 竹筷十双装 | 1张拼团券 | x1 | 退款金额： | 19.90 | 成团时间：2024-01-08 12:00:00 | 申请退款"));
        tap(a.getWindow().getDecorView(), "申请退款");
        tap(dialog().getWindow().getDecorView(), "确认");
        waitFor("refund", () -> "退款申请已提交".equals(toast()));
        waitFor("reloaded", () -> texts(a).contains("已退款"));
        assertFalse(texts(a).contains("申请退款"));
        // The server marks order 2 refunded with zero_state 3, which takes it off the success tab.
        assertEquals(3, server.state().find("orders", "order_id", 2).get("zero_state").getAsInt());
        click(a, R.id.fl_index3);
        waitFor("empty success tab", () -> texts(a).contains("暂无数据"));
    }

    /** Binds a holder to row 0 and then to row 1, checks it shows what a new holder of row 1 shows, and returns it. */
    @SuppressWarnings("unchecked")
    private static View rebound(RecyclerView list) {
        RecyclerView.Adapter ad = list.getAdapter();
        // Both holders have view type 0. "fresh" only ever shows row 1, while "reused" shows row 0
        // first, so anything row 0 sets that row 1 leaves in place shows as a difference.
        RecyclerView.ViewHolder fresh = ad.createViewHolder(list, 0), reused = ad.createViewHolder(list, 0);
        ad.bindViewHolder(fresh, 1);
        ad.bindViewHolder(reused, 0);
        ad.bindViewHolder(reused, 1);
        assertEquals(texts(fresh.itemView), texts(reused.itemView));
        return reused.itemView;
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnOrder() {
        login();
        // Order 3 is a copy of order 1 with zero_state 1, making the second row of the group-buy
        // list.
        JsonObject o = server.state().find("orders", "order_id", 1).deepCopy();
        o.addProperty("order_id", 3);
        o.addProperty("zero_state", 1);
        server.state().list("orders").add(o);
        // Row 0 is a voucher order (type 1, group-buy succeeded), row 1 a type 3 order with neither vouchers nor points.
        View row = rebound(tabs(-1, "蓝牙耳机").findViewById(R.id.recycler_view));
        assertTrue(texts(row).contains("蓝牙耳机 | ¥129.00 | x1"));
        // The voucher icon bound for row 0 must be cleared when the holder shows row 1.
        assertNull(((ImageView) row.findViewById(R.id.order_goods_coupons_type_iv)).getDrawable());
        // The same rebinding check on tab 0.
        rebound(tabs(0, "蓝牙耳机").findViewById(R.id.recycler_view));
    }

    @Test
    public void ordersLoadTenAPageAndMoreOnPullUp() {
        login();
        // Eleven copies, ids 3 to 13, each with an older add_time than the last. With the two
        // seeded orders that makes 13.
        for (int i = 3; i <= 13; i++) {
            JsonObject o = server.state().find("orders", "order_id", 1).deepCopy();
            o.addProperty("order_id", i);
            o.addProperty("order_sn", "SN" + i);
            o.addProperty("add_time", 1700000000 - i);
            server.state().list("orders").add(o);
        }
        OrderTabAc a = tabs(0, "竹筷十双装");
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // The first page holds 10 orders.
        assertEquals(10, list.getAdapter().getItemCount());
        // Dragging the refresh view up by 600 loads the next page, which holds the remaining 3.
        drag(a.findViewById(R.id.x_refresh_view), -600);
        waitFor("page 2", () -> list.getAdapter().getItemCount() == 13);
    }
}
