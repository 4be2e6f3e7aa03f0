// Thin stand-in for media3's PlaybackException under its obfuscated name; a() is its error code name.
package s0;

import androidx.media3.common.PlaybackException;

public class l_2 extends Exception {

    public final PlaybackException error;

    public l_2(PlaybackException error) {
        super(error.getMessage(), error);
        this.error = error;
    }

    public String a() {
        return error.getErrorCodeName();
    }
}
