// Stand-in server routes for payment (collection) accounts, kept in the user record (ali_pay_account, ali_pay_qrcode,
// wx_pay_qrcode), and picture uploads: Base64 pictures kept in memory (state object "uploads") and served at
// {host}uploads/<name>. Changing an account that is already bound needs the code last sent to the user's mobile.
package stubserver;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Base64;

import static stubserver.State.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class PaymentRoutes {
    static final String DIR = "uploads/";

    static void register(StubServer s) {
        s.route("GET", "payment/method", r -> {
            JsonObject u = r.user(), d = new JsonObject();
            d.addProperty("ali_pay_account", text(u, "ali_pay_account"));
            d.addProperty("id_real_name", text(u, "id_real_name"));
            d.addProperty("ali_pay_qrcode", text(u, "ali_pay_qrcode").isEmpty() ? "" : DIR + text(u, "ali_pay_qrcode"));
            d.addProperty("wx_pay_qrcode", text(u, "wx_pay_qrcode").isEmpty() ? "" : DIR + text(u, "wx_pay_qrcode"));
            return ok(d);
        });
        s.route("POST", "payment/save", r -> {
            JsonObject u = r.user();
            boolean ali = r.p.has("ali_pay_account"), wx = r.p.has("wx_pay_qrcode");
            String account = r.s("ali_pay_account").trim(), aliCode = name(r.s("ali_pay_qrcode")), wxCode = name(r.s("wx_pay_qrcode"));
            if (!ali && !wx) return fail(400, "请填写收款信息");
            if (ali && account.isEmpty()) return fail(400, "请输入支付宝账号");
            if (ali && !r.st.obj("uploads").has(aliCode)) return fail(400, "请上传支付宝收款码");
            if (wx && !r.st.obj("uploads").has(wxCode)) return fail(400, "请上传微信收款码");
            boolean change = ali && !text(u, "ali_pay_account").isEmpty() || wx && !text(u, "wx_pay_qrcode").isEmpty();
            if (change && !r.st.useCode(text(u, "mobile"), r.s("code"))) return fail(400, "验证码错误");
            if (ali) {
                u.addProperty("ali_pay_account", account);
                u.addProperty("ali_pay_qrcode", aliCode);
            }
            if (wx) u.addProperty("wx_pay_qrcode", wxCode);
            return ok(change ? "修改成功" : "绑定成功", null);
        });
        s.route("POST", "payment/uploadImg", r -> {
            byte[] img;
            try {
                img = Base64.getDecoder().decode(r.s("img"));
            } catch (IllegalArgumentException e) {
                img = new byte[0];
            }
            if (img.length == 0) return fail(400, "图片不能为空");
            boolean png = img.length > 4 && img[1] == 'P' && img[2] == 'N' && img[3] == 'G';
            String name = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(img))) + (png ? ".png" : ".jpg");
            r.st.obj("uploads").addProperty(name, r.s("img"));
            JsonObject d = new JsonObject();
            d.addProperty("name", DIR + name);
            return ok("上传成功", d);
        });
    }

    /** The bytes of an uploaded picture (path below "uploads/"), or none. */
    static byte[] file(State st, String name) {
        return st.obj("uploads").has(name) ? Base64.getDecoder().decode(st.obj("uploads").get(name).getAsString()) : new byte[0];
    }

    private static String name(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
