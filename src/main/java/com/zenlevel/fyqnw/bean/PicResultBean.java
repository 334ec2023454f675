/*
 * Serializable value with public fields: a region's x, y, width and height in pixels and its
 * translated text.
 */
package com.zenlevel.fyqnw.bean;

import java.io.Serializable;

/**
 * One recognised text region of a picture, in source-image pixels, with its translated text.
 */
public class PicResultBean implements Serializable {
    public int x;
    public int y;
    public int width;
    public int height;
    public String result;
}
