/*
 * Holds the translation-log reply as a list of ItemsDTO records with public fields filled by name;
 * the getters add null handling only for the list, query and translation.
 */
package com.zenlevel.fyqnw.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of cloud.fanyi.get_log: the stored translation records. Item keys are those of add_log.
 */
public class FanYiLogBean {
    public List<ItemsDTO> items;

    /**
     * Never returns null, but the empty list is new and not stored, so anything added to it while
     * items is null is lost.
     */
    public List<ItemsDTO> getItems() {
        return items == null ? new ArrayList<>() : items;
    }

    public static class ItemsDTO {
        /**
         * Boxed Long, so it is null when a record has no id.
         */
        public Long id;
        public String tSpeakUrl;
        public String query;
        public String translation;
        public String dict;
        public String webdict;
        public String speakUrl;
        public String USSpeakUrl;
        public String UKSpeakUrl;
        public String tranId;
        /**
         * type, me and itemType are ints, so a missing key reads as 0.
         */
        public int type;
        public int me;
        public int itemType;
        public String fromLang;
        public String toLang;
        public String fromLYCode;
        public String toLYCode;
        /**
         * 0 when the record has no createTime.
         */
        public long createTime;
        /**
         * Kept as a raw string, not a parsed list.
         */
        public String beans;
        public String docPath;
        public String docName;

        public Long getId() {
            return id;
        }

        public String getTSpeakUrl() {
            return tSpeakUrl;
        }

        /**
         * Returns "" instead of null, so callers can show or compare it without a check; the other
         * string getters can still return null.
         */
        public String getQuery() {
            return query == null ? "" : query;
        }

        public String getTranslation() {
            return translation == null ? "" : translation;
        }

        public String getDict() {
            return dict;
        }

        public String getWebdict() {
            return webdict;
        }

        public String getSpeakUrl() {
            return speakUrl;
        }

        public String getUSSpeakUrl() {
            return USSpeakUrl;
        }

        public String getUKSpeakUrl() {
            return UKSpeakUrl;
        }

        public String getTranId() {
            return tranId;
        }

        public int getType() {
            return type;
        }

        public int getMe() {
            return me;
        }

        public String getFromLang() {
            return fromLang;
        }

        public String getToLang() {
            return toLang;
        }

        public String getFromLYCode() {
            return fromLYCode;
        }

        public String getToLYCode() {
            return toLYCode;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getBeans() {
            return beans;
        }

        public String getDocPath() {
            return docPath;
        }

        public String getDocName() {
            return docName;
        }
    }
}
