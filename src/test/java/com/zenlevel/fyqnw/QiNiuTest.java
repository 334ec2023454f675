/*
 * Checks that QiNiuService, bound from the home screen, fetches an upload token and stores a local
 * file under a derived key, and that a failed upload offers a retry. setUp clears QiNiuYunUtil's
 * static token and URL and launches the home screen. It then registers a created service's binder
 * with the shadow application so bindQiNiu succeeds, and waits for the activity's qiNiuService
 * field to be set. Each test writes a small UTF-8 file and reads the stored bytes back through
 * QiniuStandIn.
 */
package com.zenlevel.fyqnw;

import static com.zenlevel.fyqnw.TestSupport.dialogTexts;
import static com.zenlevel.fyqnw.TestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.zenlevel.fyqnw.Service.QiNiuService;
import com.zenlevel.fyqnw.Utils.QiNiuYunUtil;
import com.zenlevel.fyqnw.constant.activity.TransActivity;
import com.gtdev5.geetolsdk.mylibrary.util.MD5Tools;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.QiniuStandIn;
import standin.StandIns;

/** The Qiniu upload service: bound by a screen, it fetches the upload token and uploads the files. */
@RunWith(StandInRunner.class)
public class QiNiuTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private TransActivity activity;
    private File file;

    @Before
    public void setUp() throws Exception {
        StandIns.reset();
        // Static fields outlive a test within the same sandbox; clearing them forces the token
        // fetch to run again.
        QiNiuYunUtil.upToken = null;
        QiNiuYunUtil.upUrl = null;
        activity = TestSupport.launchHome();
        Application app = RuntimeEnvironment.getApplication();
        QiNiuService service = Robolectric.buildService(QiNiuService.class).create().get();
        // Robolectric does not bind real services, so the component name is mapped to this
        // service's binder and bindService delivers it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, QiNiuService.class),
                service.onBind(new Intent(app, QiNiuService.class)));
        activity.bindQiNiu();
        waitUntil("the bound service", () -> activity.qiNiuService != null);
        file = folder.newFile("record.txt");
        Files.write(file.toPath(), "录音文件".getBytes(StandardCharsets.UTF_8));
    }

    private String key() {
        // Package name, a slash, MD5 of the file name without extension, then ".txt". For
        // record.txt, that is packageName/MD5("record").txt.
        return activity.getPackageName() + "/" + MD5Tools.MD5("record") + ".txt";
    }

    @Test
    public void startDownloadDecryptsTheTokenAndUploadsTheFile() {
        activity.qiNiuService.startDownload(activity, file.getPath());
        waitUntil("the upload", () -> QiniuStandIn.file(key()) != null);
        // The upload URL is filled in as part of the token fetch.
        assertEquals("http://qiniu-cdn.example", QiNiuYunUtil.upUrl);
        assertArrayEquals("录音文件".getBytes(StandardCharsets.UTF_8), QiniuStandIn.file(key()));
    }

    @Test
    public void failedUploadOffersRetry() {
        QiniuStandIn.failNextUpload();
        activity.qiNiuService.startDownload(activity, file.getPath());
        waitUntil("the retry dialog", () -> dialogTexts().contains("文件上传失败"));
        // The retry must reach the store, so the test passes only if this second attempt uploads.
        TestSupport.tap(activity, "重试");
        waitUntil("the upload", () -> QiniuStandIn.file(key()) != null);
    }
}
