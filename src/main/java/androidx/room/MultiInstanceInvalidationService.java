/*
 * Defines a Binder interface through which instances in separate processes register a callback and
 * share lists of invalidated table names. ServiceProxy turns each call into a Parcel sent over the
 * remote IBinder. ServiceStub decodes the same Parcels in onTransact and dispatches them to the
 * subclass. Transaction 1 registers a callback plus a name and returns an int client id.
 * Transaction 2 carries a callback binder and an int for unregistering. Transaction 3 is a one-way
 * broadcast carrying a client id and the table names. Each side must write and read the Parcel
 * fields in the same order; otherwise the values are misread.
 */
package androidx.room;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Invalidation service which allows to share invalidation between multiple instances. */
public interface MultiInstanceInvalidationService extends IInterface {
    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;

    int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId);

    public static abstract class ServiceStub extends Binder implements MultiInstanceInvalidationService {

        public static class ServiceProxy implements MultiInstanceInvalidationService {
            /**
             * Fallback implementation, read through getDefaultImpl, that is used only when
             * transact reports the code was not handled.
             */
            public static MultiInstanceInvalidationService sDefaultImpl;
            public IBinder mRemote;

            public ServiceProxy(IBinder remote) { mRemote = remote; }

            @Override
            public IBinder asBinder() { return mRemote; }

            @Override
            public int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    // A null callback is sent as a null binder, and the stub side turns it back
                    // into null through CallbackStub.asInterface.
                    IBinder iBinder = null;
                    if (callback != null) {
                        iBinder = callback.asBinder();
                    }
                    data.writeStrongBinder(iBinder);
                    data.writeString(name);
                    // Flags 0 make this a blocking call that fills reply. readException rethrows
                    // any exception the stub recorded, and only then does readInt read the id that
                    // the stub wrote after writeNoException.
                    if (mRemote.transact(1, data, reply, 0) || ServiceStub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    return ServiceStub.getDefaultImpl().registerCallback(callback, name);
                } finally {
                    // Both Parcels are recycled in finally, so they return to the pool on every
                    // exit path, including exceptions.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) {
                // not available through the proxy
                throw new UnsupportedOperationException();
            }

            @Override
            public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationService");
                    data.writeInt(clientId);
                    data.writeStringArray(tables);
                    // The one-way flag means the caller does not wait for the broadcast to be
                    // processed and gets no reply.
                    if (mRemote.transact(3, data, null, IBinder.FLAG_ONEWAY) || ServiceStub.getDefaultImpl() == null) return;
                    ServiceStub.getDefaultImpl().broadcastInvalidation(clientId, tables);
                } finally {
                    data.recycle();
                }
            }
        }

        public static MultiInstanceInvalidationService getDefaultImpl() { return ServiceProxy.sDefaultImpl; }

        @Override
        public IBinder asBinder() { return this; }

        public static MultiInstanceInvalidationService asInterface(IBinder binder) {
            if (binder == null) return null;
            IInterface iface = binder.queryLocalInterface("androidx.room.IMultiInstanceInvalidationService");
            if (iface != null && iface instanceof MultiInstanceInvalidationService)
                return (MultiInstanceInvalidationService) iface;
            return new ServiceProxy(binder);
        }

        public ServiceStub() { attachInterface(this, "androidx.room.IMultiInstanceInvalidationService"); }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers the standard descriptor query with the same string that the proxy writes as
            // its interface token.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("androidx.room.IMultiInstanceInvalidationService");
                return true;
            }
            // Broadcasts arrive one-way, so nothing is written to reply here.
            if (code == 3) {
                data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                broadcastInvalidation(data.readInt(), data.createStringArray());
                return true;
            }
            switch (code) {
                case 1:
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // Reads the callback binder before the name, matching the order in which
                    // ServiceProxy.registerCallback writes them. The returned id is written after
                    // writeNoException so that the proxy's readException and readInt line up.
                    int result = registerCallback(MultiInstanceInvalidationCallback.CallbackStub.asInterface(data.readStrongBinder()), data.readString());
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case 2:
                    data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
                    // Expects a callback binder followed by an int id, and writes back only the
                    // no-exception marker.
                    unregisterCallback(MultiInstanceInvalidationCallback.CallbackStub.asInterface(data.readStrongBinder()), data.readInt());
                    reply.writeNoException();
                    return true;
                default:
                    // Codes not handled here go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
