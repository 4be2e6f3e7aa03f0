// Thin name for androidx InputContentInfoCompat's API 25 implementation, as TaggedHolder (kind 28)
// builds it; nothing reads it.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public final class InputContentImpl {

    /**
     * Keeps nothing; androidx wraps a framework InputContentInfo here.
     */
    public InputContentImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
