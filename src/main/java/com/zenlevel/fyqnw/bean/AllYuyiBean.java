/*
 * Plain holder for the token reply: the success flag, message and code at the top level, and a
 * DataBean whose appkey, token and expireTime are all strings that callers must decode or parse
 * themselves; fields and setters let a JSON parser fill it either way.
 */
package com.zenlevel.fyqnw.bean;

/**
 * Reply of secret.ali_yuyin: {"issucc":true,"msg":"","code":"","data":{"appkey":"..","token":"..",
 * "expireTime":"<unix seconds>"}}. appkey and token are DES-encrypted Base64 (see DesECBUtil).
 */
public class AllYuyiBean {
    /**
     * false when the reply has no issucc key.
     */
    private boolean issucc;
    private String msg;
    /**
     * A String, not a number, and null when the reply omits it.
     */
    private String code;
    private DataBean data;

    public boolean isIssucc() {
        return issucc;
    }

    public void setIssucc(boolean issucc) {
        this.issucc = issucc;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appkey;
        private String token;
        /**
         * Text, so callers parse it; a value in seconds must be multiplied by 1000 before
         * comparing with System.currentTimeMillis().
         */
        private String expireTime;

        public String getAppkey() {
            return appkey;
        }

        public void setAppkey(String appkey) {
            this.appkey = appkey;
        }

        public String getToKen() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getExpireTime() {
            return expireTime;
        }

        public void setExpireTime(String expireTime) {
            this.expireTime = expireTime;
        }
    }
}
