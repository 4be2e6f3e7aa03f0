// media3's DefaultTrackSelector.Parameters.Builder (see trackselection.TrackSelectionBuilder) under the name
// PlayerLiveActivity uses, with its name for the ignored text selection flags.
package tracks;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import trackselection.TrackSelectionBuilder;

public class TrackParametersBuilder extends TrackSelectionBuilder {

    public int textSelectionFlags;

    public TrackParametersBuilder(DefaultTrackSelector.Parameters parameters) {
        super(parameters);
        this.textSelectionFlags = parameters.ignoredTextSelectionFlags;
    }

    @Override
    public DefaultTrackSelector.Parameters build() {
        disabledTextTrackFlags = textSelectionFlags;
        return super.build();
    }
}
