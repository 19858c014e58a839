/*
 * Callback that receives a location together with an accompanying string.
 */
package com.lu.gdmap;

import com.amap.api.location.AMapLocation;

public interface LatLonPointSearchListener {
    void location(AMapLocation aMapLocation, String str);
}
