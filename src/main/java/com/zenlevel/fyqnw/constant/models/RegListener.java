/*
 * Callback pair reporting that a registration succeeded, or failed with a message.
 */
package com.zenlevel.fyqnw.constant.models;

public interface RegListener {

    void OnRegSuccess();

    void OnRegFaild(String msg);
}
