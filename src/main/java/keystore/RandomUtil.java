/*
 * Produces random hex strings from one shared SecureRandom.
 */
package keystore;

import java.security.SecureRandom;

/**
 * Random values from SecureRandom.
 */
public final class RandomUtil {
    private static final SecureRandom RANDOM = new SecureRandom();

    private RandomUtil() {
    }

    /** byteCount random bytes as lower-case hex (two digits each). */
    public static String generateRandomHex(int byteCount) {
        byte[] bytes = new byte[byteCount];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder(byteCount * 2);
        for (byte b : bytes) {
            // Each byte is split into its high and low nibble, each written as one hex digit. So
            // 0x0f gives "0f", and the result is always twice byteCount characters long.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
