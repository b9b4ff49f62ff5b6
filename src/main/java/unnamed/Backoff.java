/*
 * Immutable holder of a maximum attempt count, fixed when it is built.
 */
package unnamed;

public final class Backoff {
    public final int maxAttempts;

    public Backoff(int maxAttempts) {
        this.maxAttempts = maxAttempts;
    }
}
