// Stand-in servers (shared part): one request to a stand-in, with its query, form and multipart
// params, and the ways to answer it. JDK and Gson only.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the whole body up front and parses the query first, then any form or multipart body, so a
 * body field replaces a query field with the same name. A multipart file goes into files, and its
 * filename goes into params under name + ".filename".
 */
final class Req {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    final HttpExchange ex;
    final String host, path, method;
    final byte[] body;
    final Map<String, String> params = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        String h = ex.getRequestHeaders().getFirst("Host");
        host = h == null ? "" : h.replaceAll(":\\d+$", "").toLowerCase();
        path = ex.getRequestURI().getRawPath();
        method = ex.getRequestMethod();
        body = ex.getRequestBody().readAllBytes();
        form(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("multipart/form-data")) {
            multipart(type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        }
    }

    String p(String key) {
        return params.getOrDefault(key, "");
    }

    String header(String key) {
        String v = ex.getRequestHeaders().getFirst(key);
        return v == null ? "" : v;
    }

    void send(int code, String type, byte[] data, String... headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        for (int i = 0; i + 1 < headers.length; i += 2) {
            exact(ex.getResponseHeaders(), headers[i], headers[i + 1]);
        }
        // For a HEAD request or an empty body, the length sent is -1, which HttpExchange takes as
        // a reply with no body.
        boolean empty = data.length == 0 || method.equals("HEAD");
        ex.sendResponseHeaders(code, empty ? -1 : data.length);
        if (!empty) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    void json(int code, Object reply, String... headers) throws IOException {
        send(code, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8), headers);
    }

    void json(Object reply) throws IOException {
        json(200, reply);
    }

    /**
     * Sets a response header under its exact name: Headers would write "ETag" as "Etag", and some
     * SDKs (OSS) look their headers up case-sensitively.
     */
    @SuppressWarnings("unchecked")
    private static void exact(Headers headers, String name, String value) {
        try {
            Class<?> type = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = type.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            Object offset = type.getMethod("objectFieldOffset", Field.class).invoke(unsafe, Headers.class.getDeclaredField("map"));
            Map<String, List<String>> map = (Map<String, List<String>>) type.getMethod("getObject", Object.class, long.class)
                    .invoke(unsafe, headers, offset);
            map.put(name, new ArrayList<>(List.of(value)));
        } catch (Exception e) {
            headers.set(name, value);
        }
    }

    /** A JSON object from key, value pairs (values may be maps, lists, strings, numbers). */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String hex(String algorithm, byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance(algorithm).digest(data)) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String s) {
        return hex("MD5", s.getBytes(StandardCharsets.UTF_8));
    }

    private void form(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /**
     * Each part is taken to start after the boundary and its CRLF (+2) and to end at the CRLF
     * before the next boundary (next - 2). The loop stops once no later boundary follows, which
     * happens at the closing boundary.
     */
    private void multipart(String boundary) {
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2;
            int next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            String name = head.replaceAll("(?s).*\\bname=\"([^\"]*)\".*", "$1");
            if (head.contains("filename=")) {
                files.put(name, data);
                params.put(name + ".filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
