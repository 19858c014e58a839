/*
 * Binds to a remote id service and asks it for an id, sending this app's package name, a hash of
 * its signing certificate and an id type. getSerId gathers the first two from the package manager,
 * and getSignatureHash builds the hex hash. The result goes to the callback and the client
 * unbinds.
 */
package oaid.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;

import java.security.MessageDigest;

import oaid.aidl.HeytapOpenIdService;

public class HeytapIdClient extends BaseServiceClient {

    public HeytapIdClient(Context context) {
        super(context);
    }

    @Override
    public void bindService() {
        try {
            if (context != null) {
                Intent intent = new Intent();
                ComponentName component = new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService");
                intent.setComponent(component);
                intent.setAction("action.com.heytap.openid.OPEN_ID_SERVICE");
                context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onBinderConnected(IBinder iBinder) {
        try {
            HeytapOpenIdService service = HeytapOpenIdService.Stub.asInterface(iBinder);
            // A null service from asInterface skips the callback entirely, but unbind still runs.
            if (service != null) {
                String oaid = getSerId("OUID", service);
                if (callback != null) {
                    callback.onOaidResult(oaid, false);
                }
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

    /**
     * Hashes the package's first signature with SHA-1 and writes each byte as two lowercase hex
     * digits, giving 40 characters. Adding 0x100 forces three hex digits, so substring(1, 3) keeps
     * a leading zero. Byte 0x0A gives 266, then "10a", then "0a". Byte -1 masks to 255, then 511,
     * then "1ff", then "ff". Missing signatures or any exception give null.
     */
    public final String getSignatureHash(String name) {
        try {
            Signature[] signatures = context.getPackageManager().getPackageInfo(name, PackageManager.GET_SIGNATURES).signatures;
            if (signatures != null && signatures.length > 0) {
                byte[] raw = signatures[0].toByteArray();
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                if (digest != null) {
                    byte[] data = digest.digest(raw);
                    StringBuilder builder = new StringBuilder();
                    for (byte b : data) {
                        int v = b & 0xFF;
                        String result = Integer.toHexString(v + 0x100);
                        builder.append(result.substring(1, 3));
                    }
                    return builder.toString();
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    public final String getSerId(String name, HeytapOpenIdService service) {
        String packageName = context.getPackageName();
        // A null hash from getSignatureHash is still sent as is.
        String signatureHash = getSignatureHash(packageName);
        // only the remote proxy implements getSerID
        return ((HeytapOpenIdService.Stub.Proxy) service).getSerID(packageName, signatureHash, name);
    }
}
