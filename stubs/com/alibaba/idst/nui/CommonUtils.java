// Stand-in for the Aliyun NUI speech SDK (com.alibaba.idst.nui): the SDK's workspace folder.
package com.alibaba.idst.nui;

import android.content.Context;

import java.io.File;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static String getModelPath(Context context) {
        return new File(context.getFilesDir(), "nui").getAbsolutePath();
    }

    /** The cloud voices need no model files: only the workspace is made. */
    public static boolean copyAssetsData(Context context) {
        File dir = new File(getModelPath(context));
        return dir.isDirectory() || dir.mkdirs();
    }
}
