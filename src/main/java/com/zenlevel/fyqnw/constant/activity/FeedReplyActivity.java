/*
 * Lets the user write a reply to one feedback entry and attach up to three pictures. The entry id
 * comes from the `feedbackId` intent extra. On send, text is required. If pictures are attached,
 * they are uploaded through `AliOssBatchPicUtils`, and the resulting URLs are joined into one
 * string before the reply is posted. Without pictures, the reply is posted with an empty URL
 * string. A successful post sets `RESULT_OK` with the text and URLs as extras and finishes, so
 * callers using `startForResult` can show the new reply without refetching.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.AliOssBatchPicUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.activity.PicPreViewActivity;
import com.zenlevel.fyqnw.bean.PicInfo;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.engine.EasyPhotoGlideEngine;
import com.zenlevel.fyqnw.interfaces.OnTipsClickOkListener;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class FeedReplyActivity extends BaseActivity {

    private FeedAddPicRecycle addreplyRecycle;
    /**
     * Read once in `init`; it is -1 when the extra is absent and is sent unchanged with every
     * post.
     */
    private int feedbackId;
    private EditText replyText;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_replay;
    }

    /**
     * Fire-and-forget launch; the result set on success is only delivered to callers that used
     * `startForResult`.
     */
    public static void start(Activity context, int feedbackId) {
        Intent intent = new Intent(context, FeedReplyActivity.class);
        intent.putExtra("feedbackId", feedbackId);
        context.startActivity(intent);
    }

    public static void startForResult(Activity activity, int feedbackId, int requestCode){
        Intent intent = new Intent(activity, FeedReplyActivity.class);
        intent.putExtra("feedbackId", feedbackId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
        }
        feedbackId = getIntent().getIntExtra("feedbackId", -1);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("回复内容");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        replyText = findViewById(R.id.replyText);
        addreplyRecycle = findViewById(R.id.addreplyRecycle);
        // The adapter's position 0 acts as the add-picture tile, so the picture count is
        // `getItemCount() - 1`.
        addreplyRecycle.adapter.setItemClickListener((view, position) -> {
            if (position == 0) {
                // For example, 2 attached pictures give 3 items, so 3 - (3 - 1) = 1 more may be
                // picked; with 3 attached the result is 0 and the tap does nothing.
                int maxCanSelect = 3 - (addreplyRecycle.adapter.getItemCount() - 1);
                if (maxCanSelect > 0) {
                    handlePhotoSelection(maxCanSelect);
                }
            } else {
                PicInfo picInfo = addreplyRecycle.adapter.getPicInfo(position);
                PicPreViewActivity.start(activity, picInfo);
            }
        });

        findViewById(R.id.sendReplyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReply();
            }
        });
    }

    /**
     * Opens the picker only when `MANAGE_EXTERNAL_STORAGE` is granted; otherwise it asks first and
     * retries with the same limit.
     */
    private void handlePhotoSelection(int maxCanSelect) {
        if (XXPermissions.isGranted(activity, Permission.MANAGE_EXTERNAL_STORAGE)) {
            // The album is built without camera or GIF options, has the clean and puzzle menus
            // turned off, and is capped at `maxCanSelect` picks.
            EasyPhotos.createAlbum(activity, false, false, EasyPhotoGlideEngine.getInstance())
                    .setCleanMenu(false)
                    .setPuzzleMenu(false)
                    .setFileProviderAuthority(getPackageName() + ".fileProvider")
                    .setCount(maxCanSelect)
                    .start(new SelectCallback() {
                        @Override
                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                            // An empty selection adds nothing.
                            if (photos.size() <= 0) return;
                            List<PicInfo> picInfos = new ArrayList<>();
                            for (Photo photo : photos) {
                                // Each picked photo is kept by name and local path; `getSelectPic`
                                // later hands these to the uploader.
                                picInfos.add(new PicInfo(photo.name, photo.path));
                            }
                            addreplyRecycle.adapter.addItem(picInfos);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            TipsDia.showTipsDialog(activity, "需要存储权限才能上传图片", "去授权", new OnTipsClickOkListener() {
                @Override
                public void onOk() {
                    // If the user grants the permission, `handlePhotoSelection` runs again and
                    // re-checks it; if any part is refused, nothing further happens.
                    XXPermissions.with(activity)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request((permissions, all) -> {
                                if (all) {
                                    handlePhotoSelection(maxCanSelect);
                                }
                            });
                }
            });
        }
    }

    /**
     * Empty text stops the send even when pictures are attached; whitespace-only text passes
     * `TextUtils.isEmpty`.
     */
    private void sendReply() {
        String replyTextContent = replyText.getText().toString();
        if (TextUtils.isEmpty(replyTextContent)) {
            say("请先输入回复内容");
            return;
        }
        // More than one item means at least one real picture beside the add tile.
        if (addreplyRecycle.adapter.getItemCount() > 1) {
            sendPicToAliOss(replyTextContent);
        } else {
            sendReplyToCompany(replyTextContent, "");
        }
    }

    private void sendPicToAliOss(String replyTextContent) {
        // When the OSS parameters are null, the user is told the upload failed and no reply is
        // posted.
        AliOssBean aliOssParam = Utils.getAliOssParam();
        if (aliOssParam != null) {
            setLoading(true, "上传图片");
            // The loading indicator opened here is closed in the batch callback before any branch
            // runs.
            AliOssBatchPicUtils.getInstance(context).uploadBatchFile(addreplyRecycle.adapter.getSelectPic(), new AliOssBatchPicUtils.OssUploadBatchCallback() {
                @Override
                public void onOssUploadBatchCallBack(List<PicInfo> successPics, List<String> errorPicNames) {
                    setLoading(false, null);
                    // The reply goes ahead if at least one picture uploaded; names in
                    // `errorPicNames` are simply left out of the URL string.
                    if (successPics == null || successPics.size() <= 0) {
                        say("图片上传失败");
                    } else {
                        StringBuilder stringBuffer = new StringBuilder();
                        // Two uploaded pictures yield "url1,url2,", each followed by a comma,
                        // including the last.
                        for (int i = 0; i < successPics.size(); i++) {
                            // Each URL is derived from the bucket in the same OSS parameters and
                            // the uploaded picture's name.
                            String fileUrl = AliOssBatchPicUtils.getFileUrl(aliOssParam.getBucketName(), successPics.get(i).getName());
                            stringBuffer.append(fileUrl).append(",");
                        }
                        String picUrlList = stringBuffer.toString();
                        sendReplyToCompany(replyTextContent, picUrlList);
                    }
                }
            });
        } else {
            say("上传图片失败");
        }
    }

    private void sendReplyToCompany(String replyTextContent, String picUrlList) {
        // `picUrlList` is either "" or the comma-joined string built above, sent as-is alongside
        // the id and text.
        HttpUtils.getInstance().postAddRepley(feedbackId, replyTextContent, picUrlList, new BaseCallback<ResultBean>() {
            @Override
            public void onBefore() {
                setLoading(true, "提交回复");
            }

            @Override
            public void onSucces(Response response, ResultBean resultBean) {
                setLoading(false, null);
                // The extras mirror what was posted: `replyText` holds the text, and `replyImages`
                // holds the same URL string, possibly empty.
                if (resultBean.isIssucc()) {
                    Intent intent = new Intent();
                    intent.putExtra("replyText", replyTextContent);
                    intent.putExtra("replyImages", picUrlList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    say(resultBean.getMsg());
                }
            }

            @Override
            public void onFailed() {
                setLoading(false, null);
                // Retrying re-posts the same text and URLs without uploading the pictures again.
                TipsDia.showTipsDialog(activity, "提交失败，是否重试？", "重试", new OnTipsClickOkListener() {
                    @Override
                    public void onOk() {
                        sendReplyToCompany(replyTextContent, picUrlList);
                    }
                });
            }
        });
    }
}
