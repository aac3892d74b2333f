// Stand-in for the platform's old "Crypto" security provider: its SHA1PRNG hands on to the JDK's own SHA1PRNG.
package com.selvanix.stubs;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.SecureRandomSpi;

public class CryptoProvider extends Provider {

    public CryptoProvider() {
        super("Crypto", "1.0", "SHA1PRNG handed on to the JDK's");
        put("SecureRandom.SHA1PRNG", Sha1Prng.class.getName());
    }

    public static class Sha1Prng extends SecureRandomSpi {
        private final SecureRandom random;

        public Sha1Prng() throws GeneralSecurityException {
            // Fails where the JDK's SUN provider is absent, unlike the platform's Crypto SHA1PRNG,
            // which held its own implementation.
            random = SecureRandom.getInstance("SHA1PRNG", "SUN");
        }

        @Override
        protected void engineSetSeed(byte[] seed) {
            random.setSeed(seed);
        }

        @Override
        protected void engineNextBytes(byte[] bytes) {
            random.nextBytes(bytes);
        }

        @Override
        protected byte[] engineGenerateSeed(int numBytes) {
            return random.generateSeed(numBytes);
        }
    }
}
