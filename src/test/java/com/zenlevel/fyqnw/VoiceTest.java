package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.dialogTexts;
import static com.zenlevel.fyqnw.TestSupport.tap;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import standin.StandIns;

/** Voice input on the home screen's voice tab: speech recognised into the box, then translated. */
@RunWith(StandInRunner.class)
public class VoiceTest {
    private static final String SPOKEN = "standin.speech.text";
    private TransActivity trans;

    @Before
    public void setUp() {
        StandIns.reset();
        // The microphone: a steady tone, delivered at the pace of 16 kHz 16-bit mono.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // size is in bytes, and each 16-bit sample takes two of them.
                pace(size / 2);
                // Sets only the high byte of each little-endian sample, so the samples swing by
                // about ±40×256 = ±10240, alternating sign.
                for (int i = offset; i + 1 < offset + size; i += 2) data[i + 1] = (byte) (i % 4 == 0 ? 40 : -40);
                return size;
            }

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                pace(size);
                for (int i = offset; i < offset + size; i++) data[i] = (short) (i % 2 == 0 ? 10000 : -10000);
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        // Cleared so a later test starts silent unless it sets its own words.
        System.clearProperty(SPOKEN);
    }

    private static void pace(int samples) {
        try {
            // At 16 samples per millisecond this keeps real time: a 1600-sample read takes 100 ms.
            Thread.sleep(samples / 16);
        } catch (InterruptedException e) {
            // Keeps the interrupt flag set so the reading thread can see it.
            Thread.currentThread().interrupt();
        }
    }

    /** Home screen with the voice tab open; the voice dialog is up when grant is true. */
    private void openVoiceInput(boolean grant) {
        trans = TestSupport.launchHome();
        // Granted before the tap, since testing without it shows the tap leading to the permission
        // tip instead of the voice dialog.
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        tap(trans, "语音翻译");
        trans.findViewById(R.id.lv_yvyinshuru).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String source() {
        return ((TextView) trans.findViewById(R.id.et_yw_yvyin)).getText().toString();
    }

    private String translation() {
        return ((TextView) trans.findViewById(R.id.tv_content_yy)).getText().toString();
    }

    private int volumeBars() {
        // Reads the private volume field of the volume view in the latest dialog, by reflection.
        return ReflectionHelpers.getField(ShadowDialog.getLatestDialog().findViewById(R.id.volumeView), "volume");
    }

    @Test
    public void chineseSpeechAppearsInTheBoxAndIsTranslated() {
        openVoiceInput(true);
        assertTrue(dialogTexts().contains("说完了"));
        // Volume events come only when the recogniser gets the JSON params' accept-audio-volume flag.
        waitUntil("the volume bars", () -> volumeBars() > 0);
        System.setProperty(SPOKEN, "你好世界");
        tap(trans, "说完了");
        waitUntil("the translation", () -> !translation().isEmpty());
        assertEquals("你好世界", source());
        assertEquals("hello world", translation().toLowerCase());
    }

    @Test
    public void japaneseSpeechGoesThroughMicrosoftAndIsTranslatedAfterTheResult() {
        // Stored before launch, so the home screen starts with 日语 as the source language.
        SpUtils.getInstance().putString("text_from", "日语");
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
        openVoiceInput(true);
        waitUntil("the volume bars", () -> volumeBars() > 0);
        System.setProperty(SPOKEN, "こんにちは");
        tap(trans, "说完了");
        // Right after the tap the dialog is still waiting for the result; translation starts only
        // once the result arrives.
        assertTrue(dialogTexts().contains("正在等待语音结果"));
        waitUntil("the translation", () -> !translation().isEmpty());
        assertEquals("こんにちは", source());
    }

    @Test
    public void silenceOnTheMicrosoftPathEndsTheWaitAndTranslatesNothing() {
        SpUtils.getInstance().putString("text_from", "日语");
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
        openVoiceInput(true);
        // Nothing is spoken: no words are set, and recognition is ended without waiting for
        // volume.
        tap(trans, "说完了");
        assertTrue(dialogTexts().contains("正在等待语音结果"));
        waitUntil("the wait to end", () -> !dialogTexts().contains("正在等待语音结果"));
        // Once the wait ends, no dialog text remains and nothing has been translated.
        assertEquals("", dialogTexts());
        assertEquals("", translation());
    }

    @Test
    public void cancelKeepsTheTextButTranslatesNothing() {
        openVoiceInput(true);
        // The words are set before 取消, so a result exists when recognition ends.
        System.setProperty(SPOKEN, "你好世界");
        tap(trans, "取消");
        waitUntil("the recognised text", () -> source().equals("你好世界"));
        // Lets a second and a half pass, giving any late translation the chance to appear before
        // asserting there is none.
        long end = System.currentTimeMillis() + 1500;
        waitUntil("a while", () -> System.currentTimeMillis() > end);
        assertEquals("", translation());
    }

    @Test
    public void withoutPermissionTheTipAsksAndADenialLeadsToSettings() {
        // Without the permission, the tip dialog appears instead of the voice dialog.
        openVoiceInput(false);
        assertTrue(dialogTexts().contains("需要开启录音权限才能进行语音翻译操作"));
        tap(trans, "去开启");
        ShadowActivity.PermissionsRequest asked = shadowOf(trans).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        // Plays the user's denial back into the activity, which answers with a second dialog whose
        // 去开启 leads to the app's settings page.
        trans.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialogTexts().contains("录音权限被拒绝了，请先开启权限之后再进行语音翻译操作"));
        tap(trans, "去开启");
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(trans).getNextStartedActivity().getAction());
    }

    @Test
    public void nothingSaidShowsTheRecogniserErrorAndNoTranslation() {
        openVoiceInput(true);
        tap(trans, "说完了");
        // String.valueOf keeps the poll from failing while no toast has been shown yet.
        waitUntil("the empty-result toast", () -> String.valueOf(TestSupport.lastToast()).startsWith("未识别到有效的文字信息"));
        assertTrue(ShadowToast.showedToast("没有匹配的识别结果"));
        assertEquals("", translation());
    }
}
