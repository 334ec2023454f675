/*
 * Exercises text translation on the home screen end to end against Backend and BaiduStandIn. It
 * covers the character rule dialog, the character budget kept in DataSaveUtils, language
 * detection, retry after a failed request, the SQLite history and the backend log, and copy, share
 * and clear. Each test resets StandIns, launches the home screen through TestSupport, enters text
 * and taps 开始翻译. It then polls with waitUntil for the result field, a dialog text or the stored
 * budget. The budget numbers trace as three units per Chinese character, so 你好世界 costs 12.
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.dialogTexts;
import static com.zenlevel.fyqnw.TestSupport.lastToast;
import static com.zenlevel.fyqnw.TestSupport.tap;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.bean.FanYiLogBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.zenlevel.fyqnw.constant.activity.VipActivity;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.List;

import okhttp3.Response;
import standin.Backend;
import standin.BaiduStandIn;
import standin.StandIns;

/** Text translation from the home screen: the rule notice, the budget, detection, Baidu, history and log, copy/share/clean. */
@RunWith(StandInRunner.class)
public class TextTranslationTest {

    @Before
    public void setUp() {
        StandIns.reset();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void translate(TransActivity home, String source) {
        ((TextView) home.findViewById(R.id.et_yuanwen)).setText(source);
        // Taps by visible text, so the button must be shown for the tap to find it.
        tap(home, "开始翻译");
    }

    private static void waitForResult(TransActivity home, String result) {
        waitUntil("the translation " + result, () -> result.equals(text(home, R.id.tv_yiwen_content)));
    }

    @Test
    public void typedTextIsTranslatedChargedStoredAndLogged() {
        TransActivity home = TestSupport.launchHome();
        translate(home, "你好世界");
        // With character_rule_prompts unset, the first translation shows the rule dialog and waits
        // for 我知道了.
        assertTrue(dialogTexts().contains("字符规则说明"));
        tap(home, "我知道了");
        waitForResult(home, "hello world");
        // The budget starts at 1000 and 你好世界 costs 4 × 3 = 12, leaving 988.
        waitUntil("the new budget", () -> DataSaveUtils.getInstance().getVip().getCount() == 1000 - 12);

        // Opens the app's database file "sql" read-only and checks the stored record directly.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(home.getDatabasePath("sql").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("select queryStr, translation, type, fromLang, toLang from TRANSLATION_RECORD", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("你好世界|hello world|1|中文(简体)|英语",
                    c.getString(0) + "|" + c.getString(1) + "|" + c.getInt(2) + "|" + c.getString(3) + "|" + c.getString(4));
            // Exactly one row: the translation was recorded once.
            assertFalse(c.moveToNext());
        } finally {
            db.close();
        }
        List<FanYiLogBean.ItemsDTO> logs = logs();
        assertEquals(1, logs.size());
        assertEquals("你好世界", logs.get(0).getQuery());
        assertEquals("hello world", logs.get(0).getTranslation());
    }

    @Test
    public void exactBudgetTranslatesWithoutPromptZeroSendsNothingAndOverBudgetIsCut() {
        // A budget of 12 is exactly the cost of 你好世界, so no cut dialog appears and the count ends
        // at 0.
        Backend.setVip("", 12);
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
        TransActivity home = TestSupport.launchHome();
        translate(home, "你好世界");
        waitForResult(home, "hello world");
        // The dialog texts are the failure message, so a failure shows which prompt appeared.
        assertFalse(dialogTexts(), dialogTexts().contains("字符"));
        waitUntil("the budget used up", () -> DataSaveUtils.getInstance().getVip().getCount() == 0);

        translate(home, "谢谢");
        // With 0 units left, 谢谢 is not sent and the earlier result stays in place.
        waitUntil("the budget dialog", () -> dialogTexts().contains("可用翻译字符数不足，开通VIP即可继续使用文字翻译服务"));
        assertEquals("hello world", text(home, R.id.tv_yiwen_content));
        tap(home, "开通会员");
        assertEquals(VipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Backend.setVip("", 6);
        // A fresh launch goes through the splash again, which picks up the new budget of 6.
        home = TestSupport.launchHome();
        translate(home, "你好世界");
        waitUntil("the cut dialog", () -> dialogTexts().contains("仅翻译文本的前6字符，剩余字符不足本次翻译使用，请开通会员"));
        // 6 units cover two characters (2 × 3), so only 你好 is sent and "hello" comes back.
        waitForResult(home, "hello");
        waitUntil("the budget used up", () -> DataSaveUtils.getInstance().getVip().getCount() == 0);
    }

    @Test
    public void otherLanguageDetectedOffersSwitchWhichSetsThePairAndTranslates() {
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
        TransActivity home = TestSupport.launchHome();
        translate(home, "hello world");
        waitUntil("the detection prompt", () -> dialogTexts().contains("识别到文字可能是英语"));
        assertTrue(dialogTexts().contains("温馨提示"));
        // 切换 swaps the pair to 英语 → 中文(简体) and translates, as the saved text_from and text_to
        // confirm.
        tap(home, "切换");
        waitForResult(home, "你好世界");
        assertEquals("英语", SpUtils.getInstance().getString("text_from"));
        assertEquals("中文(简体)", SpUtils.getInstance().getString("text_to"));
    }

    @Test
    public void failedTranslationOffersRetryAndRetrySucceeds() {
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
        TransActivity home = TestSupport.launchHome();
        BaiduStandIn.failNext("translate");
        translate(home, "谢谢");
        waitUntil("the retry dialog", () -> dialogTexts().contains("点击重试将重新开始翻译"));
        // The result field stays empty while the failure dialog is up.
        assertEquals("", text(home, R.id.tv_yiwen_content));
        tap(home, "重试");
        waitForResult(home, "thank you");
    }

    @Test
    public void emptyBoxesOnlyToast() {
        TransActivity home = TestSupport.launchHome();
        tap(home, "开始翻译");
        // Empty input is rejected with a toast before any rule dialog, even though the flag is
        // unset.
        assertEquals("请先输入翻译内容", lastToast());
        assertFalse(dialogTexts().contains("字符规则说明"));
        home.findViewById(R.id.iv_copy).performClick();
        assertEquals("没有可复制的译文", lastToast());
        home.findViewById(R.id.iv_fengxiang).performClick();
        // Sharing an empty translation starts no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void startWithWordFillsTheBoxesAndTranslatesThenCopyShareAndClean() {
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
        TransActivity first = TestSupport.launchHome();
        // Starting with a word and true opens a new home screen that fills the input boxes and
        // translates on its own.
        TransActivity.start(first, "谢谢", true);
        TransActivity home = Robolectric.buildActivity(TransActivity.class, shadowOf(first).getNextStartedActivity()).setup().get();
        assertEquals("谢谢", text(home, R.id.et_yw_yvyin));
        assertEquals("谢谢", text(home, R.id.et_yw_camera));
        waitForResult(home, "thank you");

        ClipboardManager clipboard = (ClipboardManager) home.getSystemService(Context.CLIPBOARD_SERVICE);
        home.findViewById(R.id.iv_copy).performClick();
        assertEquals("thank you", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        home.findViewById(R.id.copy_yw).performClick();
        assertEquals("谢谢", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        home.findViewById(R.id.iv_fengxiang).performClick();
        // Sharing goes through a chooser; the intent carrying the text sits in its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("thank you", share.getStringExtra(Intent.EXTRA_TEXT));
        home.findViewById(R.id.clean).performClick();
        // Both fields are concatenated, so the assertion holds only if each one is empty.
        assertEquals("", text(home, R.id.et_yuanwen) + text(home, R.id.tv_yiwen_content));
    }

    /** The history the backend holds, read back through the app's own cloud.fanyi.get_log call. */
    private static List<FanYiLogBean.ItemsDTO> logs() {
        // Holds the bean on success or the string "failed"; in the failure case the cast below
        // throws and fails the test.
        Object[] got = new Object[1];
        MyHttpUtils.get_log(1, 20, new BaseCallback<FanYiLogBean>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSucces(Response response, FanYiLogBean bean) {
                got[0] = bean;
            }

            @Override
            public void onFailed() {
                got[0] = "failed";
            }
        });
        // The callback runs from the network reply, so the main looper is polled until one of the
        // callbacks has filled the holder.
        waitUntil("the backend's log", () -> got[0] != null);
        return ((FanYiLogBean) got[0]).getItems();
    }
}
