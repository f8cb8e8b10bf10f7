/*
 * Part of the backend stand-in (stands in for the app's server, which is not available): the HTTP
 * plumbing. It listens on 127.0.0.1 with the JDK's HttpServer, routes each path to the handlers of
 * the *Routes classes, reads the request fields (query string, JSON, urlencoded form or multipart),
 * checks the token, and answers in the envelope {"status", "msg", "data"} the app's HttpData reads.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The backend stand-in. Start it with {@link #start(int)} (0 = a free port) or from the command
 * line (port from args[0], default 8080). SMS and mail codes are printed to stdout as
 * {@code [code] sms 13800000001 register 123456} and kept for {@link #lastCode(String)}.
 */
public final class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** Writes the envelope; "data": null stays in it. */
    private static final Gson ENVELOPE = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** Answers a request; returns the data of the envelope (a bean, JsonElement, String, null or a {@link Reply}). */
    interface Handler {
        Object handle(Req req) throws Exception;
    }

    /** Data with a message of its own. */
    static final class Reply {
        final Object data;
        final String msg;

        Reply(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** A refused request: status != 0 with a message; http 401 for a missing login. */
    static final class Fail extends RuntimeException {
        final int http;
        final int status;

        Fail(int http, int status, String msg) {
            super(msg);
            this.http = http;
            this.status = status;
        }

        static Fail of(String msg) {
            return new Fail(200, 1, msg);
        }

        static Fail auth() {
            return new Fail(401, 401, "登录已失效，请重新登录");
        }
    }

    /** An uploaded file part. */
    static final class Part {
        final String fileName;
        final byte[] bytes;

        Part(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /** One request as the handlers see it. */
    static final class Req {
        /** The part of the path after the route's prefix ("" when none). */
        String rest = "";
        final JsonObject params;
        final List<Part> files;
        final String token;
        final Store store;

        Req(JsonObject params, List<Part> files, String token, Store store) {
            this.params = params;
            this.files = files;
            this.token = token;
            this.store = store;
        }

        /** The logged-in user, or a 401 answer. */
        Store.User user() {
            Store.User user = token == null ? null : store.userByToken(token);
            if (user == null) {
                throw Fail.auth();
            }
            return user;
        }

        /** The logged-in user or null. */
        Store.User userOrNull() {
            return token == null ? null : store.userByToken(token);
        }

        /** A text field; null when absent or empty. */
        String str(String name) {
            JsonElement e = params.get(name);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            String s = e.isJsonPrimitive() ? e.getAsString() : e.toString();
            return s.isEmpty() ? null : s;
        }

        /** A text field, trimmed; the message is the answer when it is missing. */
        String need(String name, String msg) {
            String s = str(name);
            if (s == null || s.trim().isEmpty() || "null".equals(s)) {
                throw Fail.of(msg);
            }
            return s.trim();
        }

        /** A whole number, or null when absent or not a number. */
        Integer integer(String name) {
            String s = str(name);
            if (s == null) {
                return null;
            }
            try {
                return (int) Double.parseDouble(s.trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }

        int num(String name, int def) {
            Integer i = integer(name);
            return i == null ? def : i;
        }

        /** A JSON array field (sent as JSON, or as JSON text in a form); empty when absent. */
        JsonArray array(String name) {
            JsonElement e = params.get(name);
            if (e != null && e.isJsonPrimitive()) {
                e = parseJson(e.getAsString());
            }
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }

        /** A comma-separated list ("a,b,c"), without blanks. */
        List<String> ids(String name) {
            List<String> list = new ArrayList<>();
            String s = str(name);
            if (s != null) {
                for (String id : s.split(",")) {
                    if (!id.trim().isEmpty()) {
                        list.add(id.trim());
                    }
                }
            }
            return list;
        }

        /** The path's last part (the id a route ends with); null for "" or "null". */
        String restId() {
            String id = rest;
            if (id == null || id.isEmpty() || "null".equals(id) || "undefined".equals(id)) {
                return null;
            }
            return id;
        }
    }

    private static final class Route {
        final List<String> methods;
        final String prefix;
        final boolean wildcard;
        final Handler handler;

        Route(String methods, String pattern, Handler handler) {
            List<String> list = new ArrayList<>();
            for (String m : methods.split(",")) {
                list.add(m.trim().toUpperCase(Locale.ROOT));
            }
            this.methods = list;
            this.wildcard = pattern.endsWith("/*");
            this.prefix = wildcard ? pattern.substring(0, pattern.length() - 2) : pattern;
            this.handler = handler;
        }
    }

    private final Store store;
    private final HttpServer server;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();

    private BackendServer(int port) throws IOException {
        store = new Store();
        AccountRoutes.register(this);
        ContentRoutes.register(this);
        FormRoutes.register(this);
        EvaluationRoutes.register(this);
        AdviserRoutes.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        log("[backend] listening on http://127.0.0.1:" + port() + "/ (data " + store.dataFile() + ")");
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = a free port). */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The newest SMS or mail code (or initial password) sent to this phone number or mail address. */
    public String lastCode(String phoneOrMail) {
        synchronized (store) {
            return store.lastCode(phoneOrMail);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        start(port);
    }

    static void log(String line) {
        System.out.println(line);
        System.out.flush();
    }

    /** Registers a handler: methods like "GET" or "GET,POST"; a pattern ending in "/*" takes the rest of the path. */
    void route(String methods, String pattern, Handler handler) {
        routes.add(new Route(methods, pattern, handler));
    }

    // ------------------------------------------------------------------ dispatch

    private void serve(HttpExchange ex) {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = normalize(requestPath(ex.getRequestURI()));
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + port();
            }
            if (path.startsWith("files/")) {
                serveFile(ex, path.substring("files/".length()));
                return;
            }
            JsonObject params = new JsonObject();
            List<Part> files = new ArrayList<>();
            readQuery(ex.getRequestURI().getRawQuery(), params);
            readBody(ex, params, files);
            normalizeUrls(params);
            String token = ex.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) {
                token = token.substring("Bearer ".length());
            }
            if (token != null && token.trim().isEmpty()) {
                token = null;
            }
            Req req = new Req(params, files, token, store);
            Route route = find(path, method);
            if (route == null) {
                log("[backend] " + method + " /" + path + " -> 404");
                send(ex, 404, envelope(404, "接口不存在：" + path, JsonNull.INSTANCE));
                return;
            }
            if (!route.methods.contains(method)) {
                send(ex, 405, envelope(405, "不支持的请求方式：" + method, JsonNull.INSTANCE));
                return;
            }
            req.rest = path.length() > route.prefix.length() ? path.substring(route.prefix.length() + 1) : "";
            Object result;
            synchronized (store) {
                result = route.handler.handle(req);
            }
            String msg = "操作成功";
            Object data = result;
            if (result instanceof Reply) {
                msg = ((Reply) result).msg;
                data = ((Reply) result).data;
            }
            JsonElement json = data == null ? JsonNull.INSTANCE
                    : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
            json = expandUrls(json, "http://" + host);
            log("[backend] " + method + " /" + path + " -> 0");
            send(ex, 200, envelope(0, msg, json));
        } catch (Fail f) {
            log("[backend] " + method + " /" + path + " -> " + f.status + " " + f.getMessage());
            send(ex, f.http, envelope(f.status, f.getMessage(), JsonNull.INSTANCE));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, envelope(500, "服务器内部错误：" + e, JsonNull.INSTANCE));
        } finally {
            ex.close();
        }
    }

    /** The route of a path: an exact one first, else the longest wildcard prefix; one that takes the method if any does. */
    private Route find(String path, String method) {
        Route best = null;
        for (Route r : routes) {
            boolean match = r.wildcard ? path.equals(r.prefix) || path.startsWith(r.prefix + "/") : r.prefix.equals(path);
            if (!match) {
                continue;
            }
            if (best == null || rank(r, method) > rank(best, method)) {
                best = r;
            }
        }
        return best;
    }

    private static int rank(Route r, String method) {
        return (r.methods.contains(method) ? 1_000_000 : 0) + (r.wildcard ? 0 : 100_000) + r.prefix.length();
    }

    /**
     * The decoded path as sent. A request line like "//register/person" parses as a URI whose
     * authority is "register", so that part is put back.
     */
    static String requestPath(java.net.URI uri) {
        String raw = uri.getRawPath() == null ? "" : uri.getRawPath();
        if (uri.getScheme() == null && uri.getRawAuthority() != null) {
            raw = "//" + uri.getRawAuthority() + raw;
        }
        return decode(raw.replace("+", "%2B"));
    }

    /** Collapses repeated slashes ("//register/person") and drops the leading and trailing ones. */
    static String normalize(String path) {
        String p = path == null ? "" : path.replaceAll("/{2,}", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static void send(HttpExchange ex, int code, JsonObject body) {
        try {
            byte[] bytes = ENVELOPE.toJson(body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException ignored) {
            // the client went away
        }
    }

    // ------------------------------------------------------------------ request reading

    private static void readQuery(String raw, JsonObject params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            put(params, key, value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A text value; JSON text (a bean or list sent in a form) becomes JSON. */
    private static void put(JsonObject params, String key, String value) {
        String t = value.trim();
        if ((t.startsWith("[") && t.endsWith("]")) || (t.startsWith("{") && t.endsWith("}"))) {
            JsonElement json = parseJson(t);
            if (json != null) {
                params.add(key, json);
                return;
            }
        }
        params.addProperty(key, value);
    }

    static JsonElement parseJson(String text) {
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void readBody(HttpExchange ex, JsonObject params, List<Part> files) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length == 0) {
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (type.startsWith("multipart/")) {
            readMultipart(body, type, params, files);
            return;
        }
        String text = new String(body, StandardCharsets.UTF_8);
        String t = text.trim();
        if (type.contains("json") || t.startsWith("{")) {
            JsonElement json = parseJson(t);
            if (json != null && json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    params.add(e.getKey(), e.getValue());
                }
                return;
            }
        }
        readQuery(t, params);
    }

    private static void readMultipart(byte[] body, String type, JsonObject params, List<Part> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        String boundary = type.substring(b + "boundary=".length());
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        boundary = boundary.replace("\"", "").trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) {
                pos = next;
                continue;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, end));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    files.add(new Part(fileName, content));
                } else {
                    put(params, name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attribute(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
                continue;
            }
            for (String item : line.split(";")) {
                String s = item.trim();
                if (s.toLowerCase(Locale.ROOT).startsWith(key + "=")) {
                    String v = s.substring(key.length() + 1).trim();
                    if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                        v = v.substring(1, v.length() - 1);
                    }
                    return v;
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ URLs of served files

    /** Turns URLs of this server's files ("http://host/files/x") back into the stored form "/files/x". */
    private static void normalizeUrls(JsonObject params) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(params.entrySet())) {
            e.setValue(localize(e.getValue()));
        }
    }

    private static JsonElement localize(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.matches("(?s)https?://[^/]+//*files/.*")) {
                return new JsonPrimitive(s.substring(s.indexOf("/files/", s.indexOf("://") + 3)).replaceAll("^/+", "/"));
            }
            return e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(localize(x));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), localize(x.getValue()));
            }
            return o;
        }
        return e;
    }

    /** Stored file references ("/files/x") become full URLs built from the request's Host. */
    private static JsonElement expandUrls(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            return s.startsWith("/files/") ? new JsonPrimitive(base + s) : e;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(expandUrls(x, base));
            }
            return a;
        }
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                o.add(x.getKey(), expandUrls(x.getValue(), base));
            }
            return o;
        }
        return e;
    }

    // ------------------------------------------------------------------ files

    private static final Map<String, String> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put("pdf", "application/pdf");
        TYPES.put("png", "image/png");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("gif", "image/gif");
        TYPES.put("webp", "image/webp");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("wav", "audio/wav");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("aac", "audio/aac");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("ppt", "application/vnd.ms-powerpoint");
        TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        TYPES.put("apk", "application/vnd.android.package-archive");
        TYPES.put("txt", "text/plain; charset=utf-8");
    }

    /** GET /files/name: an upload, a generated report or a shipped file. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        String decoded = name;
        File file = null;
        synchronized (store) {
            if (!decoded.contains("/") && !decoded.contains("\\") && !decoded.startsWith(".")) {
                file = store.file(decoded);
            }
        }
        if (file == null || !file.isFile()) {
            send(ex, 404, envelope(404, "文件不存在", JsonNull.INSTANCE));
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file.toPath());
        String ext = decoded.contains(".") ? decoded.substring(decoded.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        ex.getResponseHeaders().set("Content-Type", TYPES.getOrDefault(ext, "application/octet-stream"));
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
        ex.close();
    }

    // ------------------------------------------------------------------ helpers for the routes

    /**
     * A page of a list, in the shape of the app's CommBaseEntry (pageNum1, pageSize, total,
     * hasNextPage, nextPage, list), from the request's pageNum (from 1) and pageSize (default 10).
     */
    static JsonObject page(List<? extends JsonElement> items, Req req) {
        return page(items, req.num("pageNum", 1), req.num("pageSize", 10));
    }

    static JsonObject page(List<? extends JsonElement> items, int pageNum, int pageSize) {
        int num = Math.max(pageNum, 1);
        int size = pageSize <= 0 ? Math.max(items.size(), 1) : pageSize;
        int from = Math.min((num - 1) * size, items.size());
        int to = Math.min(from + size, items.size());
        JsonArray list = new JsonArray();
        for (JsonElement e : items.subList(from, to)) {
            list.add(e);
        }
        boolean more = to < items.size();
        JsonObject o = new JsonObject();
        o.addProperty("pageNum1", num);
        o.addProperty("pageSize", size);
        o.addProperty("total", items.size());
        o.addProperty("hasNextPage", more);
        o.addProperty("nextPage", more ? num + 1 : 0);
        o.add("list", list);
        return o;
    }

    static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }
}
