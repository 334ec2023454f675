/*
 * Runs a translation screen with three modes: typed text, voice input and photo input. Each mode
 * has its own source box and result box, and switchTab picks which pair currentEtYuanwen and
 * currentTvYiwen point at. Input from any mode is cut to the user's byte allowance by
 * checkAndLimitTextLength, then goes through language detection and translation on
 * transUtils.baiduTrans; the result is shown, may be spoken through AllYuYIUtils, and is saved
 * with SqlUtils. Recognised speech arrives through onEvent or onRecord, and the isNeedTrans flag
 * decides whether a finished recording is translated. Photo results arrive as a TakePhotoBean
 * EventBus event and are recognised by PicTranslate before joining the same text path.
 */
package com.zenlevel.fyqnw.constant.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.speech.EventListener;
import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.Utils.KeyBoardUtils;
import com.zenlevel.fyqnw.Utils.LanguageUtil;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.Utils.SwtUtils;
import com.zenlevel.fyqnw.Utils.TransUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.allyuyi.AllYuYIUtils;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.baidu.BaiduErrorUtils;
import com.zenlevel.fyqnw.baidu.pic.Config;
import com.zenlevel.fyqnw.baidu.pic.HttpStringCallback;
import com.zenlevel.fyqnw.baidu.pic.PicTranslate;
import com.zenlevel.fyqnw.baidu.pic.PicTranslateBean;
import com.zenlevel.fyqnw.bean.LanguageBean;
import com.zenlevel.fyqnw.bean.TakePhotoBean;
import com.zenlevel.fyqnw.bean.VoiceTransBean;
import com.zenlevel.fyqnw.constant.models.MyLanguage;
import com.zenlevel.fyqnw.constant.models.PhoneticInfo;
import com.zenlevel.fyqnw.constant.widget.TextTransVoiceView;
import com.zenlevel.fyqnw.dialog.MyDialog;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.interfaces.OnLanguageListener;
import com.zenlevel.fyqnw.interfaces.OnTextTransListener;
import com.zenlevel.fyqnw.interfaces.OnTipsClickListener;
import com.zenlevel.fyqnw.interfaces.OnTipsClickOkListener;
import com.zenlevel.fyqnw.interfaces.OnWeiRuanRecordListener;
import com.zenlevel.fyqnw.sql.SqlUtils;
import com.zenlevel.fyqnw.widget.LanguageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTShareUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class TransActivity extends BaseActivity implements EventListener, OnWeiRuanRecordListener {

    //文本翻译有关
    private EditText etYuanwen, etYuanwen2, etYuanwen3;  // 原文编辑框
    /**
     * Result views, each paired with the source box of the same number above. switchTab shows one
     * pair at a time, and the Clean button and the auto-resize watchers use the same pairing.
     */
    private TextView tvYiwenContent, tvYiwenContent2, tvYiwenContent3;  // 翻译文或者文本翻译内容
    /**
     * Every translation, recognition and playback reads fromLang and toLang from this view at call
     * time, so a change of language takes effect on the next call without any other refresh.
     */
    private LanguageView languageView;  // 语言切换视图
    /**
     * One start button per tab. All three run the same stopPlay then baiduQuery sequence, which
     * acts on whichever pair switchTab made current.
     */
    private TextView startTransBtn1, startTransBtn2, startTransBtn3;

    //语音翻译
    private LinearLayout lvYvyin, lvYvyinshuru, textBtn; // 语音布局
    private TextView tvYvyin;  // 语音翻译标签

    //相机拍照翻译
    private LinearLayout lvCamera, btn_camera;
    private TextView tvCamera;

    private TextView tvWenben;

    /**
     * Created by initTranslationUtils and replaceable by the sticky TransUtils event. The activity
     * registers itself as the event listener on its baiduTrans.asr, so whoever replaces this
     * instance must first unregister from the old recogniser.
     */
    private TransUtils transUtils;

    /**
     * Stays null until the first switchTab call. Translation, copy, share and every
     * recognised-text append read or write this field, so none of them may run before init has
     * chosen a tab.
     */
    private EditText currentEtYuanwen;
    /**
     * Receives each translation result. baiduQuery also checks it for null before translating.
     */
    private TextView currentTvYiwen;
    private LinearLayout btn_ly;
    private ImageView ivCopy, Clean, copy;
    /**
     * Acts as a play/stop toggle. While speech plays it holds the animated drawable; stopPlay or
     * the end-of-playback callback puts the static icon back.
     */
    private ImageView ivBofang;
    private ImageView ivFengxiang, ivVip, ivUser;

    /**
     * Their listeners are set once in initVoiceDialog and then replaced each time a recording
     * starts, so each press matches the recognition engine chosen for that recording.
     */
    private TextView sureBtn, cancelBtn;
    private TextTransVoiceView volumeView;
    private MyDialog voiceDia;
    /**
     * 0 is text, 1 is voice and 2 is camera. switchTab writes it, and only the Clean button reads
     * it.
     */
    private int currentTab = 0;  // 默认第一个标签

    //是否需要翻译 | 是否需要播放
    private boolean isNeedTrans = false, isNeedSound = false;

    private List<PhoneticInfo> data = new ArrayList<>();

    /**
     * Opens the screen with text already filled in. handleIntentText reads the extras "transWord"
     * and "isNowTrans"; when nowTrans is true, a text translation starts about 500 ms after init.
     */
    public static void start(Activity activity, String transWord, boolean nowTrans) {
        Intent intent = new Intent(activity, TransActivity.class);
        intent.putExtra("transWord", transWord);
        intent.putExtra("isNowTrans", nowTrans);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with no extras, so all boxes start empty and nothing is translated
     * automatically.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, TransActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Setup order matters. Views are bound before listeners and dialogs use them, and switchTab(0)
     * sets the current boxes. The delayed click from handleIntentText fires only after init has
     * returned, so the current boxes are set by then.
     */
    @Override
    protected void init() {
        // 初始化状态栏
        StatusbarUtils.setBlackTextTransparentStatusBar(activity);
        // Window.setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.main_bg_color));
        }

        // Registration comes before initTranslationUtils. If EventBus holds a sticky TransUtils
        // event, registering from the main thread delivers it at once to the MAIN-mode subscriber
        // below, so transUtils may already be set when initTranslationUtils runs and replaces it.
        EventBus.getDefault().register(this);

        // 绑定控件
        initViews();
        // 初始化翻译工具
        initTranslationUtils();

        // 设置按钮监听器
        initClickListeners();

        // 初始化语音对话框
        initVoiceDialog();

        // 处理传入的文本
        handleIntentText();

        // 切换到默认的第一个标签
        switchTab(0);  // 默认第一项（文本翻译）

        AllYuYIUtils.getInstance().forceRefreshTokenAndAppKey(this);  // 强制认证 TTS

        // bindEditTextWithTextView has already attached a watcher to each of these boxes. Watchers
        // run in the order they were added, and both post their work, so the height set by
        // setupEditTextAutoResize is applied after the one from bindEditTextWithTextView.
        setupEditTextAutoResize(etYuanwen, tvYiwenContent);
        setupEditTextAutoResize(etYuanwen2, tvYiwenContent2);
        setupEditTextAutoResize(etYuanwen3, tvYiwenContent3);

        checkUpdate(1);

    }

    /**
     * Keeps the box at least 200 dp tall while letting it grow with its content. For example, at
     * density 3.0 the minimum is 600 px: content measuring 480 px gives 600, and content measuring
     * 900 px gives 900.
     */
    private void bindEditTextWithTextView(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Posted so the box has been laid out and getWidth is non-zero. Measuring with the
                // exact current width and an unspecified height yields the full wrapped height of
                // the text.
                editText.post(() -> {
                    // 定义 EditText 的最小高度（单位：像素）
                    int minHeight = (int) TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            200,
                            getResources().getDisplayMetrics()
                    );

                    // 让原本的 EditText 计算自适应高度
                    editText.measure(
                            View.MeasureSpec.makeMeasureSpec(editText.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    );

                    // 设置高度：取原文字实际高度和最小高度中的较大值
                    int newHeight = Math.max(editText.getMeasuredHeight(), minHeight);

                    // 更新 EditText 的高度
                    editText.getLayoutParams().height = newHeight;
                    // The layout params are changed in place rather than through setLayoutParams,
                    // so this call is what makes the new height take effect.
                    editText.requestLayout();
                });
            }

        });


    }


    /**
     * Looks up every view from the activity_main layout and attaches the resize watcher and the
     * Clean handler. It must run before initClickListeners, initVoiceDialog and switchTab, which
     * all dereference these fields.
     */
    private void initViews() {
        // 标签文字
        tvWenben = findViewById(R.id.tv_wenben);
        copy = findViewById(R.id.copy_yw);//原文复制
        tvYvyin = findViewById(R.id.tv_yvyin);
        tvCamera = findViewById(R.id.tv_camera);

        // 复制、播放、分享、VIP和用户图标
        ivCopy = findViewById(R.id.iv_copy);
        ivBofang = findViewById(R.id.iv_bofang);
        ivFengxiang = findViewById(R.id.iv_fengxiang);
        ivVip = findViewById(R.id.iv_vip);
        ivUser = findViewById(R.id.iv_user);//我的界面打开

        // 布局元素
        textBtn = findViewById(R.id.text_btn);
        lvYvyin = findViewById(R.id.lv_yvyin);
        btn_ly = findViewById(R.id.btn_ly);
        startTransBtn2 = findViewById(R.id.startTransBtn2);
        lvCamera = findViewById(R.id.lv_camera);
        btn_camera = findViewById(R.id.btn_camera);
        startTransBtn3 = findViewById(R.id.startTransBtn3);
        lvYvyinshuru = findViewById(R.id.lv_yvyinshuru);

        etYuanwen = findViewById(R.id.et_yuanwen);
        etYuanwen2 = findViewById(R.id.et_yw_yvyin);
        etYuanwen3 = findViewById(R.id.et_yw_camera);
        tvYiwenContent = findViewById(R.id.tv_yiwen_content);
        tvYiwenContent2 = findViewById(R.id.tv_content_yy);
        tvYiwenContent3 = findViewById(R.id.tv_content_camera);

        // 绑定 EditText 和 TextView
        bindEditTextWithTextView(etYuanwen);
        bindEditTextWithTextView(etYuanwen2);
        bindEditTextWithTextView(etYuanwen3);

        startTransBtn1 = findViewById(R.id.startTransBtn1);

        languageView = findViewById(R.id.language_view);
        // Fails fast here because playback, recognition and translation all read
        // languageView.fromLang or toLang without a null check.
        if (languageView == null) {
            throw new IllegalStateException("LanguageView not found in layout!");
        }
        // 初始化清除按钮
        Clean = findViewById(R.id.clean);
        // 设置清除逻辑
        Clean.setOnClickListener(v -> {
            // 根据当前标签清除对应的文本
            if (currentTab == 0) { // 文本翻译
                // Speech is stopped before the boxes are cleared so audio does not go on for text
                // that has been removed. A tab value outside 0 to 2 clears nothing.
                stopPlay();
                etYuanwen.setText("");  // 清除原文
                tvYiwenContent.setText("");  // 清除翻译内容
            } else if (currentTab == 1) { // 语音翻译
                stopPlay();
                etYuanwen2.setText("");  // 清除原文
                tvYiwenContent2.setText("");  // 清除翻译内容
            } else if (currentTab == 2) { // 相机翻译
                stopPlay();
                etYuanwen3.setText("");  // 清除原文
                tvYiwenContent3.setText("");  // 清除翻译内容
            }
        });

    }

    /**
     * Builds a fresh TransUtils and attaches this activity to its recogniser.
     */
    private void initTranslationUtils() {
        // Detaches this activity from any earlier instance, such as one delivered by the sticky
        // event, so the old recogniser stops sending events here.
        if (transUtils != null) transUtils.baiduTrans.asr.unregisterListener(this);
        transUtils = new TransUtils(this);
        try {
            // UnsatisfiedLinkError is thrown when a native library fails to load. The error is
            // only logged, so the screen stays usable without recogniser events, and transUtils is
            // still assigned.
            transUtils.baiduTrans.asr.registerListener(this);
        } catch (UnsatisfiedLinkError e) {
            Log.e("TransActivity", "Baidu Speech SDK init failed", e);
        }
        // The same VoiceTransBean(false) post happens in the sticky TransUtils handler, and
        // onDestroy posts VoiceTransBean(true). Those events are consumed outside this class.
        EventBus.getDefault().post(new VoiceTransBean(false));
    }

    /**
     * Wires every button on the screen. Tab buttons switch first and then stop playback. Translate
     * buttons stop playback before querying so that old audio never overlaps a new result.
     */
    private void initClickListeners() {
        // 文本翻译按钮
        tvWenben.setOnClickListener(view -> {
            switchTab(0);
            stopPlay();
        });

        // 语音翻译按钮
        tvYvyin.setOnClickListener(view -> {
            switchTab(1);
            stopPlay();
        });

        // 拍照翻译按钮
        tvCamera.setOnClickListener(view -> {
            switchTab(2);
            stopPlay();
        });

        // VIP按钮
        ivVip.setOnClickListener(view -> openVipActivity());

        // 用户按钮
        ivUser.setOnClickListener(view -> showUserFragment());

        // 分享按钮
        ivFengxiang.setOnClickListener(view -> {
            stopPlay();
            String shareText = currentEtYuanwen.getText().toString() + currentTvYiwen.getText().toString();
            GTShareUtils.shareText(activity, shareText, "");
        });

        // 复制译文按钮
        ivCopy.setOnClickListener(v -> {
            copyTextToClipboard(TransActivity.this, currentTvYiwen, "译文", "译文已复制", "没有可复制的译文");
        });

        // 复制原文按钮
        copy.setOnClickListener(v -> {
            copyTextToClipboard(TransActivity.this, currentEtYuanwen, "文本", "文本已复制", "没有可复制的文本");
        });


        // 分享按钮（覆盖上面的监听，只分享译文）
        ivFengxiang.setOnClickListener(view -> shareTranslationResult());

        // 文本翻译按钮
        startTransBtn1.setOnClickListener(view -> {
            stopPlay();
            baiduQuery();
        });

        startTransBtn2.setOnClickListener(view -> {
            stopPlay();
            baiduQuery();
        });

        startTransBtn3.setOnClickListener(view -> {
            stopPlay();
            baiduQuery();
        });

        // Both voice entry points share handleVoiceInput, so the free-quota check, permission flow
        // and engine choice are the same for either button.
        lvYvyinshuru.setOnClickListener(view -> handleVoiceInput());  // 使用统一回调
        btn_ly.setOnClickListener(view -> handleVoiceInput());       // 使用统一回调

        // Pressing during playback stops it. Otherwise the checks run in a fixed order: non-empty
        // result, then VIP status, then a speech voice code for the target language. Only after
        // all three pass does playback start.
        ivBofang.setOnClickListener(view -> {
            // 检查是否正在播放
            if (isNeedSound) {
                stopPlay();
                return;
            }

            // 检查内容是否有效
            String text = currentTvYiwen.getText().toString();
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShortToast("没有可播放的内容");
                return;
            }

            // 检查VIP权限
            if (!isUserVip()) {
                showVipPrompt();
                return;
            }

            // 检查语音播放支持
            if (languageView.toLang.getLingYunCode() == null) {
                ToastUtils.showShortToast("该语言暂不支持语音发音");
                return;
            }

            // 执行播放操作
            playTranslationAudio(text, languageView.toLang.getLingYunCode());
        });

        // 拍照按钮
        btn_camera.setOnClickListener(v -> handleCameraClick());
    }

    /**
     * baiduTrans uses this to decide whether to autoplay. An absent or hidden play button turns
     * autoplay off for typed translations.
     */
    private boolean isPlayButtonVisible() {
        return ivBofang != null && ivBofang.getVisibility() == View.VISIBLE;
    }

    /**
     * Entry point for photo capture. With both permissions granted it goes straight to the
     * free-use check; otherwise it explains why the permissions are needed and asks for them. The
     * permission callbacks and the retry dialog re-enter this method.
     */
    private void handleCameraClick() {
        if (XXPermissions.isGranted(activity, "android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE")) {
            checkFreeAndStartCamera();
        } else {
            requestPermissionsAndHandleCameraClick();
        }
    }

    /**
     * Without a remaining free photo use, opens the VIP page and shows a toast instead of the
     * camera. transPic decrements the "have_pic_free1" counter after each successful recognition
     * for non-VIP users.
     */
    private void checkFreeAndStartCamera() {
        if (!Myapplication.hasFree("have_pic_free1")) {
            VipActivity.start(activity);
            Toast.makeText(activity, "免费次数已用完", Toast.LENGTH_SHORT).show();
        } else {
            CameraActivity.start(activity);
        }
    }


    /**
     * Shows an explanation first and requests the permissions only after the user confirms. When
     * every permission is granted, handleCameraClick runs again and now takes the granted branch.
     */
    private void requestPermissionsAndHandleCameraClick() {
        TipsDia.showTipsDialog(activity, "开启摄像头权限和存储权限才能拍摄获取图片，请先开启权限之后再进行后续操作", "去开启", new OnTipsClickOkListener() {
            @Override
            public void onOk() {
                XXPermissions.with(activity).permission("android.permission.CAMERA", "android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (allGranted) {
                            handleCameraClick();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        TipsDia.showTipsDialog(activity, "摄像头权限或存储权限被拒绝了，请先开启权限之后再进行后续操作", "去开启", new OnTipsClickOkListener() {
                            @Override
                            public void onOk() {
                                // When the user has chosen never to be asked again, a request
                                // would not show a prompt, so the system permission page is
                                // opened. Otherwise handleCameraClick is re-run, which leads back
                                // to the request dialog.
                                if (never) {
                                    XXPermissions.startPermissionActivity(activity, permissions);
                                } else {
                                    handleCameraClick();
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Speaks the text with the voice chosen by lingYunCode. The icon animation starts immediately,
     * and the playback listener stops it when playback ends. isNeedSound is set only when the
     * player reports that playback has started.
     */
    private void playTranslationAudio(String text, String lingYunCode) {
        // 先停止可能存在的播放
        stopPlay();

        // The stopPlay call above has already reset the icon and detached any previous listener.
        // The cast on the next line relies on this drawable being an animation-list.
        ivBofang.setImageResource(R.drawable.play_sound_animation);
        AnimationDrawable animation = (AnimationDrawable) ivBofang.getDrawable();
        animation.start();

        // 设置音源
        AllYuYIUtils.getInstance().setmFontName(lingYunCode);

        // 初始化并确保状态正确
        AllYuYIUtils.getInstance().init(this);
        // Cancels any playback still running in the shared player after init, so only the new text
        // is heard.
        AllYuYIUtils.getInstance().cancelPlaying(); // 确保之前的播放已停止

        // 如果未初始化，强制刷新
        if (!AllYuYIUtils.getInstance().initialized) {
            // If the player is still not initialized, its token and key are fetched again before
            // startplaying is called.
            AllYuYIUtils.getInstance().forceRefreshTokenAndAppKey(this);
        }

        // 设置播放状态监听
        AllYuYIUtils.getInstance().setPlaybackListener(new AllYuYIUtils.PlaybackListener() {
            @Override
            public void onPlaybackStart() {
                // The player's callbacks are moved onto the UI thread because they change
                // isNeedSound and the icon, which the play button's handler reads.
                runOnUiThread(() -> {
                    isNeedSound = true;
                });
            }

            @Override
            public void onPlaybackEnd() {
                runOnUiThread(() -> {
                    isNeedSound = false;
                    // Stops the drawable captured in this call. If stopPlay has already replaced
                    // the icon, the running check keeps this harmless.
                    if (animation.isRunning()) {
                        animation.stop();
                    }
                    ivBofang.setImageResource(R.mipmap.logo_bofang);
                });
            }
        });

        // 开始播放
        AllYuYIUtils.getInstance().startplaying(text);
    }


    /**
     * Can be called at any time, including before views are bound or when nothing is playing. It
     * cancels the shared player, detaches the listener set by playTranslationAudio, puts back the
     * static icon and clears isNeedSound.
     */
    private void stopPlay() {
        if (AllYuYIUtils.getInstance() != null) {
            AllYuYIUtils.getInstance().cancelPlaying();
            AllYuYIUtils.getInstance().setPlaybackListener(null);
        }
        if (ivBofang != null) {
            Drawable drawable = ivBofang.getDrawable();
            // The icon may already be the static image, so the drawable is stopped only when it is
            // actually an animation.
            if (drawable instanceof AnimationDrawable) {
                ((AnimationDrawable) drawable).stop();
            }
            ivBofang.setImageResource(R.mipmap.logo_bofang);
        }
        isNeedSound = false;
    }


    /**
     * Receives photos captured by the camera screen on the main thread. Only beans marked as
     * needing translation are handled, and both path and name must be non-empty even though only
     * the path is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getTransBean(TakePhotoBean bean) {
        if (bean.isNeedTrans()) {
            String path = bean.getPath();
            String name = bean.getName();
            if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
                transPic(path);
            } else {
                say("没有接收到图片信息");
            }
        }
    }


    /**
     * Recognises and translates the text in an image file. It validates the file, sends it through
     * PicTranslate, puts the recognised source text into the current box and then runs baiduQuery.
     * Every failure path hides the loading state and offers a retry, which restarts the camera
     * flow.
     */
    private void transPic(String imagePath) {
        // 显示进度对话框
        setLoading(true, "正在识别图片文字...");

        // 检查文件是否存在且可读
        File imgFile = new File(imagePath);
        // A missing file ends the request before anything is sent, with the path logged and shown
        // in a toast.
        if (!imgFile.exists()) {
            setLoading(false, null);
            String errorMsg = String.format("图片文件不存在\n路径: %s", imagePath);
            Log.e("PicTranslate", errorMsg);
            runOnUiThread(() -> {
                ToastUtils.showShortToast(errorMsg);
            });
            return;
        }

        if (!imgFile.canRead()) {
            setLoading(false, null);
            String errorMsg = String.format("图片文件不可读\n路径: %s\n权限: %s", imagePath, imgFile.canRead() ? "可读" : "不可读");
            Log.e("PicTranslate", errorMsg);
            runOnUiThread(() -> {
                ToastUtils.showShortToast("无法读取图片文件，请检查权限");
            });
            return;
        }

        // Any exception while building the config or starting the request is caught below, so
        // setup errors also end in the retry dialog.
        try {
            // 设置百度翻译配置
            Config config = new Config("YOUR_APP_ID", "YOUR_SECRET_KEY");
            config.lang("auto", "zh");
            config.pic(imagePath);
            config.erase(0);
            config.paste(1);

            // 创建翻译请求
            PicTranslate picTranslate = new PicTranslate();
            picTranslate.setConfig(config);

            // 发起请求
            picTranslate.trans(new HttpStringCallback() {
                // Called with the raw response body. setLoading(false) runs here and again inside
                // each UI-thread branch, so the loading state is cleared whichever branch runs.
                @Override
                protected void onSuccess(String data) {
                    setLoading(false, null);
                    try {
                        Log.i("PicTranslate", "API响应数据: " + data);

                        // 解析JSON数据
                        PicTranslateBean bean = new Gson().fromJson(data, PicTranslateBean.class);
                        // An error code of 0 means success. A response without a data object makes
                        // getData return null, which lands in the NullPointerException catch
                        // below.
                        if (bean.getErrorCode() == 0) {
                            String text = bean.getData().getSumSrc();
                            Log.d("PicTranslate", "识别到的原始文本: " + text);
                            // This may return an empty string, after showing its own dialog, when
                            // the allowance is used up. That case is routed to the retry dialog
                            // below.
                            String processedText = checkAndLimitTextLength(text);

                            runOnUiThread(() -> {
                                setLoading(false, null);
                                if (TextUtils.isEmpty(processedText)) {
                                    // 处理识别结果为空或超出限制的情况
                                    Log.w("PicTranslate", "识别结果为空或超出长度限制");
                                    showRetryDialog("未识别到有效文字或内容过长");
                                } else {
                                    // 更新界面
                                    currentEtYuanwen.setText(processedText);
                                    // Posted so the box remeasures after the new text has been
                                    // laid out.
                                    currentEtYuanwen.post(() -> {
                                        currentEtYuanwen.requestLayout();
                                        currentEtYuanwen.invalidate();
                                    });

                                    // 翻译输入框中的文本
                                    baiduQuery();

                                    // 更新免费次数
                                    if (!DataSaveUtils.getInstance().isVip()) {
                                        // Counted only after text is recognised, so failed
                                        // recognitions do not use up free photo attempts. With
                                        // nothing stored the default is 100, so the first success
                                        // stores 99. baiduQuery then applies its own length check
                                        // to the same text.
                                        int haveFreeTimes = SpUtils.getInstance().getInt("have_pic_free1", 100);
                                        haveFreeTimes--;
                                        SpUtils.getInstance().putInt("have_pic_free1", haveFreeTimes);
                                        Log.i("PicTranslate", "剩余免费次数: " + haveFreeTimes);
                                    }
                                }
                            });
                        } else {
                            // API返回错误
                            runOnUiThread(() -> {
                                setLoading(false, null);
                                showRetryDialog("未识别到有效文字");
                            });
                        }
                    } catch (JsonSyntaxException e) {
                        // JSON解析错误
                        String errorMsg = "解析响应数据失败: " + e.getMessage();
                        Log.e("PicTranslate", errorMsg + "\n响应数据: " + data, e);
                        runOnUiThread(() -> {
                            setLoading(false, null);
                            showRetryDialog(errorMsg);
                        });
                    } catch (NullPointerException e) {
                        // 响应数据格式不符合预期
                        String errorMsg = "响应数据格式异常: " + e.getMessage();
                        // A NullPointerException here means a field the code expects is missing
                        // from the response; the message is shown in the retry dialog.
                        Log.e("PicTranslate", errorMsg + "\n响应数据: " + data, e);
                        runOnUiThread(() -> {
                            setLoading(false, null);
                            showRetryDialog(errorMsg);
                        });
                    } catch (Exception e) {
                        // 其他未知错误
                        String errorMsg = "处理识别结果时发生未知错误: " + e.getMessage();
                        Log.e("PicTranslate", errorMsg, e);
                        runOnUiThread(() -> {
                            setLoading(false, null);
                            showRetryDialog(errorMsg);
                        });
                    }
                }


                @Override
                protected void onFailure(Throwable e) {
                    // Called for transport failures. The throwable is logged, and the dialog shows
                    // only a fixed message.
                    setLoading(false, null);
                    Log.e("PicTranslate", "请求失败: ", e);
                    runOnUiThread(() -> {
                        setLoading(false, null);
                        showRetryDialog("请求失败: ");
                    });
                }
            });
        } catch (Exception e) {
            // 捕获配置阶段的异常
            setLoading(false, null);
            // Reached only when an exception is thrown synchronously while building or sending the
            // request.
            String errorMsg = "初始化识别配置失败: " + e.getMessage();
            Log.e("PicTranslate", errorMsg, e);
            runOnUiThread(() -> {
                setLoading(false, null);
                showRetryDialog(errorMsg);
            });
        }
    }


    //文本翻译
    private void baiduQuery() {
        // 获取并验证输入文本
        String text = currentEtYuanwen.getText().toString().trim();
        // Starts the typed-text translation: the trimmed current box must be non-empty. Later
        // steps show a one-time rules dialog, apply the byte limit, detect the language and may
        // offer to switch it, then hand off to baiduTrans. Dialogs that wait for the user return
        // early and resume by calling this method or baiduTrans again.
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast("请先输入翻译内容");
            return;
        }

        // 验证翻译视图状态
        if (currentTvYiwen == null) {
            say("翻译工具没有准备好");
            return;
        }

        // 确保字符规则说明已显示
        if (!SpUtils.getInstance().getBoolean("character_rule_prompts", false)) {
            // Shown only until the flag is stored. Both buttons store it before re-entering
            // baiduQuery, so the second pass skips this dialog and cannot loop.
            TipsDia.showTipsDialog(
                    activity,
                    "字符规则说明",
                    "1、新用户免费赠送" + SwtUtils.getVal1("免费次数") + "字符\n" +
                            "\n2、会员套餐中赠送的字符数用完后可以购买更高等级的会员，或者直接购买字符套餐\n" +
                            "\n3、字符数(Byte)以翻译的源语言字符长度为标准计算，空格、html标签等均计入字符。一般来说，一个汉字占3个字符，一个英文字母占1个字符，一个半角标点符号占1个字符，一个全角标点符号占2个字符。例如：您好=6个字符，hello=5个字符。",
                    "我知道了",
                    new OnTipsClickListener() {
                        @Override
                        public void onOk() {
                            SpUtils.getInstance().putBoolean("character_rule_prompts", true);
                            baiduQuery(); // 重新调用以正确处理文本
                        }

                        @Override
                        public void onNo() {
                            SpUtils.getInstance().putBoolean("character_rule_prompts", true);
                            baiduQuery(); // 重新调用以正确处理文本即使用户选择"否"
                        }
                    }
            );
            return; // 等待用户响应弹窗，之后会通过递归调用重新执行
        }

        // 检查并限制文本长度
        final String finalText = checkAndLimitTextLength(text);
        // An empty result means nothing fits the allowance; checkAndLimitTextLength has already
        // shown its purchase dialog.
        if (TextUtils.isEmpty(finalText)) {
            return; // checkAndLimitTextLength已处理空文本的情况
        }

        // 获取免费文本字符数
        final int HAVE_TEXT_FREE = SpUtils.getInstance().getInt("have_text_free1", 100);

        // 使用百度语言检测服务
        transUtils.baiduTrans.textLanguage(finalText, new OnLanguageListener() {
            // Loading starts when detection begins and is cleared in both outcomes. baiduTrans
            // then sets it again for the translation itself.
            @Override
            public void onBefore() {
                setLoading(true, "正在翻译中...");
            }

            @Override
            public void onSuccess(LanguageBean bean) {
                setLoading(false, null);

                // 检查语言匹配
                if (!bean.getType().isEmpty() && languageView.fromLang.getBaiduCode() != bean.getType()) {
                    // Maps the detected type to a language entry. An unknown type returns null,
                    // and the code then skips the prompt and translates directly.
                    MyLanguage language = MyLanguage.getLanguageByType(bean.getType());
                    if (language != null) {
                        String languageName = language.getName();

                        // 如果语言名称与当前源语言不同
                        if (!languageView.fromLang.getName().equals(languageName)) {
                            // 提示用户语言可能不匹配

                            TipsDia.showTipsDialog(
                                    activity,
                                    "温馨提示",
                                    "识别到文字可能是" + languageName + "\n建议切换后再进行翻译",
                                    "切换",
                                    new OnTipsClickListener() {
                                        @Override
                                        public void onOk() {
                                            // 如果目标语言和检测到的语言相同，交换语言
                                            if (languageView.toLang.getName().equals(languageName)) {
                                                // Swaps the languages when the detected language is
                                                // already the target. For example, from Chinese to
                                                // English with English detected stores English as
                                                // the source and Chinese as the target; without the
                                                // swap, source and target would be the same.
                                                SpUtils.getInstance().putString("text_to", languageView.fromLang.getName());
                                            }
                                            // 设置检测到的语言为源语言
                                            SpUtils.getInstance().putString("text_from", languageName);
                                            // 重置语言视图
                                            languageView.resetLanguageType(0);
                                            // 重新执行翻译
                                            baiduTrans(finalText, HAVE_TEXT_FREE);
                                        }

                                        @Override
                                        public void onNo() {
                                            // 用户不切换也继续翻译
                                            baiduTrans(finalText, HAVE_TEXT_FREE);
                                        }
                                    }
                            );
                            // The translation continues from onOk or onNo, so returning here
                            // prevents a second translation call.
                            return; // 等待用户选择
                        }
                    }
                }

                // 语言匹配，执行翻译
                baiduTrans(finalText, HAVE_TEXT_FREE);
            }

            // Detection failure does not block the translation; it goes ahead with the current
            // source language.
            @Override
            public void onFailed(String error) {
                setLoading(false, null);

                // 直接进行翻译，即使语言检测失败
                baiduTrans(finalText, HAVE_TEXT_FREE);
            }
        });
    }

    /**
     * Translates with the current languages and fills the current result box. On success it
     * records consumption, may autoplay, scrolls down, hides the keyboard and saves the result to
     * history. On failure the retry dialog runs baiduQuery again from the start.
     */
    private void baiduTrans(String text, int costNum) {
        transUtils.baiduTrans.textTrans(text, languageView.fromLang, languageView.toLang, new OnTextTransListener() {
            @Override
            public void onBefore() {
                setLoading(true, "正在翻译中...");
            }

            @Override
            public void onFailed(String msg) {
                setLoading(false, null);

                runOnUiThread(() -> {
                    // The retry goes through baiduQuery, so the rules check, byte limit and
                    // language detection all run again.
                    TipsDia.showTipsDialog(activity, msg + "，点击重试将重新开始翻译", "重试", () -> {
                        baiduQuery();
                    });
                });
            }

            @Override
            public void onSuccess(PhoneticInfo info) {
                setLoading(false, null);
                //接口流水记录
                MyHttpUtils.translateConsume(text, 0);
                // The UI work and the history save are moved onto the UI thread because the
                // callback thread is not guaranteed here.
                runOnUiThread(() -> {
                    Log.e("==========-=", "HAVE_TEXT_FREE: " + SpUtils.getInstance().getInt("have_text_free1", 50));
                    Log.e("==========-=", "text.length(): " + text.getBytes().length);
                    // A null translation leaves the result box unchanged, but the info is still
                    // saved and logged below.
                    if (info.getTranslation() != null) {
                        currentTvYiwen.setText(info.getTranslation());  // 设置翻译文本
                        if (isPlayButtonVisible()) {
                            autoPlayTranslationIfEnabled(info.getTranslation());
                        }
                        scrollToBottom();
                        hideKeyboard();  // 隐藏键盘
                    }
                    // Type 1 marks the entry as a text translation. The id returned by addBean is
                    // stored on the object before add_log sends it.
                    info.setType(1);
                    info.setId(SqlUtils.getInstance().addBean(info));
                    MyHttpUtils.add_log(info, null);
                });
            }
        });
    }

    /**
     * Sticky subscriber: it also receives a TransUtils posted before this activity registered. It
     * re-attaches this activity as the recogniser listener on the delivered instance.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void getTransBean(TransUtils transUtils) {
        this.transUtils = transUtils;
        this.transUtils.baiduTrans.asr.registerListener(this);
        EventBus.getDefault().post(new VoiceTransBean(false));
    }

    /**
     * Builds the bottom recording dialog once: full screen width and wrapped height. Its buttons
     * stop recording and set isNeedTrans, which the end-of-recognition events read to decide
     * whether to translate.
     */
    private void initVoiceDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dia_text_trans_voice, null);
        voiceDia = MyDialog.initDia(this, Myapplication.width, ViewGroup.LayoutParams.WRAP_CONTENT, view);
        voiceDia.getWindow().setGravity(Gravity.BOTTOM);
        // Taps outside the dialog are ignored, so recording ends only through the two buttons,
        // which always call stop on the recogniser.
        voiceDia.setCanceledOnTouchOutside(false);
        sureBtn = view.findViewById(R.id.sureBtn);
        cancelBtn = view.findViewById(R.id.cancelBtn);
        volumeView = view.findViewById(R.id.volumeView);

        // These default listeners apply only until a recording starts, because
        // startVoiceRecognition and startVoiceTranslation replace them.
        cancelBtn.setOnClickListener(v -> {
            isNeedTrans = false;
            stopVoiceRecognition();  // 调用已实现的停止方法
            voiceDia.dismiss();
        });

        // isNeedTrans is set before the stop call so it is already true when the engine reports
        // that recognition has ended.
        sureBtn.setOnClickListener(v -> {
            isNeedTrans = true;
            stopVoiceRecognition();  // 调用已实现的停止方法
            voiceDia.dismiss();

            // 显示处理进度
            setLoading(true, "正在处理语音结果...");
        });
    }

    /**
     * Copies the passed text into all three source boxes, so it is there whichever tab is opened.
     */
    private void handleIntentText() {
        String transWord = getIntent().getStringExtra("transWord");
        boolean isNow = getIntent().getBooleanExtra("isNowTrans", false);
        if (!TextUtils.isEmpty(transWord)) {
            etYuanwen.setText(transWord);
            etYuanwen2.setText(transWord);
            etYuanwen3.setText(transWord);
            if (isNow) {
                stopPlay();
                // Delayed by 500 ms so the click runs after init has finished and the text tab is
                // current.
                startTransBtn1.postDelayed(() -> startTransBtn1.performClick(), 500);
            }
        }
    }

    /**
     * Hides every panel and every box, then shows only the ones for the chosen tab and points the
     * current fields at its pair. A position other than 0, 1 or 2 leaves everything hidden and the
     * current fields unchanged.
     */
    private void switchTab(int position) {
        currentTab = position;
        resetTabs();
        textBtn.setVisibility(View.GONE);
        lvYvyin.setVisibility(View.GONE);
        lvCamera.setVisibility(View.GONE);

        etYuanwen.setVisibility(View.GONE);
        tvYiwenContent.setVisibility(View.GONE);
        etYuanwen2.setVisibility(View.GONE);
        tvYiwenContent2.setVisibility(View.GONE);
        etYuanwen3.setVisibility(View.GONE);
        tvYiwenContent3.setVisibility(View.GONE);

        switch (position) {
            case 0:
                tvWenben.setTextColor(getColor(R.color.main_style_color));
                tvWenben.setBackgroundResource(R.drawable.main_btn);
                etYuanwen.setVisibility(View.VISIBLE);
                tvYiwenContent.setVisibility(View.VISIBLE);
                findViewById(R.id.text_btn).setVisibility(View.VISIBLE);
                currentEtYuanwen = etYuanwen;
                currentTvYiwen = tvYiwenContent;
                break;
            case 1:
                tvYvyin.setTextColor(getColor(R.color.main_style_color));
                tvYvyin.setBackgroundResource(R.drawable.main_btn);
                etYuanwen2.setVisibility(View.VISIBLE);
                tvYiwenContent2.setVisibility(View.VISIBLE);
                findViewById(R.id.lv_yvyin).setVisibility(View.VISIBLE);
                currentEtYuanwen = etYuanwen2;
                currentTvYiwen = tvYiwenContent2;
                break;
            case 2:
                tvCamera.setTextColor(getColor(R.color.main_style_color));
                tvCamera.setBackgroundResource(R.drawable.main_btn);
                etYuanwen3.setVisibility(View.VISIBLE);
                tvYiwenContent3.setVisibility(View.VISIBLE);
                findViewById(R.id.lv_camera).setVisibility(View.VISIBLE);
                currentEtYuanwen = etYuanwen3;
                currentTvYiwen = tvYiwenContent3;
                break;
        }
    }

    /**
     * Resets all three tab labels to the unselected style so switchTab only has to highlight one.
     */
    private void resetTabs() {
        tvWenben.setTextColor(getColor(R.color.white));
        tvWenben.setBackgroundResource(R.drawable.main_btn_bg2); // 无边框背景
        tvYvyin.setTextColor(getColor(R.color.white));
        tvYvyin.setBackgroundResource(R.drawable.main_btn_bg2); // 无边框背景
        tvCamera.setTextColor(getColor(R.color.white));
        tvCamera.setBackgroundResource(R.drawable.main_btn_bg2); // 无边框背景
    }

    /**
     * Same swap rule as the language prompt in baiduQuery. The detected language becomes the
     * source, and if it was the target, the old source becomes the target.
     */
    private void updateLanguagePreferences(MyLanguage language) {
        if (languageView.toLang.getName().equals(language.getName())) {
            SpUtils.getInstance().putString("text_to", languageView.fromLang.getName());
        }
        SpUtils.getInstance().putString("text_from", language.getName());
        languageView.resetLanguageType(0);
    }

    /**
     * Translates with the current languages. On success it only hides the loading state and clears
     * the current input; the returned info is neither shown nor saved here.
     */
    private void doTranslation(String text) {
        transUtils.baiduTrans.textTrans(text, languageView.fromLang, languageView.toLang, new OnTextTransListener() {
            @Override
            public void onBefore() {
                setLoading(true, "正在翻译中...");
            }

            @Override
            public void onSuccess(PhoneticInfo info) {
                setLoading(false, null);
                clearInputField();
            }

            @Override
            public void onFailed(String msg) {
                setLoading(false, null);
                showRetryDialog(msg);
            }
        });
    }

    /**
     * Clears the current box on the UI thread and drops its focus.
     */
    private void clearInputField() {
        runOnUiThread(() -> {
            currentEtYuanwen.setText("");
            currentEtYuanwen.clearFocus();
        });
    }

    /**
     * The retry button always restarts the photo flow through handleCameraClick, whichever method
     * opened the dialog.
     */
    private void showRetryDialog(String message) {
        runOnUiThread(() -> {
            TipsDia.showTipsDialog(this, message + "，点击重试将重新开始翻译", "重试", () -> {
                handleCameraClick();
            });
        });
    }

    /**
     * 开始语音识别（仅打开录音机，不执行自动翻译）
     * 权限检查由调用方负责
     */
    private void startVoiceRecognition() {
        // isBaiduTran returns -1 for languages that the Baidu recogniser does not handle; those go
        // to weiruanTrans instead. stopVoiceRecognition repeats this check, so it stops the same
        // engine only if the source language has not changed.
        int baiduCode = LanguageUtil.getInstance().isBaiduTran(languageView.fromLang);

        if (baiduCode != -1) {
            // 百度语音识别
            String params = transUtils.baiduTrans.getParams(baiduCode);

            // Starts recognition with the language-specific params. Readiness, volume, results and
            // end events arrive through onEvent.
            transUtils.baiduTrans.asr.send("asr.start", params, null, 0, 0);

            // 重置事件监听（只处理录音操作，不执行自动翻译）
            cancelBtn.setOnClickListener(v -> {
                // These listeners replace the defaults for this recording. The stop command makes
                // the recogniser end the session, and the asr.exit event then acts on isNeedTrans.
                isNeedTrans = false;
                transUtils.baiduTrans.asr.send("asr.stop", null, null, 0, 0);
                voiceDia.dismiss();
            });

            sureBtn.setOnClickListener(v -> {
                isNeedTrans = true;
                transUtils.baiduTrans.asr.send("asr.stop", null, null, 0, 0);
                voiceDia.dismiss();
            });
        } else {
            // 微软语音识别检查
            if (languageView.fromLang.getBingVoiceToTextCode() == null) {
                // Neither engine supports this language, so the method returns before the dialog
                // is shown.
                Toast.makeText(this, "该语言暂不支持语音写入文本", Toast.LENGTH_SHORT).show();
                return;
            }


            // Registers this activity so onRecord receives volume, text and end events from the
            // recorder.
            transUtils.weiruanTrans.setListener(this);
            transUtils.weiruanTrans.startRecord(languageView.fromLang.getBingVoiceToTextCode());

            // 重置事件监听（只处理录音操作，不执行自动翻译）
            cancelBtn.setOnClickListener(v -> {
                isNeedTrans = false;
                transUtils.weiruanTrans.stopRecord();
                voiceDia.dismiss();
            });

            sureBtn.setOnClickListener(v -> {
                // The loading state is shown while the last result is pending; onRecord clears it
                // when the type 3 end event arrives with isNeedTrans set.
                setLoading(true, "正在等待语音结果");
                isNeedTrans = true;
                transUtils.weiruanTrans.stopRecord();
                voiceDia.dismiss();
            });
        }
        // Shown after the recorder has started, on both engine branches.
        voiceDia.show();
    }

    /**
     * Same recording start as startVoiceRecognition, but gated first by the voice free-use
     * counter, the record-audio permission and a non-null transUtils. It does not check whether
     * the source language has a voice-to-text code, and its confirm button shows no loading state.
     */
    final void startVoiceTranslation() {
        // 检查是否还有免费次数
        if (!Myapplication.hasFree("have_voice_free1")) {
            // Without a remaining free voice use, opens the VIP page and recording does not start.
            VipActivity.start(activity);
            say("免费次数已用完");
            return;
        }

        // 检查录音权限
        if (!XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
            showPermissionRequestDialog();
            return;
        }

        // 检查必要组件是否可用
        if (transUtils == null) {
            say("翻译工具还没有准备好");
            return;
        }

        // 停止可能正在播放的内容
        stopPlay();

        int baiduCode = LanguageUtil.getInstance().isBaiduTran(languageView.fromLang);

        if (baiduCode != -1) {
            // 百度语音识别
            String params = transUtils.baiduTrans.getParams(baiduCode);

            transUtils.baiduTrans.asr.send("asr.start", params, null, 0, 0);

            // 重置事件监听（只处理录音操作，不执行自动翻译）
            cancelBtn.setOnClickListener(v -> {
                isNeedTrans = false;
                transUtils.baiduTrans.asr.send("asr.stop", null, null, 0, 0);
                voiceDia.dismiss();
            });

            sureBtn.setOnClickListener(v -> {
                isNeedTrans = true;
                transUtils.baiduTrans.asr.send("asr.stop", null, null, 0, 0);
                voiceDia.dismiss();
            });
        } else {
            // 微软语音识别
            transUtils.weiruanTrans.setListener(this);
            // Unlike startVoiceRecognition, a null voice-to-text code is passed straight to
            // startRecord.
            transUtils.weiruanTrans.startRecord(languageView.fromLang.getBingVoiceToTextCode());

            // 重置事件监听（只处理录音操作，不执行自动翻译）
            cancelBtn.setOnClickListener(v -> {
                isNeedTrans = false;
                transUtils.weiruanTrans.stopRecord();
                voiceDia.dismiss();
            });

            sureBtn.setOnClickListener(v -> {
                isNeedTrans = true;
                transUtils.weiruanTrans.stopRecord();
                voiceDia.dismiss();
            });
        }
        voiceDia.show();
    }

    /**
     * 停止语音识别
     */
    private void stopVoiceRecognition() {
        // Picks the engine from the current source language, matching the choice made when
        // recording started. It is also called from onPause, so leaving the screen ends any
        // recording.
        int baiduCode = LanguageUtil.getInstance().isBaiduTran(languageView.fromLang);

        if (baiduCode != -1) {
            // 停止百度语音识别
            transUtils.baiduTrans.asr.send("asr.stop", null, null, 0, 0);
        } else {
            // 停止微软语音识别
            transUtils.weiruanTrans.stopRecord();
        }
    }

    /**
     * Delegates directly to stopVoiceRecognition.
     */
    private void stopVoiceTranslation() {
        stopVoiceRecognition();
    }

    /**
     * Requests the microphone permission after the user confirms. If granted,
     * startVoiceTranslation runs again from the top; if denied, the denial dialog explains what to
     * do next.
     */
    private void showPermissionRequestDialog() {
        TipsDia.showTipsDialog(this, "需要录音权限", "去开启", () -> {
            XXPermissions.with(this)
                    .permission("android.permission.RECORD_AUDIO")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            if (allGranted) {
                                startVoiceTranslation();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            showPermissionDeniedDialog(never);
                        }
                    });
        });
    }

    /**
     * When the user has chosen never to be asked again, the confirm button opens the app's
     * permission settings. Otherwise it goes back to the request dialog. The cancel button does
     * nothing.
     */
    final void showPermissionDeniedDialog(boolean never) {
        TipsDia.showTipsDialog(this, "权限提示", never ? "您已永久拒绝录音权限，请在设置中手动开启" : "录音权限被拒绝，无法使用语音输入功能", never ? "去设置" : "重试", new OnTipsClickListener() {
            @Override
            public void onOk() {
                if (never) {
                    XXPermissions.startPermissionActivity(TransActivity.this);
                } else {
                    showPermissionRequestDialog();
                }
            }

            @Override
            public void onNo() {
            }
        });
    }

    /**
     * 通用复制文本方法
     *
     * @param context      上下文
     * @param textView     源 TextView
     * @param labelName    剪贴板标签名（如"译文"、"文本"）
     * @param successMsg   复制成功提示
     * @param emptyMsg     内容为空提示
     */
    private void copyTextToClipboard(Context context, TextView textView, String labelName, String successMsg, String emptyMsg) {
        // Reads the shown text of any TextView, so EditText source boxes work too. Empty text
        // shows emptyMsg and leaves the clipboard untouched.
        String text = textView.getText().toString();
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(context, emptyMsg, Toast.LENGTH_SHORT).show();
            return;
        }

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(labelName, text);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(context, successMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares only the current translation through the system chooser. Empty text does nothing.
     */
    private void shareTranslationResult() {
        String text = currentTvYiwen.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(shareIntent, "分享译文"));
        }
    }

    private void openVipActivity() {
        // 打开VIP页面
        VipActivity.start(this);
    }

    private void showUserFragment() {
        // 打开我的页面
        MyPageActivity.start(this);
    }

    /**
     * VIP status comes from DataSaveUtils; playback is allowed only when this returns true.
     */
    private boolean isUserVip() {
        // 用户VIP状态检查
        return DataSaveUtils.getInstance().isVip();
    }

    /**
     * The confirm button opens the VIP page; dismissing the dialog does nothing.
     */
    private void showVipPrompt() {
        TipsDia.showTipsDialog(this, "VIP功能", "此功能需要VIP权限，请开通VIP后使用", "开通VIP", () -> {
            VipActivity.start(this);
        });
    }

    /**
     * Listener for the Baidu speech recogniser. Each callback is moved onto the UI thread because
     * it touches views. Final recognised segments are appended to the current box, and on asr.exit
     * the text is translated only if the confirm button set isNeedTrans.
     */
    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        runOnUiThread(() -> {
            // 识别开始
            if ("asr.ready".equals(name)) {
                // Sent when the recogniser is ready to receive speech; the message tells the user
                // to speak.
                say("录音机已开启，可以说话了");
            }

            // 音量变化
            if ("asr.volume".equals(name)) {
                try {
                    // params is a JSON object whose "volume" field drives the level meter. A
                    // malformed payload is only logged.
                    JSONObject volume = new JSONObject(params);
                    int vol = volume.getInt("volume");
                    volumeView.setVolume(vol);
                } catch (Exception e) {
                    Log.e("TransActivity", "音量数据解析失败", e);
                }
            }

            // 识别结果
            if ("asr.partial".equals(name)) {
                try {
                    // Only segments whose result_type is "final_result" are added to the box.
                    // Other results go to updatePartialResult, which does nothing with them.
                    JSONObject object = new JSONObject(params);
                    String result = object.getString("best_result");
                    String type = object.getString("result_type");

                    // 最终结果
                    if (type.equals("final_result")) {
                        // Each final segment is limited separately before it is appended, so
                        // several segments can add up to more than one limit's worth of bytes in
                        // the box.
                        String processedResult = checkAndLimitTextLength(result);
                        if (!TextUtils.isEmpty(processedResult)) {
                            currentEtYuanwen.append(processedResult);
                        }
                    } else {
                        // 中间结果
                        updatePartialResult(result);
                    }
                } catch (Exception e) {
                    Log.e("TransActivity", "识别结果解析失败", e);
                }
            }

            // 识别结束状态处理
            if ("asr.finish".equals(name)) {
                try {
                    JSONObject object = new JSONObject(params);
                    // The error code is mapped to a message; when the mapping is empty, nothing is
                    // shown.
                    int errorCode = object.getInt("error");
                    String error = BaiduErrorUtils.getErrStr(errorCode);
                    if (!TextUtils.isEmpty(error)) {
                        say(error);
                    }
                } catch (Exception e) {
                    Log.e("TransActivity", "结束状态解析失败", e);
                }
            }

            // 退出录音
            if ("asr.exit".equals(name)) {
                // The meter is reset whether or not translation follows.
                volumeView.setVolume(0);

                // 语音识别完成后直接进行翻译
                if (isNeedTrans) {
                    // Cleared before translating, so a repeated exit event does not start a second
                    // translation.
                    isNeedTrans = false;

                    // 先更新状态，再执行翻译
                    baiduQueryWithAutoPlay();
                }
            }
        });
    }

    // 自动播放版本的翻译
    private void baiduQueryWithAutoPlay() {
        // Translation used after voice recognition. It skips the rules dialog and language
        // detection and always tries to autoplay the result. Text that the limit reduces to empty
        // is reported and nothing is sent.
        String checkText = currentEtYuanwen.getText().toString().trim();
        String text = checkAndLimitTextLength(checkText);
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showShortToast("未识别到有效的文字信息或字符数不足，建议您重新录制");
            return;
        }

        transUtils.baiduTrans.textTrans(text, languageView.fromLang, languageView.toLang, new OnTextTransListener() {
            @Override
            public void onBefore() {
                setLoading(true, "正在翻译中...");
            }

            @Override
            public void onSuccess(PhoneticInfo info) {
                setLoading(false, null);
                // Consumption is recorded before the UI update, for the limited text that was
                // sent.
                MyHttpUtils.translateConsume(text, 0);

                runOnUiThread(() -> {
                    // The result is spoken whenever the autoplay setting allows, without the
                    // play-button visibility check used by baiduTrans.
                    if (info.getTranslation() != null) {
                        currentTvYiwen.setText(info.getTranslation());
                        // 语音识别完成后自动播放
                        autoPlayTranslationIfEnabled(info.getTranslation());
                    }
                    scrollToBottom();
                    hideKeyboard();

                    // Saved with type 1 and its database id, exactly as baiduTrans does.
                    info.setType(1);
                    info.setId(SqlUtils.getInstance().addBean(info));
                    MyHttpUtils.add_log(info, null);
                });
            }

            @Override
            public void onFailed(String msg) {
                setLoading(false, null);
                runOnUiThread(() -> {
                    TipsDia.showTipsDialog(activity, msg + "，点击重试将重新开始翻译", "重试", () -> {
                        // The retry repeats this method, so the retry also autoplays.
                        baiduQueryWithAutoPlay();
                    });
                });
            }
        });
    }

    /**
     * Reads the "voice_enabled" preference. With nothing stored it defaults to true, so autoplay
     * is on until turned off.
     */
    public boolean isAutoPlayEnabled() {
        return SpUtils.getInstance().getBoolean("voice_enabled", true);
    }

    /**
     * Does nothing when autoplay is off or the text is empty. It speaks only when the target
     * language has a LingYun voice code; otherwise a message is shown.
     */
    public void autoPlayTranslationIfEnabled(String translationText) {
        if (!isAutoPlayEnabled() || TextUtils.isEmpty(translationText)) {
            return;
        }

        String lingYunCode = languageView.toLang.getLingYunCode();

        if (lingYunCode != null) {
            playTranslationAudio(translationText, lingYunCode);
        } else {
            say("该语言暂不支持语音发音");
        }
    }

    /**
     * 统一处理语音录入入口
     * 集成免费字符检查、权限检查、语音识别启动等流程
     */
    final void handleVoiceInput() {
        // The current box is cleared before any check, so even a rejected attempt empties it.
        currentEtYuanwen.setText("");

        // 检查是否还有免费字符
        if (!Myapplication.hasFree("have_text_free1")) {
            // This gate uses the text free counter, not the voice counter used by
            // startVoiceTranslation.
            VipActivity.start(activity);
            say("免费字符已用完");
            return;
        }

        // 检查录音权限
        if (!XXPermissions.isGranted(activity, "android.permission.RECORD_AUDIO")) {
            // 显示权限申请提示
            TipsDia.showTipsDialog(activity, "需要开启录音权限才能进行语音翻译操作", "去开启",
                    () -> {
                        // After the user confirms, the permission is requested. When every
                        // requested permission is granted, handleVoiceInput runs again from the
                        // top and passes this check.
                        XXPermissions.with(activity)
                                .permission("android.permission.RECORD_AUDIO")
                                .request(new OnPermissionCallback() {
                                    @Override
                                    public void onGranted(List<String> permissions, boolean allGranted) {
                                        if (allGranted) {
                                            // 权限获取成功，递归调用自己
                                            handleVoiceInput();
                                        }
                                    }

                                    @Override
                                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                        TipsDia.showTipsDialog(
                                                activity,
                                                "录音权限被拒绝了，请先开启权限之后再进行语音翻译操作",
                                                "去开启",
                                                () -> {
                                                    // When the user has chosen never to be asked again,
                                                    // the settings page is opened, because a new request
                                                    // would show no prompt.
                                                    if (doNotAskAgain) {
                                                        XXPermissions.startPermissionActivity(activity, permissions);
                                                    } else {
                                                        handleVoiceInput();
                                                    }
                                                }
                                        );
                                    }
                                });
                    });
            return;
        }

        // 检查必要组件是否可用
        if (transUtils == null) {
            // Guards against a recogniser that has not been created yet; transUtils is normally
            // set during init.
            say("翻译工具还没有准备好");
            return;
        }

        // 停止可能正在播放的音频
        stopPlay();

        // 开始语音识别
        startVoiceRecognition();
    }

    /**
     * Listener for the weiruanTrans recorder, handled on the UI thread. As the branches below
     * show, type 2 carries a volume, 0 means ready, 1 carries recognised text, 3 means recording
     * ended and -1 carries an error message.
     */
    @Override
    public void onRecord(int volume, int type, String content) {
        runOnUiThread(() -> {
            if (type == 2) {
                volumeView.setVolume(volume);
            }
            if (type == 0) {
                say("录音机已开启，可以说话了");
            }
            if (type == 1) {
                // Each text chunk is limited on its own before being appended, so a dialog may
                // appear for every chunk that is cut.
                String processedContent = checkAndLimitTextLength(content);
                if (!TextUtils.isEmpty(processedContent)) {
                    currentEtYuanwen.append(processedContent);
                }
            }

            if (type == 3) {
                volumeView.setVolume(0);

                // 语音识别完成后直接进行翻译
                if (isNeedTrans) {
                    isNeedTrans = false;
                    // Hides the loading state that the confirm button showed while the last result
                    // was pending.
                    setLoading(false, null);

                    String checkText = currentEtYuanwen.getText().toString().trim();
                    String text = checkAndLimitTextLength(checkText);

                    // When the limit leaves nothing, nothing is translated;
                    // checkAndLimitTextLength has already shown its own dialog.
                    if (!TextUtils.isEmpty(text)) {
                        // 更新输入框内容
                        currentEtYuanwen.setText(text);
                        // 直接进行翻译，不需要再次点击
                        baiduQuery();
                    }
                }
            }

            if (type == -1) {
                say(content);
            }
        });
    }


    /**
     * Cuts the text to the allowed UTF-8 byte count and returns it. An empty result means nothing
     * is allowed. Members whose VIP record has a non-empty time are capped at 5000 bytes; everyone
     * else at 100. Both are further capped by the allowance from the VIP record. Cuts fall between
     * characters, so multibyte characters are never split. Cuts and refusals show a dialog posted
     * to the UI thread; the return does not wait for it.
     */
    public String checkAndLimitTextLength(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        SpUtils.getInstance().getInt("have_text_free1", 100);
        // Used as the remaining byte allowance in every branch below, including for non-members.
        int VIP_TEXT_FREE = DataSaveUtils.getInstance().getVip().getCount();

        // 只计算字节数
        int byteCount = text.getBytes().length;

        // UTF-8编码
        Charset charSet = Charset.forName("UTF-8");

        // The member rules apply only when the user is VIP and the VIP record has a non-empty
        // time; other VIP users fall through to the 100-byte rules.
        if (DataSaveUtils.getInstance().isVip() && !TextUtils.isEmpty(DataSaveUtils.getInstance().getVip().getTime())) {
            // 套餐会员发字符规则
            // 如果字符超出5000则展示5000字符数量 如果超出VIP_TEXT_FREE则展示最大字符限制
            // 正常展示字符数量
            if (byteCount > 5000) {
                // Example: 6000 bytes of text with an allowance of 8000 is cut to 5000 bytes.
                // All-Chinese text at 3 bytes per character keeps 1666 characters, or 4998 bytes,
                // because the next character would pass 5000.
                if (VIP_TEXT_FREE > 5000) {
                    // 仅展示5000字符的情况
                    int remainingBytes = 0;
                    int characterCount = 0;
                    // 只取5000以内字符
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        // Stops at the first character whose bytes would cross the cap.
                        // characterCount counts chars kept, so substring cuts at that boundary.
                        if (remainingBytes + charBytes > 5000) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    text = text.substring(0, Math.min(characterCount, text.length()));
                    // Posted rather than shown directly because this method also runs from network
                    // and recognition callbacks; the shortened text is returned at once.
                    runOnUiThread(() -> {
                        TipsDia.showTipsDialog(this, "会员单次可翻译5000字符！\n本次仅翻译文本的前5000字符。", "确定", () -> {

                        });
                    });
                } else {
                    // 正常规则计算可翻译字符
                    int remainingBytes = 0;
                    int characterCount = 0;
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        // Here the allowance, at most 5000, is the cap. For example, an allowance
                        // of 3000 keeps at most 3000 bytes of a 6000-byte text.
                        if (remainingBytes + charBytes > VIP_TEXT_FREE) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    final String limitedText = text.substring(0, Math.min(characterCount, text.length()));
                    text = limitedText;
                    // An allowance smaller than the first character, or zero, keeps nothing. A
                    // purchase dialog is shown and an empty string is returned, so callers skip
                    // translating.
                    if (limitedText.getBytes().length == 0) {
                        runOnUiThread(() -> {
                            TipsDia.showTipsDialog(this, "温馨提示", "您的赠送字符数已使用完，购买字符套餐即可继续使用文字翻译服务。", "购买字符", () -> VipActivity.start(this, true));
                        });
                        return "";
                    }
                    runOnUiThread(() -> {
                        TipsDia.showTipsDialog(this, "仅翻译文本的前" + limitedText.getBytes().length + "字符，剩余字符不足本次翻译使用，请购买字符", "购买字符", () -> VipActivity.start(this, true));
                    });
                }
            } else {
                // 仅需判断 VIP_TEXT_FREE是否足以支撑本次翻译
                if (VIP_TEXT_FREE >= byteCount) {
                    // 如果够用直接返回
                    int remainingBytes = 0;
                    // The cap equals the text's own byte count, so the loop keeps every character
                    // and the text comes back whole.
                    int characterCount = 0;
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        if (remainingBytes + charBytes > byteCount) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    text = text.substring(0, Math.min(characterCount, text.length()));
                } else {
                    // 正常规则计算可翻译字符
                    int remainingBytes = 0;
                    int characterCount = 0;
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        // The allowance is below the text's size, so only the prefix that fits is
                        // kept, and a dialog reports how many bytes are kept.
                        if (remainingBytes + charBytes > VIP_TEXT_FREE) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    final String limitedText = text.substring(0, Math.min(characterCount, text.length()));
                    text = limitedText;
                    if (limitedText.getBytes().length == 0) {
                        runOnUiThread(() -> {
                            TipsDia.showTipsDialog(this, "温馨提示", "您的赠送字符数已使用完，购买字符套餐即可继续使用文字翻译服务。", "购买字符", () -> VipActivity.start(this, true));
                        });
                        return "";
                    }
                    runOnUiThread(() -> {
                        TipsDia.showTipsDialog(this, "仅翻译文本的前" + limitedText.getBytes().length + "字符，剩余字符不足本次翻译使用，请购买字符", "购买字符", () -> VipActivity.start(this, true));
                    });
                }
            }
        } else {
            // Non-member rules use a fixed cap of 100 bytes per translation.
            if (byteCount > 100) {
                if (VIP_TEXT_FREE > 100) {
                    int remainingBytes = 0;
                    int characterCount = 0;
                    // 只取100以内字符
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        // Example: 40 Chinese characters are 120 bytes. With an allowance over
                        // 100, 33 characters (99 bytes) are kept, since a 34th would make 102.
                        if (remainingBytes + charBytes > 100) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    text = text.substring(0, Math.min(characterCount, text.length()));

                    runOnUiThread(() -> {
                        TipsDia.showTipsDialog(this, "仅翻译文本的前100字符，开通会员后单次可翻译5000字符。", "开通会员", () -> VipActivity.start(this, true));
                    });
                } else {
                    // 正常规则计算可翻译字符
                    int remainingBytes = 0;
                    int characterCount = 0;
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        if (remainingBytes + charBytes > VIP_TEXT_FREE) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    final String limitedText = text.substring(0, Math.min(characterCount, text.length()));
                    text = limitedText;
                    // As in the member branch, keeping nothing returns an empty string after a
                    // prompt to become a member.
                    if (limitedText.getBytes().length == 0) {
                        runOnUiThread(() -> {
                            TipsDia.showTipsDialog(this, "温馨提示", "可用翻译字符数不足，开通VIP即可继续使用文字翻译服务", "开通会员", () -> VipActivity.start(this, true));
                        });
                        return "";
                    }
                    runOnUiThread(() -> {
                        TipsDia.showTipsDialog(this, "仅翻译文本的前" + limitedText.getBytes().length + "字符，剩余字符不足本次翻译使用，请开通会员", "开通会员", () -> VipActivity.start(this, true));
                    });
                }
            } else {
                // 仅需判断 VIP_TEXT_FREE是否足以支撑本次翻译
                if (VIP_TEXT_FREE >= byteCount) {
                    // 如果够用直接返回
                    int remainingBytes = 0;
                    int characterCount = 0;
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        if (remainingBytes + charBytes > byteCount) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    text = text.substring(0, Math.min(characterCount, text.length()));
                } else {
                    // 正常规则计算可翻译字符
                    int remainingBytes = 0;
                    int characterCount = 0;
                    for (int i = 0; i < text.length(); i++) {
                        char c = text.charAt(i);
                        int charBytes = String.valueOf(c).getBytes(charSet).length;
                        if (remainingBytes + charBytes > VIP_TEXT_FREE) {
                            break;
                        }
                        remainingBytes += charBytes;
                        characterCount++;
                    }
                    final String limitedText = text.substring(0, Math.min(characterCount, text.length()));
                    text = limitedText;
                    if (limitedText.getBytes().length == 0) {
                        runOnUiThread(() -> {
                            TipsDia.showTipsDialog(this, "温馨提示", "可用翻译字符数不足，开通VIP即可继续使用文字翻译服务", "开通会员", () -> VipActivity.start(this, true));
                        });
                        return "";
                    }
                    runOnUiThread(() -> {
                        TipsDia.showTipsDialog(this, "仅翻译文本的前" + limitedText.getBytes().length + "字符，剩余字符不足本次翻译使用，请开通会员", "开通会员", () -> VipActivity.start(this, true));
                    });
                }
            }
        }

        // Returns the text unchanged when it fits, or the cut prefix.
        return text;
    }

    /**
     * Tears down after the superclass: stops speech, leaves EventBus, releases the language view,
     * detaches from the recogniser and cancels any session, then posts VoiceTransBean(true).
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopPlay();

        // 反注册EventBus
        EventBus.getDefault().unregister(this);

        // 清理LanguageView
        if (languageView != null) {
            languageView.onDestroy();
        }

        // 清理翻译工具资源
        if (transUtils != null) {
            // Unregistering before the cancel command means the cancel does not send more events
            // to this activity.
            transUtils.baiduTrans.asr.unregisterListener(this);
            transUtils.baiduTrans.asr.send("asr.cancel", null, null, 0, 0);
        }
        EventBus.getDefault().post(new VoiceTransBean(true));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Stops any recording so the microphone is not left on while the screen is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // 停止语音识别
        stopVoiceRecognition();
    }

    /**
     * Re-syncs the language view with the stored choice, since another screen may have changed it.
     * Only the isNeedSound flag is reset; the icon is not changed here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 刷新语言状态
        if (languageView != null) {
            languageView.syncLanguageState();
        }

        // 重置播放标志
        if (isNeedSound) {
            isNeedSound = false;
        }
    }

    /**
     * Grows the source box by line count above a 150 dp minimum, then resizes the paired result
     * view through adjustResultArea. The work is posted so line count and line height reflect the
     * laid-out text.
     */
    private void setupEditTextAutoResize(EditText editText, TextView targetTextView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 原始最小高度（单位dp）
                int minHeightDp = 150;
                // 150 dp becomes pixels from the screen density; at density 3.0 this is 450 px.
                int minHeightPx = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, minHeightDp, getResources().getDisplayMetrics());

                editText.post(() -> {
                    int lineCount = editText.getLineCount();
                    int desiredHeight = minHeightPx;

                    // 计算新的高度
                    if (lineCount > 1) {
                        // Example: a line height of 60 px, 12 lines and padding of 20 px top and
                        // bottom give 760 px, which beats the 450 px minimum. A single line always
                        // uses the minimum.
                        desiredHeight = Math.max(
                                editText.getLineHeight() * lineCount
                                        + editText.getCompoundPaddingTop()
                                        + editText.getCompoundPaddingBottom(),
                                minHeightPx
                        );
                    }

                    // 更新EditText高度
                    ViewGroup.LayoutParams editTextParams = editText.getLayoutParams();
                    // Setting params only when the height actually changes avoids a layout pass on
                    // every keystroke.
                    if (editTextParams.height != desiredHeight) {
                        editTextParams.height = desiredHeight;
                        editText.setLayoutParams(editTextParams);
                    }

                    // 处理TextView布局
                    adjustResultArea(targetTextView, desiredHeight);
                });
            }
        });
    }

    /**
     * When the source box is at its minimum height, the result view fills the rest of the screen,
     * down to 150 dp. Once the box has grown, the result view wraps its content.
     */
    private void adjustResultArea(TextView resultTextView, int newEditTextHeight) {
        // 获取屏幕高度
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Uses the full display height from the default display, so system bars are included in
        // the available height below.
        int screenHeight = displayMetrics.heightPixels;

        // 计算控件上方所有可见兄弟控件（逐级向上）的高度总和
        int parentTopOffset = getTotalHeightAbove(resultTextView);

        // 计算可用高度（屏幕高度 - 上面控件高度 - EditText新高度）
        int availableHeight = screenHeight - parentTopOffset - newEditTextHeight;

        // 获取原始最小高度（单位dp）
        int originalMinHeightDp = 150;
        int originalMinHeightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, originalMinHeightDp, getResources().getDisplayMetrics());

        // 更新TextView布局参数
        ViewGroup.LayoutParams params = resultTextView.getLayoutParams();

        // 当EditText高度等于最小高度时，TextView可以填满剩余空间
        if (newEditTextHeight == originalMinHeightPx) {
            // 使用可用高度，但确保不小于原始最小高度
            int finalHeight = Math.max(availableHeight, originalMinHeightPx);
            // Example: a 2400 px screen, 600 px of views above and a 450 px box give 1350 px. If
            // the views above took 2000 px, the result would still be held at 450 px.
            params.height = finalHeight;
        } else {
            // 当EditText高度增加时，TextView显示足够内容（包边）
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        resultTextView.setLayoutParams(params);
    }

    // 从当前View向上累计各级父容器中位于其前面的可见兄弟控件高度
    private int getTotalHeightAbove(View targetView) {
        // Walks up through every ancestor, adding the heights of visible earlier siblings at each
        // level, which approximates how far down the view starts. Heights are 0 for views not yet
        // laid out.
        View parent = targetView;
        int totalOffset = 0;

        // 从当前View向上遍历到父容器
        while (parent.getParent() instanceof ViewGroup) {
            ViewGroup currentParent = (ViewGroup) parent.getParent();

            // 累加父容器内所有在当前View上面的兄弟控件高度
            for (int i = 0; i < currentParent.indexOfChild(parent); i++) {
                // indexOfChild is evaluated on every pass, but the loop does not change the
                // children, so the bound stays fixed.
                View siblingBefore = currentParent.getChildAt(i);
                // GONE and INVISIBLE siblings are skipped, so the tab panels hidden by switchTab
                // do not count.
                if (siblingBefore.getVisibility() == View.VISIBLE) {
                    totalOffset += siblingBefore.getHeight();
                }
            }

            // The loop ends once the parent is no longer a ViewGroup, at the top of the view
            // hierarchy.
            parent = currentParent;
        }

        return totalOffset;
    }

    // 隐藏软键盘
    private void hideKeyboard() {
        // Called after a successful translation so the result is not covered by the keyboard.
        KeyBoardUtils.close(this);
    }

    // 滚动到底部
    private void scrollToBottom() {
        // Scrolls the translation area's ScrollView to its end after layout, so a long new result
        // is visible. Posting lets the scroll run after the new text has been measured.
        View textLayout = findViewById(R.id.tran);
        ScrollView scrollView = textLayout.findViewById(R.id.scrollView);
        if (scrollView != null) {
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }

    /**
     * 处理识别中间结果（暂不处理）
     */
    private void updatePartialResult(String partialResult) {
    }

}
