/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.ArrayList;
import java.util.List;

/** Feedback details: the item's fields plus img[{path}] and reply[{...}]. */
public class ServiceDetailBean extends ServiceItemBean {
    private List<ImageBean> img;
    private List<ReplyBean> reply;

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
