/*
 * Stand-in for the Android Keystore (the "AndroidKeyStore" JCA provider) on the host JVM, where
 * Robolectric has none: holds the AES keys androidx.security.crypto MasterKey generates. Call
 * FakeAndroidKeyStore.install() before the first MasterKey/EncryptedSharedPreferences use.
 */
package com.bratavik.host;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Host stand-in for the Android Keystore: a test-only "AndroidKeyStore" JCA provider, which Robolectric lacks.
 * Enough for androidx.security MasterKey (AES-256-GCM) + EncryptedSharedPreferences (Tink).
 */
public final class FakeAndroidKeyStore {
    static final Map<String, Key> KEYS = Collections.synchronizedMap(new HashMap<>());

    public static void install() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(new FakeProvider());
    }

    public static final class FakeProvider extends Provider {
        public FakeProvider() {
            super("AndroidKeyStore", 1.0, "fake AndroidKeyStore for JVM tests");
            put("KeyStore.AndroidKeyStore", FakeKeyStoreSpi.class.getName());
            put("KeyGenerator.AES", FakeAesKeyGenerator.class.getName());
        }
    }

    public static final class FakeKeyStoreSpi extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) { return KEYS.get(alias); }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * Gives the time of each call, whereas the Android Keystore gives the time the entry was
         * created.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) { KEYS.put(alias, key); }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) { KEYS.remove(alias); }
        @Override public Enumeration<String> engineAliases() { return Collections.enumeration(KEYS.keySet()); }
        @Override public boolean engineContainsAlias(String alias) { return KEYS.containsKey(alias); }
        @Override public int engineSize() { return KEYS.size(); }
        @Override public boolean engineIsKeyEntry(String alias) { return KEYS.containsKey(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Stores nothing, so keys last only as long as the static map in this JVM, unlike the
         * Android Keystore, which keeps them across process restarts.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        @Override public void engineLoad(InputStream stream, char[] password) { }
    }

    public static final class FakeAesKeyGenerator extends KeyGeneratorSpi {
        private String alias;
        private int bits = 256;
        private final SecureRandom random = new SecureRandom();

        @Override protected void engineInit(SecureRandom r) { }
        @Override protected void engineInit(int keysize, SecureRandom r) { bits = keysize; }
        @Override protected void engineInit(AlgorithmParameterSpec spec, SecureRandom r) {
            // android.security.keystore.KeyGenParameterSpec, read reflectively (it is loaded by Robolectric's class loader)
            try {
                // Only the alias and key size are read; the spec's purposes, block modes and
                // paddings, which the Android Keystore enforces on each use of the key, are
                // ignored here.
                alias = (String) spec.getClass().getMethod("getKeystoreAlias").invoke(spec);
                int size = (Integer) spec.getClass().getMethod("getKeySize").invoke(spec);
                if (size > 0) bits = size;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        @Override protected SecretKey engineGenerateKey() {
            byte[] k = new byte[bits / 8];
            random.nextBytes(k);
            // Unlike an Android Keystore key, whose material cannot be exported, this key gives
            // its raw bytes through getEncoded.
            SecretKey key = new SecretKeySpec(k, "AES");
            if (alias != null) KEYS.put(alias, key);
            return key;
        }
    }
}
