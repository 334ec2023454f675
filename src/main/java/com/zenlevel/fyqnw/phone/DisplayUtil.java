/*
 * Converts dp to pixels by screen density, adding 0.5 so the int version rounds: 10 dp at density
 * 2.75 gives 28.
 */
package com.zenlevel.fyqnw.phone;

import android.content.Context;

public class DisplayUtil {

    public static float dip2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density + 0.5f;
    }

    public static int dp2px(Context context, float dp) {
        return (int) dip2px(context, dp);
    }
}
