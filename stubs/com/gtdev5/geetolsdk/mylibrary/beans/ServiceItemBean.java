/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** A feedback item. JSON: id, title, describe, addtime, type, status. */
public class ServiceItemBean implements Serializable {
    private int id;
    private String title;
    private String describe;
    private String addtime;
    private String type;
    private int status;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }
}
