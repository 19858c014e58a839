/*
 * Requests a single location fix from the HMS fused location provider and reports it once, as an
 * AMapLocation, to a LocationCallback2. start resets the flags and calls requestLocation, which
 * registers a callback on the main looper. If the registration task succeeds before any result
 * arrives, a 2-second timeout is armed, and a result cancels it. Success and failure each clear
 * listener after calling it, so the listener gets at most one of onSuccess or onFailure. The
 * request priority comes from a result code stored in preferences.
 */
package app.location2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.huawei.hms.location.FusedLocationProviderClient;
import com.huawei.hms.location.HWLocation;
import com.huawei.hms.location.LocationCallback;
import com.huawei.hms.location.LocationRequest;
import com.huawei.hms.location.LocationResult;
import com.huawei.hms.location.LocationServices;
import com.lu.base.BaseApplication;

import app.location.LocationResultListener;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.util.Logger;
import app.util.CrashHandler;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;

/**
 * 华为定位
 */
public class HuaweiLocator {
    /**
     * Both fields are set in requestLocation and used by stop to unregister.
     */
    public LocationCallback locationCallback; // 定位回调
    public FusedLocationProviderClient locationClient; // 定位客户端
    /**
     * Set only in handleResult when a location arrives; start resets it.
     */
    public boolean locationFound; // 是否找到定位
    public LocationResultListener.LocationCallback2 listener;
    /**
     * Created in startTimeout; null until the first timeout is armed.
     */
    public Handler timeoutHandler;
    // 标记是否已经响应
    public boolean responded;

    /**
     * Fallback returned by getSavedResultCode when no code has been saved.
     */
    public static int lastHandledResult;
    /**
     * 精确定位标识
     */
    public static int highAccuracyCode = 1;

    public HuaweiLocator(final LocationResultListener.LocationCallback2 callback) {
        listener = callback;
    }

    /**
     * 获取优先级， 比如： LocationRequest.PRIORITY_HIGH_ACCURACY
     */
    public final int getPriority() {
        // Returns 400 only when the app is initialized and the saved code equals highAccuracyCode
        // (1); otherwise it returns 100. The isInitialized check short-circuits before preferences
        // are read. With nothing saved and lastHandledResult 0, the result is 100.
        return BaseApplication.isInitialized() && getSavedResultCode() == highAccuracyCode ? 400 : 100;
    }

    public static int getSavedResultCode() {
        // Reads the value saveResultCode writes under the same key.
        return PrefsUtil.getInt(BaseApplication.getAppContext(), "HW_LOCATION_RESULT", lastHandledResult);
    }

    public static void saveResultCode(final int resultCode) {
        PrefsUtil.putInt(BaseApplication.getAppContext(), "HW_LOCATION_RESULT", resultCode);
    }

    /**
     * 创建定位请求
     *
     * @return the request of the current locator
     */
    public final LocationRequest createRequest() {
        // setNumUpdates(1) asks for one update. setNeedAddress(true) fills the address fields that
        // describeLocation and convertLocation read.
        LocationRequest req = new LocationRequest();
        req.setPriority(getPriority());
        req.setNumUpdates(1);
        req.setNeedAddress(true);
        req.setCoordinateType(1);
        return req;
    }

