/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class MapUtils {
    /** Common params of every backend command; "sign" stays null until {@link #sign} fills it. */
    public static Map<String, String> getCurrencyMap() {
        Map<String, String> map = new HashMap<>();
        map.put("appid", CPResourceUtils.getString("appid"));
        map.put("sign", null);
        map.put("device", DeviceUtils.getSpDeviceId());
        map.put("user_id", SpUtils.getInstance().getString("user_id", ""));
        map.put("user_key", SpUtils.getInstance().getString("user_key", ""));
        return map;
    }

    /** Order params: channel, goods id, amount and pay way (1 WeChat, 2 Alipay). */
    public static Map<String, String> getOrder(int channel, int number, float price, int type) {
        Map<String, String> map = getCurrencyMap();
        map.put("channel", String.valueOf(channel));
        map.put("gid", String.valueOf(number));
        map.put("amount", String.valueOf(price));
        map.put("pway", String.valueOf(type));
        return map;
    }

    /**
     * The sign of a param map: keys sorted case-insensitively, null values skipped,
     * "k=base64(v)" joined by "&", then "&key=" + appkey; SHA-1 of that as lower-case hex.
     */
    public static String sign(Map<String, String> params) {
        Map<String, String> sorted = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        sorted.putAll(params);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=')
                    .append(Base64.encodeToString(e.getValue().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        }
        sb.append("&key=").append(CPResourceUtils.getString("appkey"));
        try {
            return Utils.byte2hex(MessageDigest.getInstance("SHA-1").digest(sb.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }
}
