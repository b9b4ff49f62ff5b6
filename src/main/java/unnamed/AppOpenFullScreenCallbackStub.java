/*
 * Receives remote callback calls about an app-open ad shown full screen and passes them on to the
 * app's FullScreenContentCallback. The constructor registers the interface descriptor string, and
 * dispatchTransaction maps transaction codes to events. The code casts this to AppOpenCallbackImpl
 * to reach the callback field, so only that subclass can be dispatched to.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.zzbcz;

public abstract class AppOpenFullScreenCallbackStub extends RemoteCallbackStub implements AppOpenCallbackInterface {
    public AppOpenFullScreenCallbackStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 1 to 5 map to shown, dismissed, failed-to-show, impression and clicked. Any other
        // code returns false without writing a reply.
        switch (code) {
            default:
                return false;

            case 1:
                // A null callback means the event is dropped but still acknowledged.
                FullScreenContentCallback fullScreenContentCallback = ((AppOpenCallbackImpl)this).fullScreenContentCallback;
                if (fullScreenContentCallback != null) {
                    fullScreenContentCallback.onAdShowedFullScreenContent();
                }
                break;

            case 2:
                FullScreenContentCallback fullScreenContentCallback2 = ((AppOpenCallbackImpl)this).fullScreenContentCallback;
                if (fullScreenContentCallback2 != null) {
                    fullScreenContentCallback2.onAdDismissedFullScreenContent();
                }
                break;

            case 3:
                // The error object is unparcelled from the incoming data and handed to
                // onAdFailedToShow rather than to the callback directly.
                zzbcz error = ParcelHelper.readParcelable(data, zzbcz.CREATOR);
                ((AppOpenCallbackImpl) this).onAdFailedToShow(error);
                break;

            case 4:
                FullScreenContentCallback fullScreenContentCallback5 = ((AppOpenCallbackImpl)this).fullScreenContentCallback;
                if (fullScreenContentCallback5 != null) {
                    fullScreenContentCallback5.onAdImpression();
                }
                break;

            case 5:
                FullScreenContentCallback fullScreenContentCallback6 = ((AppOpenCallbackImpl)this).fullScreenContentCallback;
                if (fullScreenContentCallback6 != null) {
                    fullScreenContentCallback6.onAdClicked();
                }
                break;
        }
        // Every handled code replies with no exception and returns true, even when no callback is
        // set.
        reply.writeNoException();
        return true;
    }
}
