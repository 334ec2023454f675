/*
 * Runs the photo translation path. A picture from the album, or a TakePhotoBean posted on
 * EventBus, goes through PicClipActivity's crop, recognition and an optional language prompt to
 * the text translation shown on the home screen. setUp resets StandIns, grants the camera and
 * storage permissions and presets character_rule_prompts, and picture() supplies a known two-line
 * image. Failures are injected one call at a time through Backend and BaiduStandIn, while the last
 * two tests check the clip view's EXIF rotation and AGLCamera's preview fit on their own.
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.follow;
import static com.zenlevel.fyqnw.TestSupport.dialogTexts;
import static com.zenlevel.fyqnw.TestSupport.lastToast;
import static com.zenlevel.fyqnw.TestSupport.tap;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.zenlevel.fyqnw.bean.TakePhotoBean;
import com.zenlevel.fyqnw.camera.GLView;
import com.zenlevel.fyqnw.camera.camera.AGLCamera;
import com.zenlevel.fyqnw.constant.activity.CameraActivity;
import com.zenlevel.fyqnw.constant.activity.PicClipActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.zenlevel.fyqnw.constant.activity.VipActivity;
import com.zenlevel.fyqnw.widget.ClipImageView;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.huantansheng.easyphotos.ui.PickerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyBitmap;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.imageio.ImageIO;

import standin.Backend;
import standin.BaiduStandIn;
import standin.StandIns;

/** Photo translation: album picture, crop, recognition by the picture stand-in, then the text translation. */
@RunWith(StandInRunner.class)
public class PhotoTest {

    @Before
    public void setUp() throws Exception {
        StandIns.reset();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        SpUtils.getInstance().putBoolean("character_rule_prompts", true);
    }

