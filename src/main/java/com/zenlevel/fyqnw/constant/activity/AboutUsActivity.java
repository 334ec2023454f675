/*
 * Fills the about screen. The version label reads "V" plus the build's version name, and the
 * update label calls the inherited checkUpdate with 0. Three rows open PrivacyActivity, each with
 * a fixed title and page address. The activity field, init and the layout hook come from
 * BaseActivity, and the layout is activity_about.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.zenlevel.fyqnw.BuildConfig;
import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;

/**
 * About page: version, update check, and the agreement, privacy and help pages.
 */
public class AboutUsActivity extends BaseActivity {

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AboutUsActivity.class));
    }

    @Override
    protected void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        ((TextView) findViewById(R.id.tv_code)).setText("V" + BuildConfig.VERSION_NAME);
        findViewById(R.id.tv_update).setOnClickListener(v -> checkUpdate(0));
        findViewById(R.id.yhxy).setOnClickListener(v -> PrivacyActivity.start(this, "用户协议", "http://help.example/h5/help/detail-697-3474.html"));
        findViewById(R.id.yszc).setOnClickListener(v -> PrivacyActivity.start(this, "隐私政策", "http://help.example/h5/help/detail-697-3528.html"));
        findViewById(R.id.sybz).setOnClickListener(v -> PrivacyActivity.start(this, "使用帮助", "http://help.example/h5/help/detail-697-3358.html"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