    /**
     * 创建定位回调
     *
     * @return the callback for the current locator
     */
    public final LocationCallback createCallback() {
        return new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult locationResult) {
                // responded is set before anything else so that a registration success arriving
                // later does not arm the timeout.
                responded = true;
                cancelTimeout();
                handleResult(locationResult);
            }
        };
    }

    /**
     * A null result or a null last location leaves locationFound false and ends in notifyFailure.
     * If the timeout already fired and cleared listener, a late location skips onSuccess but still
     * logs the success event.
     */
    public final void handleResult(LocationResult locationResult) {
        if (locationResult != null) {
            HWLocation hwLocation = locationResult.getLastHWLocation();
            if (BaseApplication.isInitialized()) {
                Logger.info("华为定位结果：\n" + describeLocation(hwLocation));
            }
            if (null != hwLocation) {
                locationFound = true;
                if (listener != null) {
                    listener.onSuccess(convertLocation(hwLocation));
                    listener = null;
                }
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "HuaWei_Location_Success");
            }
        }
        if (!locationFound) {
            Logger.info("华为定位失败 返回对象为null");
            notifyFailure();
        }
    }

    /**
     * Builds a multi-line text of the location's fields for logging, or a fixed message for null.
     */
    public static String describeLocation(HWLocation hwLocation) {
        if (hwLocation != null) {
            String longitude = "经    度    : " + hwLocation.getLongitude() + "\n";
            String latitude = "纬    度    : " + hwLocation.getLatitude() + "\n";
            String country = "国家            : " + hwLocation.getCountryName() + "\n";
            String city = "市            : " + hwLocation.getCity() + "\n";
            String county = "区或县           : " + hwLocation.getCounty() + "\n";
            String street = "地    址    : " + hwLocation.getStreet() + "\n";
            String featureName = "标志性建筑物名称    : " + hwLocation.getFeatureName() + "\n";
            String accuracy = "水平误差    : " + hwLocation.getAccuracy() + "米\n";
            String postCode = "城市编码 : " + hwLocation.getPostalCode() + "\n";
            String province = "区域 码   : " + hwLocation.getState() + "\n";
            return "定位成功\n" + longitude + latitude + country + city + county + street + featureName + accuracy + postCode
                    + province;
        }
        return "定位对象为null";
    }

    public final void requestLocation() {
        // A fresh client and callback are created on every call, replacing those stored by an
        // earlier start.
        locationClient = LocationServices.getFusedLocationProviderClient(BaseApplication.getAppContext());
        locationCallback = createCallback();
        LocationRequest request = createRequest();

        // Results are delivered on the main looper, the same looper the timeout handler uses.
        Task<Void> locationTask = locationClient.requestLocationUpdates(request, locationCallback, Looper.getMainLooper());
        locationTask.addOnSuccessListener(new OnSuccessListener<Void>() {

            @Override
            public void onSuccess(Void result) {
                Logger.info("华为定位成功接口回调");
                if (!responded) {
                    startTimeout();
                }
            }
        });

        // Registration failure ends in notifyFailure through onLocationError.
        locationTask.addOnFailureListener(e -> onLocationError(e));
    }

    private void onLocationError(Exception e) {
        if (BaseApplication.isInitialized()) {
            Logger.info("华为定位失败接口回调" + CrashHandler.getStackTraceText(e));
        }
        notifyFailure();
    }

    /**
     * 开始定位
     */
    public void start() {
        // Catches synchronous exceptions from requestLocation and reports them as a failure.
        try {
            locationFound = false;
            responded = false;
            requestLocation();
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("华为定位 异常了" + CrashHandler.getStackTraceText(e));
            }
            notifyFailure();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        try {
            // If start never ran, locationClient is null; the exception is swallowed before
            // listener is cleared.
            locationClient.removeLocationUpdates(locationCallback);
            listener = null;
        } catch (Exception ignored) {
        }
    }

    public final void startTimeout() {
        // After 2000 ms, message 1 triggers notifyFailure. Location updates stay registered.
        timeoutHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                notifyFailure();
            }
        };
        timeoutHandler.sendEmptyMessageDelayed(1, 2000);
    }

    public final void cancelTimeout() {
        if (timeoutHandler != null) {
            // A null token removes every pending message and callback on this handler.
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * The failure event is logged on every call, but the listener hears onFailure(-1, null) at
     * most once.
     */
    public final void notifyFailure() {
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "HuaWei_Location_Failed");
        if (listener != null) {
            listener.onFailure(-1,null);
            listener = null;
        }
    }

    public final AMapLocation convertLocation(HWLocation hwLocation) {
        // "huawei" is passed as the provider name.
        AMapLocation location = new AMapLocation("huawei");
        location.setLongitude(hwLocation.getLongitude());
        location.setLatitude(hwLocation.getLatitude());
        // City, district and street are copied only when getCounty() matches neither literal;
        // otherwise only coordinates are set.
        if(!"中国".equals(hwLocation.getCounty()) && !"中國".equals(hwLocation.getCounty())){
            location.setCity(hwLocation.getCity());
            location.setDistrict(hwLocation.getCounty());
            location.setStreet(hwLocation.getStreet());
        }
        return location;
    }
}
