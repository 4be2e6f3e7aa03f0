package com.google.android.gms.internal.measurement;

/**
 * String helper: the players' volume text.
 */
public final class A2_2 {

    /** The number followed by the text. */
    public static String k(int value, String text) {
        return value + text;
    }
}
