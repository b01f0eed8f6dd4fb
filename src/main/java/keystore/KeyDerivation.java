/*
 * Joins the three strings in order into one password and runs PBKDF2 over it with the salt, 10000
 * iterations and a 256-bit output, returning 32 raw key bytes.
 */
package keystore;

import java.security.GeneralSecurityException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Derives the root key with PBKDF2 from the joined components and the salt.
 */
public final class KeyDerivation {
    private static final int ITERATIONS = 10000;
    private static final int KEY_BITS = 256;

    private KeyDerivation() {
    }

    /** HmacSHA256 when sha256 is true, HmacSHA1 otherwise (older systems lack the former). */
    public static byte[] deriveRootKey(String cat, String dog, String pig, byte[] salt, boolean sha256) {
        String algorithm = sha256 ? "PBKDF2WithHmacSHA256" : "PBKDF2WithHmacSHA1";
        PBEKeySpec spec = new PBEKeySpec((cat + dog + pig).toCharArray(), salt, ITERATIONS, KEY_BITS);
        try {
            return SecretKeyFactory.getInstance(algorithm).generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("root key derivation failed", e);
        } finally {
            // The finally block clears the password characters held by the spec whether or not
            // derivation succeeded. A missing algorithm becomes an IllegalStateException that
            // keeps the cause.
            spec.clearPassword();
        }
    }
}
