/*
 * One stateless static method turns Base64 server secrets into plain strings; the caller handles
 * what it throws for bad Base64, a wrong block length or key setup.
 */
package com.zenlevel.fyqnw.Utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB decryption of the server's Base64 secrets. The key is the first 8 bytes (UTF-8) of the
 * given key. PKCS5 padding is tried first; zero-padded (NoPadding) data falls back to NoPadding.
 * Trailing NULs and whitespace are stripped from the UTF-8 result.
 */
public class DesECBUtil {

    public static String decryptDES(String data, String key) throws Exception {
        byte[] encrypted = Base64.decode(data, Base64.DEFAULT);
        // Arrays.copyOf cuts a longer key to 8 bytes and pads a shorter one with zero bytes, so
        // any key length is accepted.
        SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES");
        byte[] plain;
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            plain = cipher.doFinal(encrypted);
        } catch (BadPaddingException e) {
            // NoPadding needs the data length to be a multiple of 8; otherwise doFinal throws and
            // the exception reaches the caller.
            Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            plain = cipher.doFinal(encrypted);
        }
        int end = plain.length;
        // Bytes are compared as signed values, so the bytes of UTF-8 multi-byte characters are
        // negative and never stripped; only NULs and single-byte whitespace at the end go.
        while (end > 0 && (plain[end - 1] == 0 || Character.isWhitespace(plain[end - 1]))) {
            end--;
        }
        return new String(plain, 0, end, StandardCharsets.UTF_8);
    }
}
