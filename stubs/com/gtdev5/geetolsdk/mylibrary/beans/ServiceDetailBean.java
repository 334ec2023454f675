/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** Feedback details. JSON: title, describe, addtime, type, status, img[{path}], reply[{...}]. */
public class ServiceDetailBean implements Serializable {
    private String title;
    private String describe;
    private String addtime;
    private String type;
    private int status;
    private List<ImageBean> img;
    private List<ReplyBean> reply;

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

    public List<ImageBean> getImg() {
        if (img == null) {
            img = new ArrayList<>();
        }
        return img;
    }

    public List<ReplyBean> getReply() {
        if (reply == null) {
            reply = new ArrayList<>();
        }
        return reply;
    }
}
