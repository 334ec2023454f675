/*
 * Covers the account features on My page: phone login by SMS code, WeChat login through
 * WXEntryActivity, logout, account cancellation, the update dialog, and the share, help and about
 * rows. The helpers build on each other in order: openMyPage() launches home and follows it to
 * MyPageActivity, setting home and myPage. openLoginDialog(), enterPhone() and requestCode() then
 * open the login fragment, and loginByPhone() completes a login. loginView() reads fields from the
 * shown LoginDialogFragment, while Backend supplies the sent SMS codes and one-off failures.
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.dialogTexts;
import static com.zenlevel.fyqnw.TestSupport.follow;
import static com.zenlevel.fyqnw.TestSupport.lastToast;
import static com.zenlevel.fyqnw.TestSupport.next;
import static com.zenlevel.fyqnw.TestSupport.tap;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static com.zenlevel.fyqnw.TestSupport.weChatResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevel.fyqnw.Utils.SpKeyUtils;
import com.zenlevel.fyqnw.Utils.UserMsgUtils;
import com.zenlevel.fyqnw.constant.activity.AboutUsActivity;
import com.zenlevel.fyqnw.constant.activity.LoginOutActivity;
import com.zenlevel.fyqnw.constant.activity.MyPageActivity;
import com.zenlevel.fyqnw.constant.activity.PrivacyActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.zenlevel.fyqnw.constant.fragment.LoginDialogFragment;
import com.zenlevel.fyqnw.constant.utils.GTDownloadApkDialog;
import com.zenlevel.fyqnw.wxapi.WXEntryActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.NumberProgressBar;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Objects;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.Backend;
import standin.StandIns;

/** My page: phone and WeChat login, logout, account cancellation, the update check and the info pages. */
@RunWith(StandInRunner.class)
public class MyPageTest {
    /**
     * The login number; the page masks it to its first three and last four digits, 138****5678.
     */
    private static final String TEL = "13812345678";
    private TransActivity home;
    private MyPageActivity myPage;

    @Before
    public void setUp() {
        StandIns.reset();
    }

    @Test
    public void phoneLoginShowsTheMaskedPhone() {
        loginByPhone();
        assertEquals("登录成功", lastToast());
        assertNotNull(TestSupport.findText(myPage.getWindow().getDecorView(), "138****5678"));
        // A successful login closes the login dialog, so its 获取验证码 text is gone.
        assertFalse(dialogTexts().contains("获取验证码"));
    }

    @Test
    public void phoneLoginRefusesABadNumberNoAgreementAndAWrongCode() {
        openMyPage();
        // A ten-digit number starting with 2 is refused before any request, so Backend never
        // issues a code for it.
        requestCode("2381234567");
        assertEquals("请输入正确的格式的号码", lastToast());
        assertNull(Backend.smsCode("2381234567"));

        ((EditText) loginView(R.id.et_login)).setText(TEL);
        tap(myPage, "获取验证码");
        // var_code is filled when the code request answers, so a non-empty value marks that
        // Backend has issued a code.
        waitUntil("the SMS key", () -> !SpUtils.getInstance().getString("var_code", "").isEmpty());
        String code = Backend.smsCode(TEL);
        ((EditText) loginView(R.id.et_login_yzm)).setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        tap(myPage, "登录");
        // With the box unticked, the agreement toast comes first even though the code is also
        // wrong.
        assertEquals("请先同意用户协议以及隐私政策之后，再进行登录操作", lastToast());
        tap(myPage, "我已阅读并同意");
        tap(myPage, "登录");
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        assertFalse(UserMsgUtils.isLogin(myPage, false));
    }

    @Test
    public void logoutClearsTheLogin() {
        loginByPhone();
        myPage.findViewById(R.id.ll_outlog).performClick();
        assertTrue(dialogTexts().contains("确定要退出吗？"));
        tap(myPage, "退出");
        waitUntil("the logout", () -> "退出成功".equals(lastToast()));
        assertFalse(UserMsgUtils.isLogin(myPage, false));
        // Logout clears user_id as well as the login flag, and the page switches back to its
        // logged-out name.
        assertEquals("", SpUtils.getInstance().getString("user_id", ""));
        assertTrue(myPage.findViewById(R.id.tv_username_false).isShown());
    }

