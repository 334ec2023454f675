/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;

import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

public class CPResourceUtils {
    /** The app's string resource with this name, "" if there is none. */
    public static String getString(String name) {
        Context ctx = GeetolSDK.getContext();
        int id = ctx.getResources().getIdentifier(name, "string", ctx.getPackageName());
        return id == 0 ? "" : ctx.getString(id);
    }
}
