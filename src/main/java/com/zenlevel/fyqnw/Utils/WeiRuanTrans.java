/*
 * Records microphone audio on a worker thread while recording stays true, then sends the collected
 * PCM as one WAV body for recognition on that same thread. startRecord is ignored while a
 * recording runs, and stopRecord only clears the flag the loop checks. Every listener call comes
 * from the worker thread, not the main thread, so listeners that touch views must switch threads.
 */
package com.zenlevel.fyqnw.Utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.zenlevel.fyqnw.interfaces.OnWeiRuanRecordListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Microsoft speech-to-text for the languages Baidu's recogniser does not take: records 16 kHz
 * mono PCM from the microphone, and on stopRecord sends it as WAV to the short-audio REST
 * endpoint. Reports 0 ready, 2 volume, 1 recognised text, 3 finished and -1 errors.
 */
public class WeiRuanTrans {
    private static final String STT_URL = "https://eastasia.stt.speech.microsoft.com/speech/recognition/conversation/cognitiveservices/v1";
    /**
     * Sent as the subscription key header of every recognition request.
     */
    private static final String SPEECH_KEY = "YOUR_SPEECH_KEY";
    private static final int SAMPLE_RATE = 16000;

    private OnWeiRuanRecordListener listener;
    /**
     * Volatile so that stopRecord, called on another thread, is seen by the recording loop.
     */
    private volatile boolean recording;
    private String locale;
    private final ByteArrayOutputStream pcm = new ByteArrayOutputStream();

    public void setListener(OnWeiRuanRecordListener listener) {
        this.listener = listener;
    }

    public void startRecord(String locale) {
        if (recording) return;
        this.locale = locale;
        pcm.reset();
        recording = true;
        new Thread(this::record).start();
    }

    /**
     * Ends the recording; the recognition result follows. Does nothing when not recording.
     */
    public void stopRecord() {
        recording = false;
    }

    private void record() {
        // At least 3200 bytes, which is 100 ms of audio: 16000 samples a second times 2 bytes,
        // divided by 10.
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 3200);
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            report(0, 0, null);
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read > 0) {
                    pcm.write(buffer, 0, read);
                    report(volume(buffer, read), 2, null);
                } else {
                    // The short sleep keeps a read that returns nothing or an error code from
                    // spinning the loop.
                    Thread.sleep(20);
                }
            }
        } catch (Exception e) {
            // On failure the error and finished events are sent and recognition is skipped; the
            // finally block still releases the recorder.
            recording = false;
            report(0, -1, "录音失败");
            report(0, 3, null);
            return;
        } finally {
            if (audioRecord != null) audioRecord.release();
        }
        recognize(pcm.toByteArray());
    }

    private void recognize(byte[] data) {
        try {
            OkHttpClient client = new OkHttpClient.Builder().readTimeout(30, TimeUnit.SECONDS).build();
            Request request = new Request.Builder()
                    .url(STT_URL + "?language=" + locale + "&format=simple")
                    .header("Ocp-Apim-Subscription-Key", SPEECH_KEY)
                    .post(RequestBody.create(MediaType.parse("audio/wav; codecs=audio/pcm; samplerate=16000"), wav(data)))
                    .build();
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) throw new Exception("HTTP " + response.code());
                JSONObject json = new JSONObject(response.body().string());
                // Any other status sends no text, only the finished event below.
                if ("Success".equals(json.optString("RecognitionStatus"))) {
                    report(0, 1, json.optString("DisplayText"));
                }
            }
        } catch (Exception e) {
            report(0, -1, "语音识别失败，请检查网络后重试");
        }
        // Type 3 follows success, an empty result or a failure alike, so listeners can always
        // reset.
        report(0, 3, null);
    }

    private void report(int volume, int type, String content) {
        if (listener != null) listener.onRecord(volume, type, content);
    }

    /**
     * Peak amplitude of the chunk on a 0..100 scale.
     */
    private static int volume(byte[] buffer, int length) {
        int max = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            // Little-endian 16-bit samples: bytes 0x00, 0x40 give 16384, so a peak of 16384
            // reports 50 and -32768 reports 100; an odd last byte is skipped.
            max = Math.max(max, Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8))));
        }
        return max * 100 / 32768;
    }

    private static byte[] wav(byte[] data) {
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // Standard 44-byte PCM WAV header: mono, 16 bits, byte rate 32000 and block align 2; one
        // second of audio (32000 bytes) gives a RIFF size of 32036.
        header.put("RIFF".getBytes()).putInt(36 + data.length).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(SAMPLE_RATE).putInt(SAMPLE_RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data.length);
        byte[] wav = new byte[44 + data.length];
        System.arraycopy(header.array(), 0, wav, 0, 44);
        System.arraycopy(data, 0, wav, 44, data.length);
        return wav;
    }
}
