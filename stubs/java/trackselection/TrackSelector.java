// Stand-in for media3's DefaultTrackSelector under the name the decompiled single-URL player uses (see L0.q_2).
package trackselection;

import android.content.Context;

import L0.q_2;

public class TrackSelector extends q_2 {

    public TrackSelector(Context context) {
        super(context);
    }
}
