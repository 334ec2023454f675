/*
 * Language callback: onBefore as work starts, then a bean on success or a message on failure.
 */
package com.zenlevel.fyqnw.interfaces;

import com.zenlevel.fyqnw.bean.LanguageBean;

public interface OnLanguageListener {
    void onBefore();

    void onSuccess(LanguageBean bean);

    void onFailed(String msg);
}
