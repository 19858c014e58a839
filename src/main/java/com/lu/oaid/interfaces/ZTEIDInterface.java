/*
 * Client-side Binder proxy that asks a remote service for an OAID string with transaction code 3
 * under its descriptor token. The abstract up class only hosts the nested down proxy, which keeps
 * the IBinder it is given and returns it from asBinder.
 */
package com.lu.oaid.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface ZTEIDInterface extends IInterface {

    String getOAID();

    abstract class up extends Binder implements ZTEIDInterface {

        public static class down implements ZTEIDInterface {
            private IBinder binder;

            public down(IBinder iBinder) {
                this.binder = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.binder;
            }

            @Override
            public String getOAID() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String oaid = null;
                try {
                    data.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    this.binder.transact(3, data, reply, 0);
                    reply.readException();
                    oaid = reply.readString();
                } catch (Throwable th) {
                    // Any failure, including a rethrown remote exception or a null binder, quietly
                    // yields null. The parcels are then recycled on every path.
                    oaid = null;
                }
                reply.recycle();
                data.recycle();
                return oaid;
            }
        }
    }
}
