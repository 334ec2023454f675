/*
 * Shows the camera preview on a GLSurfaceView that draws only on request. The AGLCamera opens once
 * the view is resumed and has a size, and its callback reports the preview size and sets the
 * display rotation; setRendererSource hands over the ISource whose frames the GL thread draws
 * through a RenderScreenFilter into a centre-cropped viewport. capture and clear reach the GL
 * thread through volatile fields or queueEvent, and results return to the main thread with post.
 * focusOnTouch maps a tap back into camera focus coordinates using the same crop and rotation.
 */
package com.zenlevel.fyqnw.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.camera.callback.CaptureListener;
import com.zenlevel.fyqnw.camera.callback.IFilter;
import com.zenlevel.fyqnw.camera.callback.ISource;
import com.zenlevel.fyqnw.camera.camera.AGLCamera;
import com.zenlevel.fyqnw.camera.filter.RenderScreenFilter;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 相机预览的GLSurfaceView：有尺寸后在onResume里打开AGLCamera，onPause关闭；按预览比例铺满（居中裁剪）绘制，
 * 支持点击对焦和截取当前画面。
 */
public class GLView extends GLSurfaceView {

    /**
     * Its camera field can be null, which focusOnTouch checks before use.
     */
    private AGLCamera aglCamera;

    /**
     * volatile because the main thread writes it and the GL thread reads it in onDrawFrame.
     */
    private volatile ISource source;

    /**
     * volatile: set on the main thread, then read and cleared on the GL thread after one frame.
     */
    private volatile CaptureListener captureListener;

    /**
     * Created and used only on the GL thread, and replaced in onSurfaceCreated.
     */
    private IFilter filter;

    /**
     * resumed lets the posted open be skipped after onPause; openOnSize marks that onResume found
     * no size yet.
     */
    private boolean resumed, openOnSize;

    //预览尺寸（来自AGLCamera的回调）与显示方向
    private int previewWidth, previewHeight, displayOrientation;

    /**
     * Set by onSurfaceChanged on the GL thread and used for the viewport and the pixel readback.
     */
    private int surfaceWidth, surfaceHeight;

    public GLView(Context context) {
        this(context, null);
    }

