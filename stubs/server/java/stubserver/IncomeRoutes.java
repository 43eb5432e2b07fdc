// Stand-in server routes for income and fans: the income summary, reward and withdraw lists, withdraw info and submit
// (seed "income": records {user_id, type 1 reward | 2 withdraw, money, state, days_ago or intime}, "income_rules"),
// and fans (seed "fans": {owner, level 1 direct | 2 indirect, nickname, mobile, avatar, days_ago, is_oreward}).
package stubserver;

import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static stubserver.State.text;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

final class IncomeRoutes {
    private static final DateTimeFormatter FMT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final String[] REWARD_STATES = {"待到账", "已到账"}, WITHDRAW_STATES = {"审核中", "已到账", "提现失败"};

    static void register(StubServer s) {
        s.route("GET", "income/index", r -> {
            double[] sum = rewards(r);
            JsonObject d = new JsonObject();
            d.addProperty("money", money(r.user().get("money").getAsDouble()));
            String[] keys = {"today", "yesterday", "this_month", "last_month"};
            for (int i = 0; i < 4; i++) d.addProperty(keys[i], money(sum[i]));
            return ok(d);
        });
        s.route("GET", "income/reward", r -> ok(State.page(rows(records(r, 1), REWARD_STATES), r.i("page", 1), 10)));
        s.route("GET", "income/withdraw", r -> ok(State.page(rows(records(r, 2), WITHDRAW_STATES), r.i("page", 1), 10)));
        s.route("GET", "income/withdrawInfo", r -> {
            JsonObject u = r.user(), d = new JsonObject();
            d.addProperty("is_real_name", !text(u, "id_real_name").isEmpty());
            d.addProperty("id_real_name", text(u, "id_real_name"));
            d.addProperty("ali_account", text(u, "ali_pay_account"));
            d.addProperty("roles", text(r.st.db, "income_rules"));
            d.addProperty("money", u.get("money").getAsDouble());
            return ok(d);
        });
        s.route("POST", "income/withdrawSubmit", r -> {
            JsonObject u = r.user();
            double amount = r.d("money", 0), balance = u.get("money").getAsDouble();
            if (text(u, "id_real_name").isEmpty()) return fail(4001, "请先实名认证");
            if (amount <= 0) return fail(400, "提现金额必须大于0");
            if (amount > balance) return fail(400, "可提现余额不足");
            if (text(u, "ali_pay_account").isEmpty()) return fail(4002, "请先绑定收款账号");
            if (r.s("ali_account").trim().isEmpty()) return fail(400, "请输入支付宝账号");
            u.addProperty("money", Math.round((balance - amount) * 100) / 100.0);
            JsonObject o = new JsonObject();
            o.addProperty("user_id", r.uid());
            o.addProperty("type", 2);
            o.addProperty("money", amount);
            o.addProperty("state", 0);
            o.addProperty("intime", Instant.now().getEpochSecond());
            o.addProperty("ali_account", r.s("ali_account").trim());
            r.st.list("income").add(o);
            return ok("提现申请已提交", null);
        });
        s.route("GET", "user/fans", r -> {
            List<JsonObject> all = r.st.all("fans", "owner", r.uid()), level = new ArrayList<>();
            LocalDate today = LocalDate.now();
            int[] statis = new int[5];
            for (JsonObject f : all) {
                LocalDate d = time(f).toLocalDate();
                statis[0]++;
                if (d.equals(today)) statis[1]++;
                if (d.equals(today.minusDays(1))) statis[2]++;
                statis[f.get("is_oreward").getAsInt() == 1 ? 3 : 4]++;
                if (f.get("level").getAsString().equals(r.s("type"))) level.add(f);
            }
            level.sort(Comparator.comparing(IncomeRoutes::time).reversed());
            level.replaceAll(IncomeRoutes::row);
            JsonObject st = new JsonObject(), d = new JsonObject();
            String[] keys = {"total", "today", "yesterday", "have_grant", "not_grant"};
            for (int i = 0; i < 5; i++) st.addProperty(keys[i], statis[i]);
            d.add("statis", st);
            d.add("children", State.page(level, r.i("page", 1), 10));
            return ok(d);
        });
    }

    /** The user's rewards of today, yesterday, this month and last month. */
    static double[] rewards(StubServer.Req r) {
        LocalDate today = LocalDate.now();
        double[] sum = new double[4];
        for (JsonObject o : records(r, 1)) {
            LocalDate d = time(o).toLocalDate();
            if (d.equals(today)) sum[0] += o.get("money").getAsDouble();
            if (d.equals(today.minusDays(1))) sum[1] += o.get("money").getAsDouble();
            if (YearMonth.from(d).equals(YearMonth.from(today))) sum[2] += o.get("money").getAsDouble();
            if (YearMonth.from(d).equals(YearMonth.from(today).minusMonths(1))) sum[3] += o.get("money").getAsDouble();
        }
        return sum;
    }

    private static List<JsonObject> records(StubServer.Req r, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : r.st.all("income", "user_id", r.uid())) if (o.get("type").getAsInt() == type) out.add(o);
        out.sort(Comparator.comparing(IncomeRoutes::time).reversed());
        return out;
    }

    private static List<JsonObject> rows(List<JsonObject> records, String[] states) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : records) {
            JsonObject b = new JsonObject();
            b.addProperty("money", money(o.get("money").getAsDouble()));
            b.addProperty("format_intime", time(o).format(FMT));
            b.addProperty("format_state", states[o.get("state").getAsInt()]);
            out.add(b);
        }
        return out;
    }

    private static JsonObject row(JsonObject f) {
        JsonObject b = new JsonObject();
        String mobile = text(f, "mobile");
        b.addProperty("nickname", text(f, "nickname"));
        b.addProperty("mobile", mobile.replaceAll("^(\\d{3})\\d{4}(\\d{4})$", "$1****$2"));
        b.addProperty("avatar", text(f, "avatar"));
        b.addProperty("format_intime", time(f).format(FMT));
        b.addProperty("format_is_oreward", f.get("is_oreward").getAsInt() == 1 ? "已发放奖励" : "未发放奖励");
        return b;
    }

    /** A record's time: "intime" (epoch seconds) when set, else now less "days_ago" days. */
    private static LocalDateTime time(JsonObject o) {
        if (o.has("intime")) return LocalDateTime.ofInstant(Instant.ofEpochSecond(o.get("intime").getAsLong()), ZoneId.systemDefault());
        return LocalDateTime.now().minusDays(o.get("days_ago").getAsInt()).withSecond(0).withNano(0);
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
