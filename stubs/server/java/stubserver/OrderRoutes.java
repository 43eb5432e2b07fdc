// Stand-in server routes for orders (collection "orders", written by order/submit): my orders by state, group-buy
// (zero) orders by zero_state and their refund, order detail, logistics.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class OrderRoutes {
    /** Titles of common/enumbean/OrderState codes 0..6. */
    private static final String[] STATES = {"已取消", "待支付", "待配送", "待收货", "待评价", "已完成", "退货退款"};
    private static final String[] ZERO_STATES = {"", "拼团中", "拼团成功", "已退款", "", "拼团失败"};
    private static final int PER_PAGE = 10;

    static void register(StubServer s) {
        s.route("GET", "order/user", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders(r, "state", false)) {
                JsonObject b = head(o);
                b.addProperty("format_state", STATES[o.get("state").getAsInt()]);
                b.add("goods", goods(o));
                rows.add(b);
            }
            return ok(State.page(rows, r.i("page", 1), PER_PAGE));
        });
        s.route("GET", "order/zero", r -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject o : orders(r, "zero_state", true)) {
                JsonObject b = head(o);
                int zs = o.get("zero_state").getAsInt();
                b.addProperty("zero_state", zs);
                b.addProperty("format_state", ZERO_STATES[zs]);
                b.add("name", o.get("goods_name"));
                b.add("cover", o.get("goods_cover"));
                b.add("g_num", o.get("goods_num"));
                b.add("order_amount", o.get("total"));
                if (zs == 2) {
                    b.addProperty("format_time", "成团时间：" + time(o));
                    b.add("charge", o.get("total"));
                }
                rows.add(b);
            }
            return ok(State.page(rows, r.i("page", 1), PER_PAGE));
        });
        s.route("POST", "order/zeroRefund", r -> {
            JsonObject o = find(r);
            if (o == null || !o.has("zero_state")) return fail(400, "订单不存在");
            if (o.get("zero_state").getAsInt() != 2) return fail(400, "该订单不能申请退款");
            o.addProperty("zero_state", 3);
            return ok("退款申请已提交", null);
        });
        s.route("GET", "order/find", r -> {
            JsonObject o = find(r);
            if (o == null) return fail(400, "订单不存在");
            JsonObject d = head(o), a = o.getAsJsonObject("address"), c = new JsonObject();
            d.addProperty("format_state", STATES[o.get("state").getAsInt()]);
            d.addProperty("format_intime", time(o));
            d.add("goods", goods(o));
            c.add("reciver_name", a.get("name"));
            c.add("reciver_mobile", a.get("mobile"));
            c.add("reciver_area", a.get("cityinfo"));
            c.add("address", a.get("areainfo"));
            d.add("common", c);
            return ok(d);
        });
        s.route("GET", "order/logistics", r -> {
            JsonObject o = find(r);
            if (o == null) return fail(400, "订单不存在");
            if (!o.has("logistics")) return fail(400, "暂无物流信息");
            JsonObject l = o.getAsJsonObject("logistics"), a = o.getAsJsonObject("address"), h = new JsonObject();
            h.add("name", o.get("goods_name"));
            h.add("cover", o.get("goods_cover"));
            h.add("shipping_name", l.get("company"));
            h.add("shipping_code", l.get("number"));
            h.add("service_mobile", l.get("phone"));
            h.addProperty("address", a.get("name").getAsString() + " " + a.get("mobile").getAsString() + " "
                    + a.get("cityinfo").getAsString() + a.get("areainfo").getAsString());
            JsonObject d = new JsonObject();
            d.add("order", h);
            d.add("logistics", l.get("traces"));
            return ok(d);
        });
    }

    /** The user's orders (group-buy ones only when zero), newest first, filtered by key == order_status unless it is 0. */
    private static List<JsonObject> orders(StubServer.Req r, String key, boolean zero) {
        String status = r.s("order_status");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.st.all("orders", "user_id", r.uid())) {
            if (zero && !o.has("zero_state")) continue;
            if (status.isEmpty() || status.equals("0") || o.get(key).getAsString().equals(status)) out.add(o);
        }
        out.sort((x, y) -> Long.compare(y.get("add_time").getAsLong(), x.get("add_time").getAsLong()));
        return out;
    }

    private static JsonObject find(StubServer.Req r) {
        for (JsonObject o : r.st.all("orders", "user_id", r.uid()))
            if (o.get("order_id").getAsString().equals(r.s("order_id"))) return o;
        return null;
    }

    private static JsonObject head(JsonObject o) {
        JsonObject b = new JsonObject();
        b.add("order_id", o.get("order_id"));
        b.add("order_sn", o.get("order_sn"));
        b.add("order_type", o.get("goods_type"));
        b.addProperty("voucher_num", o.get("voucher_num").getAsInt());
        b.addProperty("integral_num", (int) o.get("integral_num").getAsDouble());
        return b;
    }

    private static JsonArray goods(JsonObject o) {
        JsonObject g = new JsonObject();
        g.add("name", o.get("goods_name"));
        g.add("cover", o.get("goods_cover"));
        g.add("price", o.get("price"));
        g.add("num", o.get("goods_num"));
        g.addProperty("score", (int) o.get("integral_num").getAsDouble());
        g.addProperty("vou_num", o.get("voucher_num").getAsInt());
        JsonArray a = new JsonArray();
        a.add(g);
        return a;
    }

    private static String time(JsonObject o) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(new Date(o.get("add_time").getAsLong() * 1000));
    }
}
