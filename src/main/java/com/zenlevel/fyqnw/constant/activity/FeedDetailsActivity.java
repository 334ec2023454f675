/*
 * Shows one feedback entry, received as the Serializable extra "serviceItemBean", and lets the
 * user end it or reply to it. Shortly after init, getFeedDetails requests the full record by id,
 * and refreshLayout fills title, content, time, status label and colour, type badge, pictures and
 * replies. Ending (sugFinish) and a successful reply from FeedReplyActivity both reload through
 * getFeedDetails and post FeedListBean(false) on the default EventBus, so the list screen can
 * refresh. Status 99 hides the end and reply buttons.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.activity.PicPreViewActivity;
import com.zenlevel.fyqnw.bean.FeedListBean;
import com.zenlevel.fyqnw.bean.PicInfo;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.constant.adapter.FeedDetailsReplyAdapter;
import com.zenlevel.fyqnw.dialog.MyDialog;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.layoutmanager.MyLinearLayoutManager;
import com.zenlevel.fyqnw.widget.FeedAddPicRecycle;
import com.gtdev5.geetolsdk.mylibrary.beans.DataResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ImageBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ReplyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceDetailBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 描述：意见反馈详情页
 */
public class FeedDetailsActivity extends BaseActivity {
    /**
     * Ties the FeedReplyActivity launch to the check in onActivityResult; the two must use the
     * same value.
     */
    private static final int REQUEST_CODE_REPLY = 1001;
    private PressedImageView ivBack;
    private TextView tvTitlesug,tvType,tvTime,tvStatus,tvContent;
    private FeedAddPicRecycle detailsPicRecycle;
    private FeedDetailsReplyAdapter replyAdapter;
    private ServiceItemBean serviceItemBean;
    private EditText replyText;
    private FeedAddPicRecycle addreplyRecycle;
    private TextView sendReplyBtn;
    private PressedTextView sugFinish,sugReply;
    private LinearLayout ly_btn;
    private MyDialog replyDia;

