/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** Aliyun OSS upload params. JSON: bucketName, endpoint, accessKeyId, accessKeySecret. */
public class AliOssBean implements Serializable {
    private String bucketName;
    private String endpoint;
    private String accessKeyId;
    private String accessKeySecret;

    public String getBucketName() {
        return bucketName;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }
}
