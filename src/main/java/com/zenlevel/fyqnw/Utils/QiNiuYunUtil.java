/*
 * Holds the upload token and URL as shared static state set elsewhere, and lazily builds one
 * UploadManager bound to a fixed zone for all uploads.
 */
package com.zenlevel.fyqnw.Utils;

import android.text.TextUtils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

/**
 * Qiniu upload: the token and download URL fetched by QiNiuService, and one shared UploadManager.
 */
public class QiNiuYunUtil {
    public static String upToken, upUrl;
    private static UploadManager uploadManager;

    public static boolean isNull() {
        // True when either value is null or empty.
        return TextUtils.isEmpty(upToken) || TextUtils.isEmpty(upUrl);
    }

    public static synchronized UploadManager getInstance() {
        if (uploadManager == null) {
            uploadManager = new UploadManager(new Configuration.Builder().zone(FixedZone.zone0).build());
        }
        return uploadManager;
    }
}
