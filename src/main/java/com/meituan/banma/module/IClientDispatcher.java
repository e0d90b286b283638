/*
 * Defines a Binder IPC contract with one call, notifyDataChanged, which carries a type string and
 * a data string to its implementer. Callers turn an IBinder into the interface through
 * Stub.asInterface. That returns the local object for a same-process binder, or wraps a remote one
 * in Proxy. Proxy writes the descriptor token and both strings into a Parcel and sends code 1
 * one-way. Stub.onTransact checks the token, reads the strings in the same order and calls the
 * subclass. Every method first asks PatchProxy about a replacement registered in
 * changeQuickRedirect and, if there is one, returns that result instead.
 */
package com.meituan.banma.module;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public interface IClientDispatcher extends IInterface {
    void notifyDataChanged(String type, String data) throws RemoteException;

    /**
     * Server-side base class: a subclass supplies notifyDataChanged, and incoming transactions
     * reach it through onTransact.
     */
    public static abstract class Stub extends Binder implements IClientDispatcher {
        private static final String DESCRIPTOR = "com.meituan.banma.module.IClientDispatcher";
        /**
         * Proxy and onTransact both use the literal 1 rather than this constant, so editing the
         * constant alone changes neither side.
         */
        public static final int TRANSACTION_notifyDataChanged = 1;
        public static ChangeQuickRedirect changeQuickRedirect;

        static class Proxy implements IClientDispatcher {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote = null;

            public Proxy(IBinder remote) {
                Object[] args = new Object[]{remote};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                // When a replacement is registered, the rest of the constructor is skipped and
                // mRemote keeps its null value.
                if (PatchProxy.isSupport(args, this, redirect, false, "2b210819b0b11b7f401c11901d571a42", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "2b210819b0b11b7f401c11901d571a42");
                    return;
                }
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.meituan.banma.module.IClientDispatcher";
            }

            @Override
            public void notifyDataChanged(String type, String data) throws RemoteException {
                Object[] args = new Object[]{type, data};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                if (PatchProxy.isSupport(args, this, redirect, false, "c2038cac1ff4d61c79aaacedd4d5bc32", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(args, this, redirect, false, "c2038cac1ff4d61c79aaacedd4d5bc32");
                    return;
                }
                // Parcel.obtain takes a parcel from a pool; the finally block hands it back with
                // recycle even when transact throws.
                Parcel parcel = Parcel.obtain();
                try {
                    // The token goes first because the receiving onTransact calls enforceInterface
                    // before it reads the two strings.
                    parcel.writeInterfaceToken("com.meituan.banma.module.IClientDispatcher");
                    parcel.writeString(type);
                    parcel.writeString(data);
                    // Flag 1 is IBinder.FLAG_ONEWAY and the reply parcel is null, so the caller
                    // does not wait and gets nothing back.
                    this.mRemote.transact(1, parcel, null, 1);
                } finally {
                    parcel.recycle();
                }
            }
        }

        public Stub() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "816bc289271b00f1fd9caf2d18d54e52", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "816bc289271b00f1fd9caf2d18d54e52");
                return;
            }
            // Registering this object under the descriptor lets queryLocalInterface in asInterface
            // find it, so same-process callers reach it directly instead of going through Proxy.
            attachInterface(this, "com.meituan.banma.module.IClientDispatcher");
        }

        /**
         * A null binder gives null. A binder whose local interface implements IClientDispatcher is
         * returned as that object. Any other binder is wrapped in a new Proxy.
         */
        public static IClientDispatcher asInterface(IBinder binder) {
            Object[] args = new Object[]{binder};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, null, redirect, true, "616759cb183f06ea6c70b7446e05af04", 4611686018427387904L)) {
                return (IClientDispatcher) PatchProxy.accessDispatch(args, null, redirect, true, "616759cb183f06ea6c70b7446e05af04");
            } else if (binder == null) {
                return null;
            } else {
                IInterface localInterface = binder.queryLocalInterface("com.meituan.banma.module.IClientDispatcher");
                if (localInterface == null || !(localInterface instanceof IClientDispatcher)) {
                    return new Proxy(binder);
                }
                return (IClientDispatcher) localInterface;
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
            if (PatchProxy.isSupport(args, this, redirect, false, "970464a09aef54221ba7426937f063ea", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "970464a09aef54221ba7426937f063ea")).booleanValue();
            } else if (code != 1) {
                // 1598968902 is the interface descriptor query
                if (code != 1598968902) {
                    // Codes other than the method code and the descriptor query go to Binder's
                    // default handling.
                    return super.onTransact(code, data, reply, flags);
                }
                reply.writeString("com.meituan.banma.module.IClientDispatcher");
                return true;
            } else {
                // The strings are read in the order Proxy wrote them, type then data; changing the
                // order on one side alone swaps the arguments.
                data.enforceInterface("com.meituan.banma.module.IClientDispatcher");
                notifyDataChanged(data.readString(), data.readString());
                return true;
            }
        }
    }
}
