/*
 * Adapts OkHttp's Callback into typed onSuccess/onFailure hooks that subclasses override. Network
 * failures are printed and forwarded to onFailure(Throwable). onResponse does nothing unless a
 * subclass overrides it, so success reaches onSuccess only through sendSuccessMessage.
 */
package com.zenlevel.fyqnw.baidu.pic;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback<T> implements Callback {

	protected void onSuccess(T t){

	}

	protected void onFailure(Throwable t){

	}

	@Override
	public final void onFailure(Call call, IOException e) {
		e.printStackTrace();

		sendFailureMessage(e);
	}

	final void sendFailureMessage(Exception e) {
		onFailure(e);

	}

	final void sendSuccessMessage(T t) {
		onSuccess(t);

	}


	@Override
	public void onResponse(Call call, Response response) throws IOException {

	}
}
