/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

/** Alipay order. JSON: issucc, msg, package_str (the order string). */
public class ApliyBean extends ResultBean {
    private String package_str;

    public String getPackage_str() {
        return package_str;
    }
}
