/*
 * Reads one string id from a bound binder with a single parcel transaction.
 */
package oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class SamsungDeviceIdProxy implements IInterface {

    public IBinder binder;

    public SamsungDeviceIdProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String getDeviceId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result = null;

        // Any throwable, from transact or from a remote exception relayed by readException, is
        // printed and leaves result null. finally recycles both parcels on every path.
        try {
            data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
            binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }
}
