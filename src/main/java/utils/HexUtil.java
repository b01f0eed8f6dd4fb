/*
 * Converts hex text to bytes, two digits at a time.
 */
package utils;

/**
 * Hex text to bytes.
 */
public final class HexUtil {
    private HexUtil() {
    }

    /** Two hex digits per byte, e.g. "0aff" gives {0x0a, (byte) 0xff}. */
    public static byte[] hexStringToByteArray(String hex) {
        // An odd length drops the last digit, and a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
