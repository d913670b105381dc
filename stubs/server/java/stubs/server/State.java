// A stand-in for the app's API server (the real one can't be had): the in-memory state the
// stand-in answers from, seeded from /server-data.json, plus small JSON helpers for the handlers.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Tables are JSON arrays of objects under the data file's top-level keys ("users", "goods", ...);
 * "config" is one object. In the file "{base}" stands for the stand-in's base URL and
 * "{day-N HH:mm}" for a time N days before today, so dates stay relative to the day it runs.
 */
final class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final String base;
    final JsonObject db;
    final Map<String, Integer> tokens = new HashMap<>();      // access-token -> user_id
    final Map<String, String> codes = new HashMap<>();        // mobile -> last SMS code issued
    final List<JsonObject> smsLog = new ArrayList<>();
    final Map<String, ApiServer.Upload> files = new HashMap<>(); // stored name -> upload
    private final Random random = new Random();

    State(String base) {
        this.base = base;
        String text = read("/server-data.json").replace("{base}", base);
        Matcher m = Pattern.compile("\\{day-(\\d+) (\\d\\d:\\d\\d)\\}").matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String day = LocalDate.now().minusDays(Integer.parseInt(m.group(1))).toString();
            m.appendReplacement(sb, day + " " + m.group(2) + ":00");
        }
        m.appendTail(sb);
        db = new JsonParser().parse(sb.toString()).getAsJsonObject();
    }

    private static String read(String resource) {
        try (InputStream in = State.class.getResourceAsStream(resource)) {
            if (in == null) throw new IllegalStateException("missing resource " + resource);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- tables ----

    JsonObject config() {
        return db.getAsJsonObject("config");
    }

    JsonArray table(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    List<JsonObject> rows(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table(name)) list.add(e.getAsJsonObject());
        return list;
    }

    List<JsonObject> rows(String name, Predicate<JsonObject> keep) {
        return rows(name).stream().filter(keep).collect(Collectors.toList());
    }

    JsonObject find(String table, String key, Object value) {
        if (value == null) return null;
        for (JsonObject o : rows(table)) if (str(o, key).equals(String.valueOf(value))) return o;
        return null;
    }

    void remove(String table, JsonObject row) {
        table(table).remove(row);
    }

    int nextId(String table, String key) {
        int max = 0;
        for (JsonObject o : rows(table)) max = Math.max(max, (int) num(o, key));
        return max + 1;
    }

    // ---- users, sessions and SMS codes ----

    JsonObject userById(Object id) {
        return find("users", "user_id", id);
    }

    JsonObject userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : userById(id);
    }

    String login(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, uid(user));
        return token;
    }

    String issueCode(String mobile, String purpose) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        smsLog.add(obj("mobile", mobile, "code", code, "purpose", purpose, "time", now()));
        System.out.println("[server stand-in] SMS code for " + mobile + " (" + purpose + "): " + code);
        return code;
    }

    /** The code must be the last one issued for the mobile; it is used up on success. */
    void useCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(codes.get(mobile))) throw ApiServer.no("验证码错误");
        codes.remove(mobile);
    }

    String storeFile(ApiServer.Upload upload) {
        String name = (files.size() + 1) + "_" + upload.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        files.put(name, upload);
        return base + "uploads/" + name;
    }

    // ---- JSON and value helpers ----

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    static LocalDate dateOf(String time) {
        return time.length() >= 10 ? LocalDate.parse(time.substring(0, 10)) : LocalDate.MIN;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int uid(JsonObject user) {
        return (int) num(user, "user_id");
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonElement json(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) return arr((Collection<?>) v);
        return new JsonPrimitive(String.valueOf(v));
    }

    static JsonObject obj(Object... keysAndValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) o.add((String) keysAndValues[i], json(keysAndValues[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object item : items) a.add(json(item));
        return a;
    }

    /** A new object with the given keys of src (those it has). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) if (src.has(k)) o.add(k, src.get(k).deepCopy());
        return o;
    }

    static List<String> csv(String s) {
        List<String> list = new ArrayList<>();
        for (String part : s.split(",")) if (!part.trim().isEmpty()) list.add(part.trim());
        return list;
    }

    static boolean in(JsonObject o, String key, String value) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) return false;
        for (JsonElement x : e.getAsJsonArray()) if (x.getAsString().equals(value)) return true;
        return false;
    }

    /** Adds value to the array o[key] (created if absent); false if it was there already. */
    static boolean addOnce(JsonObject o, String key, Object value) {
        if (in(o, key, String.valueOf(value))) return false;
        if (!o.has(key)) o.add(key, new JsonArray());
        o.getAsJsonArray(key).add(json(String.valueOf(value)));
        return true;
    }

    static Comparator<JsonObject> byNum(String key) {
        return Comparator.comparingDouble(o -> num(o, key));
    }

    static Comparator<JsonObject> byStr(String key) {
        return Comparator.comparing(o -> str(o, key));
    }

    /** Page "page" (1-based, below 1 counts as 1) of size "pageSize" or "page_size" (default 20). */
    static <T> List<T> page(List<T> all, ApiServer.Req r) {
        int page = Math.max(1, r.i("page", 1));
        int size = r.i("pageSize", r.i("page_size", 20));
        if (size <= 0) size = 20;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
