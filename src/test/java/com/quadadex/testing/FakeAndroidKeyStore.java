/*
 * Registers, in place of any provider already named "AndroidKeyStore", a provider whose KeyStore
 * and AES KeyGenerator share one static in-memory map from alias to key. Tests call install()
 * before code asks for "AndroidKeyStore". A key generated with a KeyGenParameterSpec comes from
 * SunJCE's AES generator and is stored under the spec's alias, where the KeyStore side finds it.
 * Certificates are never kept. install() does not clear the map, so keys outlive reinstalls until
 * deleted.
 */
package com.quadadex.testing;

import android.security.keystore.KeyGenParameterSpec;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.KeyStoreSpi;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Test support: the "AndroidKeyStore" provider that a device has and the JVM under Robolectric
 * lacks. Keys are plain AES keys kept in memory, so security-crypto's MasterKey and the encrypted
 * preferences the app keeps its session in work in tests.
 */
public final class FakeAndroidKeyStore {
    /**
     * Store and Generator instances all share this map. The class lock taken by install() does not
     * guard it, so each access locks on the map itself.
     */
    private static final Map<String, Key> KEYS = new HashMap<>();

    private FakeAndroidKeyStore() {
    }

    public static synchronized void install() {
        // Removing first means a repeated call replaces the earlier provider instead of stacking a
        // second one.
        Security.removeProvider("AndroidKeyStore");
        // The anonymous subclass is needed because this Provider constructor is protected.
        Provider provider = new Provider("AndroidKeyStore", 1.0, "in-memory keys for tests") {
        };
        // Services are registered by class name and created reflectively, so Store and Generator
        // must stay public with no-argument constructors.
        provider.put("KeyStore.AndroidKeyStore", Store.class.getName());
        provider.put("KeyGenerator.AES", Generator.class.getName());
        Security.addProvider(provider);
    }

    /**
     * Passwords are ignored and load and store do nothing, so the contents exist only in memory.
     */
    public static final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            synchronized (KEYS) {
                return KEYS.get(alias);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            // No creation time is recorded, so this reports the moment of the call.
            return new Date();
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (KEYS) {
                KEYS.put(alias, key);
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (KEYS) {
                KEYS.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (KEYS) {
                // The enumeration wraps the live key set, so the lock covers only its creation,
                // not the caller's iteration.
                return Collections.enumeration(KEYS.keySet());
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            synchronized (KEYS) {
                return KEYS.containsKey(alias);
            }
        }

        @Override
        public int engineSize() {
            synchronized (KEYS) {
                return KEYS.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Only keys are ever stored, so presence alone decides.
            return engineContainsAlias(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    public static final class Generator extends KeyGeneratorSpi {
        private String alias;
        private int size = 256;

        /**
         * Initialising this way leaves alias null, and the key is then stored under a null alias.
         */
        @Override
        protected void engineInit(SecureRandom random) {
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            KeyGenParameterSpec spec = (KeyGenParameterSpec) params;
            alias = spec.getKeystoreAlias();
            // A size of zero or less in the spec keeps the current value. For example, unset keeps
            // 256, while 128 sets 128.
            size = spec.getKeySize() > 0 ? spec.getKeySize() : size;
        }

        @Override
        protected void engineInit(int keySize, SecureRandom random) {
            size = keySize;
        }

        @Override
        protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE supplies real AES key material and keeps this lookup off this
                // provider.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                generator.init(size);
                SecretKey key = generator.generateKey();
                synchronized (KEYS) {
                    // Storing under the spec's alias is what lets Store.engineGetKey return this
                    // key later.
                    KEYS.put(alias, key);
                }
                return key;
            } catch (java.security.GeneralSecurityException e) {
                // engineGenerateKey declares no checked exceptions, so a missing SunJCE provider
                // or AES algorithm surfaces as an IllegalStateException.
                throw new IllegalStateException(e);
            }
        }
    }
}
