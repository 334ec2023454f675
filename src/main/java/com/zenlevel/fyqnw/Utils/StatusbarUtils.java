/*
 * Two public entry points share one helper that makes the status bar transparent with content laid
 * out beneath it, differing only in icon colour.
 */
package com.zenlevel.fyqnw.Utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Transparent status bar with the content drawn under it, with dark or light icons.
 */
public class StatusbarUtils {

    public static void setBlackTextTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, true);
    }

    public static void setWhiteTextTransparentStatusBar(Activity activity) {
        setTransparentStatusBar(activity, false);
    }

    private static void setTransparentStatusBar(Activity activity, boolean darkText) {
        Window window = activity.getWindow();
        // The translucent flag would lay its own tint over the bar, and without
        // DRAWS_SYSTEM_BAR_BACKGROUNDS the colour set at the end has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces every earlier system UI flag on the decor view, not only the ones set
        // here.
        window.getDecorView().setSystemUiVisibility(flags);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
