// Stand-in for media3's DataSourceBitmapLoader(Context) under the minified name the decompiled download player
// uses.
package o0;

import android.content.Context;

import factories.OkHttpDataFactory;

public final class i_2 extends OkHttpDataFactory {

    public i_2(Context context) {
        super(context);
    }
}
