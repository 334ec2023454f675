// Stand-in for the Baidu speech SDK (com.baidu.speech). Plain stand-in (microphone + cloud recogniser):
// "asr.start" records 16 kHz mono PCM from the microphone and reports its volume; the words "said"
// are the host's part and come from the system property SPOKEN_TEXT_PROPERTY, read at "asr.stop".
package com.baidu.speech;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.JsonReader;

import org.json.JSONObject;

import java.io.StringReader;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventManagerFactory {
    /** The words the run says into the microphone; shared by every speech stand-in. Empty = silence. */
    public static final String SPOKEN_TEXT_PROPERTY = "standin.speech.text";

    private EventManagerFactory() {
    }

    /**
     * context and name are ignored and a recogniser always comes back; the SDK chooses the kind of
     * manager from name, such as asr for recognition.
     */
    public static EventManager create(Context context, String name) {
        return new Recognizer();
    }

    private static final class Recognizer implements EventManager {
        private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
        private Session session;

        @Override
        public void registerListener(EventListener listener) {
            listeners.addIfAbsent(listener);
        }

        @Override
        public void unregisterListener(EventListener listener) {
            listeners.remove(listener);
        }

        @Override
        public synchronized void send(String name, String params, byte[] data, int offset, int length) {
            if ("asr.start".equals(name)) {
                if (session != null && !session.stopped) return;
                boolean volume = false;
                int pid = 1537;
                try {
                    // Strict JSON, as the SDK takes it (org.json would also accept "{a=b, c=d}").
                    JsonReader json = new JsonReader(new StringReader(params));
                    json.beginObject();
                    while (json.hasNext()) {
                        String key = json.nextName();
                        if (key.equals("accept-audio-volume")) volume = json.nextBoolean();
                        else if (key.equals("pid")) pid = json.nextInt();
                        else json.skipValue();
                    }
                } catch (Exception e) {
                    // Not JSON: recognise with the defaults.
                }
                session = new Session(volume);
                // pid only names the worker thread here, whereas the SDK uses it to select the
                // recognition model.
                new Thread(session, "asr-" + pid).start();
            } else if (("asr.stop".equals(name) || "asr.cancel".equals(name)) && session != null && !session.stopped) {
                session.cancelled = "asr.cancel".equals(name);
                session.text = System.getProperty(SPOKEN_TEXT_PROPERTY, "");
                session.stopped = true;
            }
        }

        private void emit(String name, String params) {
            for (EventListener l : listeners) l.onEvent(name, params, null, 0, 0);
        }

        private final class Session implements Runnable {
            final boolean volume;
            volatile boolean stopped;
            volatile boolean cancelled;
            volatile String text = "";

            Session(boolean volume) {
                this.volume = volume;
            }

            @Override
            public void run() {
                AudioRecord record = null;
                try {
                    int size = Math.max(3200, AudioRecord.getMinBufferSize(16000,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
                    record = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000,
                            AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
                    record.startRecording();
                } catch (Exception e) {
                    if (record != null) record.release();
                    record = null;
                }
                emit("asr.ready", "{}");
                short[] pcm = new short[1600];
                long next = System.currentTimeMillis();
                while (!stopped) {
                    int n = 0;
                    try {
                        if (record != null) n = record.read(pcm, 0, pcm.length);
                    } catch (Exception e) {
                        n = 0;
                    }
                    if (volume && !stopped) emit("asr.volume", "{\"volume\":" + level(pcm, n) + "}");
                    next += 100;
                    long wait = next - System.currentTimeMillis();
                    if (wait > 0) {
                        try {
                            Thread.sleep(wait);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                if (record != null) {
                    try {
                        record.stop();
                    } catch (Exception ignored) {
                    }
                    record.release();
                }
                if (!cancelled) {
                    String said = text == null ? "" : text.trim();
                    if (!said.isEmpty()) {
                        emit("asr.partial", "{\"best_result\":" + JSONObject.quote(said) + ",\"result_type\":\"final_result\"}");
                        emit("asr.finish", "{\"error\":0}");
                    } else {
                        emit("asr.finish", "{\"error\":7,\"sub_error\":7001,\"desc\":\"No recognition result match\"}");
                    }
                }
                emit("asr.exit", "{}");
            }

            /** 0..100 from the RMS level of the samples read (a failed read is silence). */
            private int level(short[] pcm, int n) {
                if (n <= 0) return 0;
                double sum = 0;
                for (int i = 0; i < n; i++) sum += (double) pcm[i] * pcm[i];
                double db = 20 * Math.log10(Math.max(1, Math.sqrt(sum / n)));
                return (int) Math.min(100, Math.round(db * 100 / 90.3));
            }
        }
    }
}
