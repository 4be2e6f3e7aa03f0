// Stand-in media (not app code): the stream the stand-in servers serve in place of real live,
// movie and episode streams, a 440 Hz tone (2 s unless given) as 8 kHz mono 16-bit PCM WAV.
package stubs;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class Wav {

    public static byte[] tone() {
        return tone(2);
    }

    public static byte[] tone(int seconds) {
        int rate = 8000;
        int samples = rate * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes()).putInt(samples * 2);
        for (int i = 0; i < samples; i++) {
            b.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 8000));
        }
        return b.array();
    }
}
