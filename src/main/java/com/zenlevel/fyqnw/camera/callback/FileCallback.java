/*
 * Callback that receives a produced File through onData.
 */
package com.zenlevel.fyqnw.camera.callback;

import java.io.File;

public interface FileCallback {
    void onData(File file);
}
