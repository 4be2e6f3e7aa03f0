// Thin stand-in for media3's DefaultTrackSelector.Parameters.Builder (a final class) under its obfuscated name.
package L0;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

public class i_2 {

    public final DefaultTrackSelector.Parameters.Builder builder;

    /** ignoredTextSelectionFlags; applied when built if set. */
    public int v;

    public i_2(DefaultTrackSelector.Parameters parameters) {
        this.builder = parameters.buildUpon();
    }

    /** setPreferredTextLanguage. */
    public i_2 k(String language) {
        builder.setPreferredTextLanguage(language);
        return this;
    }

    public DefaultTrackSelector.Parameters build() {
        if (v != 0) {
            builder.setIgnoredTextSelectionFlags(v);
        }
        return builder.build();
    }
}