    /** 确认注销: the account is cancelled, the login cleared and the device registered afresh. */
    private static void confirmCancellation(LoginOutActivity logout) {
        tap(logout, "确认注销");
        waitUntil("the cancellation", () -> "注销成功".equals(lastToast()));
        assertTrue(logout.isFinishing());
        assertFalse(UserMsgUtils.isLogin(logout, false));
        assertFalse(SpUtils.getInstance().getBoolean("geetol_first_register", true));
    }

    @Test
    public void cancellationBySmsRegistersAfresh() {
        loginByPhone();
        LoginOutActivity logout = openLoginOut();
        tap(logout, "获取验证码");
        waitUntil("the SMS key", () -> !SpUtils.getInstance().getString("var_code", "").isEmpty());
        // The code box lives in one of the shown dialogs, so every shown dialog is searched for
        // editPass and the first match receives the code.
        ShadowDialog.getShownDialogs().stream().map(d -> (EditText) d.findViewById(R.id.editPass))
                .filter(Objects::nonNull).findFirst().get().setText(Backend.smsCode(TEL));
        confirmCancellation(logout);
    }

    @Test
    public void weChatResponseLogsInAndWeChatCancellationRegistersAfresh() {
        openMyPage();
        openLoginDialog();
        tap(myPage, "我已阅读并同意");
        tap(myPage, "微信一键登录");
        // With no WeChat installed the button only toasts. The login is therefore completed by
        // handing WXEntryActivity the response WeChat would send.
        assertEquals("您的手机没有安装微信", lastToast());

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, weChatAuthResponse()).setup().get();
        waitUntil("the nickname", () -> TestSupport.findText(myPage.getWindow().getDecorView(), "微信用户") != null);
        assertTrue(entry.isFinishing());
        // LOGINTYPE becomes wx, and cancelling such an account needs no SMS code.
        assertEquals("wx", SpUtils.getInstance().getString(SpKeyUtils.LOGINTYPE, ""));

