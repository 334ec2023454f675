/*
 * Resolves cache-directory paths, preferring external cache storage, and builds timestamped image
 * file paths inside a clipImage subfolder of that cache.
 */
package com.zenlevel.fyqnw.Utils;

import android.content.Context;
import android.os.Environment;

import com.zenlevel.fyqnw.application.Myapplication;

import java.io.File;

public class FileUtils {
    // 根据缓存路径获取缓存目录
    public static File getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;
        // && binds tighter than ||, so the internal cache is used when external storage is both
        // unmounted and removable, or whenever getExternalCacheDir returns null. The returned File
        // is not created.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable() || context.getExternalCacheDir() == null) {
            cachePath = context.getCacheDir().getPath();
        } else {
            cachePath = context.getExternalCacheDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }
    // 根据文件路径检查文件是否存在
    public static boolean checkExit(String filePath){
        File file=new File(filePath);
        return file.exists();
    }
  /**
     * 获取裁剪图片的保存路径
     */
    public static String getPicSavePath() {
        File picDir = FileUtils.getDiskCacheDir(Myapplication.application, "clipImage");//图片文件存放的路径（在本地存放），
        if (!picDir.exists()) {
            // Only the directory is created here. The image file is left for the caller to write,
            // and two calls in the same millisecond return the same clip_<millis>.jpg path.
            picDir.mkdirs();
        }
        File f_out = new File(picDir, "clip_" + System.currentTimeMillis() + ".jpg");
       return f_out.getAbsolutePath();
}


}
