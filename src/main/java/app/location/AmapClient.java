/*
 * Wraps a location client for one-shot, high-accuracy fixes with address lookup. A caller sets the
 * result listener with setListener before startLocation. startLocation records privacy consent for
 * both the location and search services, builds a fresh client, applies the options from
 * createOption and starts it. stopLocation detaches the listener's callback, stops and destroys
 * the client, and clears the context, listener and client references.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.services.core.ServiceSettings;

public class AmapClient {

    public Context context;
    public AMapLocationClient client = null;
    public LocationResultListener listener;

    public AmapClient(Context context) {
        this.context = context;
    }

    /**
     * Options ask for a single fix rather than continuous updates, a 10000 ms network timeout,
     * address fields, and no mock locations.
     */
    public final AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();

        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setHttpTimeOut(10000);
        option.setNeedAddress(true);
        option.setOnceLocation(true);
        option.setMockEnable(false);

        return option;
    }

    public void setListener(LocationResultListener listener) {
        this.listener = listener;
    }

    /**
     * Privacy consent is recorded before the client is constructed; any exception here is only
     * printed and is not reported to the listener.
     */
    public void startLocation() {
        try {
            AMapLocationClient.updatePrivacyShow(context, true, true);
            AMapLocationClient.updatePrivacyAgree(context, true);
            ServiceSettings.updatePrivacyShow(context, true, true);
            ServiceSettings.updatePrivacyAgree(context, true);
            client = new AMapLocationClient(context);
            if (null != client) {
                client.setLocationOption(createOption());
                client.setLocationListener(listener);
                client.startLocation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        try {
            // Clearing the callback first means a result arriving during teardown is dropped
            // instead of delivered.
            if (listener != null) {
                listener.setCallback(null);
            }

            if (null != client) {
                client.stopLocation();
                client.onDestroy();
            }

            context = null;

            listener = null;
            client = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
