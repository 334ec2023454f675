/*
 * Groups the two translation helpers for one screen: BaiduTrans needs the activity at
 * construction, while WeiRuanTrans is created without one.
 */
package com.zenlevel.fyqnw.Utils;

import android.app.Activity;

import com.zenlevel.fyqnw.baidu.BaiduTrans;

/**
 * The home screen's translation and speech-recognition tools: Baidu for text and for Chinese,
 * English and Cantonese speech, Microsoft for the other languages' speech.
 */
public class TransUtils {
    public BaiduTrans baiduTrans;
    public WeiRuanTrans weiruanTrans = new WeiRuanTrans();

    public TransUtils(Activity activity) {
        baiduTrans = new BaiduTrans(activity);
    }
}
