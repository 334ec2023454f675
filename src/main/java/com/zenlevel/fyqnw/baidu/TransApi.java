/*
 * Builds signed parameter maps for the translate and language-detection endpoints and returns the
 * raw reply body from HttpGet. Each call signs MD5(appid + query + salt + key) with a fresh
 * millisecond salt, so the signed query must equal the q parameter exactly.
 */
package com.zenlevel.fyqnw.baidu;

import java.util.HashMap;
import java.util.Map;

public class TransApi {
    private static final String TRANS_API_HOST = "https://fanyi-api.baidu.com/api/trans/vip/translate";

    private static final String LANGUAGE_API_HOST = "https://fanyi-api.baidu.com/api/trans/vip/language";

    private String appid;
    private String securityKey;

    /**
     * The credentials are stored as given, with no check, and used only for signing.
     */
    public TransApi(String appid, String securityKey) {
        this.appid = appid;
        this.securityKey = securityKey;
    }

    public String getTransResult(String query, String from, String to){
        Map<String, String> params = buildParams(query, from, to);
        return HttpGet.get(TRANS_API_HOST, params);
    }
    public String getLanguageResult(String query){
        Map<String, String> params = buildLanguageParams(query);
        return HttpGet.get(LANGUAGE_API_HOST, params);
    }


    private Map<String, String> buildParams(String query, String from, String to) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("q", query);
        params.put("from", from);
        params.put("to", to);

        params.put("appid", appid);

        // The salt is the current time in milliseconds, so two requests in the same millisecond
        // share a salt.
        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);

        String src = appid + query + salt + securityKey;
        params.put("sign", MD5.md5(src));

        return params;
    }
    /**
     * Same signing as buildParams but with no from/to; neither signature covers the language
     * parameters.
     */
    private Map<String, String> buildLanguageParams(String query) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("q", query);

        params.put("appid", appid);

        String salt = String.valueOf(System.currentTimeMillis());
        params.put("salt", salt);

        String src = appid + query + salt + securityKey;
        params.put("sign", MD5.md5(src));

        return params;
    }

}
