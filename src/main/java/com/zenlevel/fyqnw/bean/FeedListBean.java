/*
 * Immutable event payload whose single flag is fixed when it is built.
 */
package com.zenlevel.fyqnw.bean;

/**
 * Event: reload the feedback list, optionally after a short delay.
 */
public class FeedListBean {
    private boolean needDelay;

    public FeedListBean(boolean needDelay) {
        this.needDelay = needDelay;
    }

    public boolean isNeedDelay() {
        return needDelay;
    }
}
