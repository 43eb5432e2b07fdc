// Stand-in server's in-memory data: seed.json's collections (named JSON arrays/objects) plus tokens and codes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class State {
    public final JsonObject db;
    public final Map<String, Integer> tokens = new HashMap<>();
    public final Map<String, String> codes = new HashMap<>();

    State(JsonObject db) { this.db = db; }

    /** A named object (e.g. "app"), created empty when absent. */
    public JsonObject obj(String name) {
        if (!db.has(name)) db.add(name, new JsonObject());
        return db.getAsJsonObject(name);
    }

    /** A named collection (e.g. "users", "goods", "orders"), created empty when absent. */
    public JsonArray list(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    /** The elements of a collection whose field key, as text, equals value. */
    public List<JsonObject> all(String list, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) out.add(e.getAsJsonObject());
        }
        return out;
    }

    public JsonObject find(String list, String key, Object value) {
        List<JsonObject> l = all(list, key, value);
        return l.isEmpty() ? null : l.get(0);
    }

    /** Appends o with the next free "id" and returns it. */
    public JsonObject add(String list, JsonObject o) {
        return add(list, "id", o);
    }

    /** Appends o with the next free number in its field key and returns it. */
    public JsonObject add(String list, String key, JsonObject o) {
        int id = 0;
        for (JsonElement e : list(list)) id = Math.max(id, e.getAsJsonObject().get(key).getAsInt());
        o.addProperty(key, id + 1);
        list(list).add(o);
        return o;
    }

    /** A field as text; "" when absent or null (or o is null). */
    public static String text(JsonObject o, String k) {
        return o == null || !o.has(k) || o.get(k).isJsonNull() ? "" : o.get(k).getAsString();
    }

    /** A field as a number; 0 when absent or null. */
    public static double num(JsonObject o, String k) {
        return text(o, k).isEmpty() ? 0 : Double.parseDouble(text(o, k));
    }

    /** One page in the app's ListBean shape: {total, per_page, current_page, data}. */
    public static JsonObject page(List<? extends JsonElement> items, int page, int perPage) {
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(items.size(), page * perPage); i++) data.add(items.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", items.size());
        o.addProperty("per_page", perPage);
        o.addProperty("current_page", page);
        o.add("data", data);
        return o;
    }

    public JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : find("users", "id", id);
    }

    /** Issues a new token for the user; the user's older tokens stop working. */
    public String login(JsonObject user) {
        int id = user.get("id").getAsInt();
        tokens.values().removeIf(v -> v == id);
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, id);
        return t;
    }

    /** True (and the code is used up) when code is the one last sent to mobile. */
    public boolean useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) return false;
        codes.remove(mobile);
        return true;
    }
}
