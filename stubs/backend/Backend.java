/*
 * Stand-in for the app's backend server (the HTTP API in shared/api.md) and its file server: the 41 routes
 * of the Retrofit services under com.ixrito.core.data.network, the host-config document behind RC
 * app_config_status (/config/host) and the media files under /media/. HTTP plumbing lives here (routing
 * goes to Store, which holds the one in-memory store): encrypted bodies, multipart parts, error envelope,
 * File-Server header, Range requests. Test-only: not part of the app build.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    static final String JSON = "application/json; charset=UTF-8";
    private final Store store;
    /** The paths asked for, in the order they came (API routes and media files alike). */
    public final List<String> requested = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService pool;
    private String base = "";

    /** An empty store, or one filled from a data file such as stubs/backend/data.json. */
    public Backend(Path dataFileOrNull) {
        store = new Store(dataFileOrNull);
    }

    /** Listens on 127.0.0.1:port (0 = a free port) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(pool = Executors.newFixedThreadPool(8));
        server.start();
        int p = server.getAddress().getPort();
        base = "http://127.0.0.1:" + p + "/";
        synchronized (store) { store.base = base; }
        return p;
    }

    public void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    public String baseUrl() { return base; }

    /** args: [port (8080)] [data file (stubs/backend/data.json when present)]; blocks. */
    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        Backend b = new Backend(Files.exists(data) ? data : null);
        b.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in at " + b.baseUrl());
        Thread.currentThread().join();
    }

    private void serve(HttpExchange x) throws IOException {
        x.getResponseHeaders().set("File-Server", "[{\"url\":\"" + base.substring(0, base.length() - 1) + "\",\"weight\":1.0}]");
        int status = 200;
        byte[] out;
        try {
            String path = x.getRequestURI().getRawPath();
            requested.add(path);
            if (path.startsWith("/media/")) { media(x, path.substring(7)); return; }
            if (path.startsWith("/cmp/")) { cmp(x, path.substring(5)); return; }
            Req r = new Req(x);
            JsonElement res;
            synchronized (store) { res = store.handle(r); }
            out = res.toString().getBytes(UTF_8);
        } catch (Err e) {
            status = e.status;
            out = error(e.code, e.getMessage());
        } catch (Exception e) {
            status = 500;
            out = error(0, String.valueOf(e));
        }
        if (Boolean.getBoolean("start.log")) System.out.println("BACKEND " + x.getRequestMethod() + " " + x.getRequestURI() + " -> " + status + " " + new String(out, UTF_8).substring(0, Math.min(out.length, 300)));
        send(x, status, JSON, out);
    }

    static byte[] error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o.toString().getBytes(UTF_8);
    }

    private void media(HttpExchange x, String name) throws IOException {
        Store.Blob b;
        synchronized (store) { b = store.blobs.get(name); }
        if (b == null) { send(x, 404, JSON, error(3, "no such file")); return; }
        int len = b.data.length, from = 0, to = len - 1, status = 200;
        String range = x.getRequestHeaders().getFirst("Range");
        Matcher m = Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range == null ? "" : range);
        x.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (m.find() && !(m.group(1) + m.group(2)).isEmpty()) {
            if (m.group(1).isEmpty()) from = Math.max(0, len - Integer.parseInt(m.group(2)));
            else {
                from = Integer.parseInt(m.group(1));
                if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            }
            if (from >= len || from > to) {
                x.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(x, 416, JSON, error(1, "range not satisfiable"));
                return;
            }
            status = 206;
            x.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
        }
        send(x, status, b.type, Arrays.copyOfRange(b.data, from, to + 1));
    }

    /** The admin's CMS pages (strings admin_cmp_user, admin_cmp_hipster): plain HTML tables over the store. */
    private void cmp(HttpExchange x, String page) throws IOException {
        String html;
        synchronized (store) { html = store.cmpPage(page.replaceAll("/+$", "")); }
        if (html == null) send(x, 404, JSON, error(3, "no such page"));
        else send(x, 200, "text/html; charset=UTF-8", html.getBytes(UTF_8));
    }

    private static void send(HttpExchange x, int status, String type, byte[] out) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(x.getRequestMethod());
        x.sendResponseHeaders(status, head ? -1 : out.length);
        if (!head) x.getResponseBody().write(out);
        x.close();
    }

    /** An error answer: HTTP status plus the app's ErrorResponse {code,message}. */
    static final class Err extends RuntimeException {
        final int status, code;

        Err(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    static final class Part {
        String name, filename, type;
        byte[] data;
    }

    /** One request: method, path segments, query, headers, body (decrypted), multipart parts. */
    static final class Req {
        final String method;
        final String[] seg;
        final Map<String, List<String>> query = new HashMap<>();
        final Headers headers;
        final byte[] body;
        private List<Part> parts;

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            headers = x.getRequestHeaders();
            body = x.getRequestBody().readAllBytes();
            String p = x.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
            seg = p.isEmpty() ? new String[0] : p.split("/+");
            for (int i = 0; i < seg.length; i++) seg[i] = URLDecoder.decode(seg[i], UTF_8);
            String q = x.getRequestURI().getRawQuery();
            if (q != null) for (String kv : q.split("&")) {
                if (kv.isEmpty()) continue;
                int e = kv.indexOf('=');
                String k = URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), UTF_8);
                query.computeIfAbsent(k, z -> new ArrayList<>()).add(e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), UTF_8));
            }
        }

        String q(String k) {
            List<String> v = query.get(k);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String k, int def) {
            String v = q(k);
            return v == null || v.isEmpty() ? def : Store.toInt(v);
        }

        List<Integer> qis(String k) {
            List<Integer> l = new ArrayList<>();
            for (String v : query.getOrDefault(k, List.of())) for (String s : v.split(",")) if (!s.isBlank()) l.add(Store.toInt(s.trim()));
            return l;
        }

        /** The caller's server user id from the userId header, or -1. */
        int caller() {
            try { return Integer.parseInt(headers.getFirst("userId").trim()); } catch (Exception e) { return -1; }
        }

        /** The JSON body; an encryption=true body is AES/CBC decrypted, then Base64 decoded. */
        JsonObject json() { return parse(body); }

        static JsonObject parse(byte[] b) {
            String text = new String(b, UTF_8).trim();
            if (text.isEmpty()) return new JsonObject();
            if (!text.startsWith("{")) {
                try {
                    Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                    c.init(Cipher.DECRYPT_MODE, new SecretKeySpec("KEY_PLACEHOLDER1".getBytes(UTF_8), "AES"),
                            new IvParameterSpec("IV_PLACEHOLDER16".getBytes(UTF_8)));
                    String b64 = new String(c.doFinal(b), ISO_8859_1).trim().replace("=", "");
                    text = new String(Base64.getDecoder().decode(b64), UTF_8).trim();
                } catch (Exception e) {
                    throw new Err(400, 6, "decryption failed");
                }
            }
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (Exception e) {
                throw new Err(400, 1, "body is not a JSON object");
            }
        }

        /** The JSON of the multipart part called name, or {} when absent. */
        JsonObject partJson(String name) {
            for (Part p : parts()) if (name.equals(p.name)) return parse(p.data);
            return new JsonObject();
        }

        /** The uploaded file: the first part that is not "body", preferring one with a filename. */
        Part file() {
            Part any = null;
            for (Part p : parts()) {
                if ("body".equals(p.name)) continue;
                if (p.filename != null) return p;
                if (any == null) any = p;
            }
            return any;
        }

        boolean multipart() {
            String ct = headers.getFirst("Content-Type");
            return ct != null && ct.toLowerCase(Locale.ROOT).startsWith("multipart/");
        }

        List<Part> parts() {
            if (parts != null) return parts;
            parts = new ArrayList<>();
            if (!multipart()) return parts;
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(headers.getFirst("Content-Type"));
            if (!bm.find()) return parts;
            byte[] dash = ("--" + bm.group(1)).getBytes(ISO_8859_1), next = ("\r\n--" + bm.group(1)).getBytes(ISO_8859_1);
            int i = indexOf(body, dash, 0);
            while (i >= 0) {
                int s = i + dash.length;
                if (s + 1 >= body.length || body[s] == '-') break;
                s += 2;
                int he = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), s), e = he < 0 ? -1 : indexOf(body, next, he + 4);
                if (e < 0) break;
                Part p = new Part();
                p.data = Arrays.copyOfRange(body, he + 4, e);
                for (String line : new String(body, s, he - s, UTF_8).split("\r\n")) {
                    String l = line.toLowerCase(Locale.ROOT);
                    if (l.startsWith("content-disposition:")) { p.name = attr(line, "name"); p.filename = attr(line, "filename"); }
                    else if (l.startsWith("content-type:")) p.type = line.substring(13).trim();
                }
                parts.add(p);
                i = e + 2;
            }
            return parts;
        }

        private static String attr(String line, String k) {
            Matcher m = Pattern.compile("(?i)[;\\s]" + k + "=\"([^\"]*)\"").matcher(line);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] a, byte[] p, int from) {
            outer:
            for (int i = Math.max(0, from); i <= a.length - p.length; i++) {
                for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
                return i;
            }
            return -1;
        }
    }
}
