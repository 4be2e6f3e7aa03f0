// Thin name for androidx InputContentInfoCompat's API 25 implementation, as the decompiled TaggedHolder (kind 28)
// builds it; it holds the real android.view.inputmethod.InputContentInfo.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentImpl {

    public final InputContentInfo info;

    public InputContentImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
