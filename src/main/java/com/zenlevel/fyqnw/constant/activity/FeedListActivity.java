/*
 * Shows the server's feedback entries in a vertical list and reloads it on demand. `init` sets up
 * the header, the add button and the list, then makes the first fetch. `getListData` empties both
 * the backing list and the adapter, posts one request, and on success fills the adapter and
 * toggles the empty view. Other screens can trigger a reload by posting a `FeedListBean` on the
 * default EventBus. The activity registers with the bus in `init` and unregisters in `onDestroy`.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.bean.FeedListBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.constant.adapter.FeedListAdapter;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.interfaces.OnTipsClickOkListener;
import com.gtdev5.geetolsdk.mylibrary.beans.ListResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.ServiceItemBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedListActivity extends BaseActivity {

    private PressedImageView ivBack;
    private FeedListAdapter listAdapter;
    private LinearLayout llEmpty;
    /**
     * Backing list handed to the adapter; every reload clears it and refills it from the response.
     */
    private List<ServiceItemBean> serviceList = new ArrayList<>();

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, FeedListActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_suggest_list;
    }

    @Override
    protected void init() {
        // The light-text-free status bar is then painted white, but only on API 21+, where
        // `setStatusBarColor` exists.
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
        }
        // Registration lets `getMsg` receive events for as long as the activity lives; it is
        // undone in `onDestroy`.
        EventBus.getDefault().register(this);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("意见反馈");
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PressedTextView tvAdd = findViewById(R.id.tv_add);
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedAddActivity.start(activity);
            }
        });
        llEmpty = findViewById(R.id.ll_empty);
        RecyclerView feedListRecycle = findViewById(R.id.feedListRecycle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        feedListRecycle.setLayoutManager(linearLayoutManager);
        listAdapter = new FeedListAdapter();
        feedListRecycle.setAdapter(listAdapter);
        // Item clicks resolve the bean through the adapter's position, so the detail screen gets
        // the entry currently shown at that row.
        listAdapter.setItemClickListener((view, position) -> {
            ServiceItemBean serviceBean = listAdapter.getServiceBean(position);
            FeedDetailsActivity.start(activity, serviceBean);
        });
        // The first load passes false, so no loading dialog is shown.
        getListData(false);
    }

    /**
     * `isNeedDia` only decides whether `onBefore` shows the loading indicator, and the retry path
     * passes the same value on.
     */
    private void getListData(boolean isNeedDia) {
        if (serviceList == null) {
            serviceList = new ArrayList<>();
        }
        // Both lists are emptied before the request, so the screen stays blank while it is in
        // flight and after a failure.
        serviceList.clear();
        listAdapter.clear();
        // Uses the fixed arguments 1 and 30; nothing else in this class requests more.
        HttpUtils.getInstance().postGetServices(1, 30, new BaseCallback<ListResultBean<ServiceItemBean>>() {
            @Override
            public void onBefore() {
                if (isNeedDia) {
                    setLoading(true, "获取反馈列表");
                }
            }

            @Override
            public void onSucces(Response response, ListResultBean<ServiceItemBean> resultBean) {
                // Hides the indicator even when `isNeedDia` was false and none was shown.
                setLoading(false, null);
                if (resultBean.getIssucc()) {
                    List<ServiceItemBean> items = resultBean.getItems();
                    serviceList.addAll(items);
                    listAdapter.setData(serviceList);
                    // For example, 0 items returned gives an adapter count of 0, so `ll_empty`
                    // becomes VISIBLE; any item hides it.
                    llEmpty.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                } else {
                    say(resultBean.getMsg());
                }
            }

            @Override
            public void onFailed() {
                setLoading(false, null);
                // Confirming the dialog re-runs the whole fetch with the same dialog flag.
                TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试", new OnTipsClickOkListener() {
                    @Override
                    public void onOk() {
                        getListData(isNeedDia);
                    }
                });
            }
        });
    }

    /**
     * Delivered on the main thread, so `new Handler()` binds to the main looper and the reload
     * touches views from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(FeedListBean feedListBean) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getListData(feedListBean.isNeedDelay());
            }
        }, feedListBean.isNeedDelay() ? 500 : 0);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
