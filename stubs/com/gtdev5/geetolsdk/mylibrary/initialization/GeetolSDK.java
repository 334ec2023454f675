/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.initialization;

import android.content.Context;

public class GeetolSDK {
    private static Context context;
    private static String baseUrl = "";

    /** Keeps the application context and the base URL of the backend's commands. */
    public static void init(Context ctx, String url) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        baseUrl = url == null ? "" : url;
    }

    public static Context getContext() {
        return context;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }
}
