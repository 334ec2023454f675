// Stand-in for Microsoft speech-to-text, short-audio REST (eastasia.stt.speech.microsoft.com/speech/
// recognition/conversation/cognitiveservices/v1). Plain stand-in (recogniser): the words "said" are the
// run's, from the system property standin.speech.text (the same one the Baidu speech stand-in reads);
// the duration comes from the posted WAV.
package standin;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import static standin.Req.obj;

/**
 * Accepts any non-empty subscription key and never reads words from the audio. The text comes from
 * the property, and only the WAV's data length sets Duration: 64000 data bytes at 32000 bytes/s
 * give 20,000,000 ticks.
 */
public final class SpeechStandIn {
    /** Same key as com.baidu.speech.EventManagerFactory.SPOKEN_TEXT_PROPERTY (repeated: that class is Android-side). */
    static final String SPOKEN_TEXT_PROPERTY = "standin.speech.text";

    private SpeechStandIn() {
    }

    static void handle(Req r) throws Exception {
        if (!r.path.equals("/speech/recognition/conversation/cognitiveservices/v1") || !r.method.equals("POST")) {
            r.send(404, "text/plain", new byte[0]);
        } else if (r.header("Ocp-Apim-Subscription-Key").isEmpty()) {
            r.json(401, obj("error", obj("code", "401", "message", "Access denied due to missing subscription key.")));
        } else if (r.p("language").isEmpty()) {
            r.send(400, "text/plain", "language parameter is required".getBytes());
        } else {
            long ticks = durationTicks(r.body);
            String said = System.getProperty(SPOKEN_TEXT_PROPERTY, "").trim();
            r.json(said.isEmpty() || ticks == 0 ? obj("RecognitionStatus", "NoMatch", "Offset", 0, "Duration", ticks)
                    : obj("RecognitionStatus", "Success", "DisplayText", said, "Offset", 0, "Duration", ticks));
        }
    }

    /** Length of the WAV's data chunk in 100-ns ticks (raw 16 kHz 16-bit mono if there is no header). */
    private static long durationTicks(byte[] wav) {
        ByteBuffer b = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        long byteRate = 32000, data = wav.length;
        if (wav.length >= 12 && new String(wav, 0, 4).equals("RIFF")) {
            data = 0;
            for (int at = 12; at + 8 <= wav.length; ) {
                String id = new String(wav, at, 4);
                long size = b.getInt(at + 4) & 0xffffffffL;
                if (id.equals("fmt ") && at + 20 <= wav.length) byteRate = b.getInt(at + 16);
                if (id.equals("data")) {
                    data = Math.min(size, wav.length - at - 8);
                    break;
                }
                at = (int) Math.min(wav.length, at + 8L + size + (size & 1));
            }
        }
        return byteRate <= 0 ? 0 : data * 10_000_000L / byteRate;
    }
}
