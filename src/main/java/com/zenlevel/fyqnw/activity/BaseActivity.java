/*
 * Base screen for the app's activities. onCreate sets the layout from getLayoutId unless it
 * returns -1, records the activity as context, acquires a screen-dim wake lock that is held until
 * onDestroy, and only then calls the subclass's init. Subclasses also get helpers for launching
 * screens, a loading dialog, toasts, delayed tasks and a permission flow. That flow loops between
 * permission and requestPermission: an explain dialog, then the system request, then a re-check
 * that finally runs the listener. A grant also triggers checkUpdate, which asks the server for a
 * newer version.
 */
package com.zenlevel.fyqnw.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;

import com.zenlevel.fyqnw.Utils.LoadDiaUtils;
import com.zenlevel.fyqnw.constant.utils.GTDownloadApkDialog;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;
import com.zenlevel.fyqnw.interfaces.OnTipsClickOkListener;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseActivity extends BindServiceActivity {

    protected Context context;
    /**
     * Set to this in onCreate, so it is null until then and isRunning reports false before
     * creation.
     */
    public BaseActivity activity;
    protected Dialog loading;
    private PowerManager.WakeLock wakeLock;
    /**
     * Captured once when the instance is created, so checkUpdate measures elapsed time from this
     * moment and not from when the check runs.
     */
    Long timestamp = System.currentTimeMillis();

    public boolean isRunning() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * The listener receives the intent before launch so callers can add extras; a null listener
     * launches the bare intent.
     */
    public static void start(Activity activity, Class<?> cls, OnCustomListener listener) {
        Intent intent = new Intent(activity, cls);
        if (listener != null) listener.OnCustom(intent);
        activity.startActivity(intent);
    }

    /**
     * The result comes back to the activity's onActivityResult under requestCode.
     */
    public void start(Class<?> cls, int requestCode, OnCustomListener listener) {
        Intent intent = new Intent(activity, cls);
        if (listener != null) listener.OnCustom(intent);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * When any permission is missing, an explain dialog leads to requestPermission; it shows the
     * given tip, or default text when tip is empty. Once all permissions are granted, the listener
     * runs with no arguments.
     */
    public void permission(OnCustomListener listener, String tip, final String... permissions) {
        if (!XXPermissions.isGranted(activity, permissions)) {
            TipsDia.showTipsDialog(activity, TextUtils.isEmpty(tip) ? "该功能需要开启相关权限才能正常使用，请先开启权限之后再使用该功能。" : tip,
                    "去开启",
                    new OnTipsClickOkListener() {
                        @Override
                        public void onOk() {
                            requestPermission(listener, tip, permissions);
                        }
                    }
            );
        } else {
            //权限申请完成
            if (listener != null) listener.OnCustom();
        }
    }

    private void requestPermission(OnCustomListener listener, String tip, final String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean allGranted) {
                        if (allGranted) {
                            // Re-enters permission so the granted check and the listener call
                            // happen in one place; a partial grant skips the listener.
                            permission(listener, tip, permissions);
                        }
                        // Runs on each grant callback, partial or full, with status 0, so a result
                        // with no update is toasted.
                        checkUpdate(0);
                    }

                    @Override
                    public void onDenied(List<String> denied, boolean doNotAskAgain) {
                        OnPermissionCallback.super.onDenied(denied, doNotAskAgain);
                        TipsDia.showTipsDialog(activity, "该功能需要相关权限才能正常使用，请先开启权限之后再尝试使用。",
                                "去开启",
                                () -> {
                                    // After a permanent denial the system will not prompt again,
                                    // so the user is sent to the app's permission settings.
                                    // Otherwise the request repeats, which loops until the user
                                    // grants or permanently denies.
                                    if (doNotAskAgain) XXPermissions.startPermissionActivity(activity);
                                    else requestPermission(listener, tip, permissions);
                                });
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A subclass returning -1 gets no layout here and sets its own content view.
        if (getLayoutId() != -1) setContentView(getLayoutId());
        activity = this;
        context = this;
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // Keeps the screen on while this activity exists. It is released in onDestroy before
            // the superclass unbinds any service.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "MyApp:VoiceTranslateWakeLock");
            wakeLock.acquire();
        }

        // init runs last, so subclasses can rely on the layout, activity and context being set.
        init();
    }

    @Override
    protected void onDestroy() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        super.onDestroy();
    }

    protected abstract void init();

    protected abstract int getLayoutId();

    public void setLoading(final boolean isShow, final String text) {
        // A show stores the new dialog in loading and a hide closes whatever is stored, so show
        // and hide calls are expected to alternate.
        if (isFinishing()) return;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isShow) loading = LoadDiaUtils.createLoadingDialog(context, text);
                else LoadDiaUtils.closeDialog(loading);
            }
        });
    }

    public void say(String text) {
        ToastUtils.showShortToast(text);
    }

    /**
     * 延迟runnable
     */
    public void delay(Runnable runnable, long delay) {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the UI thread.
        new Handler().postDelayed(runnable, delay);
    }

    /**
     * 设置状态栏颜色
     */
    protected void setStatusBarColor(int backgroundColor, boolean isLight) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(backgroundColor);
        }
    }

    /**
     * status 1 keeps the check silent when there is no update; any other value shows a toast.
     */
    public void checkUpdate(int status) {
        HttpUtils.getInstance().postNews(new BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {
            }

            @Override
            public void onSuccess(Response response, GetNewBean newBean) {
                if (newBean != null && newBean.isHasnew()) {
                    Long time = SpUtils.getInstance().getLong("synchronize_update", 0);
                    Log.e("请求", "上次获取权限" + (timestamp - time) / (1000 * 60 * 60) + "小时前");
                    // Example: a stored time 50 hours before timestamp gives 50 > 48, so the
                    // dialog shows. At exactly 48 hours the integer division gives 48 and it does
                    // not show. A stored 0 shows it whenever an update exists.
                    if (time == 0 || (timestamp - time) / (1000 * 60 * 60) > 48) {
                        new GTDownloadApkDialog(BaseActivity.this, newBean, getPackageName() + ".fileprovider")
                                .show();
                    }
                } else if (status != 1) {
                    ToastUtils.showShortToast("已是最新版本");
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
            }

            @Override
            public void onFailure(Request request, Exception e) {
            }
        });
    }
}
