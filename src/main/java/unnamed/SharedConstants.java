/*
 * Holds one shared Backoff instance, built with argument 3, for reuse.
 */
package unnamed;

public final class SharedConstants {
    public static final Backoff BACKOFF = new Backoff(3);
}
