/*
 * Immutable carrier of a taken picture: needTrans tells the receiver whether to start translating,
 * path locates the file and name travels alongside it.
 */
package com.zenlevel.fyqnw.bean;

/**
 * A taken picture handed from the camera to the translation screen.
 */
public class TakePhotoBean {
    private boolean needTrans;
    private String path;
    private String name;

    public TakePhotoBean(boolean needTrans, String path, String name) {
        this.needTrans = needTrans;
        this.path = path;
        this.name = name;
    }

    public boolean isNeedTrans() {
        return needTrans;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }
}
