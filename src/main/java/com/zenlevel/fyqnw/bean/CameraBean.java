/*
 * Carries the crop screen's outcome: needTrans, and the picture path, which stays null when built
 * with the one-argument constructor.
 */
package com.zenlevel.fyqnw.bean;

/**
 * Result of the crop screen: whether to translate, and the picture path.
 */
public class CameraBean {
    private boolean needTrans;
    private String path;

    public CameraBean(boolean needTrans) {
        this.needTrans = needTrans;
    }

    public CameraBean(boolean needTrans, String path) {
        this.needTrans = needTrans;
        this.path = path;
    }

    public boolean isNeedTrans() {
        return needTrans;
    }

    public String getPath() {
        return path;
    }
}
