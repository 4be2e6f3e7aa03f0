// media3's DefaultTrackSelector (see L0.q_2) under the name PlayerLiveActivity uses.
package tracks;

import android.content.Context;

import L0.q_2;

public class TrackChooser extends q_2 {

    public TrackChooser(Context context) {
        super(context);
    }

    @Override
    public TrackParametersBuilder buildUponParameters() {
        return new TrackParametersBuilder(selector.getParameters());
    }
}
