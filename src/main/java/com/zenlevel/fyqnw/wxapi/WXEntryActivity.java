/*
 * Receives the result the WeChat SDK sends back after a login or share request, and reports the
 * outcome to the rest of the app by posting a WxBean on the default EventBus. Myapplication.wx_api
 * hands each incoming intent to onResp. For most outcomes, onResp finishes at once with a message.
 * A successful login instead starts a two-step HTTP chain: it trades the auth code for an access
 * token and openid, then fetches the user profile with them. Each network step shows a loading
 * state while it runs, and on failure offers a dialog to retry that same step or cancel; a cancel
 * posts an event before finishing.
 */
package com.zenlevel.fyqnw.wxapi;

import android.content.Intent;
import android.widget.TextView;

import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.StatusbarUtils;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.WxBean;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.dialog.MyDialog;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void init() {
        StatusbarUtils.setBlackTextTransparentStatusBar(this);
        // Passing the launching intent to the SDK makes it call onReq or onResp back on this
        // activity.
        Myapplication.wx_api.handleIntent(getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return the newest intent instead of the one that
        // first started the activity.
        setIntent(intent);
        Myapplication.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        int type = resp.getType();
        // Responses that are neither an auth response nor a share response are ignored, and the
        // activity stays open.
        if (resp instanceof SendAuth.Resp || type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { // 对应登录和分享
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK: // 授权成功
                    // A successful share finishes without posting any event, so listeners only
                    // hear about share cancels and failures.
                    if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { // 分享成功
                        finish();
                        break;
                    }
                    // A response that reaches this line and is not a share has passed the
                    // instanceof check above, so the cast holds.
                    String code = ((SendAuth.Resp) resp).code;
                    wxLogin_getToken(code);
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED: // 授权被拒绝
                    EventBus.getDefault().post(new WxBean("拒绝授权微信登录"));
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL: // 取消授权
                    // A cancelled response whose type is neither login nor share posts nothing and
                    // leaves the activity open.
                    if (type == ConstantsAPI.COMMAND_SENDAUTH) {    // 取消登录
                        EventBus.getDefault().post(new WxBean("取消了微信登录"));
                        finish();
                    } else if (type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) { // 取消分享
                        EventBus.getDefault().post(new WxBean("取消了微信分享"));
                        finish();
                    }
                    break;
                // ERR_BAN always reports a share failure, even when the response came from a
                // login.
                case BaseResp.ErrCode.ERR_BAN:
                    EventBus.getDefault().post(new WxBean("微信分享失败"));
                    finish();
                    break;
                default:
                    // Any other error code picks its message by type: a share response gets the
                    // share failure text, and everything else gets the login one.
                    EventBus.getDefault().post(new WxBean(type == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX ? "微信分享失败" : "微信登录失败"));
                    finish();
                    break;
            }
        }
    }

    /**
     * Trades the one-time authorization code for an access token and openid. The retry listener
     * below keeps this code, so pressing retry sends the same request again.
     */
    private void wxLogin_getToken(String code) {
        MyHttpUtils.wxLogin_getToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, new BaseCallback<String>() {
            @Override
            public void onBefore() {
                setLoading(true, "获取授权");
            }

            @Override
            public void onSucces(Response response, String data) {
                setLoading(false, null);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The reply counts as an error whenever it has an errcode key, whatever its
                    // value; the errmsg is both shown with say and posted.
                    if (jsonObject.has("errcode")) {
                        // 针对错误返回码的判定
                        jsonObject.getInt("errcode");
                        String errmsg = jsonObject.getString("errmsg");
                        say("微信登录失败: " + errmsg);
                        EventBus.getDefault().post(new WxBean("微信登录失败: " + errmsg));
                        finish();
                    } else {
                        String access_token = jsonObject.getString("access_token");
                        String openid = jsonObject.getString("openid");
                        // On success the chain moves on to the profile request and the activity
                        // stays open, so finishing is left to that step.
                        wxLogin_getUserMsg(access_token, openid);
                    }
                } catch (Exception e) {
                    say("授权返回数据解析出错");
                    e.printStackTrace();
                    EventBus.getDefault().post(new WxBean("授权返回数据解析出错"));
                    finish();
                }
            }

            @Override
            public void onFailed() {
                setLoading(false, null);
                // The dialog callback receives, in args, the dialog followed by its title, cancel
                // and confirm views in that order. Retry keeps the activity open and runs the
                // exchange again, which can bring this dialog back.
                TipsDia.showTipsDialog(activity, args -> {
                    final MyDialog dialog = (MyDialog) args[0];
                    TextView tvTitle = (TextView) args[1];
                    TextView tvCancel = (TextView) args[2];
                    TextView tvConfirm = (TextView) args[3];
                    tvTitle.setText("获取授权时出现问题，是否重试？");
                    tvCancel.setText("取消");
                    tvConfirm.setText("重试");
                    tvCancel.setOnClickListener(v -> {
                        dialog.dismiss();
                        EventBus.getDefault().post(new WxBean("获取授权时出现问题"));
                        finish();
                    });
                    tvConfirm.setOnClickListener(v -> {
                        dialog.dismiss();
                        wxLogin_getToken(code);
                    });
                });
            }
        });
    }

    /**
     * Fetches the profile using the token and openid returned by the code exchange.
     */
    private void wxLogin_getUserMsg(String access_token, String openid) {
        MyHttpUtils.wxLogin_getUserMsg(access_token, openid, new BaseCallback<String>() {
            @Override
            public void onBefore() {
                setLoading(true, "获取用户信息");
            }

            @Override
            public void onSucces(Response response, String data) {
                setLoading(false, null);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String wxOpenid = jsonObject.getString("openid");
                    String nickname = jsonObject.getString("nickname");
                    String sex = jsonObject.getString("sex");
                    String headimgurl = jsonObject.getString("headimgurl");
                    // On success the event carries the profile fields in place of an error
                    // message; sex is read with getString, which also accepts a numeric JSON
                    // value.
                    EventBus.getDefault().post(new WxBean(wxOpenid, nickname, sex, headimgurl));
                } catch (Exception e) {
                    EventBus.getDefault().post(new WxBean("微信返回的用户数据解析出错"));
                    e.printStackTrace();
                }
                // finish runs whether parsing succeeded or failed, so the activity always closes
                // once a profile response arrives.
                finish();
            }

            @Override
            public void onFailed() {
                setLoading(false, null);
                TipsDia.showTipsDialog(activity, args -> {
                    final MyDialog dialog = (MyDialog) args[0];
                    TextView tvTitle = (TextView) args[1];
                    TextView tvCancel = (TextView) args[2];
                    TextView tvConfirm = (TextView) args[3];
                    tvTitle.setText("获取用户信息时出现问题，是否重试？");
                    tvCancel.setText("取消");
                    tvConfirm.setText("重试");

                    tvCancel.setOnClickListener(v -> {
                        dialog.dismiss();
                        EventBus.getDefault().post(new WxBean("获取用户信息时出现问题"));
                        finish();
                    });
                    tvConfirm.setOnClickListener(v -> {
                        dialog.dismiss();
                        // Retry reuses the captured token and openid, so it does not repeat the
                        // code exchange.
                        wxLogin_getUserMsg(access_token, openid);
                    });
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
