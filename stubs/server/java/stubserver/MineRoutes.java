// Stand-in server routes for the Mine tab: user index, profile edits, real name, invite QR code (an SVG drawn from
// the invite code), points red papers and the share poster. Posters and rules live in seed "mine", red papers in
// "red_papers"; a user's referee is the id in "referee", a partner (团长) has "identity" 2.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static stubserver.State.num;
import static stubserver.State.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class MineRoutes {
    private static final String[] IDENTITIES = {"普通会员", "VIP会员", "团长"};

    static void register(StubServer s) {
        s.route("GET", "user/index", r -> {
            JsonObject u = r.user(), referee = referee(r.st, u), partner = referee;
            for (int n = 0; partner != null && identity(partner) != 2; n++) partner = n < 20 ? referee(r.st, partner) : null;
            JsonObject user = new JsonObject();
            for (String k : new String[]{"nickname", "avatar", "mobile", "id_real_name", "invite_code"}) user.addProperty(k, text(u, k));
            user.addProperty("format_identity", IDENTITIES[identity(u)]);
            user.addProperty("referee_nickname", text(referee, "nickname"));
            user.addProperty("partner_nickname", text(partner, "nickname"));
            double[] rewards = IncomeRoutes.rewards(r);
            JsonObject statis = new JsonObject();
            statis.addProperty("money", IncomeRoutes.money(num(u, "money")));
            statis.addProperty("integral", num(u, "integral"));
            statis.addProperty("today", IncomeRoutes.money(rewards[0]));
            statis.addProperty("yesterday", IncomeRoutes.money(rewards[1]));
            JsonObject share = new JsonObject();
            share.addProperty("title", text(u, "nickname") + "给你发了一个积分红包");
            share.addProperty("content", "红包又来啦，快去抢吧～");
            share.addProperty("img", text(u, "avatar"));
            JsonObject d = new JsonObject();
            d.add("user", user);
            if (u.has("integral")) d.add("statis", statis); // a user with no points account gets no statistics
            d.addProperty("is_revive", identity(u) == 2);
            d.addProperty("revive_title", "业绩复活");
            d.addProperty("qrcode_title", "扫码注册，邀请码 " + text(u, "invite_code"));
            d.add("integral_share", share);
            return ok(d);
        });
        s.route("POST", "user/edit", r -> {
            if (r.s("nickname").trim().isEmpty()) return fail(400, "昵称不能为空");
            r.user().addProperty("nickname", r.s("nickname").trim());
            return ok("修改成功", null);
        });
        s.route("POST", "user/realName", r -> {
            JsonObject u = r.user();
            if (!text(u, "id_real_name").isEmpty()) return fail(400, "已实名认证");
            if (r.s("id_real_name").trim().isEmpty()) return fail(400, "请输入真实姓名");
            if (!r.s("id_number").matches("\\d{17}[\\dXx]")) return fail(400, "身份证号格式不正确");
            u.addProperty("id_real_name", r.s("id_real_name").trim());
            u.addProperty("id_number", r.s("id_number").toUpperCase());
            return ok("认证成功", null);
        });
        s.route("GET", "user/qrcode", r -> {
            String code = text(r.user(), "invite_code");
            return code.isEmpty() ? fail(400, "暂无邀请码") : ok("操作成功", qrSvg(code));
        });
        s.route("POST", "envelope/store", r -> {
            JsonObject u = r.user();
            double integral = r.d("integral", 0), balance = num(u, "integral");
            int count = r.i("count", 0);
            if (text(u, "pay_password").isEmpty()) return fail(400, "请先设置支付密码");
            if (!text(u, "pay_password").equals(r.s("pay_password"))) return fail(400, "支付密码错误");
            if (integral <= 0 || count <= 0) return fail(400, "积分数量和红包数量必须大于0");
            if (integral / count < 0.01) return fail(400, "单个红包不能少于0.01积分");
            if (integral > balance) return fail(4003, "积分不足");
            u.addProperty("integral", Math.round((balance - integral) * 100) / 100.0);
            JsonObject p = new JsonObject();
            p.addProperty("user_id", r.uid());
            p.addProperty("integral", integral);
            p.addProperty("count", count);
            p.addProperty("left_count", count);
            JsonObject d = new JsonObject();
            d.addProperty("id", r.st.add("red_papers", p).get("id").getAsString());
            return ok("红包已发出", d);
        });
        s.route("GET", "user/shareBg", r -> {
            JsonObject u = r.user(), mine = r.st.obj("mine"), share = new JsonObject();
            String code = text(u, "invite_code");
            share.addProperty("url", text(mine, "register_url") + code);
            share.addProperty("title", text(u, "nickname") + "邀请你一起拼团");
            share.addProperty("content", code.isEmpty() ? "一起来拼团吧" : "注册时填写邀请码 " + code);
            share.addProperty("img", text(u, "avatar"));
            JsonObject d = new JsonObject();
            d.add("rules", mine.get("rules"));
            d.addProperty("invite_code", code);
            d.add("share", share);
            d.add("share_bg", mine.has("posters") ? mine.get("posters") : new JsonArray());
            return ok(d);
        });
    }

    /** A QR-like 21x21 module grid (finder squares in three corners, other modules from the code's hash) and the code as text. */
    static String qrSvg(String code) throws Exception {
        byte[] h = MessageDigest.getInstance("SHA-256").digest(code.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"250\" height=\"270\">"
                + "<rect width=\"250\" height=\"270\" fill=\"#FFFFFF\"/>");
        for (int y = 0; y < 21; y++) {
            for (int x = 0; x < 21; x++) {
                boolean finder = (x < 7 || x > 13) && y < 7 || x < 7 && y > 13, on;
                if (finder) {
                    int dist = Math.max(Math.abs(x % 14 - 3), Math.abs(y % 14 - 3));
                    on = dist == 3 || dist <= 1;
                } else {
                    int n = y * 21 + x;
                    on = ((h[n / 8 % 32] >> (n % 8)) & 1) != (n / 256);
                }
                if (on) sb.append("<rect x=\"").append(20 + x * 10).append("\" y=\"").append(20 + y * 10)
                        .append("\" width=\"10\" height=\"10\" fill=\"#000000\"/>");
            }
        }
        return sb.append("<text x=\"125\" y=\"258\" font-size=\"18\" text-anchor=\"middle\">").append(code)
                .append("</text></svg>").toString();
    }

    private static JsonObject referee(State st, JsonObject u) {
        return u == null || !u.has("referee") ? null : st.find("users", "id", u.get("referee").getAsString());
    }

    private static int identity(JsonObject u) {
        return (int) num(u, "identity");
    }
}
