/*
 * Sets up process-wide state when the app starts. It stores itself in static fields, initializes
 * GeetolSDK with a server base URL, caches the screen size and initializes the SQL helper. It
 * pre-initializes Umeng, fully initializes it only once the stored agreement flag is true, and
 * then registers with WeChat. The static helpers read these fields and SpUtils preferences, so
 * they depend on onCreate having run first.
 */
package com.zenlevel.fyqnw.application;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.SpKeyUtils;
import com.zenlevel.fyqnw.Utils.SwtUtils;
import com.zenlevel.fyqnw.sql.SqlUtils;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SystemUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class Myapplication extends Application {

    //微信
    public static IWXAPI wx_api;
    /**
     * Set from SystemUtils in onCreate and stays 0 until then.
     */
    public static int width=0;
    public static int height=0;
    public static Context context;

    /**
     * Returns the context stored by onCreate or setContext, which is null before either runs.
     */
    public static Context getInstance() {
        return context;
    }
    public static void setContext(Context context) {
        Myapplication.context = context;
    }

    private static volatile Lock mLock = new ReentrantLock();
    private static Myapplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        application = this;
        instance = this;

        GeetolSDK.init(this, "http://server.example/app/");
        width = SystemUtils.getWith(this);
        height = SystemUtils.getHeight(this);

        SqlUtils.getInstance().init(getApplicationContext());
        application = this;

        // preInit runs on every start, while the full init in initUmeng waits for the user's
        // consent flag.
        UMConfigure.preInit(this, "", "geetol");

        // 用户同意协议后才初始化友盟
        if (SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false)) {
            initUmeng();
        }

        regToWx();
    }

    /**
     * Parses with the default time zone and returns epoch milliseconds. If the parse fails, the
     * exception is swallowed and the current time is returned, so a string without the time part
     * yields "now". A null dateString throws instead.
     */
    public static long getStringToDate(String dateString) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        //要转换的时间格式
        Date date = new Date();
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();

    }


    private void initUmeng() {


        //初始化友盟
        UMConfigure.init(this, "", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
        // AUTO mode lets Umeng record page views without manual page calls.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        //初始化 Multidex 支持
        MultiDex.install(this);
    }




    /**
     * Matches exactly 11 digits that begin with 1. A 10-digit or 12-digit string, or one starting
     * with 2, returns false, and a null tel throws NullPointerException.
     */
    public static boolean isTel(String tel) {

        String regex = "^(1)\\d{10}$";
        return tel.matches(regex);

    }



    /**
     * The broadcast receiver registers the app ID again whenever WeChat sends its refresh
     * broadcast. It stays registered for the life of the process.
     */
    private void regToWx() {
        //通过WXAPIFactory工厂获取IWXApI的实例
        wx_api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        //将应用的appId注册到微信
        wx_api.registerApp("YOUR_WX_APP_ID");

        //监听微信启动广播，收到时重新注册到微信
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // 将该app注册到微信
                wx_api.registerApp("YOUR_WX_APP_ID");
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    //    单例

    public static Myapplication getInstanceapplication() {

        // Double-checked locking. onCreate normally sets instance first, so the locked branch runs
        // only if this is called before onCreate.
        if (instance == null) {
            mLock.lock();
            try {
                if (instance == null) {
                    instance = new Myapplication();
                }
            } finally {
                mLock.unlock();
            }
        }
        return instance;
    }

    public static Myapplication application;


    /**
     * Returns true only when the stored login type equals "tel". A missing or empty value returns
     * false.
     */
    public static boolean isTelLogin() {
        String type = SpUtils.getInstance().getString(SpKeyUtils.LOGINTYPE, "");
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        return type.equals("tel");
    }

    public static PackageInfo getPackageInfo() {

        PackageInfo packageInfo = null;
        try {
            // Returns null when the lookup throws.
            packageInfo = getInstance().getPackageManager().getPackageInfo(getInstance().getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return packageInfo;
    }
    public static boolean hasFree(String key) {
        // Short-circuits in order: VIP status, then the free switch, then the counter stored under
        // key. The counter defaults to 100, so a key that was never written counts as free.
        return (MyHttpUtils.isVip() || SwtUtils.isSwtOpen("免费开关") || SpUtils.getInstance().getInt(key, 100) > 0);
    }

    public static boolean hasShare() {
        // Returns true only when the share switch is open.
        if (!SwtUtils.isSwtOpen("分享开关")) {
            return false;
        }
        return true;
    }
}
