/*
 * Base activity that can bind QiNiuService and keep a reference to it while connected. bindQiNiu
 * starts binding with auto-create, the connection takes the service from its binder, and onDestroy
 * unbinds.
 */
package com.zenlevel.fyqnw.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.zenlevel.fyqnw.Service.QiNiuService;
import com.gtdev5.geetolsdk.mylibrary.base.BaseGTActivity;

public abstract class BindServiceActivity extends BaseGTActivity {

    public QiNiuService qiNiuService;

    private ServiceConnection qiNiuConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            QiNiuService.QiNiuBinder binder = (QiNiuService.QiNiuBinder) service;
            qiNiuService = binder.getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            qiNiuService = null;
        }
    };

    public void bindQiNiu() {
        bindService(new Intent(this, QiNiuService.class), qiNiuConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        // Unbinds only after a connection has delivered the service, so a screen that never called
        // bindQiNiu skips unbindService.
        if (qiNiuService != null) unbindService(qiNiuConnection);
        super.onDestroy();
    }


}
