// Stand-in for androidx ContentInfoCompat.BuilderCompat with the members TaggedHolder (kind 17) overrides.
package views;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {

    ContentInfoWrapper build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
