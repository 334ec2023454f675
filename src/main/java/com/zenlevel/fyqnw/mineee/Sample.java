/*
 * Reads the speech token saved under "allyuyi_token", first asking AllYuYIUtils to refresh if it
 * reports expiry. A new token is returned only if that refresh stores it before returning.
 */
package com.zenlevel.fyqnw.mineee;

import com.zenlevel.fyqnw.allyuyi.AllYuYIUtils;
import com.zenlevel.fyqnw.application.Myapplication;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

/**
 * The speech token at launch: an expired or missing one is fetched again through AllYuYIUtils.
 */
public class Sample {
    public static String getToken() {
        AllYuYIUtils allYuYIUtils = AllYuYIUtils.getInstance();
        if (allYuYIUtils.isExpired()) {
            allYuYIUtils.forceRefreshTokenAndAppKey(Myapplication.getInstance());
        }
        return SpUtils.getInstance().getString("allyuyi_token", "");
    }
}
