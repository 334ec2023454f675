/*
 * Wraps a streaming text-to-speech engine (NativeNui in TTS mode) as one shared instance that
 * feeds synthesized PCM chunks into an AudioPlayer and reports playback start and end to a single
 * listener. init copies the model assets and rebuilds the player. It then initializes the engine
 * at once if the app key and expiry cached in SpUtils are still valid. Otherwise it first fetches
 * the server time and then fresh credentials over HTTP, decrypts and stores them, and initializes
 * after that. Engine events drive the player, and an error event tears down both player and engine
 * and clears initialized, so the next startplaying initializes again. startplaying relies on
 * asset_path, which only init sets, so init is expected to run first.
 */
package com.zenlevel.fyqnw.allyuyi;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.idst.nui.CommonUtils;
import com.alibaba.idst.nui.Constants;
import com.alibaba.idst.nui.INativeTtsCallback;
import com.alibaba.idst.nui.NativeNui;
import com.zenlevel.fyqnw.Utils.DesECBUtil;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.AllYuyiBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

import java.io.File;
import java.io.OutputStream;
import java.util.Date;

import okhttp3.Response;

public class AllYuYIUtils {
    private static final String TAG = "AllYuYIUtils";
    public static String ip="";
    private static AllYuYIUtils instance;

    /**
     * Creates the shared instance lazily; the second null check inside the class lock keeps two
     * threads that race on the first call from both constructing it.
     */
    public static AllYuYIUtils getInstance() {
        if (instance==null){
            synchronized (AllYuYIUtils.class) {
                if (instance == null) {
                    instance = new AllYuYIUtils();
                }
            }
        }
        return instance;
    }

    /**
     * One engine per instance, created when the field is initialized and used by every method
     * below; Initialize must succeed on it before startTts produces audio.
     */
    NativeNui nui_tts_instance = new NativeNui(Constants.ModeType.MODE_TTS);




    private final boolean b_savewav = false;
    private OutputStream output_file = null;
    String asset_path;
    /**
     * Set to true only after Initialize returns 0; cleared by the error event and by onDestroy,
     * and checked by startplaying to decide whether to initialize lazily.
     */
    public boolean initialized;
    /**
     * Both directories are created by init if missing; nothing else in this class reads them.
     */
    String mExtStorage = "/sdcard/idst";
    String mDebugPath = mExtStorage + "/debug/";
    /**
     * Default voice name; Initialize reapplies it every time, so a voice chosen through
     * setmFontName survives a re-initialization.
     */
    private String mFontName = "siqi";
    private final String mEncodeType = "pcm";
    private String ttsText="";
    /**
     * Receives the PCM chunks from onTtsDataCallback; its callbacks only forward start and end to
     * playbackListener. init replaces it with an identically wired player.
     */
    public AudioPlayer mAudioTrack = new AudioPlayer(new AudioPlayerCallback() {
        @Override
        public void playStart() {
            Log.i(TAG, "start play");
            if (playbackListener != null) {
                playbackListener.onPlaybackStart();
            }
        }

        @Override
        public void playSoundLevel(int level) {

        }

        @Override
        public void playOver() {
            Log.i(TAG, "play over");
            if (playbackListener != null) {
                playbackListener.onPlaybackEnd();
            }
        }
    });


    /**
     * Applies the voice to the live engine at once and also stores it so the next Initialize uses
     * the same voice.
     */
    public void setmFontName(String font) {
        mFontName = font;
        nui_tts_instance.setparamTts("font_name", font);
        Log.e(TAG ,"mFontNameFontNam="+ mFontName);
    }
    /**
     * 播放状态监听接口
     */
    public interface PlaybackListener {
        void onPlaybackStart();
        void onPlaybackEnd();
    }

    /**
     * Holds at most one listener; a later setPlaybackListener replaces the earlier one, and it may
     * stay null, which every call site checks.
     */
    private PlaybackListener playbackListener;

