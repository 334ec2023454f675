/*
 * Puts plain text on the system clipboard under the label "text" and reports the outcome with a
 * short toast. One overload uses a caller's Context and the other uses the static
 * Myapplication.application.
 */
package com.zenlevel.fyqnw.Utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.zenlevel.fyqnw.application.Myapplication;
import com.gtdev5.geetolsdk.mylibrary.util.ToastUtils;

public class CopyUtils {
    public static void copy(Context context,String data){
        // Any exception, including one from a null clipboard service, is caught, printed and
        // turned into the failure toast, so callers never see it.
        try{
            ClipboardManager clipboard =
                    (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", data);
            clipboard.setPrimaryClip(clipData);
            ToastUtils.showShortToast("已复制到粘贴板");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("复制失败");
        }
    }

    /**
     * Myapplication.application must be set before this runs; if it is null, the call falls into
     * the failure path.
     */
    public static void copy(String data){
        try{
            ClipboardManager clipboard =
                    (ClipboardManager) Myapplication.application.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", data);
            clipboard.setPrimaryClip(clipData);
            ToastUtils.showShortToast("已复制到粘贴板");
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShortToast("复制失败");
        }
    }
}
