// Stand-in for media3's DataSourceBitmapLoader(Context); hands on to a real one.
package factories;

import android.content.Context;

import androidx.media3.datasource.DataSourceBitmapLoader;

import datasource.ForwardingBitmapLoader;

public class OkHttpDataFactory extends ForwardingBitmapLoader {

    public OkHttpDataFactory(Context context) {
        super(new DataSourceBitmapLoader(context));
    }
}
