/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class DeviceUtils {
    private static final String SP_KEY = "sdk_device_id";

    public static String getSpDeviceId() {
        return SpUtils.getInstance().getString(SP_KEY, "");
    }

    public static void putSpDeviceId(String id) {
        SpUtils.getInstance().putString(SP_KEY, id);
    }

    /** The IMEI where the platform still gives it, otherwise "". */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm == null ? null : tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    private static File idFile() {
        return new File(Environment.getExternalStorageDirectory(), ".device_id");
    }

    /** The device id kept in shared storage, "" if none. */
    public static String readDeviceID(Context context) {
        if (!idFile().exists()) {
            return "";
        }
        try (FileInputStream in = new FileInputStream(idFile())) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[256];
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8).trim();
        } catch (Exception e) {
            return "";
        }
    }

    public static void saveDeviceID(String id, Context context) {
        try (FileOutputStream out = new FileOutputStream(idFile())) {
            out.write(id.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            LogUtils.e("saveDeviceID: " + e);
        }
    }
}
