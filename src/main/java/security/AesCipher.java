/*
 * Encrypts text with a caller-supplied AES key into one Base64 string, and turns such a string
 * back into text. The IV travels in front of the cipher text, so decrypt needs only the string and
 * the same key.
 */
package security;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

/**
 * AES in CBC mode with PKCS7 padding, as the key store key allows. The text written is Base64 of the 16-byte IV
 * followed by the cipher text.
 */
public final class AesCipher {

    public static final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final int IV_LENGTH = 16;

    public String encrypt(String text, SecretKey key) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        // No IV is passed to init, so the cipher makes a new random one and equal texts encrypt
        // differently on each call.
        byte[] iv = cipher.getIV();
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout: bytes 0-15 are the IV, then the cipher text. "hi" pads to one 16-byte block,
        // which gives 32 bytes and 44 Base64 characters.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /** Text that is not of this form, or a missing key, gives "null", as a failed encryption does. */
    public String decrypt(String text, SecretKey key) {
        try {
            byte[] all = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // Input shorter than 16 bytes makes IvParameterSpec throw, and the catch turns that
            // into "null".
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(all, 0, IV_LENGTH));
            return new String(cipher.doFinal(all, IV_LENGTH, all.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "null";
        }
    }
}
