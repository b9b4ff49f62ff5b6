/*
 * Runs as a single Robolectric test that fills the two amount fields from system properties and
 * prints the three results that MontantFragmentTest asserts on.
 */
package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start under Robolectric: types -Damount1 and -Damount2 (and -Dmode=reduction) into the
 * Montant screen and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MontantLauncher {
    @Test
    public void run() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idles the main looper as MontantFragmentTest.start() does, before any typing.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.montantInitialEditText)).setText(System.getProperty("amount1", ""));
        ((EditText) activity.findViewById(R.id.montantFinalEditText)).setText(System.getProperty("amount2", ""));
        // Any other mode, or none, leaves majoration checked.
        if ("reduction".equals(System.getProperty("mode"))) {
            activity.findViewById(R.id.reductionRadioButton).performClick();
        }
        // An amount property that is not set types an empty field, which the screen shows as " 0"
        // with a zero total.
        System.out.println("Pourcentage: " + ((TextView) activity.findViewById(R.id.pourcentageReductionTextView)).getText());
        System.out.println("Total: " + ((TextView) activity.findViewById(R.id.montantTotalTextView)).getText());
        System.out.println("Graphique:\n" + shadowOf((WebView) activity.findViewById(R.id.webMajoReduc)).getLastLoadDataWithBaseURL().data);
    }
}
