/*
 * Shows a login dialog pinned to the bottom of the screen that switches between a WeChat panel and
 * a phone-code panel. Phone login takes two steps. The code button asks the server for a code,
 * stores the returned value under "var_code" and starts telLayout's runnable. The login button
 * then sends the phone, the typed code and that stored value. WeChat login sends an auth request
 * through Myapplication.wx_api, and the answer arrives later as a WxBean on EventBus, which
 * onCreate registers for and onDestroy releases. On success both paths save the user, dismiss the
 * dialog and refresh MyPageActivity or VipActivity.
 */
package com.zenlevel.fyqnw.constant.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.KeyBoardUtils;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.UserMsgUtils;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.HomeBean;
import com.zenlevel.fyqnw.bean.WxBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.constant.activity.MyPageActivity;
import com.zenlevel.fyqnw.constant.activity.PrivacyActivity;
import com.zenlevel.fyqnw.constant.activity.VipActivity;
import com.zenlevel.fyqnw.constant.widget.TelLoginLayout;
import com.zenlevel.fyqnw.constant.widget.WxLoginLayout;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LoginDialogFragment extends DialogFragment {
    private WxLoginLayout wxLayout;
    private TelLoginLayout telLayout;
    private static final int PAGE_SIZE = 500;
    private int currentPage = 1; // 分页变量


    public LoginDialogFragment() {
        // 必须要有一个空的公共构造函数
    }

    /**
     * The flag is read back in onViewCreated for wxLayout.setLayout. With no arguments it counts
     * as false, but a Bundle that lacks the key counts as true.
     */
    public static LoginDialogFragment newInstance(boolean mustLogin) {
        LoginDialogFragment fragment = new LoginDialogFragment();

        Bundle args = new Bundle();
        args.putBoolean("isLogin", mustLogin);

        fragment.setArguments(args);

        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        // Registering before any view exists lets a WxBean posted while the dialog is alive reach
        // onEventBus. It must stay paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        return inflater.inflate(R.layout.activity_login_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        wxLayout = view.findViewById(R.id.wxLayout);
        telLayout = view.findViewById(R.id.telLayout);
        // Both switch buttons share one listener, which picks the direction from the id of the
        // clicked view.
        wxLayout.openTelLogin.setOnClickListener(changeLoginTypeClick);
        telLayout.openWxLogin.setOnClickListener(changeLoginTypeClick);



        // htmlClick tells the agreement from the policy only by the id R.id.tv_yhxy, so any
        // clicked link with another id opens the policy page.
        wxLayout.userAgreement.setOnClickListener(htmlClick);
        wxLayout.privacyPolicy.setOnClickListener(htmlClick);
        telLayout.userAgreement.setOnClickListener(htmlClick);
        telLayout.privacyPolicy.setOnClickListener(htmlClick);



        telLayout.getPassBtn.setOnClickListener(v -> {
            String telNum = telLayout.editTel.getText().toString();
            if (TextUtils.isEmpty(telNum)) {
                say("请先输入手机号码");
                return;
            }
            if (!Myapplication.isTel(telNum)) {
                say("请输入正确的格式的号码");
                return;
            }


            // The format check above keeps malformed numbers from reaching the server. On success,
            // getPassCallBack stores the returned code that the login button later sends.
            HttpUtils.getInstance().getVarCode(telNum, "STP_143624", "", getPassCallBack);
        });
        telLayout.loginBtn.setOnClickListener(v -> {
            KeyBoardUtils.close(requireActivity());
            String canshu_phone = telLayout.editTel.getText().toString();
            String canshu_code = telLayout.editPass.getText().toString();
            // This is the value saved by getPassCallBack. If no code was requested, it falls back
            // to an empty string and is still sent.
            String var_code = SpUtils.getInstance().getString("var_code", "");
            if (TextUtils.isEmpty(canshu_phone) || TextUtils.isEmpty(canshu_code)) {
                say("请先输入手机号码、验证码,再进行登录操作");
                return;
            }
            if (!telLayout.checkbox.isChecked()) {
                say("请先同意用户协议以及隐私政策之后，再进行登录操作");
                return;
            }
            if (!Myapplication.isTel(canshu_phone)) {
                say("请输入正确的格式的号码");
                return;
            }
            long currentTime = System.currentTimeMillis();
            // A tap within 500 ms of the last accepted tap is refused. The time is recorded only
            // after every check passes, so rejected taps do not move the window. For example,
            // after a tap accepted at 1000 ms, a tap at 1400 is refused and one at 1500 goes
            // through.
            if (currentTime - telLayout.loginClickTime < 500) {
                say("操作太过频繁");
                return;
            }
            telLayout.loginClickTime = currentTime;


            // telLoginCallBack clears var_code after any server answer, but not after a network
            // failure, so a retry reuses the same value.
            HttpUtils.getInstance().userCodeLogin(canshu_phone, canshu_code, var_code, telLoginCallBack);
        });

        wxLayout.loginBtn.setOnClickListener(v -> {
            if (!wxLayout.checkbox.isChecked()) {
                say("请先同意用户协议以及隐私政策之后，再进行登录操作");
                return;
            }
            long currentTime = System.currentTimeMillis();
            if (currentTime - wxLayout.loginClickTime < 500) {
                say("操作太过频繁");
                return;
            }
            wxLayout.loginClickTime = currentTime;

            //判断微信api是否为null
            if (Myapplication.wx_api == null) {
                say("微信登录还没有准备好");
                return;
            }

            // The result does not come back here. It arrives later as a WxBean handled by
            // onEventBus.
            if (!Myapplication.wx_api.isWXAppInstalled()) {
                say("您的手机没有安装微信");
                return;
            } else {
                setLoading(true, "登录中...");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "skit_wx_login";
                Myapplication.wx_api.sendReq(req);
            }


        });

        // The null check decides the no-arguments case. Otherwise the stored flag is used, with
        // true when the key is absent.
        boolean isLogin = getArguments() != null && getArguments().getBoolean("isLogin", true);

        wxLayout.setLayout(isLogin);

        // Posts a plain String event to any String subscribers once all views are wired.
        EventBus.getDefault().post("登录页面发送了信息");
    }

    private final View.OnClickListener changeLoginTypeClick = v -> {
        // Only wxLayout.openTelLogin means switch to phone; the other button,
        // telLayout.openWxLogin, shows WeChat. Both checkboxes are then cleared, so the agreement
        // must be accepted again after each switch.
        boolean isTel = v.getId() == wxLayout.openTelLogin.getId();
        wxLayout.setVisibility(isTel ? View.GONE : View.VISIBLE);
        telLayout.setVisibility(isTel ? View.VISIBLE : View.GONE);


        wxLayout.checkbox.setChecked(false);
        telLayout.checkbox.setChecked(false);

    };

    private final View.OnClickListener htmlClick = v -> {
        boolean isUser = v.getId() == R.id.tv_yhxy;
        // The result of MyHttpUtils.getPrivacy for the chosen address goes to PrivacyActivity
        // under the matching title.
        String htmlString = MyHttpUtils.getPrivacy(requireContext(), isUser
                ? "http://docs.example/h5/help/detail-697-3474.html"
                : "http://docs.example/h5/help/detail-697-3528.html");
        PrivacyActivity.start(requireActivity(), isUser ? "《用户协议》" : "《隐私政策》",htmlString);

    };

    @Override
    public void onStart() {
        super.onStart();
        // 获取Dialog实例
        Dialog dialog = getDialog();
        // Runs on every onStart, so the full-width bottom placement is set again each time the
        // dialog becomes visible.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // 设置窗口大小
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                // 设置窗口位置
                window.setGravity(Gravity.BOTTOM);
            }
        }
    }

    //微信回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBus(WxBean bean) {
        // A WxBean with a non-empty error is only shown. Otherwise its openid, nickname, sex and
        // head image address go to wechatLogin.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getErr())) {
                say(bean.getErr());

        } else {
                HttpUtils.getInstance().wechatLogin(bean.getOpenid(), bean.getNickname(), bean.getSex(), bean.getHeadimgurl(), new BaseCallback<LoginInfoBean>() {
                    @Override
                    public void onBefore() {
                        setLoading(true,"正在登录");
                    }

                    @Override
                    public void onSucces(Response response, LoginInfoBean loginInfoBean) {
                        if (loginInfoBean.isIssucc()) {
                            // The openid is passed on so the user is saved under the "wx" type
                            // together with it.
                            handleLoginSuccess(loginInfoBean, bean.getOpenid());
                        } else {
                            say(loginInfoBean.getMsg());
                        }
                    }

                    @Override
                    public void onFailed() {
                        setLoading(false, null);
                        // requireActivity would throw once the fragment is detached, so a late
                        // failure shows nothing.
                        if (!isAdded()) return;
                        // Retry calls onEventBus again with the same bean, which repeats the
                        // wechatLogin request and removes the sticky event again.
                        TipsDia.showTipsDialog(requireActivity(), "网络请求出现问题，是否重试？", "重试", () -> {
                            onEventBus(bean);
                        });
                    }
                });
            }
        }
        //移除
        EventBus.getDefault().removeStickyEvent(bean);

    }
    private void handleLoginSuccess(LoginInfoBean loginInfoBean, String openId) {
        // 保存用户信息
        UserMsgUtils.saveAllUserBean(loginInfoBean, "wx", openId);
        say("登录成功");

        // With no host activity, only the sticky HomeBean is posted.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(() -> {
                try {
                    // Dismissing with state loss allowed avoids an exception when the host has
                    // already saved its state.
                    dismissAllowingStateLoss();
                    // A sticky HomeBean is posted for MyPageActivity, for VipActivity, and when
                    // dismissing throws, so subscribers that register later still get it. A host
                    // of any other type gets no HomeBean.
                    if (activity instanceof MyPageActivity) {
                        ((MyPageActivity) activity).refreshUserMsg();
                        EventBus.getDefault().postSticky(new HomeBean());
                    }
                    if (activity instanceof VipActivity) {
                        ((VipActivity) activity).refreshUserMsg();
                        EventBus.getDefault().postSticky(new HomeBean());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    EventBus.getDefault().postSticky(new HomeBean());
                }
            });
        } else {
            EventBus.getDefault().postSticky(new HomeBean());
        }
    }
    //----------------------------手机登录回调

    private final BaseCallback<String> getPassCallBack = new BaseCallback<String>() {


        @Override
        public void onBefore() {

            setLoading(true,"获取验证码");
        }

        @Override
        public void onSucces(Response response, String s) {
            setLoading(false,null);
            try {
                JSONObject json = new JSONObject(s);
                // getBoolean and getString throw if the key is missing or the text is not JSON.
                // Every such case lands in the catch and shows the parse-failure toast.
                boolean issucc = json.getBoolean("issucc");
                if (issucc) {
                    String code = json.getString("code");
                    SpUtils.getInstance().putString("var_code", code);
                    // codeNum is set before the runnable is posted, so the runnable starts from
                    // 61.
                    telLayout.codeNum = 61;
                    telLayout.passHandler.post(telLayout.runnable);
                } else {
                    String msg = json.getString("msg");
                    say(msg);
                }

            } catch (Exception e) {
                say("解析数据失败");
            }


        }

        @Override
        public void onFailed() {
            setLoading(false,null);
            if (!isAdded()) return;
            TipsDia.showTipsDialog(requireActivity(), "网络请求出现问题，是否重试？", "重试", () -> {
                // Retry replays the button click, so the empty and format checks run again before
                // the request.
                telLayout.getPassBtn.performClick();
            });
        }
    };

    private final BaseCallback<LoginInfoBean> telLoginCallBack = new BaseCallback<LoginInfoBean>() {
        @Override
        public void onBefore() {
            setLoading(true,"正在登录");
        }

        @Override
        public void onSucces(Response loginInfoBeanResponse, LoginInfoBean loginInfoBean) {
            setLoading(false,null);
            // Unlike the WeChat path, no openid is stored and no HomeBean is posted.
            if (loginInfoBean.isIssucc()) {
                UserMsgUtils.saveAllUserBean(loginInfoBean, "tel", null);
                say("登录成功");

                // 在主线程中关闭 DialogFragment
                if (isAdded() && getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        dismissAllowingStateLoss();
                        if (getActivity() instanceof MyPageActivity) {
                            ((MyPageActivity) getActivity()).refreshUserMsg();
                        }
                        if (getActivity() instanceof VipActivity) {
                            ((VipActivity) getActivity()).refreshUserMsg();
                        }
                    });
                }

            } else {
                say(loginInfoBean.getMsg());
            }
            // Runs after both success and refusal, so a new login needs a fresh code request.
            SpUtils.getInstance().putString("var_code", null);
        }

        @Override
        public void onFailed() {
            setLoading(false,null);
            if (!isAdded()) return;
            TipsDia.showTipsDialog(requireActivity(), "网络请求出现问题，是否重试？", "重试", () -> {
                // Replaying the click reruns all login checks, including the agreement box and the
                // 500 ms throttle.
                telLayout.loginBtn.performClick();
            });
        }
    };

    private void setLoading(boolean isLoading,String loadingString) {
    }

    /**
     * Every message in this dialog goes out as a short toast.
     */
    private void say(String msg){
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onDestroy() {
        // Until this point the fragment keeps receiving WxBean events, even after its view is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
