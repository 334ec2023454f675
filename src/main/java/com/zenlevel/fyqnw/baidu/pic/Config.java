/*
 * Holds the settings of one picture-translation request: appId and secretKey are fixed at
 * construction, and the void setters let a caller change the rest before handing the object on.
 */
package com.zenlevel.fyqnw.baidu.pic;

/**
 * Settings of one picture-translation request.
 */
public class Config {
    private final String appId;
    private final String secretKey;
    /**
     * Defaults: source "auto", target Language.ZH, erase and paste 0, and no picture path until
     * pic() is called.
     */
    private String from = "auto";
    private String to = Language.ZH;
    private String picPath;
    private int erase;
    private int paste;

    public Config(String appId, String secretKey) {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public void lang(String from, String to) {
        // Both languages change together; there is no setter for only one.
        this.from = from;
        this.to = to;
    }

    public void pic(String picPath) {
        this.picPath = picPath;
    }

    public void erase(int erase) {
        this.erase = erase;
    }

    public void paste(int paste) {
        this.paste = paste;
    }

    public String getAppId() {
        return appId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getErase() {
        return erase;
    }

    public int getPaste() {
        return paste;
    }
}
