/*
 * Wraps an AMapLocationClient that makes a single high-accuracy fix with address data.
 * setLocationListener must be called before startLocation, which builds a new client and sets the
 * privacy flags each time. stopLocation stops and destroys the client and releases the listener.
 * Exceptions in both methods are printed and swallowed.
 */
package com.lu.gdmap;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

public class GdMapLocation {

    /**
     * Null until startLocation runs, and set back to null by stopLocation.
     */
    private AMapLocationClient locationClient = null;
    private Context context ;
    private GdLocationListener gdLocationListener;

    public GdMapLocation(Context context) {
        this.context = context;
    }

    public void setLocationListener(GdLocationListener gdLocationListener) {
        this.gdLocationListener = gdLocationListener;
    }

    public void startLocation() {
        // Both privacy flags are reported as shown and agreed before the client is constructed.
        try {
            // 开始同意隐私协议 第一步
            AMapLocationClient.updatePrivacyShow(context, true, true);
            // 开始同意隐私协议 第二步
            AMapLocationClient.updatePrivacyAgree(context, true);
            //初始化client
            locationClient = new AMapLocationClient(context);
            if(locationClient!=null) {
                AMapLocationClientOption locationOption = getLocationOption();
                //设置定位参数
                locationClient.setLocationOption(locationOption);
                // 设置定位监听
                locationClient.setLocationListener(gdLocationListener);
                //启动定位
                locationClient.startLocation();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void stopLocation() {
        try {
            // Detaches the caller-side listener first, so any callback that arrives during
            // teardown reaches no caller.
            if(gdLocationListener!=null){
                gdLocationListener.setGdMapLocationReqListener(null);
            }
            if (null != locationClient) {
                locationClient.stopLocation();
                locationClient.onDestroy();
            }
            // After this, setLocationListener must be called again before the next start, or the
            // client gets a null listener.
            gdLocationListener = null;
            locationClient = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getLocationOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位请求超时时间，单位是毫秒
        mOption.setHttpTimeOut(10000);
        mOption.setNeedAddress(true);//返回地址描述等内容
        // One-shot mode returns a single result instead of continuous updates, and mock locations
        // are rejected.
        mOption.setOnceLocation(true);
        mOption.setMockEnable(false);
        return mOption;
    }
}
