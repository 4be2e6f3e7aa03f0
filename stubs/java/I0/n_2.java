// The Supplier lambda group of media3's ExoPlayer.Builder (see source.ComponentFactory) under the minified name the
// decompiled download player uses.
package I0;

import source.ComponentFactory;

public class n_2 extends ComponentFactory {

    public n_2(int kind, Object value) {
        super(kind, value);
    }
}
