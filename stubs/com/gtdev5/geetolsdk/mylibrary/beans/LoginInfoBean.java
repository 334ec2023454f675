/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** JSON: issucc, msg, data{user_id, user_key, tel, nickname, headimg}. */
public class LoginInfoBean implements Serializable {
    private boolean issucc;
    private String msg;
    private Data data;

    public boolean isIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private String user_id;
        private String user_key;
        private String tel;
        private String nickname;
        private String headimg;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_key() {
            return user_key;
        }

        public String getTel() {
            return tel;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
