/*
 * Holds the language-detection reply; only data has a getter, so the error fields are filled by
 * the parser but cannot be read by callers.
 */
package com.zenlevel.fyqnw.bean;

/**
 * Reply of Baidu's language detection: {"error_code":0,"error_msg":"success","data":{"src":"en"}}.
 */
public class BaiduIdentifyBean {
    private int error_code;
    private String error_msg;
    private DataBean data;

    /**
     * null when the reply has no data object.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String src;

        public String getSrc() {
            return src;
        }
    }
}
