package unnamed;

/**
 * Immutable holder of an int kind, fixed when it is built.
 */
public final class KeysetBuilder {
    public final int kind;

    public KeysetBuilder(int kind) {
        this.kind = kind;
    }
}
