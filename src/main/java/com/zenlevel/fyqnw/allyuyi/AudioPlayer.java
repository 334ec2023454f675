/*
 * Decouples producers of PCM chunks from playback: callers push data into a thread-safe deque
 * while one playback thread at a time drains it into the track. The playThread field is the
 * ownership token: a loop runs only while the field still names its thread, so pause, stop and
 * release end it just by clearing the field, and the public methods lock the instance while
 * changing it.
 */
package com.zenlevel.fyqnw.allyuyi;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Streams queued 16-bit mono PCM chunks to an AudioTrack (MODE_STREAM) from its own thread.
 * play() starts or resumes, pause() keeps the queued data, stop() drops it, releaseAudioTrack()
 * frees the track (the next play() builds a new one). Every method may be called in any state and
 * repeatedly. The callback runs on the player thread: playStart when playback (re)starts,
 * playOver once isFinishSend(true) was called and the queue is drained.
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private final AudioPlayerCallback callback;
    /**
     * Chunks wait here in arrival order; a chunk cut short goes back to the head so its rest plays
     * first.
     */
    private final LinkedBlockingDeque<byte[]> queue = new LinkedBlockingDeque<>();
    private int sampleRate = 16000;
    private AudioTrack audioTrack;
    private volatile Thread playThread;
    /**
     * Volatile because producers set it while the playback thread reads it.
     */
    private volatile boolean finishSend;
    // Raised by stop(), so a chunk cut short by it is not queued again.
    private int session;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    public synchronized void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        if (audioTrack != null) {
            // An existing track changes rate in place; a new one is built with the stored value.
            audioTrack.setPlaybackRate(sampleRate);
        }
    }

    public void setAudioData(byte[] data) {
        if (data != null && data.length > 0) {
            // Copied so the caller may reuse its buffer after the call.
            queue.offer(data.clone());
        }
    }

    public void isFinishSend(boolean finishSend) {
        this.finishSend = finishSend;
    }

    public synchronized void play() {
        // A running loop means there is nothing to do; pause(), stop() and releaseAudioTrack()
        // clear the field so the next call starts a new loop.
        if (playThread != null) {
            return;
        }
        try {
            if (audioTrack == null) {
                int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                        AudioFormat.ENCODING_PCM_16BIT, Math.max(minSize, sampleRate / 5), AudioTrack.MODE_STREAM);
            }
            audioTrack.play();
        } catch (Exception e) {
            Log.e(TAG, "play failed", e);
            releaseAudioTrack();
            return;
        }
        AudioTrack track = audioTrack;
        int mySession = session;
        Thread thread = new Thread(() -> playLoop(track, mySession), TAG);
        playThread = thread;
        thread.start();
    }

    public synchronized void pause() {
        playThread = null;
        if (audioTrack != null) {
            try {
                audioTrack.pause();
            } catch (Exception e) {
                Log.e(TAG, "pause failed", e);
            }
        }
    }

    public synchronized void stop() {
        // The new number keeps a loop cut short by this stop from putting its chunk back into the
        // emptied queue.
        session++;
        playThread = null;
        queue.clear();
        // Cleared so a later play() does not end at once on the empty queue.
        finishSend = false;
        if (audioTrack != null) {
            try {
                audioTrack.pause();
                audioTrack.flush();
            } catch (Exception e) {
                Log.e(TAG, "stop failed", e);
            }
        }
    }

    public synchronized void releaseAudioTrack() {
        playThread = null;
        if (audioTrack != null) {
            try {
                audioTrack.stop();
            } catch (Exception e) {
                Log.e(TAG, "release: stop failed", e);
            }
            audioTrack.release();
            audioTrack = null;
        }
    }

    private void playLoop(AudioTrack track, int mySession) {
        Thread self = Thread.currentThread();
        callback.playStart();
        try {
            while (playThread == self) {
                // A short timed poll lets the loop notice pause, stop or the end of input within
                // 20 ms.
                byte[] data = queue.poll(20, TimeUnit.MILLISECONDS);
                if (data == null) {
                    if (finishSend && finish(track, self)) {
                        callback.playOver();
                        return;
                    }
                    continue;
                }
                int off = 0;
                while (off < data.length && playThread == self) {
                    // Non-blocking writes let the loop see a cleared playThread between partial
                    // writes instead of waiting on a full track buffer.
                    int n = track.write(data, off, data.length - off, AudioTrack.WRITE_NON_BLOCKING);
                    if (n < 0) {
                        break;
                    }
                    // The track buffer is full; wait briefly before retrying.
                    if (n == 0) {
                        Thread.sleep(5);
                    }
                    off += n;
                }
                if (off < data.length) {
                    // paused, stopped, released or a track error: keep the rest for the next play()
                    synchronized (this) {
                        if (session == mySession) {
                            queue.offerFirst(Arrays.copyOfRange(data, off, data.length));
                        }
                    }
                    return;
                }
                // Reported once per chunk, after it is fully written.
                callback.playSoundLevel(level(data));
            }
        } catch (InterruptedException e) {
            Log.e(TAG, "interrupted", e);
        } finally {
            synchronized (this) {
                // Cleared only if still ours, so a loop started by a newer play() is not stopped.
                if (playThread == self) {
                    playThread = null;
                }
            }
        }
    }

    // Ends the playback if it is still this thread's and nothing is queued; the written data plays out.
    private synchronized boolean finish(AudioTrack track, Thread self) {
        if (playThread != self || !queue.isEmpty()) {
            return false;
        }
        playThread = null;
        finishSend = false;
        try {
            track.stop();
        } catch (Exception e) {
            Log.e(TAG, "finish: stop failed", e);
        }
        return true;
    }

    // Mean amplitude of little-endian 16-bit samples on a 0..100 scale.
    private static int level(byte[] data) {
        long sum = 0;
        int count = data.length / 2;
        for (int i = 0; i < count; i++) {
            sum += Math.abs((short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8)));
        }
        // The sum is a long so long chunks cannot overflow; samples averaging 16384 in size give
        // 50.
        return count == 0 ? 0 : (int) (sum * 100 / count / 32768);
    }
}
