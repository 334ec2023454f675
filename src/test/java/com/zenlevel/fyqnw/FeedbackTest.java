/*
 * Drives the feedback screens through their real activities. openList reaches the empty list from
 * home, addWithPicture fills the form, picks a picture through the photo picker and submits, and
 * openDetails opens the first list row. Every activity is built through open, which records its
 * controller so tearDown can destroy them in reverse order. Loads and uploads finish
 * asynchronously, so checks wait through waitUntil and main-looper idling.
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.lastToast;
import static com.zenlevel.fyqnw.TestSupport.tap;
import static com.zenlevel.fyqnw.TestSupport.texts;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlevel.fyqnw.activity.PicPreViewActivity;
import com.zenlevel.fyqnw.constant.activity.FeedAddActivity;
import com.zenlevel.fyqnw.constant.activity.FeedDetailsActivity;
import com.zenlevel.fyqnw.constant.activity.FeedListActivity;
import com.zenlevel.fyqnw.constant.activity.FeedReplyActivity;
import com.zenlevel.fyqnw.constant.activity.MyPageActivity;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.huantansheng.easyphotos.ui.PickerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.OssStandIn;
import standin.StandIns;

/** Feedback: the list from My page, adding with a picture (OSS upload), details, ending, replying, the preview. */
@RunWith(StandInRunner.class)
public class FeedbackTest {
    /**
     * Fixed picture bytes; the upload test compares the stored OSS object with them byte for byte.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
    /**
     * Controllers kept in opening order, so teardown can walk them backwards.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before every test, so nothing a previous test left in StandIns is seen.
        StandIns.reset();
    }

    @After
    public void tearDown() {
        // Destroying unregisters the list from EventBus, whose default instance outlives the test.
        for (int i = opened.size() - 1; i >= 0; i--) {
            // Pause, stop, then destroy follows the lifecycle order for a resumed activity;
            // activities that are already destroyed are skipped.
            if (!opened.get(i).get().isDestroyed()) opened.get(i).pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs create, start, post-create, resume and visible, so the activity is on screen
        // when it is returned.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Robolectric records started activities but never launches them, so open builds the
        // target from the intent that TestSupport.next returns.
        return open(cls, TestSupport.next(from, cls));
    }

    /** Home → 我的 → 意见反馈, once the OSS parameters the launch asks for are saved. */
    private FeedListActivity openList() {
        TransActivity home = TestSupport.launchHome();
        waitUntil("the OSS parameters", () -> Utils.getAliOssParam() != null);
        home.findViewById(R.id.iv_user).performClick();
        MyPageActivity my = follow(home, MyPageActivity.class);
        my.findViewById(R.id.ll_suggest).performClick();
        FeedListActivity list = follow(my, FeedListActivity.class);
        // The empty view appearing marks the end of the first list load.
        waitUntil("the empty list", () -> list.findViewById(R.id.ll_empty).isShown());
        return list;
    }

