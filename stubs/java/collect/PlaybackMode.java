// Stand-in for Guava's empty ImmutableList as the decompiled players pass it: the media session's custom layout.
package collect;

import androidx.media3.session.CommandButton;

import com.google.common.collect.ImmutableList;

public final class PlaybackMode {

    public static final PlaybackMode EMPTY = new PlaybackMode(ImmutableList.of());
    public static final PlaybackMode DEFAULT = EMPTY;

    public final ImmutableList<CommandButton> buttons;

    private PlaybackMode(ImmutableList<CommandButton> buttons) {
        this.buttons = buttons;
    }
}
