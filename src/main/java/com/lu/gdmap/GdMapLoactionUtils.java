/*
 * Runs one location request through the AMap client. It answers from a cache first when asked, and
 * on failure it can retry with the Huawei location helper before it reports back. startLocation
 * stores the caller's listener, wires an inner listener into the shared GdLocationListener and
 * starts GdMapLocation. A success is saved to AMapLocationCache and forwarded; a failure goes
 * through gdLocationFail, which may hand off to startHwLocation. Every result ends at the stored
 * locationReqListener, and stopLocation clears that listener so later callbacks are dropped.
 */
package com.lu.gdmap;

import com.lu.utils.LanguageUtils;
import android.content.Context;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import app.util.NetworkUtils;
import com.lu.hwlocation.HwLoactionUtils;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.SharedPreferenceUtils_Pref;

/**
 * 高德定位
 * - 可使用缓存的定位数据 AMapLocationCache
 * - 定位失败，且当前设备是华为，则尝试使用华为定位,通过sp 选择开关 isUseHwLocation
 * <p>
 * 1. 如果定位成功了，使用GD定位的数据回调，且不会使用华为定位的数据
 * 2. 使用华为定位的前提条件是，华为可以定位成功（得到经纬度）
 * 3. 如果华为定位失败，则使用GD定位的结果回调
 */
public class GdMapLoactionUtils {

    private final GdMapLocation gdMapLocation ;
    private final GdLocationListener gdLocationListener;
    /**
     * The caller's listener for the current request. Each uncached start replaces it and
     * stopLocation nulls it; while it is null, every result is discarded.
     */
    private GdLocationListener.GdMapLocationReqListener locationReqListener;
    /**
     * Created only when the Huawei fallback runs, and kept so stopLocation can stop it.
     */
    private HwLoactionUtils hwLoactionUtils;
    /**
     * Constructor switch: when false, the Huawei fallback never runs, whatever the preference
     * says.
     */
    private boolean gdErrorUseHw;
    /**
     * Used only by addUmCount; stopLocation sets it to null.
     */
    private Context context;


    public GdMapLoactionUtils(Context context, boolean gdErrorUseHw) {
        this.context = context;
        this.gdErrorUseHw = gdErrorUseHw;
        gdMapLocation = new GdMapLocation(context);
        gdLocationListener = new GdLocationListener();
    }

    /**
     * Passes false, so the cache is not preferred and a new request is made.
     */
    public void startLocation(GdLocationListener.GdMapLocationReqListener locationReqListener) {
        this.startLocation(false,locationReqListener);
    }

    /**
     * 开始定位
     * - true,则优先使用缓存的定位数据
     * - false,不用缓存,会每次都定位
     * @param isUseCache 是否使用缓存
     * @param locationReqListener 定位结果回调
     */
    public void startLocation(boolean isUseCache,GdLocationListener.GdMapLocationReqListener locationReqListener) {
        // A null listener ends the call silently, and no location request is started.
        if(locationReqListener==null){
            return;
        }
        // A non-null cached fix is delivered at once and no request is made; the stored listener
        // is not replaced in that case.
        AMapLocation cacheLoaction = AMapLocationCache.getInstance().getLocation(isUseCache);
        if(cacheLoaction!=null){
            LogUtil.i("定位 使用缓存定位数据");
            locationReqListener.locationSuccess(cacheLoaction);
            return;
        }
        // Stored before starting so the asynchronous callbacks below reach this caller.
        this.locationReqListener = locationReqListener;
        try {
            addUmCount();
            // A new inner listener is set on every uncached start, replacing the one from any
            // earlier call.
            gdLocationListener.setGdMapLocationReqListener(new GdLocationListener.GdMapLocationReqListener() {
                @Override
                public void locationSuccess(AMapLocation aMapLocation) {
                    // Only successful AMap fixes are cached; failures and Huawei results are never
                    // saved.
                    AMapLocationCache.getInstance().saveLocation(aMapLocation);
                    gdLocationSuccess(aMapLocation);
                }


                @Override
                public void locationFail(int errorCode, AMapLocation aMapLocation) {
                    gdLocationFail(errorCode,aMapLocation);
                }

            });
            gdMapLocation.setLocationListener(gdLocationListener);
            LogUtil.i("定位 调用高德定位api开始定位");
            gdMapLocation.startLocation();
        } catch (Exception e) {
        }
    }