    private static void click(RecyclerView rv, int position) {
        // Idling first lets the RecyclerView lay out, because findViewHolderForAdapterPosition
        // returns null before layout; idling afterwards runs the click's posted work.
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the form, picks the picture in the shared Pictures folder through the album, and submits. */
    private FeedAddActivity addWithPicture(FeedListActivity list, File picture) throws Exception {
        Files.write(picture.toPath(), PNG);
        // Granted on the application before the picker opens, since the album reads the shared
        // Pictures folder where the picture was just written.
        shadowOf(list.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(list, "我要反馈");
        FeedAddActivity add = follow(list, FeedAddActivity.class);
        ((EditText) add.findViewById(R.id.et_biaoti)).setText("翻译出错");
        ((EditText) add.findViewById(R.id.et_content)).setText("长句翻译不完整");
        ((Spinner) add.findViewById(R.id.sp_type)).setSelection(1);
        FeedAddPicRecycle pics = add.findViewById(R.id.feedAddPicRecycle);
        // Position 0 is the slot that opens the picker; picked pictures follow it.
        click(pics, 0);
        PickerActivity picker = follow(add, PickerActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Finds the album row by its file-name text; the row's parent is the ListView, so
        // performItemClick selects it as a tap would.
        View row = (View) TestSupport.findText(picker.getWindow().getDecorView(), picture.getName()).getParent();
        ListView album = (ListView) row.getParent();
        album.performItemClick(row, album.getPositionForView(row), 0);
        tap(picker, "完成");
        // The picked picture lands at position 1, after the picker slot, with its absolute path.
        assertEquals(picture.getAbsolutePath(), pics.adapter.getPicInfo(1).getPath());
        tap(add, "提交");
        return add;
    }

    /**
     * Shared external Pictures folder, which the picker's album lists.
     */
    private static File picturesFile(String name) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return new File(dir, name);
    }

    private FeedDetailsActivity openDetails(FeedListActivity list, String title) {
        // Waits for the title to appear, then opens row 0, the only feedback the test made.
        waitUntil("the new row", () -> TestSupport.findText(list.getWindow().getDecorView(), title) != null);
        click(list.findViewById(R.id.feedListRecycle), 0);
        FeedDetailsActivity details = follow(list, FeedDetailsActivity.class);
        // The details title matching marks the end of the details load.
        waitUntil("the details", () -> title.contentEquals(((TextView) details.findViewById(R.id.tv_title_sug)).getText()));
        return details;
    }

    @Test
    public void addWithPictureUploadsSubmitsListsAndShowsItInDetailsAndPreview() throws Exception {
        FeedListActivity list = openList();
        File picture = picturesFile("bug.png");
        FeedAddActivity add = addWithPicture(list, picture);
        // The add screen finishing marks a successful submit, and the toast is checked right
        // after.
        waitUntil("the submission", add::isFinishing);
        assertEquals("反馈提交成功", lastToast());

        FeedDetailsActivity details = openDetails(list, "翻译出错");
        // The list has left its empty state, so the new feedback reached it.
        assertFalse(list.findViewById(R.id.ll_empty).isShown());
        String detailsText = texts(details.getWindow().getDecorView());
        assertTrue(detailsText, detailsText.contains("内容建议") && detailsText.contains("待回复")
                && detailsText.contains("长句翻译不完整"));
        FeedAddPicRecycle pics = details.findViewById(R.id.detailsPicRecycle);
        String url = pics.adapter.getPicInfo(1).getPath();
        AliOssBean oss = Utils.getAliOssParam();
        String prefix = "https://" + oss.getBucketName() + "." + oss.getEndpoint().replaceFirst("^https?://", "") + "/";
        assertTrue(url, url.startsWith(prefix) && url.endsWith(".png"));
        // The object key is the URL after the prefix, and the stored bytes must equal the written
        // picture exactly.
        assertArrayEquals(PNG, OssStandIn.object(oss.getBucketName() + "/" + url.substring(prefix.length())));

        // Position 1 is again the first real picture, and clicking it opens the preview.
        click(pics, 1);
        PicPreViewActivity preview = follow(details, PicPreViewActivity.class);
        // A non-null drawable shows that the picture reached the preview.
        waitUntil("the previewed picture", () -> ((ImageView) preview.findViewById(R.id.img)).getDrawable() != null);
    }

    @Test
    public void emptyTitleContentOrTypeIsRefusedWithItsToast() {
        FeedListActivity list = openList();
        tap(list, "我要反馈");
        FeedAddActivity add = follow(list, FeedAddActivity.class);
        // The checks run in the order title, content, type, so each tap shows only the first
        // missing field's toast.
        tap(add, "提交");
        assertEquals("请先输入反馈标题", lastToast());
        ((EditText) add.findViewById(R.id.et_biaoti)).setText("标题");
        tap(add, "提交");
        assertEquals("请先输入反馈内容", lastToast());
        ((EditText) add.findViewById(R.id.et_content)).setText("内容");
        ((Spinner) add.findViewById(R.id.sp_type)).setSelection(Spinner.INVALID_POSITION);
        tap(add, "提交");
        assertEquals("请先选择反馈类型", lastToast());
        // None of the refused submits closed the screen.
        assertFalse(add.isFinishing());
    }

    @Test
    public void failedUploadSubmitsNothing() throws Exception {
        FeedListActivity list = openList();
        // Arms a failure for the next upload, before addWithPicture triggers it.
        OssStandIn.failNextUpload();
        FeedAddActivity add = addWithPicture(list, picturesFile("fail.png"));
        waitUntil("the upload failure", () -> "图片上传失败".equals(lastToast()));
        assertFalse(add.isFinishing());
        // A new list screen loads again, and an empty list means nothing was submitted.
        FeedListActivity again = open(FeedListActivity.class, new Intent());
        waitUntil("the still empty list", () -> again.findViewById(R.id.ll_empty).isShown());
    }

    @Test
    public void endingAThreadShowsEndedAndHidesTheButtons() throws Exception {
        FeedListActivity list = openList();
        waitUntil("the submission", addWithPicture(list, picturesFile("end.png"))::isFinishing);
        FeedDetailsActivity details = openDetails(list, "翻译出错");
        // The button row shows while the feedback is still open.
        assertTrue(details.findViewById(R.id.ly_btn).isShown());
        details.findViewById(R.id.sug_finish).performClick();
        TextView status = details.findViewById(R.id.tv_status);
        // 已结束 in the status marks the end, after which the button row must be gone.
        waitUntil("the ended status", () -> "已结束".contentEquals(status.getText()));
        assertFalse(details.findViewById(R.id.ly_btn).isShown());
    }

    @Test
    public void replyIsSentAndTheDetailsReloadWithIt() throws Exception {
        FeedListActivity list = openList();
        waitUntil("the submission", addWithPicture(list, picturesFile("reply.png"))::isFinishing);
        FeedDetailsActivity details = openDetails(list, "翻译出错");
        details.findViewById(R.id.sug_reply).performClick();
        // The reply screen is opened for a result, so its intent is taken from the for-result
        // record and reused when the result is passed back.
        Intent next = shadowOf(details).getNextStartedActivityForResult().intent;
        FeedReplyActivity reply = open(FeedReplyActivity.class, next);
        tap(reply, "发送");
        // An empty reply is refused with its toast.
        assertEquals("请先输入回复内容", lastToast());
        ((EditText) reply.findViewById(R.id.replyText)).setText("补充：第二段没有翻译");
        tap(reply, "发送");
        waitUntil("the reply", reply::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());
        // Results are not passed between separately built activities, so the reply's code and
        // intent are handed to details by hand, which triggers the reload.
        shadowOf(details).receiveResult(next, Activity.RESULT_OK, shadowOf(reply).getResultIntent());
        waitUntil("the reloaded details", () -> texts(details.getWindow().getDecorView()).contains("补充：第二段没有翻译"));
    }

    @Test
    public void counterAcceptsThe300thCharacterAndRefusesThe301st() {
        FeedListActivity list = openList();
        tap(list, "我要反馈");
        FeedAddActivity add = follow(list, FeedAddActivity.class);
        EditText content = add.findViewById(R.id.et_content);
        TextView num = add.findViewById(R.id.tv_num);
        // Clears earlier toasts, so assertNull sees only what this text produces.
        ShadowToast.reset();
        // 300 copies of 字: new char[300] is all '\0', and each one is replaced.
        content.setText(new String(new char[300]).replace('\0', '字'));
        assertEquals("300/300", num.getText().toString());
        assertNull(lastToast());
        content.append("多");
        // The 301st character brings the limit toast while the counter still reads 300/300, so the
        // extra character is refused.
        assertEquals("请在300字以内描述问题！", lastToast());
        assertEquals("300/300", num.getText().toString());
    }
}
