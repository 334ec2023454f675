/*
 * Callback that receives a captured frame as a Bitmap.
 */
package com.zenlevel.fyqnw.camera.callback;

import android.graphics.Bitmap;

public interface CaptureListener {
    void captured(Bitmap bitmap);
}
