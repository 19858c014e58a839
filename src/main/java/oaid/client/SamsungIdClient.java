/*
 * Binds to a fixed remote service by explicit class name and reads one id through
 * SamsungDeviceIdProxy. It passes the id to the callback and unbinds.
 */
package oaid.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import oaid.aidl.SamsungDeviceIdProxy;

public class SamsungIdClient extends BaseServiceClient {

    public SamsungIdClient(Context context) {
        super(context);
    }

    @Override
    public void bindService() {
        try {
            if (context != null) {
                Intent intent = new Intent();
                intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBinderConnected(IBinder iBinder) {
        try {
            // SamsungDeviceIdProxy catches its own failures and returns null, so those errors
            // reach the callback as a null id. onFail fires only for exceptions thrown here, such
            // as one from the callback itself.
            SamsungDeviceIdProxy proxy = new SamsungDeviceIdProxy(iBinder);
            String oaid = proxy.getDeviceId();
            if (callback != null) {
                callback.onOaidResult(oaid, false);
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.onFail(e.getMessage());
            }
        }
        unbind();
    }

    @Override
    public void onBinderDisconnected() {

    }
}
