/*
 * Wraps the SDK's LogUtils so that each message is prefixed with "(File.java:line)" of the code
 * that called d, i, e, w or v. The prefix is found by reading a fixed depth in the current
 * thread's stack trace.
 */
package com.zenlevel.fyqnw.Utils;

import com.gtdev5.geetolsdk.mylibrary.util.LogUtils;

public class MyLogUtils {
    public static void d(String msg) {
        LogUtils.d(getTargetStackTraceElement() + ":" + msg);
    }
    public static void i(String msg) {
        LogUtils.i(getTargetStackTraceElement() + ":" + msg);
    }
    public static void e(String msg) {
        LogUtils.e(getTargetStackTraceElement() + ":" + msg);
    }

    public static void w(String msg) {
        LogUtils.w(getTargetStackTraceElement() + ":" + msg);
    }
    public static void v(String msg) {
        LogUtils.v(getTargetStackTraceElement() + ":" + msg);
    }

    /**
     * Index 4 is taken to be the caller of the public method: the levels below are the
     * stack-capture frames, this helper and d/i/e/w/v. Calling this helper through any other
     * wrapper would shift the reported location.
     */
    private static String getTargetStackTraceElement() {
        // find the target invoked method
        StackTraceElement targetStackTraceElement = null;
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        targetStackTraceElement = stackTrace.length >= 4 ? stackTrace[4]: null;
        int line = targetStackTraceElement != null ? targetStackTraceElement.getLineNumber():-1;
        return targetStackTraceElement != null ? "(" + targetStackTraceElement.getFileName() + ":" + line + ")" : "";
    }


}
