/*
 * Callback for a tips dialog with separate confirm and decline actions.
 */
package com.zenlevel.fyqnw.interfaces;

/**
 * Both methods stay abstract: lambdas passed to the TipsDia overloads must resolve to
 * OnTipsClickOkListener only.
 */
public interface OnTipsClickListener {
    void onOk();

    void onNo();
}
