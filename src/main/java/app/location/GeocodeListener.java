/*
 * Receives a reverse-geocoded location, possibly null, with its result code text.
 */
package app.location;

import com.amap.api.location.AMapLocation;

public interface GeocodeListener {
    void onResult(AMapLocation l, String code);
}
