/*
 * Loads an image, given as a path string, into an ImageView.
 */
package com.zenlevel.fyqnw.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String path, ImageView imageView);
}
