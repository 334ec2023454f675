/*
 * Serializable name-and-path pair, so it can go into a Bundle or Intent extra; the no-argument
 * constructor and setters let it be filled step by step, e.g. the name set only after an upload.
 */
package com.zenlevel.fyqnw.bean;

import java.io.Serializable;

/**
 * One picture of the pick/preview/upload grid: its name (the OSS object name after upload) and
 * its local path or URL.
 */
public class PicInfo implements Serializable {
    private String name;
    private String path;

    public PicInfo() {
    }

    public PicInfo(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
