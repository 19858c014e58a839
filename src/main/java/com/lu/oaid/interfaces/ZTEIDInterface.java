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
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                String str = null;
                try {
                    obtain.writeInterfaceToken("com.bun.lib.MsaIdInterface");
                    this.binder.transact(3, obtain, obtain2, 0);
                    obtain2.readException();
                    str = obtain2.readString();
                } catch (Throwable th) {
                    str = null;
                }
                obtain2.recycle();
                obtain.recycle();
                return str;
            }
        }
    }
}
