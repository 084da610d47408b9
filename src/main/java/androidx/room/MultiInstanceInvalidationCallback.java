/*
 * Defines the two sides of a Binder interface that delivers arrays of table names from one process
 * to another. CallbackProxy writes the interface token and the array into a Parcel and sends it as
 * one-way transaction 1 through the remote IBinder. CallbackStub receives that transaction, checks
 * the token and hands the array to the subclass's onInvalidated. asInterface chooses between the
 * two: the local stub when the binder lives in this process, otherwise a new proxy.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Callback interface for receiving invalidation events.
 */
public interface MultiInstanceInvalidationCallback extends IInterface {
    void onInvalidated(String[] strArr) throws RemoteException;

    public static abstract class CallbackStub extends Binder implements MultiInstanceInvalidationCallback {

        public static class CallbackProxy implements MultiInstanceInvalidationCallback {
            /**
             * Fallback implementation, read through getDefaultImpl, that is called only when a
             * transaction is not handled by the remote side.
             */
            public static MultiInstanceInvalidationCallback sDefaultImpl;
            public IBinder mRemote;

            public CallbackProxy(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }

            @Override
            public void onInvalidated(String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
                    data.writeStringArray(tables);
                    // FLAG_ONEWAY makes transact return without waiting for the receiver, so no
                    // reply Parcel is passed and nothing is read back.
                    if (mRemote.transact(1, data, null, IBinder.FLAG_ONEWAY) || CallbackStub.getDefaultImpl() == null) return;
                    CallbackStub.getDefaultImpl().onInvalidated(tables);
                } finally {
                    // Runs in finally so the Parcel goes back to the pool even when transact
                    // throws RemoteException.
                    data.recycle();
                }
            }
        }

        public static MultiInstanceInvalidationCallback getDefaultImpl() { return CallbackProxy.sDefaultImpl; }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * A null binder yields null; a binder from this process yields the stub itself, skipping
         * Parcel marshalling.
         */
        public static MultiInstanceInvalidationCallback asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationCallback");
            if (iface != null && iface instanceof MultiInstanceInvalidationCallback)
                return (MultiInstanceInvalidationCallback) iface;
            return new CallbackProxy(binder);
        }

        /**
         * Registering the descriptor lets queryLocalInterface in asInterface find this object for
         * in-process callers.
         */
        public CallbackStub() { attachInterface(this, "androidx.room.IMultiInstanceInvalidationCallback"); }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("androidx.room.IMultiInstanceInvalidationCallback");
                    return true;
                case 1:
                    // Throws if the caller wrote a different interface token; the string array is
                    // read only after this check, in the order the proxy wrote it.
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationCallback");
                    onInvalidated(data.createStringArray());
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
