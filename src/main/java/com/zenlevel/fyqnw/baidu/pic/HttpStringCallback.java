/*
 * Turns an OkHttp response into the string-based success or failure message of HttpCallback.
 */
package com.zenlevel.fyqnw.baidu.pic;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Delivers the response body as a string to onSuccess, or a non-2xx status or a read error to
 * onFailure. Both run on the OkHttp thread.
 */
public abstract class HttpStringCallback extends HttpCallback<String> {

    @Override
    public void onResponse(Call call, Response response) {
        String data;
        // try-with-resources closes the body even when reading fails; a missing body reads as an
        // empty string.
        try (ResponseBody body = response.body()) {
            data = body == null ? "" : body.string();
        } catch (IOException e) {
            sendFailureMessage(e);
            return;
        }
        // Status is checked after reading so the failure carries the body text, e.g. "HTTP 500: "
        // followed by the body.
        if (!response.isSuccessful()) {
            sendFailureMessage(new IOException("HTTP " + response.code() + ": " + data));
            return;
        }
        sendSuccessMessage(data);
    }
}
