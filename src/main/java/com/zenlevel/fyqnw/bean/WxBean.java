/*
 * Holds either outcome of a login: the one-argument constructor sets only err, the four-argument
 * one only the user fields, so receivers branch on getErr() being null before reading the rest.
 */
package com.zenlevel.fyqnw.bean;

/**
 * WeChat login result: an error text, or the user's data when err is null.
 */
public class WxBean {
    private String err;
    private String openid;
    private String nickname;
    private String sex;
    private String headimgurl;

    public WxBean(String err) {
        this.err = err;
    }

    public WxBean(String openid, String nickname, String sex, String headimgurl) {
        this.openid = openid;
        this.nickname = nickname;
        this.sex = sex;
        this.headimgurl = headimgurl;
    }

    public String getErr() {
        return err;
    }

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