    /**
     * Any click dismisses replyDia first; for the send button, an empty reply text then shows a
     * toast and returns.
     */
    private final View.OnClickListener replyDiaClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            replyDia.dismiss();
            if (id == R.id.sendReplyBtn) {
                if (TextUtils.isEmpty(replyText.getText().toString())) {
                    say("请先输入回复内容");
                    return;
                }
                if (addreplyRecycle.adapter.getItemCount() > 1) {
                }
            }
        }
    };

    /**
     * Puts the item under the key "serviceItemBean", the same key init reads back with
     * getSerializableExtra.
     */
    public static void start(Activity activity, ServiceItemBean itemBean){
        Intent intent = new Intent(activity, FeedDetailsActivity.class);
        intent.putExtra("serviceItemBean",itemBean);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest_replay;
    }

    @Override
    protected void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().setStatusBarColor(Color.WHITE);
        }

        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("反馈详情");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());

        tvTitlesug = findViewById(R.id.tv_title_sug);
        tvType = findViewById(R.id.tv_type);
        tvTime = findViewById(R.id.tv_time);
        tvStatus = findViewById(R.id.tv_status);
        tvContent = findViewById(R.id.tv_content);
        ly_btn = findViewById(R.id.ly_btn);

        detailsPicRecycle = findViewById(R.id.detailsPicRecycle);
        // Here every position is a real picture, so a tap at any position opens its preview,
        // including position 0.
        detailsPicRecycle.adapter.setItemClickListener((view, position) -> {
            PicInfo picInfo = detailsPicRecycle.adapter.getPicInfo(position);
            PicPreViewActivity.start(activity,picInfo);
        });

        RecyclerView replyRecycle = findViewById(R.id.replyRecycle);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(context, RecyclerView.VERTICAL, false, false,false);
        replyRecycle.setLayoutManager(myLinearLayoutManager);
        replyAdapter = new FeedDetailsReplyAdapter(activity);
        replyRecycle.setAdapter(replyAdapter);

        serviceItemBean = (ServiceItemBean) getIntent().getSerializableExtra("serviceItemBean");
        // The detail request is posted with a 500 ms delay; an id of -1 shows a failure toast and
        // no request is made.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(serviceItemBean.getId()==-1){
                    say("获取反馈详情失败");
                    return;
                }
                getFeedDetails();
            }
        }, 500);

        //结束反馈
        sugFinish = findViewById(R.id.sug_finish);
        sugFinish.setOnClickListener(v -> {
            sugFinish();
        });
        //回复反馈
        sugReply = findViewById(R.id.sug_reply);
        sugReply.setOnClickListener(v -> {
            // Starts the reply screen for a result with this entry's id; a RESULT_OK return
            // reloads the details in onActivityResult.
            FeedReplyActivity.startForResult(FeedDetailsActivity.this,serviceItemBean.getId(),REQUEST_CODE_REPLY);
        });
    }

    /**
     * The response arrives as a raw string and is parsed as JSON here. When issucc is true the
     * details are reloaded and the list is notified; when false, msg is shown. A missing key or
     * bad JSON throws and ends in the parse-error toast.
     */
    private void sugFinish() {
        int serviceId = serviceItemBean.getId();
        HttpUtils.getInstance().postEndService(serviceId, new BaseCallback<String>() {
            @Override
            public void onBefore() {
                setLoading(true,"结束反馈");
            }

            @Override
            public void onSucces(Response response, String s) {
                setLoading(false,null);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    boolean issucc = jsonObject.getBoolean("issucc");
                    if(issucc){
                        getFeedDetails();
                        EventBus.getDefault().post(new FeedListBean(false));
                    }else {
                        String msg = jsonObject.getString("msg");
                        say(msg);
                    }
                } catch (Exception e) {
                    say("解析数据出错");
                }
            }

            @Override
            public void onFailed() {
                setLoading(false,null);
                // Retry calls sugFinish again for the same id.
                TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试", () -> sugFinish());
            }
        });
    }

    /**
     * 请求数据获取详情
     */
    private void getFeedDetails() {
        // Loads the full record for the current id; every refresh on this screen goes through
        // here, and a failed request offers a retry dialog.
        int serviceId = serviceItemBean.getId();
        HttpUtils.getInstance().postGetServicesDetails(serviceId, new BaseCallback<DataResultBean<ServiceDetailBean>>() {
            @Override
            public void onBefore() {
                setLoading(true,"获取详情数据");
            }

            @Override
            public void onSucces(Response response, DataResultBean<ServiceDetailBean> serviceDetailBeanDataResultBean) {
                setLoading(false,null);
                // Only a successful result reaches refreshLayout; otherwise the server message is
                // shown and the views keep their earlier content.
                if (serviceDetailBeanDataResultBean.getIssucc()){
                    ServiceDetailBean serviceDetailBean = serviceDetailBeanDataResultBean.getData();
                    refreshLayout(serviceDetailBean);
                }else {
                    say(serviceDetailBeanDataResultBean.getMsg());
                }
            }

            @Override
            public void onFailed() {
                setLoading(false,null);
                TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试", () -> getFeedDetails());
            }
        });
    }

    private void refreshLayout(ServiceDetailBean serviceDetailBean) {
        tvTitlesug.setText(serviceDetailBean.getTitle());
        tvContent.setText(serviceDetailBean.getDescribe());
        tvTime.setText(serviceDetailBean.getAddtime());
        int status = serviceDetailBean.getStatus();
        String statusStr = getStatusText(status);
        // 0 and 1 both show pending in red, 2 replied, 99 ended in gray. Any other value shows the
        // pending text but keeps the earlier text colour.
        switch (serviceDetailBean.getStatus()) {
            case 0:
            case 1:
                tvStatus.setText("待回复");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.red));
                break;
            case 2:
                tvStatus.setText("已回复");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.wx_color));
                break;
            case 99:
                tvStatus.setText("已结束");
                tvStatus.setTextColor(ContextCompat.getColor(context,R.color.gray));
                break;
            default:
                tvStatus.setText("待回复");
                break;
        }

        String typeStr = serviceDetailBean.getType();
        // A known label selects its badge drawable. Any other value is shown as the first label
        // and leaves the background as it was. Example: "abc" displays the first label.
        switch (typeStr) {
            case "功能建议":
                tvType.setBackgroundResource(R.drawable.gt_btn_gn);
                typeStr = "功能建议";
                break;
            case "内容建议":
                tvType.setBackgroundResource(R.drawable.gt_btn2_cont);
                typeStr = "内容建议";
                break;
            case "其他内容":
                tvType.setBackgroundResource(R.drawable.gt_btn2);
                typeStr = "其他内容";
                break;
            default:
                typeStr = "功能建议";
                break;
        }
        tvType.setText(typeStr);

        List<ImageBean> img = serviceDetailBean.getImg();
        // The picture list is hidden when the record has no images.
        detailsPicRecycle.setVisibility(img.size()==0?View.GONE:View.VISIBLE);
        List<PicInfo> picInfoList = new ArrayList<>();
        for (ImageBean imageBean : img) {
            // Only the path is kept; the name is left empty.
            PicInfo picInfo = new PicInfo("", imageBean.getPath());
            picInfoList.add(picInfo);
        }
        // The adapter is cleared only when it holds more than one item, then the new pictures are
        // appended.
        if(detailsPicRecycle.adapter.getItemCount()>1){
            detailsPicRecycle.adapter.clear();
        }
        detailsPicRecycle.adapter.addItem(picInfoList);

        List<ReplyBean> reply = serviceDetailBean.getReply();
        // Reverses the reply list in place, so replies show in the opposite order to the one
        // received; a list of 0 or 1 items is left as is.
        if(reply.size()>1){
            Collections.reverse(reply);
        }
        replyAdapter.setData(reply);

        // Status 99 hides the whole button row, both end and reply; any other status shows it
        // again on reload.
        if(status==99){//终止反馈，没有回复权限
            ly_btn.setVisibility(View.GONE);
        }else {
            ly_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取反馈状态的文本
     */
    private String getStatusText(int status) {
        // Maps 0 and 1 to pending, 2 to replied and 99 to ended; any other value comes back as its
        // number in text, e.g. 5 gives "5".
        switch (status) {
            case 0:
            case 1:
                return "待回复";
            case 2:
                return "已回复";
            case 99:
                return "已结束";
            default:
                return String.valueOf(status);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the reply request coming back with RESULT_OK reloads and notifies the list; a
        // cancelled reply changes nothing.
        if(requestCode==REQUEST_CODE_REPLY && resultCode == Activity.RESULT_OK){
           getFeedDetails();
           EventBus.getDefault().post(new FeedListBean(false));
        }
    }
}
