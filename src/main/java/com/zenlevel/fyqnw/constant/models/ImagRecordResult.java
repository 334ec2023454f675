/*
 * Holds an OCR reply as three nested levels: regions hold lines, lines hold words, and each word
 * carries only its text. Every class is a bare getter-and-setter holder. The lists start null and
 * change only through their setters, so a reader must check each level before joining word texts
 * line by line.
 */
package com.zenlevel.fyqnw.constant.models;

import java.util.List;

/**
 * OCR reply: regions of lines of words, each word with its text.
 */
public class ImagRecordResult {
    private List<RegionsBean> regions;

    public List<RegionsBean> getRegions() {
        return regions;
    }

    public void setRegions(List<RegionsBean> regions) {
        this.regions = regions;
    }

    public static class RegionsBean {
        private List<LinesBean> lines;

        public List<LinesBean> getLines() {
            return lines;
        }

        public void setLines(List<LinesBean> lines) {
            this.lines = lines;
        }

        public static class LinesBean {
            private List<WordsBean> words;

            public List<WordsBean> getWords() {
                return words;
            }

            public void setWords(List<WordsBean> words) {
                this.words = words;
            }

            /**
             * A word's text is the only leaf data in the whole reply.
             */
            public static class WordsBean {
                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
