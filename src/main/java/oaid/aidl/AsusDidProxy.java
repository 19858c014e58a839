/*
 * Wraps a bound binder and reads one string id from it through a single parcel transaction.
 */
package oaid.aidl;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AsusDidProxy implements IInterface {

    public IBinder binder;

    public AsusDidProxy(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    public String getDid() {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String result = null;

        // Any throwable, including an exception relayed by readException, is printed and leaves
        // result null. The parcels are recycled after the try on both paths.
        try {
            data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
            binder.transact(3, data, reply, 0);
            reply.readException();
            result = reply.readString();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        data.recycle();
        reply.recycle();
        return result;
    }
}
