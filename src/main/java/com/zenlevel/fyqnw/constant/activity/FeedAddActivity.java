/*
 * Lets the user write a feedback entry with a title, a content text, a type chosen from three
 * fixed labels and up to three pictures, then submits it. Submit checks the fields, then goes to
 * sendFeedToCompany directly when no picture is picked, or first through sendImgToAliOss, which
 * batch-uploads the pictures and passes their URLs on. The picture list's adapter uses item 0 as
 * the add entry, so the picture count is always getItemCount() minus one; the submit branch and
 * the picker limit both rely on this. A successful submit posts FeedListBean(true) on the default
 * EventBus and closes the screen.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.AliOssBatchPicUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.activity.PicPreViewActivity;
import com.zenlevel.fyqnw.bean.FeedListBean;
import com.zenlevel.fyqnw.bean.PicInfo;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.engine.EasyPhotoGlideEngine;
import com.zenlevel.fyqnw.interfaces.OnItemClickListener;
import com.zenlevel.fyqnw.interfaces.OnTipsClickOkListener;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.beans.AliOssBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：意见反馈添加页
 */
public class FeedAddActivity extends BaseActivity {
    private TextView tvNum;
    /**
     * Its adapter holds the add entry at position 0 followed by the chosen pictures, and
     * getSelectPic supplies the upload list.
     */
    private FeedAddPicRecycle feedAddPicRecycle;
    private EditText etBiaoti,etContent;
    private PressedImageView ivBack;
    private TextView typeTitle;
    private Spinner spType;
    private PressedTextView tvSubmit;

    /**
     * Plain launch with no extras; the caller gets no result back.
     */
    public static void start(Activity activity){
        Intent intent = new Intent(activity, FeedAddActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest_add;
    }

    @Override
    protected void init() {
        // The status bar is made transparent with dark text first, then painted white;
        // setStatusBarColor exists only from API 21, hence the version check.
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.WHITE);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("意见反馈");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());

