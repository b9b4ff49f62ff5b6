/*
 * Single callback that receives a paid-event value.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbdn;

public interface IOnPaidEventListener {
    void onPaidEvent(zzbdn paidEvent);
}
