/*
 * Shows a live camera preview through glView and lets the user tap to focus, toggle the torch,
 * step the zoom, capture a frame, or pick one picture from the album. The capture path and the
 * album path both end in takePhoto, which builds a timestamped target path in the clipImage cache
 * folder and starts PicClipActivity with the source and target paths. The activity registers with
 * EventBus in init and unregisters in onDestroy. A CameraBean event sets isNeedTrans and
 * transPath; once isNeedTrans is true, onResume finishes the activity and onDestroy posts a
 * TakePhotoBean carrying that path and its file name. The cameraStarted flag ties startCamera to
 * glView.onPause, so the preview restarts only after it was paused.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.view.MotionEvent;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.BitmapUtils;
import com.zenlevel.fyqnw.Utils.FileUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.bean.CameraBean;
import com.zenlevel.fyqnw.bean.TakePhotoBean;
import com.zenlevel.fyqnw.camera.GLView;
import com.zenlevel.fyqnw.camera.callback.CaptureListener;
import com.zenlevel.fyqnw.camera.utils.ScreenSwitchUtils;
import com.zenlevel.fyqnw.engine.EasyPhotoGlideEngine;
import com.zenlevel.fyqnw.widget.CameraView;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CameraActivity extends BaseActivity {
    private final int FLAG_AUTO_FOCUS = 1001;
    private final int FOCUS_DURATION = 1000;
    public static final int ZOOM_FACTOR = 5;           //变焦因子 极差/ZOOM_FACTOR 为步进值
    private boolean safeToTakePicture = true;
    //当前正在显示的相机预览
    int cameraCurrentlyLocked;
    //相机是水平还是垂直
    private boolean isPortrait = true;
    Bitmap rightBitmap;
    // 用户界面的方向
    private int orientationState = 0;
    private boolean isFlashOn = false;
    private boolean cameraStarted = false;
    private GLView glView;
    private CameraView focusView;
    private Camera.Parameters parameters;
    private Camera mCamera;
    /**
     * Copied into cameraCurrentlyLocked each time startCamera runs.
     */
    private int defaultCameraId = 1;
    private String name;
    private String croppedPath;
    private ScreenSwitchUtils mScreenSwitchInstance;

    /**
     * No extras are passed, so everything the screen uses comes from its own views and from
     * EventBus events.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CameraActivity.class);
        activity.startActivity(intent);
    }

    private String transPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera;
    }

    @Override
    protected void init() {
        //设置沉浸状态栏
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        // setStatusBarColor only exists from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        // Must be registered before CameraBean events can reach getClipDate. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tv_title)).setText("拍照翻译");
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
        });
        glView = findViewById(R.id.glView);
        focusView = findViewById(R.id.focusView);
        // Focus is requested only on ACTION_DOWN. Returning true consumes every event of the
        // gesture, so later touches still reach this listener.
        focusView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                Rect rect = glView.focusOnTouch(event);
                focusView.setRect(rect);
            }
            return true;
        });
        findViewById(R.id.openAlbumBtn).setOnClickListener(v -> {
            // The album is limited to one picture, and the callback uses only the first returned
            // path.
            EasyPhotos.createAlbum(activity, false, false, EasyPhotoGlideEngine.getInstance())
                    .setFileProviderAuthority(context.getPackageName() + ".fileProvider")
                    .setCleanMenu(false)
                    .setPuzzleMenu(false)
                    .setCount(1)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // An empty result shows a toast instead of opening the crop screen.
                            if (photos.size() > 0) {
                                String path = photos.get(0).path;
                                takePhoto(path);
                            } else {
                                ToastUtils.showShortToast("请至少选择一张图片");
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        });
        // Check for the camera
        mScreenSwitchInstance = ScreenSwitchUtils.init(getApplicationContext());
        PackageManager packageManager = getPackageManager();
        // Without a camera, init returns before startCamera and before the capture and flash
        // listeners are attached. Those buttons then do nothing, but the album button still works.
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            say("设备没有可用摄像头");
            return;
        }
        //开启相机并初始化
        startCamera();
        //拍照
        findViewById(R.id.takePhotoBtn).setOnClickListener(v -> {
            glView.capture(new CaptureListener() {
                @Override
                public void captured(Bitmap data) {
                    // saveImageFile recycles the bitmap after writing it, so data must not be used
                    // after this call.
                    String path = saveImageFile(data);
                    takePhoto(path);
                    // Only the step counter is reset, so the next zoomUp or zoomDown counts from
                    // level zero. The camera's current zoom parameter is not changed here.
                    zoomValue = 0;
                }
            });
        });
        //闪光灯
        ImageView flashToggleBtn = findViewById(R.id.flashToggleBtn);
        // The icon follows the branch taken, while isFlashOn flips only inside turnOnFlash or
        // turnOffFlash after setParameters returns without throwing.
        flashToggleBtn.setOnClickListener(v -> {
            if (isFlashOn) {
                turnOffFlash();
                flashToggleBtn.setImageResource(R.mipmap.bd_ocr_light_off);
            } else {
                turnOnFlash();
                flashToggleBtn.setImageResource(R.mipmap.bd_ocr_light_on);
            }
        });
    }

    /**
     * 开启闪光灯
     */
    private void turnOnFlash() {
        if (glView != null && glView.getCamera() != null) {
            try {
                // The parameters are read fresh from the camera each time. Torch mode keeps the
                // light on continuously rather than firing it only at capture.
                parameters = glView.getCamera().getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                glView.getCamera().setParameters(parameters);
                isFlashOn = true;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("Flashlight not available");
            }

        }
    }

    /**
     * 关闭闪关灯
     */
    private void turnOffFlash() {
        if (glView != null && glView.getCamera() != null) {
            try {
                parameters = glView.getCamera().getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                glView.getCamera().setParameters(parameters);
                isFlashOn = false;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShortToast("Error turning off flashlight");
            }

        }
    }

    /**
     * 启动摄像头
     */
    private void startCamera() {
        // cameraStarted becomes true only if glView.onResume does not throw. The camera id copy
        // and the screen-switch start below run either way.
        try {
            glView.onResume();
            cameraStarted = true;
        } catch (Exception e) {
            e.printStackTrace();
            say("启动照相机失败，请检查设备并打开权限");
        }
        cameraCurrentlyLocked = defaultCameraId;
        mScreenSwitchInstance.start(activity);
    }


    /**
     * 获取剪切后图片的路径
     *
     * @return 路径
     */
    private String saveFilePath(String filePath) {
        // mkdirs also creates any missing parent folders.
        File dir = FileUtils.getDiskCacheDir(this, "clipImage");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, the name clip_123 gives clip_123.jpg inside the clipImage cache folder.
        File file = new File(dir, filePath + ".jpg");
        return file.getAbsolutePath();
    }

    int zoomValue = 0;
    int cameraPosition = 1;

    /**
     * 变焦  缩小
     */
    public void zoomDown() {
        if (glView == null || glView.getCamera() == null)
            return;
        Camera.Parameters params = glView.getCamera().getParameters();
        if (!params.isZoomSupported()) {
            return;
        }

        // zoomValue never goes below 0, so at level zero the call changes nothing on the camera.
        if (zoomValue > 0) {
            zoomValue--;
            // The 1.0f makes the division floating point, because 2/5 in int would be 0. With
            // getMaxZoom() of 30 and zoomValue dropping from 3 to 2, value = 2/5*30 = 12.
            int value = (int) ((1.0f * zoomValue) / ZOOM_FACTOR * params.getMaxZoom());
            params.setZoom(value);
            glView.getCamera().setParameters(params);
        } else {
            zoomValue = 0;
        }
    }

    /**
     * 变焦 放大
     */
    public void zoomUp() {
        if (glView == null || glView.getCamera() == null)
            return;
        Camera.Parameters params = glView.getCamera().getParameters();
        if (!params.isZoomSupported()) {
            return;
        }
        // zoomValue stays within 0..ZOOM_FACTOR. At level 5 the value is 5/5*getMaxZoom(), the
        // camera's maximum.
        if (zoomValue < ZOOM_FACTOR) {
            zoomValue++;
            int value = (int) ((1.0f * zoomValue) / ZOOM_FACTOR * params.getMaxZoom());
            params.setZoom(value);
            glView.getCamera().setParameters(params);
        } else {
            zoomValue = ZOOM_FACTOR;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a CameraBean with isNeedTrans true, coming back here closes the screen, and
        // onDestroy then posts the result.
        if (isNeedTrans){
            finish();
        }else{
            // cameraStarted is true only after glView.onResume succeeded. This keeps the onResume that
            // follows init from starting the camera a second time.
            if (!cameraStarted) {
                startCamera();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing cameraStarted lets the next onResume call startCamera again.
        if (glView != null) {
            glView.onPause();
            cameraStarted = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Paired with the start call in onStart, so screen-orientation tracking runs only while
        // the activity is visible.
        mScreenSwitchInstance.stop();
    }

    @Override
    public void onStart() {
        super.onStart();
        mScreenSwitchInstance.start(this);
    }


    /**
     * 把图片按照指定的角度进行旋转
     */
    private synchronized void handleAndSaveBitmap(Bitmap bmp) {

        //如果是后置就翻转90度
        if (cameraPosition == 1) {
            // When cameraPosition is 1, the base turn is 90 degrees and orientationState adds
            // more. For example, ROTATION_90 adds 270 for 360 in total, and ROTATION_0 adds
            // nothing.
            rightBitmap = BitmapUtils.rotate(bmp, 90);
            switch (orientationState) {
                case Surface.ROTATION_90:
                    rightBitmap = BitmapUtils.rotate(rightBitmap, 270);
                    break;
                case Surface.ROTATION_180:
                    rightBitmap = BitmapUtils.rotate(rightBitmap, 90);
                    break;
                case Surface.ROTATION_270:
                    rightBitmap = BitmapUtils.rotate(rightBitmap, 180);
                    break;
            }
        } else {
            // For the other camera position, the base turn is 270 degrees. With ROTATION_90 the
            // extra 90 again makes 360 in total.
            rightBitmap = BitmapUtils.rotate(bmp, 270);
            switch (orientationState) {
                case Surface.ROTATION_90:
                    rightBitmap = BitmapUtils.rotate(rightBitmap, 90);
                    break;
                case Surface.ROTATION_180:
                    rightBitmap = BitmapUtils.rotate(rightBitmap, 270);
                    break;
                case Surface.ROTATION_270:
                    rightBitmap = BitmapUtils.rotate(rightBitmap, 180);
                    break;
            }
        }
        String path = saveImageFile(rightBitmap);
        takePhoto(path);
    }

    private boolean isNeedTrans = false;

    /**
     * Writes the bitmap as JPEG at quality 100 to picture_<millis>.jpg in the bitmap cache folder.
     * try-with-resources closes the stream, and the finally block recycles bmp whether or not the
     * write succeeded. On an exception the method falls through and returns null.
     */
    final String saveImageFile(Bitmap bmp) {
        File dir = FileUtils.getDiskCacheDir(this, "bitmap");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "picture_" + System.currentTimeMillis() + ".jpg");
        try (BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file))) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        return null;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getClipDate(CameraBean cameraBean) {
        isNeedTrans = cameraBean.isNeedTrans();
        if (isNeedTrans){
            transPath = cameraBean.getPath();
        }
    }

    @Override
    protected void onDestroy() {
        if (isNeedTrans){
            // The third argument is the text after the last '/', so /a/b/clip_1.jpg gives
            // clip_1.jpg. A path with no '/' makes lastIndexOf return -1, and the whole path is
            // used.
            EventBus.getDefault().post( new TakePhotoBean(isNeedTrans,transPath,transPath.substring(transPath.lastIndexOf("/")+1)));
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 选择图片后跳转裁剪页面
     *
     * @param path 原图路径
     */
    final void takePhoto(String path) {
        // The millisecond timestamp gives each crop its own target name. Only the target folder is
        // created here, and PicClipActivity receives both the source path and the target path.
        name = "clip_" + System.currentTimeMillis();
        croppedPath = saveFilePath(name);
        PicClipActivity.start(activity, path, croppedPath);
    }
}
