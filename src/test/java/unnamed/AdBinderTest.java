/*
 * Drives the binder classes in-process under Robolectric. Remote stands in for the far side and
 * records what it reads, so the proxies can be checked. The send helper builds raw transactions so
 * that the stub side can be checked. Each assertion compares the recorded text, or the callbacks
 * fired, with the expected sequence.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.internal.ads.zzbcz;
import com.google.android.gms.internal.ads.zzbdn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdBinderTest {
    /**
     * The interface token that the app-open callback stub expects. send writes it unless a test
     * passes another.
     */
    private static final String CALLBACK = "com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback";

    /**
     * A remote binder that checks the interface token, keeps the code and the data's ints, strings
     * and longs as text, and replies with the given exception or none.
     */
    private static final class Remote extends Binder {
        final String token;
        final RuntimeException failure;
        final StringBuilder seen = new StringBuilder();

        Remote(String token, RuntimeException failure) {
            this.token = token;
            this.failure = failure;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // A token mismatch throws SecurityException, and the transaction records nothing.
            data.enforceInterface(token);
            seen.append(code);
            // Parcels that hold only the token record just the code. Otherwise a leading 1 means a
            // payload follows as an int, a string and a long.
            if (data.dataAvail() > 0 && data.readInt() == 1) {
                seen.append(' ').append(data.readInt()).append(' ').append(data.readString()).append(' ').append(data.readLong());
            }
            if (failure != null) {
                // writeException makes the caller's readException throw the same exception type.
                reply.writeException(failure);
            } else {
                reply.writeNoException();
            }
            return true;
        }
    }

    @Test
    public void adMetadataListenerProxySendsTransactionOneAndReadsTheReplysException() {
        Remote remote = new Remote("com.google.android.gms.ads.internal.client.IAdMetadataListener", null);
        new AdMetadataListenerProxy(remote).onMetadataChanged();
        // Only the code is recorded, so the call carried no payload after the token.
        assertEquals("1", remote.seen.toString());

        Remote failing = new Remote("com.google.android.gms.ads.internal.client.IAdMetadataListener", new IllegalStateException("refused"));
        // The IllegalStateException written by Remote reaches the caller through the proxy's
        // readException.
        assertThrows(IllegalStateException.class, () -> new AdMetadataListenerProxy(failing).onMetadataChanged());
    }

    @Test
    public void onPaidEventListenerProxySendsThePaidEventOrItsAbsence() {
        Remote remote = new Remote("com.google.android.gms.ads.internal.client.IOnPaidEventListener", null);
        new OnPaidEventListenerProxy(remote).onPaidEvent(new zzbdn(2, "EUR", 1500000L));
        // Traced: code 1, presence 1, then 2, "EUR" and 1500000, which makes "1 2 EUR 1500000".
        assertEquals("1 2 EUR 1500000", remote.seen.toString());

        Remote absent = new Remote("com.google.android.gms.ads.internal.client.IOnPaidEventListener", null);
        new OnPaidEventListenerProxy(absent).onPaidEvent(null);
        // With null, nothing follows the code, so no presence value of 1 was sent.
        assertEquals("1", absent.seen.toString());
    }

    /**
     * Sends a raw transaction and returns whether the binder handled it.
     */
    private static boolean send(IBinder binder, int code, String token, zzbcz failure) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(token);
        // Only code 3 carries a payload, the failure, written with a presence int.
        if (code == 3) {
            ParcelHelper.writeParcelable(data, failure);
        }
        boolean handled = binder.transact(code, data, reply, 0);
        // The reply is read only when the transaction was handled. An unhandled one leaves no
        // exception header in the reply.
        if (handled) {
            reply.readException();
        }
        data.recycle();
        reply.recycle();
        return handled;
    }

    @Test
    public void appOpenCallbackTurnsTransactionsIntoCallbacks() throws RemoteException {
        StringBuilder calls = new StringBuilder();
        AppOpenCallbackImpl callback = new AppOpenCallbackImpl(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                calls.append("shown ");
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                calls.append("dismissed ");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(zzbcz error) {
                calls.append("failed ").append(error.code).append(' ').append(error.message).append(' ');
            }

            @Override
            public void onAdImpression() {
                calls.append("impression ");
            }

            @Override
            public void onAdClicked() {
                calls.append("clicked ");
            }
        });
        for (int code = 1; code <= 5; code++) {
            // Codes 1 to 5 must all be handled; each turns into one callback.
            assertTrue(send(callback, code, CALLBACK, new zzbcz(3, "no fill", "com.google.android.gms.ads")));
        }
        // The order proves the mapping 1 shown, 2 dismissed, 3 failed (with code 3 and "no fill"),
        // 4 impression, 5 clicked.
        assertEquals("shown dismissed failed 3 no fill impression clicked ", calls.toString());

        // Code 6 is not handled, so transact returns false.
        assertFalse(send(callback, 6, CALLBACK, null));
        // A foreign token is refused before dispatch.
        assertThrows(SecurityException.class, () -> send(callback, 1, "another.Interface", null));
        // The calls are unchanged, so neither rejected transaction fired a callback.
        assertEquals("shown dismissed failed 3 no fill impression clicked ", calls.toString());

        // With no callback, all five codes must still be handled without throwing.
        AppOpenCallbackImpl withoutCallback = new AppOpenCallbackImpl(null);
        for (int code = 1; code <= 5; code++) {
            assertTrue(send(withoutCallback, code, CALLBACK, new zzbcz(3, "no fill", "com.google.android.gms.ads")));
        }
    }
}
