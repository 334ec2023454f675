/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.io.Serializable;
import java.util.List;

/** JSON: issucc, msg, vip{...}, gds[{...}], swt[{...}], share_url, contract{num}. */
public class UpdateBean implements Serializable {
    private boolean issucc;
    private String msg;
    private Vip vip;
    private List<Gds> gds;
    private List<Swt> swt;
    private String share_url;
    private Contract contract;

    public boolean getIssucc() {
        return issucc;
    }

    public String getMsg() {
        return msg;
    }

    public Vip getVip() {
        return vip;
    }

    public void setVip(Vip vip) {
        this.vip = vip;
    }

    public List<Gds> getGds() {
        return gds;
    }

    public List<Swt> getSwt() {
        return swt;
    }

    public String getShare_url() {
        return share_url;
    }

    public Contract getContract() {
        return contract;
    }

    public static class Contract implements Serializable {
        private String num;

        public String getNum() {
            return num;
        }
    }
}
