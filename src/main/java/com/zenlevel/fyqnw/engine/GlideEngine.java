/*
 * Implements ImageEngine with Glide through one shared instance that createGlideEngine makes on
 * its first call. loadImage hands the path or URL string to Glide, which picks the matching loader
 * for it.
 */
package com.zenlevel.fyqnw.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a local path or URL into an ImageView with Glide.
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        Glide.with(context).load(path).into(imageView);
    }
}