    public void setPlaybackListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }
    public AllYuYIUtils() {
    }

    /**
     * Registers the event, data and volume callbacks with the engine, passes the JSON ticket built
     * by genTicket and turns on verbose logging. It returns the engine's code, which callers treat
     * as success only when it is 0.
     */
    public int Initialize(String path) {
        int ret = nui_tts_instance.tts_initialize(new INativeTtsCallback() {
            @Override
            public void onTtsEventCallback(INativeTtsCallback.TtsEvent event, String task_id, int ret) {
                Log.i(TAG, "tts event:" + event + " task id " + task_id + " ret " + ret);
                // Playback begins on the start event; the audio itself arrives afterwards in
                // onTtsDataCallback chunks.
                if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_START) {
                    mAudioTrack.play();
                    Log.i(TAG, "start play");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_END
                                || event == INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL
                                || event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {
                    Log.i(TAG, "play end");
                    // End, cancel and error all mark sending as finished on the player, so a
                    // cancelled or failed task ends its stream the same way a completed one does.
                    mAudioTrack.isFinishSend(true);

                    if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR) {

                        String error = nui_tts_instance.getparamTts("error_msg");
                        Log.e(TAG,"TTS_EVENT_ERROR error_code:" + ret + " errmsg:" + error);
                        Log.e(TAG,AllYuYIUtils.getMsgWithErrorCode(ret, "error"));

                        // On error, player and engine are both released and initialized is
                        // cleared, so the next startplaying calls Initialize again. The listener
                        // is told playback ended directly, because the player may never report
                        // playOver after release.
                        if(mAudioTrack!=null){
                            mAudioTrack.pause();
                            mAudioTrack.stop();
                            mAudioTrack.releaseAudioTrack();
                        }
                        if(nui_tts_instance!=null){
                            nui_tts_instance.tts_release();
                        }
                        initialized = false;
                        if (playbackListener != null) {
                            playbackListener.onPlaybackEnd();
                        }
                        ToastUtils.showShortToast("不支持的播放内容");
                    }
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE) {
                    mAudioTrack.pause();
                    Log.i(TAG, "play pause");
                } else if (event == INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME) {
                    mAudioTrack.play();
                }
            }

            @Override
            public void onTtsDataCallback(String info, int task_id, byte[] data) {
                // info carries text side data (subtitles are enabled in Initialize) and is only
                // logged; non-empty audio chunks are appended to the player in arrival order.
                if (info.length() > 0) {
                    Log.i(TAG, "info: " + info);
                }
                if (data.length > 0) {
                    mAudioTrack.setAudioData(data);
                    Log.i(TAG, "write:" + data.length);
                }
            }

            @Override
            public void onTtsVolCallback(int volume) {
                Log.i(TAG, "tts vol " + volume);
            }
        }, genTicket(path), Constants.LogLevel.LOG_LEVEL_VERBOSE, true);

        // A nonzero code is only logged here; the parameters below are still applied and the code
        // is returned for the caller to judge.
        if (ret != 0) {
            Log.i(TAG, "create failed");
        }

        nui_tts_instance.setparamTts("font_name", mFontName);
        // The engine's output rate and the player's rate must match, here both 16000, or the raw
        // PCM would play at the wrong speed and pitch.
        nui_tts_instance.setparamTts("sample_rate", "16000");

        mAudioTrack.setSampleRate(16000);
        nui_tts_instance.setparamTts("enable_subtitle", "1");

        return ret;
    }

    /**
     * Starts from the object returned by Auth.getTicket and adds the device id, gateway URL,
     * workspace path and mode_type "2". A missing token is only logged; a JSONException makes it
     * return the empty string.
     */
    private String genTicket(String path) {
        String str = "";
        try {
            JSONObject object = Auth.getTicket(Auth.GetTicketMethod.GET_TOKEN_FROM_SERVER_FOR_ONLINE_FEATURES);
            if(!object.containsKey("token")) {
                Log.e(TAG, "Cannot get token!!!");
            }
            object.put("device_id", DeviceUtils.getSpDeviceId());
            object.put("url", "wss://nls-gateway.cn-shanghai.aliyuncs.com:443/ws/v1");
            object.put("workspace", path);
            object.put("mode_type", "2");
            str = object.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return str;
    }
    /**
     * 检查Token和AppKey是否过期
     */
    public boolean isExpired() {
        // Returns true when no app key is cached, when no expiry is cached, or when the expiry has
        // passed.
        String appKey = SpUtils.getInstance().getString("allyuyi_appkey", null);
        if (TextUtils.isEmpty(appKey)) {
            Log.e(TAG, "没有ALLYUYI_APPKEY");
            return true;
        }
        boolean isExprexd=true;
        if (!TextUtils.isEmpty(SpUtils.getInstance().getString("allyuyi_expiretime", null))){

            // The stored expiry is in seconds and is scaled to milliseconds to compare with the
            // clock. A non-numeric value makes parseLong throw NumberFormatException out of this
            // method.
            long exprexdtime=Long.parseLong(SpUtils.getInstance().getString("allyuyi_expiretime", ""))*1000L;

            long currenttime=new Date().getTime();

            Log.e(TAG, exprexdtime+"<"+currenttime+"  "+ (exprexdtime<currenttime));
            // Equality counts as still valid: stored "100" gives 100000 ms, so at clock value
            // 100000 the result is false and at 100001 it is true.
            isExprexd=exprexdtime>=currenttime?false:true;

        }else {
            isExprexd=true;

        }
        return isExprexd;
    }
    /**
     * Records the model path in asset_path before copying assets. A failed copy returns early,
     * leaving the player and the engine state untouched.
     */
    public void init(Context mContext) {
        String path = CommonUtils.getModelPath(mContext);
        Log.i(TAG, "workpath = " + path);
        asset_path = path;

        if (CommonUtils.copyAssetsData(mContext)) {
            Log.i(TAG, "copy assets data done");
        } else {
            Log.i(TAG, "copy assets failed");
            return;
        }

        File filedir = new File(mExtStorage);
        if (!filedir.exists()) {
            filedir.mkdirs();
        }
        File fileDebugdir = new File(mDebugPath);
        if (!fileDebugdir.exists()) {
            fileDebugdir.mkdirs();
        }
        // Pauses, stops and releases the current player, then builds a fresh one with the same
        // listener forwarding, so each init starts with a clean audio track.
        if (mAudioTrack != null) {
            mAudioTrack.pause();
            mAudioTrack.stop();
            mAudioTrack.releaseAudioTrack();
            mAudioTrack = new AudioPlayer(new AudioPlayerCallback() {
                @Override
                public void playStart() {
                    Log.i(TAG, "start play");
                    if (playbackListener != null) {
                        playbackListener.onPlaybackStart();
                    }
                }

                @Override
                public void playSoundLevel(int level) {

                }

                @Override
                public void playOver() {
                    Log.i(TAG, "play over");
                    if (playbackListener != null) {
                        playbackListener.onPlaybackEnd();
                    }
                }
            });
        }

        // 检查Token是否过期，未过期直接初始化
        if (!isExpired()) {
            // With valid cached credentials the engine is initialized synchronously, and only
            // once; if initialized is already true nothing more happens.
            if (!this.initialized) {
                int result = Initialize(path);
                if (result==0){
                    this.initialized = true;
                }else {
                    Log.e(TAG, "init failed");
                }
            }
            return;
        }


        // Token/AppKey过期，先获取服务器时间后再获取鉴权信息
        MyHttpUtils.getServerTime(new BaseCallback<String>() {
            @Override
            public void onSucces(Response response, String t) {

                try {
                    // The server-time reply is parsed as JSON with issucc and msg. msg is
                    // converted by Myapplication.getStringToDate into the timestamp that
                    // getAllYuyi is called with.
                    org.json.JSONObject jsonObject = new org.json.JSONObject(t);
                    boolean issucc = jsonObject.getBoolean("issucc");
                    String msg = jsonObject.getString("msg");
                    if (issucc) {
                        long serverTimestamp = Myapplication.getStringToDate(msg);
                        MyHttpUtils.getAllYuyi(serverTimestamp, new BaseCallback<AllYuyiBean>() {
                            @Override
                            public void onSucces(Response response, AllYuyiBean result) {
                                try {
                                    if (result.isIssucc()) {
                                        // Both the app key and the token are decrypted with
                                        // DesECBUtil under the same key literal; the expiry is
                                        // stored exactly as the server returned it.
                                        String appKey = DesECBUtil.decryptDES(result.getData().getAppkey(), "DES_KEY_PLACEHOLDER");
                                        String token = DesECBUtil.decryptDES(result.getData().getToKen(), "DES_KEY_PLACEHOLDER");
                                        // 保存新的Token和AppKey到SP
                                        SpUtils.getInstance().putString("allyuyi_appkey", appKey);
                                        SpUtils.getInstance().putString("allyuyi_token", token);
                                        SpUtils.getInstance().putString("allyuyi_expiretime", result.getData().getExpireTime());

                                        // Token更新后初始化TTS
                                        int initResult = Initialize(path);
                                        // initialized becomes true only after this nested callback
                                        // chain finishes. Both onFailed handlers do nothing, so a
                                        // failed request leaves initialized false.
                                        if (initResult==0){
                                            AllYuYIUtils.this.initialized = true;
                                        }else {
                                            Log.e(TAG, "init failed");
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailed() {
                            }

                            @Override
                            public void onBefore() {
                            }
                        });
                    }
                } catch (Exception e) {
                    MyLogUtils.e(e.toString());
                }
            }

            @Override
            public void onFailed() {
            }

            @Override
            public void onBefore() {
            }
        });
    }
    /**
     * Returns 1 if the path already exists, 0 if mkdirs created it and -1 otherwise; the appended
     * separator only affects the log text.
     */
    public static int createDir(String dirPath) {
        File file = new File(dirPath);
        if(file.exists()) {
            Log.w(TAG, "The directory [ " + dirPath + " ] has already exists");
            return 1;
        }
        if(!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        if(file.mkdirs()) {
            Log.d(TAG, "create directory [ " + dirPath + " ] success");
            return 0;
        }

        Log.e(TAG, "create directory [ " + dirPath + " ] failed");
        return -1;
    }

    /**
     * The prefix test is case-sensitive: manufacturer "abc" with model "abc 5" gives "Abc 5",
     * while model "z9" gives "Abc z9".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    public static String getDeviceId() {
        return Build.SERIAL;
    }

    /**
     * Starts with the code itself and appends a fixed explanation per known code, or a generic one
     * otherwise. vprStages only changes the text for 240005; Initialize's error path passes
     * "error", which selects the invalid-parameter wording.
     */
    public static String getMsgWithErrorCode(final int errorCode, final String vprStages) {
        String msg = "错误码:" + errorCode;

        switch (errorCode) {
            case 140001:
                msg += " 错误信息: 引擎未创建, 请检查是否成功初始化, 详情可查看运行日志.";
                break;
            case 140900:
                msg += " 错误信息: tts引擎初始化失败, 请检查资源路径和资源文件是否正确.";
                break;
            case 140901:
                msg += " 错误信息: tts引擎初始化失败, 请检查使用的SDK是否支持离线语音合成功能.";
                break;
            case 140903:
                msg += " 错误信息: tts引擎任务创建失败, 请检查资源路径和资源文件是否正确.";
                break;
            case 140908:
                msg += " 错误信息: 发音人资源无法获得正确采样率, 请检查发音人资源是否正确.";
                break;
            case 140910:
                msg += " 错误信息: 发音人资源路径无效, 请检查发音人资源文件路径是否正确.";
                break;
            case 240011:
                msg += " 错误信息: SDK未成功初始化.";
                break;
            case 240063:
                msg += " 错误信息: SSL错误，可能为SSL建连失败。比如token无效或者过期，或SSL证书校验失败(可升级到最新版)等等，具体查日志确认.";
                break;
            case 41010105:
                msg += " 错误信息: 长时间未收到人声，触发静音超时.";
                break;
            case 240040:
                msg += " 错误信息: 本地引擎初始化失败，可能是资源文件(如kws.bin)损坏.";
                break;
            case 240052:
                msg += " 错误信息: 2s未传入音频数据，请检查录音相关代码、权限或录音模块是否被其他应用占用.";
                break;
            case 140008:
                msg += " 错误信息: 鉴权失败, 请关注日志中详细失败原因.";
                break;
            case 170008:
                msg += " 错误信息: 鉴权成功, 但是存储鉴权信息的文件路径不存在或无权限.";
                break;
            case 170806:
                msg += " 错误信息: 请设置SecurityToken.";
                break;
            case 170807:
                msg += " 错误信息: SecurityToken过期或无效, 请检查SecurityToken是否有效.";
                break;
            case 240068:
                msg += " 错误信息: 403 Forbidden, token无效或者过期.";
                break;
            case 240070:
                msg += " 错误信息: 鉴权失败, 请查看日志确定具体问题, 特别是关注日志 E/iDST::ErrMgr: errcode=.";
                break;
            case 999999:
                msg += " 错误信息: 库加载失败, 可能是库不支持当前activity, 或库加载时崩溃, 可详细查看日志判断.";
                break;
            case 144103:
                msg += " 错误信息: 设置参数无效, 请参考接口文档检查参数是否正确, 也可通过task_id咨询客服.";
                break;
            case 240005:
                if (vprStages == "init") {
                    msg += " 错误信息: 请检查appkey、akId、akSecret等初始化参数是否无效或空.";
                } else {
                    msg += " 错误信息: 传入参数无效, 请检查参数正确性.";
                }
                break;
            case 144003:
                msg += " 错误信息: token过期或无效, 请检查token是否有效.";
                break;
            case 144004:
                msg += " 错误信息: 语音合成超时, 具体查看日志确认.";
                break;
            case 144002:
                msg += " 错误信息: 若发生于语音合成, 可能为传入文本超过16KB. 可升级到最新版本, 具体查看日志确认.";
                break;
            case 140011:
                msg += " 错误信息: 当前方法调用不符合当前状态, 比如在未初始化情况下调用pause接口.";
                break;
            case 140013:
                msg += " 错误信息: 当前方法调用不符合当前状态, 比如在未初始化情况下调用pause/release等接口.";
                break;

            case 144006:
                msg += " 错误信息: 云端返回未分类错误, 请看详细的错误信息.";
                break;
            default:
                msg += " 未知错误信息, 请查看官网错误码和运行日志确认问题.";
                break;
        }

        return msg;
    }

    /**
     * Returns false and logs the path when nothing exists there; directories count as existing
     * too.
     */
    public static boolean isExist(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            Log.e(TAG, "打不开：" + filePath);
            return false;
        }
        return true;
    }

    /**
     * Upper-cases the first letter after the start or after whitespace. Non-letters keep the flag
     * set, so "x 9b" becomes "X 9B". Empty or null input is returned unchanged.
     */
    private static String capitalize(String s) {
        if (TextUtils.isEmpty(s)) {
            return s;
        }
        char[] arr = s.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder phrase = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }
        return phrase.toString();
    }

    /**
     * Stores the text even when it is empty, then returns without touching the engine. Otherwise
     * it initializes lazily with the asset_path recorded by init.
     */
    public void startplaying(String playertext) {
         ttsText=playertext;
        if(TextUtils.isEmpty(ttsText)){
            Log.e(TAG, "tts empty");
            return;
        }
        if (!initialized) {
            Log.i(TAG, "init tts");
            if (Initialize(asset_path) == 0) {
                initialized = true;
            } else {
                Log.e(TAG, "init failed");
            }
        }
        Log.i(TAG, "start play tts");

        // Length is counted by the engine in UTF-8 characters: 301 selects tts_version "1" and
        // exactly 300 still selects "0".
        int chars = nui_tts_instance.getUtf8CharsNum(ttsText);
        Log.i(TAG, "chars:" + chars + " of text:" + ttsText);

        if (chars > 300) {
            Log.w(TAG, "text exceed 300 chars.");
            nui_tts_instance.setparamTts("tts_version", "1");
        } else {
            nui_tts_instance.setparamTts("tts_version", "0");
        }

        // Synthesis is asynchronous; this call returns at once and audio reaches the player
        // through the callbacks registered in Initialize.
        nui_tts_instance.startTts("1", "", ttsText);
    }
    /**
     * Pauses the player first and then the engine; the engine's later pause event pauses the
     * player again, which keeps both paths consistent.
     */
    public void pausePlaying() {
        if (mAudioTrack != null) {
            mAudioTrack.pause();
        }
        if (nui_tts_instance != null) {
            nui_tts_instance.pauseTts();
        }
    }

    /**
     * The player is stopped but not released, so it stays usable. The engine's cancel event then
     * marks sending as finished on it.
     */
    public void cancelPlaying() {
        if (mAudioTrack != null) {
            mAudioTrack.pause();
            mAudioTrack.stop();
        }
        if (nui_tts_instance != null) {
            nui_tts_instance.cancelTts("");
        }
    }
    /**
     * Mirrors pausePlaying; the engine's resume event also calls play on the player.
     */
    public void resumePlaying() {
        if (mAudioTrack != null) {
            mAudioTrack.play();
        }
        if (nui_tts_instance != null) {
            nui_tts_instance.resumeTts();
        }
    }
    /**
     * 释放资源
     */
    public void onDestroy() {
        // Releases both player and engine and clears initialized, so a later init or startplaying
        // runs Initialize again.
        if (mAudioTrack != null) {
            mAudioTrack.pause();
            mAudioTrack.stop();
            mAudioTrack.releaseAudioTrack();
        }
        if (nui_tts_instance != null) {
            nui_tts_instance.tts_release();
        }
         initialized = false;

    }
    /**
     * 强制刷新 Token 和 AppKey 并重新初始化 TTS
     * 先清除本地缓存的 Token 和 AppKey，然后重新从服务器获取
     *
     * @param context 用于获取模型路径的 Context
     */
    public void forceRefreshTokenAndAppKey(final Context context) {
        // 强制清除本地存储的Token和AppKey
        SpUtils.getInstance().remove("allyuyi_appkey");
        // Removing all three keys makes isExpired report true until the new credentials are
        // stored, even if the server requests below fail.
        SpUtils.getInstance().remove("allyuyi_token");
        SpUtils.getInstance().remove("allyuyi_expiretime");
        Log.i(TAG, "强制清除本地Token和AppKey缓存");

        // 重新从服务器获取Token和AppKey
        MyHttpUtils.getServerTime(new BaseCallback<String>() {
            @Override
            public void onSucces(Response response, String t) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(t);
                    boolean issucc = jsonObject.getBoolean("issucc");
                    String msg = jsonObject.getString("msg");
                    if (issucc) {
                        long serverTimestamp = Myapplication.getStringToDate(msg);
                        // Continues the same server-time-then-credentials flow as init, with
                        // failures at each step logged instead of ignored.
                        fetchNewTokenAndAppKey(serverTimestamp, context);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解析服务器时间失败", e);
                }
            }

            @Override
            public void onFailed() {
                Log.e(TAG, "获取服务器时间失败");
            }

            @Override
            public void onBefore() {
            }
        });
    }

    /**
     * 获取新的Token和AppKey并重新初始化TTS
     */
    private void fetchNewTokenAndAppKey(final long serverTimestamp, final Context context) {
        // Stores the decrypted app key and token and the expiry, then re-initializes. The model
        // path is recomputed from context rather than taken from asset_path.
        MyHttpUtils.getAllYuyi(serverTimestamp, new BaseCallback<AllYuyiBean>() {
            @Override
            public void onSucces(Response response, AllYuyiBean result) {
                try {
                    if (result.isIssucc()) {
                        String appKey = DesECBUtil.decryptDES(result.getData().getAppkey(), "DES_KEY_PLACEHOLDER");
                        String token = DesECBUtil.decryptDES(result.getData().getToKen(), "DES_KEY_PLACEHOLDER");

                        // 保存新的Token和AppKey到SP
                        SpUtils.getInstance().putString("allyuyi_appkey", appKey);
                        SpUtils.getInstance().putString("allyuyi_token", token);
                        SpUtils.getInstance().putString("allyuyi_expiretime", result.getData().getExpireTime());

                        Log.i(TAG, "Token和AppKey已强制刷新并保存");

                        // 重新初始化TTS
                        String path = CommonUtils.getModelPath(context);
                        // Initialize runs here whatever the current value of initialized, so a
                        // working engine is initialized again with the new ticket.
                        int initResult = Initialize(path);
                        if (initResult == 0) {
                            AllYuYIUtils.this.initialized = true;
                            Log.i(TAG, "语音合成SDK重新初始化成功");
                        } else {
                            Log.e(TAG, "重新初始化失败");
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "解密或保存失败", e);
                }
            }

            @Override
            public void onFailed() {
                Log.e(TAG, "获取Token和AppKey失败");
            }

            @Override
            public void onBefore() {
            }
        });
    }

}
