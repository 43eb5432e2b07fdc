// Stand-in server routes for the address book: list, add, edit, set default, delete (collection "addresses").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class AddressRoutes {
    private static final String[] REGION = {"province_id", "province", "city_id", "city", "area_id", "area"};

    static void register(StubServer s) {
        s.route("GET", "address/index", r -> {
            JsonArray list = new JsonArray();
            r.st.all("addresses", "user_id", r.uid()).forEach(list::add);
            return ok(list);
        });
        s.route("POST", "address/add", r -> {
            if (r.s("name").isEmpty() || !r.s("mobile").matches("1\\d{10}") || r.s("area").isEmpty() || r.s("areainfo").isEmpty())
                return fail(400, "请完整填写收货地址");
            JsonObject a = new JsonObject();
            a.addProperty("user_id", r.uid());
            a.addProperty("is_default", r.st.all("addresses", "user_id", r.uid()).isEmpty() ? 1 : 0);
            fill(r, a);
            r.st.add("addresses", "address_id", a);
            return ok("添加成功", null);
        });
        s.route("POST", "address/edit", r -> {
            JsonObject a = mine(r);
            if (a == null) return fail(400, "地址不存在");
            if (r.s("name").isEmpty() || !r.s("mobile").matches("1\\d{10}") || r.s("areainfo").isEmpty())
                return fail(400, "请完整填写收货地址");
            fill(r, a);
            return ok("修改成功", null);
        });
        s.route("POST", "address/setDefault", r -> {
            JsonObject a = mine(r);
            if (a == null) return fail(400, "地址不存在");
            for (JsonObject o : r.st.all("addresses", "user_id", r.uid())) o.addProperty("is_default", o == a ? 1 : 0);
            return ok("设置成功", null);
        });
        s.route("POST", "address/delete", r -> {
            JsonObject a = mine(r);
            if (a == null) return fail(400, "地址不存在");
            r.st.list("addresses").remove(a);
            return ok("删除成功", null);
        });
    }

    private static JsonObject mine(StubServer.Req r) {
        List<JsonObject> l = r.st.all("addresses", "user_id", r.uid());
        for (JsonObject a : l) if (a.get("address_id").getAsString().equals(r.s("address_id"))) return a;
        return null;
    }

    /** Name, mobile, detail; the region only when it was picked (then cityinfo is rebuilt from its names). */
    private static void fill(StubServer.Req r, JsonObject a) {
        a.addProperty("name", r.s("name"));
        a.addProperty("mobile", r.s("mobile"));
        a.addProperty("areainfo", r.s("areainfo"));
        if (r.s("area").isEmpty()) return;
        for (String k : REGION) a.addProperty(k, r.s(k));
        a.addProperty("cityinfo", r.s("province") + r.s("city") + r.s("area"));
    }
}
