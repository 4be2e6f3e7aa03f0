// Thin stand-in for media3's DefaultTrackSelector under its obfuscated name; hands on to the real selector.
package L0;

import android.content.Context;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import trackselection.TrackSelectionBuilder;

public class q_2 {

    public final DefaultTrackSelector selector;

    public q_2(Context context) {
        this.selector = new DefaultTrackSelector(context);
    }

    public TrackSelectionBuilder buildUponParameters() {
        return new TrackSelectionBuilder(selector.getParameters());
    }

    public void setParameters(j parameters) {
        selector.setParameters(parameters.parameters);
    }

    /** buildUponParameters, as the download player calls it. */
    public i_2 d() {
        return new i_2(selector.getParameters());
    }

    /** setParameters, as the download player calls it. */
    public void m(j parameters) {
        setParameters(parameters);
    }
}
