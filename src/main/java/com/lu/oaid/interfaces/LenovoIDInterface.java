/*
 * Defines a Binder contract for five device-identifier calls: OAID, VAID, their per-package
 * variants and a support check. The abstract len_up side decodes incoming transactions by code,
 * checks the descriptor token, calls the matching method and writes a no-exception header followed
 * by the result. The nested len_down is the client side. Each of its methods writes the same token
 * (plus the package name for codes 4 and 5), transacts synchronously on the held IBinder, then
 * reads the header and the result. Both sides must agree on code numbers and argument order for
 * the parcels to line up.
 */
package com.lu.oaid.interfaces;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LenovoIDInterface extends IInterface {
    String getOAID();

    String getOAIDForPackage(String packageName);

    String getVAID();

    String getVAIDForPackage(String packageName);

    boolean isSupported();

    /**
     * Server-side stub whose subclasses supply the five methods; codes map as 1 getOAID, 2
     * getVAID, 3 isSupported, 4 getOAIDForPackage, 5 getVAIDForPackage.
     */
    abstract class len_up extends Binder implements LenovoIDInterface {
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result;
            switch(code) {
                case 1:
                    // enforceInterface throws SecurityException when the caller's token differs
                    // from this descriptor, so a parcel written for another interface never
                    // reaches the method.
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    result = this.getOAID();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 2:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    result = this.getVAID();
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 3:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    boolean supported = this.isSupported();
                    reply.writeNoException();
                    // The boolean crosses as an int, 1 for true and 0 for false; the proxy treats
                    // any nonzero value as true.
                    reply.writeInt(supported ? 1 : 0);
                    return true;
                case 4:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    // Codes 4 and 5 carry one string argument, read right after the token in the
                    // same position the proxy writes it.
                    result = this.getOAIDForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                case 5:
                    data.enforceInterface("com.zui.deviceidservice.IDeviceidInterface");
                    result = this.getVAIDForPackage(data.readString());
                    reply.writeNoException();
                    reply.writeString(result);
                    return true;
                // Answers the descriptor query with only the descriptor string and no exception
                // header, unlike codes 1 to 5.
                case 1598968902:
                    reply.writeString("com.zui.deviceidservice.IDeviceidInterface");
                    return true;
                // Any other code gets Binder's default handling.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client proxy that talks straight to the wrapped IBinder, so any remote object using the
         * same codes and descriptor can serve it.
         */
        public static class len_down implements LenovoIDInterface {
            private IBinder iBinder;

            public len_down(IBinder iBinder) {
                this.iBinder = iBinder;
            }

            public IBinder asBinder() {
                return null;
            }

            public String getOAID() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;

                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Flags 0 makes this a blocking two-way call: the calling thread waits for the
                    // reply. A null iBinder throws here and is caught below.
                    this.iBinder.transact(1, data, reply, 0);
                    // readException rethrows any exception the remote side recorded in the header;
                    // the catch turns it into a null return instead of propagating it.
                    reply.readException();
                    result = reply.readString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The finally block recycles both parcels on success and failure alike; they
                    // must not be touched after this.
                    reply.recycle();
                    data.recycle();
                }

                return result;
            }

            @Override
            public String getVAID() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;

                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.iBinder.transact(2, data, reply, 0);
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

            @Override
            public boolean isSupported() {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // Stays false unless the reply is read fully, so any failure reports the feature
                // as unsupported.
                boolean result = false;

                boolean supported = false;
                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    this.iBinder.transact(3, data, reply, 0);
                    reply.readException();
                    if (reply.readInt() != 0) {
                        supported = true;
                    }
                    result = supported;
                } catch (Throwable e) {
                    reply.recycle();
                    data.recycle();
                    return result;
                }

                reply.recycle();
                data.recycle();
                return result;
            }

            @Override
            public String getOAIDForPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;

                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // The package name goes after the token, matching the order in which len_up
                    // reads it for code 4.
                    data.writeString(packageName);
                    this.iBinder.transact(4, data, reply, 0);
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

            @Override
            public String getVAIDForPackage(String packageName) {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String result = null;

                try {
                    data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
                    // Same layout as getOAIDForPackage but with code 5.
                    data.writeString(packageName);
                    this.iBinder.transact(5, data, reply, 0);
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
    }
}
