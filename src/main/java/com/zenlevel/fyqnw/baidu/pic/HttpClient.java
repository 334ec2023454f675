/*
 * Sends requests through one OkHttpClient and builds the body from HttpParams. Any file parameter
 * makes it a multipart form, otherwise it is a URL-encoded form, and the string parameters are
 * added to whichever builder was chosen. Calls are enqueued, so the callback runs on OkHttp's
 * worker thread.
 */
package com.zenlevel.fyqnw.baidu.pic;

import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpClient {

	/**
	 * One client per instance, so posts through the same HttpClient share its connection pool and
	 * dispatcher.
	 */
	private final OkHttpClient client = new OkHttpClient.Builder().build();

	public void post(String url, HttpParams params, HttpCallback<?> cb) {
		newPostCall(client, url, params).enqueue(cb);
	}

	private static Call newPostCall(OkHttpClient client, String url, HttpParams params) {
		// With null or empty params, no body is attached and OkHttp's builder keeps its default
		// GET method.
		if (params == null || params.isEmpty()) {
			return client.newCall(new Request.Builder().url(url).build());
		}
		Request.Builder builder = new Request.Builder().url(url);
		RequestBody body = addPart(params);
		builder.post(body);
		return client.newCall(builder.build());
	}

	private static RequestBody addPart(HttpParams params) {
		boolean multiPart;
		Map<String, HttpParams.FileWrapper> files = params.getFileParams();
		if (files.isEmpty()) {
			multiPart = false;
		} else {
			multiPart = true;
		}
		Object builder;
		// Each file part is named by its map key and carries the file's name and the content type
		// parsed from the wrapper.
		if (multiPart) {
			builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
			HttpParams.FileWrapper file;
			Iterator<String> it = files.keySet().iterator();
			while (it.hasNext()) {
				String fileKey = it.next();
				file = files.get(fileKey);
				((MultipartBody.Builder) builder).addFormDataPart(fileKey, file.file.getName(),
						RequestBody.create(MediaType.parse(file.contentType), file.file));
			}
		} else {
			builder = new FormBody.Builder();
		}
		// String fields are added after the files, so in a multipart body the file parts come
		// first.
		HttpClient.addRequestBody(builder, params);
		if (multiPart) {
			return ((MultipartBody.Builder) builder).build();
		}
		return ((FormBody.Builder) builder).build();
	}

	/**
	 * builder is typed Object because it is one of two unrelated builder classes; the instanceof
	 * checks pick the add call, and any other type is ignored.
	 */
	private static void addRequestBody(Object builder, HttpParams params) {
		Map<String, String> map = params.getStringParams();
		Map.Entry<String, String> entry;
		String key, value;
		for (Iterator<Map.Entry<String, String>> it = map.entrySet().iterator(); it.hasNext(); ) {
			entry = it.next();
			key = entry.getKey();
			value = entry.getValue();
			if (builder instanceof FormBody.Builder) {
				((FormBody.Builder) builder).add(key, value);
			} else if (builder instanceof MultipartBody.Builder) {
				((MultipartBody.Builder) builder).addFormDataPart(key, value);
			}
		}
	}
}
