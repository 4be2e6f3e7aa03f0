// Stand-in for androidx.core.view.ContentInfoCompat (its constructor is private), wrapping the compat source the
// decompiled TaggedHolder builds; it hands out the real android.view.ContentInfo.
package views;

import android.view.ContentInfo;

public final class ContentInfoWrapper {

    public final ContentSource compat;

    public ContentInfoWrapper(ContentSource compat) {
        this.compat = compat;
    }

    public ContentInfo toContentInfo() {
        return compat.getContentInfo();
    }
}
