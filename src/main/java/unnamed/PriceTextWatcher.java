/*
 * Recomputes the Soldes grid through calculSoldes once per edit, only after the price text has
 * changed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Recomputes the Soldes grid when the price changes.
 */
public final class PriceTextWatcher implements TextWatcher {
    public final SoldesGrilleFragment fragment;

    public PriceTextWatcher(SoldesGrilleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is the only callback that acts. It runs after the edit has been applied to the
        // text.
        fragment.calculSoldes();
    }
}
