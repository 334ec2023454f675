/*
 * Immutable event holding one flag fixed when posted; false means the screen stays open.
 */
package com.zenlevel.fyqnw.bean;

/**
 * Event of the translation screen's voice state; true when the screen is finishing.
 */
public class VoiceTransBean {
    private boolean finish;

    public VoiceTransBean(boolean finish) {
        this.finish = finish;
    }

    public boolean isFinish() {
        return finish;
    }
}
