/*
 * Supplies one shared default Settings instance, created once when the class loads.
 */
package unnamed;

public final class DefaultSettingsProvider implements ResultSource {
    public static final Settings defaultInstance = Settings.defaultInstance();

    @Override
    public final Settings getDefaultSettings() {
        return defaultInstance;
    }
}
