/*
 * Builds a fresh AdSettings on each call to getSettings by reading three keys from the default
 * SharedPreferences. Any key that is not stored takes its value from the ResultSource's default
 * Settings, so no cached copy exists.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads the settings afresh from the app's default preferences on every call; what is not set
 * comes from DefaultSettingsProvider.
 */
public final class AdSettingsProvider {
    public final Context context;
    public final ResultSource defaults = new DefaultSettingsProvider();

    public AdSettingsProvider(Context context) {
        this.context = context;
    }

    public AdSettings getSettings() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Settings settings = defaults.getDefaultSettings();
        // A key falls back to its default only when it is absent. A stored value of another type
        // makes the SharedPreferences getter throw ClassCastException instead.
        return new AdSettings(
                preferences.getString("currencyLabel", settings.currencyLabel),
                preferences.getInt("numberFormat", settings.numberFormat),
                preferences.getBoolean("personalizedAds", settings.personalizedAds));
    }
}
