/*
 * Holds the parsed reply of a picture translation: an error code and message, and a Data carrying
 * the language codes, the summary source and destination strings, the pasteImg string and one
 * Content entry per recognised region.
 */
package com.zenlevel.fyqnw.baidu.pic;

import java.util.List;

/**
 * Reply of Baidu picture translation. error_code arrives as 0 or "0"; both parse into the int.
 */
public class PicTranslateBean {
    /**
     * An int field, so it stays 0 when the reply has no such key.
     */
    private int error_code;
    private String error_msg;
    /**
     * null when the reply has no data object; check it before reading.
     */
    private Data data;

    public int getErrorCode() {
        return error_code;
    }

    public String getErrorMsg() {
        return error_msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        private String from;
        private String to;
        private String sumSrc;
        private String sumDst;
        private String pasteImg;
        /**
         * null, not an empty list, when the reply has no content array.
         */
        private List<Content> content;

        public String getFrom() {
            return from;
        }

        public String getTo() {
            return to;
        }

        public String getSumSrc() {
            return sumSrc;
        }

        public String getSumDst() {
            return sumDst;
        }

        public String getPasteImg() {
            return pasteImg;
        }

        public List<Content> getContent() {
            return content;
        }
    }

    public static class Content {
        private String src;
        private String dst;
        /**
         * Kept as the raw string from the reply; callers parse it themselves.
         */
        private String rect;
        /**
         * 0 when the reply omits it.
         */
        private int lineCount;

        public String getSrc() {
            return src;
        }

        public String getDst() {
            return dst;
        }

        public String getRect() {
            return rect;
        }

        public int getLineCount() {
            return lineCount;
        }
    }
}
