/*
 * Adds nothing to FirstInputWatcher; it is a separate type for a second field.
 */
package unnamed;

public final class SecondInputWatcher extends FirstInputWatcher {
    public SecondInputWatcher(MontantFragment fragment) {
        super(fragment);
    }
}
