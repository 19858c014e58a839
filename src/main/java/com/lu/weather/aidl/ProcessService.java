/*
 * A binder contract with one call, getServiceName, and its server-side Stub. The Stub registers
 * itself under DESCRIPTOR, so a caller in the same process gets the object directly. onTransact
 * answers the single transaction code by calling getServiceName and writing no-exception and the
 * name to the reply; any other code goes to Binder's default handling.
 */
package com.lu.weather.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The binder two keep-alive services hand each other: it only tells which service it belongs to.
 */
public interface ProcessService extends IInterface {

    String getServiceName() throws RemoteException;

    abstract class Stub extends Binder implements ProcessService {
        private static final String DESCRIPTOR = "com.lu.weather.aidl.ProcessService";
        static final int TRANSACTION_getServiceName = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == TRANSACTION_getServiceName) {
                // Rejects a parcel whose interface token is not DESCRIPTOR.
                data.enforceInterface(DESCRIPTOR);
                String result = getServiceName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
