/*
 * Binds to a fixed remote service component and, once connected, reads one id through
 * AsusDidProxy. It then hands the id to the callback and unbinds. The flow starts at fetch in
 * BaseServiceClient, which stores the callback and calls bindService.
 */
package oaid.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import oaid.aidl.AsusDidProxy;

public class AsusDidClient extends BaseServiceClient {

    public AsusDidClient(Context context) {
        super(context);
    }

    /**
     * Both the action and the explicit component are set. If the context is null or bindService
     * throws, nothing happens and the callback is never called.
     */
    @Override
    public void bindService() {
        try {
            if (context != null) {
                Intent intent = new Intent();
                intent.setAction("com.asus.msa.action.ACCESS_DID");
                ComponentName component = new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService");
                intent.setComponent(component);
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBinderConnected(IBinder binder) {
        try {
            AsusDidProxy proxy = new AsusDidProxy(binder);
            String oaid = proxy.getDid();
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