        LoginOutActivity logout = openLoginOut();
        confirmCancellation(logout);
    }

    @Test
    public void weChatFailureAndShareResultsCloseTheEntry() {
        openMyPage();
        openLoginDialog();
        SendAuth.Resp failed = new SendAuth.Resp();
        failed.errCode = BaseResp.ErrCode.ERR_SENT_FAILED;
        // A failed auth response and a share result must both finish WXEntryActivity; the failure
        // also toasts 微信登录失败.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, weChatResponse(failed)).setup().get().isFinishing());
        assertEquals("微信登录失败", lastToast());
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, weChatResponse(shared)).setup().get().isFinishing());
    }

    @Test
    public void closingTheLoginDialogBeforeAFailedCodeRequestAnswersLeavesNoRetryDialog() {
        openMyPage();
        enterPhone(TEL);
        LoginDialogFragment login = (LoginDialogFragment) myPage.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
        Backend.failNext("sms.send");
        loginView(R.id.tv_yzm).performClick();
        // The fragment is removed synchronously while the failing sms.send request is still out.
        myPage.getSupportFragmentManager().beginTransaction().remove(login).commitNow();
        long end = System.currentTimeMillis() + 3000;
        // Waits three seconds of wall time for the failed reply to arrive and be handled. The
        // removed fragment must not raise the retry dialog.
        waitUntil("the failed request's reply", () -> System.currentTimeMillis() > end);
        assertFalse(login.isAdded());
        assertFalse(dialogTexts().contains("网络请求出现问题，是否重试？"));
    }

    @Test
    public void updateDialogShowsOnceWithin48HoursAndDownloadsForTheInstaller() {
        Backend.setLatestVersion(4);
        openMyPage();
        // Launching home runs a silent update check, logged once under 请求. With
        // setLatestVersion(4), that check already shows GTDownloadApkDialog.
        waitUntil("the home screen's silent check", () -> ShadowLog.getLogsForTag("请求").size() == 1);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GTDownloadApkDialog);
        tap(myPage, "以后再说");

        // The update row asks again and shows the dialog, even though it was just dismissed.
        myPage.findViewById(R.id.ll_update).performClick();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        assertTrue(dialogTexts().contains("发现新版本 V3.2.4"));
        tap(myPage, "以后再说");
        // A second silent check soon after the dismissal shows nothing, while the row still shows
        // the dialog afterwards.
        home.checkUpdate(1);
        waitUntil("the second silent check", () -> ShadowLog.getLogsForTag("请求").size() == 2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        myPage.findViewById(R.id.ll_update).performClick();
        waitUntil("the update dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        NumberProgressBar bar = ShadowDialog.getLatestDialog().findViewById(R.id.number_progressBar);
        // Only the first download fails: it toasts and starts no installer, and 立即更新 on the same
        // dialog then retries.
        Backend.failNext("download/fyqnw-4.apk");
        tap(myPage, "立即更新");
        waitUntil("the failed download", () -> "下载失败，请重试".equals(lastToast()));
        assertNull(shadowOf(myPage).getNextStartedActivity());
        tap(myPage, "立即更新");
        assertEquals(View.VISIBLE, bar.getVisibility());
        Intent[] install = new Intent[1];
        waitUntil("the installer", () -> (install[0] = shadowOf(myPage).getNextStartedActivity()) != null);
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The retried download shows the dialog's progress bar, ends at 100 and hands the APK to
        // an installer intent.
        assertEquals(100, bar.getProgress());
    }

    @Test
    public void infoRowsShareCopyAndOpenHelpAndAbout() {
        openMyPage();
        myPage.findViewById(R.id.ll_share).performClick();
        // Sharing starts a chooser, so the share text sits in the intent carried under
        // EXTRA_INTENT.
        Intent share = shadowOf(myPage).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://server.example/app/download/"));
        tap(myPage, "复制");
        ClipboardManager clipboard = (ClipboardManager) myPage.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        myPage.findViewById(R.id.ll_help).performClick();
        // next() gives the started intent, and help reuses PrivacyActivity with a 使用帮助 title.
        // follow() also builds the started screen, so the About screen's version label can be
        // read.
        assertEquals("使用帮助", next(myPage, PrivacyActivity.class).getStringExtra("title"));
        myPage.findViewById(R.id.ll_about).performClick();
        Activity about = follow(myPage, AboutUsActivity.class).get();
        assertEquals("V" + BuildConfig.VERSION_NAME, ((TextView) about.findViewById(R.id.tv_code)).getText().toString());
    }

    private void openMyPage() {
        home = TestSupport.launchHome();
        home.findViewById(R.id.iv_user).performClick();
        myPage = follow(home, MyPageActivity.class).get();
    }

    /** The avatar, which opens the login dialog. */
    private void openLoginDialog() {
        myPage.findViewById(R.id.iv_userlogo).performClick();
        // Idling lets the login DialogFragment's commit run, so loginView() can find it by tag.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The login dialog's phone pane with a number typed in. */
    private void enterPhone(String tel) {
        openLoginDialog();
        tap(myPage, "手机号登录");
        ((EditText) loginView(R.id.et_login)).setText(tel);
    }

    /** The phone pane, a number and 获取验证码. */
    private void requestCode(String tel) {
        enterPhone(tel);
        tap(myPage, "获取验证码");
    }

    /** Home screen, My page, the phone pane, the code the stand-in sent, the agreement box, 登录. */
    private void loginByPhone() {
        openMyPage();
        requestCode(TEL);
        waitUntil("the SMS key", () -> !SpUtils.getInstance().getString("var_code", "").isEmpty());
        ((EditText) loginView(R.id.et_login_yzm)).setText(Backend.smsCode(TEL));
        tap(myPage, "我已阅读并同意");
        tap(myPage, "登录");
        waitUntil("the login", () -> myPage.findViewById(R.id.ll_outlog).isShown());
    }

    /** 注销账户 on My page, the risk box ticked and the cancel confirmation dialog opened. */
    private LoginOutActivity openLoginOut() {
        myPage.findViewById(R.id.user_logout).performClick();
        LoginOutActivity logout = follow(myPage, LoginOutActivity.class).get();
        tap(logout, "我已知晓账户注销风险条款");
        logout.findViewById(R.id.title_right).performClick();
        return logout;
    }

    private View loginView(int id) {
        // requireView() throws when the dialog's view does not exist, which fails the test at
        // once.
        return ((LoginDialogFragment) myPage.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment")).requireView().findViewById(id);
    }


    /** What WeChat sends back after the user allows the login. */
    private static Intent weChatAuthResponse() {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "standin-auth-code";
        resp.state = "skit_wx_login";
        return weChatResponse(resp);
    }
}
