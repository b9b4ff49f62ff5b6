/*
 * Exercises MainActivity's Montant screen under Robolectric: each test builds the activity, types
 * two amounts and reads back the signed percentage, the total with its currency and the chart HTML
 * loaded into the WebView. The majoration and reduction radio buttons decide whether the second
 * amount is added or taken off, and preferences are read again on resume. The last test checks the
 * banner's ad request and the screen-view event kept by the analytics stub.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MontantFragmentTest {
    /**
     * Kept so a test can pause and resume the same activity; start() replaces it and activity on
     * each call.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Runs the work posted to the main looper during setup, so the chart page, ad request and
        // analytics event exist before a test asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Tests assert straight after this with no idling, so the screen must recompute on each text
     * change.
     */
    private void type(String first, String second) {
        ((EditText) activity.findViewById(R.id.montantInitialEditText)).setText(first);
        ((EditText) activity.findViewById(R.id.montantFinalEditText)).setText(second);
    }

    private String shown(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String page() {
        // Only the most recent loadDataWithBaseURL call is returned, which is the chart as of the
        // last recomputation.
        return shadowOf((WebView) activity.findViewById(R.id.webMajoReduc)).getLastLoadDataWithBaseURL().data;
    }

    private MontantFragment fragment() {
        return (MontantFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void majorationAddsTheSecondAmount() {
        start();
        type("200", "50");
        // 50 / 200 × 100 = 25, shown with a plus sign while majoration is checked.
        assertEquals("+ 25", shown(R.id.pourcentageReductionTextView));
        assertEquals("( = 250 €)", shown(R.id.montantTotalTextView));
        String page = page();
        assertTrue(page.contains("background:#2E7D32"));
        assertTrue(page.contains("getElementById('MajoReduc')"));
        assertTrue(page.contains("var labels = ['Montant initial','Majoration',];"));
        assertTrue(page.contains("var data = [200.00,50.00,];"));
    }

    @Test
    public void reductionTakesTheSecondAmountOff() {
        start();
        type("200", "50");
        activity.findViewById(R.id.reductionRadioButton).performClick();
        assertEquals("- 25", shown(R.id.pourcentageReductionTextView));
        // Reduction: 200 − 50 = 150, and the chart then pairs that total with the reduction
        // instead of the initial amount.
        assertEquals("( = 150 €)", shown(R.id.montantTotalTextView));
        String page = page();
        assertTrue(page.contains("background:#C62828"));
        assertTrue(page.contains("var labels = ['Montant total','Réduction',];"));
        assertTrue(page.contains("var data = [150.00,50.00,];"));

        activity.findViewById(R.id.majorationRadioButton).performClick();
        assertEquals("+ 25", shown(R.id.pourcentageReductionTextView));
    }

    @Test
    public void textThatWontParseOrAnEmptyFieldGivesZero() {
        start();
        type("abc", "50");
        // Input that won't parse gives no sign, only the leading space, and a zero total.
        assertEquals(" 0", shown(R.id.pourcentageReductionTextView));
        assertEquals("( = 0 €)", shown(R.id.montantTotalTextView));
        // An empty second field also zeroes the total, although 200 on its own is valid.
        type("200", "");
        assertEquals(" 0", shown(R.id.pourcentageReductionTextView));
        assertEquals("( = 0 €)", shown(R.id.montantTotalTextView));
    }

    @Test
    public void settingsAreReadAgainOnResume() {
        start();
        type("200", "33");
        assertEquals("+ 16.5", shown(R.id.pourcentageReductionTextView));
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("currencyLabel", "$").putInt("numberFormat", 0).commit();
        // commit() has already written, so the resumed screen reads the new currency label and
        // number format.
        controller.pause().resume();
        assertEquals("$", shown(R.id.montantInitialEditTextView));
        assertEquals("$", shown(R.id.montantFinalEditTextView));
        // With numberFormat 0, the 16.5 above is shown as 17 and the total 200 + 33 = 233 without
        // decimals, labelled $.
        assertEquals("+ 17", shown(R.id.pourcentageReductionTextView));
        assertEquals("( = 233 $)", shown(R.id.montantTotalTextView));
    }

    @Test
    public void asksForABannerAndLogsTheScreenView() {
        start();
        // Default preferences give non-personalized ads: the AdMob extras carry npa set to "1".
        assertEquals("1", fragment().adView.request.networkExtras.get(AdMobAdapter.class).getString("npa"));
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(activity);
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, analytics.lastEvent);
        assertEquals("MontantFragment", analytics.lastParams.getString(FirebaseAnalytics.Param.SCREEN_NAME));

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("personalizedAds", true).commit();
        // A fresh activity reads personalizedAds as true, and then no AdMob extras bundle is added
        // at all.
        start();
        assertNull(fragment().adView.request.networkExtras.get(AdMobAdapter.class));
    }
}
