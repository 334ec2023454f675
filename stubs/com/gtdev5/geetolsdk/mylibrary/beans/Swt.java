/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** A server switch. JSON: name, code, val1 (int, 1 = on or a number), val2. */
public class Swt implements Serializable {
    private String name;
    private String code;
    private int val1;
    private String val2;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public int getVal1() {
        return val1;
    }

    public String getVal2() {
        return val2;
    }
}
