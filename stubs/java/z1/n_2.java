// The default MediaSession.Callback (see session.SessionBuilder) under the minified name the decompiled download
// player uses.
package z1;

import session.SessionBuilder;

public class n_2 extends SessionBuilder {
}
