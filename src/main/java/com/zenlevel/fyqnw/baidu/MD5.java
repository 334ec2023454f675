/*
 * Hashes strings or streams with MD5 into 32 lower-case hex characters; the string form feeds its
 * UTF-8 bytes to the stream form.
 */
package com.zenlevel.fyqnw.baidu;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Lower-case hex MD5, as Baidu's signatures require. Returns null if the input is null or cannot
 * be read.
 */
public class MD5 {

    public static String md5(String input) {
        if (input == null) {
            return null;
        }
        return md5(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
    }

    public static String md5(InputStream in) {
        // try-with-resources closes the passed stream even on failure, so callers must not reuse
        // it.
        try (InputStream is = in) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Two digits per byte keep leading zeros: 0x0a gives "0a", not "a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
