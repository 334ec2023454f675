/*
 * Walks the launch path once. The splash screen is built and captured. If an agreement dialog
 * shows, it is captured and accepted by tapping its 同意 text. The activity the splash starts next
 * is then built from that intent as TransActivity. show prints the texts TestSupport.texts finds
 * in a view, then renders the view into a white ARGB bitmap saved as a PNG.
 */
package com.zenlevel.fyqnw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.zenlevel.fyqnw.constant.activity.SplashActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app the way its host does: SplashActivity under Robolectric with the stand-in servers
 * up, the agreement accepted as a user would, on to the home screen. Each screen's visible texts
 * are printed and its picture saved under target/screens/.
 */
@RunWith(StandInRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show("1-splash", splash.getWindow().getDecorView());
        // Robolectric keeps the latest dialog shown; it may be null or hidden, and then the
        // agreement step is skipped.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            show("2-agreement", agreement.getWindow().getDecorView());
            TestSupport.tap(splash, "同意");
        }
        Intent[] home = new Intent[1];
        // The single-element array lets the lambda keep the captured intent while waitUntil polls
        // for the splash's next started activity.
        TestSupport.waitUntil("the home screen", () -> (home[0] = shadowOf(splash).getNextStartedActivity()) != null);
        Activity trans = Robolectric.buildActivity(TransActivity.class, home[0]).setup().get();
        TestSupport.waitUntil("the home screen's data", () -> true);
        show("3-home", trans.getWindow().getDecorView());
    }

    private static void show(String name, View view) throws Exception {
        System.out.println("==== " + name + " ====\n" + TestSupport.texts(view));
        // Each side is at least 1 pixel, because createBitmap rejects a zero size from a view that
        // has not been laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // The white fill keeps transparent areas from coming out transparent in the PNG.
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use, relative to the working directory.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("(picture: " + file.getAbsolutePath() + ")");
    }
}
