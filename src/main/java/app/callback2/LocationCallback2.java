/*
 * Delivers one AMapLocation result through a single onLocated method.
 */
package app.callback2;

import com.amap.api.location.AMapLocation;

public interface LocationCallback2 {
    void onLocated(AMapLocation location);
}
