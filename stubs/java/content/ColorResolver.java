// Thin stand-in for androidx.core's ContextCompat.getColor under the name the decompiled players use.
package content;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorResolver {

    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
