/*
 * Computes MD5 digests through MD5, of a file's contents or of a string; the file variant returns
 * null instead of throwing when opening or hashing fails.
 */
package com.zenlevel.fyqnw.baidu.pic;

import com.zenlevel.fyqnw.baidu.MD5;

import java.io.File;
import java.io.FileInputStream;

class FileUtil {

    static String md5(File file) {
        try {
            return MD5.md5(new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    static String md5(String str) {
        return MD5.md5(str);
    }
}
