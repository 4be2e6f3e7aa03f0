// Stand-in for androidx.core.view.ContentInfoCompat (its constructor is private), wrapping the compat source the
// TaggedHolder builds.
package views;

public final class ContentInfoWrapper {

    /**
     * The compat source is dropped here, unlike ContentInfoCompat, which keeps it.
     */
    public ContentInfoWrapper(ContentSource compat) {
    }
}
