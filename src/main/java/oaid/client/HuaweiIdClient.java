/*
 * Binds to a remote id service and reads the id and the tracking-limit flag through
 * OpenDeviceIdService. It passes both to the callback and unbinds.
 */
package oaid.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import oaid.aidl.OpenDeviceIdService;

public class HuaweiIdClient extends BaseServiceClient {

    public HuaweiIdClient(Context context) {
        super(context);
    }

    @Override
    public void bindService() {
        try {
            if (context != null) {
                Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
                intent.setPackage("com.huawei.hwid");
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBinderConnected(IBinder iBinder) {
        try {
            OpenDeviceIdService service = OpenDeviceIdService.Stub.asInterface(iBinder);
            if (callback != null && service != null) {
                // getOaid runs before isOaidTrackLimited because Java evaluates arguments left to
                // right. Both may throw, since the Proxy does not catch them. A failure in either
                // goes to onFail with the exception message instead of a partial result.
                callback.onOaidResult(service.getOaid(), service.isOaidTrackLimited());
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
