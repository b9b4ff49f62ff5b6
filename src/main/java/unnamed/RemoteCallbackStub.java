/*
 * Receiving side of a binder. attachInterface ties this stub to its descriptor, and each
 * transaction is checked against that token before subclasses dispatch it by code.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * The receiving side of a binder interface: checks each call's interface token, then hands it to
 * dispatchTransaction.
 */
public abstract class RemoteCallbackStub extends Binder implements IInterface {
    public RemoteCallbackStub(String descriptor) {
        // After this call, queryLocalInterface with the descriptor returns this object to
        // in-process callers.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        // A caller whose token differs gets a SecurityException, and dispatchTransaction is not
        // reached; the test shows this.
        data.enforceInterface(getInterfaceDescriptor());
        return dispatchTransaction(code, data, reply, flags);
    }

    public abstract boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags);
}
