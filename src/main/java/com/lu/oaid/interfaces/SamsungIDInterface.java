/*
 * Client-side Binder proxy for one call, getID. It sends transaction code 1 under the service's
 * descriptor token and reads back one string; any failure is printed and yields null, including a
 * remote exception rethrown by readException.
 */
package com.lu.oaid.interfaces;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public interface SamsungIDInterface  extends IInterface {

    String getID();

    class Proxy implements SamsungIDInterface {


        private IBinder mIBinder;

        public Proxy(IBinder iBinder) {
            this.mIBinder = iBinder;
        }

        @Override
        public IBinder asBinder() {
            return mIBinder;
        }

        @Override
        public String getID() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String id = null;
            try {
                data.writeInterfaceToken("com.samsung.android.deviceidservice.IDeviceIdService");
                this.mIBinder.transact(1, data, reply, 0);
                reply.readException();
                id = reply.readString();
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Recycling sits after the try because the catch swallows every Throwable, so both
            // paths reach these lines.
            reply.recycle();
            data.recycle();
            return id;
        }
    }

}
