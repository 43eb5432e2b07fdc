// Stand-in server routes for the core calls: app update, verification codes (the SMS stand-in logs them), logins.
package stubserver;

import com.google.gson.JsonObject;

import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class CoreRoutes {
    private static final Random RANDOM = new Random();

    static void register(StubServer s) {
        s.route("GET", "app/update", r -> ok(r.st.obj("app")));
        s.route("POST", "user/verifyCode", r -> {
            String mobile = r.s("mobile");
            if (!mobile.matches("1\\d{10}")) return fail(400, "手机号格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            r.st.codes.put(mobile, code);
            System.out.println("[stub-server] verify code for " + mobile + ": " + code);
            JsonObject d = new JsonObject();
            d.addProperty("mobile", mobile);
            d.addProperty("type", r.i("type", 0));
            return ok("验证码已发送", d);
        });
        s.route("POST", "user/login", r -> {
            String mobile = r.s("mobile");
            if (!r.st.useCode(mobile, r.s("verify_code"))) return fail(400, "验证码错误");
            JsonObject u = r.st.find("users", "mobile", mobile);
            if (u == null) u = newUser(r.st, mobile, "");
            return token(r, u);
        });
        // The stand-in's WeChat: an auth code names the WeChat account (the user's "openid") it was issued for.
        s.route("POST", "user/wechatLogin", r -> {
            String openid = r.s("code");
            if (openid.isEmpty()) return fail(400, "微信授权失败");
            JsonObject u = r.st.find("users", "openid", openid);
            if (u == null) u = newUser(r.st, "", openid);
            return token(r, u);
        });
    }

    private static JsonObject newUser(State st, String mobile, String openid) {
        JsonObject u = new JsonObject();
        u.addProperty("mobile", mobile);
        u.addProperty("openid", openid);
        u.addProperty("nickname", mobile.isEmpty() ? "微信用户" : "用户" + mobile.substring(7));
        return st.add("users", u);
    }

    private static JsonObject token(StubServer.Req r, JsonObject u) {
        JsonObject d = new JsonObject();
        d.addProperty("token", r.st.login(u));
        d.addProperty("user_id", u.get("id").getAsString());
        d.addProperty("is_bind_mobile", !u.get("mobile").getAsString().isEmpty());
        return ok("登录成功", d);
    }
}
