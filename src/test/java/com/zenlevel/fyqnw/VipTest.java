package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.lastToast;
import static com.zenlevel.fyqnw.TestSupport.tap;
import static com.zenlevel.fyqnw.TestSupport.texts;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static com.zenlevel.fyqnw.TestSupport.weChatResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.zenlevel.fyqnw.constant.activity.VipActivity;
import com.zenlevel.fyqnw.widget.VIPagreementDialog;
import com.zenlevel.fyqnw.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import standin.Backend;
import standin.StandIns;

/** The VIP page: goods, agreement, login switch, Alipay and WeChat payment, character packages. */
@RunWith(StandInRunner.class)
public class VipTest {

    @Before
    public void setUp() {
        StandIns.reset();
    }

    /**
     * special is passed straight to VipActivity.start; characterPackagesOnlyForVip shows that with
     * it set, a VIP user gets character packages instead of memberships. follow picks up the
     * activity the home screen started.
     */
    private static VipActivity openVip(boolean special) {
        TransActivity home = TestSupport.launchHome();
        VipActivity.start(home, special);
        return TestSupport.follow(home, VipActivity.class).get();
    }

    /**
     * Collects every text under the window's decor view, so a test can check which goods the page
     * lists.
     */
    private static String page(VipActivity vip) {
        return texts(vip.getWindow().getDecorView());
    }

    /** Taps the price option showing this name (the row takes the tap); the looper is left for the caller to run. */
    private static void pickPlan(VipActivity vip, String name) {
        View row = TestSupport.findText(vip.findViewById(R.id.priceRecycle), name);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    private static void agree(VipActivity vip) {
        ((CheckBox) vip.findViewById(R.id.ch_hyfw)).setChecked(true);
    }

    private static void pay(VipActivity vip) {
        vip.findViewById(R.id.btn_pay).performClick();
        // The click posts its work, such as the agreement dialog or a toast; idling the looper
        // runs it before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Polls until the latest toast is exactly this text; the same text labels the wait.
     */
    private static void waitToast(String text) {
        waitUntil(text, () -> text.equals(lastToast()));
    }

    @Test
    public void alipayFromHomeMakesOrderAndShowsUnpaidOutcome() {
        TransActivity home = TestSupport.launchHome();
        home.findViewById(R.id.iv_vip).performClick();
        VipActivity vip = TestSupport.follow(home, VipActivity.class).get();
        String shown = page(vip);
        // The default page lists the three memberships and no character packages.
        assertTrue(shown, shown.contains("月度会员") && shown.contains("季度会员") && shown.contains("年度会员"));
        assertFalse(shown.contains("翻译字符包"));

        agree(vip);
        pickPlan(vip, "季度会员");
        assertEquals("¥45.00", ((TextView) vip.findViewById(R.id.tv_price)).getText().toString());
        waitToast("已取消支付");
        assertFalse(MyHttpUtils.isVip());
        assertEquals("未开通", ((TextView) vip.findViewById(R.id.tv_vip)).getText().toString());
        // The unpaid answer still leaves the created order at the backend, so there is one to
        // complete.
        assertTrue("the order is at the backend, unpaid", Backend.completeLastOrder());
    }

    @Test
    public void untickedAgreementOpensDialogWhoseAgreeTicksAndPays() {
        VipActivity vip = openVip(false);
        // With the box unticked, pay opens the agreement dialog instead of ordering, so nothing
        // reaches the backend yet.
        pay(vip);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VIPagreementDialog);
        assertFalse(Backend.completeLastOrder());

        // Agreeing ticks the box and carries on into the payment without a second pay tap.
        tap(vip, "同意");
        assertTrue(((CheckBox) vip.findViewById(R.id.ch_hyfw)).isChecked());
        waitToast("已取消支付");
        assertTrue(Backend.completeLastOrder());
    }

    @Test
    public void loginSwitchOnAndNotLoggedInAsksForLoginWithoutOrder() {
        // The switch makes payment need a login, and the test user is not logged in, so the page
        // stops at the toast before any order.
        Backend.setSwitch("登录支付开关", true);
        VipActivity vip = openVip(false);
        agree(vip);
        pay(vip);
        assertEquals("请先登录", lastToast());
        assertFalse(Backend.completeLastOrder());
    }

    @Test
    public void paidResultRefreshesTheStateThroughUpdate() throws InterruptedException {
        VipActivity vip = openVip(false);
        agree(vip);
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        pickPlan(vip, "季度会员");
        // The provider's notification reaches the backend before the app hears the answer.
        long end = System.currentTimeMillis() + 20000;
        // Completing the order here plays the provider's notification. It is polled for up to 20
        // seconds because the order arrives some time after the pick.
        while (!Backend.completeLastOrder()) {
            assertTrue("no order", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        // The quarterly plan should push the expiry three months past today, shown as yyyy-MM-dd
        // followed by 到期.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, 3);
        String expiry = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(c.getTime()) + "到期";
        TextView time = vip.findViewById(R.id.tv_vip_time);
        // Polled because the page refreshes only after the payment answer arrives.
        waitUntil("the VIP expiry", () -> expiry.contentEquals(time.getText()));
        assertEquals("支付成功", lastToast());
        assertEquals("已开通", ((TextView) vip.findViewById(R.id.tv_vip)).getText().toString());
    }

    @Test
    public void characterPackagesOnlyForVip() {
        // Without VIP, the special page still shows memberships and no packages.
        String shown = page(openVip(true));
        assertTrue(shown, shown.contains("月度会员") && !shown.contains("翻译字符包"));

        // A far-off expiry and 12345 remaining characters make the user a VIP for the second
        // opening.
        Backend.setVip("2099-01-01 00:00:00", 12345);
        VipActivity vip = openVip(true);
        shown = page(vip);
        assertTrue(shown, shown.contains("翻译字符包10万") && shown.contains("翻译字符包50万"));
        assertFalse(shown.contains("月度会员"));
        // The time line now shows the remaining characters instead of an expiry, and rl_qy is
        // hidden.
        assertEquals("剩余:12345字符", ((TextView) vip.findViewById(R.id.tv_vip_time)).getText().toString());
        assertEquals(View.GONE, vip.findViewById(R.id.rl_qy).getVisibility());
    }

    @Test
    public void wechatPayNeedsWechatAndItsResultReachesThePage() {
        VipActivity vip = openVip(false);
        agree(vip);
        // Switches the payment method to WeChat. Robolectric has no WeChat installed, so paying
        // stops at the toast and makes no order.
        vip.findViewById(R.id.pay_wx).performClick();
        pay(vip);
        assertEquals("未找到或未安装微信", lastToast());
        assertFalse(Backend.completeLastOrder());

        // Each result is delivered as an intent to the WeChat callback activity, which must finish
        // itself and toast the outcome. The toast shadow is reset so each round reads only its own
        // toast.
        for (int code : new int[] {BaseResp.ErrCode.ERR_USER_CANCEL, BaseResp.ErrCode.ERR_OK}) {
            ShadowToast.reset();
            PayResp resp = new PayResp();
            resp.errCode = code;
            WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class,
                    weChatResponse(resp)).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(entry.isFinishing());
            assertEquals(code == BaseResp.ErrCode.ERR_OK ? "支付成功" : "已取消支付", lastToast());
        }
    }
}
