/*
 * Events AudioPlayer sends from its playback thread, with levels from 0 to 100.
 */
package com.zenlevel.fyqnw.allyuyi;

public interface AudioPlayerCallback {
    void playStart();

    void playSoundLevel(int level);

    void playOver();
}
