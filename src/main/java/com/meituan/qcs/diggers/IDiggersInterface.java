/*
 * Binder contract between the app's process and the diggers service. Stub runs on the service
 * side: onTransact checks the interface token, unpacks each call's arguments in the order Proxy
 * wrote them, calls the matching method, and writes any result after the no-exception marker.
 * Proxy runs on the caller's side and turns each method into one synchronous transaction built by
 * start and sent by call. For every method, the Proxy writes and the Stub reads must stay in the
 * same order and use the same types.
 */
package com.meituan.qcs.diggers;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;

/**
 * The diggers service as the app's process sees it: events, commands and the environment go in,
 * samples and state come back.
 */
public interface IDiggersInterface extends IInterface {

    void setEnvironment(Environment environment) throws RemoteException;

    void observeLogStatus(IDiggersLogStatusCallback callback) throws RemoteException;

    void upload(Command command) throws RemoteException;

    /** Takes the first {@code count} events; returns how many were accepted. */
    int commitEvent(Event[] events, int count) throws RemoteException;

    void debugTriggerUploadNow(long startTime, long endTime, String requestId) throws RemoteException;

    void debugTriggerClearFile(int expireHours, float maxStorageSpacePortion) throws RemoteException;

    void sample(int type, Map<String, Object> params) throws RemoteException;

    Map<String, String> dump() throws RemoteException;

    abstract class Stub extends Binder implements IDiggersInterface {
        private static final String DESCRIPTOR = "com.meituan.qcs.diggers.IDiggersInterface";
        /**
         * Codes are consecutive from FIRST_CALL_TRANSACTION. Stub and Proxy in both processes must
         * use this same numbering, so inserting or reordering a code moves every code after it.
         */
        static final int TRANSACTION_setEnvironment = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_observeLogStatus = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_upload = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_commitEvent = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_debugTriggerUploadNow = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_debugTriggerClearFile = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_sample = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_dump = IBinder.FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface in the same process
            // finds it.
            attachInterface(this, DESCRIPTOR);
        }

