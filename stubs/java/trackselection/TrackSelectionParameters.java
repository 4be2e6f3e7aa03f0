// Stand-in for media3's DefaultTrackSelector.Parameters under the name the decompiled single-URL player uses (see
// L0.j).
package trackselection;

import L0.j;

public class TrackSelectionParameters extends j {

    public TrackSelectionParameters(TrackSelectionBuilder builder) {
        super(builder);
    }
}