    public GLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must come before setRenderer, as GLSurfaceView requires; the filters use GLES20 calls.
        setEGLContextClientVersion(2);
        setRenderer(new CameraRenderer());
        // Nothing is drawn unless something calls requestRender.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        // aglCamera.camera is read inside the callback, so it must be set by the time AGLCamera
        // calls it; the rotation is worked out here too.
        aglCamera = new AGLCamera(this, values -> {
            previewWidth = (Integer) values[0];
            previewHeight = (Integer) values[1];
            displayOrientation = getDisplayOrientation();
            aglCamera.camera.setDisplayOrientation(displayOrientation);
        });
    }

    /**
     * AGLCamera.open reads the view size, so without a size the camera opens after the first layout.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (getWidth() > 0 && getHeight() > 0) {
            aglCamera.open();
        } else {
            // onSizeChanged picks this up at the first non-zero layout.
            openOnSize = true;
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        openOnSize = false;
        // The GL thread is paused first, so it no longer uses the camera when it is released.
        super.onPause();
        aglCamera.close();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (openOnSize && w > 0 && h > 0) {
            openOnSize = false;
            // Posted so the open runs after the current layout pass, and skipped if onPause came
            // first; a failed open is logged instead of crashing the view.
            post(() -> {
                if (!resumed) {
                    return;
                }
                try {
                    aglCamera.open();
                } catch (RuntimeException e) {
                    MyLogUtils.e("相机启动失败，请重试" + e.toString());
                }
            });
        }
    }

    public Camera getCamera() {
        return aglCamera.camera;
    }

    public void setRendererSource(ISource source) {
        this.source = source;
        requestRender();
    }

    public void clear() {
        // The source is detached at once so the next frame draws nothing, and destroyed on the GL
        // thread because it owns GL objects.
        ISource old = source;
        source = null;
        if (old != null) {
            queueEvent(old::destroy);
        }
        // Renders once more so the screen clears to black.
        requestRender();
    }

    /**
     * The listener gets the next rendered frame on the main thread.
     */
    public void capture(CaptureListener listener) {
        // A second call before a frame is drawn replaces the first listener, which then never
        // fires.
        captureListener = listener;
        requestRender();
    }

    /**
     * 在点击处对焦和测光，返回View坐标下的对焦框；没有相机时返回null
     */
    public Rect focusOnTouch(MotionEvent event) {
        Camera camera = aglCamera.camera;
        // Without a preview size the viewport maths would divide by zero, so no focus is
        // attempted.
        if (camera == null || previewWidth == 0) {
            return null;
        }
        // The box is a square with side one fifth of the shorter view side, kept inside the view;
        // e.g. on 1080x1920 half is 108, and a tap at x=50 moves to x=108.
        int half = Math.min(getWidth(), getHeight()) / 10;
        int x = Math.max(half, Math.min(getWidth() - half, (int) event.getX()));
        int y = Math.max(half, Math.min(getHeight() - half, (int) event.getY()));
        Rect rect = new Rect(x - half, y - half, x + half, y + half);
        // Camera areas are in -1000..1000 sensor coordinates; map back from the cropped, rotated view.
        int[] viewport = viewport(getWidth(), getHeight());
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(aglCamera.getCameraId(), info);
        // The forward matrix takes camera coordinates to view pixels: mirror for the front camera,
        // rotate by the display orientation, scale the 2000-unit range to the cropped viewport
        // size, move the origin to the view centre. Inverted, it maps the tap box back, so the
        // view centre becomes camera 0,0.
        Matrix matrix = new Matrix();
        matrix.setScale(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        matrix.postScale(viewport[2] / 2000f, viewport[3] / 2000f);
        matrix.postTranslate(getWidth() / 2f, getHeight() / 2f);
        matrix.invert(matrix);
        RectF area = new RectF(rect);
        matrix.mapRect(area);
        // Clamped to the -1000..1000 range Camera.Area accepts, so parts of the box outside the
        // visible crop are cut.
        Rect cameraRect = new Rect(Math.max(-1000, Math.round(area.left)), Math.max(-1000, Math.round(area.top)),
                Math.min(1000, Math.round(area.right)), Math.min(1000, Math.round(area.bottom)));
        // One area with weight 1000, the largest weight the API allows.
        List<Camera.Area> areas = Collections.singletonList(new Camera.Area(cameraRect, 1000));
        try {
            Camera.Parameters parameters = camera.getParameters();
            // Each setting is applied only when the device reports support for it.
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            if (parameters.getMaxNumFocusAreas() > 0) {
                parameters.setFocusAreas(areas);
            }
            if (parameters.getMaxNumMeteringAreas() > 0) {
                parameters.setMeteringAreas(areas);
            }
            // Any running focus is cancelled before the new areas are set, then a fresh autofocus
            // starts with no callback.
            camera.cancelAutoFocus();
            camera.setParameters(parameters);
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // A failure is only logged; the box is still returned so the caller can draw it.
            MyLogUtils.e("对焦失败" + e.toString());
        }
        return rect;
    }

    //相机传感器方向换算成当前屏幕方向下的预览旋转角度
    private int getDisplayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(aglCamera.getCameraId(), info);
        // getRotation gives 0..3, so degrees is 0, 90, 180 or 270; e.g. a back camera with
        // orientation 90 at rotation 0 gives (90-0+360)%360 = 90, and a front camera with
        // orientation 270 gives (360-270)%360 = 90.
        int degrees = getDisplay().getRotation() * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    //居中裁剪铺满：{x, y, width, height}
    private int[] viewport(int width, int height) {
        // E.g. a 1920x1080 preview at 90° is treated as 1080x1920 content; on a 1080x2340 surface
        // scale = max(1.0, 1.21875) = 1.21875, giving 1316x2340 at x=-118, so both sides are
        // cropped evenly.
        boolean rotated = displayOrientation % 180 != 0;
        int contentWidth = rotated ? previewHeight : previewWidth;
        int contentHeight = rotated ? previewWidth : previewHeight;
        float scale = Math.max(width * 1.0f / contentWidth, height * 1.0f / contentHeight);
        int w = Math.round(contentWidth * scale);
        int h = Math.round(contentHeight * scale);
        return new int[]{(width - w) / 2, (height - h) / 2, w, h};
    }

    /**
     * Runs on the GL thread; every GL call of this view happens here or in a queued event.
     */
    private class CameraRenderer implements Renderer {

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // A new EGL context: the old filter's program is gone with the old one.
            filter = new RenderScreenFilter(getContext());
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            surfaceWidth = width;
            surfaceHeight = height;
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // The whole surface is cleared to black first, so a missing source or a frame that is
            // not ready yet leaves a black screen.
            GLES20.glViewport(0, 0, surfaceWidth, surfaceHeight);
            GLES20.glClearColor(0f, 0f, 0f, 1f);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            ISource current = source;
            // createFrame can return null before the camera's first frame, which skips both
            // drawing and capture in this pass.
            IFilter.Frame frame = current == null ? null : current.createFrame();
            if (frame == null) {
                return;
            }
            int[] viewport = viewport(surfaceWidth, surfaceHeight);
            // The viewport can exceed the surface and start at a negative x or y; GL clips the
            // overflow, which produces the centre crop.
            GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
            filter.draw(frame);
            CaptureListener listener = captureListener;
            if (listener != null) {
                // Cleared before reading so one capture request yields one bitmap.
                captureListener = null;
                // Read in the same pass right after drawing, before the buffers swap, at full
                // surface size.
                Bitmap bitmap = readPixels(surfaceWidth, surfaceHeight);
                // post hands the bitmap to the main thread; the listener owns it from then on.
                post(() -> listener.captured(bitmap));
            }
        }

        //glReadPixels从下往上读，所以竖直翻转
        private Bitmap readPixels(int width, int height) {
            // 4 bytes per RGBA pixel; e.g. 1080x2340 needs 10,108,800 bytes of direct memory.
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4);
            GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
            Bitmap raw = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            raw.copyPixelsFromBuffer(buffer);
            Matrix flip = new Matrix();
            flip.preScale(1, -1);
            // The flipped copy is a new bitmap, so the raw one is recycled right away to free its
            // memory.
            Bitmap bitmap = Bitmap.createBitmap(raw, 0, 0, width, height, flip, false);
            raw.recycle();
            return bitmap;
        }
    }
}
