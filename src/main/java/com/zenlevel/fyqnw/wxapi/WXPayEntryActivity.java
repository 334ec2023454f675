/*
 * Receives WeChat's callback intent, both on creation and when the activity is reused through
 * onNewIntent, and lets the shared wx_api dispatch it to onResp. A pay response becomes one
 * WxPayBean on the default EventBus. Success carries no message, while cancel and other failures
 * carry their own message. The screen finishes after any response.
 */
package com.zenlevel.fyqnw.wxapi;

import android.content.Intent;

import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.bean.WxPayBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat returns the pay result here; it goes on to VipActivity as a WxPayBean.
 */
public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    @Override
    protected int getLayoutId() {
        return -1;
    }

    @Override
    protected void init() {
        Myapplication.wx_api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused instance.
        setIntent(intent);
        Myapplication.wx_api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WxPayBean());
            } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                EventBus.getDefault().post(new WxPayBean("已取消支付"));
            } else {
                EventBus.getDefault().post(new WxPayBean("支付失败"));
            }
        }
        // Finishes for every response type, not only payments.
        finish();
    }
}
