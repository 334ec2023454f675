/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** JSON: path. */
public class ImageBean implements Serializable {
    private String path;

    public String getPath() {
        return path;
    }
}
