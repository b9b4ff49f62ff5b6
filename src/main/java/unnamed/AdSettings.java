/*
 * Immutable holder of the three settings: a currency label, a decimal-place count and the ads
 * flag. AdSettingsProvider builds one from stored preferences, and Settings subclasses it for the
 * defaults.
 */
package unnamed;

/**
 * The user's settings that the screens read: currency label, decimal places and whether ads may be
 * personalised.
 */
public class AdSettings {
    public final String currencyLabel;
    public final int numberFormat;
    public final boolean personalizedAds;

    public AdSettings(String currencyLabel, int numberFormat, boolean personalizedAds) {
        this.currencyLabel = currencyLabel;
        this.numberFormat = numberFormat;
        this.personalizedAds = personalizedAds;
    }
}
