// Stand-in server routes for buying: goods detail, order confirm and submit (pay password, balance, stock), binding a
// mobile (code from user/verifyCode) and a referee. Goods live in seed "goods", orders in "orders", addresses in "addresses".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static stubserver.State.num;
import static stubserver.State.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class GoodsRoutes {
    /** Balance field of the user per goods type: 1 group-buy vouchers, 2 points, else money. */
    private static String balanceKey(int type) {
        return type == 1 ? "voucher" : type == 2 ? "integral" : "money";
    }

    static void register(StubServer s) {
        s.route("GET", "goods/find", r -> {
            JsonObject g = r.st.find("goods", "goods_id", r.s("goods_id")), u = r.user();
            if (g == null) return fail(400, "商品不存在");
            double reward = num(g, "referee_reward_price");
            int type = g.get("goods_type").getAsInt();
            JsonObject d = new JsonObject();
            d.addProperty("is_mobile", u != null && !text(u, "mobile").isEmpty());
            d.addProperty("is_referee", u != null && u.has("referee"));
            d.addProperty("btn_buy_title", type == 1 ? "立即拼团" : type == 2 ? "立即兑换" : "立即购买");
            d.addProperty("referee_reward", reward > 0 ? "分享赚¥" : "");
            d.addProperty("referee_reward_price", reward);
            d.add("goods", g);
            d.add("service", g.get("service"));
            d.add("share", g.get("share"));
            return ok(d);
        });
        s.route("POST", "goods/confirm", r -> {
            JsonObject g = r.st.find("goods", "goods_id", r.s("goods_id")), u = r.user();
            if (g == null) return fail(400, "商品不存在");
            JsonObject row = storage(g, r.s("spec"));
            int num = r.i("goods_num", 0), type = g.get("goods_type").getAsInt();
            if (row == null && !r.s("spec").isEmpty()) return fail(400, "请选择规格");
            if (num < 1 || num > stock(g, row)) return fail(400, "库存不足");
            double total = unit(g, row) * num, balance = num(u, balanceKey(type));
            JsonObject item = new JsonObject();
            for (String k : new String[]{"goods_name", "goods_cover", "goods_type", "goods_integral", "goods_price", "goods_marketprice"})
                item.add(k, g.get(k));
            item.addProperty("goods_num", num);
            item.addProperty("goods_attr", r.s("spec"));
            item.addProperty("goods_attr_text", specText(g, r.s("spec")));
            item.addProperty("buy_limit", row == null ? g.get("buy_limit").getAsInt() : row.get("gs_buy_limit").getAsInt());
            if (row != null) item.add("goods_marketprice", row.get("oprice"));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject d = new JsonObject();
            d.add("address", address(r, 0));
            d.addProperty("goods_type", type);
            d.addProperty("total_money", total);
            d.addProperty("price_title", "合计");
            d.addProperty("btn_title", balance >= total ? "确认支付" : type == 1 ? "拼团券不足，去购买" : "余额不足");
            d.addProperty("is_voucher_enough", balance >= total);
            d.addProperty("voucher_text", type == 1 ? "拼团券余额：" + (int) balance + "张" : (type == 2 ? "积分余额：" : "账户余额：¥") + fmt(balance));
            d.addProperty("remark", "支付成功后订单进入待发货，可在我的订单中查看");
            d.add("goods_lists", items);
            return ok(d);
        });
        s.route("POST", "order/submit", r -> {
            JsonObject g = r.st.find("goods", "goods_id", r.s("goods_id")), u = r.user();
            if (text(u, "mobile").isEmpty()) return fail(4004, "请先绑定手机号");
            if (!r.s("pay_password").equals(text(u, "pay_password"))) return fail(400, "支付密码错误");
            JsonObject a = address(r, r.i("address_id", 0));
            if (a == null) return fail(400, "请选择收货地址");
            if (g == null) return fail(400, "商品不存在");
            JsonObject row = storage(g, r.s("spec"));
            int num = r.i("goods_num", 0), type = g.get("goods_type").getAsInt();
            if (row == null && !r.s("spec").isEmpty()) return fail(400, "请选择规格");
            if (num < 1 || num > stock(g, row)) return fail(400, "库存不足");
            String key = balanceKey(type);
            double total = unit(g, row) * num, balance = num(u, key);
            if (balance < total) return fail(400, type == 1 ? "拼团券不足" : type == 2 ? "积分不足" : "余额不足");
            if (type == 1) u.addProperty(key, (int) (balance - total));
            else u.addProperty(key, balance - total);
            if (row != null) row.addProperty("storage", row.get("storage").getAsInt() - num);
            g.addProperty("stock_num", g.get("stock_num").getAsInt() - num);

            Date now = new Date();
            double price = num(g, "goods_price");
            JsonObject o = r.st.add("orders", "order_id", new JsonObject());
            o.addProperty("order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", o.get("order_id").getAsInt()));
            o.addProperty("user_id", r.uid());
            o.addProperty("goods_type", type);
            o.addProperty("state", 2);
            o.add("goods_id", g.get("goods_id"));
            o.add("goods_name", g.get("goods_name"));
            o.add("goods_cover", g.get("goods_cover"));
            o.addProperty("spec", specText(g, r.s("spec")));
            o.addProperty("goods_num", num);
            o.addProperty("price", fmt(price));
            o.addProperty("total", fmt(price * num));
            o.addProperty("voucher_num", type == 1 ? (int) total : 0);
            o.addProperty("integral_num", type == 2 ? total : 0);
            o.add("address", a.deepCopy());
            o.addProperty("add_time", now.getTime() / 1000);
            if (type == 1) o.addProperty("zero_state", 1);

            JsonObject d = new JsonObject();
            d.add("order_sn", o.get("order_sn"));
            d.addProperty("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now));
            d.addProperty("order_type", type);
            d.addProperty("pay_title", "支付成功");
            d.addProperty("order_amount", fmt(price * num));
            d.addProperty("voucher_num", type == 1 ? (int) total : 0);
            d.addProperty("integral_num", type == 2 ? (int) total : 0);
            return ok("支付成功", d);
        });
        s.route("POST", "user/updateMobile", r -> {
            String mobile = r.s("mobile");
            JsonObject u = r.user(), other = r.st.find("users", "mobile", mobile);
            if (!r.st.useCode(mobile, r.s("code"))) return fail(400, "验证码错误");
            if (other != null && other != u) return fail(400, "该手机号已被绑定");
            if (!text(u, "pay_password").isEmpty() && !text(u, "pay_password").equals(r.s("pay_password")))
                return fail(400, "支付密码错误");
            u.addProperty("mobile", mobile);
            u.addProperty("pay_password", r.s("pay_password"));
            return ok("绑定成功", null);
        });
        s.route("POST", "user/bindReferee", r -> {
            JsonObject u = r.user(), referee = r.st.find("users", "invite_code", r.s("invite_code"));
            if (referee == null || referee == u) return fail(400, "邀请码无效");
            if (u.has("referee")) return fail(400, "已绑定推荐人");
            u.add("referee", referee.get("id"));
            return ok("绑定成功", null);
        });
    }

    private static String fmt(double v) {
        return String.format("%.2f", v);
    }

    /** The storage row of the chosen spec ("a/b"), or null. */
    private static JsonObject storage(JsonObject g, String spec) {
        for (JsonElement e : g.getAsJsonArray("goods_storage"))
            if (text(e.getAsJsonObject(), "spec_value_ids").equals(spec)) return e.getAsJsonObject();
        return null;
    }

    private static int stock(JsonObject g, JsonObject row) {
        return (row == null ? g : row).get(row == null ? "stock_num" : "storage").getAsInt();
    }

    /** What one piece costs from the user's balance: vouchers, points or money. */
    private static double unit(JsonObject g, JsonObject row) {
        int type = g.get("goods_type").getAsInt();
        if (type == 1) return row == null ? num(g, "buy_limit") : num(row, "gs_buy_limit");
        return num(g, type == 2 ? "goods_integral" : "goods_price");
    }

    /** The chosen children's names, e.g. "白色 350ml". */
    private static String specText(JsonObject g, String spec) {
        StringBuilder b = new StringBuilder();
        for (String id : spec.split("/"))
            for (JsonElement group : g.getAsJsonArray("spec_data"))
                for (JsonElement c : group.getAsJsonObject().getAsJsonArray("children"))
                    if (text(c.getAsJsonObject(), "id").equals(id)) b.append(b.length() > 0 ? " " : "").append(text(c.getAsJsonObject(), "name"));
        return b.toString();
    }

    /** The user's address with this id, or (id 0) the default one, else the first; null when none. */
    private static JsonObject address(StubServer.Req r, int id) {
        List<JsonObject> mine = r.st.all("addresses", "user_id", r.uid());
        for (JsonObject a : mine)
            if (id == 0 ? text(a, "is_default").equals("1") : text(a, "address_id").equals(String.valueOf(id))) return a;
        return id == 0 && !mine.isEmpty() ? mine.get(0) : null;
    }
}
