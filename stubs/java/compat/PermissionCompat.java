// Thin stand-in for an obfuscated library name: compat.PermissionCompat is androidx.core's
// ContextCompat; this class hands on to it.
package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionCompat {

    public static int checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
