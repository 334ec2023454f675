/*
 * Membership purchase screen: it fills a horizontal price list from cached goods, lets the user
 * pick Alipay or WeChat, and turns a price tap or pay-button tap into an order. A payment runs
 * payfor (optional login gate), then pay (service-agreement gate), then executePayment, which
 * dispatches on the payType string to payForWx or payForZfb. Both post an order through
 * MyHttpUtils and hand the returned fields to the matching payment SDK. Alipay results come back
 * through mHandler and WxPayBean events through getMsg, and a success in either refreshes cached
 * update data and then the header via refreshUserMsg.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.ChannelUtils;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.SpKeyUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.Utils.SwtUtils;
import com.zenlevel.fyqnw.Utils.UserMsgUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.WxPayBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.constant.adapter.VipPriceAdapter;
import com.zenlevel.fyqnw.constant.fragment.LoginDialogFragment;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.engine.GlideEngine;
import com.zenlevel.fyqnw.engine.ImageEngine;
import com.zenlevel.fyqnw.layoutmanager.MyLinearLayoutManager;
import com.zenlevel.fyqnw.widget.VIPagreementDialog;
import com.gtdev5.geetolsdk.mylibrary.beans.ApliyBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.OdResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.PayResult;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Class description: 会员页面
 */
public class VipActivity extends BaseActivity {

    /**
     * What-code that tags Alipay result messages sent to mHandler; handleMessage ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;
    private RelativeLayout rlqy;
    private LinearLayout payZfb;
    private LinearLayout payWx;
    private PressedImageView ivBack;
    private CheckBox ch_Zfb;
    private CheckBox chWx;
    private TextView tvPay;
    private TextView tvPrice;
    private ImageView ivAvatar;
    private TextView tvUsername;
    private TextView tvVip;
    private TextView tvVipTime;
    private ImageEngine imageEngine;
    /**
     * Holds one of the two strings executePayment switches on; the checkbox listeners and
     * payTypeClick keep it in step with the checked box, and it starts on the Alipay value.
     */
    private String payType = "支付宝";
    private ImageView ivPay;
    private TextView btnPay;
    private VipPriceAdapter priceAdapter;
    private long lastTime;
    private TextView tvHyfw;
    private CheckBox chHyfw;
    /**
     * Read from the intent in init; it changes the goods filter key, hides rlqy, and makes the VIP
     * line show a remaining count instead of an expiry date.
     */
    boolean showSpecialContent = false;

