/*
 * Receives location callbacks and forwards each one to a single registered listener. A location
 * with a non-empty city is reported as success; anything else is reported as failure, with the
 * location's error code or -1 when it is null. In debug builds, a code from GdMapUtils can turn a
 * good fix into a failure.
 */
package com.lu.gdmap;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

public class GdLocationListener implements AMapLocationListener {

    private GdMapLocationReqListener gdMapLocationReqListener;

    public interface GdMapLocationReqListener {
        void locationSuccess(AMapLocation aMapLocation);

        /**
         * @param code         定位错误码
         * @param aMapLocation 错误定位信息
         */
        void locationFail(int code, AMapLocation aMapLocation);
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (BaseApplication.isDebug()) {
            LogUtil.i("定位结果：" + GdMapUtils.getLocationStr(aMapLocation));
            // 定位错误码
            int locationCode = GdMapUtils.getLocationCode();
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                // -100 clears the city but keeps error code 0, so the listener sees a failure with
                // code 0.
                if (locationCode == -100) {
                    aMapLocation.setCity("");
                } else if (locationCode != 0) {
                    aMapLocation.setCity("");
                    aMapLocation.setErrorCode(locationCode);
                }
            }
        }
        // Success needs a city, not just error code 0, so a fix that has coordinates but no city
        // is reported as failure.
        if (aMapLocation != null && !TextUtils.isEmpty(aMapLocation.getCity())) {
            if (gdMapLocationReqListener != null) {
                gdMapLocationReqListener.locationSuccess(aMapLocation);
            }
        } else {
            if (gdMapLocationReqListener != null) {
                // -1 is reported when the callback delivered no location.
                gdMapLocationReqListener.locationFail(aMapLocation == null ? -1 : aMapLocation.getErrorCode(), aMapLocation);
            }
        }
    }


    public void setGdMapLocationReqListener(GdMapLocationReqListener gdMapLocationReqListener) {
        this.gdMapLocationReqListener = gdMapLocationReqListener;
    }
}
