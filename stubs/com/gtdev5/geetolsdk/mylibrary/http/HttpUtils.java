/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;
import com.gtdev5.geetolsdk.mylibrary.util.DataSaveUtils;
import com.gtdev5.geetolsdk.mylibrary.util.MapUtils;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Form POSTs to the backend (base URL + command) with the common signed params. */
public class HttpUtils {
    private static final String NEWS = "news";
    private static final String UPDATE = "update";
    private static final String REGISTER = "reg";
    private static final String ALI_OSS = "secret.ali_oss";
    private static final String SMS_CODE = "sms.send";
    private static final String SMS_LOGOUT = "sms.userlogout";
    private static final String SMS_LOGIN = "sms.userlogin";
    private static final String WECHAT_LOGIN = "user_wechat_login";
    private static final String SERVICE_LIST = "service.list";
    private static final String SERVICE_DETAIL = "service.detail";
    private static final String SERVICE_END = "service.end";
    private static final String SERVICE_REPLY = "service.reply";
    private static final String SERVICE_ADD = "service.add";

    private static HttpUtils instance;
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
    private final Gson gson = new Gson();

    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** Sends the app's versionCode as "vercode" so the backend can tell whether a newer one exists. */
    public void postNews(BaseCallback callback) {
        String versionCode = "";
        try {
            Context context = GeetolSDK.getContext();
            versionCode = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            // No context or package info: the backend then offers no update.
        }
        command(NEWS, params("vercode", versionCode), callback);
    }

    public void postUpdate(BaseCallback callback) {
        command(UPDATE, params(), callback);
    }

    public void postRegister(BaseCallback callback) {
        command(REGISTER, params(), callback);
    }

    /** On success the reply's data object is kept under "ali_oss_param". */
    public void getAliOss(BaseCallback callback) {
        command(ALI_OSS, params(), callback);
    }

    public void getVarCode(String tel, String tpl, String smsSign, BaseCallback callback) {
        command(SMS_CODE, params("tel", tel, "tpl", tpl, "sms_sign", smsSign), callback);
    }

    public void loginOut(String tel, String smscode, String smskey, BaseCallback callback) {
        command(SMS_LOGOUT, params("tel", tel, "smscode", smscode, "smskey", smskey), callback);
    }

    public void userCodeLogin(String tel, String smscode, String smskey, BaseCallback callback) {
        command(SMS_LOGIN, params("tel", tel, "smscode", smscode, "smskey", smskey), callback);
    }

    public void wechatLogin(String openid, String nickname, String sex, String headimgurl, BaseCallback callback) {
        command(WECHAT_LOGIN, params("open_id", openid, "nickname", nickname, "sex", sex, "headimgurl", headimgurl), callback);
    }

    public void postGetServices(int page, int limit, BaseCallback callback) {
        command(SERVICE_LIST, params("page", String.valueOf(page), "limit", String.valueOf(limit)), callback);
    }

    public void postGetServicesDetails(int serviceId, BaseCallback callback) {
        command(SERVICE_DETAIL, params("service_id", String.valueOf(serviceId)), callback);
    }

    public void postEndService(int serviceId, BaseCallback callback) {
        command(SERVICE_END, params("service_id", String.valueOf(serviceId)), callback);
    }

    public void postAddRepley(int serviceId, String text, String imgUrls, BaseCallback callback) {
        command(SERVICE_REPLY, params("service_id", String.valueOf(serviceId), "describe", text, "img", imgUrls), callback);
    }

    public void postAddService(String title, String content, String type, String imgUrls, BaseCallback callback) {
        command(SERVICE_ADD, params("title", title, "describe", content, "type", type, "img", imgUrls), callback);
    }

    public void post(String url, Map<String, String> params, BaseCallback callback) {
        post(url, params, callback, null);
    }

    /** requestType "update" also saves a successful UpdateBean; other tags are plain posts. */
    public void post(String url, Map<String, String> params, BaseCallback callback, String requestType) {
        send(url, params == null ? new HashMap<>() : params, callback, requestType);
    }

    private static Map<String, String> params(String... pairs) {
        Map<String, String> map = MapUtils.getCurrencyMap();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private void command(String command, Map<String, String> params, BaseCallback callback) {
        // The "update" tag's saving belongs to post(..., "update") only; callers of postUpdate save themselves.
        send(GeetolSDK.getBaseUrl() + command, params, callback, UPDATE.equals(command) ? null : command);
    }

    private void send(String url, Map<String, String> params, BaseCallback callback, String tag) {
        Map<String, String> form = new HashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.put(e.getKey(), e.getValue() == null && !e.getKey().equals("sign") ? "" : e.getValue());
        }
        if (form.containsKey("sign")) {
            form.put("sign", null);
            form.put("sign", MapUtils.sign(form));
        }
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        Request request = new Request.Builder().url(url).post(body.build()).build();
        callback.onRequestBefore();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main(() -> callback.onFailure(request, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    main(() -> callback.onFailure(request, e));
                    return;
                }
                if (!response.isSuccessful()) {
                    main(() -> callback.onError(response, response.code(), new IOException("HTTP " + response.code())));
                    return;
                }
                Object result;
                try {
                    result = callback.mType == String.class ? text : gson.fromJson(text, callback.mType);
                    if (result == null) {
                        throw new IOException("empty reply");
                    }
                } catch (Exception e) {
                    main(() -> callback.onError(response, response.code(), e));
                    return;
                }
                main(() -> {
                    afterReply(tag, text, result);
                    callback.onSuccess(response, result);
                });
            }
        });
    }

    /** Side effects of some commands, done before the callback sees the reply. */
    private void afterReply(String tag, String text, Object result) {
        if (UPDATE.equals(tag) && result instanceof UpdateBean && ((UpdateBean) result).getIssucc()) {
            DataSaveUtils.getInstance().saveAppData((UpdateBean) result);
        } else if (ALI_OSS.equals(tag)) {
            try {
                JsonObject reply = JsonParser.parseString(text).getAsJsonObject();
                JsonElement data = reply.get("data");
                if (reply.get("issucc").getAsBoolean() && data != null && data.isJsonObject()) {
                    SpUtils.getInstance().putString("ali_oss_param", data.toString());
                }
            } catch (Exception ignored) {
            }
        } else if ((SMS_LOGIN.equals(tag) || WECHAT_LOGIN.equals(tag)) && result instanceof LoginInfoBean) {
            LoginInfoBean bean = (LoginInfoBean) result;
            if (bean.isIssucc() && bean.getData() != null) {
                SpUtils.getInstance().putString("user_id", bean.getData().getUser_id());
                SpUtils.getInstance().putString("user_key", bean.getData().getUser_key());
                SpUtils.getInstance().putString("user_head", bean.getData().getHeadimg());
            }
        }
    }

    private static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
