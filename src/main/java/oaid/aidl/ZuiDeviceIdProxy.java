/*
 * Implements ZuiDeviceIdService by sending one transaction over the stored binder and reading back
 * a string id.
 */
package oaid.aidl;

import android.os.IBinder;
import android.os.Parcel;

public class ZuiDeviceIdProxy implements ZuiDeviceIdService {

    public IBinder binder;

    public ZuiDeviceIdProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    @Override
    public String getDeviceId() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        String result = null;
        // Exceptions are printed and swallowed, so a failure shows up as a null result. The
        // finally block recycles both parcels whether or not transact succeeded.
        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            binder.transact(1, data, reply, 0);
            reply.readException();
            result = reply.readString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            reply.recycle();
            data.recycle();
        }
        return result;
    }
}
