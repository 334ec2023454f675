/*
 * Holds one translation record for a chat-style list: source text, translation, dictionary data,
 * audio URLs, language codes, a creation time, and optional image results or a document path. It
 * implements the adapter library's MultiItemEntity, so the list picks a row layout from
 * getItemType, which comes from the me flag. Because it is Serializable, beans is written along
 * with it, and the list and its elements must then be serializable or writeObject throws
 * NotSerializableException.
 */
package com.zenlevel.fyqnw.constant.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenlevel.fyqnw.bean.PicResultBean;

import java.io.Serializable;
import java.util.List;

public class PhoneticInfo implements MultiItemEntity, Serializable {
    /**
     * Boxed Long, so it stays null until set. Unboxing getId() before then throws
     * NullPointerException.
     */
    private Long id;
    private String tSpeakUrl;
    /**
     * query and translation start as empty strings with the no-arg constructor. The full
     * constructor stores whatever it is given, null included.
     */
    private String query = "";
    private String translation = "";
    private String dict;
    private String webdict;
    private String speakUrl;
    private String USSpeakUrl;
    private String UKSpeakUrl;
    private String tranId;// 翻译id
    private int type;
    /**
     * True for entries the user made. getItemType reads this flag.
     */
    private boolean me;
    private int itemType = 0;
    private long createTime;
    private String fromLang;
    private String toLang;
    private String fromLYCode;
    private String toLYCode;
    /**
     * beans, docPath and docName are filled by no constructor and stay null until their setters
     * run.
     */
    private List<PicResultBean> beans;
    private String docPath = null;
    private String docName = null;

    public List<PicResultBean> getBeans() {
        return beans;
    }

    public void setBeans(List<PicResultBean> beans) {
        this.beans = beans;
    }

    public String getDocPath() {
        return docPath;
    }

    public void setDocPath(String docPath) {
        this.docPath = docPath;
    }

    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getFromLYCode() {
        return fromLYCode;
    }

    public void setFromLYCode(String fromLYCode) {
        this.fromLYCode = fromLYCode;
    }

    public String getToLYCode() {
        return toLYCode;
    }

    public void setToLYCode(String toLYCode) {
        this.toLYCode = toLYCode;
    }

    public String getFromLang() {
        return fromLang;
    }

    public void setFromLang(String fromLang) {
        this.fromLang = fromLang;
    }

    public String getToLang() {
        return toLang;
    }

    public void setToLang(String toLang) {
        this.toLang = toLang;
    }

    public boolean isMe() {
        return me;
    }

    public void setMe(boolean me) {
        this.me = me;
    }

    public Long getId() {
        return id;
    }

    /**
     * A long argument binds here. A Long argument binds to setId(Long) instead, which can store
     * null.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String gettSpeakUrl() {
        return tSpeakUrl;
    }

    public void settSpeakUrl(String tSpeakUrl) {
        this.tSpeakUrl = tSpeakUrl;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    public String getDict() {
        return dict;
    }

    public void setDict(String dict) {
        this.dict = dict;
    }

    public String getWebdict() {
        return webdict;
    }

    public void setWebdict(String webdict) {
        this.webdict = webdict;
    }

    public String getSpeakUrl() {
        return speakUrl;
    }

    public void setSpeakUrl(String speakUrl) {
        this.speakUrl = speakUrl;
    }

    public String getUSSpeakUrl() {
        return USSpeakUrl;
    }

    public void setUSSpeakUrl(String USSpeakUrl) {
        this.USSpeakUrl = USSpeakUrl;
    }

    public String getUKSpeakUrl() {
        return UKSpeakUrl;
    }

    public void setUKSpeakUrl(String UKSpeakUrl) {
        this.UKSpeakUrl = UKSpeakUrl;
    }

    /**
     * Same effect as settSpeakUrl. Both assign tSpeakUrl.
     */
    public void setTSpeakUrl(String speakUrl) {
        this.tSpeakUrl = speakUrl;

    }

    /**
     * Returns the same flag as isMe.
     */
    public boolean getMe() {
        return me;
    }

    public String getTranId() {
        return tranId;
    }

    public void setTranId(String tranId) {
        this.tranId = tranId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // 由 me 决定：自己为 0，否则为 1
    @Override
    public int getItemType() {
        return me ? 0 : 1;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public PhoneticInfo() {
    }

    /**
     * Chosen over setId(long) for boxed arguments, so it is the only path that can reset id to
     * null.
     */
    public void setId(Long id) {
        this.id = id;
    }


    /**
     * Sets every field except beans, docPath and docName. createTime comes last here, unlike its
     * place among the fields, so positional callers must follow this signature.
     */
    public PhoneticInfo(Long id, String tSpeakUrl, String query, String translation, String dict, String webdict, String speakUrl, String usSpeakUrl, String ukSpeakUrl, String tranId, int type, boolean me, int itemType, String fromLang, String toLang, String fromLYCode, String toLYCode, long createTime) {
        this.id = id;
        this.tSpeakUrl = tSpeakUrl;
        this.query = query;
        this.translation = translation;
        this.dict = dict;
        this.webdict = webdict;
        this.speakUrl = speakUrl;
        USSpeakUrl = usSpeakUrl;
        UKSpeakUrl = ukSpeakUrl;
        this.tranId = tranId;
        this.type = type;
        this.me = me;
        this.itemType = itemType;
        this.fromLang = fromLang;
        this.toLang = toLang;
        this.fromLYCode = fromLYCode;
        this.toLYCode = toLYCode;
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        // beans is printed through the list's own toString, so each element's toString shows up
        // here.
        return "PhoneticInfo{" +
                "id=" + id +
                ", tSpeakUrl='" + tSpeakUrl + '\'' +
                ", query='" + query + '\'' +
                ", translation='" + translation + '\'' +
                ", dict='" + dict + '\'' +
                ", webdict='" + webdict + '\'' +
                ", speakUrl='" + speakUrl + '\'' +
                ", USSpeakUrl='" + USSpeakUrl + '\'' +
                ", UKSpeakUrl='" + UKSpeakUrl + '\'' +
                ", tranId='" + tranId + '\'' +
                ", type=" + type +
                ", me=" + me +
                ", itemType=" + itemType +
                ", createTime=" + createTime +
                ", fromLang='" + fromLang + '\'' +
                ", toLang='" + toLang + '\'' +
                ", fromLYCode='" + fromLYCode + '\'' +
                ", toLYCode='" + toLYCode + '\'' +
                ", beans=" + beans +
                ", docPath='" + docPath + '\'' +
                ", docName='" + docName + '\'' +
                '}';
    }
}
