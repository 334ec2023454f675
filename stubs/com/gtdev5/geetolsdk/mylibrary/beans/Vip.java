/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** JSON: time (yyyy-MM-dd HH:mm:ss VIP expiry, "" if none), count (characters left). */
public class Vip implements Serializable {
    private String time = "";
    private int count;

    public String getTime() {
        return time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
