/*
 * Confirm-only tips callback with a single method, so a lambda can implement it.
 */
package com.zenlevel.fyqnw.interfaces;

public interface OnTipsClickOkListener {
    void onOk();
}
