/*
 * Defines a Binder IPC contract with two one-way calls. registerClientDispatcher sends a client
 * name and a binder, and notifyDataChanged sends a client string, a type and a data string.
 * Stub.asInterface returns the same-process object or a Proxy around a remote binder. Proxy writes
 * the descriptor token and then the arguments, sending code 1 for registration or code 2 for
 * notification. Stub.onTransact reads them back in the same order and calls the subclass. Each
 * method first checks PatchProxy for a registered replacement and returns its result when one
 * exists.
 */
package com.meituan.banma.module;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface IServiceDispatcher extends IInterface {
    void notifyDataChanged(String client, String type, String data) throws RemoteException;

    void registerClientDispatcher(String clientName, IBinder clientBinder) throws RemoteException;

    public static abstract class Stub extends Binder implements IServiceDispatcher {
        private static final String DESCRIPTOR = "com.meituan.banma.module.IServiceDispatcher";
        /**
         * Proxy and onTransact match codes 1 and 2 by their literal values, not through these
         * constants; the two sides must agree on which number means which call.
         */
        public static final int TRANSACTION_notifyDataChanged = 2;
        public static final int TRANSACTION_registerClientDispatcher = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        static class Proxy implements IServiceDispatcher {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                Object[] args = new Object[]{remote};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "d6a17be29ab9b8d4efa2f8ad77acffe5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "d6a17be29ab9b8d4efa2f8ad77acffe5");
                    return;
                }
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.meituan.banma.module.IServiceDispatcher";
            }

            @Override
            public void notifyDataChanged(String client, String type, String data) throws RemoteException {
                Object[] args = new Object[]{client, type, data};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "ca99239a317b1a99095c96da8c68cc91", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "ca99239a317b1a99095c96da8c68cc91");
                    return;
                }
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.meituan.banma.module.IServiceDispatcher");
                    parcel.writeString(client);
                    parcel.writeString(type);
                    parcel.writeString(data);
                    // Code 2 with flag 1 (IBinder.FLAG_ONEWAY) and a null reply parcel: the caller
                    // returns as soon as the call is sent and receives no result.
                    this.mRemote.transact(2, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }

            @Override
            public void registerClientDispatcher(String clientName, IBinder clientBinder) throws RemoteException {
                Object[] args = new Object[]{clientName, clientBinder};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "44451d37833ad030640b83015afe5200", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "44451d37833ad030640b83015afe5200");
                    return;
                }
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("com.meituan.banma.module.IServiceDispatcher");
                    parcel.writeString(clientName);
                    // writeStrongBinder sends the binder as a live object reference, so the
                    // receiver's readStrongBinder yields a handle it can call back through.
                    parcel.writeStrongBinder(clientBinder);
                    this.mRemote.transact(1, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }
        }

        /**
         * A null binder gives null. A same-process object implementing IServiceDispatcher is
         * returned directly. Any other binder is wrapped in a new Proxy, so callers never need to
         * know which case they got.
         */
        public static IServiceDispatcher asInterface(IBinder binder) {
            Object[] args = new Object[]{binder};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "0565ca93b21df78119f37a48d3032eba", 4611686018427387904L)) {
                return (IServiceDispatcher) PatchProxy.accessDispatch(args, null, redirect, true, "0565ca93b21df78119f37a48d3032eba");
            } else if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.meituan.banma.module.IServiceDispatcher");
                if (localInterface == null || !(localInterface instanceof IServiceDispatcher)) {
                    return new Proxy(binder);
                }
                return (IServiceDispatcher) localInterface;
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            Object[] args = {Integer.valueOf(code), data, reply, Integer.valueOf(flags)};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "4370ee74d1aa477f466c523ae918d0c2", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "4370ee74d1aa477f466c523ae918d0c2")).booleanValue();
            } else if (code != 1598968902) {
                switch (code) {
                    case 1:
                        data.enforceInterface("com.meituan.banma.module.IServiceDispatcher");
                        // The arguments are read in the order Proxy wrote them, name then binder;
                        // both sides must change together.
                        registerClientDispatcher(data.readString(), data.readStrongBinder());
                        return true;
                    case 2:
                        data.enforceInterface("com.meituan.banma.module.IServiceDispatcher");
                        // The three strings are read in the order client, type, data, matching
                        // Proxy's writes.
                        notifyDataChanged(data.readString(), data.readString(), data.readString());
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // interface descriptor query
                reply.writeString("com.meituan.banma.module.IServiceDispatcher");
                return true;
            }
        }

        public Stub() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "7370eed1d780a92586b5e5b56580abb3", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "7370eed1d780a92586b5e5b56580abb3");
                return;
            }
            // Registers this object under the descriptor so that asInterface, called in the same
            // process, returns it directly rather than a Proxy.
            attachInterface(this, "com.meituan.banma.module.IServiceDispatcher");
        }
    }
}
