/*
 * Binds to a fixed remote service, reads one id through ZuiDeviceIdProxy, passes it to the
 * callback and unbinds.
 */
package oaid.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import oaid.aidl.ZuiDeviceIdProxy;

public class ZuiIdClient extends BaseServiceClient {

    public ZuiIdClient(Context context) {
        super(context);
    }

    @Override
    public void bindService() {
        try {
            // A null context throws inside the try and is swallowed, so no bind happens and the
            // callback never fires.
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
        }
    }

    @Override
    public void onBinderConnected(IBinder iBinder) {
        try {
            // The proxy returns null on failure rather than throwing, so a failed read arrives as
            // a null id.
            ZuiDeviceIdProxy proxy = new ZuiDeviceIdProxy(iBinder);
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
