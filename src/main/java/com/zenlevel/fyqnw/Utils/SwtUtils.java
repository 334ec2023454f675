/*
 * Answers questions about server switches by scanning the switch list saved by the SDK for a
 * matching code; nothing is cached between calls.
 */
package com.zenlevel.fyqnw.Utils;

import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;

/**
 * Server switches from the saved update data, looked up by code.
 */
public class SwtUtils {

    /**
     * True when the switch exists and its val1 is 1.
     */
    public static boolean isSwtOpen(String code) {
        Swt swt = getSwt(code);
        return swt != null && swt.getVal1() == 1;
    }

    /**
     * The switch's val1, or "" when the switch is missing.
     */
    public static String getVal1(String code) {
        Swt swt = getSwt(code);
        // A value of 0 gives "0", so "" alone marks a missing switch.
        return swt == null ? "" : String.valueOf(swt.getVal1());
    }

    private static Swt getSwt(String code) {
        for (Swt swt : DataSaveUtils.getInstance().getSwt()) {
            // The first match wins when codes repeat; code must not be null.
            if (code.equals(swt.getCode())) return swt;
        }
        return null;
    }
}
