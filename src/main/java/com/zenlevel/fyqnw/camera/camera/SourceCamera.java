/*
 * Supplies camera preview frames to the GL renderer as an external OES texture. The preview size
 * is fixed from the camera parameters at construction. On the GL thread, each createFrame after
 * the first latches the newest image and its transform matrix into a Frame, and destroy frees the
 * texture and SurfaceTexture there too.
 */
package com.zenlevel.fyqnw.camera.camera;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import com.zenlevel.fyqnw.camera.GLView;
import com.zenlevel.fyqnw.camera.callback.IFilter;
import com.zenlevel.fyqnw.camera.callback.ISource;

/**
 * 相机数据源：预览画面进OES纹理。纹理和SurfaceTexture在第一次createFrame（GL线程）时创建并开始预览。
 */
public class SourceCamera implements ISource {

    private AGLCamera aglCamera;

    private SurfaceTexture.OnFrameAvailableListener listener;

    private SurfaceTexture surfaceTexture;

    private int textureId;

    private int width, height;

    /**
     * Reused for every frame, so a Frame's matrix changes on the next createFrame; consumers must
     * use it before then.
     */
    private final float[] matrix = new float[16];

    public SourceCamera(Context context, GLView glView, AGLCamera aglCamera, SurfaceTexture.OnFrameAvailableListener listener) {
        this.aglCamera = aglCamera;
        this.listener = listener;
        // width and height come from the parameters at construction and are reported with every
        // frame.
        Camera.Size size = aglCamera.getParameter().getPreviewSize();
        width = size.width;
        height = size.height;
    }

    /**
     * Returns null until the camera has delivered a frame.
     */
    @Override
    public IFilter.Frame createFrame() {
        if (surfaceTexture == null) {
            int[] textures = new int[1];
            GLES20.glGenTextures(1, textures, 0);
            textureId = textures[0];
            // Linear filtering and clamp-to-edge are what the external texture target supports,
            // since it has no mipmaps or repeat wrapping.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            surfaceTexture = new SurfaceTexture(textureId);
            // The listener is attached before the preview starts, so no frame notification is
            // missed.
            surfaceTexture.setOnFrameAvailableListener(listener);
            aglCamera.startPreview(surfaceTexture);
            // No image has been latched yet, so GLView draws nothing this pass.
            return null;
        }
        // Must run on the thread whose GL context owns the texture, the GL thread, and latches the
        // latest camera image.
        surfaceTexture.updateTexImage();
        // The transform depends on the latched image, so it is read right after updateTexImage.
        surfaceTexture.getTransformMatrix(matrix);
        return new IFilter.Frame(textureId, width, height, matrix);
    }

    /**
     * GLView runs this on the GL thread.
     */
    @Override
    public void destroy() {
        // A second call does nothing because surfaceTexture is nulled; a later createFrame builds
        // a new texture and starts the preview again.
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
            GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
        }
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
