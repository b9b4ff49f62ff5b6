/*
 * Single method that supplies the default Settings.
 */
package unnamed;

public interface ResultSource {
    Settings getDefaultSettings();
}