    public static void start(Activity activity){
        Intent intent = new Intent(activity,VipActivity.class);
        activity.startActivity(intent);
    }
    /**
     * The extra is added only when the user is already VIP and the flag is true; otherwise this
     * behaves like start(activity) and init reads the default false.
     */
    public static void start(Activity activity,boolean showSpecialContent){
        Intent intent = new Intent(activity,VipActivity.class);
        if(MyHttpUtils.isVip()){
            if(showSpecialContent){
                intent.putExtra("showSpecialContent",showSpecialContent);
            }
        }

        activity.startActivity(intent);
    }
    @Override
    protected void init() {
        StatusbarUtils.setWhiteTextTransparentStatusBar(activity);
        // Paired with the unregister in onDestroy; getMsg receives WxPayBean events only while
        // registered.
        EventBus.getDefault().register(this);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(view -> finish());

        showSpecialContent = getIntent().getBooleanExtra("showSpecialContent",false);
        tvHyfw = findViewById(R.id.tv_hyfw);
        chHyfw = findViewById(R.id.ch_hyfw);
        ivAvatar = findViewById(R.id.iv_avatar);
        // Opens the login dialog only for a logged-out user; the tag lookup stops repeated taps
        // from stacking a second dialog.
        ivAvatar.setOnClickListener(view -> {
            if(!UserMsgUtils.isLogin(this,true)){
                FragmentManager fragmentManager = getSupportFragmentManager();
                if(fragmentManager.findFragmentByTag("LoginDialogFragment")==null){
                    LoginDialogFragment loginDialogFragment =
                            LoginDialogFragment.newInstance(false);
                    loginDialogFragment.show(fragmentManager,"LoginDialogFragment");
                }
            }
        });
        tvUsername = findViewById(R.id.tv_username);
        tvVip = findViewById(R.id.tv_vip);
        tvVipTime = findViewById(R.id.tv_vip_time);
        ivPay = findViewById(R.id.iv_pay);
        tvPay = findViewById(R.id.tv_pay);
        tvPrice = findViewById(R.id.tv_price);
        btnPay = findViewById(R.id.btn_pay);
        rlqy = findViewById(R.id.rl_qy);
        payZfb = findViewById(R.id.pay_zfb);
        payWx = findViewById(R.id.pay_wx);
        ch_Zfb = findViewById(R.id.ch_zfb);
        chWx = findViewById(R.id.ch_wx);
        // The two checkboxes act as a radio pair: checking one unchecks the other and updates
        // payType and the UI, while the unchecked callback does nothing.
        ch_Zfb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                chWx.setChecked(false);
                payType = "支付宝";
                updatePaymentUI(false); // 传入 false 表示支付宝
            }
        });
        chWx.setOnCheckedChangeListener((compoundButton, b) -> {
            if(b){
                ch_Zfb.setChecked(false);
                payType = "微信";
                updatePaymentUI(true); // 传入 true 表示微信
            }
        });

        RecyclerView priceRecycle = findViewById(R.id.priceRecycle);
        priceRecycle.setLayoutManager(new MyLinearLayoutManager(context, RecyclerView.HORIZONTAL,false,true,false));
        priceAdapter = new VipPriceAdapter(context);
        priceRecycle.setAdapter(priceAdapter);
        // Tapping a price both shows its price and starts payment at once with the current
        // payType.
        priceAdapter.setItemClickListener((view, position) -> {
            Gds gds = priceAdapter.getGds(position);
            if(gds!=null){
                setPriceLayout(gds);
            }
            payfor(payType,gds);
        });
        // Only cached goods whose name contains the key are kept, and the first kept item sets the
        // price label; if the cache or the filtered list is empty, say reports it and the adapter
        // stays empty.
        List<Gds> allGds = DataSaveUtils.getInstance().getAllGds();
        if(allGds != null && allGds.size() > 0){
            List<Gds> newGds = new ArrayList<>();
            String key = showSpecialContent ? "翻译" : "会员";
            if(showSpecialContent){
                rlqy.setVisibility(View.GONE);
            }
            for (Gds g :
                    allGds) {
                if(g.getName() != null && g.getName().toLowerCase().contains(key)){
                    newGds.add(g);
                }
            }
            if(newGds.size() > 0){
                priceAdapter.setData(newGds);
                Gds gds = priceAdapter.getGds(0);
                if(gds != null){
                    setPriceLayout(gds);
                }
            }else {
                say("未获取到会员数据");
            }
        }else {
            say("未获取到会员数据");
        }

        findViewById(R.id.layout_user_status).setOnClickListener(view -> {
            if(UserMsgUtils.isLogin(activity, false)){
                say("已登录");
            }
        });
        // Pays for the adapter's currently selected item, read through its no-argument getGds.
        btnPay.setOnClickListener(view -> {
            Gds gds = priceAdapter.getGds();
            payfor(payType,gds);
        });

        // 会员服务协议
        tvHyfw.setOnClickListener(view -> {
            PrivacyActivity.start(activity,"会员服务协议","http://agreement.example/h5/help/detail-697-3473.html");
        });
        // Both payment rows share payTypeClick, which tells them apart by view id.
        payZfb.setOnClickListener(payTypeClick);
        payWx.setOnClickListener(payTypeClick);
    }
    /**
     * 更新支付 UI（ivPay, tvPay, tvPrice, btnPay）的显示状态。
     * @param isWx true 表示微信支付，false 表示支付宝支付
     */
    private void updatePaymentUI(boolean isWx) {
        // 1. 更新 Logo 图标
        ivPay.setImageResource(isWx ? R.mipmap.vip_wx_logo : R.mipmap.vip_zfb_logo);

        // 2. 更新提示文本的颜色
        tvPay.setTextColor(isWx ? getResources().getColor(R.color.wx_color) : getResources().getColor(R.color.zfb_color));
        tvPrice.setTextColor(isWx ? getResources().getColor(R.color.wx_color) : getResources().getColor(R.color.zfb_color));

        // 3. 更新支付按钮的文本和背景色
        btnPay.setText(isWx ? "微信支付" : "支付宝支付");
        btnPay.setBackgroundColor(isWx ? getResources().getColor(R.color.wx_color) : getResources().getColor(R.color.zfb_color));
    }

    /**
     * 独立处理支付方式的点击事件。
     * 当用户点击支付宝或微信模块时，此方法负责切换选中的支付方式，
     * 并更新 UI 和支付按钮的文本。
     */
    private final View.OnClickListener payTypeClick = v -> {
        // 没有可用商品时不切换
        if (priceAdapter == null || priceAdapter.getItemCount() == 0) {
            // With no goods, the click returns before payType or the checkboxes change.
            say("暂无可用商品，请稍后再试");
            return;
        }

        // 判断用户点击的是微信还是支付宝模块
        boolean isWxSelected = (v.getId() == payWx.getId());

        // 1. 更新当前支付方式的标识
        payType = isWxSelected ? "微信" : "支付宝";

        // 2. 更新复选框状态（控制选中效果）
        ch_Zfb.setChecked(!isWxSelected); // 如果点击微信，则支付宝取消选中
        // setChecked fires the checkbox listeners when the state actually changes, so the chWx
        // listener may also run updatePaymentUI; the explicit updates below still apply when the
        // box was already checked and no listener fires.
        chWx.setChecked(isWxSelected);   // 如果点击微信，则微信选中

        ivPay.setImageResource(isWxSelected ? R.mipmap.vip_wx_logo : R.mipmap.vip_zfb_logo);
        tvPay.setTextColor(isWxSelected ? getResources().getColor(R.color.wx_color) : getResources().getColor(R.color.zfb_color));
        tvPrice.setTextColor(isWxSelected ? getResources().getColor(R.color.wx_color) : getResources().getColor(R.color.zfb_color));
        btnPay.setText(isWxSelected ? "微信支付" : "支付宝支付");
        btnPay.setBackgroundColor(isWxSelected ? getResources().getColor(R.color.wx_color) : getResources().getColor(R.color.zfb_color));

        // 3. 刷新当前选中商品的价格
        Gds selectedGds = priceAdapter.getGds();
        if (selectedGds != null) {
            setPriceLayout(selectedGds);
        }
    };
    /**
     * Prefixes the yen sign to whatever getPrice returns, so a price of 30 shows as ¥30.
     */
    private void setPriceLayout(Gds gds) {
        StringBuilder priceBuilder = new StringBuilder()
                .append("¥")
                .append(gds.getPrice());
        tvPrice.setText(priceBuilder.toString());
    }
    private void payfor(String typePay,Gds gds){
        lastTime = System.currentTimeMillis();
        // VIVO channel builds check their own switch name. With the switch open, payment continues
        // only when isLogin(this, true) returns true; with it closed, no login is needed.
        if (SwtUtils.isSwtOpen(ChannelUtils.isVIVOChannel(Myapplication.application)?"VIVO登录支付开关":"登录支付开关")){
            if(UserMsgUtils.isLogin(this, true)){
                pay(typePay,gds);
            }
        }else
        {
            pay(typePay,gds);
        }
    }
    private void pay(String typePay,Gds gds){
        // An unchecked agreement box defers payment to the dialog instead of paying.
        if (!isAgreementChecked()) {
            showAgreementDialog(typePay,gds);
            return;
        }
        executePayment(typePay,gds);

    }
    private boolean isAgreementChecked() {
        return chHyfw != null && chHyfw.isChecked();
    }
    private void showAgreementDialog(String typePay, Gds gds) {
        VIPagreementDialog dialog = new VIPagreementDialog(this, new VIPagreementDialog.onDialogClickListener() {
            @Override
            public void onCancel() {

            }

            // Checking the box first makes the re-entrant pay call pass isAgreementChecked and
            // reach executePayment rather than reopening the dialog; onCancel leaves the payment
            // dropped.
            @Override
            public void onConfirm() {
                // 1. 用户点击确认，首先自动勾选同意复选框
                chHyfw.setChecked(true);
                // 2. 然后立即调用支付方法，使用原始参数继续支付
                pay(typePay, gds);
            }
        });
        dialog.show();
    }
    private void executePayment(String typePay,Gds gds){
        // Any payType other than the two cases does nothing.
        switch (typePay) {
            case "微信":
                // 处理微信支付
                payForWx(gds);
                break;
            case "支付宝":
                payForZfb(gds);
                break;
            default:
                break;
        }
    }
    /**
     * 处理微信支付
     * @param gds 商品信息
     */
    private void payForWx(Gds gds) {
        // Without the application's WeChat API object the method returns silently, with no
        // message.
        if (Myapplication.wx_api == null) {
            return;
        }
        if (Myapplication.wx_api.isWXAppInstalled()) {
            // The fourth argument is 1 here and 2 in the Alipay path; onBefore shows loading and
            // both outcomes hide it.
            MyHttpUtils.postOrder(1, gds.getGid(), 0, 1, new BaseCallback<OdResultBean>() {
                @Override
                public void onBefore() {
                    setLoading(true, "获取订单信息");
                }

                @Override
                public void onSucces(Response response, OdResultBean odBean) {
                    setLoading(false, null);
                    // On issucc the order fields are copied one-to-one into PayReq and handed to
                    // sendReq; no result comes back in this callback.
                    if (odBean.isIssucc()) {
                        PayReq request = new PayReq();
                        request.appId = odBean.getAppid();
                        request.partnerId = odBean.getPartnerId();
                        request.prepayId = odBean.getPrepayid();
                        request.nonceStr = odBean.getNonce_str();
                        request.timeStamp = odBean.getTimestramp() ;
                        request.packageValue = odBean.getPackage_str();
                        request.sign = odBean.getSign();
                        Myapplication.wx_api.sendReq(request);
                    } else {
                        say(odBean.getMsg());
                    }
                }

                @Override
                public void onFailed() {
                    setLoading(false, null);
                    // Retry reruns the whole method, including the install check and a fresh order
                    // request.
                    TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试",
                            () -> payForWx(gds));
                }
            });
        } else {
            say("未找到或未安装微信");
        }
    }

    /**
     * 处理支付宝支付
     * @param gds 商品信息
     */
    private void payForZfb(Gds gds) {
        MyHttpUtils.postOrder(1, gds.getGid(), 0, 2, new BaseCallback<ApliyBean>() {
            @Override
            public void onBefore() {
                setLoading(true, "获取订单信息");
            }

            @Override
            public void onSucces(Response response, ApliyBean odBean) {
                setLoading(false, null);
                // Payment starts only for a successful HTTP response whose body is non-null with
                // issucc set; a null body is dropped without a message.
                if (response.isSuccessful()) {
                    if (odBean != null) {
                        if (odBean.isIssucc()) {
                            // payV2 blocks until the payment flow returns, so it runs on its own
                            // thread and posts the result map to mHandler under SDK_PAY_FLAG,
                            // keeping say off the worker thread.
                            Runnable payRunnable = () -> {
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> result = alipay.payV2(odBean.getPackage_str(), true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            say(odBean.getMsg());
                        }
                    }
                } else {
                    say(odBean.getMsg());
                }
            }

            @Override
            public void onFailed() {
                setLoading(false, null);
                TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试",
                        () -> payForZfb(gds));
            }
        });
    }

    /**
     * Created with the activity, so it binds to the looper of the thread that constructs the
     * activity.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultStatus = payResult.getResultStatus();
                    int status = -1;
                    // The first switch maps the SDK status string to a local code; any unlisted
                    // string leaves -1, which falls to the default "支付失败".
                    switch (resultStatus){
                        case "9000":
                            status = 0;
                            break;
                        case "8000":
                            status = 2;
                            break;
                        case "4000":
                            status = 3;
                            break;
                        case "5000":
                            status = 4;
                            break;
                        case "6001":
                            status = 5;
                            break;
                        case "6002":
                            status = 6;
                            break;
                        case "6004":
                            status = 1;
                            break;
                    }
                    String show_status = "";

                    // For example "6001" becomes 5 and shows "已取消支付", while "6004" and "8000" both
                    // show "正在处理中". Only code 0 triggers a data refresh.
                    switch (status){
                        case 0:
                            show_status = "支付成功";
                            // Fetches fresh update data first, then redraws the header from it in
                            // the callback.
                            MyHttpUtils.getUpdate(activity,result -> refreshUserMsg());
                            break;
                        case 1:
                        case 2:
                            show_status = "正在处理中";
                            break;
                        case 3:
                            show_status = "订单支付失败";
                            break;
                        case 4:
                            show_status = "重复请求";
                            break;
                        case 5:
                            show_status = "已取消支付";
                            break;
                        case 6:
                            show_status = "网络连接出错";
                            break;
                        default:
                            show_status = "支付失败";
                            break;
                    }

                    say(show_status);
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws on every resume, so login or VIP changes made elsewhere show on return.
        refreshUserMsg();
    }
    public void refreshUserMsg() {
        // Passes no context, so this check cannot use the activity for any prompt.
        if(UserMsgUtils.isLogin(null,false)){
            String userHead = SpUtils.getInstance().getString("user_head","");
            if(TextUtils.isEmpty(userHead)){
                ivAvatar.setImageResource(R.mipmap.normal_my);
            }else {
                // The image engine is created lazily on first use and then reused.
                if(imageEngine==null){
                    imageEngine = GlideEngine.createGlideEngine();
                }

                imageEngine.loadImage(context,userHead,ivAvatar);
            }
            if(Myapplication.isTelLogin()){
                String userName = SpUtils.getInstance().getString(SpKeyUtils.TEL,"");
                if(!TextUtils.isEmpty(userName)){
                    StringBuilder newUserName = new StringBuilder();
                    // Keeps the first three characters, inserts four asterisks, then appends from
                    // index 7, so "12345678901" shows as "123****8901".
                    newUserName.append(userName.substring(0,3))
                            .append("****")
                            .append(userName.substring(7));
                    tvUsername.setText(newUserName.toString());
                }
            }else{
                String nickName = SpUtils.getInstance().getString(SpKeyUtils.NICKNAME,"");
                tvUsername.setText(nickName);
            }

        }else{
            tvUsername.setText("未登录");
            ivAvatar.setImageResource(R.mipmap.normal_my);
        }

        // Without cached update data, the VIP labels keep whatever they showed before.
        UpdateBean dsBean = DataSaveUtils.getInstance().getUpdate();
        if(dsBean==null){
            return;
        }
        boolean isVip = MyHttpUtils.isVip();

        if (isVip){
            String time = dsBean.getVip().getTime();
            // Reformats the full timestamp to its date part for display.
            SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            SimpleDateFormat uiDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            String date;
            try {
                date = uiDateFormat.format(apiDateFormat.parse(time));
                System.out.println(date);
            } catch (ParseException e) {
                e.printStackTrace();
                // If parsing fails, the text before the first space is used as the date.
                date = time.split(" ")[0];
            }
            if (!TextUtils.isEmpty(time)){
                // In special-content mode the count from the VIP data is shown as remaining
                // characters instead of an expiry date.
                if(showSpecialContent) {
                    StringBuilder showTime = new StringBuilder();
                    showTime.append("剩余:")
                            .append(dsBean.getVip().getCount())
                            .append("字符");
                    tvVipTime.setText(showTime.toString());
                    tvVip.setText("已开通");


                }else {
                    StringBuilder show_time = new StringBuilder();
                    show_time.append(date)
                            .append("到期");

                    tvVipTime.setText(show_time.toString());
                    tvVip.setText("已开通");
                }
            }

        } else{
            tvVipTime.setText("您还没有开通会员");
            tvVip.setText("未开通");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMsg(WxPayBean wxPayBean1){

        // A non-empty err is shown as is; otherwise the event counts as success and triggers the
        // same refresh as Alipay code 0.
        if (!TextUtils.isEmpty(wxPayBean1.getErr())){
            say(wxPayBean1.getErr());
        }else {
            say("支付成功");
            MyHttpUtils.getUpdate(activity,result -> refreshUserMsg());
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no event reaches the activity while it is being
        // torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    protected int getLayoutId() {
        // The findViewById calls in init expect the views of this layout.
        return R.layout.vip_content;
    }

}
