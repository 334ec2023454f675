/*
 * Keeps the login state in SharedPreferences under SpKeyUtils keys: saveAllUserBean writes it,
 * isLogin reads only the login type, and clearAllUserBean removes it, which is what logs the user
 * out.
 */
package com.zenlevel.fyqnw.Utils;

import android.content.Context;
import android.text.TextUtils;

import com.gtdev5.geetolsdk.mylibrary.beans.LoginInfoBean;
import com.gtdev5.geetolsdk.mylibrary.util.SpUtils;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

/**
 * Saves, reads and clears the logged-in user: login type ("tel" or "wx"), WeChat openid,
 * nickname, avatar and phone number.
 */
public class UserMsgUtils {

    public static void saveAllUserBean(LoginInfoBean bean, String loginType, String openId) {
        LoginInfoBean.Data data = bean.getData();
        SpUtils sp = SpUtils.getInstance();
        sp.putString(SpKeyUtils.LOGINTYPE, loginType);
        sp.putString(SpKeyUtils.LOGINOPENID, openId);
        // Without data only the type and openid are written, so profile values from an earlier
        // login stay in place.
        if (data != null) {
            sp.putString(SpKeyUtils.NICKNAME, data.getNickname());
            sp.putString(SpKeyUtils.HEAD, data.getHeadimg());
            sp.putString(SpKeyUtils.TEL, data.getTel());
        }
    }

    /**
     * Also drops the SDK's user id and key, so later requests go out as the device alone.
     */
    public static void clearAllUserBean() {
        SpUtils sp = SpUtils.getInstance();
        for (String key : new String[]{SpKeyUtils.LOGINTYPE, SpKeyUtils.LOGINOPENID, SpKeyUtils.NICKNAME,
                SpKeyUtils.HEAD, SpKeyUtils.TEL, "user_id", "user_key"}) {
            // Removing the login type alone is enough for isLogin to return false.
            sp.remove(key);
        }
    }

    /**
     * With showTip, a user who is not logged in is told so; the caller opens the login.
     */
    public static boolean isLogin(Context context, boolean showTip) {
        // Only a non-empty login type counts; the profile fields are not checked.
        boolean isLogin = !TextUtils.isEmpty(SpUtils.getInstance().getString(SpKeyUtils.LOGINTYPE));
        if (!isLogin && showTip) ToastUtils.showShortToast("请先登录");
        return isLogin;
    }
}
