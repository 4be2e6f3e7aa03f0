// media3's DefaultTrackSelector.Parameters (see L0.j) under the name PlayerLiveActivity uses.
package tracks;

import L0.j;

public class TrackParameters extends j {

    public TrackParameters(TrackParametersBuilder builder) {
        super(builder);
    }
}
