// Stand-in for Qiniu Kodo: the upload hosts of zone0 (form upload: multipart POST with token, key,
// file, crc32) check the upload token the backend stand-in issued and store the file; the download
// host (qiniu-cdn.example, the "url" the backend hands out) serves it back at url + "/" + key. The SDK's
// other hosts (uc, uplog, api, pipeline) get plain answers.
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static standin.Req.obj;

/**
 * Keeps uploaded files in one in-memory map shared by upload, download, delete and reset. Only
 * POSTs to the zone upload hosts reach the checks, in this order: queued failure, then token, then
 * file, then crc32. A queued failure is therefore used up even when the token would also have been
 * refused.
 */
public final class QiniuStandIn {
    static final String CDN_HOST = "qiniu-cdn.example";
    private static final String BUCKET = "fyqnw-files";
    private static final String ACCESS_KEY = "standin-qiniu-access-key";
    private static final String SECRET_KEY = "standin-qiniu-secret-key";
    private static final Map<String, byte[]> files = new HashMap<>();

    private QiniuStandIn() {
    }

    /** The next upload is refused with HTTP 403 (the SDK retries 5xx on other hosts, not 4xx). */
    public static void failNextUpload() {
        StandIns.failNext("qiniu upload");
    }

    /** The stored file under this key, or null. */
    public static synchronized byte[] file(String key) {
        return files.get(key);
    }

    static synchronized void reset() {
        files.clear();
    }

    /** A Qiniu upload token for the bucket, valid one hour: ak:urlsafe(hmac-sha1(policy)):policy. */
    static String uploadToken() {
        String policy = b64(Req.GSON.toJson(obj("scope", BUCKET, "deadline", System.currentTimeMillis() / 1000 + 3600))
                .getBytes(StandardCharsets.UTF_8));
        return ACCESS_KEY + ":" + b64(hmac(policy)) + ":" + policy;
    }

    /** Deletes the file at a download URL; false if there is none. */
    static synchronized boolean delete(String url) {
        String prefix = "http://" + CDN_HOST + "/";
        return url.startsWith(prefix) && files.remove(URLDecoder.decode(url.substring(prefix.length()), StandardCharsets.UTF_8)) != null;
    }

    static void handle(Req r) throws Exception {
        String id = Backend.token(8);
        if (r.host.equals(CDN_HOST)) {
            // Any stored key is served whole, with no access check, and a Range header is ignored,
            // unlike the real CDN.
            byte[] data = file(URLDecoder.decode(r.path.substring(1), StandardCharsets.UTF_8));
            if (data == null) {
                r.json(404, obj("error", "Document not found"), "X-Reqid", id);
            } else {
                r.send(200, "application/octet-stream", data, "ETag", "\"" + qetag(data) + "\"", "X-Reqid", id);
            }
        } else if (!r.host.matches("(upload|up)(-[a-z0-9]+)?\\.(qiniup\\.com|qbox\\.me)") || !r.method.equals("POST")) {
            // Every other Qiniu host, path and method gets this same 200 reply with an empty hosts
            // list, unlike the real service, which answers each endpoint differently.
            r.json(200, obj("code", 200, "hosts", new Object[0]), "X-Reqid", id);
        } else if (StandIns.failing("qiniu upload")) {
            r.json(403, obj("error", "upload refused"), "X-Reqid", id, "X-Log", "UP");
        } else if (!validToken(r.p("token"))) {
            r.json(401, obj("error", "bad token"), "X-Reqid", id, "X-Log", "UP");
        } else if (r.files.get("file") == null) {
            r.json(400, obj("error", "file is empty"), "X-Reqid", id, "X-Log", "UP");
        } else {
            byte[] data = r.files.get("file");
            CRC32 crc = new CRC32();
            crc.update(data);
            if (!r.p("crc32").isEmpty() && !r.p("crc32").equals(String.valueOf(crc.getValue()))) {
                r.json(406, obj("error", "crc32 not match"), "X-Reqid", id, "X-Log", "UP");
                return;
            }
            String key = r.params.containsKey("key") ? r.p("key") : qetag(data);
            synchronized (QiniuStandIn.class) {
                files.put(key, data);
            }
            r.json(200, obj("hash", qetag(data), "key", key), "X-Reqid", id, "X-Log", "UP");
        }
    }

    private static boolean validToken(String token) {
        String[] part = token.split(":");
        if (part.length != 3 || !part[0].equals(ACCESS_KEY) || !part[1].equals(b64(hmac(part[2])))) return false;
        try {
            Map<?, ?> policy = Req.GSON.fromJson(new String(Base64.getUrlDecoder().decode(part[2]), StandardCharsets.UTF_8), Map.class);
            String scope = String.valueOf(policy.get("scope"));
            return (scope.equals(BUCKET) || scope.startsWith(BUCKET + ":"))
                    && ((Number) policy.get("deadline")).longValue() >= System.currentTimeMillis() / 1000;
        } catch (Exception e) {
            return false;
        }
    }

    private static byte[] hmac(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String b64(byte[] data) {
        return Base64.getUrlEncoder().encodeToString(data);
    }

    /** Qiniu's etag: SHA-1 of the data (or of its 4 MB blocks' SHA-1s), prefixed, URL-safe Base64. */
    private static String qetag(byte[] data) throws Exception {
        int block = 4 << 20;
        MessageDigest all = MessageDigest.getInstance("SHA-1");
        byte[] sha;
        if (data.length <= block) {
            sha = all.digest(data);
        } else {
            for (int at = 0; at < data.length; at += block) {
                all.update(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(data, at, Math.min(data.length, at + block))));
            }
            sha = all.digest();
        }
        byte[] tag = new byte[21];
        tag[0] = (byte) (data.length <= block ? 0x16 : 0x96);
        System.arraycopy(sha, 0, tag, 1, 20);
        return b64(tag);
    }
}
