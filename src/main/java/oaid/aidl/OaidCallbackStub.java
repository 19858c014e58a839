/*
 * Receives a result pushed back by a remote service and forwards the id in its bundle to the
 * stored OaidCallback, always marked as not limited.
 */
package oaid.aidl;

import android.os.Bundle;
import android.os.RemoteException;

import device.oaid.OaidCallback;

public class OaidCallbackStub extends IOaidCallback.CallbackStubBase {


    public OaidCallback callback;
    public String flagKey = "oa_id_flag";

    public void setCallback(OaidCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int position, Bundle bundle) {
        // Only position 0 with a non-null bundle is handled; any other position or a null bundle
        // produces no callback at all.
        if (position == 0 && bundle != null) {
            String oaid = bundle.getString(flagKey);
            if (callback != null) {
                callback.onOaidResult(oaid, false);
            }
        }
    }

    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
    }
}
