/*
 * Stores a fixed mode into the fragment and refreshes it. SecondModeClickListener passes mode 2
 * through the protected constructor.
 */
package unnamed;

import android.view.View;

/**
 * Sets the Montant mode (1 majoration, 2 réduction), then refreshes the results.
 */
public class FirstModeClickListener implements View.OnClickListener {
    public final MontantFragment fragment;
    public final int mode;

    public FirstModeClickListener(MontantFragment fragment) {
        this(fragment, 1);
    }

    protected FirstModeClickListener(MontantFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The mode is written first so that refreshResults computes with the new value.
        fragment.mode = mode;
        fragment.refreshResults();
    }
}
