/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;

public class Utils {
    public static String byte2hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    /** The avatar URL of the saved login, "" if none. */
    public static String getUserHead() {
        return SpUtils.getInstance().getString("user_head");
    }

    /** The OSS params saved by HttpUtils.getAliOss, or null. */
    public static AliOssBean getAliOssParam() {
        String json = SpUtils.getInstance().getString("ali_oss_param");
        if (TextUtils.isEmpty(json) || json.equals("null")) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AliOssBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
