/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** JSON: issucc, msg, data{...}. */
public class DataResultBean<T> implements Serializable {
    private boolean issucc;
    private String msg;
    private T data;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
