/*
 * STAND-IN BACKEND: a plain stand-in for the app's server (accounts and sign-in, wallet, games,
 * H5 pages and the log host). It is NOT the real server and knows nothing of it; it was written
 * from the app's own calls (its Api interfaces, Source classes, entities and callbacks) so that
 * the app's code can run against something. Test-only: it lives in a test source root.
 *
 * It keeps what the app sends in memory (accounts, tokens, wallets, cards, records, messages,
 * avatars, favourites, promotion applications, posted logs) and answers from it. Lists with no
 * input behind them come from data.json beside it, and so do the sample bets of each account. Every host it hands out is its own base URL.
 *
 * Start: StandInBackend s = StandInBackend.start(0); s.baseUrl(); ... s.stop();
 * or main(): java stubs.backend.StandInBackend [port] [bindAddress]
 *   (or -Dstandin.port / -Dstandin.bind; -Dstandin.data=FILE reads another data file)
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StandInBackend {

    private static final Set<String> LOG_PATHS = new LinkedHashSet<>(Arrays.asList(
            "register", "login", "online", "launch", "download", "api/v2/confirmorder", "api/v1/wap/add_bet_record"));
    private static final int PER_PAGE = 10;

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store = new Store();
    private final JsonObject data;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, byte[]> images = new HashMap<>();
    private volatile boolean maintenance;

    private StandInBackend(String bindAddress, int port, JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(bindAddress, port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static StandInBackend start(int port) throws IOException {
        return start("127.0.0.1", port);
    }

    public static StandInBackend start(String bindAddress, int port) throws IOException {
        return new StandInBackend(bindAddress, port, loadData());
    }

    /** "http://127.0.0.1:PORT/" (the bind address and the real port). */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + port() + "/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Turns the maintenance flag handed out in the pre-info on or off. */
    public void setMaintenance(boolean on) {
        maintenance = on;
    }

    /** Adds an address to the region block list (data.json's blocked_addresses) or takes it off. */
    public void setBlocked(String address, boolean blocked) {
        synchronized (store) {
            JsonArray list = data.getAsJsonArray("blocked_addresses");
            list.remove(new JsonPrimitive(address));
            if (blocked) {
                list.add(address);
            }
        }
    }

    /** The code drawn on a captcha (by its X-Code id), or null once used or unknown. */
    public String captchaCode(String xCodeId) {
        synchronized (store) {
            return store.captchas.get(xCodeId);
        }
    }

    /** The last code "sent" to a phone number or e-mail address and not yet used, or null. */
    public String sentCode(String phoneOrEmail) {
        synchronized (store) {
            return store.outbox.get(phoneOrEmail);
        }
    }

    /** What was posted to the log host's endpoints, oldest first (each has "path" and "time"). */
    public List<Map<String, String>> logEntries() {
        synchronized (store) {
            return new ArrayList<>(store.logs);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080"));
        StandInBackend s = start(args.length > 1 ? args[1] : System.getProperty("standin.bind", "127.0.0.1"), port);
        System.out.println("Stand-in backend (not the real server) listening on " + s.baseUrl());
    }

    private static JsonObject loadData() throws IOException {
        String path = System.getProperty("standin.data");
        InputStream in = path != null ? new FileInputStream(path) : StandInBackend.class.getResourceAsStream("data.json");
        if (in == null) {
            in = new FileInputStream(new File("stubs/backend/data.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    static final class Req {
        String method, path, lower, token, base, remote;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        final Map<String, String> fileTypes = new HashMap<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v.trim();
        }
    }

    static final class Reply {
        int http = 200;
        String type = "application/json; charset=utf-8";
        String text;
        byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String base = baseUrl();
        try {
            Req r = parse(ex);
            base = r.base;
            synchronized (store) {
                reply = route(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, "服务器错误: " + e, null);
            reply.http = 500;
        }
        byte[] body = reply.bytes != null ? reply.bytes : reply.text.replace("{base}", base).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.http, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        int q = path.indexOf('?');
        if (q >= 0) {
            decodeForm(path.substring(q + 1), r.p);
            path = path.substring(0, q);
        }
        r.path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
        r.lower = r.path.toLowerCase();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = host != null && !host.isEmpty() ? "http://" + host + "/" : baseUrl();
        r.remote = ex.getRemoteAddress().getAddress().getHostAddress();
        r.token = ex.getRequestHeaders().getFirst("X-API-TOKEN");
        decodeForm(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type;
        if (body.length > 0) {
            if (type.toLowerCase().startsWith("multipart/")) {
                parseMultipart(body, type, r);
            } else {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (type.contains("json") || text.startsWith("{")) {
                    JsonElement json = new JsonParser().parse(text);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            if (!e.getValue().isJsonNull()) {
                                r.p.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                            }
                        }
                    }
                } else {
                    decodeForm(text, r.p);
                }
            }
        }
        if (r.token == null || r.token.isEmpty()) {
            r.token = r.get("token");
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void decodeForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            if (!k.isEmpty()) {
                into.put(URLDecoder.decode(k, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Req r) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), fileName = attr(head, "filename");
            if (name != null) {
                if (fileName != null) {
                    r.files.put(name, value);
                    String ct = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            ct = line.substring(13).trim();
                        }
                    }
                    r.fileTypes.put(name, ct);
                } else {
                    r.p.put(name, new String(value, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
            if (i < 0) {
                return null;
            }
            i -= 1;
        }
        int s = i + key.length() + 4;
        int e = head.indexOf('"', s);
        return e < 0 ? null : head.substring(s, e);
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ replies

    private Reply envelope(int code, String message, Object payload) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status_code", String.valueOf(code));
        m.put("status", code == 200 ? "success" : "error");
        m.put("message", message);
        m.put("is_test", "0");
        m.put("data", payload);
        Reply r = new Reply();
        r.text = gson.toJson(m);
        return r;
    }

    private Reply ok(Object payload) {
        return envelope(200, "ok", payload);
    }

    private Reply ok(Object payload, String message) {
        return envelope(200, message, payload);
    }

    private Reply fail(int code, String message) {
        return envelope(code, message, null);
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private JsonElement d(String key) {
        return data.get(key);
    }

    private String ds(String key) {
        return data.get(key).getAsString();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean is(String path, String prefix) {
        return path.equals(prefix) || path.startsWith(prefix + "/");
    }

    private static String[] tail(Req r, String prefix) {
        if (r.lower.length() <= prefix.length()) {
            return new String[0];
        }
        String[] t = r.path.substring(prefix.length() + 1).split("/");
        for (int i = 0; i < t.length; i++) {
            int q = t[i].indexOf('?');
            t[i] = q >= 0 ? t[i].substring(0, q) : t[i];
        }
        return t;
    }

    private static BigDecimal amount(String s) {
        try {
            BigDecimal v = new BigDecimal(s.trim());
            return v.signum() > 0 && v.scale() <= 2 ? v : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    private Map<String, Object> page(List<?> all, int page, String base, String path) {
        int total = all.size(), last = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        page = Math.max(1, page);
        int from = Math.min(total, (page - 1) * PER_PAGE), to = Math.min(total, from + PER_PAGE);
        return m("current_page", String.valueOf(page), "last_page", String.valueOf(last), "per_page", String.valueOf(PER_PAGE),
                "total", String.valueOf(total), "from", total == 0 ? null : String.valueOf(from + 1), "to", total == 0 ? null : String.valueOf(to), "path", base + path,
                "next_page_url", page < last ? base + path + "?page=" + (page + 1) : null,
                "prev_page_url", page > 1 ? base + path + "?page=" + (page - 1) : null,
                "data", new ArrayList<>(all.subList(from, to)));
    }

    // ------------------------------------------------------------------ routing

    private Reply route(Req r) throws Exception {
        String p = r.lower;
        if (p.isEmpty() || p.equals("index.html")) {
            return html("Stand-in backend", "<p>This is a stand-in for the app's server, not the real one.</p>"
                    + "<p>Pre-info: <a href=\"{base}api/v1/Static/getPreInfo\">api/v1/Static/getPreInfo</a></p>");
        }
        if (is(p, "h5") || is(p, "app")) {
            return page(r);
        }
        if (is(p, "static/img")) {
            return image(r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        if (is(p, "static/avatar")) {
            return avatarFile(r.path.substring(r.path.lastIndexOf('/') + 1));
        }
        if (LOG_PATHS.contains(p)) {
            Map<String, String> entry = new LinkedHashMap<>(r.p);
            entry.put("path", r.path);
            entry.put("time", Store.now());
            store.logs.add(entry);
            return ok(null, "logged");
        }
        Store.User u = r.token == null ? null : store.tokens.get(r.token);

        // -------- public endpoints
        if (is(p, "api/v1/static/getpreinfo")) {
            return ok(preInfo(r));
        }
        if (is(p, "api/v1/wap/location")) {
            return ok(location(r));
        }
        if (is(p, "api/v1/common/validatecode")) {
            String[] c = store.newCaptcha();
            Reply reply = new Reply();
            reply.type = "image/png";
            reply.bytes = Png.captcha(c[1], store.random);
            reply.headers.put("X-Code", c[0]);
            reply.headers.put("Cache-Control", "no-store");
            return reply;
        }
        if (is(p, "api/v2/login") || is(p, "api/v3/sport_login")) {
            return login(r);
        }
        if (is(p, "api/v2/register")) {
            return register(r);
        }
        if (is(p, "api/v3/forgetloginpassword")) {
            return forgetPassword(r);
        }
        if (is(p, "api/v2/getbannerlist") || is(p, "api/v1/static/banner_notice")) {
            return ok(m("banner", d("banners"), "items", d("notices")));
        }
        if (is(p, "api/v1/static/special_notice")) {
            return ok(d("special_notices"));
        }
        if (is(p, "api/v3/static/helper")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("tutorials")) {
                JsonObject t = e.getAsJsonObject();
                list.add(m("title", s(t, "title"), "content", s(t, "content"), "android_icon", s(t, "android_icon"),
                        "ios_icon", s(t, "ios_icon"), "url", t.has("url") ? s(t, "url") : "{base}h5/tutorial/" + s(t, "id")));
            }
            return ok(list);
        }
        if (is(p, "api/v1/wap/apis")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("games")) {
                JsonObject g = e.getAsJsonObject();
                String api = s(g, "api_name");
                list.add(m("api_name", api, "name", s(g, "name"), "type", g.get("type").getAsInt(), "on_line", 0,
                        "data_status", 0, "hot", false, "url", "{base}h5/game/" + api,
                        "android_icon", "{base}static/img/game_" + api.toLowerCase() + ".png",
                        "ios_icon", "{base}static/img/game_" + api.toLowerCase() + ".png"));
            }
            return ok(m("data", list));
        }
        if (is(p, "api/v1/wap/download_url")) {
            return ok(d("download"));
        }
        if (is(p, "api/v1/game/list") || is(p, "api/v1/game/search")) {
            return eGames(r, u, is(p, "api/v1/game/search"));
        }
        if (is(p, "api/v1/game/hot_word")) {
            JsonElement words = data.getAsJsonObject("hot_words").get(r.get("api").toUpperCase());
            return ok(words == null ? new JsonArray() : words);
        }
        if (is(p, "wap/egamelist")) {
            String[] t = tail(r, "wap/egamelist");
            List<Object> list = new ArrayList<>();
            for (JsonObject g : games(t.length > 0 ? t[0] : "")) {
                list.add(m("name", s(g, "name"), "game_id", s(g, "game_id")));
            }
            return ok(m("data", list));
        }
        if (is(p, "api/v1/web/activity")) {
            return promotions(r);
        }
        if (is(p, "api/v1/static/bindcardlist")) {
            return ok(m("data", banks()));
        }
        if (is(p, "api/v1/cash/banklist")) {
            return ok(banks());
        }
        if (is(p, "api/v1/cash/fylxbanklist")) {
            return ok(m("data", banks()));
        }
        if (is(p, "api/v1/wap/bankbranch")) {
            return branches(r);
        }
        if (is(p, "api/v1/cash/channellist")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("channels")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("pay_ids");
                c.addProperty("android_icon", "{base}static/img/channel_" + s(c, "type") + ".png");
                c.addProperty("ios_icon", "{base}static/img/channel_" + s(c, "type") + ".png");
                list.add(c);
            }
            return ok(list);
        }
        if (is(p, "api/v1/cash/getchannelbytype")) {
            JsonObject c = channel(r.get("type"));
            return ok(c != null && c.has("pay_ids") ? c.get("pay_ids") : new JsonArray());
        }
        if (is(p, "api/v1/wap/h5_url")) {
            return ok(d("course_urls"));
        }
        if (is(p, "api/v2/imagelist")) {
            return ok(m("imageList", d("image_list"), "version", ds("image_version")));
        }
        if (is(p, "api/v1/web/getdefaultuserprofile")) {
            return ok(avatars(u));
        }

        // -------- endpoints of a signed-in user
        boolean known = p.startsWith("api/v1/wap/") || p.startsWith("api/v1/web/") || p.startsWith("api/v1/cash/")
                || p.startsWith("api/v1/game/") || p.startsWith("api/v2/");
        if (!known) {
            Reply reply = fail(404, "没有这个接口: " + r.path);
            reply.http = 404;
            return reply;
        }
        if (u == null) {
            return fail(401, "请先登录");
        }
        if (is(p, "api/v1/wap/userinfo")) {
            return "POST".equals(r.method) ? modifyUserInfo(r, u) : ok(userInfo(u, r.token));
        }
        if (is(p, "api/v1/wap/user_vip_info")) {
            return ok(vipInfo(u));
        }
        if (is(p, "api/v2/loginpassowrd")) {
            if (!u.password.equals(r.get("old_password"))) {
                return fail(422, "原密码错误");
            }
            String pw = r.get("new_password");
            if (pw.length() < 6 || pw.length() > 20) {
                return fail(422, "密码须为6-20位");
            }
            u.password = pw;
            return ok(null, "密码修改成功");
        }
        if (is(p, "api/v1/wap/verifyphone") || is(p, "api/v1/wap/verifyemail")) {
            return bindContact(r, u, is(p, "api/v1/wap/verifyemail"));
        }
        if (is(p, "api/v1/wap/verifybindcardphone")) {
            // The app sends no phone when the account already has one: the code goes to that one.
            String phone = r.get("phone").isEmpty() ? u.phone : r.get("phone");
            if (!phone.matches("1\\d{10}")) {
                return fail(422, "请输入正确的手机号");
            }
            store.sendCode(phone);
            return ok(null, "验证码已发送");
        }
        if (is(p, "api/v1/wap/uploaduserprofile")) {
            return uploadAvatar(r, u);
        }
        if (is(p, "api/v1/wap/setuserprofile")) {
            String name = r.get("imgname");
            for (Object o : avatars(u)) {
                Map<?, ?> a = (Map<?, ?>) o;
                if (name.equals(a.get("imgname"))) {
                    u.avatar = (String) a.get("imgurl");
                    return ok(null, "头像设置成功");
                }
            }
            return fail(422, "头像不存在");
        }
        if (is(p, "api/v1/wap/deluserprofile")) {
            if (u.customAvatarName == null) {
                return fail(422, "没有自定义头像");
            }
            if (u.avatar.endsWith("/" + u.customAvatarName)) {
                u.avatar = firstAvatar();
            }
            u.customAvatarName = null;
            u.customAvatar = null;
            return ok(null, "头像已删除");
        }
        if (is(p, "api/v1/wap/logout")) {
            store.tokens.remove(r.token);
            return ok(null, "已退出登录");
        }
        if (is(p, "api/v1/web/bankinfomini")) {
            return addCard(r, u);
        }
        if (is(p, "api/v1/wap/bankinfo")) {
            if ("DELETE".equals(r.method)) {
                int id = toInt(r.get("bank_id"), -1);
                boolean removed = false;
                for (Iterator<Store.Card> it = u.cards.iterator(); it.hasNext(); ) {
                    if (it.next().id == id) {
                        it.remove();
                        removed = true;
                    }
                }
                if (!removed) {
                    return fail(422, "银行卡不存在");
                }
                return ok(m("data", cards(u)), "删除银行卡成功");
            }
            return ok(m("data", cards(u)));
        }
        if (is(p, "api/v1/wap/transaction")) {
            return records(r, u, tail(r, "api/v1/wap/transaction"));
        }
        if (is(p, "api/v1/wap/game")) {
            return bets(r, u, tail(r, "api/v1/wap/game"));
        }
        if (is(p, "api/v1/wap/apiclientlist")) {
            return ok(m("id", String.valueOf(u.id), "money", Store.money(u.money), "data", wallets(u)));
        }
        if (is(p, "api/v1/wap/apibalance") || is(p, "api/v1/web/new_apibalance")) {
            String[] t = tail(r, is(p, "api/v1/wap/apibalance") ? "api/v1/wap/apibalance" : "api/v1/web/new_apibalance");
            int apiId = toInt(t.length > 0 ? t[t.length - 1] : r.get("api_id"), toInt(r.get("api_id"), -1));
            if (apiId != 1 && walletTitle(apiId) == null) {
                return fail(422, "钱包不存在");
            }
            return ok(m("api_id", apiId, "balance", Store.money(store.wallet(u, apiId)), "on_line", "0", "isCache", "0"));
        }
        if (is(p, "api/v1/wap/transfer")) {
            return transfer(r, u);
        }
        if (is(p, "api/v1/wap/withdraw")) {
            return withdraw(r, u);
        }
        if (is(p, "api/v2/desire")) {
            Store.Record rec = store.orders.get(r.get("bill_no"));
            if (rec == null || store.orderOwners.get(rec.billNo) != u) {
                return fail(422, "订单不存在");
            }
            if (!"1".equals(rec.status)) {
                return fail(422, "该订单无需催单");
            }
            if (rec.desired) {
                return fail(422, "已催单，请耐心等待");
            }
            rec.desired = true;
            return ok(null, "催单成功");
        }
        if (is(p, "api/v2/web/message")) {
            List<Object> list = new ArrayList<>();
            for (Store.Message msg : u.messages) {
                list.add(m("id", String.valueOf(msg.id), "message_id", String.valueOf(msg.id), "type", "1",
                        "title", msg.title, "content", msg.content, "created_at", msg.createdAt, "is_read", msg.read ? "1" : "0"));
            }
            return ok(page(list, toInt(r.get("page"), 1), r.base, r.path));
        }
        if (is(p, "api/v1/wap/message_read") || is(p, "api/v1/wap/message") && "DELETE".equals(r.method)) {
            Store.Message msg = message(r, u);
            if (msg == null) {
                return fail(422, "消息不存在");
            }
            if (is(p, "api/v1/wap/message_read")) {
                msg.read = true;
                return ok(null, "已读");
            }
            u.messages.remove(msg);
            return ok(null, "删除成功");
        }
        if (is(p, "api/v1/wap/message") || is(p, "api/v2/wap/sportmessage")) {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("notices")) {
                list.add(e);
            }
            return ok(page(list, toInt(r.get("page"), 1), r.base, r.path));
        }
        if (is(p, "api/v1/wap/feedback")) {
            String title = r.get("title"), content = r.get("content");
            if (title.isEmpty() || content.isEmpty()) {
                return fail(422, "标题和内容不能为空");
            }
            store.addMessage(u, "反馈已收到：" + title, "您提交的内容：" + content);
            return ok(null, "提交成功");
        }
        if (is(p, "api/v1/game/add") || is(p, "api/v1/game/remove")) {
            JsonObject g = null;
            for (JsonObject e : games(r.get("api"))) {
                if (s(e, "game_id").equals(r.get("game_id")) || s(e, "id").equals(r.get("game_id"))) {
                    g = e;
                }
            }
            if (g == null) {
                return fail(422, "游戏不存在");
            }
            if (is(p, "api/v1/game/add")) {
                u.likes.add(s(g, "id"));
            } else {
                u.likes.remove(s(g, "id"));
            }
            return ok(m("list", Collections.singletonList(eGame(g, u)), "page", 1, "page_size", 1, "total", 1),
                    is(p, "api/v1/game/add") ? "收藏成功" : "已取消收藏");
        }
        if (is(p, "api/v1/wap/launchgame")) {
            String[] t = tail(r, "api/v1/wap/launchgame");
            String api = t.length > 1 ? t[1] : "";
            if (gameTitle(api) == null) {
                return fail(422, "游戏平台不存在");
            }
            String url = r.base + "h5/game/" + api + "?token=" + r.token + "&game_code=" + URLEncoder.encode(r.get("game_code"), "UTF-8");
            String launch = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta http-equiv=\"refresh\" content=\"0;url=" + url
                    + "\"></head><body><a href=\"" + url + "\">进入游戏</a></body></html>";
            return ok(m("html", launch, "gameToken", r.token));
        }
        if (is(p, "api/v1/wap/check_activity") || is(p, "api/v1/wap/activity")) {
            return promotion(r, u, is(p, "api/v1/wap/activity"));
        }
        if (p.startsWith("api/v1/cash/")) {
            return deposit(r, u, p.substring("api/v1/cash/".length()).split("/")[0]);
        }
        Reply reply = fail(404, "没有这个接口: " + r.path);
        reply.http = 404;
        return reply;
    }

    // ------------------------------------------------------------------ pre-info

    private Map<String, Object> preInfo(Req r) {
        JsonObject maintain = data.getAsJsonObject("maintain").deepCopy();
        if (maintenance) {
            maintain.addProperty("status", "1");
            if (s(maintain, "cause").isEmpty()) {
                maintain.addProperty("cause", "替身服务维护中");
                maintain.addProperty("time_desc", "维护结束时间未定");
            }
        }
        // No app token: the app signs requests only with one, through a native library not here.
        return m("domain_group", Collections.singletonList(m("domain", r.base, "domain_status", "1", "token", "")),
                "h5_urls", d("h5_urls"), "customer_service", d("customer_service"), "serviceList", d("service_list"),
                "version", d("version"), "location", location(r),
                "league_matches_info", d("league_matches_info"), "hostunix", String.valueOf(System.currentTimeMillis() / 1000),
                "live_base_url", r.base + "h5/live/", "yabo_maintain", maintain,
                "sport_maintain", m("id", "1", "api_name", "SPORT", "on_line", "0", "maintain_starttime", "", "maintain_endtime", "",
                        "time_desc", "", "information", ""));
    }

    /** The region check: "forbidden" for a caller whose address is in data.json's blocked_addresses. */
    private Map<String, Object> location(Req r) {
        boolean blocked = data.getAsJsonArray("blocked_addresses").contains(new JsonPrimitive(r.remote));
        return m("result", blocked ? "forbidden" : "allow", "ip", r.remote, "information", "");
    }

    // ------------------------------------------------------------------ accounts

    private Reply login(Req r) {
        String name = r.get("name"), password = r.p.containsKey("password") ? r.p.get("password") : "";
        if (name.isEmpty() || password.isEmpty()) {
            return fail(422, "用户名和密码不能为空");
        }
        Store.User u = store.user(name);
        long now = System.currentTimeMillis();
        if (u != null && u.lockedUntil > now) {
            long left = (u.lockedUntil - now + 999) / 1000;
            return envelope(429, "登录失败次数过多，请" + left + "秒后再试", m("limit_time", String.valueOf(left)));
        }
        if (u != null && u.captchaNeeded) {
            if (r.get("XCodeId").isEmpty() || r.get("code").isEmpty()) {
                return fail(409, "请输入验证码");
            }
            if (!store.checkCaptcha(r.get("XCodeId"), r.get("code"))) {
                return fail(409, "验证码错误");
            }
        }
        if (u == null || !u.password.equals(password)) {
            if (u != null) {
                u.failures++;
                if (u.failures >= data.get("login_captcha_after").getAsInt()) {
                    u.captchaNeeded = true;
                }
                if (u.failures >= data.get("login_lock_after").getAsInt()) {
                    int seconds = data.get("login_lock_seconds").getAsInt();
                    u.lockedUntil = now + seconds * 1000L;
                    u.failures = 0;
                    return envelope(429, "登录失败次数过多，请" + seconds + "秒后再试", m("limit_time", String.valueOf(seconds)));
                }
            }
            // Once a captcha is needed, every failure says so (409), so the app shows a fresh one.
            return fail(u != null && u.captchaNeeded ? 409 : 422, "用户名或密码错误");
        }
        u.failures = 0;
        u.captchaNeeded = false;
        return ok(userInfo(u, store.issueToken(u)), "登录成功");
    }

    private Reply register(Req r) {
        String name = r.get("name").toLowerCase(), password = r.p.containsKey("password") ? r.p.get("password") : "";
        if (!name.matches("[a-z0-9_]{4,16}")) {
            return fail(422, "用户名须为4-16位字母或数字");
        }
        if (password.length() < 6 || password.length() > 20) {
            return fail(422, "密码须为6-20位");
        }
        if (store.user(name) != null) {
            return fail(422, "用户名已存在");
        }
        if (!store.checkCaptcha(r.get("XCodeId"), r.get("code"))) {
            return fail(403, "验证码错误");
        }
        Store.User u = new Store.User();
        u.id = store.nextId();
        u.name = name;
        u.password = password;
        u.realName = r.get("real_name");
        u.iCode = r.get("i_code");
        u.createdAt = Store.now();
        u.money = new BigDecimal(ds("start_money"));
        u.avatar = firstAvatar();
        store.users.put(name, u);
        store.addMessage(u, "欢迎加入", "您好 " + name + "，您的账户已创建。");
        for (JsonElement e : data.getAsJsonArray("bet_records")) {
            JsonObject bet = e.getAsJsonObject().deepCopy();
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -bet.remove("days_ago").getAsInt());
            bet.addProperty("betTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
            bet.addProperty("billNo", "B" + store.randomDigits(12));
            u.bets.add(bet);
        }
        return ok(m("name", name), "注册成功");
    }

    private Reply forgetPassword(Req r) {
        Store.User u = store.user(r.get("name"));
        if (u == null) {
            return fail(422, "用户不存在");
        }
        boolean email = "2".equals(r.get("channel"));
        switch (toInt(r.get("step"), 0)) {
            case 1: {
                String bound = email ? u.email : u.phone, given = r.get(email ? "email" : "phone");
                if (bound.isEmpty() || !bound.equalsIgnoreCase(given)) {
                    return fail(422, email ? "用户名与邮箱不匹配" : "用户名与手机号不匹配");
                }
                u.resetChannelTarget = bound;
                u.resetVerified = false;
                return ok(null, "验证通过");
            }
            case 2:
                if (u.resetChannelTarget == null) {
                    return fail(422, "请先验证账号");
                }
                if (!store.checkCaptcha(r.get("XCodeId"), r.get("code"))) {
                    return fail(403, "验证码错误");
                }
                store.sendCode(u.resetChannelTarget);
                return ok(null, "验证码已发送");
            case 3:
                if (!store.checkCode(u.resetChannelTarget, r.get("verify_code"), true)) {
                    return fail(422, "短信验证码错误");
                }
                u.resetVerified = true;
                return ok(null, "验证通过");
            case 4: {
                String password = r.get("password");
                if (!u.resetVerified) {
                    return fail(422, "请先完成验证");
                }
                if (password.length() < 6 || password.length() > 20) {
                    return fail(422, "密码须为6-20位");
                }
                u.password = password;
                u.resetVerified = false;
                u.resetChannelTarget = null;
                u.failures = 0;
                u.captchaNeeded = false;
                u.lockedUntil = 0;
                return ok(null, "密码已重置");
            }
            default:
                return fail(422, "步骤错误");
        }
    }

    private Map<String, Object> userInfo(Store.User u, String token) {
        int unread = 0;
        for (Store.Message msg : u.messages) {
            unread += msg.read ? 0 : 1;
        }
        long days = 1;
        try {
            days += (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(u.createdAt).getTime()) / 86400000L;
        } catch (Exception ignored) {
            // keeps 1
        }
        String avatarName = u.avatar.substring(u.avatar.lastIndexOf('/') + 1);
        return m("id", u.id, "name", u.name, "token", token, "real_name", u.realName, "money", Store.money(u.money),
                "fs_money", "0.00", "has_bank", !u.cards.isEmpty(), "has_qk_pwd", true, "email", u.email, "phone", u.phone,
                "birth", u.birth, "gender", toInt(u.gender, 0), "userprofile", u.avatar, "header_image_name", avatarName,
                "grade", toInt(level(u).get("level").getAsString(), 1), "join_days", String.valueOf(days),
                "not_read_message_count", unread, "is_daili", false, "is_dail", false, "verify_type", 0,
                "created_at", u.createdAt, "i_code", u.iCode);
    }

    private Reply modifyUserInfo(Req r, Store.User u) {
        String realName = r.get("real_name"), birth = r.get("birth"), gender = r.get("gender");
        if (!realName.isEmpty() && !u.realName.isEmpty() && !realName.equals(u.realName)
                || !birth.isEmpty() && !u.birth.isEmpty() && !birth.equals(u.birth)) {
            return fail(422, "资料已设置，如需修改请联系客服");
        }
        if (!birth.isEmpty()) {
            try {
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                f.setLenient(false);
                Calendar adult = Calendar.getInstance();
                adult.setTime(f.parse(birth));
                adult.add(Calendar.YEAR, 18);
                if (adult.after(Calendar.getInstance())) {
                    return fail(422, "年龄未满十八岁,无法游戏哦");
                }
            } catch (Exception e) {
                return fail(422, "生日格式错误");
            }
            u.birth = birth;
        }
        if (!realName.isEmpty()) {
            u.realName = realName;
        }
        if (!gender.isEmpty()) {
            u.gender = gender;
        }
        return ok(null, "资料已保存");
    }

    private Reply bindContact(Req r, Store.User u, boolean email) {
        String target = r.get(email ? "email" : "phone");
        if (email ? !target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !target.matches("1\\d{10}")) {
            return fail(422, email ? "请输入正确的邮箱" : "请输入正确的手机号");
        }
        if ("1".equals(r.get("step"))) {
            store.sendCode(target);
            return ok(null, "验证码已发送");
        }
        if (!store.checkCode(target, r.get("verify_code"), true)) {
            return fail(422, "验证码错误");
        }
        if (email) {
            u.email = target;
        } else {
            u.phone = target;
        }
        return ok(null, email ? "邮箱绑定成功" : "手机绑定成功");
    }

    private JsonObject level(Store.User u) {
        BigDecimal deposited = deposited(u);
        JsonObject current = null;
        for (JsonElement e : data.getAsJsonArray("vip_levels")) {
            if (new BigDecimal(s(e.getAsJsonObject(), "upgrade_deposit")).compareTo(deposited) <= 0) {
                current = e.getAsJsonObject();
            }
        }
        return current;
    }

    private BigDecimal deposited(Store.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Store.Record rec : u.records) {
            if (rec.type == 1 && "2".equals(rec.status)) {
                sum = sum.add(new BigDecimal(rec.money));
            }
        }
        return sum;
    }

    private Map<String, Object> vipInfo(Store.User u) {
        JsonArray levels = data.getAsJsonArray("vip_levels");
        JsonObject current = level(u), next = current;
        for (int i = 0; i + 1 < levels.size(); i++) {
            if (levels.get(i).equals(current)) {
                next = levels.get(i + 1).getAsJsonObject();
            }
        }
        BigDecimal deposited = deposited(u), need = new BigDecimal(s(next, "upgrade_deposit"));
        String percent = next == current || need.signum() == 0 ? "100"
                : deposited.multiply(new BigDecimal(100)).divide(need, 0, RoundingMode.DOWN).toPlainString();
        int count = 0;
        for (Store.Record rec : u.records) {
            count += rec.type == 1 && "2".equals(rec.status) ? 1 : 0;
        }
        return m("vip_info", current, "vip_info_next", next, "fs_info", d("fs_info"),
                "vip_gift_info", m("id", s(current, "level"), "vip_level", s(current, "level"), "up_grade_money", s(current, "upgrade_gift"),
                        "birthday_money", s(current, "birth_gift"), "mouth_money", s(current, "every_month_gift"),
                        "grade_gift", s(current, "upgrade_gift"), "grade_discount", "0", "discount_describe", "", "status", "1"),
                "member_info", m("completed_record", String.valueOf(count), "completed_recharge", Store.money(deposited)),
                "to_next_level_percent", percent, "offline_discount", 0, "union_pay_discount", 0,
                "completed_info_at", u.realName.isEmpty() || u.phone.isEmpty() ? "" : u.createdAt);
    }

    // ------------------------------------------------------------------ avatars

    private String firstAvatar() {
        return s(data.getAsJsonArray("avatars").get(0).getAsJsonObject(), "imgurl");
    }

    private List<Object> avatars(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("avatars")) {
            JsonObject a = e.getAsJsonObject();
            list.add(m("imgname", s(a, "imgname"), "imgurl", s(a, "imgurl"), "type", "default"));
        }
        if (u != null && u.customAvatarName != null) {
            list.add(m("imgname", u.customAvatarName, "imgurl", "{base}static/avatar/" + u.customAvatarName, "type", "userdefined"));
        }
        return list;
    }

    private Reply uploadAvatar(Req r, Store.User u) {
        byte[] bytes = null;
        String type = "image/png";
        for (Map.Entry<String, byte[]> f : r.files.entrySet()) {
            bytes = f.getValue();
            type = r.fileTypes.get(f.getKey());
        }
        if (bytes == null && !r.get("fastpost").isEmpty()) {
            try {
                String b64 = r.get("fastpost");
                bytes = Base64.getMimeDecoder().decode(b64.substring(b64.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                return fail(422, "图片数据错误");
            }
        }
        if (bytes == null || bytes.length == 0) {
            return fail(422, "请选择图片");
        }
        if (bytes.length > 2 * 1024 * 1024) {
            return fail(422, "图片不能超过2M");
        }
        boolean jpeg = bytes.length > 2 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8;
        u.customAvatarName = "u" + u.id + "_" + System.currentTimeMillis() + (jpeg ? ".jpg" : ".png");
        u.customAvatar = bytes;
        u.customAvatarType = type.startsWith("image/") ? type : jpeg ? "image/jpeg" : "image/png";
        u.avatar = "{base}static/avatar/" + u.customAvatarName;
        return ok(m("imgname", u.customAvatarName, "imgpath", u.avatar), "上传成功");
    }

    private Reply avatarFile(String name) {
        for (Store.User u : store.users.values()) {
            if (name.equals(u.customAvatarName)) {
                Reply reply = new Reply();
                reply.type = u.customAvatarType;
                reply.bytes = u.customAvatar;
                return reply;
            }
        }
        Reply reply = html("Not found", "<p>No such picture.</p>");
        reply.http = 404;
        return reply;
    }

    private Reply image(String name) {
        byte[] bytes = images.get(name);
        if (bytes == null) {
            int w = name.startsWith("banner") ? 360 : name.startsWith("promo") ? 320 : 96;
            int h = name.startsWith("banner") ? 140 : name.startsWith("promo") ? 120 : 96;
            bytes = Png.placeholder(name, w, h);
            images.put(name, bytes);
        }
        Reply reply = new Reply();
        reply.type = "image/png";
        reply.bytes = bytes;
        return reply;
    }

    // ------------------------------------------------------------------ banks and cards

    private List<Object> banks() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("banks")) {
            list.add(m("code", s(e.getAsJsonObject(), "code"), "name", s(e.getAsJsonObject(), "name")));
        }
        return list;
    }

    private JsonObject bank(String codeOrName) {
        for (JsonElement e : data.getAsJsonArray("banks")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "code").equalsIgnoreCase(codeOrName) || s(b, "name").equals(codeOrName)) {
                return b;
            }
        }
        return null;
    }

    private Reply branches(Req r) {
        JsonObject bank = bank(r.get("bank_name"));
        String address = r.get("bank_address");
        if (bank == null) {
            return fail(422, "请选择开户行");
        }
        if (address.isEmpty()) {
            return fail(422, "请选择开户地址");
        }
        List<Object> list = new ArrayList<>();
        for (JsonElement suffix : data.getAsJsonArray("branch_suffixes")) {
            list.add(m("branchname", s(bank, "name") + address.replace(" ", "") + suffix.getAsString()));
        }
        return ok(list);
    }

    private List<Object> cards(Store.User u) {
        List<Object> list = new ArrayList<>();
        for (Store.Card c : u.cards) {
            list.add(m("id", c.id, "member_id", u.id, "bank_username", c.holder, "bank_name", c.bankCode,
                    "bank_name_cn", c.bankNameCn, "bank_card", c.cardNo.substring(c.cardNo.length() - 4),
                    "bank_branch_name", "", "bank_address", c.address, "created_at", c.createdAt, "updated_at", c.createdAt, "type", 0));
        }
        return list;
    }

    private Reply addCard(Req r, Store.User u) {
        String realName = r.get("real_name"), cardNo = r.get("bank_card").replace(" ", ""), phone = r.get("phone");
        // The app leaves out the real name and phone the account already has.
        realName = realName.isEmpty() ? u.realName : realName;
        phone = phone.isEmpty() ? u.phone : phone;
        String code = r.get("verify_code"), address = r.get("bank_address");
        JsonObject bank = bank(r.get("bank_name"));
        if (realName.isEmpty()) {
            return fail(422, "请填写真实姓名");
        }
        if (!u.realName.isEmpty() && !u.realName.equals(realName)) {
            return fail(422, "持卡人姓名须与真实姓名一致");
        }
        if (bank == null) {
            return fail(422, "请选择开户行");
        }
        if (!cardNo.matches("\\d{13,19}")) {
            return fail(422, "请输入正确的银行卡号");
        }
        if (u.cards.size() >= data.get("max_cards").getAsInt()) {
            return fail(422, "最多可绑定" + data.get("max_cards").getAsInt() + "张银行卡");
        }
        for (Store.User other : store.users.values()) {
            for (Store.Card c : other.cards) {
                if (c.cardNo.equals(cardNo)) {
                    return fail(422, "该银行卡已被绑定");
                }
            }
        }
        if (!store.checkCode(phone, code, false)) {
            return fail(422, "验证码错误");
        }
        if (bank.get("need_address").getAsBoolean() && address.isEmpty()) {
            return fail(407, "请选择开户地址");
        }
        store.checkCode(phone, code, true);
        Store.Card c = new Store.Card();
        c.id = store.nextId();
        c.bankCode = s(bank, "code");
        c.bankNameCn = s(bank, "name");
        c.cardNo = cardNo;
        c.address = address;
        c.holder = realName;
        c.createdAt = Store.now();
        u.cards.add(c);
        u.realName = realName;
        if (u.phone.isEmpty()) {
            u.phone = phone;
        }
        return ok(null, "添加银行卡成功");
    }

    // ------------------------------------------------------------------ wallets and money

    private String walletTitle(int apiId) {
        if (apiId == 1) {
            return "中心钱包";
        }
        for (JsonElement e : data.getAsJsonArray("games")) {
            if (e.getAsJsonObject().get("api_id").getAsInt() == apiId) {
                return s(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    private List<Object> wallets(Store.User u) {
        List<Object> list = new ArrayList<>();
        Set<Integer> seen = new LinkedHashSet<>();
        for (JsonElement e : data.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            int id = g.get("api_id").getAsInt();
            if (seen.add(id)) {
                String api = s(g, "api_name");
                list.add(m("api_id", id, "api_name", api, "api_title", s(g, "name"), "balance", Store.money(store.wallet(u, id)),
                        "on_line", 0, "is_register", true, "android_icon", "{base}static/img/wallet_" + api.toLowerCase() + ".png",
                        "ios_icon", "{base}static/img/wallet_" + api.toLowerCase() + ".png"));
            }
        }
        JsonObject lock = data.getAsJsonObject("lock_wallet");
        list.add(m("api_id", lock.get("api_id").getAsInt(), "api_name", s(lock, "api_name"), "api_title", s(lock, "api_title"),
                "balance", "0.00", "lock_money", "0.00", "on_line", 0, "is_register", true));
        return list;
    }

    private Reply transfer(Req r, Store.User u) {
        int out = toInt(r.get("transfer_out"), -1), in = toInt(r.get("transfer_in"), -1);
        BigDecimal money = amount(r.get("money"));
        if (walletTitle(out) == null || walletTitle(in) == null) {
            return fail(422, "请选择转出和转入钱包");
        }
        if (out == in) {
            return fail(422, "转出和转入钱包不能相同");
        }
        if (money == null) {
            return fail(422, "转账金额须大于0，最多两位小数");
        }
        BigDecimal from = store.wallet(u, out);
        if (from.compareTo(money) < 0) {
            return fail(422, walletTitle(out) + "余额不足");
        }
        store.setWallet(u, out, from.subtract(money));
        store.setWallet(u, in, store.wallet(u, in).add(money));
        Store.Record rec = store.addRecord(u, 3, money, "2");
        rec.outAccount = walletTitle(out);
        rec.inAccount = walletTitle(in);
        rec.result = "success";
        return ok(m("data", m("status", "success", "out_balance", Store.money(store.wallet(u, out)),
                "in_balance", Store.money(store.wallet(u, in)))), "转账成功");
    }

    private Reply withdraw(Req r, Store.User u) {
        Store.Card card = null;
        for (Store.Card c : u.cards) {
            if (String.valueOf(c.id).equals(r.get("bank_id"))) {
                card = c;
            }
        }
        BigDecimal money = amount(r.get("money"));
        if (card == null) {
            return fail(422, "请选择取款银行卡");
        }
        if (r.get("qk_pwd").isEmpty()) {
            return fail(422, "请输入取款密码");
        }
        if (money == null) {
            return fail(422, "取款金额须大于0，最多两位小数");
        }
        if (u.money.compareTo(money) < 0) {
            return fail(422, "中心钱包余额不足");
        }
        u.money = u.money.subtract(money);
        Store.Record rec = store.addRecord(u, 2, money, "1");
        rec.typeName = card.bankNameCn + " " + card.cardNo.substring(card.cardNo.length() - 4);
        return ok(userInfo(u, r.token), "取款申请已提交");
    }

    private JsonObject channel(String type) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            if (s(e.getAsJsonObject(), "type").equals(type)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private Reply deposit(Req r, Store.User u, String kind) {
        String type;
        switch (kind) {
            case "offlinebanks":
                type = "15";
                break;
            case "fylx":
                type = "14";
                break;
            case "newpay":
                type = "28";
                break;
            case "offlinedeposit":
                type = "1".equals(r.get("payment_type")) ? "12" : "13";
                break;
            case "onlinedeposit":
            case "depositbyid":
                type = r.get("type");
                break;
            default:
                Reply reply = fail(404, "没有这个接口: " + r.path);
                reply.http = 404;
                return reply;
        }
        JsonObject c = channel(type);
        BigDecimal money = amount(r.get("money"));
        if (c == null || "1".equals(s(c, "on_line"))) {
            return fail(422, "该存款渠道暂不可用");
        }
        if (money == null || money.compareTo(new BigDecimal(s(c, "min_money"))) < 0 || money.compareTo(new BigDecimal(s(c, "max_money"))) > 0) {
            return fail(422, "存款金额须在" + s(c, "min_money") + "-" + s(c, "max_money") + "之间");
        }
        Store.Record rec = store.addRecord(u, 1, money, "1");
        rec.typeName = s(c, "card_name");
        rec.kind = kind;
        if (kind.equals("onlinedeposit") || kind.equals("depositbyid")) {
            return ok(m("pay_url", r.base + "h5/pay/" + rec.billNo, "pay_type", type, "pay_id", r.get("pay_id"), "orderNo", rec.billNo));
        }
        if (kind.equals("offlinedeposit")) {
            JsonObject account = data.getAsJsonObject("quick_accounts").getAsJsonObject("12".equals(type) ? "1" : "2");
            String code = store.randomDigits(4);
            // a WeChat order is paid by scanning a QR picture: its URL is the code
            String qr = "12".equals(type) ? "{base}static/img/wechat_qr_" + rec.billNo + ".png" : code;
            return ok(m("bill_no", rec.billNo, "type", r.get("payment_type"), "money", rec.money, "account", s(account, "account"),
                    "nickname", s(account, "nickname"), "code", qr, "hk_at", rec.createdAt, "remarks", "转账时请备注 " + code, "use_type", 0));
        }
        JsonObject bank = data.getAsJsonObject("receiving_bank");
        return ok(m("bank_name", s(bank, "bank_name"), "bank_address", s(bank, "bank_address"), "card_name", s(bank, "card_name"),
                "card_no", s(bank, "card_no"), "username", r.get("d_name"), "order_id", rec.billNo,
                "comment", rec.billNo.substring(rec.billNo.length() - 4), "amount", rec.money));
    }

    private Reply records(Req r, Store.User u, String[] t) {
        String type = t.length > 1 ? t[1] : r.get("type");
        String begin = r.get("cn_beg_date_time"), end = r.get("cn_end_date_time");
        int dateType = toInt(t.length > 2 ? t[2] : "0", -1);
        if (dateType < 0 || dateType > 3) {
            return fail(422, "日期类型错误");
        }
        if (begin.isEmpty()) {
            int[] days = {0, 6, 13, 29};
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -days[dateType]);
            begin = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()) + " 00:00:00";
        }
        if (end.isEmpty()) {
            end = "9999";
        }
        List<Object> list = new ArrayList<>();
        for (Store.Record rec : u.records) {
            if (String.valueOf(rec.type).equals(type) && rec.createdAt.compareTo(begin) >= 0 && rec.createdAt.compareTo(end) <= 0) {
                String status = rec.status;
                if (rec.type == 4) {
                    status = "2".equals(rec.status) ? "0" : "1".equals(rec.status) ? "2" : "1";
                }
                list.add(m("bill_no", rec.billNo, "created_at", rec.createdAt, "money", rec.money, "status", status, "type", String.valueOf(rec.type),
                        "type_name", rec.typeName, "transfer_out_account", rec.outAccount, "transfer_in_account", rec.inAccount,
                        "result", rec.result, "fail_reason", ""));
            }
        }
        return ok(page(list, toInt(r.get("page"), 1), r.base, r.path));
    }

    /** Bet records of a platform (api id, 0 for all) within the dates, a page of them and the sums of all. */
    private Reply bets(Req r, Store.User u, String[] t) {
        String api = t.length > 1 ? t[1] : "0", begin = r.get("cn_beg_date_time"), end = r.get("cn_end_date_time");
        List<Object> list = new ArrayList<>();
        BigDecimal[] sums = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
        String[] amounts = {"betAmount", "netAmount", "validBetAmount"};
        for (JsonObject bet : u.bets) {
            String time = s(bet, "betTime");
            if (("0".equals(api) || s(bet, "api_id").equals(api)) && time.compareTo(begin) >= 0
                    && (end.isEmpty() || time.compareTo(end) <= 0)) {
                list.add(bet);
                for (int i = 0; i < sums.length; i++) {
                    sums[i] = sums[i].add(new BigDecimal(s(bet, amounts[i])));
                }
            }
        }
        return ok(m("total", m(amounts[0], Store.money(sums[0]), amounts[1], Store.money(sums[1]), amounts[2], Store.money(sums[2])),
                "record", page(list, toInt(r.get("page"), 1), r.base, r.path)));
    }

    // ------------------------------------------------------------------ games and promotions

    private List<JsonObject> games(String api) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("egames")) {
            if (api.isEmpty() || s(e.getAsJsonObject(), "api").equalsIgnoreCase(api)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private String gameTitle(String api) {
        for (JsonElement e : data.getAsJsonArray("games")) {
            if (s(e.getAsJsonObject(), "api_name").equalsIgnoreCase(api)) {
                return s(e.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    private Map<String, Object> eGame(JsonObject g, Store.User u) {
        return m("id", s(g, "id"), "game_id", s(g, "game_id"), "name", s(g, "name"), "api", s(g, "api"),
                "img_cover", "{base}static/img/egame_" + s(g, "id") + ".png", "is_hot", s(g, "is_hot"),
                "is_like", u != null && u.likes.contains(s(g, "id")) ? "1" : "0");
    }

    private Reply eGames(Req r, Store.User u, boolean search) {
        String cate = r.get("cate"), word = r.get("game_name");
        List<Object> all = new ArrayList<>();
        for (JsonObject g : games(r.get("api"))) {
            if (search ? !word.isEmpty() && s(g, "name").contains(word)
                    : !"hot".equals(cate) || "1".equals(s(g, "is_hot"))) {
                if (!"like".equals(cate) || u != null && u.likes.contains(s(g, "id"))) {
                    all.add(eGame(g, u));
                }
            }
        }
        int page = Math.max(1, toInt(r.get("page"), 1)), size = Math.max(1, toInt(r.get("pageSize"), 16));
        int from = Math.min(all.size(), (page - 1) * size);
        return ok(m("list", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))), "page", page,
                "page_size", size, "total", all.size()));
    }

    private Reply promotions(Req r) {
        JsonObject promos = data.getAsJsonObject("promotions");
        int type = toInt(r.get("type"), 0), per = promos.get("per_page").getAsInt(), page = Math.max(1, toInt(r.get("page"), 1));
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement e : promos.getAsJsonArray("data")) {
            if (type == 0 || String.valueOf(type).equals(s(e.getAsJsonObject(), "type"))) {
                all.add(e);
            }
        }
        int from = Math.min(all.size(), (page - 1) * per);
        return ok(m("api_list", promos.get("api_list"), "per_page", per,
                "data", new ArrayList<>(all.subList(from, Math.min(all.size(), from + per)))));
    }

    private Reply promotion(Req r, Store.User u, boolean apply) {
        JsonObject promo = null;
        for (JsonElement e : data.getAsJsonObject("promotions").getAsJsonArray("data")) {
            if (s(e.getAsJsonObject(), "id").equals(r.get("activity_id"))) {
                promo = e.getAsJsonObject();
            }
        }
        if (promo == null) {
            return fail(422, "活动不存在");
        }
        boolean applied = u.promotions.contains(s(promo, "id"));
        if (!apply) {
            return applied ? ok("0", "您已申请过该活动") : ok("1");
        }
        if (applied) {
            return fail(422, "您已申请过该活动");
        }
        JsonObject item = null;
        for (JsonElement e : promo.getAsJsonArray("item")) {
            if (s(e.getAsJsonObject(), "id").equals(r.get("array_id"))) {
                item = e.getAsJsonObject();
            }
        }
        if (item == null) {
            return fail(422, "请选择优惠类型");
        }
        String api = r.get("api_type");
        if (!Arrays.asList(s(promo, "api_type").split(",")).contains(api)) {
            return fail(422, "请选择平台");
        }
        BigDecimal balance = store.wallet(u, toInt(api, -1));
        if (balance.compareTo(new BigDecimal(s(item, "money"))) < 0) {
            return fail(422, "您的申请金额不足");
        }
        BigDecimal bonus = balance.multiply(new BigDecimal(s(item, "rate"))).divide(new BigDecimal(100), 2, RoundingMode.DOWN)
                .min(new BigDecimal(s(item, "gift_limit_money")));
        u.promotions.add(s(promo, "id"));
        Store.Record rec = store.addRecord(u, 4, bonus, "1");
        rec.typeName = s(promo, "title");
        return ok("1", "申请成功");
    }

    private Store.Message message(Req r, Store.User u) {
        for (String key : new String[]{"id", "message_id", "type"}) {
            for (Store.Message msg : u.messages) {
                if (String.valueOf(msg.id).equals(r.get(key))) {
                    return msg;
                }
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ H5 pages

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private Reply html(String title, String body) {
        Reply reply = new Reply();
        reply.type = "text/html; charset=utf-8";
        reply.text = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + esc(title) + "</title></head><body><h1>" + esc(title) + "</h1>" + body
                + "<p><small>Stand-in backend page, not the real server.</small></p></body></html>";
        return reply;
    }

    private Reply page(Req r) {
        String[] t = r.path.split("/");
        String what = t.length > 1 ? t[1].toLowerCase() : "", arg = t.length > 2 ? t[2] : "";
        Store.User u = r.token == null ? null : store.tokens.get(r.token);
        switch (what) {
            case "member":
            case "mine": {
                String forward = r.get("forward").isEmpty() ? arg : r.get("forward");
                String title = "vip".equals(forward) ? "VIP专享" : "courtesy".equals(forward) ? "每日签到"
                        : "agent".equals(forward) ? "代理加盟" : "会员中心";
                if (u == null) {
                    return html(title, "<p>请先登录。</p>");
                }
                return html(title, "<p>会员：" + esc(u.name) + "，等级 VIP" + esc(level(u).get("level").getAsString())
                        + "，中心钱包 " + Store.money(u.money) + " 元。</p>");
            }
            case "page": {
                JsonObject pg = data.getAsJsonObject("pages").getAsJsonObject(arg);
                if (pg == null) {
                    break;
                }
                String type = r.get("type").isEmpty() ? "" : "<p>类型：" + esc(r.get("type")) + "</p>";
                return html(s(pg, "title"), "<p>" + esc(s(pg, "body")) + "</p>" + type);
            }
            case "tutorial":
                for (JsonElement e : data.getAsJsonArray("tutorials")) {
                    if (s(e.getAsJsonObject(), "id").equals(arg)) {
                        return html(s(e.getAsJsonObject(), "title"), "<p>" + esc(s(e.getAsJsonObject(), "content")) + "</p>");
                    }
                }
                break;
            case "service": {
                JsonObject pg = data.getAsJsonObject("pages").getAsJsonObject("service");
                return html(s(pg, "title") + " " + esc(arg), "<p>" + esc(s(pg, "body")) + "</p>");
            }
            case "game": {
                String title = gameTitle(arg);
                if (title == null) {
                    break;
                }
                String who = u == null ? "<p>未登录（试玩）。</p>" : "<p>玩家：" + esc(u.name) + "</p>";
                return html(title + "（替身游戏页）", who + "<p>游戏：" + esc(r.get("game_code")) + "</p>");
            }
            case "pay": {
                Store.Record rec = store.orders.get(arg);
                if (rec == null || rec.type != 1) {
                    break;
                }
                Store.User owner = store.orderOwners.get(arg);
                boolean online = "onlinedeposit".equals(rec.kind) || "depositbyid".equals(rec.kind);
                if (online && "1".equals(rec.status) && "1".equals(r.get("confirm"))) {
                    rec.status = "2";
                    owner.money = owner.money.add(new BigDecimal(rec.money));
                }
                String state = "2".equals(rec.status) ? "<p>已支付。</p>" : online
                        ? "<p><a href=\"{base}h5/pay/" + rec.billNo + "?confirm=1\">确认支付</a></p>" : "<p>等待确认。</p>";
                return html("支付订单 " + rec.billNo, "<p>金额：" + rec.money + " 元（" + esc(rec.typeName) + "）</p>" + state);
            }
            case "download":
                return html("下载", "<p>这是替身服务的下载页，这里没有安装包（" + esc(arg) + "）。</p>");
            case "live":
                return html("直播", "<p>替身服务没有直播。</p>");
            default:
                break;
        }
        Reply reply = html("Not found", "<p>No such page: " + esc(r.path) + "</p>");
        reply.http = 404;
        return reply;
    }
}
