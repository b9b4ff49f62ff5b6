/*
 * Recomputes the Montant results once per edit by calling the fragment's refreshResults.
 * SecondInputWatcher reuses this same behaviour for another field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the Montant results when an amount changes.
 */
public class FirstInputWatcher implements TextWatcher {
    public final MontantFragment fragment;

    public FirstInputWatcher(MontantFragment fragment) {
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
        // Only this callback acts, so each refresh runs after the edit has been applied to the
        // text.
        fragment.refreshResults();
    }
}
