/*
 * Shows a discount table for a price the user types, plus one banner ad. For each rate from 5 to
 * 100 percent in steps of 5, it shows the reduced price with the currency label from
 * AdSettingsProvider. onCreateView inflates the layout, seeds the price, draws the first table,
 * then creates and loads the ad; onResume re-reads the currency label and redraws the table. The
 * ad is paused, resumed and destroyed along with the fragment lifecycle. onCreateView must set
 * rootView and mAdSettingsProvider before calculSoldes or onResume use them.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Soldes fragment
 */
public class SoldesGrilleFragment extends Fragment {

    /**
     * The layout inflated in onCreateView; calculSoldes and onResume look up their views through
     * it.
     */
    public View rootView;
    /**
     * The application context, not the activity; it is used for settings, colours and the ad view.
     */
    public Context context;
    public AdSettingsProvider mAdSettingsProvider;

    // Declare Admob AdView
    public com.google.android.gms.ads.AdView adView;

    /**
     * Reads the price field and writes one line per discount rate into the TextView named tvSoldes
     * plus the rate, from tvSoldes5 to tvSoldes100, so the layout must hold all twenty.
     */
    public final void calculSoldes () {
        // Get price value from EditText
        EditText editText = rootView.findViewById(R.id.priceValue);
        // Text that isn't a valid float leaves the price at 0. A price of 0 or less skips the
        // update, so the lines keep their previous text.
        float priceValue = 0f; //default value
        try {
            priceValue = Float.parseFloat(editText.getText().toString());
        } catch (NumberFormatException e) {
            // Ignore
        }

        // Get controller (currency symbol)
        String mCurrency = mAdSettingsProvider.getSettings().currencyLabel;

        if (priceValue > 0) {
            //Loop and display price
            for (float sVal = 5f; sVal <= 100; sVal += 5) {
                // Multiples of 5 up to 100 are exact in float, so the loop runs exactly twenty
                // times, looking up each view id by name.
                @SuppressLint("DiscouragedApi") int textViewId = getResources().getIdentifier("tvSoldes" + (int) sVal, "", this.getActivity().getPackageName());
                TextView textTv = rootView.findViewById(textViewId);
                textTv.setMinEms(9);
                // Example: a price of 19.90 at 20 % gives 19.90 - 0.20 * 19.90 = 15.92, which
                // NumberFormatUtils rounds to two decimals before the currency label is appended.
                textTv.setText("- " + NumberFormatUtils.toDecimal(sVal,0).toString() + " %\n " + NumberFormatUtils.format(NumberFormatUtils.toDecimal(priceValue - (sVal / 100 * priceValue), 2), 2) + " " + mCurrency + " ");
            }
        }
    }

