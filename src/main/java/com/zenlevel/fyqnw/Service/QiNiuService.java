/*
 * Uploads local files to remote storage from a bound service, first fetching a server time and
 * then a token and URL when QiNiuYunUtil reports it is unset. startDownload is the entry point: it
 * chains getServerTime, then getQiNiuToken, which stores the token and URL in QiNiuYunUtil's
 * static fields and re-enters startDownload. Uploads run one file at a time, each completion
 * starting the next index. Every network or parse failure shows a TipsDia whose button repeats the
 * same call with the same arguments, and calls are dropped once the activity stops running.
 */
package com.zenlevel.fyqnw.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.zenlevel.fyqnw.Utils.DesECBUtil;
import com.zenlevel.fyqnw.Utils.MyHttpUtils;
import com.zenlevel.fyqnw.Utils.MyLogUtils;
import com.zenlevel.fyqnw.Utils.QiNiuYunUtil;
import com.zenlevel.fyqnw.activity.BaseActivity;
import com.zenlevel.fyqnw.application.Myapplication;
import com.zenlevel.fyqnw.callBack.BaseCallback;
import com.zenlevel.fyqnw.dialog.TipsDia;
import com.zenlevel.fyqnw.interfaces.OnCustomListener;
import com.gtdev5.geetolsdk.mylibrary.util.MD5Tools;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;

import okhttp3.Response;

import org.json.JSONObject;

public class QiNiuService extends Service {

    /**
     * Created in onCreate, so onBind returns a non-null binder only after the service has been
     * created.
     */
    private QiNiuBinder binder;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new QiNiuBinder();
    }

    /**
     * Despite its name this only uploads; paths are sent in array order, and an empty array
     * completes at once.
     */
    public void startDownload(BaseActivity baseActivity, String... paths) {

        if (QiNiuYunUtil.isNull()) {
            // The listener receives the parsed server time as its first value, which is cast back
            // to long for the token request.
            getServerTime(baseActivity, values -> getQiNiuToken(baseActivity, (long) values[0], paths));
        } else {
            uploadQiNiu(baseActivity, 0, values -> MyLogUtils.d("上传完成"), paths);
        }
    }


    /**
     * The guard on isRunning means a retry tapped after the activity finished does nothing.
     */
    private void getServerTime(BaseActivity baseActivity, OnCustomListener onCustomListener) {
        if (!baseActivity.isRunning()) return;
        MyHttpUtils.getServerTime(new BaseCallback<String>() {
            @Override
            public void onBefore() {
                baseActivity.setLoading(true, "获取服务器时间");
            }

            @Override
            public void onSucces(Response response, String result) {
                baseActivity.setLoading(false, null);

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean issucc = jsonObject.getBoolean("issucc");
                    String msg = jsonObject.getString("msg");
                    if (issucc) {
                        if (null != onCustomListener) {
                            // Success carries the time as a string in msg; a parse error here
                            // falls into the catch and offers a re-fetch.
                            long date = Myapplication.getStringToDate(msg);
                            onCustomListener.OnCustom(date);
                        }
                    } else {
                        baseActivity.say(msg);
                    }
                } catch (Exception e) {
                    MyLogUtils.e(e.toString());
                    // Retrying reuses the same listener, so a later success still continues to the
                    // token step.
                    TipsDia.showTipsDialog(baseActivity
                            , "服务器时间解析失败"
                            , "重新获取"
                            , () -> getServerTime(baseActivity, onCustomListener));
                }

            }

            @Override
            public void onFailed() {
                baseActivity.setLoading(false, null);
                TipsDia.showTipsDialog(baseActivity
                        , "获取服务器时间失败，是否重试？"
                        , "重试"
                        , () -> getServerTime(baseActivity, onCustomListener));
            }
        });
    }


    /**
     * serverTime is passed unchanged on every retry rather than fetched again.
     */
    private void getQiNiuToken(BaseActivity baseActivity, long serverTime, String... paths) {
        if (!baseActivity.isRunning()) return;
        MyHttpUtils.getQiNiuToken(serverTime, new BaseCallback<String>() {
            @Override
            public void onBefore() {
                baseActivity.setLoading(true, "获取服务器参数");
            }

            @Override
            public void onSucces(Response response, String result) {
                baseActivity.setLoading(false, null);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String data = jsonObject.getString("data");
                    //对数据解密 得到真实数据
                    data = DesECBUtil.decryptDES(data, "YOUR_KEY");
                    jsonObject = new JSONObject(data.trim());
                    QiNiuYunUtil.upToken = jsonObject.getString("token");
                    QiNiuYunUtil.upUrl = jsonObject.getString("url");
                    // Re-entering startDownload repeats the isNull check now that the token and
                    // URL fields are set.
                    startDownload(baseActivity, paths);

                } catch (Exception e) {
                    MyLogUtils.e(e.toString());
                    TipsDia.showTipsDialog(baseActivity
                            , "解析服务器参数失败"
                            , "重新获取"
                            , () -> getQiNiuToken(baseActivity, serverTime, paths));
                }
            }

            @Override
            public void onFailed() {
                baseActivity.setLoading(false, null);
                TipsDia.showTipsDialog(baseActivity
                        , "获取服务器参数失败，是否重试？"
                        , "重试"
                        , () -> getQiNiuToken(baseActivity, serverTime, paths));

            }
        });

    }


    /**
     * p is the index of the file to send next; recursion advances it only after a successful
     * upload.
     */
    private void uploadQiNiu(BaseActivity baseActivity, int p, OnCustomListener onCustomListener, String... paths) {
        // Reaching the end of paths fires the completion listener once, e.g. with three paths it
        // fires when p becomes 3.
        if (p >= paths.length) {
            onCustomListener.OnCustom();
            return;
        }

        String packageName = getPackageName();
        String path = paths[p];
        File file = new File(path);
        // Each path needs a dot in its file name, otherwise lastIndexOf returns -1 and substring
        // throws; for "/sdcard/a/photo.jpg" suffix is ".jpg" and name is "photo" before hashing,
        // giving "<package>/<md5 of photo>.jpg".
        String suffix = path.substring(path.lastIndexOf("."));
        String name = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
        name = MD5Tools.MD5(name);
        String serverPath = packageName + "/" + name + suffix;

        // The token is read from the shared static field each time, so a retry uses whatever value
        // is stored then.
        QiNiuYunUtil.getInstance().put(file, serverPath, QiNiuYunUtil.upToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // A failed upload retries the same index, so files already sent are not uploaded
                // again.
                if (!info.isOK()) {
                    TipsDia.showTipsDialog(baseActivity
                            , "文件上传失败，是否重试？"
                            , "重试"
                            , () -> uploadQiNiu(baseActivity, p, onCustomListener, paths));
                } else {
                    uploadQiNiu(baseActivity, p + 1, onCustomListener, paths);
                }
            }
        }, new UploadOptions(null, null, false, new UpProgressHandler() {
            @Override
            public void progress(String key, double percent) {
                MyLogUtils.d("上传中：" + key + "  " + percent);
            }
        }, null));
    }


    /**
     * Lets a bound client reach the service instance directly to call startDownload.
     */
    public class QiNiuBinder extends Binder {
        public QiNiuService getService() {
            return QiNiuService.this;
        }
    }


}
