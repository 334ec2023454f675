/*
 * Runs the in-app update from a GetNewBean. onCreate fills in the version and notes, and the
 * update button starts MyHttpUtils.startDownLoad into a cache folder. The download callbacks post
 * every UI change through a main-looper Handler. On success the dialog is dismissed and the file
 * goes to install, which opens it through a FileProvider URI for the given authority. On failure
 * the button is enabled again for another try.
 */
package com.zenlevel.fyqnw.constant.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.util.GTDownloadUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.NumberProgressBar;

import java.io.File;

/**
 * New-version dialog: shows the version and its notes, downloads the APK with progress and hands
 * it to the installer. Showing it stores the time, which BaseActivity's 48-hour rule reads.
 */
public class GTDownloadApkDialog extends Dialog {
    private final GetNewBean bean;
    /**
     * Must match a FileProvider the app declares, or getUriForFile throws.
     */
    private final String authority;
    /**
     * Download callbacks may arrive off the main thread, so every view change is posted through
     * this handler.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public GTDownloadApkDialog(Context context, GetNewBean bean, String authority) {
        super(context, R.style.dialog_center);
        this.bean = bean;
        this.authority = authority;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gt_dialog_download);
        // The dialog is four fifths of the screen wide, so a 1080-pixel screen gives 864.
        getWindow().setLayout(getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        // Stored when the dialog is shown, not when the download runs, so cancelling still records
        // the time.
        SpUtils.getInstance().putLong("synchronize_update", System.currentTimeMillis());
        ((TextView) findViewById(R.id.tv_version)).setText("发现新版本 V" + bean.getVersionname());
        ((TextView) findViewById(R.id.tv_update_info)).setText(bean.getLog());
        NumberProgressBar progressBar = findViewById(R.id.number_progressBar);
        TextView tvUpdate = findViewById(R.id.tv_update);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvUpdate.setOnClickListener(v -> {
            // Disabled at once so a second tap cannot start a parallel download; only the failure
            // callback enables it again.
            tvUpdate.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);
            // Uses the external cache dir, or the internal cache dir when that returns null;
            // neither needs a storage permission.
            File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
            String url = bean.getDownurl();
            // The saved name is the last path segment of the URL, so a URL ending in /app/v2.apk
            // saves as v2.apk.
            MyHttpUtils.startDownLoad(url, dir.getPath(), url.substring(url.lastIndexOf('/') + 1), new GTDownloadUtils.OnDownloadListener() {
                @Override
                public void onDownloadSuccess(File file) {
                    handler.post(() -> {
                        dismiss();
                        install(file);
                    });
                }

                @Override
                public void onDownloading(int progress) {
                    handler.post(() -> progressBar.setProgress(progress));
                }

                @Override
                public void onDownloadFailed() {
                    handler.post(() -> {
                        tvUpdate.setEnabled(true);
                        ToastUtils.showShortToast("下载失败，请重试");
                    });
                }
            });
        });
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(getContext(), authority, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the provider URI, and NEW_TASK is needed because
        // the start goes through the dialog's context, which need not be an activity.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
