/*
 * Adapts one full-screen event, a failure to show, onto the given FullScreenContentCallback. The
 * stub superclass delivers incoming transactions here.
 */
package unnamed;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.zzbcz;

/**
 * Receives an app open ad's full screen events and passes them on to the callback it is given.
 */
public final class AppOpenCallbackImpl extends AppOpenFullScreenCallbackStub {
    public final FullScreenContentCallback fullScreenContentCallback;

    public AppOpenCallbackImpl(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void onAdFailedToShow(zzbcz error) {
        // A null callback is allowed, and the test builds one that way: the failure is then
        // dropped without error.
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(error);
        }
    }
}
