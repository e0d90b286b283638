/*
 * Defines the binder interface that carries flush reports between processes. A receiver extends
 * Stub, whose onTransact checks the interface token, reads the arguments and calls onLogFlushed or
 * onFlushAll. A sender gets a Proxy from asInterface, which writes the same token and arguments
 * and sends them as one-way transactions, so the sender neither waits nor gets a reply. Both ends
 * must agree on DESCRIPTOR and the two transaction codes.
 */
package com.meituan.qcs.diggers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Told by the diggers service, across processes, when logs have reached their file.
 */
public interface IDiggersLogStatusCallback extends IInterface {

    /** The log with this id is written. */
    void onLogFlushed(String logId) throws RemoteException;

    /** Every log handed over so far is written. */
    void onFlushAll() throws RemoteException;

    abstract class Stub extends Binder implements IDiggersLogStatusCallback {
        /**
         * Every proxy call writes this token and enforceInterface checks it on receipt, so a call
         * with a different token is rejected before any method runs.
         */
        private static final String DESCRIPTOR = "com.meituan.qcs.diggers.IDiggersLogStatusCallback";
        /**
         * Proxy and onTransact share these codes, so both ends of a connection must use the same
         * numbering.
         */
        static final int TRANSACTION_onLogFlushed = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onFlushAll = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDiggersLogStatusCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // In the same process queryLocalInterface returns the Stub registered by
            // attachInterface, so calls reach it directly without parceling; otherwise a Proxy
            // wraps the remote binder.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDiggersLogStatusCallback) {
                return (IDiggersLogStatusCallback) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onLogFlushed:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the order Proxy wrote: the token was checked above, and the log id
                    // comes next.
                    onLogFlushed(data.readString());
                    return true;
                case TRANSACTION_onFlushAll:
                    data.enforceInterface(DESCRIPTOR);
                    onFlushAll();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IDiggersLogStatusCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onLogFlushed(String logId) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(logId);
                    // FLAG_ONEWAY with a null reply parcel: transact returns without waiting for
                    // the receiver, and exceptions thrown by the receiver's method do not come
                    // back here.
                    remote.transact(TRANSACTION_onLogFlushed, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    // Runs even when transact throws, so the obtained parcel is always returned to
                    // the pool.
                    data.recycle();
                }
            }

            @Override
            public void onFlushAll() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_onFlushAll, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }
        }
    }
}
