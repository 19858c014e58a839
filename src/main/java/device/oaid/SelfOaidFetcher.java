/*
 * Chooses one identifier client by the upper-cased Build.MANUFACTURER and passes its answer to the
 * caller's callback. Clients that answer later get an adapter: it forwards onOaidResult unchanged
 * and turns onFail into a null result with isLimited false, so success and failure reach the
 * caller in one shape. Two makers are read at once on the calling thread, with isLimited always
 * false. Any maker not listed goes to the MSA client.
 */
package device.oaid;

import android.content.Context;
import android.os.Build;

import app.vendor.xiaomi.XiaomiOaidReader;
import oaid.client.AsusDidClient;
import oaid.client.HeytapIdClient;
import oaid.client.HonorIdClient;
import oaid.client.HuaweiIdClient;
import oaid.client.MsaIdClient;
import oaid.client.NubiaIdProvider;
import oaid.client.SamsungIdClient;
import oaid.client.ZuiIdClient;

/**
 * Gets the OAID without a vendor SDK: asks the maker's own identifier service (oaid.client) and
 * reports null when the phone has none.
 */
public class SelfOaidFetcher {

    /**
     * Receives the OAID, or null when none could be read; isLimited comes from the maker's client
     * and is false on every failure path.
     */
    public interface OaidCallback {
        void onOaidResult(String oaid, boolean isLimited);
    }

    public void fetch(Context context, final OaidCallback callback) {
        device.oaid.OaidCallback sink = new device.oaid.OaidCallback() {
            @Override
            public void onOaidResult(String oaid, boolean isLimited) {
                callback.onOaidResult(oaid, isLimited);
            }

            @Override
            public void onFail(String message) {
                callback.onOaidResult(null, false);
            }
        };
        // A null manufacturer becomes the empty string, which matches no case and so goes to the
        // MSA client. Upper-casing lets "Xiaomi" hit the XIAOMI case.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase();
        switch (maker) {
            case "HUAWEI":
                new HuaweiIdClient(context).fetch(sink);
                break;
            case "HONOR":
                new HonorIdClient(context).fetch(sink);
                break;
            case "OPPO":
            case "ONEPLUS":
            case "REALME":
                new HeytapIdClient(context).fetch(sink);
                break;
            case "SAMSUNG":
                new SamsungIdClient(context).fetch(sink);
                break;
            case "LENOVO":
            case "MOTOROLA":
                new ZuiIdClient(context).fetch(sink);
                break;
            case "ASUS":
                new AsusDidClient(context).fetch(sink);
                break;
            case "NUBIA":
                // The value is delivered directly, so the callback runs before fetch returns.
                callback.onOaidResult(new NubiaIdProvider(context).getOaid(), false);
                break;
            case "XIAOMI":
            case "REDMI":
                try {
                    // A read that throws still reaches the callback, as null.
                    callback.onOaidResult(XiaomiOaidReader.read(context), false);
                } catch (Exception e) {
                    callback.onOaidResult(null, false);
                }
                break;
            default:
                new MsaIdClient(context).fetch(sink);
                break;
        }
    }
}
