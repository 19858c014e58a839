/*
 * Binder interface for registering an IOaidCallback with a remote service. The Proxy sends the
 * callback's binder so the service can call it back later. asInterface returns an in-process
 * implementation or wraps the binder in a Proxy.
 */
package oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface HonorOaidService extends IInterface {
    void registerCallback(IOaidCallback callback) throws RemoteException;

    public static abstract class Stub extends Binder implements HonorOaidService {

        public static class Proxy implements HonorOaidService {

            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            /**
             * The callback travels as a strong binder, or as null when none is given. Flag 0 makes
             * this a two-way call that waits for the reply. A RemoteException, or a remote
             * exception relayed by readException, reaches the caller after finally recycles both
             * parcels.
             */
            public void registerCallback(IOaidCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.hihonor.cloudservice.oaid.IOAIDService");
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.binder.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static HonorOaidService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
            if (queryLocalInterface != null && (queryLocalInterface instanceof HonorOaidService)) {
                return (HonorOaidService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }
    }
}
