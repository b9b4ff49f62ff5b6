// Stand-in for the Google Mobile Ads SDK's AdView: an empty view that keeps what it is given and
// shows or fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * A plain View here; the real AdView is a ViewGroup.
 */
public class AdView extends View {
    public String adUnitId;
    public AdSize adSize;
    public AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
