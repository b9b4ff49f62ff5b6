// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback: the events of a full screen ad,
// each doing nothing until overridden.
package com.google.android.gms.ads;

import com.google.android.gms.internal.ads.zzbcz;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    /**
     * Real callback gets an AdError, not zzbcz.
     */
    public void onAdFailedToShowFullScreenContent(zzbcz error) {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
