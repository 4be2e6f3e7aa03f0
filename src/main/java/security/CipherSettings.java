/*
 * Holds one compile-time constant, the format version 1.
 */
package security;

/**
 * Format version of the text that AesCipher writes.
 */
public final class CipherSettings {

    public static final int version = 1;
}
