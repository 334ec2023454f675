/*
 * Shows the user's account page: avatar and name, VIP status and character balance, an
 * auto-pronunciation switch, and entries for sharing, help, feedback, update check, agreements and
 * logout. init binds the views, wires the click listeners, applies the saved voice setting and
 * fills user data through refreshUserMsg. refreshUserMsg runs again on every onResume and on each
 * HomeBean event from EventBus, so login changes made on other screens show up here. When logged
 * in, VIP data comes from a network request that is stored via DataSaveUtils; if the request
 * fails, the cached UpdateBean or default texts are shown. Logout asks for confirmation, then
 * calls MyHttpUtils.loginOff with loginOffCallBack, which clears user data, posts HomeBean and
 * redraws the page.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.CopyUtils;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.SpKeyUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.Utils.UserMsgUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.allyuyi.AllYuYIUtils;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.HomeBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.constant.fragment.LoginDialogFragment;
import com.zenlevel.fyqnw.constant.utils.GTDownloadApkDialog;
import com.zenlevel.fyqnw.dialog.MyDialog;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.engine.GlideEngine;
import com.zenlevel.fyqnw.engine.ImageEngine;
import com.gtdev5.geetolsdk.mylibrary.beans.GetNewBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedImageView;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyPageActivity extends BaseActivity {

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyPageActivity.class));
    }

    private PressedImageView ivBack;
    private ImageView userLogo;
    private TextView userName, vipTime, tvVip, vipStateFalse, vipStateTrue, tvZfs, userFalse, tvCopy, kfqq, tvPayzfs, voiceText;
    private ImageEngine imageEngine;
    private LinearLayout llShare, llZfs, llSuggest, userLogout, llOutlog, llHelp, llAbout, llUpdate, prYhxy, prYszc;
    private ImageView voiceTrue, voiceFalse;
    private View fengxiang_line, line1, line2, line3;
    private AllYuYIUtils allYuYIUtils;
    /**
     * Read once when the activity is constructed. Both the visibility check in init and the share
     * click use this value, so a URL stored later is not picked up until the page is recreated.
     */
    String shareUrl = DataSaveUtils.getInstance().getShareUrl();


    @Override
    protected void init() {
        StatusbarUtils.setWhiteTextTransparentStatusBar(activity);
        EventBus.getDefault().register(this);
        ivBack = findViewById(R.id.iv_back);

        userLogo = findViewById(R.id.iv_userlogo);
        userName = findViewById(R.id.tv_username_true);
        userFalse = findViewById(R.id.tv_username_false);
        vipTime = findViewById(R.id.tv_vip_time);
        tvVip = findViewById(R.id.tv_vip);
        vipStateFalse = findViewById(R.id.vipState_false);
        vipStateTrue = findViewById(R.id.vipState_true);
        voiceTrue = findViewById(R.id.voice_true);
        voiceFalse = findViewById(R.id.voice_false);
        voiceText = findViewById(R.id.voice_text);
        llShare = findViewById(R.id.ll_share);
        fengxiang_line = findViewById(R.id.fengxiang_line);
        if (TextUtils.isEmpty(shareUrl) || !Myapplication.hasShare()) {
            //shareUrl为空 或者不支持分享时 不显示分享功能
            llShare.setVisibility(View.GONE);
            fengxiang_line.setVisibility(View.GONE);
        } else {
            llShare.setVisibility(View.VISIBLE);
            fengxiang_line.setVisibility(View.VISIBLE);
        }

        tvCopy = findViewById(R.id.tv_copy);
        kfqq = findViewById(R.id.kf_qq);
        kfqq.setText("QQ:" + DataSaveUtils.getInstance().getContractNum());
        llZfs = findViewById(R.id.ll_zfs);
        line3 = findViewById(R.id.line3);
        tvZfs = findViewById(R.id.tv_zfs);
        // Shows the cached balance before any request; with no cached VIP this gives "0字符".
        // refreshUserMsg below may overwrite it.
        tvZfs.setText((DataSaveUtils.getInstance().getVip() != null ? DataSaveUtils.getInstance().getVip().getCount() : 0) + "字符");
        tvPayzfs = findViewById(R.id.tv_payzfs);
        llHelp = findViewById(R.id.ll_help);
        llSuggest = findViewById(R.id.ll_suggest);
        llUpdate = findViewById(R.id.ll_update);
        llAbout = findViewById(R.id.ll_about);
        prYhxy = findViewById(R.id.pr_yhxy);
        prYszc = findViewById(R.id.pr_yszc);
        userLogout = findViewById(R.id.user_logout);
        llOutlog = findViewById(R.id.ll_outlog);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);

        // 初始化点击监听器
        initClickListeners();

        // 初始化语音开关状态
        initVoiceSwitchState();

        // 初始化用户信息
        refreshUserMsg();
        // Created after refreshUserMsg. toggleVoiceState needs it when switching off, which can
        // only happen from a click after init has finished.
        allYuYIUtils = AllYuYIUtils.getInstance();
        allYuYIUtils.init(this);
    }

    private void initClickListeners() {
        ivBack.setOnClickListener(v -> finish());

        // 头像点击事件
        userLogo.setOnClickListener(v -> {
            if (!UserMsgUtils.isLogin(this, true)) {
                // 只有在没有显示登录弹窗时才显示
                if (getSupportFragmentManager().findFragmentByTag("LoginDialogFragment") == null) {
                    // The tag lookup keeps repeated taps from stacking several login dialogs;
                    // dismissLoginDialog finds the dialog by the same tag string.
                    LoginDialogFragment dialogFragment = LoginDialogFragment.newInstance(false);
                    dialogFragment.show(getSupportFragmentManager(), "LoginDialogFragment");
                }
            }
        });

        // VIP相关点击事件
        tvVip.setOnClickListener(v -> VipActivity.start(this));
        vipStateFalse.setOnClickListener(v -> VipActivity.start(this));
        vipStateTrue.setOnClickListener(v -> VipActivity.start(this));
        // Uses the two-argument VipActivity.start with true, unlike the three VIP entries above.
        tvPayzfs.setOnClickListener(v -> VipActivity.start(activity, true));

        // 语音开关点击事件
        voiceTrue.setOnClickListener(v -> toggleVoiceState(false));
        // updateVoiceSwitchUI keeps exactly one of the two icons visible, so tapping the visible
        // "on" icon switches off and tapping the "off" icon switches on.
        voiceFalse.setOnClickListener(v -> toggleVoiceState(true));

        // 分享功能
        llShare.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(shareUrl)) {
                GTShareUtils.shareText(this, "", shareUrl);
            } else {
                Toast.makeText(this, "分享链接获取失败", Toast.LENGTH_SHORT).show();
            }
        });

        // 复制QQ
        tvCopy.setOnClickListener(v -> {
            // Reads the number again at click time instead of copying kfqq's text, which carries
            // the "QQ:" prefix.
            String s = DataSaveUtils.getInstance().getContractNum();
            if (!TextUtils.isEmpty(s)) {
                CopyUtils.copy(this, s);
            } else {
                Toast.makeText(this, "客服QQ获取失败", Toast.LENGTH_SHORT).show();
            }
        });

        // 帮助功能
        llHelp.setOnClickListener(v -> PrivacyActivity.start(this, "使用帮助", "http://help.example/h5/help/detail-697-3358.html"));

        // 意见反馈
        llSuggest.setOnClickListener(v -> FeedListActivity.start(this));

        // 检查更新
        llUpdate.setOnClickListener(v -> checkUpdate());

        // 关于我们
        llAbout.setOnClickListener(v -> AboutUsActivity.start(this));

        // 用户协议
        prYhxy.setOnClickListener(v -> PrivacyActivity.start(this, "用户协议", "http://help.example/h5/help/detail-697-3474.html"));

        // 隐私政策
        prYszc.setOnClickListener(v -> PrivacyActivity.start(this, "隐私政策", "http://help.example/h5/help/detail-697-3528.html"));

        userLogout.setOnClickListener(v -> LoginOutActivity.start(this));

        // 退出按钮
        llOutlog.setOnClickListener(v -> {
            // When not logged in the tap does nothing.
            if (UserMsgUtils.isLogin(this, true)) {
                // The callback receives the dialog, the message view, the confirm button and the
                // cancel button at indexes 0 to 3 of the array.
                TipsDia.showTipsDialog(activity, array -> {
                    MyDialog dialog = (MyDialog) array[0];
                    TextView content = (TextView) array[1];
                    content.setText("确定要退出吗？");
                    TextView btnOk = (TextView) array[2];
                    btnOk.setText("退出");
                    btnOk.setOnClickListener(v1 -> {
                        // The dialog is closed before the request starts; loginOffCallBack shows
                        // its own loading state.
                        dialog.dismiss();
                        MyHttpUtils.loginOff(loginOffCallBack);
                    });
                    TextView btnNo = (TextView) array[3];
                    btnNo.setText("取消");
                    btnNo.setOnClickListener(v12 -> dialog.dismiss());
                });
            }
        });
    }

    /**
     * 刷新用户信息
     */
    public void refreshUserMsg() {
        // Decides between two paths: the logged-in path loads avatar, name and VIP data and shows
        // the logout rows, while the logged-out path resets everything to defaults and hides them.
        boolean isLogin = UserMsgUtils.isLogin(this, false);

        if (isLogin) {
            // 已登录状态
            updateUserBasicInfo();
            loadVipAndZfsInfo();
            showLoginRelatedViews(true);
        } else {
            // 未登录状态
            resetToDefaultState();
        }
    }

    /**
     * 加载VIP和字符数信息 - 从接口获取
     */
    private void loadVipAndZfsInfo() {
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onBefore() {
            }

            @Override
            public void onSucces(Response response, UpdateBean updateBean) {
                // Both a non-null bean and an HTTP success status are required; anything else goes
                // to the cache path, as a network failure does. The fresh bean is stored before
                // the views are updated.
                if (updateBean != null && response.isSuccessful()) {
                    DataSaveUtils.getInstance().saveAppData(updateBean);
                    // 更新UI
                    updateVipAndZfsUI(updateBean);
                } else {
                    fallbackToCachedData();
                }
            }

            @Override
            public void onFailed() {
                // 失败时使用本地缓存数据
                fallbackToCachedData();
            }
        });
    }

    /**
     * 更新VIP和字符数UI
     */
    private void updateVipAndZfsUI(UpdateBean updateBean) {
        // The callback's thread is not fixed here, so all view changes are posted to the UI
        // thread.
        runOnUiThread(() -> {
            // 更新VIP信息
            if (updateBean != null && updateBean.getVip() != null) {
                // Membership is decided by MyHttpUtils.isVip(); the bean only supplies the expiry
                // text. If isVip() is true but the time is empty, none of the VIP views change and
                // the previous state stays on screen.
                if (updateBean.getVip()!=null && MyHttpUtils.isVip()) {
                    String time = updateBean.getVip().getTime();
                    if (!TextUtils.isEmpty(time)) {
                        tvVip.setText("会员续费");
                        vipTime.setText("VIP将于" + time + "到期");
                        vipStateFalse.setVisibility(View.GONE);
                        vipStateTrue.setVisibility(View.VISIBLE);
                    }
                } else {
                    // 非会员
                    tvVip.setText("开通会员");
                    vipTime.setText("您还不是会员 开通立享尊贵特权哦~");
                    vipStateFalse.setVisibility(View.VISIBLE);
                    vipStateTrue.setVisibility(View.GONE);
                }

                // 更新字符数
                tvZfs.setText(updateBean.getVip().getCount() + "字符");
            } else {
                // 如果数据为空，使用默认值
                showDefaultVipAndZfsUI(UserMsgUtils.isLogin(this, false));
            }
        });
    }


    /**
     * 关闭登录弹窗
     */
    private void dismissLoginDialog() {
        // instanceof also covers a null result, so nothing happens when no login dialog is
        // showing.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("LoginDialogFragment");
        if (fragment instanceof LoginDialogFragment) {
            ((LoginDialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /**
     * 更新用户基本信息
     */
    private void updateUserBasicInfo() {
        loadUserAvatar();
        userFalse.setVisibility(View.GONE);
        userName.setVisibility(View.VISIBLE);
        setUserName();
    }

    /**
     * 显示登录相关视图
     */
    private void showLoginRelatedViews(boolean isLoggedIn) {
        llOutlog.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        userLogout.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        line1.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
        line2.setVisibility(isLoggedIn ? View.VISIBLE : View.GONE);
    }

    /**
     * 重置为默认状态
     */
    private void resetToDefaultState() {
        userLogo.setImageResource(R.mipmap.normal_my);
        userFalse.setVisibility(View.VISIBLE);
        userName.setVisibility(View.GONE);

        // 重置VIP和字符数UI
        showDefaultVipAndZfsUI(false);

        // 隐藏登录相关视图
        showLoginRelatedViews(false);
    }

    /**
     * 显示默认VIP和字符数UI
     */
    private void showDefaultVipAndZfsUI(boolean isLogin) {
        // Called with false on the logged-out reset and with the current login state from the
        // cache paths, so a logged-in user with no data sees the non-member text.
        vipTime.setText(isLogin ? "您还不是会员 开通立享尊贵特权哦~" : "登录后查看会员状态");
        tvVip.setText("开通会员");
        vipStateFalse.setVisibility(View.VISIBLE);
        vipStateTrue.setVisibility(View.GONE);

        // The balance comes from the cached VIP even when logged out.
        if (DataSaveUtils.getInstance().getVip() != null) {
            tvZfs.setText(DataSaveUtils.getInstance().getVip().getCount() + "字符");
        } else {
            tvZfs.setText("0字符");
        }
    }

    /**
     * 失败时使用本地缓存数据
     */
    private void fallbackToCachedData() {
        // 使用本地缓存的数据
        UpdateBean cachedData = DataSaveUtils.getInstance().getUpdate();
        if (cachedData != null) {
            updateVipAndZfsUI(cachedData);
        } else {
            showDefaultVipAndZfsUI(UserMsgUtils.isLogin(this, false));
        }
    }


    /**
     * 设置用户名
     */
    private void setUserName() {
        String loginType = SpUtils.getInstance().getString(SpKeyUtils.LOGINTYPE, null);
        // With no stored login type, the name view keeps whatever text it had before.
        if (TextUtils.isEmpty(loginType)) return;

        String displayName;
        // A "wx" login shows the stored nickname; any other login type shows the masked phone
        // number.
        if (loginType.equals("wx")) {
            displayName = SpUtils.getInstance().getString(SpKeyUtils.NICKNAME, "");
        } else {
            String tel = SpUtils.getInstance().getString(SpKeyUtils.TEL, "");
            // 创建手机号掩码：前3位 + **** + 后4位
            displayName = tel.substring(0, 3) + "****" + tel.substring(7);
        }

        userName.setText(displayName);
    }

    /**
     * 加载用户头像
     */
    private void loadUserAvatar() {
        String avatarUrl = Utils.getUserHead();
        if (TextUtils.isEmpty(avatarUrl)) {
            userLogo.setImageResource(R.mipmap.normal_my);
        } else {
            // The engine is created on first use and reused on later refreshes.
            if (imageEngine == null) {
                imageEngine = GlideEngine.createGlideEngine();
            }
            imageEngine.loadImage(context, avatarUrl, userLogo);
        }
    }

    /**
     * 初始化语音开关状态
     */
    private void initVoiceSwitchState() {
        // Voice is treated as on when the key has never been saved.
        boolean isVoiceEnabled = SpUtils.getInstance().getBoolean("voice_enabled", true);
        updateVoiceSwitchUI(isVoiceEnabled);
    }

    /**
     * 切换语音开关状态
     */
    private void toggleVoiceState(boolean isOpen) {
        // The choice is saved before the UI changes, so initVoiceSwitchState restores it the next
        // time the page opens.
        SpUtils.getInstance().putBoolean("voice_enabled", isOpen);
        updateVoiceSwitchUI(isOpen);

        if (isOpen) {
            voiceText.setText("自动发音：开");
            Toast.makeText(this, "自动发音已开启", Toast.LENGTH_SHORT).show();
        } else {
            voiceText.setText("自动发音：关");
            Toast.makeText(this, "自动发音已关闭", Toast.LENGTH_SHORT).show();
            // Switching off also stops any playback that is already running.
            allYuYIUtils.cancelPlaying();
        }
    }

    /**
     * 更新语音开关UI状态
     */
    private void updateVoiceSwitchUI(boolean isOpen) {
        if (isOpen) {
            voiceTrue.setVisibility(View.VISIBLE);
            voiceFalse.setVisibility(View.GONE);
        } else {
            voiceTrue.setVisibility(View.GONE);
            voiceFalse.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the page, so changes made in the login, VIP or logout screens
        // are shown.
        refreshUserMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check avoids unregistering twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so refreshUserMsg can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(HomeBean loginBean) {
        refreshUserMsg();
        // Removes the event if it was posted as sticky, so it is not delivered again to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(loginBean);
    }

    /**
     * Kept as a field so onFailed can pass the same callback again for a retry.
     */
    private final BaseCallback<UpdateBean> loginOffCallBack = new BaseCallback<UpdateBean>() {
        @Override
        public void onBefore() {
            setLoading(true, "更新数据");
        }

        @Override
        public void onSucces(Response response, UpdateBean updateBean) {
            setLoading(false, null);
            // The bean from the logout response replaces the stored app data before the user data
            // is cleared.
            DataSaveUtils.getInstance().saveAppData(updateBean);
            UserMsgUtils.clearAllUserBean();
            // 通知首页刷新UI
            EventBus.getDefault().post(new HomeBean());
            refreshUserMsg();
            say("退出成功");
        }

        @Override
        public void onFailed() {
            setLoading(false, null);

            // A retry reuses this callback, so each new failure offers another retry.
            TipsDia.showTipsDialog(activity,"网络请求出现问题，是否重试？", "重试", () -> MyHttpUtils.loginOff(loginOffCallBack));
        }
    };

    /**
     * 检查APP更新
     */
    public void checkUpdate() {
        // Uses the SDK's BaseCallback, which has four hooks, not the app's callback type used
        // above.
        HttpUtils.getInstance().postNews(new com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback<GetNewBean>() {
            @Override
            public void onRequestBefore() {
                ToastUtils.showShortToast("正在检查更新...");
            }

            @Override
            public void onSuccess(Response response, GetNewBean getNewBean) {
                // A null bean ends without any message after the "checking" toast.
                if (getNewBean != null) {
                    if (getNewBean.isHasnew()) {
                        String authority = getPackageName() + ".fileprovider";
                        // The dialog gets the full GetNewBean and a FileProvider authority built
                        // from the package name.
                        GTDownloadApkDialog apkDialog = new GTDownloadApkDialog(MyPageActivity.this, getNewBean, authority);
                        apkDialog.show();
                    } else {
                        ToastUtils.showShortToast("当前版本为最新版本,暂无更新");
                    }
                }
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {
                ToastUtils.showShortToast("检查更新失败");
            }

            @Override
            public void onFailure(Request request, Exception e) {
                // Error responses and request failures show the same toast.
                ToastUtils.showShortToast("检查更新失败");
            }
        });
    }

}
