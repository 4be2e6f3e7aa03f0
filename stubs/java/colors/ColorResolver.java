// Stand-in for androidx ContextCompat.getColor under the name the decompiled single-URL player uses.
package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResolver {

    public static int resolve(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
