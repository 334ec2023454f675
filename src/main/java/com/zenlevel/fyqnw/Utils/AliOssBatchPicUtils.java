/*
 * Uploads local pictures to OSS one by one on a single background thread, then posts one result
 * call to the main thread; getFileUrl builds the public address of an uploaded object. Both read
 * the endpoint, bucket and keys from the SDK's saved parameters at call time, and the shared
 * instance keeps only the application context.
 */
package com.zenlevel.fyqnw.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.zenlevel.fyqnw.bean.PicInfo;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Uploads the picked pictures to Aliyun OSS with the server's OSS parameters, one after another,
 * and reports once, on the main thread, which uploaded and which failed. An uploaded picture's
 * name becomes its unique object key.
 */
public class AliOssBatchPicUtils {
    private static AliOssBatchPicUtils instance;
    private final Context context;

    public interface OssUploadBatchCallback {
        void onOssUploadBatchCallBack(List<PicInfo> success, List<String> failedNames);
    }

    private AliOssBatchPicUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AliOssBatchPicUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AliOssBatchPicUtils(context);
        }
        return instance;
    }

    /**
     * https://bucket.endpoint-host/objectName, with the endpoint from the saved OSS parameters.
     */
    public static String getFileUrl(String bucketName, String objectName) {
        AliOssBean bean = Utils.getAliOssParam();
        String host = bean == null ? "" : bean.getEndpoint().replaceFirst("^https?://", "");
        return "https://" + bucketName + "." + host + "/" + objectName;
    }

    public void uploadBatchFile(List<PicInfo> pics, OssUploadBatchCallback callback) {
        new Thread(() -> {
            List<PicInfo> success = new ArrayList<>();
            List<String> failed = new ArrayList<>();
            AliOssBean bean = Utils.getAliOssParam();
            // With no saved parameters the client stays null, every putObject call throws, and
            // every picture ends up in the failed list.
            OSS oss = bean == null ? null : new OSSClient(context, bean.getEndpoint(),
                    new OSSPlainTextAKSKCredentialProvider(bean.getAccessKeyId(), bean.getAccessKeySecret()));
            for (PicInfo pic : pics) {
                String path = pic.getPath();
                // Keeps the extension after a random UUID: "/dcim/b.jpg" gives
                // "feedback/<uuid>.jpg"; in "/a.b/photo" the last slash comes after the dot, so
                // the whole file name is kept: "feedback/<uuid>photo".
                String objectName = "feedback/" + UUID.randomUUID() + path.substring(Math.max(path.lastIndexOf('.'), path.lastIndexOf('/') + 1));
                try {
                    oss.putObject(new PutObjectRequest(bean.getBucketName(), objectName, path));
                    success.add(new PicInfo(objectName, path));
                } catch (Exception e) {
                    failed.add(pic.getName());
                }
            }
            // Posted once, after every picture was tried and also for an empty list, so the
            // callback may touch views.
            new Handler(Looper.getMainLooper()).post(() -> callback.onOssUploadBatchCallBack(success, failed));
        }).start();
    }
}
