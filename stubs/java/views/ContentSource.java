// Stand-in for androidx ContentInfoCompat.Compat with the members TaggedHolder (kind 18) overrides.
package views;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentSource {

    int getFlags2();

    ContentInfo getContentInfo();

    ClipData getClip2();

    int getSource2();
}
