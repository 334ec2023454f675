/*
 * Maps a numeric error code to a short Chinese user message covering network timeout, connection
 * failure, recorder failure, no match and missing recording permission; any other code, including
 * 0, yields an empty string.
 */
package com.zenlevel.fyqnw.baidu;

public class BaiduErrorUtils {
    public static String  getErrStr(int errorCode){
        String errStr = "";
        switch (errorCode) {
            case 1:
                errStr =  "网络超时";
                break;
            case 2:
                errStr =  "网络连接失败";
                break;
            case 3:
                errStr =  "录音机无法正常运行";
                break;
            case 7:
                errStr =  "没有匹配的识别结果";
                break;
            case 9:
                errStr =  "录音权限未开启";
                break;
            default:
                errStr =  "";

        }
        return errStr;
    }
}
