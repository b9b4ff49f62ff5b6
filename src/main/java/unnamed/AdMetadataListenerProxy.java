/*
 * Sends onMetadataChanged across a Binder to the named remote listener interface as transaction 1,
 * carrying only the parcel from obtainParcel.
 */
package unnamed;

import android.os.IBinder;

public final class AdMetadataListenerProxy extends RemoteProxy implements IAdMetadataListener {
  public AdMetadataListenerProxy(IBinder iBinder) {
    super(iBinder, "com.google.android.gms.ads.internal.client.IAdMetadataListener");
  }

  @Override
  public final void onMetadataChanged() {
    transact(1, obtainParcel());
  }
}
