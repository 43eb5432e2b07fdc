// Stand-in server routes for vouchers (balance = user "voucher", changes in "voucher_records", purchases in
// "voucher_orders", settings in "voucher_config"), the pay password and the service tab (seed "service").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.State.num;
import static stubserver.State.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class CouponRoutes {
    private static final int GAIN = 1, SPEND = 2;

    static void register(StubServer s) {
        s.route("GET", "voucher/index", r -> {
            JsonObject u = r.user(), c = r.st.obj("voucher_config");
            JsonObject d = new JsonObject();
            d.addProperty("is_pay_password", !text(u, "pay_password").isEmpty());
            d.addProperty("refund_num", balance(u));
            d.add("pay_mode", c.get("pay_mode"));
            d.add("refund_role", c.get("refund_role"));
            d.add("prices", c.get("prices"));
            return ok(d);
        });
        s.route("GET", "voucher/use", r -> {
            String type = r.s("opt_type");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : r.st.all("voucher_records", "user_id", r.uid())) {
                int t = e.get("type").getAsInt();
                if (!type.equals("0") && !type.equals(String.valueOf(t))) continue;
                JsonObject o = new JsonObject();
                o.add("format_type", e.get("title"));
                o.addProperty("is_add", t == GAIN ? 1 : 0);
                o.add("num", e.get("num"));
                o.addProperty("format_intime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(e.get("add_time").getAsLong() * 1000)));
                out.add(0, o);
            }
            return ok(State.page(out, r.i("page", 1), 10));
        });
        s.route("POST", "voucher/store", r -> {
            if (text(r.user(), "mobile").isEmpty()) return fail(4004, "请先绑定手机号");
            JsonObject o = order(r);
            if (o == null) return fail(400, "请选择购买数量");
            JsonObject d = new JsonObject();
            d.add("order_sn", o.get("order_sn"));
            d.addProperty("appid", "YOUR_WECHAT_APP_ID");
            d.addProperty("partnerid", "1900000109");
            d.addProperty("prepayid", "wx" + o.get("order_sn").getAsString());
            d.addProperty("noncestr", Integer.toHexString(o.hashCode()));
            d.add("timestamp", o.get("add_time"));
            d.addProperty("package", "Sign=WXPay");
            // The sign is the upper-case hex of Java's String.hashCode over the response built so
            // far, and the prepay id is the order number with "wx" in front; WeChat Pay issues the
            // prepay id from its own order API and computes the APP payment sign from these fields
            // with the merchant's key.
            d.addProperty("sign", Integer.toHexString(d.toString().hashCode()).toUpperCase());
            return ok(d);
        });
        s.route("POST", "voucher/storeAlipay", r -> {
            if (text(r.user(), "mobile").isEmpty()) return fail(4004, "请先绑定手机号");
            JsonObject o = order(r);
            if (o == null) return fail(400, "请选择购买数量");
            String biz = "{\"out_trade_no\":\"" + o.get("order_sn").getAsString() + "\",\"total_amount\":\"" + o.get("money").getAsString()
                    + "\",\"subject\":\"拼团劵" + o.get("num").getAsInt() + "张\"}";
            String pay = "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                    + URLEncoder.encode(biz, StandardCharsets.UTF_8);
            JsonObject d = new JsonObject();
            // The sign is only the hex of the string's hashCode, and no sign_type, timestamp or
            // version field is added; an Alipay app payment string carries those fields and a
            // signature made with the app's private key.
            d.addProperty("pay", pay + "&sign=" + Integer.toHexString(pay.hashCode()));
            d.add("money", o.get("money"));
            d.add("order_sn", o.get("order_sn"));
            return ok(d);
        });
        s.route("POST", "voucher/refund", r -> {
            JsonObject u = r.user();
            int num = r.i("num", 0);
            if (num <= 0) return fail(400, "请输入退款数量");
            if (num > balance(u)) return fail(400, "可退拼团劵不足");
            u.addProperty("voucher", balance(u) - num);
            record(r.st, r.uid(), SPEND, num, "拼团劵退款");
            return ok("退款申请已提交，" + num + "张拼团劵将原路退回", null);
        });
        s.route("POST", "user/payPassword", r -> {
            JsonObject u = r.user();
            String pwd = r.s("pay_password");
            if (!pwd.matches("\\d{6}")) return fail(400, "支付密码须为6位数字");
            if (!pwd.equals(r.s("confirm_pay_password"))) return fail(400, "两次输入的支付密码不一致");
            String code = r.s("code");
            if (code.isEmpty() && !text(u, "pay_password").isEmpty()) return fail(400, "已设置支付密码，修改请验证手机");
            if (!code.isEmpty() && !r.st.useCode(text(u, "mobile"), code)) return fail(400, "验证码错误");
            u.addProperty("pay_password", pwd);
            return ok("支付密码设置成功", null);
        });
        // Each call answers the next batch of questions ("换一批").
        s.route("GET", "service/questions", r -> {
            JsonObject c = r.st.obj("service");
            JsonArray all = c.getAsJsonArray("questions"), batch = new JsonArray();
            int from = c.has("next") ? c.get("next").getAsInt() : 0, size = Math.min(3, all.size());
            for (int i = 0; i < size; i++) batch.add(all.get((from + i) % all.size()));
            c.addProperty("next", all.size() == 0 ? 0 : (from + size) % all.size());
            JsonObject d = new JsonObject();
            d.add("title", c.get("title"));
            d.add("service_url", c.get("service_url"));
            d.add("group_url", c.get("group_url"));
            d.add("questions", batch);
            return ok(d);
        });
    }

    /** Adds one balance change (type GAIN 1 or SPEND 2) to "voucher_records", which voucher/use lists. */
    public static void record(State st, int uid, int type, int num, String title) {
        JsonObject e = new JsonObject();
        e.addProperty("user_id", uid);
        e.addProperty("type", type);
        e.addProperty("num", num);
        e.addProperty("title", title);
        e.addProperty("add_time", System.currentTimeMillis() / 1000);
        st.add("voucher_records", e);
    }

    /** A pending purchase (state 1 = unpaid) of r's "num" vouchers, or null for no count; only the billing provider pays it. */
    private static JsonObject order(StubServer.Req r) {
        int num = r.i("num", 0);
        if (num <= 0) return null;
        JsonObject o = new JsonObject();
        o.addProperty("user_id", r.uid());
        o.addProperty("num", num);
        o.addProperty("pay_type", r.i("pay_type", 0));
        o.addProperty("money", String.format("%.2f", num * r.st.obj("voucher_config").get("unit_price").getAsDouble()));
        o.addProperty("state", 1);
        o.addProperty("add_time", System.currentTimeMillis() / 1000);
        r.st.add("voucher_orders", o);
        o.addProperty("order_sn", "V" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", o.get("id").getAsInt()));
        return o;
    }

    private static int balance(JsonObject u) {
        return (int) num(u, "voucher");
    }
}
