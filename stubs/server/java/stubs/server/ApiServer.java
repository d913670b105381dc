// A stand-in for the app's API server (the real one can't be had): a small working replacement on
// JDK com.sun.net.httpserver with Gson, answering the paths of the app's api/ApiService from an
// in-memory state seeded from /server-data.json. Start: ApiServer.start(); base URL: baseUrl().
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Every answer is the app's envelope {"status":1,"message":"...","data":...}. A refused request
 * answers status 0 (or another status) with a message; 10003 means logged out: no or an unknown
 * "access-token" header where a user is needed. Unknown paths answer HTTP 404 with status 0.
 * Besides the api/ paths it serves img/NAME (a small PNG coloured by the name), page/... (a small
 * HTML page, the target of the links it hands out), uploads/NAME (files received) and
 * shopinfo/ID/ (the shop-logo look-up the super-coupon list makes on the shop's own URL).
 */
public final class ApiServer {

    /** Computes an answer's data (null for none) from the request and the state. */
    public interface Handler {
        JsonElement handle(Req r);
    }

    /** Thrown by a handler to refuse: the envelope carries this status and message. */
    public static final class Refused extends RuntimeException {
        final int status;

        Refused(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static Refused no(String message) {
        return new Refused(0, message);
    }

    /** A file part of a multipart request. */
    public static final class Upload {
        public final String name, filename, contentType;
        public final byte[] bytes;

        Upload(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One request received: method, path, headers (lower-case names), fields, files. */
    public static final class Req {
        public final String method, path;
        public final Map<String, String> headers = new TreeMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();
        String message = "操作成功";
        JsonObject user;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A query, form or multipart text field, trimmed; "" when absent. */
        public String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        double d(String key) {
            try {
                return Double.parseDouble(p(key));
            } catch (NumberFormatException e) {
                throw no("参数错误: " + key);
            }
        }

        /** The user of the access-token; refuses with 10003 when there is none. */
        JsonObject user() {
            if (user == null) throw new Refused(10003, "请先登录");
            return user;
        }

        @Override
        public String toString() {
            return method + " /" + path + " " + params + (files.isEmpty() ? "" : " files=" + files.keySet());
        }
    }

    final State state;
    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Map<String, Handler> paths = new HashMap<>();
    private final List<Req> received = Collections.synchronizedList(new ArrayList<>());
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new State(baseUrl);
        UserPaths.register(this);
        MoneyPaths.register(this);
        ShopPaths.register(this);
        BusinessPaths.register(this);
        http.createContext("/", this::serve);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public static ApiServer start() throws IOException {
        ApiServer server = new ApiServer();
        server.http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    void on(String path, Handler handler) {
        paths.put(path, handler);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start();
        System.out.println(server.baseUrl());
    }

    // ---- state accessors for tests ----

    /** Every request received so far, oldest first. */
    public List<Req> requests() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request received on the path (e.g. "api/user/login"), or null. */
    public Req lastRequest(String path) {
        List<Req> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).path.equals(path)) return all.get(i);
        return null;
    }

    /** The last SMS code issued for the mobile and not used yet, or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.codes.get(mobile);
        }
    }

    /** Every SMS "sent": objects {mobile, code, purpose, time}. */
    public List<JsonObject> smsLog() {
        synchronized (state) {
            return new ArrayList<>(state.smsLog);
        }
    }

    /** Logs the user of the mobile in as the login path would, returning a fresh access-token. */
    public String tokenFor(String mobile) {
        synchronized (state) {
            JsonObject user = state.find("users", "mobile", mobile);
            return user == null ? null : state.login(user);
        }
    }

    /** A copy of the user's record (with password, balance, gold_num ...), or null. */
    public JsonObject user(String mobile) {
        synchronized (state) {
            JsonObject user = state.find("users", "mobile", mobile);
            return user == null ? null : user.deepCopy();
        }
    }

    /** A copy of a state table ("users", "withdrawals", "feedback", "gold_records", "pay_orders" ...). */
    public JsonArray table(String name) {
        synchronized (state) {
            return state.table(name).deepCopy();
        }
    }

    /** Changes the live state under its lock, e.g. edit(db -> db.getAsJsonObject("config")...). */
    public void edit(Consumer<JsonObject> change) {
        synchronized (state) {
            change.accept(state.db);
        }
    }

    /** Pay is unpaid unless a test says so: marks the pay order (order_sn or recharge_id) paid. */
    public boolean markPaid(String orderSnOrRechargeId) {
        synchronized (state) {
            JsonObject order = state.find("pay_orders", "order_sn", orderSnOrRechargeId);
            if (order == null) order = state.find("pay_orders", "recharge_id", orderSnOrRechargeId);
            if (order != null) order.addProperty("paid", true);
            return order != null;
        }
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            Req r = read(ex, path);
            received.add(r);
            if (path.startsWith("img/")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("page/")) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head>"
                        + "<body><h3>" + path.substring(5) + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("uploads/")) {
                Upload up;
                synchronized (state) {
                    up = state.files.get(path.substring(8));
                }
                if (up == null) send(ex, 404, "text/plain", new byte[0]);
                else send(ex, 200, up.contentType == null ? "application/octet-stream" : up.contentType, up.bytes);
            } else if (path.startsWith("shopinfo/")) {
                String icon = baseUrl.substring("http:".length()) + "img/shop_" + path.substring(9).replace("/", "") + ".png";
                JsonObject body = State.obj("data", State.obj("seller", State.obj("shopIcon", icon)));
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
            } else {
                Handler handler = paths.get(path);
                JsonObject envelope;
                int code = 200;
                if (handler == null) {
                    code = 404;
                    envelope = State.obj("status", 0, "message", "unknown path: " + path);
                } else {
                    envelope = answer(handler, r);
                }
                send(ex, code, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    gson.toJson(State.obj("status", 0, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject answer(Handler handler, Req r) {
        synchronized (state) {
            r.user = state.userByToken(r.headers.get("access-token"));
            try {
                JsonElement data = handler.handle(r);
                return State.obj("status", 1, "message", r.message, "data", data);
            } catch (Refused refused) {
                return State.obj("status", refused.status, "message", refused.getMessage());
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex.getRequestMethod(), path);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.getOrDefault("content-type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        } else if (type.startsWith("multipart/")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) parseMultipart(body, b.group(1), r);
        }
        return r;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    /** Splits a multipart body: parts with a filename become files, the rest text fields. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = new String(body, StandardCharsets.ISO_8859_1);  // one char per byte
        String delimiter = "--" + boundary;
        int at = all.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delimiter, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String head = part.substring(0, split);
                byte[] content = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                head = new String(head.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                Matcher name = NAME.matcher(head);
                Matcher filename = FILENAME.matcher(head);
                Matcher ctype = Pattern.compile("(?i)content-type:\\s*([^\r\n]+)").matcher(head);
                if (name.find()) {
                    if (filename.find()) {
                        r.files.put(name.group(1), new Upload(name.group(1), filename.group(1),
                                ctype.find() ? ctype.group(1).trim() : null, content));
                    } else {
                        r.params.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                    }
                }
            }
            at = next + 2;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A 48x48 PNG in one colour derived from the name. */
    static byte[] png(String name) throws IOException {
        int rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        int size = 48;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < size; y++) {
                z.write(0);
                for (int x = 0; x < size; x++) {
                    z.write(rgb >> 16 & 0xff);
                    z.write(rgb >> 8 & 0xff);
                    z.write(rgb & 0xff);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        int n = data.length;
        out.write(new byte[]{(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n});
        out.write(t);
        out.write(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }
}
