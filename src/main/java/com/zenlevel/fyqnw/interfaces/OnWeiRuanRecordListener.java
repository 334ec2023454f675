/*
 * Single callback for a speech recording session, carrying a volume, an event type and text.
 */
package com.zenlevel.fyqnw.interfaces;

/**
 * type: 0 ready, 1 recognised text in content, 2 volume (0..100), 3 finished, -1 error text in content.
 * May be called on any thread.
 */
public interface OnWeiRuanRecordListener {
    void onRecord(int volume, int type, String content);
}
