// Stand-in for Aliyun OSS (the bucket the backend stand-in hands out, at oss-cn-hangzhou.aliyuncs.com):
// PutObject stores the object (ETag, x-oss-request-id and x-oss-hash-crc64ecma as OSS answers them),
// GET and HEAD serve it back at the same URL, DELETE removes it. Authorization is checked loosely.
package standin;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class OssStandIn {
    static final String BUCKET = "fyqnw-feedback";
    static final String ENDPOINT = "https://oss-cn-hangzhou.aliyuncs.com";
    static final String ACCESS_KEY_ID = "standin-oss-access-key";
    static final String ACCESS_KEY_SECRET = "standin-oss-access-secret";
    private static final String HOST = "oss-cn-hangzhou.aliyuncs.com";
    private static final Map<String, byte[]> objects = new HashMap<>();
    private static final Map<String, String> types = new HashMap<>();

    private OssStandIn() {
    }

    /** The next upload (PUT) is refused with HTTP 403 AccessDenied (the SDK retries 5xx, not 4xx). */
    public static void failNextUpload() {
        StandIns.failNext("oss PUT");
    }

    /** The stored object at "bucket/key", or null. */
    public static synchronized byte[] object(String bucketAndKey) {
        return objects.get(bucketAndKey);
    }

    static synchronized void reset() {
        objects.clear();
        types.clear();
    }

    static void handle(Req r) throws Exception {
        String path = URLDecoder.decode(r.path.replace("+", "%2B"), StandardCharsets.UTF_8).substring(1);
        String name = r.host.equals(HOST) ? path : r.host.substring(0, r.host.length() - HOST.length() - 1) + "/" + path;
        String id = "standin-" + Backend.token(12);
        if (!r.host.endsWith("." + HOST) && !r.host.equals(HOST) || !name.matches("[^/]+/.+")) {
            error(r, 404, "NoSuchBucket", id);
        } else if (r.method.equals("PUT")) {
            if (StandIns.failing("oss PUT")) {
                error(r, 403, "AccessDenied", id);
            } else if (!r.header("Authorization").startsWith("OSS " + ACCESS_KEY_ID + ":")) {
                error(r, 403, "InvalidAccessKeyId", id);
            } else {
                synchronized (OssStandIn.class) {
                    objects.put(name, r.body);
                    types.put(name, r.header("Content-Type").isEmpty() ? "application/octet-stream" : r.header("Content-Type"));
                }
                r.send(200, "application/xml", new byte[0], "ETag", etag(r.body), "x-oss-request-id", id,
                        "x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(r.body)));
            }
        } else if (r.method.equals("GET") || r.method.equals("HEAD")) {
            byte[] data;
            String type;
            synchronized (OssStandIn.class) {
                data = objects.get(name);
                type = types.get(name);
            }
            if (data == null) {
                error(r, 404, "NoSuchKey", id);
            } else {
                r.send(200, type, data, "ETag", etag(data), "x-oss-request-id", id, "x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(data)));
            }
        } else if (r.method.equals("DELETE")) {
            synchronized (OssStandIn.class) {
                objects.remove(name);
            }
            r.send(204, "application/xml", new byte[0], "x-oss-request-id", id);
        } else {
            error(r, 405, "MethodNotAllowed", id);
        }
    }

    private static String etag(byte[] data) {
        return "\"" + Req.hex("MD5", data).toUpperCase() + "\"";
    }

    /** CRC-64 as OSS computes it (ECMA-182 polynomial, reflected, all-ones start and final xor). */
    static long crc64(byte[] data) {
        long crc = -1;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    private static void error(Req r, int status, String code, String id) throws Exception {
        // The Message element only repeats the error code here, whereas OSS puts a readable
        // description of the error there.
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + code
                + "</Message><RequestId>" + id + "</RequestId><HostId>" + r.host + "</HostId></Error>";
        r.send(status, "application/xml", xml.getBytes(StandardCharsets.UTF_8), "x-oss-request-id", id);
    }
}
