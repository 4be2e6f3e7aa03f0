// Stand-in for the default MediaSession.Callback (media3) that MediaSession.Builder uses when none is given.
package session;

import androidx.media3.session.MediaSession;

public class SessionBuilder implements MediaSession.Callback {
}
