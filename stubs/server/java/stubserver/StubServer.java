// Stand-in for the shop's server (tests and the start only): routes every CommonService call on 127.0.0.1.
// Each area's routes live in its own XRoutes class (`static void register(StubServer s)`), registered in the
// constructor below; public (no-login) paths are listed in `open`.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

public class StubServer {
    public interface Handler { JsonObject handle(Req r) throws Exception; }

    public static final Gson GSON = new Gson();
    private static StubServer shared;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = Set.of("app/update", "user/login", "user/verifyCode",
            "user/wechatLogin", "home/index", "home/pinTips", "home/pinIndex", "home/integralGoods", "goods/find",
            "service/questions");
    private State state;
    public final String host;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newSingleThreadExecutor(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; }));
        http.createContext("/", this::serve);
        host = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        CoreRoutes.register(this);
        GoodsRoutes.register(this);
        HomeRoutes.register(this);
        AddressRoutes.register(this);
        OrderRoutes.register(this);
        MineRoutes.register(this);
        CouponRoutes.register(this);
        IncomeRoutes.register(this);
        PaymentRoutes.register(this);
        reset();
        Thread t = new Thread(http::start); // a daemon starter makes the dispatcher a daemon: tests' JVMs may exit
        t.setDaemon(true);
        t.start();
        try { t.join(); } catch (InterruptedException e) { throw new IOException(e); }
    }

    /** One server per class loader, on the port of System property "api.host" if set (surefire sets it before the
     *  app is created), else on a free port that the property then names. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            String h = System.getProperty("api.host", "");
            shared = new StubServer(h.startsWith("http://127.0.0.1:") ? java.net.URI.create(h).getPort() : 0);
        }
        System.setProperty("api.host", shared.host);
        return shared;
    }

    /** Reloads the seed (System property "stub.seed", default stubs/server/seed.json); "{host}" becomes this server's address. */
    public synchronized void reset() throws IOException {
        String seed = Files.readString(Path.of(System.getProperty("stub.seed", "stubs/server/seed.json")));
        state = new State(GSON.fromJson(seed.replace("{host}", host), JsonObject.class));
    }

    public synchronized State state() { return state; }
    public void route(String method, String path, Handler h) { routes.put(method + " " + path, h); }
    /** The verification code last sent to this mobile and not yet used, or null. */
    public synchronized String lastCode(String mobile) { return state.codes.get(mobile); }

    public static JsonObject ok(Object data) { return ok("操作成功", data); }
    public static JsonObject ok(String msg, Object data) { return envelope(200, msg, GSON.toJsonTree(data)); }
    public static JsonObject fail(int code, String msg) { return envelope(code, msg, null); }
    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] out;
        if (path.startsWith("/h5/")) {
            out = ("<html><head><title>" + path + "</title></head><body><h1>" + path + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
            type = "text/html; charset=utf-8";
        } else if (path.startsWith("/" + PaymentRoutes.DIR)) {
            out = PaymentRoutes.file(state(), path.substring(PaymentRoutes.DIR.length() + 1));
            type = "image/*";
        } else if (path.startsWith("/files/")) {
            out = ("stub file " + path).getBytes(StandardCharsets.UTF_8);
            type = "application/octet-stream";
        } else {
            out = GSON.toJson(api(ex, path.replaceFirst("^/api/", ""))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(out); }
    }

    private synchronized JsonObject api(HttpExchange ex, String path) throws IOException {
        JsonObject p = new JsonObject();
        parse(ex.getRequestURI().getRawQuery(), p);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) GSON.fromJson(body, JsonObject.class).entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        else parse(body, p);
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders().getFirst("Authorization"), p, state);
        if (!open.contains(path) && r.user() == null) return fail(4005, "请先登录");
        Handler h = routes.get(r.method + " " + path);
        if (h == null) {
            System.out.println("[stub-server] no route: " + r.method + " " + path);
            return fail(404, "接口不存在: " + path);
        }
        try {
            return h.handle(r);
        } catch (Exception e) {
            e.printStackTrace();
            return fail(500, "服务器错误: " + e);
        }
    }

    private static void parse(String s, JsonObject p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            p.addProperty(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** One request: merged query, form and JSON body parameters, the raw token, and the state. */
    public static final class Req {
        public final String method, path, token;
        public final JsonObject p;
        public final State st;

        Req(String method, String path, String token, JsonObject p, State st) {
            this.method = method; this.path = path; this.token = token; this.p = p; this.st = st;
        }

        /** A parameter as text; "" when absent or null. */
        public String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? "" : e instanceof JsonPrimitive ? e.getAsString() : e.toString();
        }

        public int i(String k, int def) { return (int) d(k, def); }

        public double d(String k, double def) {
            try { return s(k).isEmpty() ? def : Double.parseDouble(s(k)); } catch (NumberFormatException e) { return def; }
        }

        /** The logged-in user (an element of state list "users"), or null. */
        public JsonObject user() { return st.userByToken(token); }

        public int uid() { return user().get("id").getAsInt(); }
    }
}
