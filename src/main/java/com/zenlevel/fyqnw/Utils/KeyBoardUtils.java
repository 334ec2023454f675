/*
 * Hides the soft keyboard for an activity through the input method service, using the window token
 * of the view that has focus.
 */
package com.zenlevel.fyqnw.Utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyBoardUtils {

    // 隐藏软键盘
    public static void close(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = activity.getCurrentFocus();
        // With no focused view there is no window token, and the keyboard is left as is.
        if (focusedView != null) {
            // Flag 0 hides the keyboard however it was shown.
            imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }
}
