/*
 * Calling side of a binder interface. obtainParcel starts each call's data with the descriptor
 * token, callers then add their arguments, and transact sends the call and recycles the parcels.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The calling side of a binder interface: sends each call to the remote binder.
 */
public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * A parcel for a call's data, starting with the interface token.
     */
    public Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The token must come first because the receiver's enforceInterface reads it before
        // anything else.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and reads the reply's exception; both parcels are recycled.
     */
    public void transact(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make the call synchronous, so it waits for the reply.
            remote.transact(code, data, reply, 0);
            // An exception written by the receiver with writeException is rethrown here.
            reply.readException();
        } catch (RemoteException e) {
            // A failure in the transport, such as a dead remote, surfaces as an unchecked
            // exception.
            throw e.rethrowAsRuntimeException();
        } finally {
            // data is recycled even on failure, so the caller must not touch it after transact.
            data.recycle();
            reply.recycle();
        }
    }
}
