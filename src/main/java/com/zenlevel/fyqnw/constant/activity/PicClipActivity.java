/*
 * Crops a picture before handing it on. start passes the source image path and a destination path;
 * the image is shown in ClipImageView, and the user can turn on cropping from the title bar. On
 * confirm, a cropped bitmap is scaled to fit 800x800, written as JPEG to the destination, and a
 * CameraBean with the chosen path is posted through EventBus. Retake and system back post
 * CameraBean(false) instead; results leave only through these events.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.bean.CameraBean;
import com.zenlevel.fyqnw.widget.ClipImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;

public class PicClipActivity extends BaseActivity {

    /**
     * start does not put this extra, so when launched through start mFromAlbum gets the default
     * true.
     */
    private static final String EXTRA_FROM_ALBUM = "extra_from_album";
    private static final String EXTRA_CROPPED_FILE = "extra_cropped_file";
    private static final String EXTRA_CROPPED_PATH = "extra_cropped_path";

    /**
     * croppedFile is the image to show; croppedPath is where the cropped JPEG is written.
     */
    public static void start(Activity activity, String croppedFile, String croppedPath) {
        Intent intent = new Intent(activity, PicClipActivity.class);
        intent.putExtra(EXTRA_CROPPED_FILE, croppedFile);
        intent.putExtra(EXTRA_CROPPED_PATH, croppedPath);
        activity.startActivity(intent);
    }

    private ClipImageView clipImageView;
    private boolean isNeedTrans = false;

    @Override
    protected void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);

        // setStatusBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.WHITE);
        }
        TextView title = findViewById(R.id.tv_title);
        title.setText("图片裁剪");
        // Unlike retake and the system back, this arrow finishes without posting a CameraBean.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());

        TextView title_right2 = findViewById(R.id.title_right2);
        // Turns on cropping and hides the button; the del listener below shows it again so
        // cropping can be turned on once more.
        title_right2.setOnClickListener(v -> {
            clipImageView.setNeedClip(true);
            title_right2.setVisibility(View.GONE);
        });

        mFromAlbum = getIntent().getBooleanExtra(EXTRA_FROM_ALBUM, true);
        mCroppedFile = getIntent().getStringExtra(EXTRA_CROPPED_FILE);
        croppedPath = getIntent().getStringExtra(EXTRA_CROPPED_PATH);


        // An empty string passes this check, but the isEmpty test below then skips loading any
        // image.
        if (mCroppedFile == null) {
            say("需要裁剪图片路径为空");
            finish();
            return;
        }

        clipImageView = findViewById(R.id.clipImageView);
        findViewById(R.id.reTakePhotoBtn).setOnClickListener(v -> {
            EventBus.getDefault().post(new CameraBean(false));
            finish();
        });

        if (!TextUtils.isEmpty(mCroppedFile)) {
            clipImageView.setClipImg(mCroppedFile);
            clipImageView.setDelListener(os -> {
                title_right2.setVisibility(View.VISIBLE);
            });
        }

        findViewById(R.id.startTransBtn).setOnClickListener(v -> {
            // Without cropping, the source path is passed on unchanged and nothing is written.
            if (clipImageView.isNeedClip) {
                Bitmap bitmap = clipImageView.clip();
                if (bitmap == null) {
                    say("裁剪失败");
                    return;
                }
                // Example: a 1600x1200 crop gives ratios 0.5 and 0.667, scale 0.5, so 800x600; a
                // 600x400 crop is returned as it is.
                Bitmap scaledBitmap = compressBitmap(bitmap, 800, 800);
                // saveImage recycles the bitmap it gets whether writing succeeds or fails, so
                // scaledBitmap must not be used after this call.
                if (!saveImage(scaledBitmap, new File(croppedPath))) {
                    say("裁剪失败");
                    return;
                }
            }
            // The cropped file is sent only when cropping was on; otherwise the source path is
            // sent.
            EventBus.getDefault().post(new CameraBean(true, clipImageView.isNeedClip ? croppedPath : mCroppedFile));
            finish();
        });
    }

    private boolean saveImage(Bitmap bitmap, File file) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    private Bitmap compressBitmap(Bitmap original, int maxWidth, int maxHeight) {
        int width = original.getWidth();
        int height = original.getHeight();

        float widthRatio = (float) maxWidth / width;
        float heightRatio = (float) maxHeight / height;
        float scale = Math.min(widthRatio, heightRatio);

        // A scale of 1 or more means the image already fits, so it is never enlarged and the same
        // object is returned.
        if (scale >= 1) {
            return original;
        }

        // The int casts truncate, so a side can end up one pixel smaller than the exact product.
        int newWidth = (int) (width * scale);
        int newHeight = (int) (height * scale);
        return Bitmap.createScaledBitmap(original, newWidth, newHeight, true);
    }

    boolean mFromAlbum;
    String mCroppedFile;
    String croppedPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pic_clip;
    }

    @Override
    protected void onDestroy() {
        // 图片路径为空时 init 提前结束，clipImageView 未初始化
        if (clipImageView != null) {
            clipImageView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Like retake, this tells the listener that no picture was chosen before the screen
        // closes.
        EventBus.getDefault().post(new CameraBean(false));
        super.onBackPressed();
    }
}
