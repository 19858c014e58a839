/*
 * Gets one device location from the Huawei fused location client and reports it once, as an
 * AMapLocation, to the listener passed to the constructor. startLocation sends a one-update
 * request whose results arrive on the main looper. If the request is accepted before any result
 * arrives, a 2-second timeout is armed, and a delivered result cancels it. Success and failure
 * both end by clearing the listener, so it gets at most one report, and later runs of the same
 * instance report to no listener.
 */
package com.lu.hwlocation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.gdmap.GdLocationListener;
import com.lu.utils.LogUtil;
import com.lu.utils.MyExceptionHandler;

public class HwLoactionUtils {

    public static final String HUAWEI = "huawei";
    public static int LOCATION_SUCCESS = 0;
    public static int LOCATION_FAILER = 1;

    /**
     * Set only by the constructor; it is nulled after the first success or failure report and by
     * stopLocation.
     */
    private GdLocationListener.GdMapLocationReqListener locationReqListener;
    /**
     * Becomes true once onLocationResult fires in the current run; it keeps onSuccess from arming
     * the timeout when the result came first.
     */
    private boolean onLocationResultCallBack;
    /**
     * Becomes true once a non-null location is delivered in the current run; doLocationResult
     * reports failure while it is still false.
     */
    private boolean isSuccessCallBack;
    private Handler handler;
    private FusedLocationProviderClient fusedLocationProviderClient;
    private LocationCallback locationCallback;

    public HwLoactionUtils(GdLocationListener.GdMapLocationReqListener listener) {
        this.locationReqListener = listener;
    }

    /**
     * Both flags are reset so a new run does not inherit the last run's state; any exception
     * during setup becomes a failure report.
     */
    public void startLocation() {
        try {
            isSuccessCallBack = false;
            onLocationResultCallBack = false;
            start();
        } catch (Exception e) {
            if (BaseApplication.isDebug()) {
                LogUtil.i("华为定位 异常了" + MyExceptionHandler.getThrowableDetail(e));
            }
            locationError();
        }
    }

    /**
     * Unregisters the callback and drops the listener so nothing more is reported; any exception,
     * including one from a client that start never created, is caught and ignored.
     */
    public void stopLocation() {
        try {
            fusedLocationProviderClient.removeLocationUpdates(locationCallback);
            locationReqListener = null;
        } catch (Exception e) {

        }
    }

