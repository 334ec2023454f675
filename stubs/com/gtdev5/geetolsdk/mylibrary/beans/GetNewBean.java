/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;

/** Version news. JSON: issucc, msg, hasnew, versionname, log (update notes), downurl (APK URL). */
public class GetNewBean implements Serializable {
    private boolean issucc;
    private String msg;
    private boolean hasnew;
    private String versionname;
    private String log;
    private String downurl;

    public boolean isHasnew() {
        return hasnew;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getLog() {
        return log;
    }

    public String getDownurl() {
        return downurl;
    }
}
