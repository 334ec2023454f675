// Stand-in for the Aliyun NUI speech SDK (com.alibaba.idst.nui). Plain stand-in (cloud speech
// synthesis): a ticket with app_key and token initialises it; startTts streams 16 kHz 16-bit mono
// PCM (silence, ~0.2 s per character) to the callback on a worker thread; pause, resume and cancel
// act on the running task. Text over 16 KB (UTF-8) fails with an error event (144002).
package com.alibaba.idst.nui;

import android.text.TextUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NativeNui {
    private static final int ERR_NOT_CREATED = 140001;
    private static final int ERR_INIT = 140900;
    private static final int ERR_TEXT_TOO_LONG = 144002;
    private static final int CHUNK = 3200;

    private final Map<String, String> params = new HashMap<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nui-tts");
        t.setDaemon(true);
        return t;
    });
    private volatile INativeTtsCallback callback;
    private volatile boolean ready;
    private volatile String errorMsg = "";
    private Task task;

    /**
     * The mode is ignored here; in the SDK it chooses the mode the native engine is created for,
     * such as speech synthesis.
     */
    public NativeNui(Constants.ModeType mode) {
    }

    /**
     * level and saveLog are ignored, so nothing is logged; the SDK uses them to set its log level
     * and whether logs are saved.
     */
    public synchronized int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level, boolean saveLog) {
        this.callback = callback;
        try {
            JSONObject json = new JSONObject(ticket);
            ready = !TextUtils.isEmpty(json.optString("app_key")) && !TextUtils.isEmpty(json.optString("token"));
        } catch (Exception e) {
            ready = false;
        }
        errorMsg = ready ? "" : "ticket has no app_key or token";
        return ready ? 0 : ERR_INIT;
    }

    public int setparamTts(String key, String value) {
        params.put(key, value);
        return 0;
    }

    public String getparamTts(String key) {
        return "error_msg".equals(key) ? errorMsg : params.get(key);
    }

    public synchronized int tts_release() {
        ready = false;
        if (task != null) task.cancelled = true;
        return 0;
    }

    public int getUtf8CharsNum(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }

    public synchronized int startTts(String priority, String taskId, String text) {
        String id = TextUtils.isEmpty(taskId) ? UUID.randomUUID().toString().replace("-", "") : taskId;
        INativeTtsCallback cb = callback;
        if (cb == null) return ERR_NOT_CREATED;
        if (!ready) {
            errorMsg = "engine not initialized";
            worker.execute(() -> cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, id, ERR_NOT_CREATED));
            return ERR_NOT_CREATED;
        }
        if (text.getBytes(StandardCharsets.UTF_8).length > 16 * 1024) {
            errorMsg = "text exceeds 16KB";
            worker.execute(() -> cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, id, ERR_TEXT_TOO_LONG));
            return ERR_TEXT_TOO_LONG;
        }
        if (task != null) task.cancelled = true;
        Task t = new Task(cb, id, getUtf8CharsNum(text) * 6400);
        task = t;
        worker.execute(t);
        return 0;
    }

    public synchronized int pauseTts() {
        if (task == null || task.done) return ERR_NOT_CREATED;
        task.paused = true;
        task.cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_PAUSE, task.id, 0);
        return 0;
    }

    public synchronized int resumeTts() {
        if (task == null || task.done) return ERR_NOT_CREATED;
        task.paused = false;
        task.cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_RESUME, task.id, 0);
        return 0;
    }

    public synchronized int cancelTts(String taskId) {
        if (task == null || task.done) return ERR_NOT_CREATED;
        task.cancelled = true;
        return 0;
    }

    private static final class Task implements Runnable {
        final INativeTtsCallback cb;
        final String id;
        final int bytes;
        volatile boolean paused;
        volatile boolean cancelled;
        volatile boolean done;

        Task(INativeTtsCallback cb, String id, int bytes) {
            this.cb = cb;
            this.id = id;
            this.bytes = bytes;
        }

        @Override
        public void run() {
            if (cancelled) {
                // Replaced or cancelled before it began: nothing was played.
                done = true;
                return;
            }
            try {
                cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, id, 0);
                for (int sent = 0; sent < bytes && !cancelled; ) {
                    if (paused) {
                        Thread.sleep(20);
                        continue;
                    }
                    int n = Math.min(CHUNK, bytes - sent);
                    cb.onTtsDataCallback("", 0, new byte[n]);
                    sent += n;
                    Thread.sleep(10);
                }
            } catch (InterruptedException e) {
                cancelled = true;
            }
            done = true;
            cb.onTtsEventCallback(cancelled ? INativeTtsCallback.TtsEvent.TTS_EVENT_CANCEL
                    : INativeTtsCallback.TtsEvent.TTS_EVENT_END, id, 0);
        }
    }
}
