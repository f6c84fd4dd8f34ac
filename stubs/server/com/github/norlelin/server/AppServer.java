package com.github.norlelin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's server: an in-process HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1 that serves the /api paths of http/service/* with the envelope {code, msg, data}.
 * The state lives in memory ({@link Store}), seeded from catalogue.json; {@link Routes} does the
 * work of each path. Besides /api it serves /static/* (generated images, a dummy apk) and
 * /uploads/* (files sent by the app).
 */
public class AppServer {
    private static AppServer instance;

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final String baseUrl;
    private final Store store;
    private final Map<String, Routes.Handler> routes = new LinkedHashMap<>();

    private AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        store = new Store(baseUrl);
        Routes.register(routes, store);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "app-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon flag of the thread that starts it: start it from a
        // daemon thread, so the server never keeps the JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Starts the one server of this JVM (once) and returns its base URL, "http://127.0.0.1:PORT".
     * Also sets the system property "app.base.url" that BaseModel reads.
     */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new AppServer();
            } catch (IOException e) {
                throw new IllegalStateException("app server did not start", e);
            }
            System.setProperty("app.base.url", instance.baseUrl);
        }
        return instance.baseUrl;
    }

    /** The running server, or null before start(). */
    public static AppServer get() {
        return instance;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /** Back to the seed state: users, tokens, codes, orders and groups as at start. */
    public void reset() {
        synchronized (store) {
            store.reset();
        }
    }

    /** The last SMS code sent to this phone (any type), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode.get(phone);
        }
    }

    /**
     * Test hook standing for the payment platform's notice (billing is not rebuilt): the user's
     * latest unpaid order becomes paid. Returns its order id, or null if there is none.
     */
    public String confirmPayment(String uid) {
        synchronized (store) {
            return store.confirmPayment(uid);
        }
    }

    /**
     * Test hook standing for the game's report (no game runs here): the user's try-play task (its
     * row in the try-play's data, from 0) is reached and can be claimed. Returns false if the user
     * has not joined the try-play or has claimed the task.
     */
    public boolean reachTryPlay(String uid, String id, int task) {
        synchronized (store) {
            return store.reachTryPlay(uid, id, task);
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Routes.Handler h = routes.get(path);
            if (h != null) {
                Req req = new Req(ex);
                Object body;
                synchronized (store) {
                    body = Routes.call(h, req, store);
                }
                send(ex, 200, "application/json; charset=utf-8", json(body));
            } else {
                serveFile(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(envelope(500, "服务器错误: " + e, null)));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.uploads.get(path);
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (bytes != null) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", bytes);
        } else if (path.startsWith("/static/") && name.endsWith(".png")) {
            // The picture is a flat square coloured from the file name's hash, so every request
            // for one name gets the same colour, not a served image.
            send(ex, 200, "image/png", png(name.hashCode()));
        } else if (path.startsWith("/static/") && name.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", "not a real apk".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    static Map<String, Object> envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    /** A 48x48 one-colour PNG, the colour taken from the seed. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                img.setRGB(x, y, seed & 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ------------------------------------------------------------------ requests

    /** An uploaded file part of a multipart body. */
    static class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    /**
     * A parsed request: query, form, multipart and JSON parameters in one multimap (first value
     * wins, so the app's own field comes before the interceptor's duplicate), files, and the
     * Bearer token.
     */
    static class Req {
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final List<Upload> files = new ArrayList<>();
        final String token;
        Store.User user;

        Req(HttpExchange ex) throws IOException {
            parseUrlEncoded(ex.getRequestURI().getRawQuery());
            String auth = ex.getRequestHeaders().getFirst("authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length == 0 || type == null) return;
            String lower = type.toLowerCase();
            if (lower.startsWith("application/x-www-form-urlencoded")) {
                parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
            } else if (lower.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (lower.contains("json")) {
                JsonObject root = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                    add(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        }

        /** First value of the parameter, or null. */
        String p(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(p(name).trim());
            } catch (Exception e) {
                return def;
            }
        }

        private void add(String k, String v) {
            params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }

        private void parseUrlEncoded(String s) throws IOException {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                add(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2; // CRLF after the delimiter
                int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                int next = indexOf(body, delim, headerEnd);
                if (headerEnd < 0 || next < 0) break;
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2); // minus CRLF
                String name = headerValue(headers, "name");
                String fileName = headerValue(headers, "filename");
                if (fileName != null) {
                    files.add(new Upload(fileName, content));
                } else if (name != null) {
                    add(name, new String(content, StandardCharsets.UTF_8));
                }
                pos = next;
            }
        }

        private static String headerValue(String headers, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] data, byte[] needle, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (data[i + j] != needle[j]) continue outer;
                }
                return i;
            }
            return -1;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }
}
