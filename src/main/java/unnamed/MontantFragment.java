/*
 * Lets the user enter two amounts and pick one of two modes. It shows the second amount as a
 * percentage of the first, plus their sum in mode 1 or their difference in mode 2, and draws both
 * amounts in an HTML chart inside a WebView. onCreateView builds the labels, attaches the input
 * and mode listeners, and loads a banner ad. onResume refreshes the currency labels and calls
 * refreshResults, which recomputes everything from the current text fields. mode and
 * settingsProvider are first set in onCreateView, so refreshResults must not run before it. The ad
 * view pauses, resumes and is destroyed together with the fragment.
 */
package unnamed;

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
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MontantFragment extends Fragment {
    public Context context;
    public View rootView;
    /**
     * Only 1 and 2 are handled by refreshResults; onCreateView starts it at 1.
     */
    public int mode;

    /**
     * Kept as a field so the fragment's lifecycle callbacks can pause, resume and destroy the same
     * banner.
     */
    public AdView adView;
    public AdSettingsProvider settingsProvider;

    /**
     * Reads both fields again on every call, so the input watchers and mode listeners can call it
     * after any change to redraw the labels and the chart.
     */
    public final void refreshResults() {
        // These zero defaults are what a field that fails to parse leaves behind, and they are
        // also shown when the calculation is skipped.
        float montantInitialDecimal = 0.0f;
        float montantFinalDecimal = 0.0f;
        float montantDecimal = 0.0f;
        float pourcentageReductionDecimal = 0.0f;

        final EditText montantInitialEditText = (EditText) this.rootView.findViewById(R.id.montantInitialEditText);
        final EditText montantFinalEditText = (EditText) this.rootView.findViewById(R.id.montantFinalEditText);

        final TextView pourcentageReductionTextView = (TextView) this.rootView.findViewById(R.id.pourcentageReductionTextView);
        final TextView montantTotalTextView = (TextView) this.rootView.findViewById(R.id.montantTotalTextView);
        String pourcentageReductionText = "";

        //parse param1
        try {
            montantInitialDecimal = Float.parseFloat(montantInitialEditText.getText().toString());
        } catch (NumberFormatException e) { /* Si non numeric, on stock 0 */ }

        //parse param2
        try {
            montantFinalDecimal = Float.parseFloat(montantFinalEditText.getText().toString());
        } catch (NumberFormatException e) { /* Si non numeric, on stock 0 */ }

        //calcul
        if((montantInitialDecimal > 0) && (montantFinalDecimal > 0)) {
            if(this.mode == 1) {
                pourcentageReductionText = "+";
                // The percentage is the second amount relative to the first. For initial 200 and
                // final 50 it is 25, and the total is 250.
                pourcentageReductionDecimal = (100 * montantFinalDecimal / montantInitialDecimal);
                montantDecimal = montantInitialDecimal + montantFinalDecimal;
            } else if(this.mode == 2) {
                pourcentageReductionText = "-";
                // The same ratio is used as in mode 1, but the total subtracts. For 200 and 50 it
                // shows "- 25" and a total of 150.
                pourcentageReductionDecimal = (100 * montantFinalDecimal / montantInitialDecimal);
                montantDecimal = montantInitialDecimal - montantFinalDecimal;
            }
        }

        // Settings are read on each refresh, so a number format or currency changed elsewhere
        // shows up the next time this runs.
        final AdSettings adSettings = this.settingsProvider.getSettings();

        //Geré par paire en fonction de la préférence monetaire

        pourcentageReductionTextView.setText(pourcentageReductionText + " " + NumberFormatUtils.format(NumberFormatUtils.toDecimal(pourcentageReductionDecimal, adSettings.numberFormat), adSettings.numberFormat));
        montantTotalTextView.setText("( = " + NumberFormatUtils.format(NumberFormatUtils.toDecimal(montantDecimal, adSettings.numberFormat), adSettings.numberFormat) + " " + adSettings.currencyLabel + ")");

        // These two builders become comma-separated lists of quoted labels and of numbers, each
        // entry ending in a comma. They are spliced into the chart template below.
        StringBuilder MajoReducLabel = new StringBuilder();
        StringBuilder MajoReducData = new StringBuilder();

        final AdSettings settings = this.settingsProvider.getSettings();
        InputStream is = null;
        // Mode 1 charts the initial amount next to the increase. Mode 2 charts the resulting total
        // next to the size of the reduction, and each mode uses its own raw HTML template.
        switch (mode) {
            case 1:
                is = this.getResources().openRawResource(R.raw.majoration);
                MajoReducLabel.append("'");
                MajoReducLabel.append(this.getString(R.string.montant_initial_txt));
                MajoReducLabel.append("',");
                MajoReducData.append(NumberFormatUtils.toDecimal(montantInitialDecimal, settings.numberFormat)).append(",");

                MajoReducLabel.append("'");
                MajoReducLabel.append(this.getString(R.string.montant_majoration_txt));
                MajoReducLabel.append("',");
                MajoReducData.append(NumberFormatUtils.toDecimal(montantFinalDecimal, settings.numberFormat)).append(",");
                break;
            case 2:
                is = this.getResources().openRawResource(R.raw.reduction);
                MajoReducLabel.append("'");
                MajoReducLabel.append(this.getString(R.string.montant_total_txt));
                MajoReducLabel.append("',");
                MajoReducData.append(NumberFormatUtils.toDecimal(montantDecimal, settings.numberFormat)).append(",");

                MajoReducLabel.append("'");
                MajoReducLabel.append(this.getString(R.string.montant_reduction_txt));
                MajoReducLabel.append("',");

                // The absolute value is taken so the reduction slice is given as a non-negative
                // number.
                MajoReducData.append(NumberFormatUtils.toDecimal(Math.abs(montantFinalDecimal), settings.numberFormat)).append(",");
                break;
        }
        // The whole template is read line by line into a string, and the stream is closed in
        // finally even if a read fails.
        BufferedReader br = new BufferedReader(new InputStreamReader(is));
        String line;
        StringBuilder htmlCode = new StringBuilder();
        try {
            while ((line = br.readLine()) != null) {
                htmlCode.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Placeholders in the template are replaced by a fixed chart name and by the label and
        // data lists built above.
        String htmlFinal = htmlCode.toString()
                .replace("{_MAJOREDUC_NOM_LABEL_}", "MajoReduc")
                .replace("{_MAJOREDUC_LABEL_}", MajoReducLabel.toString())
                .replace("{_MAJOREDUC_DATA_}", MajoReducData.toString());

        WebView webdev;
        webdev = (WebView) this.rootView.findViewById(R.id.webMajoReduc);
        webdev.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // JavaScript is switched on so that scripts in the loaded template can run.
        webdev.getSettings().setJavaScriptEnabled(true);

        // The base URL lets relative references in the HTML resolve against the app's drawable
        // resources.
        webdev.loadDataWithBaseURL("file:///android_res/drawable/",htmlFinal,"text/html", "UTF-8", null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it, since the container adds the returned view
        // itself.
        rootView = inflater.inflate(R.layout.fragment_montant, container, false);

        this.context = this.getActivity().getApplicationContext();
        this.settingsProvider = new AdSettingsProvider(this.context);

        // Each newly created view starts in mode 1.
        this.mode = 1;

        // Get text view
        final TextView montantInitialLabelTextView = (TextView) this.rootView.findViewById(R.id.montantInitialLabelTextView);
        final TextView montantFinalLabelTextView = (TextView) this.rootView.findViewById(R.id.montantFinalLabelTextView);
        final TextView pourcentageReductionLabelTextView = (TextView) this.rootView.findViewById(R.id.pourcentageReductionLabelTextView);
        final TextView montantTotalLabelTextView = (TextView) this.rootView.findViewById(R.id.montantTotalLabelTextView);

        final EditText montantInitialEditText= (EditText) this.rootView.findViewById(R.id.montantInitialEditText);
        final EditText montantFinalEditText = (EditText) this.rootView.findViewById(R.id.montantFinalEditText);

        final TextView pourcentageReductionTextView = (TextView) this.rootView.findViewById(R.id.pourcentageReductionTextView);
        final TextView montantTotalTextView = (TextView) this.rootView.findViewById(R.id.montantTotalTextView);

        final RadioButton modeMajorationRB = (RadioButton) this.rootView.findViewById(R.id.majorationRadioButton);
        final RadioButton  modeReductionRB = (RadioButton) this.rootView.findViewById(R.id.reductionRadioButton);

        final TextView montantInitialEditTextView = (TextView) this.rootView.findViewById(R.id.montantInitialEditTextView);
        final TextView montantFinalEditTextView = (TextView) this.rootView.findViewById(R.id.montantFinalEditTextView);
        final TextView pourcentageReductionEditTextView = (TextView) this.rootView.findViewById(R.id.pourcentageReductionEditTextView);

        // Each label puts a red-coloured prefix word in front of its text through an HTML font
        // tag, and Html.fromHtml below turns that tag into styled text.
        String labelM1 = "<font color='" + ResourceHolder.compat.getColor(this.context, R.color.txtRedColor) + "'>" + this.getString(R.string.valeur_txt) + "</font> " + this.getString(R.string.montant_initial_txt);
        String labelM2 = "<font color='" + ResourceHolder.compat.getColor(this.context, R.color.txtRedColor) + "'>" + this.getString(R.string.valeur_txt) + "</font> " + this.getString(R.string.montant_final_txt);
        String labelM3 = "<font color='" + ResourceHolder.compat.getColor(this.context, R.color.txtRedColor) + "'>" + this.getString(R.string.valeur_txt) + "</font> " + this.getString(R.string.pourcentage_reduction_txt);
        String labelM4 = "<font color='" + ResourceHolder.compat.getColor(this.context, R.color.txtRedColor) + "'>" + this.getString(R.string.valeur_txt) + "</font> " + this.getString(R.string.montant_total_txt);
        // On API 24 and later the overload with a mode flag is used, and older versions fall back
        // to the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            montantInitialLabelTextView.setText(Html.fromHtml(labelM1, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
            montantFinalLabelTextView.setText(Html.fromHtml(labelM2, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
            pourcentageReductionLabelTextView.setText(Html.fromHtml(labelM3, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
            montantTotalLabelTextView.setText(Html.fromHtml(labelM4, Html.FROM_HTML_MODE_COMPACT), TextView.BufferType.SPANNABLE);
        } else {
            montantInitialLabelTextView.setText(Html.fromHtml(labelM1), TextView.BufferType.SPANNABLE);
            montantFinalLabelTextView.setText(Html.fromHtml(labelM2), TextView.BufferType.SPANNABLE);
            pourcentageReductionLabelTextView.setText(Html.fromHtml(labelM3), TextView.BufferType.SPANNABLE);
            montantTotalLabelTextView .setText(Html.fromHtml(labelM4), TextView.BufferType.SPANNABLE);
        }


        final AdSettings settings = this.settingsProvider.getSettings();
        // Zeros are shown until the first refresh, which onResume triggers.
        pourcentageReductionTextView.setText(NumberFormatUtils.toDecimal(0.0f, settings.numberFormat).toString());
        montantTotalTextView.setText("(" + NumberFormatUtils.toDecimal(0.0f, settings.numberFormat).toString() + ")");

        // Add some behavior
        montantInitialEditText.addTextChangedListener(new FirstInputWatcher(this));
        montantFinalEditText.addTextChangedListener(new SecondInputWatcher(this));
        modeMajorationRB.setOnClickListener(new FirstModeClickListener(this));
        modeReductionRB.setOnClickListener(new SecondModeClickListener(this));

        // A numeric keyboard that allows decimals keeps most input parseable by Float.parseFloat
        // in refreshResults.
        montantInitialEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        montantFinalEditText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        montantInitialEditText.requestFocus();

        montantInitialEditTextView.setText(settings.currencyLabel);
        montantFinalEditTextView.setText(settings.currencyLabel);
        pourcentageReductionEditTextView.setText("%");

        //ads
        final Context appContext = context;
        final AdSettingsProvider adSettingsProvider = new AdSettingsProvider(appContext);
        // Only the screen-size bits of screenLayout are kept, to choose a fixed banner size.
        final int screenSize = appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // The view can be recreated on the same fragment instance, so any earlier banner is
        // destroyed before a new one replaces it.
        if(adView != null) adView.destroy();
        adView = new AdView(context);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdSize adSize = AdSize.BANNER;
        switch (screenSize) {
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                adSize = AdSize.FULL_BANNER;
                break;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                adSize = AdSize.LEADERBOARD;
                break;
        }
        // When the window manager is available, the size chosen by screen class is overwritten by
        // an adaptive anchored banner that fits the screen width.
        WindowManager windowManager = (WindowManager)appContext.getSystemService(Context.WINDOW_SERVICE);
        if(windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // The width in pixels is converted to density-independent units. For example, 1080
            // pixels at density 2.75 gives 392.
            int adWidth = (int) (widthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(appContext, adWidth);
        }
        adView.setAdSize(adSize);
        LinearLayout adBannerMontant = rootView.findViewById(R.id.adBannerMontant);
        adBannerMontant.addView(adView);

        AdRequest adRequest;
        // When personalised ads are off, the AdMob adapter gets the extra "npa" set to "1", which
        // asks for non-personalised ads.
        if(adSettingsProvider.getSettings().personalizedAds) {
            adRequest = new AdRequest.Builder().build();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("npa", "1"); //non-personalized ad

            adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                    .build();
        }

        adView.loadAd(adRequest);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(adView != null) adView.resume();

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "MontantFragment");
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, "MontantFragment");
        // Logs a screen-view event with this fragment's name as both screen name and class.
        FirebaseAnalytics.getInstance(this.getActivity().getApplicationContext()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        final EditText montantInitialEditText = (EditText) this.rootView.findViewById(R.id.montantInitialEditText);
        final TextView montantInitialEditTextView = (TextView) this.rootView.findViewById(R.id.montantInitialEditTextView);
        final TextView montantFinalEditTextView = (TextView) this.rootView.findViewById(R.id.montantFinalEditTextView);

        final AdSettings settings = this.settingsProvider.getSettings();
        montantInitialEditText.requestFocus();
        montantInitialEditTextView.setText(settings.currencyLabel);
        montantFinalEditTextView.setText(settings.currencyLabel);

        refreshResults();
    }

    @Override
    public void onDestroy() {
        // The banner is released before the superclass tears the fragment down.
        if(adView != null) adView.destroy();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass handles the pause, the reverse of the order
        // used in onResume.
        if(adView != null) adView.pause();

        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
