// Thin stand-in for media3's DefaultTrackSelector.Parameters (a final class) under its obfuscated name; made from a
// parameters builder.
package L0;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public class j {

    public final DefaultTrackSelector.Parameters parameters;

    public j(i_2 builder) {
        this.parameters = builder.build();
    }
}
