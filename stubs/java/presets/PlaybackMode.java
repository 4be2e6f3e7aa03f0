// Stand-in for the empty custom layout (Guava ImmutableList.of()) that media3's MediaSession.Builder starts with.
package presets;

import androidx.media3.session.CommandButton;

import com.google.common.collect.ImmutableList;

public final class PlaybackMode {

    public static final ImmutableList<CommandButton> DEFAULT = ImmutableList.of();
}
