/*
 * Callback that receives an AMapLocation found by a search.
 */
package com.lu.ashionweather.inter;

import com.amap.api.location.AMapLocation;

public interface ILatLonSearchView {
    public void searchLocation(AMapLocation aMapLocation);
}
