/*
 * Forwards paid events to a remote listener over Binder. onPaidEvent writes the event into the
 * parcel from obtainParcel through ParcelHelper, then sends it as transaction 1.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzbdn;

public final class OnPaidEventListenerProxy extends RemoteProxy implements IOnPaidEventListener {
    public OnPaidEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.IOnPaidEventListener");
    }

    @Override
    public final void onPaidEvent(zzbdn paidEvent) {
        Parcel parcel = obtainParcel();
        ParcelHelper.writeParcelable(parcel, paidEvent);
        transact(1, parcel);
    }
}
