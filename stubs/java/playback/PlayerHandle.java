// Stand-in for media3's Player under the name PlayerLocalActivity gives a local variable of the player's type.
package playback;

import androidx.media3.common.Player;

public interface PlayerHandle extends Player {
}
