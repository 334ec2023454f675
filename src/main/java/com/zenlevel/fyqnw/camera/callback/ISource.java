/*
 * Frame source: creates IFilter.Frame objects, reports its size, and is destroyed afterwards.
 */
package com.zenlevel.fyqnw.camera.callback;

public interface ISource {
    IFilter.Frame createFrame();

    void destroy();

    int getWidth();

    int getHeight();
}
