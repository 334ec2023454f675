/*
 * Static helpers for the app's server calls. Most endpoints build a parameter map starting from
 * MapUtils.getCurrencyMap() and pass it to the SDK's HttpUtils singleton. add_log instead sends
 * its request itself: getRequest and getRequestBody sort the fields, Base64-encode them into a
 * signing string and replace the "sign" field with a SHA-1 hex digest. That digest comes from the
 * shared static messageDigest, which add_log sets up before it builds the request. Other helpers
 * check VIP expiry from cached update data, refresh that data with a retry dialog, and stream a
 * file download with progress callbacks.
 */
package com.zenlevel.fyqnw.Utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zenlevel.fyqnw.R;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.AllYuyiBean;
import com.zenlevel.fyqnw.bean.FanYiLogBean;
import com.zenlevel.fyqnw.bean.TranslateConsumeBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.constant.models.PhoneticInfo;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.http.HttpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.CPResourceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.DeviceUtils;
import com.gtdev5.geetolsdk.mylibrary.util.GTDownloadUtils;
import com.gtdev5.geetolsdk.mylibrary.util.LogUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;
import com.gtdev5.geetolsdk.mylibrary.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class MyHttpUtils {
    /**
     * Appends the app_name string resource as the appname query parameter to the given page URL.
     */
    public static String getPrivacy(Context context,String pageHead){
        return pageHead + "?appname=" + context.getResources().getString(R.string.app_name);
    }
    /**
     * 获取当前时间的时间戳
     * @return 当前时间戳，单位：毫秒
     */
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * 将指定字符串表示的时间解析为时间戳
     * @param time 字符串表示的时间，格式必须为：yyyy-MM-dd HH:mm:ss
     * @return 解析后的时间戳
     */
    public static long parseTimeStamp(String time) throws ParseException {
        // The pattern is fixed and uses the device's default time zone; input in any other shape
        // throws ParseException, for example "2024/01/01" instead of "2024-01-01 00:00:00".
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
    }
    /**
     * The user counts as VIP only when the cached VIP time string is non-empty, parses, and lies
     * strictly after the current time; an empty or unparseable value gives false.
     */
    public static boolean isVip() {
        long now = now();
        Log.e("到期时间", "isVip: "+ DataSaveUtils.getInstance().getUpdate().getVip().getTime());
        try {
            if (TextUtils.isEmpty(DataSaveUtils.getInstance().getUpdate().getVip().getTime())){
                return false;
            }
            if (MyHttpUtils.parseTimeStamp(DataSaveUtils.getInstance().getUpdate().getVip().getTime()) > now) {
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The activity is held weakly, so a slow network response does not keep a closed screen alive;
     * every callback checks that it still exists and is not finishing before touching its UI.
     */
    public static void getUpdate(Activity activity, OnCustomListener onCustomListener) {
        WeakReference<Activity> weakReference = new WeakReference<>(activity);
        HttpUtils.getInstance().postUpdate(new BaseCallback<UpdateBean>() {
            @Override
            public void onBefore() {
                Activity activity = weakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setLoading(true, "更新数据");
                    }
                }
            }

            @Override
            public void onSucces(Response response, UpdateBean bean) {
                Activity activity = weakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    if (activity instanceof BaseActivity) {
                        ((BaseActivity) activity).setLoading(false, null);
                        // Only a successful result is saved through DataSaveUtils and handed to
                        // the listener; a failed result shows its message as a toast and leaves
                        // the cached data unchanged.
                        if (bean.getIssucc()) {//成功
                            DataSaveUtils.getInstance().saveAppData(bean);
                            if (onCustomListener != null)
                                onCustomListener.OnCustom(bean);
                        } else {
                            ToastUtils.showShortToast(bean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onFailed() {
                Activity activity = weakReference.get();
                if (activity != null && !activity.isFinishing()) {
                    ((BaseActivity) activity).setLoading(false, null);
                    // Choosing retry calls getUpdate again with the same activity and listener, so
                    // the loading state and callbacks start over.
                    TipsDia.showTipsDialog(activity, "网络请求出现问题，是否重试？", "重试", () -> getUpdate(activity, onCustomListener));
                }
            }
        });
    }

    /**
     * A new OkHttpClient is created for each download, and the response is streamed into
     * downloadFile/filename in 2 KB chunks; a progress value is reported after every chunk.
     */
    public static void startDownLoad(String downloadUrl, String downloadFile, String filename, GTDownloadUtils.OnDownloadListener listener) {
        Request request = new Request.Builder().url(downloadUrl).build();
        OkHttpClient client = new OkHttpClient();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    is = response.body().byteStream();
                    // A non-2xx status is turned into an exception, so the catch block below
                    // reports it through onDownloadFailed and no file is created.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = response.body().contentLength();
                    File file = new File(downloadFile, filename);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a whole percentage; for example, 512 of 2048 bytes gives 25.
                        // When the server sends no length (total is -1 or 0), progress stays at 0
                        // until onDownloadSuccess.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        // 下载中
                        listener.onDownloading(progress);
                    }
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    listener.onDownloadFailed();
                } finally {
                    // Both streams are closed here whether the copy succeeded or failed; a close
                    // error is only printed.
                    if (is != null) {
                        try {
                            is.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }


    public static void postOrder(int channel, int number, float price, int type, BaseCallback baseCallback) {
        HttpUtils.getInstance().post("http://server.example/app/translate.order", MapUtils.getOrder(channel, number, price, type), baseCallback);
    }

    /**
     * Reports the input's size in bytes in the default charset, which is UTF-8 on Android, so "你好"
     * is sent as "6". On success, the code field of the reply becomes the cached VIP count, and a
     * TranslateConsumeBean event tells subscribers to refresh.
     */
    public static void translateConsume(String string,int type) {
        translateConsume(string.getBytes().length+"",new BaseCallback<ResultBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSucces(Response response, ResultBean bean) {
                if (bean.isIssucc()){
                    DataSaveUtils.getInstance().getVip().setCount(Integer.parseInt(bean.getCode()));
                    EventBus.getDefault().post(new TranslateConsumeBean());
                }else {
                    ToastUtils.showShortToast(bean.getMsg());
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Requests one page of translation history; page and limit are sent as decimal strings
     * alongside the shared parameters.
     */
    public static void get_log(int page, int limit, BaseCallback<FanYiLogBean> baseCallback) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.putAll(MapUtils.getCurrencyMap());
        requstParams.put("page", String.valueOf(page));
        requstParams.put("limit", String.valueOf(limit));
        HttpUtils.getInstance().post("http://server.example/app/cloud.fanyi.get_log", requstParams, baseCallback, "cloud.fanyi.get_log");
    }

    /**
     * Builds the history record with null text fields sent as "" and -1 numbers sent as "0", then
     * posts it directly through getRequest instead of through HttpUtils. A LinkedHashMap keeps
     * insertion order here, but getRequestBody re-sorts the keys anyway.
     */
    public static void add_log(PhoneticInfo phonoticInfoBean, BaseCallback<AllYuyiBean> baseCallback) {
        Map<String, String> requstParams = new LinkedHashMap<>();
        requstParams.putAll(MapUtils.getCurrencyMap());
        requstParams.put("id", phonoticInfoBean.getId() == null ? "" : phonoticInfoBean.getId() + "");
        requstParams.put("tSpeakUrl", phonoticInfoBean.gettSpeakUrl() == null ? "" : phonoticInfoBean.gettSpeakUrl());
        // Line breaks are replaced by the package name followed by "XXX", and "+" by a fixed
        // marker string, before encoding, so neither character travels in raw form.
        requstParams.put("query", phonoticInfoBean.getQuery() == null ? "" : phonoticInfoBean.getQuery().replace("\n", Myapplication.application.getPackageName() + "XXX").replace("+", "AsdASDaaSD"));
        requstParams.put("translation", phonoticInfoBean.getTranslation() == null ? "" : phonoticInfoBean.getTranslation().replace("\n", Myapplication.application.getPackageName() + "XXX").replace("+", "AsdASDaaSD"));
        requstParams.put("dict", phonoticInfoBean.getDict() == null ? "" : phonoticInfoBean.getDict());
        requstParams.put("webdict", phonoticInfoBean.getWebdict() == null ? "" : phonoticInfoBean.getWebdict());
        requstParams.put("speakUrl", phonoticInfoBean.getSpeakUrl() == null ? "" : phonoticInfoBean.getSpeakUrl());
        requstParams.put("USSpeakUrl", phonoticInfoBean.getUSSpeakUrl() == null ? "" : phonoticInfoBean.getUSSpeakUrl());
        requstParams.put("UKSpeakUrl", phonoticInfoBean.getUKSpeakUrl() == null ? "" : phonoticInfoBean.getUKSpeakUrl());
        requstParams.put("tranId", phonoticInfoBean.getTranId() == null ? "" : phonoticInfoBean.getTranId());
        requstParams.put("type", String.valueOf(phonoticInfoBean.getType() == -1 ? 0 : phonoticInfoBean.getType()));
        requstParams.put("me", phonoticInfoBean.getMe() ? "1" : "0");
        requstParams.put("itemType", String.valueOf(phonoticInfoBean.getItemType() == -1 ? 0 : phonoticInfoBean.getItemType()));
        requstParams.put("fromLang", phonoticInfoBean.getFromLang() == null ? "" : phonoticInfoBean.getFromLang().trim());
        requstParams.put("toLang", phonoticInfoBean.getToLang() == null ? "" : phonoticInfoBean.getToLang().trim());
        requstParams.put("fromLYCode", phonoticInfoBean.getFromLYCode() == null ? "" : phonoticInfoBean.getFromLYCode());
        requstParams.put("toLYCode", phonoticInfoBean.getToLYCode() == null ? "" : phonoticInfoBean.getToLYCode().trim());
        requstParams.put("createTime", phonoticInfoBean.getCreateTime() == -1 ? "0" : phonoticInfoBean.getCreateTime() + "");
        String beanstring = "";
        try {
            // The beans list is sent as JSON. Spaces become "XXXYYY", CR or LF become "XyzXYZxYZ"
            // and "+" becomes the marker, and the result is then URL-encoded as UTF-8; for
            // example, "a b\n" turns into "aXXXYYYbXyzXYZxYZ" before URL encoding.
            if (phonoticInfoBean.getBeans() != null) {
                beanstring = JSON.toJSONString(phonoticInfoBean.getBeans());
                LogUtils.e(beanstring);
                StringBuilder sb = new StringBuilder(beanstring);
                while (true) {
                    int index1 = sb.indexOf(" ");
                    if (index1 == -1) break;
                    sb.replace(index1, index1 + 1, "XXXYYY");
                }
                beanstring = sb.toString();
                Pattern CRLFPattern = Pattern.compile("[\r\n]");
                beanstring = CRLFPattern.matcher(beanstring).replaceAll("XyzXYZxYZ");
                beanstring = beanstring.replace("+", "AsdASDaaSD");
                beanstring = URLEncoder.encode(beanstring, StandardCharsets.UTF_8.toString());
                LogUtils.e("beansstring.getBytes().length:" + beanstring.getBytes().length);
            }
        } catch (Exception e) {
            // Any serialisation or encoding error sends an empty beans field rather than dropping
            // the whole record.
            beanstring = "";
            e.printStackTrace();
        }
        requstParams.put("beans", beanstring);
        requstParams.put("docPath", phonoticInfoBean.getDocPath() == null ? "" : phonoticInfoBean.getDocPath());
        requstParams.put("docName", phonoticInfoBean.getDocName() == null ? "" : phonoticInfoBean.getDocName());
        OkHttpClient httpClient = new OkHttpClient();
        try {
            httpClient.newBuilder()
                    .connectTimeout(10, TimeUnit.SECONDS)//设置连接超时
                    .readTimeout(10, TimeUnit.SECONDS)//设置读取超时
                    .writeTimeout(10, TimeUnit.SECONDS);//设置写入超时
            // Sets the shared digest that getRequestBody uses for the "sign" field; it has to run
            // before getRequest is called below.
            messageDigest = MessageDigest.getInstance("SHA-1");

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The reply is only logged; a failure is ignored, and the response is closed in both
        // success and failure cases.
        httpClient.newCall(getRequest("http://server.example/app/cloud.fanyi.add_log", requstParams)).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    LogUtils.e("==========HttpUtils==========请求返回数据：" + s);
                }
                response.close();
            }
        });

    }

    /**
     * Wraps the signed form body from getRequestBody in a POST to the given URL.
     */
    private static Request getRequest(String url, Map<String, String> paramsMap) {
        LogUtils.e("==========HttpUtils==========请求参数url:" + url);
        return new Request.Builder()
                .url(url)
                .post(getRequestBody(paramsMap))//此处执行post请求
                .build();
    }

    /**
     * 对map集合 的key值进行排序
     */
    private static Map<String, String> sortMapByKey(Map<String, String> map) {
        // Returns null for a null or empty map; otherwise it returns a copy ordered
        // case-insensitively, in which keys differing only by case collapse into one entry that
        // keeps the later value.
        if (map == null || map.isEmpty()) {
            return null;
        }

        Map<String, String> sortMap = new TreeMap<String, String>((o1, o2) -> o1.compareToIgnoreCase(o2));

        sortMap.putAll(map);

        System.out.println("Sorted Keys: " + sortMap.keySet());

        return sortMap;

    }

    /**
     * Shared SHA-1 instance, set only by add_log and used by getRequestBody; it is reset after
     * each digest() call.
     */
    private static MessageDigest messageDigest;

    /**
     * Map转RequestBody
     *
     * @param requestParams 参数集合
     * @return RequestBody
     */
    private static RequestBody getRequestBody(Map<String, String> requestParams) {
        //配置RequestBody
        FormBody.Builder builder = new FormBody.Builder();
        //拼接参数
        Map<String, String> sortMap = sortMapByKey(requestParams);
        // The first loop builds the signing string, "k1=b64(v1)&k2=b64(v2)...", from the sorted,
        // non-null entries. The second loop fills the form with the raw values, putting the hex
        // digest of that string in place of "sign".
        String signString = "";
        String urlParams = "";
        LogUtils.e("==========HttpUtils==========请求参数map:" + sortMap.toString());
        int count = 0;
        boolean isFirst = true;
        for (Map.Entry<String, String> m : sortMap.entrySet()) {
            if (m.getValue() == null) {
                continue;
            }
            count++;
            // Each value is Base64-encoded from its default-charset bytes and trimmed, so "abc"
            // becomes "YWJj"; DEFAULT mode wraps long output with line breaks, which are stripped
            // when signString is built.
            String substring = Base64.encodeToString(m.getValue().getBytes(), Base64.DEFAULT).trim();

            if (isFirst) {
                isFirst = false;
                urlParams += m.getKey() + "=" + substring;
                continue;
            }
            urlParams = urlParams.trim();
            urlParams += "&" + m.getKey() + "=" + substring;
            // The appkey resource is added as "key=..." right after the non-null entry whose
            // running count equals the map size minus one; with five non-null entries, it lands
            // between the fourth and fifth.
            if (count == sortMap.size() - 1) {
                urlParams += "&" + "key" + "=" + CPResourceUtils.getString("appkey");
            }
        }

        signString = urlParams.replace("\n", "");
        signString = signString.replace("\\s", "");
        Log.e("CSSS", signString);
        for (Map.Entry<String, String> m : sortMap.entrySet()) {
            String key = m.getKey();
            String value = m.getValue() == null ? "" : m.getValue();
            // The signing string is hashed only if the map holds a "sign" key; any "key" entry is
            // kept out of the form, so the app key is used for signing but not sent.
            if (key.equals("sign")) {
                messageDigest.update(signString.getBytes());
                value = Utils.byte2hex(messageDigest.digest());
            } else if (key.equals("key")) {
                continue;
            }
            // In the form values, "+" becomes "%2B" and line breaks are removed.
            builder.add(key, value.replace("+", "%2B").replace("\n", "").replace("\\s", ""));
        }
        //生成RequestBody
        return builder.build();
    }

    /**
     * Sends the caller's timestamp together with the shared parameters to the secret.ali_yuyin
     * endpoint.
     */
    public static void getAllYuyi(long timestamp, BaseCallback<AllYuyiBean> baseCallback) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.putAll(MapUtils.getCurrencyMap());
        requstParams.put("timestamp", String.valueOf(timestamp));
        HttpUtils.getInstance().post("http://server.example/app/secret.ali_yuyin", requstParams, baseCallback, "secret.ali_yuyin");
    }

    /**
     * Builds its own map rather than using the shared parameters: an explicit null sign, the saved
     * device id and empty user fields.
     */
    public static void loginOff(BaseCallback<UpdateBean> baseCallback) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.put("appid", CPResourceUtils.getString("appid"));
        requstParams.put("sign", null);
        requstParams.put("device", DeviceUtils.getSpDeviceId());
        requstParams.put("user_id", "");
        requstParams.put("user_key", "");
        HttpUtils.getInstance().post("http://server.example/app/update", requstParams, baseCallback, "update");
    }

    /**
     * 手机号验证码注销账号
     */
    public static void telLoginOut(String tel, String code, String RefId, com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback<?> callback) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.putAll(MapUtils.getCurrencyMap());
        requstParams.put("tel", tel);
        requstParams.put("smscode", code);
        requstParams.put("smskey", RefId);
        HttpUtils.getInstance().post("http://server.example/app/sms.userlogout", requstParams, callback);
    }

    public static void wxLogOut(String openId, com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback<?> callback) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.putAll(MapUtils.getCurrencyMap());
        requstParams.put("open_id", openId);
        HttpUtils.getInstance().post("http://server.example/app/user_wechat_logout", requstParams, callback);
    }

    /**
     * Deletes one history record by id, ignoring the result; a null id is sent as the text "null".
     */
    public static void delLog(Integer ids) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.put("id", String.valueOf(ids));
        requstParams.putAll(MapUtils.getCurrencyMap());
        HttpUtils.getInstance().post("http://server.example/app/cloud.fanyi.del_log", requstParams, new BaseCallback<ResultBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSucces(Response response, ResultBean resultBean) {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Deletes all history records of the given type, ignoring the result.
     */
    public static void delAllTypeLog(Integer types) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.put("type", String.valueOf(types));
        requstParams.putAll(MapUtils.getCurrencyMap());
        HttpUtils.getInstance().post("http://server.example/app/cloud.fanyi.del_all_log", requstParams, new BaseCallback<ResultBean>() {
            @Override
            public void onBefore() {

            }

            @Override
            public void onSucces(Response response, ResultBean resultBean) {

            }

            @Override
            public void onFailed() {

            }
        });
    }

    /**
     * Asks for at most 300 resources of one group, with order set to "1".
     */
    public static void getTrans(String groupId, BaseCallback<?> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("group_id", groupId);
        params.put("limit", "300");
        params.put("order", "1");
        params.putAll(MapUtils.getCurrencyMap());
        HttpUtils.getInstance().post("http://server.example/app/pub.resource.getlist", params, callback);
    }

    /**
     * 微信授权登录，用code换取access_token
     */
    public static void wxLogin_getToken(String APP_ID, String APP_SECRET, String code, com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback<?> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("appid", APP_ID);
        map.put("secret", APP_SECRET);
        // The code parameter is left out entirely when empty, and the other three fields are
        // always sent.
        if (!TextUtils.isEmpty(code)) {
            map.put("code", code);
        }
        map.put("grant_type", "authorization_code");
        HttpUtils.getInstance().post("https://api.weixin.qq.com/sns/oauth2/access_token", map, callback);
    }

    /**
     * 微信授权登录，请求用户数据
     */
    public static void wxLogin_getUserMsg(String access_token, String openid, com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback<?> callback) {
        Map<String, String> map = new HashMap<>();
        map.put("access_token", access_token);
        map.put("openid", openid);
        HttpUtils.getInstance().post("https://api.weixin.qq.com/sns/userinfo", map, callback);
    }

    /**
     * 上报翻译消耗
     */
    public static void translateConsume(String consumeMsg,BaseCallback<?> baseCallback) {
        Map<String, String> requstParams = new HashMap<>();
        requstParams.putAll(MapUtils.getCurrencyMap());
        // The leading "" turns a null message into the text "null" instead of a null map value.
        requstParams.put("q", "" +  consumeMsg);
        HttpUtils.getInstance().post("http://server.example/app/translate.to_translate1", requstParams, baseCallback);
    }

    /**
     * 服务端时间
     */
    public static void getServerTime(BaseCallback<?> callback){
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        HttpUtils.getInstance().post("http://server.example/app/severtime", map, callback);
    }

    /**
     * 获取七牛Token
     */
    public static void getQiNiuToken(long timestamp,BaseCallback<?> callback){
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        // Asks the server for the key identified as "qiniuyun-kodo", stamped with the caller's
        // timestamp.
        map.put("code", "qiniuyun-kodo");
        map.put("timestamp", String.valueOf(timestamp));
        HttpUtils.getInstance().post("http://server.example/app/secret.accesskey_enc", map, callback);
    }


    /**
     * Asks the server to delete the stored file at url, sending the caller's timestamp.
     */
    public static void delQiNiuFile(long timestamp ,String url,BaseCallback<?> callback) {
        Map<String, String> map = new HashMap<>();
        map.putAll(MapUtils.getCurrencyMap());
        map.put("file_url", url);
        map.put("timestamp", String.valueOf(timestamp));
        HttpUtils.getInstance().post("http://server.example/app/secret.qiniu_delete", map, callback);
    }
}
