/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A feedback reply. JSON: itemType (1 user, 2 staff), describe, addtime, img[{path}]. */
public class ReplyBean implements Serializable {
    private int itemType;
    private String describe;
    private String addtime;
    private List<ImageBean> img;

    public int getItemType() {
        return itemType;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<ImageBean> getImg() {
        if (img == null) {
            img = new ArrayList<>();
        }
        return img;
    }
}
