/*
 * Holds one speech-recognition result: the recognized sentence, a partial flag, a vad_id, and
 * per-word lists of words with start and end timestamps. Nothing here fills or checks the fields;
 * the lists are null until set and vad_id starts at 0.
 */
package com.zenlevel.fyqnw.constant.models;

import java.util.List;

public class TranInfo {

    private boolean partial;
    private String sentence;
    private int vad_id;
    /**
     * words, word_timestamps and word_timestamps_eds are set independently and nothing keeps their
     * lengths equal, so check sizes before indexing one list by another.
     */
    private List<Integer> word_timestamps;
    private List<Integer> word_timestamps_eds;
    private List<String> words;

    public boolean isPartial() {
        return partial;
    }

    public void setPartial(boolean partial) {
        this.partial = partial;
    }

    public String getSentence() {
        return sentence;
    }

    public void setSentence(String sentence) {
        this.sentence = sentence;
    }

    public int getVad_id() {
        return vad_id;
    }

    public void setVad_id(int vad_id) {
        this.vad_id = vad_id;
    }

    public List<Integer> getWord_timestamps() {
        return word_timestamps;
    }

    public void setWord_timestamps(List<Integer> word_timestamps) {
        this.word_timestamps = word_timestamps;
    }

    public List<Integer> getWord_timestamps_eds() {
        return word_timestamps_eds;
    }

    public void setWord_timestamps_eds(List<Integer> word_timestamps_eds) {
        this.word_timestamps_eds = word_timestamps_eds;
    }

    public List<String> getWords() {
        return words;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }
}