    private void start() {
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(BaseApplication.getContext());
        locationCallback = getLocationCallback();
        LocationRequest locationRequest = getLocationRequest();
        // The returned task says only whether the request was accepted; locations come later
        // through locationCallback.
        fusedLocationProviderClient.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void voi) {
                        LogUtil.i("华为定位成功接口回调");
                        if (!onLocationResultCallBack) {
                            sendDelayedCheck();
                        }
                    }
                })
                .addOnFailureListener(e -> {
                    if (BaseApplication.isDebug()) {
                        LogUtil.i("华为定位失败接口回调" + MyExceptionHandler.getThrowableDetail(e));
                    }
                    locationError();
                });
    }


    private void sendDelayedCheck() {
        // A new handler is made on each call; any message it gets after the 2000 ms delay reports
        // failure, unless removeDelayedCheck clears it first because a result arrived.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                locationError();
            }
        };
        handler.sendEmptyMessageDelayed(1, 2000);
    }

    private void removeDelayedCheck() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private LocationCallback getLocationCallback() {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // The flag is set before the timeout is removed, so an onSuccess that arrives
                // later does not arm a new one.
                onLocationResultCallBack = true;
                removeDelayedCheck();
                doLocationResult(locationResult);
            }
        };
    }

    /**
     * Uses the last location in the result; a null result or a null location falls through to the
     * failure report below.
     */
    private void doLocationResult(LocationResult locationResult) {
        if (locationResult != null) {
            HWLocation mHWLocation = locationResult.getLastHWLocation();
            if (BaseApplication.isDebug()) {
                LogUtil.i("华为定位结果：\n" + getLocationStr(mHWLocation));
            }
            if (mHWLocation != null) {
                isSuccessCallBack = true;
                if (locationReqListener != null) {
                    locationReqListener.locationSuccess(toLocation(mHWLocation));
                    locationReqListener = null;
                }
                UmengUtils.onEvent(BaseApplication.getContext(), "HuaWei_Location_Success");
            }
        }
        if (!isSuccessCallBack) {
            LogUtil.i("华为定位失败 返回对象为null");
            locationError();
        }
    }


    /**
     * The failure event is sent on every call, but the listener is told only if it has not had a
     * report yet.
     */
    private void locationError() {
        UmengUtils.onEvent(BaseApplication.getContext(), "HuaWei_Location_Failed");
        if (locationReqListener != null) {
            locationReqListener.locationFail(-1, null);
            locationReqListener = null;
        }
    }


    private LocationRequest getLocationRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setPriority(getPriority());
        // One update is enough, since the first result ends the run.
        locationRequest.setNumUpdates(1);
        locationRequest.setNeedAddress(true);
        locationRequest.setCoordinateType(1);//设置经纬度坐标系
        return locationRequest;
    }


    /**
     * Release builds always use 100; debug builds switch to 400 when the stored code equals
     * LOCATION_FAILER.
     */
    private int getPriority() {
        return BaseApplication.isDebug() ?
                (getLocationCode() == LOCATION_FAILER ? 400 : 100)
                : 100;
    }

    /**
     * onlyUseLatLon returns true, so only longitude and latitude are copied and the address fields
     * stay unset.
     */
    private AMapLocation toLocation(HWLocation hwLocation) {
        AMapLocation location = new AMapLocation(HUAWEI);
        location.setLongitude(hwLocation.getLongitude());
        location.setLatitude(hwLocation.getLatitude());
        if (!onlyUseLatLon()) {
            location.setCity(hwLocation.getCity());
            location.setDistrict(hwLocation.getCounty());
            location.setStreet(hwLocation.getStreet());
        }
        return location;
    }

    private boolean onlyUseLatLon() {
        return true;
    }

    public static String getLocationStr(HWLocation hwLocation) {
        if (hwLocation != null) {
            String longitude = "经    度    : " + hwLocation.getLongitude() + "\n";
            String latitude = "纬    度    : " + hwLocation.getLatitude() + "\n";
            String countryName = "国家            : " + hwLocation.getCountryName() + "\n";
            String city = "市            : " + hwLocation.getCity() + "\n";
            String county = "区或县           : " + hwLocation.getCounty() + "\n";
            String street = "地    址    : " + hwLocation.getStreet() + "\n";
            String featureName = "标志性建筑物名称    : " + hwLocation.getFeatureName() + "\n";
            String accuracy = "水平误差    : " + hwLocation.getAccuracy() + "米\n";
            String postalCode = "城市编码 : " + hwLocation.getPostalCode() + "\n";
            String state = "区域 码   : " + hwLocation.getState() + "\n";
            return "定位成功\n" + longitude + latitude + countryName + city + county + street + featureName + accuracy + postalCode + state;
        }
        return "定位对象为null";
    }


    /**
     * 获取定位类型
     */
    public static int getLocationCode() {
        // Defaults to LOCATION_SUCCESS when nothing is stored, which keeps getPriority at 100.
        return SharedPreferenceUtils.getInt(BaseApplication.getContext(), "HW_LOCATION_RESULT", LOCATION_SUCCESS);
    }

    /**
     * Writes the key that getLocationCode reads, so a later startLocation in a debug build takes
     * its priority from it.
     */
    public static void setLocationType(int location_type) {
        SharedPreferenceUtils.saveInt(BaseApplication.getContext(), "HW_LOCATION_RESULT", location_type);
    }

}
