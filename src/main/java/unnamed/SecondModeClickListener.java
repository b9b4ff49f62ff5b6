/*
 * Same listener as the first, with the mode fixed at 2.
 */
package unnamed;

public final class SecondModeClickListener extends FirstModeClickListener {
    public SecondModeClickListener(MontantFragment fragment) {
        super(fragment, 2);
    }
}
