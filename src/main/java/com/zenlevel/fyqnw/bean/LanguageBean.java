/*
 * Immutable pair of a type string and a LanguageInfo, both fixed at construction.
 */
package com.zenlevel.fyqnw.bean;

import com.zenlevel.fyqnw.constant.models.LanguageInfo;

/**
 * A picked language (type is the preference key such as "text_from") or a detection result
 * (type is the detected Baidu code, "" if none).
 */
public class LanguageBean {
    private String type;
    private LanguageInfo languageInfo;

    public LanguageBean(String type, LanguageInfo languageInfo) {
        // null becomes "", so receivers can call equals or isEmpty on getType() without a null
        // check; a detection with no result reads as empty.
        this.type = type == null ? "" : type;
        // Not checked, so a null LanguageInfo passes through.
        this.languageInfo = languageInfo;
    }

    public String getType() {
        return type;
    }

    public LanguageInfo getLanguageInfo() {
        return languageInfo;
    }
}
