/*
 * Single accessor for the key's KeyData. KeyData implements it for itself.
 */
package unnamed;

/**
 * A key of a keyset.
 */
public interface KeyDef {
    KeyData getKeyData();
}