        typeTitle = findViewById(R.id.typeTitle);
        tvNum = findViewById(R.id.tv_num);
        feedAddPicRecycle = findViewById(R.id.feedAddPicRecycle);
        // feedAddPicClick is a final field assigned when the activity object is built, so it is
        // already set when init runs.
        feedAddPicRecycle.adapter.setItemClickListener(feedAddPicClick);
        etBiaoti = findViewById(R.id.et_biaoti);
        etContent = findViewById(R.id.et_content);
        // Only onTextChanged does work; it reads the length from etContent itself rather than from
        // the s argument.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Over 300 characters, a toast is shown in place of the counter update, so the
                // counter reads at most 300/300. The typed text itself is not cut.
                if(etContent.getText().length()>300){
                    say("请在300字以内描述问题！");
                    return;
                }
                tvNum.setText(etContent.getText().length()+"/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        spType = findViewById(R.id.sp_type);
        // These same three labels are sent as the type value and are matched in
        // FeedDetailsActivity.refreshLayout to pick the type badge.
        String[] array = new String[]{"功能建议","内容建议","其他内容"};
        // 将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.custom_spinner_item, array);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);

        // 将adapter 添加到spinner中
        spType.setAdapter(adapter);
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedItem = (String) parent.getItemAtPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Selecting item 0 without animation gives the spinner a selected item from the start, so
        // getSelectedItem returns the first label unless the user changes it.
        spType.setSelection(0, false);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order title, content, type; the first empty one shows its
                // toast and stops the submit.
                String biaoti = etBiaoti.getText().toString();
                String content = etContent.getText().toString();
                String type = (String) spType.getSelectedItem();
                if(TextUtils.isEmpty(biaoti)){
                    say("请先输入反馈标题");
                    return;
                }
                if(TextUtils.isEmpty(content)){
                    say("请先输入反馈内容");
                    return;
                }
                if(TextUtils.isEmpty(type)){
                    say("请先选择反馈类型");
                    return;
                }

                // A count of 1 means only the add entry is present, so no upload is needed and an
                // empty URL string is sent. Example: two pictures give a count of 3, which takes
                // the upload path.
                if(feedAddPicRecycle.adapter.getItemCount()<=1){
                    sendFeedToCompany(biaoti,content,type,"");
                }else {
                    sendImgToAliOss(biaoti,content,type);
                }
            }
        });
    }

    /**
     * Reads the OSS settings from Utils.getAliOssParam; when they are null only a toast is shown
     * and nothing is sent. Otherwise the selected pictures are uploaded in one batch, and the
     * callback receives the uploaded items and the failed ones separately.
     */
    private void sendImgToAliOss(String biaoti, String content, String type) {
        AliOssBean aliOssBean = Utils.getAliOssParam();
        if (aliOssBean != null){
            setLoading(true,"上传图片");
            AliOssBatchPicUtils.getInstance(context).uploadBatchFile(feedAddPicRecycle.adapter.getSelectPic(), new AliOssBatchPicUtils.OssUploadBatchCallback() {
                @Override
                public void onOssUploadBatchCallBack(List<PicInfo> uploadImg, List<String> failUploadImg) {
                    // The upload spinner is hidden before branching so both outcomes clear it;
                    // sendFeedToCompany shows its own spinner in onBefore.
                    setLoading(false,null);
                    // Feedback is sent only if at least one picture uploaded; the URL string is
                    // built from uploadImg alone, so failUploadImg is not part of it.
                    if(uploadImg !=null && uploadImg.size()>0){
                        String uploadImgUrls = "";
                        StringBuilder sb =new StringBuilder(uploadImgUrls);
                        for (PicInfo picInfo : uploadImg) {
                            // Each URL is derived from the bucket name and the uploaded object's
                            // name. Example: two uploads give "url1,url2," since a comma follows
                            // every URL, including the last.
                            String imgUrl = AliOssBatchPicUtils.getFileUrl(aliOssBean.getBucketName(), picInfo.getName());
                            sb.append(imgUrl);
                            sb.append(",");
                        }
                        uploadImgUrls = sb.toString();
                        sendFeedToCompany(biaoti,content,type,uploadImgUrls);
                    }else {
                        say("图片上传失败");
                    }

                }
            });
        }else {
            say("上传图片失败");
        }
    }

    /**
     * 提交意见反馈到公司后台
     */
    private void sendFeedToCompany(String biaoti, String content, String type, String uploadImgUrls) {
        // Posts title, content, type and the image URL string through HttpUtils; onBefore shows
        // the loading spinner before the request starts.
        HttpUtils.getInstance().postAddService(biaoti, content, type, uploadImgUrls, new BaseCallback<ResultBean>() {
            @Override
            public void onBefore() {
                setLoading(true,"上传反馈内容");
            }

            @Override
            public void onSucces(Response response, ResultBean resultBean) {
                setLoading(false,null);
                // On success the list screen is told to refresh via EventBus and this screen
                // closes; on a server-side refusal its message is shown and the form stays open
                // for editing.
                if(resultBean.isIssucc()){
                    say("反馈提交成功");
                    EventBus.getDefault().post(new FeedListBean(true));
                    finish();
                }else {
                    say(resultBean.getMsg());
                }
            }

            @Override
            public void onFailed() {
                setLoading(false,null);
                // Retry calls this method again with the same captured arguments, so pictures
                // already uploaded are not uploaded again.
                TipsDia.showTipsDialog(activity, "网络出现问题，是否重试", "重试", () -> sendFeedToCompany(biaoti,content,type,uploadImgUrls));


            }
        });
    }

    /**
     * Position 0 is the add entry and opens the album picker; any other position previews that
     * picture.
     */
    private final OnItemClickListener feedAddPicClick = (view, position) -> {
        if(position==0){
            int picMaxNum = 3;//图片最大张数
            // Remaining slots are the maximum minus the pictures already added. Example: a count
            // of 2 (add entry plus one picture) gives 3 - 1 = 2 more; a count of 4 gives 0, and
            // the tap does nothing.
            int canSelectPicNum = picMaxNum - (feedAddPicRecycle.adapter.getItemCount() - 1);
            if(canSelectPicNum>0){
                // The album opens only when the all-files storage permission is already granted;
                // otherwise the explaining dialog below is shown.
                if (XXPermissions.isGranted(activity,Permission.MANAGE_EXTERNAL_STORAGE)){
                    // setCount limits the selection to the remaining slots, and the file provider
                    // authority is the package name plus ".fileProvider".
                    EasyPhotos.createAlbum(activity, false, false, EasyPhotoGlideEngine.getInstance())
                            .setCleanMenu(false)
                            .setPuzzleMenu(false)
                            .setFileProviderAuthority(getPackageName() + ".fileProvider")
                            .setCount(canSelectPicNum)
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // An empty selection leaves the list unchanged.
                                    if (photos.size() <= 0) {
                                        return;
                                    }
                                    List<PicInfo> picInfoList = new ArrayList<>();
                                    for (Photo photo : photos) {
                                        // Each chosen photo becomes a PicInfo from its name and
                                        // path, and the whole batch is appended to the adapter at
                                        // once.
                                        PicInfo picInfo = new PicInfo(photo.name, photo.path);
                                        picInfoList.add(picInfo);
                                    }
                                    feedAddPicRecycle.adapter.addItem(picInfoList);
                                }
                                @Override
                                public void onCancel() {
                                }
                            });
                }else {
                    TipsDia.showTipsDialog(activity, "需要开启存储权限才能上传本地图片，点击确定授权", "确定", new OnTipsClickOkListener() {
                        @Override
                        public void onOk() {
                            // onGranted is empty, so after granting, the user has to tap the add
                            // entry again to open the album.
                            XXPermissions.with(activity)
                                    .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean never) {
                                            // Only a permanent denial opens the system permission
                                            // settings page; a plain denial just returns.
                                            if (never) {
                                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                                XXPermissions.startPermissionActivity(activity, permissions);
                                            }
                                        }
                                    });
                        }
                    });
                }

            }
        }else {   //预览图片
            // Looks up the tapped picture's PicInfo and opens it in PicPreViewActivity.
            PicInfo picInfo = feedAddPicRecycle.adapter.getPicInfo(position);
            PicPreViewActivity.start(activity,picInfo);
        }
    };

    /**
     * A null view is ignored; otherwise the visibility is applied as given.
     */
    private void setViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
