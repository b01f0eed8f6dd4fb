/*
 * Holds derived key bytes in a public mutable field that stays null until assigned.
 */
package keystore;

/**
 * The derived root key.
 */
public class RootKey {
    public byte[] key;
}
