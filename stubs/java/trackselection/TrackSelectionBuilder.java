// Stand-in for media3's DefaultTrackSelector.Parameters.Builder under the name the decompiled players use (see
// L0.i_2). The int field, named per player, is media3's ignoredTextSelectionFlags: text tracks with these
// selection flags are not picked on their own when system captions are off.
package trackselection;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import L0.i_2;

public class TrackSelectionBuilder extends i_2 {

    public int preferredTextRoleFlags;
    public int disabledTextTrackFlags;

    public TrackSelectionBuilder(DefaultTrackSelector.Parameters parameters) {
        super(parameters);
    }

    public TrackSelectionBuilder setPreferredTextLanguage(String language) {
        k(language);
        return this;
    }

    @Override
    public DefaultTrackSelector.Parameters build() {
        v |= preferredTextRoleFlags | disabledTextTrackFlags;
        return super.build();
    }
}
