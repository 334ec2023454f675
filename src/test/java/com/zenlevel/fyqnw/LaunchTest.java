/*
 * Drives the first launch from SplashActivity: the agreement dialog, its refusal path,
 * registration with Backend and the hand-off to TransActivity. Each test resets StandIns, and
 * launch() builds the splash that tap(), dialogTexts() and homeIntent() act on. A test that never
 * calls launch() reaches home through TestSupport.launchHome().
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.dialogTexts;
import static com.zenlevel.fyqnw.TestSupport.tap;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.zenlevel.fyqnw.constant.activity.PrivacyActivity;
import com.zenlevel.fyqnw.dialog.AgreementDiaLog;
import com.zenlevel.fyqnw.constant.activity.SplashActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;
import standin.StandIns;

/** First launch: the agreement, device registration with the backend, the update data, then the home screen. */
@RunWith(StandInRunner.class)
public class LaunchTest {
    private SplashActivity splash;

    @Before
    public void setUp() {
        StandIns.reset();
    }

    private void launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Intent homeIntent() {
        ShadowActivity shadow = shadowOf(splash);
        Intent[] next = new Intent[1];
        // The home screen starts only after asynchronous registration, so the started intent is
        // polled for. The one-element array lets the lambda hand the intent out, since
        // getNextStartedActivity consumes it.
        waitUntil("the home screen", () -> (next[0] = shadow.getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstLaunchAcceptsAgreementRegistersAndOpensHome() {
        launch();
        assertTrue(dialogTexts().contains("同意"));
        tap(splash, "同意");
        // Consent is saved as soon as 同意 is tapped, before registration finishes.
        assertTrue(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false));

        Intent home = homeIntent();
        assertEquals(TransActivity.class.getName(), home.getComponent().getClassName());
        // geetol_first_register turning false and the stored VIP count show that registration
        // finished and its account data were stored before home opened.
        assertFalse(SpUtils.getInstance().getBoolean("geetol_first_register", true));
        assertEquals(1000, DataSaveUtils.getInstance().getVip().getCount());
        assertTrue(splash.isFinishing());
        TransActivity trans = Robolectric.buildActivity(TransActivity.class, home).setup().get();
        assertTrue(TestSupport.texts(trans.getWindow().getDecorView()).contains("中文(简体)"));
    }

    @Test
    public void laterLaunchSkipsTheAgreement() {
        TestSupport.launchHome();
        // Any AgreementDiaLog shown at any point fails the test, even one already dismissed.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AgreementDiaLog));
    }

    @Test
    public void disagreeShowsSecondDialogWhoseViewAgreementReturnsToTheFirst() {
        launch();
        tap(splash, "不同意");
        assertTrue(dialogTexts().contains("退出应用"));
        // 查看协议 on the second dialog brings back the first one without recording consent.
        tap(splash, "查看协议");
        assertTrue(dialogTexts().contains("同意"));
        assertFalse(SpUtils.getInstance().getBoolean("is_confirm_user_agreement", false));

        // The first line of the dialog's text holds the clickable agreement link. Clicking its
        // first span must open PrivacyActivity with a url that names the app.
        TextView text = TestSupport.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialogTexts().split("\n")[0]);
        Spanned spanned = (Spanned) text.getText();
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(text);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertTrue(privacy.getStringExtra("url").endsWith("?appname=" + splash.getString(R.string.app_name)));
    }

    @Test
    public void failedRegistrationOffersRetryAndRetrySucceeds() {
        // Only the next reg call fails, so the first attempt ends in the retry dialog and 重新请求
        // reaches home.
        Backend.failNext("reg");
        launch();
        tap(splash, "同意");
        waitUntil("the retry dialog", () -> dialogTexts().contains("重新请求"));
        tap(splash, "重新请求");
        assertEquals(TransActivity.class.getName(), homeIntent().getComponent().getClassName());
    }
}
