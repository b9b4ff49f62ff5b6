package unnamed;

/**
 * Wraps one parsed Keyset; the reference is fixed at construction.
 */
public final class KeysetHandle {
    public final Keyset keyset;

    public KeysetHandle(Keyset keyset) {
        this.keyset = keyset;
    }
}
