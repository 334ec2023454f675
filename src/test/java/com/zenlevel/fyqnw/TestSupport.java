/*
 * Helpers the Robolectric tests share for driving screens: launching the home screen through the
 * splash screen, following started intents, building WeChat response intents, polling the main
 * looper until a condition holds, and finding visible text in activity and dialog windows.
 * waitUntil paces all asynchronous work by advancing the paused main looper in 100 ms steps while
 * real network threads make progress. tap and dialogTexts both walk ShadowDialog's shown list from
 * newest to oldest. They read each showing dialog's decor view through findText or texts.
 */
package com.zenlevel.fyqnw;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlevel.fyqnw.constant.activity.SplashActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Shared steps of the tests: waiting for the stand-ins' answers, finding and tapping views by text. */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * A returning user's launch: the agreement already accepted, SplashActivity registers with the
     * backend stand-in, saves the update data and opens the home screen, which is returned.
     */
    public static TransActivity launchHome() {
        // Reset before the splash is built, so screens left from earlier tests cannot receive this
        // launch's events.
        freshEventBus();
        // Set before the splash is created so it skips the agreement step.
        SpUtils.getInstance().putBoolean("is_confirm_user_agreement", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda hand out the intent, since captured locals must be
        // effectively final.
        Intent[] home = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so polling until non-null yields
        // the first screen the splash started.
        waitUntil("the home screen", () -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(TransActivity.class, home[0]).setup().get();
    }

    /** The intent of the screen that from started, which must be a type. */
    public static Intent next(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen that from started, which must be a type. */
    public static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
        // setup drives the screen from creation through to resumed and visible before it is
        // returned.
        return Robolectric.buildActivity(type, next(from, type)).setup();
    }

    /** A WeChat response as the SDK delivers it: the response's bundle plus the SDK's message extras. */
    public static Intent weChatResponse(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", Build.SDK_INT);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        // The checksum is computed from the same content, SDK version and package that the extras
        // carry, so the four values agree.
        extras.putByteArray("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
        return new Intent().putExtras(extras);
    }

    /** Screens of earlier tests stay registered on the app-wide bus; each launch starts with a fresh one. */
    private static void freshEventBus() {
        try {
            // The library's lazily created default bus is held in this static field; nulling it
            // makes the next getDefault call build a new bus.
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // Turned into a test failure so the launch never continues on the old bus.
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (and its delayed posts) until the condition holds; network threads run meanwhile. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The 20 s deadline is wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            // idleFor advances the looper clock 100 ms, so delayed posts fire; the 20 ms sleep
            // gives background threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs whatever the satisfying step posted, so callers see a settled UI.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first shown view under root whose text equals text, or null. */
    public static TextView findText(View root, String text) {
        // Only shown views match, and the search is depth-first in child order, so the first match
        // wins.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with this text in the showing dialogs, latest first, or else in the activity. */
    public static void tap(Activity activity, String text) {
        TextView view = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches newest first and stops at the first hit, skipping listed dialogs that are no
        // longer showing.
        for (int i = dialogs.size() - 1; i >= 0 && view == null; i--) {
            if (dialogs.get(i).isShowing()) view = findText(dialogs.get(i).getWindow().getDecorView(), text);
        }
        if (view == null) view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
        // Idling afterwards runs the work the click posted before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The visible texts of a window, one per line. */
    public static String texts(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        // A hidden view skips its whole subtree, children included.
        if (!view.isShown()) return;
        // Empty texts are left out; each text is followed by a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** The texts of the showing dialogs, latest first. */
    public static String dialogTexts() {
        StringBuilder sb = new StringBuilder();
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) sb.append(texts(dialogs.get(i).getWindow().getDecorView()));
        }
        return sb.toString();
    }

    public static String lastToast() {
        // Null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
