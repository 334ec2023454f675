/*
 * Rotates bitmaps for display, returning a new bitmap and leaving the source as it was.
 */
package com.zenlevel.fyqnw.Utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

    /**
     * Returns a copy of src turned clockwise by degrees (negative turns anticlockwise); 0 returns
     * src itself. src is not recycled.
     */
    public static Bitmap rotate(Bitmap src, int degrees) {
        // Any multiple of 360, such as 720 or -360, also returns src unchanged.
        if (src == null || degrees % 360 == 0) {
            return src;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}
