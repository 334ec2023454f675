/*
 * Small TextView helpers that resolve colour resources and set sizes in scale-independent pixels.
 */
package com.zenlevel.fyqnw.Utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

public class TextViewUtils {

    public static void setTextColor(Context context, TextView textView, @ColorRes int colorId) {
        // ContextCompat resolves the colour on every API level, using the context's theme where
        // the platform supports it.
        textView.setTextColor(ContextCompat.getColor(context, colorId));
    }

    public static void setTextColor(TextView textView, @ColorRes int colorId) {
        setTextColor(textView.getContext(), textView, colorId);
    }

    public static void setTextSize(TextView textView, float sp) {
        // SP units follow the user's font size setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
