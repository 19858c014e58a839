/*
 * Runs one location request and reports it to the caller's callback. A fresh cached fix answers at
 * once; otherwise the map client starts, and a fix with a city is cached and passed to onSuccess.
 * Other results may retry through the Huawei locator. Every fallback result arrives through
 * onFailure, so callers must check its code: 0 there carries a Huawei fix. destroy stops both
 * locators and clears the callback.
 */
package app.location;

import android.content.Context;
import android.os.Build;

import com.amap.api.location.AMapLocation;
import com.lu.base.BaseApplication;

import app.location2.HuaweiLocator;
import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.util.PrefsUtils;

public class LocationController {

    public final AmapClient client;
    public final LocationResultListener listener;
    public LocationResultListener.LocationCallback2 callback;

    public HuaweiLocator huaweiLocator;

    public boolean huaweiEnabled;
    public Context context;

    public LocationController(Context context, boolean huaweiEnabled) {
        this.context = context;
        this.huaweiEnabled = huaweiEnabled;
        this.client = new AmapClient(context);
        this.listener = new LocationResultListener();
    }

    public void startLocation(LocationResultListener.LocationCallback2 callback) {
        startLocationWithCache(false, callback);
    }

    /**
     * A null callback makes the call a no-op. isFromNet selects the cache window, 30 s or 10 h.
     */
    public void startLocationWithCache(boolean isFromNet, final LocationResultListener.LocationCallback2 c1) {
        if (c1 == null) {
            return;
        }

        LocationCache cache = LocationCache.getInstance();
        AMapLocation l = cache.getCachedLocation(isFromNet);
        if (l != null) {
            Logger.info("定位 使用缓存定位数据");

            c1.onSuccess(l);
            return;
        }

        // The callback is stored only after a cache miss; a cache hit answers directly and leaves
        // any earlier callback in place.
        this.callback = c1;

        try {
            recordCountry();

            // The listener calls onSuccess only for a fix with a non-empty city; everything else
            // arrives here as onFailure.
            listener.setCallback(new LocationResultListener.LocationCallback2() {
                @Override
                public void onSuccess(AMapLocation l) {
                    LocationCache.getInstance().saveLocation(l);

                    notifySuccess(l);
                }

                @Override
                public void onFailure(int errorCode, AMapLocation l) {
                    handleAmapResult(errorCode, l);
                }
            });

            client.setListener(listener);

            Logger.info("定位 调用高德定位api开始定位");

            client.startLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failure during setup is reported with the SDK's unknown error code and no
            // location.
            notifyFailure(AMapLocation.ERROR_CODE_UNKNOWN, null);
        }
    }

    public final void recordCountry() {
        boolean isChina = LocaleUtils.isChineseMainland();
        if (!isChina && NetworkUtils.isNetworkAvailable(context)) {
            String cn2 = LocaleUtils.getCountry2();

            AnalyticsUtil.onEventWithKeyValue(context, "Getposition", "国家", cn2);
        }
    }

    /**
     * Code 0 with a location means the SDK succeeded but gave no city. That case, and any case
     * where Huawei is not eligible, goes straight to onFailure. Only an error code, or a null fix
     * reported as -1, on an eligible device tries Huawei.
     */
    public final void handleAmapResult(int code, AMapLocation l) {
        client.stopLocation();

        if (callback != null) {
            boolean onSuccess = code == 0 && l != null;

            if (onSuccess || !isHuaweiEnabled()) {
                callback.onFailure(code, l);
            } else {
                locateWithHuawei(code, l);
            }
        }
    }

    /**
     * Stopping after delivery also clears the client's context, listener and client references.
     */
    public final void notifySuccess(AMapLocation l) {
        if (callback != null) {
            callback.onSuccess(l);
        }

        client.stopLocation();
    }

    public final void notifyFailure(int resultCode, AMapLocation l) {
        if (callback != null) {
            callback.onFailure(resultCode, l);
        }
    }

    /**
     * Requires all of the following: the constructor flag, a ROM tag containing huawei, API level
     * 22 or above, a Chinese locale, and HW_SDK_LOCATION_SWITCH equal to "on", which is its
     * default when unset.
     */
    public final boolean isHuaweiEnabled() {
        if (!huaweiEnabled || !DeviceUtils.containsRomTag("huawei") || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 || !LocaleUtils.isChinese()) {
            return false;
        }

        String switchValue = PrefsUtils.getString(BaseApplication.getAppContext(), "HW_SDK_LOCATION_SWITCH", "on");
        return "on".equals(switchValue);
    }

    /**
     * The Huawei result always goes through notifyFailure. A success carries code 0 and the Huawei
     * fix; a failure repeats the original map code and location.
     */
    public final void locateWithHuawei(final int resultCode, final AMapLocation fallback) {
        huaweiLocator = new HuaweiLocator(new LocationResultListener.LocationCallback2() {
            @Override
            public void onSuccess(AMapLocation l) {
                notifyFailure(0, l);
            }

            @Override
            public void onFailure(int errorCode, AMapLocation l) {
                notifyFailure(resultCode, fallback);
            }
        });

        Logger.info("定位 调用华为定位api开始定位");

        huaweiLocator.start();
    }

    /**
     * client is final and is not nulled, but its stopLocation releases its internals. Exceptions
     * are printed and swallowed.
     */
    public void destroy() {
        try {
            if (client != null) {
                client.stopLocation();
            }
            if (huaweiLocator != null) {
                huaweiLocator.stop();
                huaweiLocator = null;
            }

            listener.setCallback(null);

            this.callback = null;
            this.context = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
