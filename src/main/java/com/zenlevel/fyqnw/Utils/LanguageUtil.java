/*
 * Builds grouped language lists and maps languages to numeric ids. Each extractList overload first
 * emits one header entry (type 1) per distinct uppercase initial from extractLetter. It then emits
 * one entry (type 0) per language, whose name is set to that same initial. The list is returned
 * unsorted; a stable sort by name keeps each header just ahead of its languages, because headers
 * are added first. A lazily created single instance holds the fixed language-to-id table.
 */
package com.zenlevel.fyqnw.Utils;

import com.zenlevel.fyqnw.constant.models.LanguageInfo;
import com.zenlevel.fyqnw.constant.models.MyLanguage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LanguageUtil {
    private static LanguageUtil languageUtil;

    private LanguageUtil() {

    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static LanguageUtil getInstance() {
        if (languageUtil == null) {
            languageUtil = new LanguageUtil();
        }
        return languageUtil;
    }
    /**
     * Parallel to baiduId: the language at index i maps to baiduId[i], so both arrays must keep
     * the same order and length.
     */
    private MyLanguage[] languages = {MyLanguage.Chinese, MyLanguage.English, MyLanguage.Cantonese};
    private int[] baiduId={1537,1737,1637};
    public List<LanguageInfo> extractList(List<MyLanguage> list){
        List<LanguageInfo> languageInfos=new ArrayList<>();
        for (String name:extractLetter(list)){
            LanguageInfo languageInfo=new LanguageInfo();
            languageInfo.setType(1);
            languageInfo.setName(name);
            languageInfos.add(languageInfo);
        }
        for (MyLanguage language:list){
            LanguageInfo languageInfo=new LanguageInfo();
            languageInfo.setType(0);
            languageInfo.setLanguage(language);
            languageInfo.setName(PinyinUtil.getPinYinFristHeadChar(language.getName()).toUpperCase());
            languageInfos.add(languageInfo);
        }
        return languageInfos;
    }

    /**
     * Skips targetLanguage and sourceLanguage when either is non-null. Headers still come from the
     * full list, so a letter can remain with no language listed under it.
     */
    public List<LanguageInfo> extractList(List<MyLanguage> list,MyLanguage targetLanguage,MyLanguage sourceLanguage){
        List<LanguageInfo> languageInfos=new ArrayList<>();
        for (String name:extractLetter(list)){
            LanguageInfo languageInfo=new LanguageInfo();
            languageInfo.setType(1);
            languageInfo.setName(name);
            languageInfos.add(languageInfo);
        }
        for (MyLanguage language:list){
            if((targetLanguage!=null&&targetLanguage==language)||(sourceLanguage!=null&&sourceLanguage==language)){
                continue;
            }
            LanguageInfo languageInfo=new LanguageInfo();
            languageInfo.setType(0);
            languageInfo.setLanguage(language);
            languageInfo.setName(PinyinUtil.getPinYinFristHeadChar(language.getName()).toUpperCase());
            languageInfos.add(languageInfo);
        }
        return languageInfos;
    }

    /**
     * Skips targetLanguage and sourceLanguage1, with the same header behaviour as the
     * three-argument form.
     */
    public List<LanguageInfo> extractList(List<MyLanguage> list,MyLanguage targetLanguage,MyLanguage sourceLanguage,MyLanguage sourceLanguage1){
        List<LanguageInfo> languageInfos=new ArrayList<>();
        for (String name:extractLetter(list)){
            LanguageInfo languageInfo=new LanguageInfo();
            languageInfo.setType(1);
            languageInfo.setName(name);
            languageInfos.add(languageInfo);
        }
        for (MyLanguage language:list){
            if((targetLanguage!=null&&targetLanguage==language)||(sourceLanguage1!=null&&sourceLanguage1==language)){
                continue;
            }
            LanguageInfo languageInfo=new LanguageInfo();
            languageInfo.setType(0);
            languageInfo.setLanguage(language);
            languageInfo.setName(PinyinUtil.getPinYinFristHeadChar(language.getName()).toUpperCase());
            languageInfos.add(languageInfo);
        }
        return languageInfos;
    }
    /**
     * A HashSet drops duplicate initials, so three languages that share an initial give a single
     * header, and the iteration order is unspecified.
     */
    public HashSet<String> extractLetter(List<MyLanguage> list){
        HashSet<String > letters=new HashSet<>();
        for (MyLanguage language:list){
            letters.add(PinyinUtil.getPinYinFristHeadChar(language.getName()).toUpperCase());
        }
        return letters;
    }

    /**
     * True whenever getLingYunCode returns a non-null code, even an empty one.
     */
    public boolean isPronunciation(MyLanguage language){
        String code=language.getLingYunCode();
        return (code!=null);
    }
    /**
     * Linear search by identity. English, at index 1, returns 1737, and any language not in the
     * table returns -1.
     */
    public int isBaiduTran(MyLanguage language){
        int index=0;
        int id=-1;
        for (MyLanguage myLanguage:languages){
            if(myLanguage==language){
                return  baiduId[index];
            }
            index++;
        }
        return id;
    }
}
