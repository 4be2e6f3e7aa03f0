/*
 * Reads the running device's API level once, when the class loads.
 */
package security;

import android.os.Build;

/**
 * The device facts the key setup branches on.
 */
public final class DeviceInfo {

    public static final int sdkInt = Build.VERSION.SDK_INT;
}
