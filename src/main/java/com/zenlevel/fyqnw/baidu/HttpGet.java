/*
 * Performs one blocking GET: getUrlWithQueryString appends the encoded parameters, then get opens
 * the connection with 10-second connect and read timeouts and reads the whole body into memory.
 * Callers must run it off the main thread.
 */
package com.zenlevel.fyqnw.baidu;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Synchronous GET with URL-encoded parameters. Returns the body, or null on any failure; it never
 * throws, because callers run it on bare threads.
 */
public class HttpGet {
    private static final int SOCKET_TIMEOUT = 10000;

    public static String get(String host, Map<String, String> params) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(getUrlWithQueryString(host, params)).openConnection();
            conn.setConnectTimeout(SOCKET_TIMEOUT);
            conn.setReadTimeout(SOCKET_TIMEOUT);
            conn.setRequestMethod("GET");
            // Any status other than 200, even another 2xx code, gives null without reading the
            // body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            try (InputStream is = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // The body is decoded as UTF-8 whatever charset the response names.
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                // Runs on success, on failure and on the early null return alike.
                conn.disconnect();
            }
        }
    }

    private static String getUrlWithQueryString(String url, Map<String, String> params) throws Exception {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        // A host that already carries a query gets the parameters after "&".
        builder.append(url.contains("?") ? "&" : "?");
        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are skipped; the counter tracks written pairs, so no stray "&" appears
            // between them.
            if (entry.getValue() == null) {
                continue;
            }
            if (i++ > 0) {
                builder.append("&");
            }
            // Keys and values are form-encoded: {q: "a b"} on "h" gives "h?q=a+b"; pairs follow
            // the map's iteration order.
            builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=")
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return builder.toString();
    }
}
