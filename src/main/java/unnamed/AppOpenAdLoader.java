/*
 * Declares a loader for app-open ads that also exposes an event listener.
 */
package unnamed;

public interface AppOpenAdLoader<AppOpenAd extends AppOpenAdBase>
        extends AdLoaderBase<AppOpenAd> {

    AdEventListener getAdEventListener();
}