        public static IDiggersInterface asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Inside the service's own process this returns the Stub itself, and calls skip
            // parceling. Across processes the binder is wrapped in a Proxy.
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IDiggersInterface) {
                return (IDiggersInterface) local;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the descriptor query that Binder makes for getInterfaceDescriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_setEnvironment:
                    // Throws when the token written by Proxy.start is not this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    // A leading int of 1 means an Environment follows and 0 means null, matching
                    // Proxy.setEnvironment.
                    setEnvironment(data.readInt() != 0 ? Environment.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_observeLogStatus:
                    data.enforceInterface(DESCRIPTOR);
                    // Wraps the caller's binder so that the service can call back into the app's
                    // process.
                    observeLogStatus(IDiggersLogStatusCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_upload:
                    data.enforceInterface(DESCRIPTOR);
                    upload(data.readInt() != 0 ? Command.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_commitEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // createTypedArray reads the length and then each event as writeTypedArray
                    // wrote them; an array sent as null comes back null.
                    Event[] events = data.createTypedArray(Event.CREATOR);
                    // The count travels separately, so the service can take only a prefix. For
                    // example, with an array of 10 and a count of 3, only the first 3 events are
                    // taken.
                    int count = data.readInt();
                    int accepted = commitEvent(events, count);
                    reply.writeNoException();
                    // The result goes after the no-exception marker, because Proxy.call reads the
                    // exception part before commitEvent reads the int.
                    reply.writeInt(accepted);
                    return true;
                }
                case TRANSACTION_debugTriggerUploadNow:
                    data.enforceInterface(DESCRIPTOR);
                    debugTriggerUploadNow(data.readLong(), data.readLong(), data.readString());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_debugTriggerClearFile:
                    data.enforceInterface(DESCRIPTOR);
                    debugTriggerClearFile(data.readInt(), data.readFloat());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_sample: {
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    // The map arrives untyped, hence the unchecked warning. A null map is replaced
                    // by an empty one, so sample always receives a map.
                    Map<String, Object> params = data.readHashMap(getClass().getClassLoader());
                    sample(type, params == null ? new HashMap<String, Object>() : params);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dump: {
                    data.enforceInterface(DESCRIPTOR);
                    Map<String, String> state = dump();
                    reply.writeNoException();
                    // Written with writeMap and read back by Proxy.dump with readHashMap.
                    reply.writeMap(state);
                    return true;
                }
                default:
                    // Codes this interface does not define go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements IDiggersInterface {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * Returns the reply for the caller to read and recycle. The request parcel is always
             * consumed here.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    // Flags 0 make the call synchronous: it blocks until the service has written
                    // the reply.
                    remote.transact(code, data, reply, 0);
                    // Rethrows an exception the service wrote into the reply. After
                    // writeNoException this reads past the marker, so the result comes next.
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    // The reply is recycled here only on failure; on success ownership passes to
                    // the caller.
                    reply.recycle();
                    throw e;
                } finally {
                    // The data parcel is recycled on every path, so callers must not use it after
                    // call.
                    data.recycle();
                }
            }

            private static Parcel start() {
                Parcel data = Parcel.obtain();
                // onTransact checks this token with enforceInterface.
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void setEnvironment(Environment environment) throws RemoteException {
                Parcel data = start();
                if (environment != null) {
                    // Presence marker read by onTransact before Environment.CREATOR.
                    data.writeInt(1);
                    environment.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_setEnvironment, data).recycle();
            }

            @Override
            public void observeLogStatus(IDiggersLogStatusCallback callback) throws RemoteException {
                Parcel data = start();
                // A null callback is sent as a null binder.
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                call(TRANSACTION_observeLogStatus, data).recycle();
            }

            @Override
            public void upload(Command command) throws RemoteException {
                Parcel data = start();
                if (command != null) {
                    data.writeInt(1);
                    // Same 1-or-0 marker as setEnvironment, read before Command.CREATOR.
                    command.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
                call(TRANSACTION_upload, data).recycle();
            }

            @Override
            public int commitEvent(Event[] events, int count) throws RemoteException {
                Parcel data = start();
                // Writes the length and then each event with flags 0. The whole array is sent even
                // when count is smaller.
                data.writeTypedArray(events, 0);
                data.writeInt(count);
                Parcel reply = call(TRANSACTION_commitEvent, data);
                try {
                    // Read only after call has checked for an exception, so a failure on the
                    // service side arrives as an exception rather than a count.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void debugTriggerUploadNow(long startTime, long endTime, String requestId) throws RemoteException {
                Parcel data = start();
                data.writeLong(startTime);
                data.writeLong(endTime);
                data.writeString(requestId);
                call(TRANSACTION_debugTriggerUploadNow, data).recycle();
            }

            @Override
            public void debugTriggerClearFile(int expireHours, float maxStorageSpacePortion) throws RemoteException {
                Parcel data = start();
                data.writeInt(expireHours);
                data.writeFloat(maxStorageSpacePortion);
                call(TRANSACTION_debugTriggerClearFile, data).recycle();
            }

            @Override
            public void sample(int type, Map<String, Object> params) throws RemoteException {
                Parcel data = start();
                data.writeInt(type);
                // writeMap writes each key and value by its type, so every value must be a type
                // that a Parcel can write.
                data.writeMap(params);
                call(TRANSACTION_sample, data).recycle();
            }

            @SuppressWarnings("unchecked")
            @Override
            public Map<String, String> dump() throws RemoteException {
                // Sends only the interface token, because dump takes no arguments.
                Parcel reply = call(TRANSACTION_dump, start());
                try {
                    Map<String, String> state = reply.readHashMap(getClass().getClassLoader());
                    // A null map from the service becomes an empty map, so callers can iterate
                    // without a null check.
                    return state == null ? new HashMap<String, String>() : state;
                } finally {
                    reply.recycle();
                }
            }
        }
    }
}
