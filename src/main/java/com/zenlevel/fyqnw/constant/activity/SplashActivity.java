/*
 * Runs the splash screen: it gets the user to accept the privacy terms, sets up a device ID,
 * registers the device with the server on first launch, fetches app configuration, and then opens
 * TransActivity. Control passes through chained calls: init or the consent dialog leads to
 * bindDevice, then registerId on first launch, then getUpdateInfo, and finally goToHome. Each
 * network step waits on the previous callback. Shared-preference flags record consent and first
 * registration, so later launches skip the steps already done. The timestamp from onStart keeps
 * the screen visible for at least three seconds.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.Utils.UserMsgUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.dialog.AgreementDiaLog;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.interfaces.OnTipsClickOkListener;
import com.zenlevel.fyqnw.mineee.Sample;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;

import okhttp3.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Set in onStart and read by goToHome to work out how long the splash has been visible. It
     * stays 0 until onStart runs.
     */
    private long enterTime = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }


    /**
     * Starts the splash in a new task and passes the given string as the "text" extra.
     */
    public static void start(Activity activity, String value) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("text", value);
        activity.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Taken in onStart and not in init, so the three-second minimum counts from each time the
        // screen becomes visible.
        enterTime = System.currentTimeMillis();
    }

    @Override
    public void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        TextView versionName = findViewById(R.id.versionName);
        versionName.setText("V" + Myapplication.getPackageInfo().versionName);
        // The flag defaults to false, so a fresh install always shows the consent dialog before
        // any device or network work.
        boolean confirmAgreement = SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false);
        if (confirmAgreement) {
            // The token request runs on its own thread so it does not block the UI thread, and any
            // exception is only printed. This call happens only here, when consent was stored on
            // an earlier launch. Agreeing in the dialog goes straight to bindDevice.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Sample.getToken();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            bindDevice();
        } else {
            showAgreementDia1();
        }
    }

    private AgreementDiaLog agreementDiaLog1, agreementDiaLog2;

    /**
     * 同意协议弹窗
     */
    private void showAgreementDia1() {
        // A dialog that was already built and is now hidden is shown again as it is, so its views
        // and listeners are not bound a second time.
        if (agreementDiaLog1 != null && !agreementDiaLog1.isShowing()) {
            agreementDiaLog1.show();
            return;
        }
        // The builder lambda receives the dialog's views in a fixed order: index 0 is the message
        // text, and indexes 1 and 2 are the two buttons.
        agreementDiaLog1 = new AgreementDiaLog(context, views -> {
            String appName = activity.getResources().getString(R.string.app_name);
            String text = "　　亲爱的用户，欢迎使用" + appName +
                    "，出于对您的隐私和个人信息的保护，在您使用" + appName + "之前,请认真阅读《隐私政策》以及《用户协议》，只有您同意并且接受所有条款后方可使用" + appName + "。";
            SpannableStringBuilder ss = AgreementDiaLog.getDiaText(activity, text);
            TextView btnText1 = (TextView) views[0];
            btnText1.setText(ss);
            PressedTextView btn1 = (PressedTextView) views[1];
            btn1.setText("同意");
            btn1.setOnClickListener(view -> {
                agreementDiaLog1.dismiss();
                //点击同意
                SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
                bindDevice();
            });
            PressedTextView btn2 = (PressedTextView) views[2];
            btn2.setText("不同意");
            btn2.setOnClickListener(view -> {
                // Declining does not close the app. It opens the second dialog, which leads either
                // back to this one or to exit.
                agreementDiaLog1.dismiss();
                showAgreementDia2();
            });
        });
        agreementDiaLog1.show();
    }

    /**
     * 不同意协议弹窗
     */
    private void showAgreementDia2() {
        if (agreementDiaLog2 != null && !agreementDiaLog2.isShowing()) {
            agreementDiaLog2.show();
            return;
        }
        agreementDiaLog2 = new AgreementDiaLog(context, views -> {
            String text = "　　尊敬的用户，若您不同意本应用的《隐私政策》和《用户协议》，我们将无法为您提供服务。";
            SpannableStringBuilder ss = AgreementDiaLog.getDiaText(activity, text);
            TextView btnText1 = (TextView) views[0];
            btnText1.setText(ss);
            PressedTextView btn2 = (PressedTextView) views[1];
            btn2.setText("查看协议");
            btn2.setOnClickListener(view -> {
                agreementDiaLog2.dismiss();
                // Returns to the first dialog. Because that dialog is hidden by then, the reuse
                // branch shows it again.
                showAgreementDia1();
            });
            PressedTextView btn3 = (PressedTextView) views[2];
            btn3.setText("退出应用");
            btn3.setOnClickListener(view -> {
                agreementDiaLog2.dismiss();
                // Ends the whole process rather than just finishing the activity, so nothing else
                // in the app keeps running.
                System.exit(0);
            });
        });
        agreementDiaLog2.show();
    }

    public void bindDevice() {
        //如果本地没有存储deviceID,则创建一个
        String spDeviceId = DeviceUtils.getSpDeviceId();
        if (TextUtils.isEmpty(spDeviceId)) {
            String imei = DeviceUtils.getIMEI(getApplication());
            DeviceUtils.putSpDeviceId(TextUtils.isEmpty(imei) || imei.equals("") ? DeviceUtils.getUUID() : imei);
        }
        // A second copy of the ID, kept through DeviceUtils, is read and written only when
        // all-files storage access has been granted. Otherwise this step is skipped.
        if (XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            String deviceID = DeviceUtils.readDeviceID(getApplication());
            if (TextUtils.isEmpty(deviceID)) {
                //更新deviceID
                String imei = DeviceUtils.getIMEI(getApplication());
                DeviceUtils.saveDeviceID(TextUtils.isEmpty(imei) || imei.equals("") ? DeviceUtils.getUUID() : imei, this);
            }
        }
        // Defaults to true, so the first launch registers the device. The flag turns false only
        // after the server confirms success in registerId.
        boolean isFirstOpen = SpUtils.getInstance().getBoolean("geetol_first_register", true);
        if (isFirstOpen) {
            registerId();
        } else {
            getUpdateInfo();
        }
    }

    public void registerId() {
        HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
            @Override
            public void onSucces(Response response, ResultBean result) {
                // If the server rejects the request, its message is shown and the flow stops here,
                // so the splash never moves on.
                if (result.isIssucc()) {
                    SpUtils.getInstance().putBoolean("geetol_first_register", false);
                    getUpdateInfo();
                } else {
                    say(result.getMsg());
                }
            }

            @Override
            public void onFailed() {
                // A network failure offers a retry, and each retry calls registerId again. The
                // flow stays on the splash until a request succeeds.
                TipsDia.showTipsDialog(activity, "网络请求出问题了，是否重试", "重新请求", new OnTipsClickOkListener() {
                    @Override
                    public void onOk() {
                        registerId();
                    }
                });
            }

            @Override
            public void onBefore() {

            }
        });
    }

    public void getUpdateInfo() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onSucces(Response response, UpdateBean updateBean) {
                // Navigation is started for any response that arrives, whether or not issucc is
                // set. The stored OSS-parameter check runs on a worker thread first, and goToHome
                // is then posted back to the UI thread.
                new Thread(() -> {
                    getAliOssData();
                    runOnUiThread(() -> goToHome(true));
                }).start();
                if (updateBean.getIssucc()) {
                    //保存配置
                    DataSaveUtils.getInstance().saveAppData(updateBean);
                } else {
                    say(updateBean.getMsg());
                    // A failed update result shows the server message and clears the stored user
                    // data before the app moves on.
                    UserMsgUtils.clearAllUserBean();
                }
            }

            @Override
            public void onFailed() {
                TipsDia.showTipsDialog(activity, "网络请求出问题了，是否重试", "重新请求", new OnTipsClickOkListener() {
                    @Override
                    public void onOk() {
                        getUpdateInfo();
                    }
                });
            }

            @Override
            public void onBefore() {

            }
        });
    }

    /**
     * 启动页至少停留3秒后跳转
     */
    private void goToHome(boolean getDataFailed) {
        // Example: if the response arrives 1200 ms after onStart, the interval is 1200, so
        // TransActivity starts after a further 1800 ms. At 3000 ms or more it starts at once.
        long interval = System.currentTimeMillis() - enterTime;
        if (interval >= 3000) {
            TransActivity.start(activity);
            finish();
        } else {
            // The Handler is created on the UI thread because goToHome is posted there, so the
            // delayed start and finish also run on the main thread.
            new Handler().postDelayed(() -> {
                TransActivity.start(activity);
                finish();
            }, 3000 - interval);
        }
    }

    /**
     * 本地没有阿里oss参数时请求
     */
    private void getAliOssData() {
        String aliOssParamString = SpUtils.getInstance().getString("ali_oss_param");
        // A stored value is skipped only if it is non-empty and is not the literal text "null", so
        // that text counts as missing and triggers a new request.
        if (!TextUtils.isEmpty(aliOssParamString) && !aliOssParamString.equals("null")) {
            return;
        }
        HttpUtils.getInstance().getAliOss(new BaseCallback<ResultBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSucces(Response response, ResultBean resultBean) {

            }

            @Override
            public void onFailed() {

            }
        });
    }
}
