/*
 * Holds an app ID and a secret key as string constants.
 */
package com.zenlevel.fyqnw.baidu.pic;

public class Const {

    public static final String APPID = "YOUR_APP_ID";
    public static final String SECRET_KEY = "YOUR_SECRET_KEY";
}
