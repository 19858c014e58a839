/*
 * Wraps an AMap location client for a single battery-saving fix: callers set a GdLocationListener,
 * then call startLocation, which builds a client with the options from getLocationOption and
 * starts it.
 */
package com.lu.weather.gdmap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class GdMapLocation {
    private AMapLocationClient locationClient = null;
    private GdLocationListener gdLocationListener;
    private Context context;

    public GdMapLocation(Context context) {
        this.context = context;
    }

    /**
     * 设置定位回调
     */
    public void setLocationListener(GdLocationListener gdLocationListener) {
        this.gdLocationListener = gdLocationListener;
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // The previous client is stopped and destroyed first, so a repeated call does not leave
        // the earlier client running alongside the new one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(context);
        locationClient.setLocationOption(getLocationOption());
        // The listener is bound only when the client is created, so setLocationListener must be
        // called before startLocation to take effect.
        locationClient.setLocationListener(gdLocationListener);
        locationClient.startLocation();
    }

    private AMapLocationClientOption getLocationOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);//设置定位模式为省电模式
        mOption.setGpsFirst(false);//设置gps不优先
        mOption.setHttpTimeOut(10000);//设置网络请求超时时间为10秒
        mOption.setNeedAddress(true);//设置返回逆地理地址信息
        mOption.setOnceLocation(true);//设置单次定位
        mOption.setWifiActiveScan(false); //关闭wifi主动扫描
        mOption.setMockEnable(false); //不允许模拟位置
        return mOption;
    }

}
