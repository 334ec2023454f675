/*
 * Translation callback: onBefore first, then phonetic info or a failure message.
 */
package com.zenlevel.fyqnw.interfaces;

import com.zenlevel.fyqnw.constant.models.PhoneticInfo;

public interface OnTextTransListener {
    void onBefore();

    void onSuccess(PhoneticInfo info);

    void onFailed(String msg);
}
