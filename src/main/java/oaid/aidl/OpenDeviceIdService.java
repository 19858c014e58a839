/*
 * Binder interface for reading an id and a tracking-limit flag. The Proxy issues one transaction
 * per method, 1 for the id and 2 for the flag, over the same interface descriptor. asInterface
 * returns an in-process implementation when one exists, and otherwise a Proxy around the binder.
 */
package oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenDeviceIdService extends IInterface {

    String getOaid() throws RemoteException;

    boolean isOaidTrackLimited() throws RemoteException;

    public static abstract class Stub extends Binder implements OpenDeviceIdService {

        public static class Proxy implements OpenDeviceIdService {
            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            /**
             * Failures are not caught here. A RemoteException, or a remote exception relayed by
             * readException, propagates to the caller after finally recycles both parcels.
             */
            public String getOaid() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The flag comes back as an int, and any nonzero value means limited. A reply of 1
             * gives true and 0 gives false.
             */
            public boolean isOaidTrackLimited() throws RemoteException {
                boolean limited = false;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        limited = true;
                    }
                    return limited;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * A null binder gives null. A binder from this process yields its own implementation, so
         * calls on it skip parceling.
         */
        public static OpenDeviceIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof OpenDeviceIdService)) {
                return new Proxy(iBinder);
            }
            return (OpenDeviceIdService) queryLocalInterface;
        }
    }
}
