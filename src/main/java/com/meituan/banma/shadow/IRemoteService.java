/*
 * Defines a Binder interface with one call, detectEnhance, that returns a boolean across
 * processes. Stub is the service side: it registers itself under the descriptor string, and
 * onTransact unpacks transaction code 1, calls the subclass's detectEnhance and writes the result
 * as an int. Proxy is the client side: it writes the same descriptor as a token, sends code 1
 * through the remote IBinder, then reads the exception marker and the int back. asInterface
 * chooses between the local Stub and a new Proxy, so callers use the same interface either way.
 */
package com.meituan.banma.shadow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * The interface Remote service.
 */
public interface IRemoteService extends IInterface {
    /**
     * Detect enhance boolean.
     *
     * @return the boolean
     * @throws RemoteException the remote exception
     */
    boolean detectEnhance() throws RemoteException;

    /**
     * The type Stub.
     */
    abstract class Stub extends Binder implements IRemoteService {
        /**
         * The constant changeQuickRedirect.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Interface token for this Binder. The same literal is repeated in attachInterface,
         * queryLocalInterface, enforceInterface, writeInterfaceToken and the descriptor reply, so
         * every copy must change together.
         */
        private static final String DESCRIPTOR = "com.meituan.banma.shadow.IRemoteService";
        /**
         * The constant TRANSACTION_detectEnhance.
         */
        public static final int TRANSACTION_detectEnhance = 1;

        /**
         * Instantiates a new Stub.
         */
        public Stub() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "986fb64de49d976a8a7ed67be290712b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "986fb64de49d976a8a7ed67be290712b");
            } else {
                // Registers this object as the local implementation, which lets asInterface in the
                // same process return it directly instead of wrapping it in a Proxy.
                attachInterface(this, "com.meituan.banma.shadow.IRemoteService");
            }
        }

        /**
         * As interface i remote service.
         *
         * @param obj the obj
         * @return the i remote service
         */
        public static IRemoteService asInterface(IBinder obj) {
            if (PatchProxy.isSupport(new Object[]{obj}, null, changeQuickRedirect, true, "495abd9aac5e6346e6cea3cdd1a21017", 4611686018427387904L)) {
                return (IRemoteService) PatchProxy.accessDispatch(new Object[]{obj}, null, changeQuickRedirect, true, "495abd9aac5e6346e6cea3cdd1a21017");
            }
            // A null binder yields null rather than a Proxy.
            if (obj == null) {
                return null;
            }
            // A binder from the same process returns the Stub itself; a remote binder returns null
            // here and is wrapped in a Proxy below.
            IInterface iin = obj.queryLocalInterface("com.meituan.banma.shadow.IRemoteService");
            if (iin != null && iin instanceof IRemoteService) {
                return (IRemoteService) iin;
            }
            return new Proxy(obj);
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "95c719317dd58c29a8a14e6da5a597bd", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(code), data, reply, Integer.valueOf(flags)}, this, changeQuickRedirect, false, "95c719317dd58c29a8a14e6da5a597bd")).booleanValue();
            }
            switch (code) {
                case 1:
                    // Rejects the call when the caller's token does not match this descriptor,
                    // before any work is done.
                    data.enforceInterface("com.meituan.banma.shadow.IRemoteService");
                    boolean _result = detectEnhance();
                    // The no-exception marker must come before the result, because Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                // Matches the platform's IBinder.INTERFACE_TRANSACTION and answers it with the
                // descriptor string.
                case 1598968902:
                    reply.writeString("com.meituan.banma.shadow.IRemoteService");
                    return true;
                default:
                    // Any other code goes to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        static class Proxy implements IRemoteService {
            public static ChangeQuickRedirect changeQuickRedirect;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                if (PatchProxy.isSupport(new Object[]{remote}, this, changeQuickRedirect, false, "65b3a7c4858b7068e7ec9084439b1767", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{remote}, this, changeQuickRedirect, false, "65b3a7c4858b7068e7ec9084439b1767");
                    return;
                }
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.meituan.banma.shadow.IRemoteService";
            }

            @Override // com.meituan.banma.shadow.IRemoteService
            public boolean detectEnhance() throws RemoteException {
                boolean _result = false;
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0ab96ed11a9fc9da19faa6f604d228be", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0ab96ed11a9fc9da19faa6f604d228be")).booleanValue();
                }
                // Both parcels come from the pool and are handed back in the finally block, even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.meituan.banma.shadow.IRemoteService");
                    this.mRemote.transact(1, _data, _reply, 0);
                    // Rethrows an exception that the service side wrote into the reply; otherwise
                    // the next int is the result, and any nonzero value counts as true.
                    _reply.readException();
                    if (_reply.readInt() != 0) {
                        _result = true;
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
