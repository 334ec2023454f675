/*
 * Wraps the Baidu translation and language-detection requests and holds an "asr" speech event
 * manager. checkStr splits text into pieces of up to about 1800 characters. The array overload of
 * textTrans then translates them one at a time, each on a new thread started by the previous one,
 * and builds the result in one shared PhoneticInfo. The single-string textTrans and textLanguage
 * each make one request on a background thread. All listener callbacks therefore run off the
 * caller's thread, and onBefore fires once for every request, including each piece.
 */
package com.zenlevel.fyqnw.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.bean.BaiduIdentifyBean;
import com.zenlevel.fyqnw.bean.LanguageBean;
import com.zenlevel.fyqnw.constant.models.MyLanguage;
import com.zenlevel.fyqnw.constant.models.PhoneticInfo;
import com.zenlevel.fyqnw.interfaces.OnLanguageListener;
import com.zenlevel.fyqnw.interfaces.OnTextTransListener;
import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaiduTrans {
    public EventManager asr;
    private static volatile boolean isInited = false;

    /**
     * Only the speech event manager is created here, bound to the given activity under the "asr"
     * name; no request is made.
     */
    public BaiduTrans(Activity activity) {
        this.asr = EventManagerFactory.create(activity, "asr");
    }

    public void checkStr(String query, MyLanguage fromLanguage, MyLanguage toLanguage, OnTextTransListener listener) {
        // The piece count is the ceiling of length / 1800, but at least 1. For example, 4000
        // characters gives 2 with remainder 400, so 3 pieces, and an empty query gives one empty
        // piece.
        int length = query.length();
        int yushu = length % 1800;
        int num_str = length / 1800;
        if (yushu > 0 || length == 0) {
            num_str = num_str + 1;
        }
        String[] results = new String[num_str];
        if (num_str == 1) {
            results[0] = query;
        } else {
            for (int i = 0; i < num_str; i++) {
                // past_num sums the lengths of the pieces already filled, with unfilled slots
                // being null and counting 0, so it is the start offset in query of piece i.
                int past_num = 0;
                for (int past = 0; past < num_str; past++) {
                    past_num = past_num + (results[past] == null ? 0 : results[past].length());
                }
                // The last piece takes everything left, so it can be longer than 1800 when earlier
                // pieces were cut short at punctuation.
                if (i == num_str - 1) {
                    results[i] = query.substring(past_num);
                } else {
                    int now_num = 1800;
                    // The window is the next 1800 characters; the cut prefers the last Chinese
                    // full stop, then the last ASCII period, else a hard cut. For example, with
                    // "。" at index 1500 in the first window, piece 0 is query[0, 1501) and keeps
                    // the stop. For later pieces the end index excludes the mark, so the mark
                    // starts the next piece.
                    String now_str = query.substring(past_num, now_num + past_num);
                    int index_zhongwen = now_str.lastIndexOf("。");
                    int index_fanwen = now_str.lastIndexOf(".");
                    if (index_zhongwen != -1) {
                        if (i == 0) {
                            results[i] = query.substring(0, index_zhongwen + 1);
                        } else {
                            results[i] = query.substring(past_num, index_zhongwen + past_num);
                        }
                    } else if (index_fanwen != -1) {
                        if (i == 0) {
                            results[i] = query.substring(0, index_fanwen + 1);
                        } else {
                            results[i] = query.substring(past_num, index_fanwen + past_num);
                        }
                    } else {
                        results[i] = now_str;
                    }
                }
            }
        }
        // Starts the chain at piece 0 with a fresh accumulator and returns at once; the result
        // arrives only through the listener.
        PhoneticInfo data = new PhoneticInfo();
        textTrans(results, data, 0,fromLanguage, toLanguage, listener);
    }
    /**
     * Joins every "dst" entry of trans_result with newlines and fills a new PhoneticInfo with the
     * language names, codes and current time. Any exception, from the request or the parsing, ends
     * in onFailed with a fixed network-problem message.
     */
    public void textTrans(String query, MyLanguage fromLanguage, MyLanguage toLanguage, OnTextTransListener listener) {
        new Thread(() -> {
            if (listener != null){
                listener.onBefore();
            }
            TransApi api = new TransApi("YOUR_TRANS_APP_ID", "YOUR_TRANS_SECRET_KEY");

            try {
                String resultJson = api.getTransResult(query, fromLanguage.getBaiduCode(), toLanguage.getBaiduCode());
                Log.e("CSSS",resultJson+" "+fromLanguage.getBaiduCode()+"  "+toLanguage.getBaiduCode());
                JSONObject jsonObject = new JSONObject(resultJson);
                // getJSONArray throws when the reply has no trans_result key, for example an error
                // reply, which sends control to the catch block.
                JSONArray trans_result = jsonObject.getJSONArray("trans_result");
                StringBuffer stringBuffer = new StringBuffer();
                for (int i = 0; i < trans_result.length(); i++) {
                    JSONObject json = trans_result.getJSONObject(i);
                    stringBuffer.append(json.getString("dst"));
                    if (i < trans_result.length() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                PhoneticInfo data = new PhoneticInfo();
                data.setTranslation(stringBuffer.toString());
                data.setQuery(query);
                data.setFromLang(fromLanguage.getName());
                data.setToLang(toLanguage.getName());
                data.setFromLYCode(fromLanguage.getLingYunCode());
                data.setToLYCode(toLanguage.getLingYunCode());
                data.setCreateTime(System.currentTimeMillis());
                if (listener != null){
                    listener.onSuccess(data);
                }
            } catch (Exception e) {
                MyLogUtils.e("解析返回结果失败:" + e.toString());
                if (listener != null){
                    listener.onFailed("因网络状况不佳，本次翻译未能成功完成，建议您重试一下");
                }
            }
        }).start();
    }
    /**
     * The reply is parsed with Gson, and its data.src becomes the language code. A reply without
     * data gives an empty code through onSuccess rather than a failure.
     */
    public void textLanguage(String query, OnLanguageListener listener) {
        new Thread(() -> {
            if (listener != null){
                listener.onBefore();
            }
            TransApi api = new TransApi("YOUR_APP_ID", "YOUR_SECRET_KEY");

            String result = api.getLanguageResult(query);
            try {
                MyLogUtils.e("解析返回结果:" + result);
                BaiduIdentifyBean bean = new Gson().fromJson(result, BaiduIdentifyBean.class);
                LanguageBean data= null;
                if (bean.getData() != null){
                    data = new LanguageBean(bean.getData().getSrc(),null);
                }else {
                    data = new LanguageBean("",null);
                }
                if (listener != null){
                    listener.onSuccess(data);
                }
            } catch (Exception e) {
                MyLogUtils.e("解析返回结果失败:" + e.toString());
                if (listener != null){
                    listener.onFailed("因网络状况不佳，本次翻译未能成功完成，建议您重试一下");
                }
            }
        }).start();
    }

    /**
     * A piece is sent only after the previous one succeeded, so pieces go out strictly in order. A
     * failure at any piece calls onFailed and stops the chain, so earlier translated pieces are
     * never delivered.
     */
    public void textTrans(String[] results, PhoneticInfo data, int i, MyLanguage fromLanguage, MyLanguage toLanguage, OnTextTransListener listener) {
        new Thread(() -> {
            if (listener != null){
                listener.onBefore();
            }
            TransApi api = new TransApi("YOUR_TRANS_APP_ID", "YOUR_TRANS_SECRET_KEY");
            String resultJson = api.getTransResult(results[i], fromLanguage.getBaiduCode(), toLanguage.getBaiduCode());

            try {
                JSONObject jsonObject = new JSONObject(resultJson);
                JSONArray trans_result = jsonObject.getJSONArray("trans_result");
                StringBuffer stringBuffer = new StringBuffer();
                for (int j = 0; j < trans_result.length(); j++) {
                    JSONObject json = trans_result.getJSONObject(j);
                    stringBuffer.append(json.getString("dst"));
                    if (j < trans_result.length() - 1) {
                        stringBuffer.append("\n");
                    }
                }
                // Pieces are joined with no separator; newlines appear only between entries within
                // one reply.
                data.setTranslation(data.getTranslation() + stringBuffer.toString());
                data.setQuery(data.getQuery() + results[i]);
                data.setFromLang(fromLanguage.getName());
                data.setToLang(toLanguage.getName());
                data.setFromLYCode(fromLanguage.getLingYunCode());
                data.setToLYCode(toLanguage.getLingYunCode());
                data.setCreateTime(System.currentTimeMillis());
                // Recursing into a new thread, not looping, is what passes the accumulator
                // forward; onSuccess fires only after the last index.
                if (i < results.length - 1) {
                    textTrans(results, data, i + 1,fromLanguage,toLanguage,listener);
                } else {
                    if (listener != null){
                        listener.onSuccess(data);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (listener != null){
                    listener.onFailed("无效的字符");
                }
            }
        }).start();
    }



    /**
     * Builds the recognizer parameter JSON with long speech and volume callbacks on and the
     * caller's pid. The LinkedHashMap keeps the keys in insertion order.
     */
    public String getParams(int pid) {
        Map<String, Object> params = new LinkedHashMap<>();
        Boolean b = true;
        params.put("enable.long.speech", b);
        params.put("accept-audio-volume", b);
        params.put("pid", pid);
        return new JSONObject(params).toString();
    }
}
