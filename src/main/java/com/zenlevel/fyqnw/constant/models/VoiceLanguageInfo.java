/*
 * Holds a voice-translation language pair: an id, a langId, a string and a code for each of the
 * target and source sides, and an integer type. The seven-argument constructor sets everything at
 * once; otherwise fields are null or zero until their setters run.
 */
package com.zenlevel.fyqnw.constant.models;

public class VoiceLanguageInfo {
    private long id;
    private String langId;
    /**
     * A plain String field, read by getToString. The toString() method is not overridden, so
     * printing an instance shows the default class-and-hash form.
     */
    private String toString;
    private String toLang;
    private String fromString;
    private String fromLang;
    private int type;

    /**
     * Target comes before source here (toString, toLang, then fromString, fromLang). Swapping them
     * silently reverses the pair.
     */
    public VoiceLanguageInfo(long id, String langId, String toString, String toLang, String fromString, String fromLang, int type) {
        this.id = id;
        this.langId = langId;
        this.toString = toString;
        this.toLang = toLang;
        this.fromString = fromString;
        this.fromLang = fromLang;
        this.type = type;
    }

    public VoiceLanguageInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLangId() {
        return langId;
    }

    public void setLangId(String langId) {
        this.langId = langId;
    }

    public String getToString() {
        return toString;
    }

    public void setToString(String toString) {
        this.toString = toString;
    }

    public String getToLang() {
        return toLang;
    }

    public void setToLang(String toLang) {
        this.toLang = toLang;
    }

    public String getFromString() {
        return fromString;
    }

    public void setFromString(String fromString) {
        this.fromString = fromString;
    }

    public String getFromLang() {
        return fromLang;
    }

    public void setFromLang(String fromLang) {
        this.fromLang = fromLang;
    }
}
