/*
 * Binder interface whose Proxy sends three strings in one transaction and reads back a string id.
 * asInterface chooses between an implementation in this process and a new Proxy around the binder.
 */
package oaid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface HeytapOpenIdService extends IInterface {

    public static abstract class Stub extends Binder implements HeytapOpenIdService {

        public static class Proxy implements HeytapOpenIdService {
            public IBinder binder;

            public Proxy(IBinder binder) {
                this.binder = binder;
            }

            public IBinder asBinder() {
                return this.binder;
            }

            /**
             * The remote side reads package name, signature hash and id type in the order they are
             * written after the descriptor. Any exception is printed and the method returns null,
             * and finally recycles both parcels.
             */
            public String getSerID(String packageName, String signatureHash, String idType) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.heytap.openid.IOpenID");
                    data.writeString(packageName);
                    data.writeString(signatureHash);
                    data.writeString(idType);
                    this.binder.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return null;
            }
        }


        /**
         * queryLocalInterface returns the in-process object when the binder lives in this process;
         * otherwise the binder is wrapped in a Proxy. A null binder, or any throwable during
         * lookup, gives null.
         */
        public static HeytapOpenIdService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            try {
                IInterface queryLocalInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                if (queryLocalInterface == null || !(queryLocalInterface instanceof HeytapOpenIdService)) {
                    return new Proxy(iBinder);
                }
                return (HeytapOpenIdService) queryLocalInterface;
            } catch (Throwable e) {
                return null;
            }
        }
    }
}