    /** "Hello" over "world", 160x100, black on white (src/test/resources), put in the shared Pictures folder. */
    private static File picture() throws Exception {
        // The album picker lists the shared Pictures folder, so the file must land there; mkdirs
        // covers fresh storage.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "hello.png");
        try (InputStream in = PhotoTest.class.getResourceAsStream("/hello.png")) {
            // REPLACE_EXISTING lets repeated calls copy over the same file.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /**
     * Depth-first search of the view tree for the first ListView, or null when there is none.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** One frame of the screen, as the device draws it before the user can tap (the crop frame is placed while drawing). */
    private static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is only a target for the drawing and is then discarded.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void albumPictureIsCroppedRecognisedAndTranslated() throws Exception {
        picture();
        TransActivity home = TestSupport.launchHome();
        tap(home, "拍照翻译");
        home.findViewById(R.id.btn_camera).performClick();
        ActivityController<CameraActivity> camera = follow(home, CameraActivity.class);
        camera.get().findViewById(R.id.openAlbumBtn).performClick();

        PickerActivity picker = follow(camera.get(), PickerActivity.class).get();
        ListView photos = list(picker.getWindow().getDecorView());
        // Selects the first entry, the copied picture.
        photos.performItemClick(photos.getAdapter().getView(0, null, photos), 0, 0);
        tap(picker, "完成");
        // The camera screen is paused, as it would be behind the crop screen it starts.
        camera.pause();

        // The crop frame starts just inside the picture, which is shown enlarged: its lower line must stay.
        ActivityController<PicClipActivity> clip = follow(camera.get(), PicClipActivity.class);
        draw(clip.get());
        clip.get().findViewById(R.id.startTransBtn).performClick();
        // Starting the translation finishes the crop screen, which is then driven to destroy
        // before the camera screen resumes.
        assertTrue(clip.get().isFinishing());
        clip.pause().stop().destroy();
        camera.resume();
        // Back on the camera screen, it finishes itself once the crop screen has closed.
        assertTrue(camera.get().isFinishing());
        camera.pause().stop().destroy();

        // Recognition ends in a prompt offering 切换, which is tapped to continue to the
        // translation.
        waitUntil("the language prompt", () -> dialogTexts().contains("切换"));
        tap(home, "切换");
        TextView result = home.findViewById(R.id.tv_content_camera);
        waitUntil("the translation", () -> result.getText().length() > 0);
        assertEquals("Hello\nworld", ((TextView) home.findViewById(R.id.et_yw_camera)).getText().toString());
        // Both lines of the picture survive recognition, and the line break is kept through the
        // translation.
        assertEquals("你好\n世界", result.getText().toString());

        // A new user's first photo uses one of the allowance, not the last one.
        home.findViewById(R.id.btn_camera).performClick();
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noFreePhotosLeftSendsNonVipToVipPage() {
        // have_pic_free1 at 0 leaves no free photos, so the camera button opens VipActivity
        // instead of CameraActivity.
        SpUtils.getInstance().putInt("have_pic_free1", 0);
        TransActivity home = TestSupport.launchHome();
        tap(home, "拍照翻译");
        home.findViewById(R.id.btn_camera).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("免费次数已用完", lastToast());
    }

    @Test
    public void missingFileOrNameOnlyShowsToast() {
        TransActivity home = TestSupport.launchHome();
        String missing = new File(home.getCacheDir(), "clip_1.jpg").getPath();
        EventBus.getDefault().post(new TakePhotoBean(true, missing, "clip_1.jpg"));
        assertTrue(lastToast().startsWith("图片文件不存在"));
        // With a missing file and an empty name, the name toast wins, so the name is checked
        // before the file.
        EventBus.getDefault().post(new TakePhotoBean(true, missing, ""));
        assertEquals("没有接收到图片信息", lastToast());
    }

    @Test
    public void recognitionErrorOffersRetryWhichReopensCamera() throws Exception {
        File file = picture();
        TransActivity home = TestSupport.launchHome();
        // Only the next recognition call fails, and 重试 reopens the camera rather than retrying the
        // same file.
        BaiduStandIn.failNext("picture");
        EventBus.getDefault().post(new TakePhotoBean(true, file.getPath(), file.getName()));
        waitUntil("the retry dialog", () -> dialogTexts().contains("重试"));
        tap(home, "重试");
        assertEquals(CameraActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recognisedTextIsCutToTheBudgetOnce() throws Exception {
        File file = picture();
        // The budget here is 6 characters, as the prompt text shows. The recognised "Hello\nworld"
        // is cut to its first 6 characters, "Hello\n", which translates to 你好. The pair is fixed
        // to 英语 and 中文(简体).
        Backend.setVip("", 6);
        SpUtils.getInstance().putString("text_from", "英语");
        SpUtils.getInstance().putString("text_to", "中文(简体)");
        TransActivity home = TestSupport.launchHome();
        tap(home, "拍照翻译");
        EventBus.getDefault().post(new TakePhotoBean(true, file.getPath(), file.getName()));
        TextView result = home.findViewById(R.id.tv_content_camera);
        waitUntil("the translation", () -> result.getText().length() > 0);
        assertEquals("你好", result.getText().toString());
        assertEquals("Hello", ((TextView) home.findViewById(R.id.et_yw_camera)).getText().toString().trim());
        long prompts = ShadowDialog.getShownDialogs().stream().map(Dialog::getWindow).map(w -> TestSupport.texts(w.getDecorView()))
                .filter(t -> t.contains("仅翻译文本的前6字符")).count();
        // The cut prompt must appear exactly once for one photo, counted over every dialog shown.
        assertEquals(1, prompts);
    }

    @Test
    public void photoTurnedBy180IsShownUpright() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upside_down.jpg");
        // The pixels don't matter; only the EXIF orientation of 180 degrees is read.
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "jpg", file);
        ExifInterface exif = new ExifInterface(file.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_180));
        exif.saveAttributes();

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        PicClipActivity.start(caller, file.getPath(), file.getPath() + ".clip");
        ClipImageView view = follow(caller, PicClipActivity.class).get().findViewById(R.id.clipImageView);
        // Under Robolectric's bitmaps a transformed copy records its matrix: the picture's top row
        // must come out below its bottom row.
        ShadowLegacyBitmap shown = Shadow.extract(((BitmapDrawable) view.getDrawable()).getBitmap());
        // The top-centre point (30,0) and bottom-centre point (30,40) are passed through the
        // recorded matrix. A 180-degree turn maps the first below the second; with no other
        // scaling, their y values become 40 and 0.
        float[] topAndBottom = {30, 0, 30, 40};
        shown.getCreatedFromMatrix().mapPoints(topAndBottom);
        assertTrue(topAndBottom[1] > topAndBottom[3]);
    }

    @Test
    public void previewFitIsTheViewScaledToA1080Width() {
        GLView view = new GLView(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 720, 1280);
        AGLCamera camera = new AGLCamera(view, null);
        camera.open();
        // The laid-out 720x1280 view is scaled to a 1080 width by 1080/720 = 1.5, so its height
        // becomes 1280 x 1.5 = 1920.
        assertEquals(1080, camera.fitWidth);
        assertEquals(1920, camera.fitHeight);
        camera.close();
    }
}