    /**
     * Builds the view, fills both labels, seeds the price field with 19.90, draws the table and
     * starts the ad, then returns the inflated root.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.soldes_grille_fragment, container, false);
        this.context =  getActivity().getApplicationContext();
        //Init Preference
        mAdSettingsProvider = new AdSettingsProvider(context);

        //textView Price New
        TextView labelNew = rootView.findViewById(R.id.priceO);
        TextView labelOld = rootView.findViewById(R.id.priceN);
        EditText editText = rootView.findViewById(R.id.priceValue);
        TextView textViewCurrency = rootView.findViewById(R.id.priceCurrency);

        // Each label starts with the reduction string coloured with colorPrimaryDark, followed by
        // the new or old price string.
        String newPrice = "<font color='" + ResourceHolder.compat.getColor(context, R.color.colorPrimaryDark) + "'>" + getString(R.string.reduction)
                + "</font> " + getString(R.string.priceNew);
        String oldPrice = "<font color='" + ResourceHolder.compat.getColor(context, R.color.colorPrimaryDark) + "'>" + getString(R.string.reduction)
                + "</font> " + getString(R.string.priceOld);
        //Add html colour
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Html.fromHtml with a mode flag exists only from Android N (API 24); older versions
            // take the one-argument form below.
            labelNew.setText(Html.fromHtml(newPrice,
                    Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
            labelOld.setText(Html.fromHtml(oldPrice,
                    Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
        } else {
            //noinspection deprecation
            labelNew.setText(Html.fromHtml(newPrice), TextView.BufferType.SPANNABLE);
            //noinspection deprecation
            labelOld.setText(Html.fromHtml(oldPrice), TextView.BufferType.SPANNABLE);
        }

        // The watcher is attached before the default text is set, so the setText call below
        // already reaches it.
        editText.addTextChangedListener(new PriceTextWatcher(this));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        editText.requestFocus();
        editText.setText("19.90");

        //calculate Price
        calculSoldes();

        //Update the currency symbol
        textViewCurrency.setText(mAdSettingsProvider.getSettings().currencyLabel);

        //Admob
        AdSettingsProvider adSettingsProvider = new AdSettingsProvider(context);
        // Create an ad, destroying the one of an earlier view.
        if (adView != null) {
            // When the view is recreated while this instance lives on, the old ad is destroyed
            // before its field is replaced.
            adView.destroy();
        }
        adView = createAdView();
        // Add the AdView to the view hierarchy.
        LinearLayout adContainer = rootView.findViewById(R.id.ad_container);

        // A new ad view is added to the container each time the view is created.
        adContainer.addView(adView);
        // Start loading the ad.
        loadAdView(adSettingsProvider);
        //end Admob

        return rootView;
    }

    /**
     * Runs on every return to the screen: it resumes the ad, logs a screen_view event, then
     * re-reads the currency label and recomputes the table.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        //Log Event Analytics
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getActivity().getApplicationContext());

        Bundle bundle = new Bundle();
        // The event is logged on each resume, not only on creation, with this class name as both
        // screen name and screen class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "SoldesGrilleFragment");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "SoldesGrilleFragment");
        mFirebaseAnalytics.logEvent("screen_view",bundle);

        EditText editText = rootView.findViewById(R.id.priceValue);
        TextView textViewCurrency = rootView.findViewById(R.id.priceCurrency);
        editText.requestFocus();
        textViewCurrency.setText(mAdSettingsProvider.getSettings().currencyLabel);
        calculSoldes();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Destroys the ad before the fragment is torn down. The null check covers a fragment whose
     * view was never created.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The ad is paused before the superclass pause, the reverse of the order in onResume.
     */
    @Override
    public void onPause () {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    private com.google.android.gms.ads.AdView createAdView() {
        com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(context);
        adView.setAdUnitId("");
        com.google.android.gms.ads.AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        return adView;
    }

    /**
     * Picks a fixed banner from the screen-size class. Whenever a WindowManager is available, that
     * choice is replaced by an anchored adaptive banner as wide as the display in dp, so the fixed
     * size is only a fallback.
     */
    private com.google.android.gms.ads.AdSize getAdSize() {
        // Pick a size from the screen layout, then prefer an adaptive banner for the screen width.
        com.google.android.gms.ads.AdSize adSize = null;
        int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch(screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                adSize = com.google.android.gms.ads.AdSize.FULL_BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                adSize = com.google.android.gms.ads.AdSize.LEADERBOARD;
                break;
            default:
                adSize = com.google.android.gms.ads.AdSize.BANNER;
        }
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // Converts pixels to dp, truncating: 1080 px at density 2.625 gives 411 dp.
            int adWidth = (int) (widthPixels / density);

            // Get adaptive ad size for the ad view.
            adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
        }
        return adSize;
    }

    /**
     * Sends a plain request when personalizedAds is set; otherwise it attaches a network extras
     * bundle for AdMobAdapter to the request.
     */
    private void loadAdView(AdSettingsProvider adSettingsProvider) {
            if (adSettingsProvider.getSettings().personalizedAds) {
                // personalized ads
                adView.loadAd(new AdRequest.Builder().build());
            } else {
                // non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("", "1");
                adView.loadAd(new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build());
            }
    }

}
