/*
 * Opens the two key stores that may hold the app's key, each loaded and ready for lookups. The
 * constructor sets the file store's path and password from the app's files directory and package
 * name, so every call opens the same file.
 */
package security;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * Opens the key stores that hold the app's encryption key: the device's AndroidKeyStore, and below API 23 a key
 * store file in the app's private files.
 */
public final class KeyStoreProvider {

    public final File storeFile;
    public final char[] storePassword;

    public KeyStoreProvider(Context context) {
        this.storeFile = new File(context.getFilesDir(), "app_keys.store");
        this.storePassword = context.getPackageName().toCharArray();
    }

    /** The key store file, loaded when it exists and empty otherwise. */
    public KeyStore legacyKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        // A KeyStore must be loaded, even when empty, before any other call, or it throws
        // KeyStoreException.
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        if (storeFile.exists()) {
            // This only reads the file; nothing here writes changes back to it.
            try (FileInputStream in = new FileInputStream(storeFile)) {
                keyStore.load(in, storePassword);
            }
        } else {
            keyStore.load(null, storePassword);
        }
        return keyStore;
    }

    public KeyStore androidKeyStore() throws KeyStoreException, CertificateException, IOException, NoSuchAlgorithmException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null is needed before use, because this store takes no stream or password.
        keyStore.load(null);
        return keyStore;
    }
}
