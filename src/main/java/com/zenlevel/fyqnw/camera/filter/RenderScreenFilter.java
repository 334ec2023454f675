/*
 * Filter that draws frames to the screen unchanged, by turning on AGLFilter's on-screen rendering.
 */
package com.zenlevel.fyqnw.camera.filter;

import android.content.Context;

/**
 * 正常渲染到屏幕的filter，不改变frame
 */

public class RenderScreenFilter extends AGLFilter {

    public RenderScreenFilter(Context context) {
        super(context);
        setNeedRendererOnScreen(true);
    }
}
