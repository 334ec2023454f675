/*
 * Narrows the SDK callback to three hooks: onRequestBefore calls onBefore, onSuccess calls
 * onSucces, and both onError and onFailure call onFailed.
 */
package com.zenlevel.fyqnw.callBack;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The app's request callback: the SDK's four hooks come down to onBefore, onSucces and onFailed
 * (errors and network failures alike).
 */
public abstract class BaseCallback<T> extends com.gtdev5.geetolsdk.mylibrary.callback.BaseCallback<T> {

    public abstract void onBefore();

    public abstract void onSucces(Response response, T t);

    public abstract void onFailed();

    @Override
    public void onRequestBefore() {
        onBefore();
    }

    @Override
    public void onSuccess(Response response, T t) {
        onSucces(response, t);
    }

    /**
     * The response, error code and exception are dropped, so subclasses cannot tell an error reply
     * from a network failure.
     */
    @Override
    public void onError(Response response, int errorCode, Exception e) {
        onFailed();
    }

    @Override
    public void onFailure(Request request, Exception e) {
        onFailed();
    }
}
