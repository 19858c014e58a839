/*
 * Receives each map SDK fix, applies the debug overrides, then routes the result to one callback:
 * onSuccess for a fix with a non-empty city, onFailure otherwise, including a null fix.
 */
package app.location;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.lu.base.BaseApplication;

import app.util.Logger;

// 定位结果监听器
public class LocationResultListener implements AMapLocationListener {
    public LocationCallback2 callback;

    public interface LocationCallback2 {

        void onSuccess(AMapLocation l);

        void onFailure(int errorCode, AMapLocation l);
    }

    public void setCallback(LocationCallback2 callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation l) {
        // Overrides apply only after app initialization, and only to fixes that arrived without an
        // error.
        if (BaseApplication.isInitialized()) {
            Logger.info("定位结果：" + LocationDebugUtils.describeLocation(l));

            int resultCode = LocationDebugUtils.getTestResultCode();

            if (l != null && l.getErrorCode() == 0) {
                // -100：使用测试经纬度替换定位结果
                if (resultCode == -100) {
                    l.setCity("");
                    String latlon = LocationDebugUtils.getTestLatLon();
                    if (!TextUtils.isEmpty(latlon)) {
                        String[] v = latlon.split(",");
                        l.setLatitude(Double.valueOf(v[0]));
                        l.setLongitude(Double.valueOf(v[1]));
                    }
                } else if (resultCode != 0) {
                    l.setCity("");
                    l.setErrorCode(resultCode);
                }
            }
        }

        if (l != null && !TextUtils.isEmpty(l.getCity())) {
            if (callback != null) {
                callback.onSuccess(l);
            }
        } else {
            if (callback != null) {
                // -1 stands in for the error code when the fix itself is null.
                callback.onFailure(l != null ? l.getErrorCode() : -1, l);
            }
        }
    }
}
