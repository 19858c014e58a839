/*
 * Reads one string id from a bound binder through a single transaction and returns null on
 * failure.
 */
package oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class MsaIdProxy implements IInterface {

    public IBinder binder;

    public MsaIdProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String getOAID() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String oaid = null;

        // Both paths recycle the parcels and return oaid. On any throwable oaid is still null,
        // because it is set only by the last step of the try.
        try {
            data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
            binder.transact(3, data, reply, 0);
            reply.readException();
            oaid = reply.readString();
        } catch (Throwable e) {
            reply.recycle();
            data.recycle();
            return oaid;
        }
        reply.recycle();
        data.recycle();
        return oaid;
    }
}
