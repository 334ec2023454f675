/*
 * Runs the account-deletion screen: a checkbox must be ticked before the title-bar action opens
 * one of two confirmation dialogs, chosen by Myapplication.isTelLogin(). The phone path requests a
 * verification code, keeps the returned code in SpUtils under "var_code" and starts a 60-second
 * countdown, then sends the phone number, the typed code and the stored code to loginOut. The wx
 * path calls MyHttpUtils.wxLogOut and hands its result to getMsg through an EventBus
 * WxLoginOutBean. Both paths clear user data on success and call reg(), which registers again,
 * then posts HomeBean and closes the screen.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.SpKeyUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.Utils.UserMsgUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.HomeBean;
import com.zenlevel.fyqnw.bean.WxLoginOutBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.dialog.MyDialog;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The type Login out activity.
 */
public class LoginOutActivity extends BaseActivity {


    private PressedImageView ivBack;
    private EditText editPass;

    private TextView getPassBtn;
    private Button telLoginBtn;

    /**
     * Both dialogs are built once at the end of init and only shown or dismissed afterwards, so
     * each keeps its inflated views and listeners for the activity's lifetime.
     */
    private MyDialog telLogOutDia;
    private Button wxLoginBtn;
    private MyDialog wxLogOutDia;

    /**
     * Start.
     *
     * @param activity the activity
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginOutActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // On API 21 and above the status bar is also painted white, so the black status-bar text
        // stays readable.
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.WHITE);
        }
        // Registration is needed for getMsg to receive WxLoginOutBean, and it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);

        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(R.id.tv_title);
        CheckBox chOk = findViewById(R.id.ch_ok);
        PressedTextView tvFalse = findViewById(R.id.tv_false);
        TextView tvRight = findViewById(R.id.title_right);

        tvTitle.setText("注销账户");
        tvRight.setVisibility(View.VISIBLE);

        tvFalse.setOnClickListener(v -> finish());
        // Nothing happens until the risk checkbox is ticked; the toast explains why and no dialog
        // opens.
        tvRight.setOnClickListener(v -> {
            if (!chOk.isChecked()) {
                Toast.makeText(context, "请先确认知晓账户注销风险条款,再进行注销", Toast.LENGTH_SHORT).show();
                return;
            }
            //手机登录还是微信登陆
            if (Myapplication.isTelLogin()) {
                // Both dialogs exist by the time of any click, because init builds them right
                // after this listener is set.
                telLogOutDia.show();
            } else {
                wxLogOutDia.show();
            }

        });

        /**弹出注销确认界面*/
        initTelLogOutDia();
        initWxLogOutDia();
    }

    private void initTelLogOutDia() {
        View telDiaView = LayoutInflater.from(context).inflate(R.layout.dia_tel_login_out, null);
        // Dialog width is four fifths of Myapplication.width in integer math, e.g. 1080 gives 864.
        int width = Myapplication.width * 4 / 5;
        telLogOutDia = MyDialog.initDia(context, width, ViewGroup.LayoutParams.WRAP_CONTENT, telDiaView);
        // Touching outside does not close the dialog; only closeDiaBtn, a successful logout or a
        // back press does.
        telLogOutDia.setCanceledOnTouchOutside(false);

        getPassBtn = telDiaView.findViewById(R.id.getPassBtn);
        editPass = telDiaView.findViewById(R.id.editPass);
        telLoginBtn = telDiaView.findViewById(R.id.telLoginBtn);
        //关闭
        telDiaView.findViewById(R.id.closeDiaBtn).setOnClickListener(v -> {
            telLogOutDia.dismiss();
        });
        //获得验证码
        getPassBtn.setOnClickListener(v -> {
            // The phone number comes from local storage, not from user input; if none is stored,
            // no request is sent.
            String phone = SpUtils.getInstance().getString(SpKeyUtils.TEL);
            if (TextUtils.isEmpty(phone)) {
                say("未获取到用户信息");
                return;
            }
            // The result goes to yzmCallBack, which stores the returned code and starts the
            // countdown.
            HttpUtils.getInstance().getVarCode(phone, "STP_143624", "", yzmCallBack);
        });
        //注销登陆
        telLoginBtn.setOnClickListener(v -> {
            String varcode = editPass.getText().toString();
            if (TextUtils.isEmpty(varcode)) {
                say("请先输入验证码");
                return;
            }
            // "var_code" holds the code saved by yzmCallBack, or an empty string if no code was
            // requested in a way that stored one.
            String code = SpUtils.getInstance().getString("var_code", "");
            String tel = SpUtils.getInstance().getString(SpKeyUtils.TEL, "");
            HttpUtils.getInstance().loginOut(tel, varcode, code, telLoginOutCallback);
        });

    }

    private void initWxLogOutDia() {
        View wxDiaView = LayoutInflater.from(context).inflate(R.layout.dia_wx_login_out, null);
        int width = Myapplication.width * 4 / 5;
        wxLogOutDia = MyDialog.initDia(context, width, ViewGroup.LayoutParams.WRAP_CONTENT, wxDiaView);
        wxLogOutDia.setCanceledOnTouchOutside(false);

        wxLoginBtn = wxDiaView.findViewById(R.id.wxLoginBtn);
        //注销
        wxLoginBtn.setOnClickListener(v -> {
            // openId is read at click time, and wxLogOut captures it so a retry reuses the same
            // value.
            String openId = SpUtils.getInstance().getString(SpKeyUtils.LOGINOPENID);
            wxLogOut(openId);
        });
    }


    /**
     * 微信注销接口
     */
    private void wxLogOut(String openId) {
        MyHttpUtils.wxLogOut(openId, new BaseCallback<String>() {
            @Override
            public void onBefore() {
                setLoading(true, "正在注销...");
            }

            @Override
            public void onSucces(Response response, String s) {
                setLoading(false, null);
                //解析返回值结果
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A missing "issucc" key or malformed JSON throws, and the catch below reports
                    // it as a parse error through the same event.
                    boolean issucc = jsonObject.getBoolean("issucc");
                    //注销成功
                    if (issucc) {
                        // The flag is set to true before user data is cleared; reg() sets it back
                        // to false only after registration succeeds.
                        SpUtils.getInstance().putBoolean("geetol_first_register", true);//清空注册设置为true
                        UserMsgUtils.clearAllUserBean();
                        //通过事件触发重新register
                        EventBus.getDefault().post(new WxLoginOutBean());
                    } else {
                        String msg = jsonObject.getString("msg");
                        // A bean carrying a message makes getMsg show it and skip reg().
                        EventBus.getDefault().post(new WxLoginOutBean(msg));
                    }
                } catch (Exception e) {
                    // Every outcome, including parse failure, goes through EventBus, so getMsg on
                    // the main thread decides what follows.
                    EventBus.getDefault().post(new WxLoginOutBean("注销返回数据解析出错"));
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed() {
                setLoading(false, null);
                // Retry calls wxLogOut again with the openId captured by this call.
                TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试", "重试", () -> wxLogOut(openId));
            }
        });
    }

    /**
     * A shared callback for the phone logout request; on success it closes the dialog, clears the
     * stored code and user data, then re-registers.
     */
    private final BaseCallback<ResultBean> telLoginOutCallback = new BaseCallback<ResultBean>() {

        @Override
        public void onBefore() {
            setLoading(true, "正在注销");
        }

        @Override
        public void onSucces(Response response, ResultBean bean) {
            setLoading(false, null);
            boolean issucc = bean.isIssucc();
            if (issucc) {
                telLogOutDia.dismiss();
                // Clearing "var_code" means a later attempt must fetch a fresh code.
                SpUtils.getInstance().putString("var_code", null);
                SpUtils.getInstance().putBoolean("geetol_first_register", true);//清空注册设置为true
                UserMsgUtils.clearAllUserBean();
                reg();
            } else {
                String msg = bean.getMsg();
                say(msg);
            }

        }

        @Override
        public void onFailed() {
            setLoading(false, null);
            // Retry simulates a tap, so the code text is re-read from editPass and may have
            // changed since the failed call.
            TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试", () -> telLoginBtn.performClick());
        }
    };
    /**
     * 获取验证码回调
     */
    private final BaseCallback<String> yzmCallBack = new BaseCallback<String>() {

        @Override
        public void onBefore() {
            setLoading(true, "获取验证码");
        }

        @Override
        public void onSucces(Response response, String result) {
            setLoading(false, null);
            try {
                JSONObject jsonObject = new JSONObject(result);
                boolean issucc = jsonObject.getBoolean("issucc");
                if (issucc) {
                    String code = jsonObject.getString("code");
                    //获取验证码成功，开始倒计时，验证码通过Sp暂时保存
                    SpUtils.getInstance().putString("var_code", code);

                    // Starting at 61 makes the first run show 60, because run() decrements before
                    // drawing.
                    codeNum = 61;
                    // The first tick runs at once; later ticks reschedule themselves every 1000
                    // ms.
                    handler.post(runnable);
                } else {
                    String msg = jsonObject.getString("msg");
                    say(msg);
                }
            } catch (Exception e) {
                say("解析返回数据出错");
            }

        }

        @Override
        public void onFailed() {
            setLoading(false, null);
            TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试", () -> getPassBtn.performClick());
        }
    };
    private int codeNum;
    /**
     * Created during construction on the main thread, so the runnable runs on the main thread and
     * may touch views.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            codeNum--;
            // If the screen is finishing, the countdown stops without touching the views.
            if (LoginOutActivity.this.isFinishing()) {//页面关闭，runnable结束
                handler.removeCallbacks(runnable);
                return;
            }
            // At zero the button text is restored and taps are accepted again; no further tick is
            // posted.
            if (codeNum <= 0) {
                getPassBtn.setText("获取验证码");
                getPassBtn.setClickable(true);
            } else {
                // Taps are disabled only while the countdown shows, so a new code cannot be
                // requested mid-countdown.
                if (getPassBtn.isClickable()) {
                    getPassBtn.setClickable(false);
                }
                String s = codeNum + "S后重新发送";
                getPassBtn.setText(s);
                handler.postDelayed(this, 1000);
            }
        }
    };


    /**
     * 注册
     */
    public void reg() {
        // Called after either logout path has cleared user data; it registers again with the
        // server.
        HttpUtils.getInstance().postRegister(new BaseCallback<ResultBean>() {
            @Override
            public void onBefore() {
                setLoading(true, "正在注销");
            }

            @Override
            public void onSucces(Response response, ResultBean bean) {
                setLoading(false, null);
                boolean issucc = bean.isIssucc();
                if (issucc) {
                    // The flag goes back to false only here, after registration succeeds.
                    SpUtils.getInstance().putBoolean("geetol_first_register", false);
                    // The success toast, the HomeBean event and finish() wait until the getUpdate
                    // callback fires, so the screen stays open until then.
                    MyHttpUtils.getUpdate(activity, os -> {
                        say("注销成功");
                        EventBus.getDefault().post(new HomeBean());
                        finish();
                    });
                } else {
                    String msg = bean.getMsg();
                    say(msg);
                }
            }

            @Override
            public void onFailed() {
                setLoading(false, null);
                // Retry calls reg() again with a new callback, so each attempt shows its own
                // loading state.
                TipsDia.showTipsDialog(activity, "网络请求出问题了，是否重试？", "重试", () -> reg());
            }
        });
    }

    /**
     * 接收微信注销结果，失败时提示，成功时重新注册
     *
     * @param bean the bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false, priority = 0)
    public void getMsg(WxLoginOutBean bean) {
        // An empty or null error means the wx logout succeeded; any message is shown and stops the
        // flow.
        String msg = bean.getErr();
        if (!TextUtils.isEmpty(msg)) {
            say(msg);
            return;
        }
        // Success continues the same way as the phone path, with reg().
        reg();
    }

    @Override
    protected void onDestroy() {
        // Removing pending ticks stops the countdown from calling back into a destroyed activity;
        // unregistering undoes the register in init.
        handler.removeCallbacks(runnable);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain iv_back, tv_title, ch_ok, tv_false and title_right, which init
        // looks up.
        return R.layout.activity_logout;
    }
}
