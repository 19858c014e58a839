/*
 * Binds to a remote id service and registers an OaidCallbackStub with it. The id then arrives
 * later through the stub rather than as a return value.
 */
package oaid.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import oaid.aidl.HonorOaidService;
import oaid.aidl.OaidCallbackStub;

public class HonorIdClient extends BaseServiceClient {

    public HonorIdClient(Context context) {
        super(context);
    }

    @Override
    public void bindService() {
        try {
            if (context != null) {
                Intent intent = new Intent("com.hihonor.id.HnOaIdService");
                intent.setPackage("com.hihonor.id");
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBinderConnected(IBinder iBinder) {
        try {
            HonorOaidService service = HonorOaidService.Stub.asInterface(iBinder);
            if (service != null && callback != null) {
                // The stub keeps its own reference to the callback. The result can therefore still
                // reach the caller after unbind below clears this client's callback field. Without
                // a callback, nothing is registered.
                OaidCallbackStub stub = new OaidCallbackStub();
                stub.setCallback(callback);
                service.registerCallback(stub);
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
