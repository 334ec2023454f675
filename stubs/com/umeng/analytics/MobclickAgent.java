// Stand-in for the Umeng analytics SDK (com.umeng.analytics). Plain stand-in (analytics): keeps the
// page collection mode and sends nothing.
package com.umeng.analytics;

public final class MobclickAgent {
    private static PageMode pageMode;

    private MobclickAgent() {
    }

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }
}
