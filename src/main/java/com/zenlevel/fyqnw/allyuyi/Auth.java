/*
 * Builds the synthesiser ticket from two stored preferences each time it is called; the method
 * argument is not read, and missing values come out as empty strings.
 */
package com.zenlevel.fyqnw.allyuyi;

import com.alibaba.fastjson.JSONObject;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

/**
 * The speech synthesiser's ticket: the app key and token that AllYuYIUtils fetched from the
 * server and stored.
 */
public class Auth {
    public enum GetTicketMethod {
        GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES
    }

    public static JSONObject getTicket(GetTicketMethod method) {
        JSONObject object = new JSONObject();
        object.put("app_key", SpUtils.getInstance().getString("allyuyi_appkey", ""));
        object.put("token", SpUtils.getInstance().getString("allyuyi_token", ""));
        return object;
    }
}
