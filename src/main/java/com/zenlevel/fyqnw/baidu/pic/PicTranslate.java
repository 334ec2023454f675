/*
 * Builds the form for one picture-translation request from the Config, signs it and posts it, with
 * the reply going to the given callback.
 */
package com.zenlevel.fyqnw.baidu.pic;

import java.io.File;
import java.util.Random;

/**
 * Baidu picture translation: posts the picture with the signed parameters of the Config.
 */
public class PicTranslate {
    private static final String URL = "https://fanyi-api.baidu.com/api/trans/sdk/picture";
    private Config config;

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * setConfig must have been called first; every field below is read from the config.
     */
    public void trans(HttpStringCallback callback) {
        HttpParams params = new HttpParams();
        params.put("image", new File(config.getPicPath()), "image/jpeg");
        params.put("from", config.getFrom());
        params.put("to", config.getTo());
        params.put("appid", config.getAppId());
        // A fresh non-negative random salt for every call.
        params.put("salt", String.valueOf(new Random().nextInt(Integer.MAX_VALUE)));
        params.put("cuid", "APICUID");
        params.put("mac", "mac");
        params.put("version", "3");
        params.put("paste", String.valueOf(config.getPaste()));
        params.put("erase", String.valueOf(config.getErase()));
        // sign is put last because the signer receives params holding every other field at this
        // moment; a field put after this line is absent from what it sees.
        params.put("sign", PicSigner.sign(config, params));
        new HttpClient().post(URL, params, callback);
    }
}
