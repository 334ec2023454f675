/*
 * SharedPreferences key names that UserMsgUtils writes, reads and removes; a non-empty value under
 * LOGINTYPE is what counts as logged in.
 */
package com.zenlevel.fyqnw.Utils;

/**
 * SharedPreferences keys of the saved login.
 */
public class SpKeyUtils {
    public static final String LOGINTYPE = "login_type";
    public static final String LOGINOPENID = "login_openid";
    public static final String NICKNAME = "login_nickname";
    public static final String TEL = "login_tel";
    public static final String HEAD = "user_head";
}
