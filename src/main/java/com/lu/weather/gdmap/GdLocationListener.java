/*
 * Adapts AMap location callbacks to a two-outcome listener: a fix counts as a success only when it
 * is non-null and carries a city name, and otherwise locationFail is reported.
 */
package com.lu.weather.gdmap;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

public class GdLocationListener implements AMapLocationListener {
    private GdMapLocationReqListener gdMapLocationReqListener;

    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location != null && !TextUtils.isEmpty(location.getCity())) {
            gdMapLocationReqListener.locationSuccess(location);
        } else {
            gdMapLocationReqListener.locationFail();
        }
    }

    /**
     * Must be set before any callback arrives, since onLocationChanged calls it without a null
     * check.
     */
    public void setGdMapLocationReqListener(GdMapLocationReqListener gdMapLocationReqListener) {
        this.gdMapLocationReqListener = gdMapLocationReqListener;
    }

    public interface GdMapLocationReqListener {
        void locationSuccess(AMapLocation location);
        void locationFail();
    }
}
