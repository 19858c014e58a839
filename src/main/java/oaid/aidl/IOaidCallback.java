/*
 * Declares the callback's two calls and a Binder stub that unpacks incoming transactions into
 * them. onTransact answers the interface query with DESCRIPTOR and checks the token on calls 1 and
 * 2. It then reads their arguments in a fixed order and writes a reply with no exception. Other
 * codes go to Binder's own handling.
 */
package oaid.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the Honor OAID service answers registerCallback.
 */
public interface IOaidCallback extends IInterface {

    /**
     * Must equal the token the service writes, or enforceInterface rejects the call.
     */
    String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

    void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException;

    void onResult(int position, Bundle bundle) throws RemoteException;

    abstract class CallbackStubBase extends Binder implements IOaidCallback {

        /**
         * attachInterface lets queryLocalInterface hand this object back to callers in the same
         * process.
         */
        public CallbackStubBase() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Read order must mirror the writer's, and the boolean travels as an int,
                    // where any nonzero value means true.
                    basicTypes(data.readInt(), data.readLong(), data.readInt() != 0, data.readFloat(),
                            data.readDouble(), data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    int position = data.readInt();
                    // An int flag comes before the Bundle: 0 means null, and anything else means a
                    // Bundle follows in the parcel.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    onResult(position, bundle);
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }
    }
}