    /**
     * 高德定位成功回调
     */
    private void gdLocationSuccess(AMapLocation aMapLocation){
        if (null != locationReqListener) {
            locationReqListener.locationSuccess(aMapLocation);
        }
        // Releases the AMap client after the single result has been delivered.
        gdMapLocation.stopLocation();
    }

    /**
     * 定位失败回调,
     * 当前是华为机型,则尝试用华为定位
     */
    private void gdLocationFail(int errorCode,AMapLocation aMapLocation) {
        // Stopped first so the AMap client is released before the caller or the Huawei helper is
        // invoked.
        gdMapLocation.stopLocation();
        if (null != locationReqListener) {
            // Error code 0 that comes with a location object is passed on through locationFail
            // unchanged, and the Huawei path is skipped.
            if(errorCode==0&&aMapLocation!=null){
                //错误码为0且有定位数据时，直接回调，不再尝试华为定位
                locationReqListener.locationFail(errorCode,aMapLocation);
                return ;
            }
            if(!isUseHwLocation()) {
                //未使用华为定位，则将结果回调
                locationReqListener.locationFail(errorCode, aMapLocation);
                return ;
            }
            // The AMap error code and location are kept so they can be reported if Huawei also
            // fails.
            startHwLocation(errorCode,aMapLocation);

        }
    }

    /**
     * 是否使用华为定位
     */
    private boolean isUseHwLocation(){
        // All four must hold for the fallback: the constructor flag, a Huawei device, API level
        // LOLLIPOP_MR1 (22) or higher, and a user accepted by LanguageUtils.isChinaContainsTWUser.
        if(!gdErrorUseHw||
                !DeviceUtil.isPhone("huawei")||
                Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1||
                !LanguageUtils.isChinaContainsTWUser()) {
            return false;
        }
        // The last gate is a preference whose missing value defaults to "on". Any stored value
        // other than exactly "on" turns the fallback off.
        return "on".equals(SharedPreferenceUtils_Pref.getString(BaseApplication.getContext(), "HW_SDK_LOCATION_SWITCH", "on"));
    }

    /**
     * 使用华为定位
     * @param gdErrorCode gd 定位错误码
     * @param gdLocation gd 定位回调信息
     */
    private void startHwLocation(final int gdErrorCode,final AMapLocation gdLocation) {
        hwLoactionUtils = new HwLoactionUtils(new GdLocationListener.GdMapLocationReqListener() {
            @Override
            public void locationSuccess(AMapLocation aMapLocation) {
                // A Huawei fix is reported with code 0 through locationFail, not locationSuccess.
                hwLocationLocation(0,aMapLocation);
            }
            // When Huawei fails, the caller receives the earlier AMap error code and location, not
            // Huawei's.
            @Override
            public void locationFail(int errorCode, AMapLocation aMapLocation) {
                //华为定位失败,使用GD失败信息回调
                hwLocationLocation(gdErrorCode,gdLocation);
            }

        });
        LogUtil.i("定位 调用华为定位api开始定位");
        hwLoactionUtils.startLocation();
    }

    /**
     * Both Huawei outcomes arrive here, and both reach the caller through locationFail.
     */
    private void hwLocationLocation(int gdErrorCode,AMapLocation aMapLocation) {
        if (null != locationReqListener) {
            locationReqListener.locationFail(gdErrorCode,aMapLocation);
        }
    }


    /**
     * 停止定位，安全关闭
     */
    public void stopLocation() {
        try {
            if (gdMapLocation != null) {
                gdMapLocation.stopLocation();
            }
            if(hwLoactionUtils!=null){
                hwLoactionUtils.stopLocation();
                // Nulled so a later stopLocation call does not stop this helper again.
                hwLoactionUtils = null;
            }
            // Detached here as well because GdMapLocation drops its own reference to this listener
            // on its first stop.
            gdLocationListener.setGdMapLocationReqListener(null);
            locationReqListener = null;
            context = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends a "Getposition" analytics event with the country name on each uncached start. It is
     * sent only for users outside mainland China and only when a network is connected.
     */
    private void addUmCount(){
        if(LanguageUtils.isChinaMainlandUser()){
            return ;
        }
        if(!NetworkUtils.isNetworkConnected(context)){
            return ;
        }
        UmengUtils.onEvent(context,"Getposition", "国家", LanguageUtils.getCountryName());
    }

}
