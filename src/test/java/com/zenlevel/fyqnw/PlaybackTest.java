/*
 * Drives the home screen's play button and My page's voice switch under Robolectric, measuring
 * sound as the PCM bytes the shadowed AudioTrack receives. Each test starts with StandIns reset
 * and the synthesiser singleton destroyed. It builds a home screen through home(), then taps play
 * or translates. It then polls with waitUntil until the icon is back to its idle image, or until a
 * toast or dialog appears. The listener fields are shared within one test: written adds up every
 * byte written to any AudioTrack, and track keeps the last track written to. Assertions compare
 * that byte total with character counts times BYTES_PER_CHAR.
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.dialogTexts;
import static com.zenlevel.fyqnw.TestSupport.lastToast;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevel.fyqnw.allyuyi.AllYuYIUtils;
import com.zenlevel.fyqnw.constant.activity.MyPageActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.zenlevel.fyqnw.constant.activity.VipActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAudioTrack;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import standin.Backend;
import standin.StandIns;

/** Speaking the translation (iv_bofang) through the speech synthesiser stand-in, and My page's auto-play switch. */
@RunWith(StandInRunner.class)
public class PlaybackTest {
    /** What the synthesiser stand-in sends per character: 0.2 s of 16 kHz 16-bit mono PCM. */
    private static final int BYTES_PER_CHAR = 6400;
    /**
     * Running total of audio bytes for one test. JUnit makes a new test object per method, so it
     * starts at zero each time.
     */
    private final AtomicInteger written = new AtomicInteger();
    private final AtomicReference<AudioTrack> track = new AtomicReference<>();
    /**
     * Runs on every AudioTrack write. The atomic holders let the test thread read what the writing
     * thread recorded.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener listener = (t, data, format) -> {
        track.set(t);
        written.addAndGet(data.length);
    };

    @Before
    public void setUp() {
        StandIns.reset();
        // The synthesiser wrapper is a singleton that outlives each test's application.
        AllYuYIUtils.getInstance().onDestroy();
        // The listener list is static on ShadowAudioTrack, so tearDown must remove it; otherwise
        // later tests would count their bytes into earlier listeners as well.
        ShadowAudioTrack.addAudioDataListener(listener);
    }

    @After
    public void tearDown() {
        ShadowAudioTrack.removeAudioDataListener(listener);
        // Destroyed again so the next test's application does not inherit an engine initialised
        // here.
        AllYuYIUtils.getInstance().onDestroy();
    }

    /** A returning user (VIP or not) whose stored speech credentials the home screen replaces. */
    private static TransActivity home(boolean vip) {
        // Expiry in epoch seconds one hour ahead, so the seeded credentials look unexpired; the
        // test still expects the home screen to replace them.
        String hourOn = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        if (vip) {
            // VIP expiry formatted one day (86400000 ms) ahead of now, so the user counts as VIP
            // throughout the test.
            Backend.setVip(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + 86400000L)), 1000);
        }
        SpUtils.getInstance().putString("allyuyi_appkey", "old-appkey");
        SpUtils.getInstance().putString("allyuyi_token", "old-token");
        SpUtils.getInstance().putString("allyuyi_expiretime", hourOn);
        TransActivity home = TestSupport.launchHome();
        // The stored appkey switches to the value the backend hands out only once the home screen
        // has fetched and saved new credentials.
        waitUntil("the speech credentials", () -> "standin-tts-appkey".equals(SpUtils.getInstance().getString("allyuyi_appkey", "")));
        return home;
    }

    /** Shows the translation and taps play; the playback's callbacks wait in the main looper. */
    private static void tapPlay(TransActivity home, String translation) {
        ((TextView) home.findViewById(R.id.tv_yiwen_content)).setText(translation);
        // The click handler runs synchronously, but callbacks it posts stay queued until the main
        // looper is idled, so callers can check the icon straight away.
        home.findViewById(R.id.iv_bofang).performClick();
    }

    private static boolean animating(TransActivity home) {
        Drawable icon = ((ImageView) home.findViewById(R.id.iv_bofang)).getDrawable();
        // True only while the icon is an AnimationDrawable that is running; a stopped animation
        // counts as not animating.
        return icon instanceof AnimationDrawable && ((AnimationDrawable) icon).isRunning();
    }

    private static boolean idleIcon(TransActivity home) {
        Drawable icon = ((ImageView) home.findViewById(R.id.iv_bofang)).getDrawable();
        // Matches the resource id the shadow recorded when the drawable was created, so any other
        // still image fails the check.
        return !(icon instanceof AnimationDrawable) && shadowOf(icon).getCreatedFromResId() == R.mipmap.logo_bofang;
    }

    private static String chars(int n) {
        // n copies of "a", e.g. chars(3) is "aaa"; the length sets the expected audio, n × 6400
        // bytes.
        return String.join("", Collections.nCopies(n, "a"));
    }

    /** Translates 你好 through the text tab (the character rules already read). */
    private static void translate(TransActivity home) {
        // With this flag set, the character rule dialog does not stop the translation click.
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
        TextView result = home.findViewById(R.id.tv_yiwen_content);
        // Cleared first so the wait below can only be satisfied by the new translation.
        result.setText("");
        ((EditText) home.findViewById(R.id.et_yuanwen)).setText("你好");
        home.findViewById(R.id.startTransBtn1).performClick();
        waitUntil("the translation", () -> result.getText().length() > 0);
        assertEquals("hello", result.getText().toString());
    }

    @Test
    public void vipUserHearsTheTranslationAndTheIconComesBack() {
        TransActivity home = home(true);
        // The home screen fetched new credentials, stored them decrypted and initialised the synthesiser.
        String token = SpUtils.getInstance().getString("allyuyi_token", "");
        // The token must be present and differ from the seeded "old-token", proving it was
        // rewritten.
        assertFalse(token.isEmpty() || token.equals("old-token"));
        assertTrue(AllYuYIUtils.getInstance().initialized);

        tapPlay(home, "hello");
        assertTrue(animating(home));
        waitUntil("the end of playback", () -> idleIcon(home));
        // "hello" is 5 characters, so 5 × 6400 = 32000 bytes: the whole utterance reached the
        // track once.
        assertEquals(5 * BYTES_PER_CHAR, written.get());
    }

    @Test
    public void nonVipGetsTheVipPromptInsteadOfSound() {
        TransActivity home = home(false);
        tapPlay(home, "hello");
        assertTrue(dialogTexts().contains("VIP功能"));
        TestSupport.tap(home, "开通VIP");
        assertEquals(VipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(animating(home));
        // Zero bytes means no audio was ever written, not just that playback ended early.
        assertEquals(0, written.get());
    }

    @Test
    public void languageWithoutVoiceIsNotSpoken() {
        // Set before launch so the home screen starts with this target language.
        SpUtils.getInstance().putString("text_to", "阿拉伯语");
        TransActivity home = home(true);
        tapPlay(home, "مرحبا");
        assertEquals("该语言暂不支持语音发音", lastToast());
        // Checked without waiting: the icon never left its idle image.
        assertTrue(idleIcon(home));
        assertEquals(0, written.get());
    }

    @Test
    public void secondTapStopsPlayback() throws InterruptedException {
        TransActivity home = home(true);
        // 200 characters would be 200 × 6400 = 1280000 bytes, or 40 s of audio, so the second tap
        // lands mid-stream.
        tapPlay(home, chars(200));
        waitUntil("sound", () -> written.get() > 0);
        home.findViewById(R.id.iv_bofang).performClick();
        // Runs the stop callbacks the second click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(idleIcon(home));
        assertNotEquals(AudioTrack.PLAYSTATE_PLAYING, track.get().getPlayState());
        int stoppedAt = written.get();
        // After 200 ms of real time no further bytes may arrive, and the total must be short of
        // the full 1280000.
        Thread.sleep(200);
        assertEquals(stoppedAt, written.get());
        assertTrue(stoppedAt < 200 * BYTES_PER_CHAR);
    }

    @Test
    public void afterASynthesisErrorTheNextTapPlaysAgain() {
        TransActivity home = home(true);
        // Over 16 KB: the synthesiser answers with an error event, and the app releases the engine.
        tapPlay(home, chars(17 * 1024));
        waitUntil("the error", () -> "不支持的播放内容".equals(lastToast()));
        waitUntil("the icon", () -> idleIcon(home));

        tapPlay(home, "hello");
        // Exactly 32000 bytes after the error shows the engine was set up again rather than left
        // released.
        waitUntil("the end of playback", () -> written.get() == 5 * BYTES_PER_CHAR && idleIcon(home));
    }

    @Test
    public void autoPlayFollowsMyPageVoiceSwitch() {
        TransActivity home = home(false);
        home.findViewById(R.id.iv_user).performClick();
        // MyPage is built from the intent the user icon started, and the home screen stays alive,
        // so both work on the same shared preferences.
        MyPageActivity my = Robolectric.buildActivity(MyPageActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Clicking voice_true stores voice_enabled as false, as asserted; voice_false below turns
        // it back on.
        my.findViewById(R.id.voice_true).performClick();
        assertFalse(SpUtils.getInstance().getBoolean("voice_enabled", true));

        translate(home);
        assertTrue(idleIcon(home));
        // With auto-play off, a finished translation writes no audio and the icon stays idle.
        assertEquals(0, written.get());

        my.findViewById(R.id.voice_false).performClick();
        assertTrue(SpUtils.getInstance().getBoolean("voice_enabled", false));
        translate(home);
        // Once the switch is on, the translation "hello" is spoken automatically: 5 × 6400 bytes.
        waitUntil("the end of playback", () -> written.get() == 5 * BYTES_PER_CHAR && idleIcon(home));
    }
}
