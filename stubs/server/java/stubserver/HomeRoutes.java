// Stand-in server routes for the home area: home page, group-buy tips, the 9.9 list, points goods and points centre.
// Seed "home" (nav, adv_cover, banner, categories of goods ids, articles, pin_tips, points buy link), "pin" (9.9 rules
// and categories), "integral_logs" (points a user earned, days_ago days before today); goods come from "goods".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static stubserver.StubServer.ok;

final class HomeRoutes {
    static void register(StubServer s) {
        s.route("GET", "home/index", r -> {
            JsonObject home = r.st.obj("home"), d = new JsonObject();
            for (String k : new String[]{"nav", "adv_cover", "banner"}) d.add(k, home.get(k));
            d.add("goods", categories(r.st, home.getAsJsonArray("categories")));
            d.add("article_list", home.get("articles"));
            return ok(d);
        });
        s.route("GET", "home/pinTips", r -> {
            JsonArray tips = new JsonArray();
            for (JsonElement e : r.st.obj("home").getAsJsonArray("pin_tips")) {
                JsonObject t = e.getAsJsonObject(), g = r.st.find("goods", "goods_id", t.get("goods_id").getAsInt()), o = new JsonObject();
                o.add("nickname", t.get("nickname"));
                o.addProperty("name", "刚刚拼团了" + g.get("goods_name").getAsString());
                tips.add(o);
            }
            return ok(tips);
        });
        s.route("GET", "home/pinIndex", r -> {
            JsonObject pin = r.st.obj("pin"), d = new JsonObject();
            d.add("activity_role", pin.get("activity_role"));
            d.add("goods", categories(r.st, pin.getAsJsonArray("categories")));
            return ok(d);
        });
        s.route("GET", "home/integralGoods", r -> {
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject g : r.st.all("goods", "goods_type", 2))
                if (g.get("goods_name").getAsString().contains(r.s("keyword"))) items.add(cell(g));
            return ok(State.page(items, r.i("page", 1), 4));
        });
        s.route("GET", "home/integralCenter", r -> {
            JsonObject u = r.user(), home = r.st.obj("home"), d = new JsonObject();
            LocalDate today = LocalDate.now();
            double day = 0, yesterday = 0, month = 0, lastMonth = 0;
            for (JsonObject log : r.st.all("integral_logs", "user_id", r.uid())) {
                double num = log.get("num").getAsDouble();
                LocalDate date = today.minusDays(log.get("days_ago").getAsInt());
                if (date.equals(today)) day += num;
                if (date.equals(today.minusDays(1))) yesterday += num;
                if (date.withDayOfMonth(1).equals(today.withDayOfMonth(1))) month += num;
                if (date.withDayOfMonth(1).equals(today.withDayOfMonth(1).minusMonths(1))) lastMonth += num;
            }
            d.add("integral", u.get("integral"));
            d.addProperty("today", day);
            d.addProperty("yesterday", yesterday);
            d.addProperty("this_month", month);
            d.addProperty("last_month", lastMonth);
            d.add("buy_title", home.get("integral_buy_title"));
            d.addProperty("buy_url", home.get("integral_buy_url").getAsString() + r.token);
            return ok(d);
        });
    }

    /** [{gc_name, goods_ids}] to the app's [{gc_name, pingoods}]. */
    private static JsonArray categories(State st, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject(), o = new JsonObject();
            JsonArray goods = new JsonArray();
            for (JsonElement id : c.getAsJsonArray("goods_ids")) goods.add(cell(st.find("goods", "goods_id", id.getAsInt())));
            o.add("gc_name", c.get("gc_name"));
            o.add("pingoods", goods);
            out.add(o);
        }
        return out;
    }

    private static JsonObject cell(JsonObject g) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"goods_id", "goods_name", "goods_cover", "goods_type", "buy_limit", "goods_price", "goods_integral"})
            o.add(k, g.get(k));
        return o;
    }
}
