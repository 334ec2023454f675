/*
 * Works out which distribution channel the app was built for by reading the string stored under
 * APP_CHANNEL in the application's manifest meta-data and testing it for a lowercase key.
 * getChannelValue does the lookup that every other method relies on. isChannel and isVIVOChannel
 * do the key test alone. hasChannel combines key tests with switch checks from SwtUtils.
 */
package com.zenlevel.fyqnw.Utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ChannelUtils {
    private static final String APP_CHANNEL_NAME = "APP_CHANNEL";
    private static final String APP_CHANNEL="";

    /**
     * True when at least one of six key/switch pairs matches. Every pair is checked with no early
     * return, but a pair's switch is queried only when its key matches. The key test is a
     * substring test, so a stored value "channel_abc" matches the key "abc".
     */
    public static boolean hasChannel(Application app) {
        boolean matched = false;
        if(isChannel(app,"huawei") && SwtUtils.isSwtOpen("华为广告开关")){
            matched=true;
        }
        if(isChannel(app,"xiaomi") && SwtUtils.isSwtOpen("小米广告开关")){
            matched=true;
        }
        if(isChannel(app,"vivo") && SwtUtils.isSwtOpen("VIVO广告开关")){
            matched=true;
        }
        if(isChannel(app,"oppo") && SwtUtils.isSwtOpen("OPPO广告开关")){
            matched=true;
        }
        if(isChannel(app,"rongyao") && SwtUtils.isSwtOpen("荣耀广告开关")){
            matched=true;
        }
        if(isChannel(app,"geetol") && SwtUtils.isSwtOpen("广告开关")){
            matched=true;
        }
        return matched;
    }

    /**
     * Runs the same test as isChannel, with a fixed key, and any failure while reading the value
     * yields false.
     */
    public static boolean isVIVOChannel(Application app){
        boolean matched = false;
        try {
            if (app != null) {
                String channelValue = getChannelValue(app, APP_CHANNEL_NAME);
                if(TextUtils.isEmpty(channelValue)){
                    channelValue=APP_CHANNEL;
                }
                if(!TextUtils.isEmpty(channelValue)) {
                    if (channelValue.toLowerCase().contains("vivo")) {
                        matched = true;
                    }
                }
            }
        } catch (Exception e) {
            matched=false;
        }
        return matched;
    }

    /**
     * Only the stored value is lowercased, so CHANNEL must be passed in lowercase to match. A null
     * app, a missing value or an exception all give false.
     */
    public static boolean isChannel(Application app,String CHANNEL){
        boolean matched = false;
        try {
            if (app != null) {
                String channelValue = getChannelValue(app, APP_CHANNEL_NAME);
                if(TextUtils.isEmpty(channelValue)){
                    channelValue=APP_CHANNEL;
                }
                if(!TextUtils.isEmpty(channelValue)) {
                    if (channelValue.toLowerCase().contains(CHANNEL)) {
                        matched = true;
                    }
                }
            }
        } catch (Exception e) {
            matched=false;
        }
        return matched;
    }

    /**
     * When the package lookup fails, or the app has no meta-data bundle, the exception is
     * swallowed and the initial value is returned. A bundle without the key gives null. Callers
     * treat both cases as empty.
     */
    public static String getChannelValue(Application ctx, String key) {
        String channelValue="";
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null) {
                channelValue = appInfo.metaData.getString(key);
            }
        } catch (Exception e) {
        }
        return channelValue;
    }
}
