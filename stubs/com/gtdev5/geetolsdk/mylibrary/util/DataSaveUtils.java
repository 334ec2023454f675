/* Stand-in for the maker's SDK (com.gtdev5.geetolsdk), written from this app's call sites. */
package com.gtdev5.geetolsdk.mylibrary.util;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.Gds;
import com.gtdev5.geetolsdk.mylibrary.beans.Swt;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;
import com.gtdev5.geetolsdk.mylibrary.beans.Vip;
import com.gtdev5.geetolsdk.mylibrary.initialization.GeetolSDK;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Keeps the last update data in memory and as JSON in the SDK's SharedPreferences. */
public class DataSaveUtils {
    private static final String KEY = "sdk_update_data";
    private static final DataSaveUtils INSTANCE = new DataSaveUtils();
    private UpdateBean update;
    private Context loadedFor;

    public static DataSaveUtils getInstance() {
        return INSTANCE;
    }

    public void saveAppData(UpdateBean bean) {
        update = bean == null ? new UpdateBean() : bean;
        fill(update);
        loadedFor = GeetolSDK.getContext();
        SpUtils.getInstance().putString(KEY, new Gson().toJson(update));
    }

    public UpdateBean getUpdate() {
        if (update == null || loadedFor != GeetolSDK.getContext()) {
            String json = SpUtils.getInstance().getString(KEY);
            UpdateBean bean = null;
            try {
                bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UpdateBean.class);
            } catch (Exception ignored) {
            }
            update = bean == null ? new UpdateBean() : bean;
            fill(update);
            loadedFor = GeetolSDK.getContext();
        }
        return update;
    }

    private static void fill(UpdateBean bean) {
        if (bean.getVip() == null) {
            bean.setVip(new Vip());
        }
    }

    public Vip getVip() {
        return getUpdate().getVip();
    }

    /** True while the saved VIP time (yyyy-MM-dd HH:mm:ss) is later than now. */
    public boolean isVip() {
        String time = getVip().getTime();
        if (TextUtils.isEmpty(time)) {
            return false;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime() > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    public List<Gds> getAllGds() {
        List<Gds> gds = getUpdate().getGds();
        return gds == null ? new ArrayList<>() : gds;
    }

    public List<Swt> getSwt() {
        List<Swt> swt = getUpdate().getSwt();
        return swt == null ? new ArrayList<>() : swt;
    }

    public String getShareUrl() {
        String url = getUpdate().getShare_url();
        return url == null ? "" : url;
    }

    public String getContractNum() {
        UpdateBean.Contract contract = getUpdate().getContract();
        return contract == null || contract.getNum() == null ? "" : contract.getNum();
    }
}
