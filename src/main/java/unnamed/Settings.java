/*
 * Fixed defaults for AdSettingsProvider. Because the constructor is private, instances come only
 * from defaultInstance, which makes a new one on each call.
 */
package unnamed;

/**
 * The app's default settings: "€", 2 decimal places, personalised ads off.
 */
public final class Settings extends AdSettings {
    private Settings() {
        super("€", 2, false);
    }

    public static Settings defaultInstance() {
        return new Settings();
    }
}
