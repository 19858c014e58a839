/*
 * Binds to a remote id service, passing this app's package name as an intent extra. It then reads
 * one id through MsaIdProxy, hands it to the callback and unbinds.
 */
package oaid.client;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import oaid.aidl.MsaIdProxy;

public class MsaIdClient extends BaseServiceClient {

    public MsaIdClient(Context context) {
        super(context);
    }

    @Override
    public void bindService() {
        try {
            // A null context makes getPackageName throw inside the try. The exception is
            // swallowed, so no bind happens and the callback never fires.
            String packageName = context.getPackageName();
            Intent intent = new Intent();
            intent.setClassName("com.mdid.msa", "com.mdid.msa.service.MsaIdService");
            intent.setAction("com.bun.msa.action.bindto.service");
            intent.putExtra("com.bun.msa.param.pkgname", packageName);
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBinderConnected(IBinder iBinder) {
        try {
            // MsaIdProxy returns null instead of throwing, so a failed transaction reaches the
            // callback as a null id rather than through onFail.
            MsaIdProxy proxy = new MsaIdProxy(iBinder);
            String oaid = proxy.getOAID();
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
