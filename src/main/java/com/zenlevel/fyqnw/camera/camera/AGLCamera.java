/*
 * Opens an Android Camera and sets its preview size from the GLView's size, scaled up to a width
 * of at least 1080, then reports that size to the listener. Each successful open installs a
 * SourceCamera on the view, and every new camera frame requests a render. open() must run before
 * startPreview, getParameter or finish, since they use camera without a null check. switchCamera
 * toggles the camera id and reopens with the target size kept from the first open.
 */
package com.zenlevel.fyqnw.camera.camera;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.Log;

import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.camera.GLView;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;

import java.io.IOException;
import java.util.List;

public class AGLCamera {

    private GLView glView;

    public int[] videoSizes = new int[2];

    public Camera camera;

    public int fitWidth, fitHeight;

    private int cameraId;//相机id

    private boolean firstOpenWH = true;

    private boolean firstSetWH = true;

    private OnCustomListener customListener;

    public AGLCamera(GLView glView, OnCustomListener listener) {
        this.glView = glView;
        this.customListener = listener;
        // Provisional values only; the first open() reads the view again, once it has been laid
        // out.
        fitWidth = glView.getWidth();
        fitHeight = glView.getHeight();
        cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    }


    /**
     * Returns true if the camera was already open; returns false only when parameter setup throws.
     */
    public boolean open() {
        if (camera == null) {
            camera = Camera.open(cameraId);
            // The target size is computed only once, so later reopens keep it.
            if (firstOpenWH) {
                fitWidth = glView.getWidth();
                fitHeight = glView.getHeight();
                int viewWidth = fitWidth;
                if (viewWidth < 1080) {
                    fitWidth = 1080;
                    // Keeps the aspect ratio: a 720x1280 view becomes 1080x1920. A 720x1281 view
                    // gives 1921, and the odd-height step below turns it into 1920.
                    fitHeight = (int) (fitHeight * 1080.0f / viewWidth);
                    if (fitHeight % 2 != 0) {
                        fitHeight = fitHeight - 1;
                    }
                }
                firstOpenWH = false;
            }
            try {
                //这里设置camera的各种参数
                Camera.Parameters parameters = camera.getParameters();
                List<String> focusModes = parameters.getSupportedFocusModes();
                if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
                int[] videoSizes = getOptimalSize(sizes, fitWidth, fitHeight);
                parameters.setPreviewSize(videoSizes[0], videoSizes[1]);
                camera.setParameters(parameters);
                // The listener receives the preview size that was actually chosen, not the view
                // size.
                if (customListener != null)
                    customListener.OnCustom(videoSizes[0], videoSizes[1]);
            } catch (Exception e) {
                //错误
                MyLogUtils.e("相机启动失败，请重试" + e.toString());
                // The camera is released, so a later open() tries again.
                camera.release();
                camera = null;
                return false;
            }

            // Each successful open replaces the renderer source, and each camera frame triggers
            // requestRender.
            glView.setRendererSource(new SourceCamera(glView.getContext(), glView, this, new SurfaceTexture.OnFrameAvailableListener() {
                @Override
                public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                    glView.requestRender();
                }
            }));
        }

        return true;
    }

    public int[] getGlViewSize() {
        return new int[]{glView.getWidth(), glView.getHeight()};
    }

    public boolean close() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            // Clearing the view after release keeps it from drawing stale frames.
            glView.clear();
        }
        return true;
    }

    public void switchCamera() {
        // Toggles the id between 0 and 1 (back and front cameras).
        cameraId = (cameraId + 1) % 2;
        close();
        open();
    }

    public void startPreview(SurfaceTexture surface) {
        try {
            // If setup throws an IOException, it is only logged and the preview stays off.
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (IOException ioe) {
            MyLogUtils.e("相机预览没能成功打开");
        }
    }

    public Camera.Parameters getParameter() {
        return camera.getParameters();
    }

    public int getCameraId() {
        return this.cameraId;
    }

    //宽度不小于1080时，取第一个高宽比不大于目标宽高比的预览尺寸，否则取第一个尺寸
    private int[] getOptimalSize(List<Camera.Size> sizes, int width, int height) {
        float whScale = width * 1.0f / height;
        int w = sizes.get(0).width;
        int h = sizes.get(0).height;
        for (Camera.Size size : sizes) {
            // Compares the target's width/height with the size's height/width, so a 1920x1080 size
            // matches a 1080x1920 target (0.5625 - 0.5625 = 0). In open() the width is always at
            // least 1080, so the width check passes. If no size fits, the first size is kept.
            float sub = whScale - (size.height * 1.0f / size.width);
            if (width >= 1080 && sub >= 0) {

                w = size.width;
                h = size.height;
                break;
            }
        }
        return new int[]{w, h};

    }

    public void finish() {
        // Unlike close(), any failure here is logged, including when no camera is open, and the
        // view is not cleared.
        try {
            camera.stopPreview();
            camera.release();
            camera = null;
        } catch (Exception e) {
            Log.d("aaaaa", e.toString());
        }
    }
}
