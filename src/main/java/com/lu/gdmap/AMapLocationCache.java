/*
 * Holds the last reverse-geocoded location in memory as a process-wide singleton and reports
 * whether it is still fresh. Freshness is judged against a 30-second or a 10-hour window. Only the
 * save time is also written to shared preferences, so the 10-hour check still works after a
 * restart.
 */
package com.lu.gdmap;

import com.amap.api.location.AMapLocation;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

/**
 * <p>Description 高德地图缓存</p>
 */
public class AMapLocationCache {

    private final long commonMaxCacheTimer = 30 * 1000; // 缓存定位的超时时间
    private final long maxCacheTimer = 10 * 60 * 60 * 1000;//缓存10小时
    private final String LOCATION_LAST_TIMER = "AS_LOCATION_LAST_TIMER";
    private static volatile AMapLocationCache instance;
    private long timer;
    private AMapLocation location;// 缓存定位数据

    private AMapLocationCache() {

    }

    /**
     * Replaces the location and its time together, and persists the time under
     * LOCATION_LAST_TIMER.
     */
    public void saveLocation(AMapLocation location) {
        this.location = location;
        timer = System.currentTimeMillis();
        LogUtil.i("定位 缓存定位数据");
        SharedPreferenceUtils.saveLong(BaseApplication.getContext(), LOCATION_LAST_TIMER, timer);
    }

    //是否超过10小时
    public boolean isExceeded10Hours() {
        long lastTimer = timer;
        // The in-memory time stays 0 until a save happens in this process, so the stored time is
        // used instead. With nothing stored, 0 makes the gap huge and the method returns true.
        if (lastTimer < 1) {
            lastTimer = SharedPreferenceUtils.getLong(BaseApplication.getContext(), LOCATION_LAST_TIMER, 0);
        }
        return System.currentTimeMillis() - lastTimer > maxCacheTimer;
    }

    public AMapLocation getLocation(boolean isCommonCache) {
        // Uses the in-memory time only, so before any save the gap exceeds both windows and the
        // result is null. The cache >= 0 check rejects a clock set backwards. Example: a location
        // saved 40 s ago is null for the 30 s window but returned for the 10-hour one.
        long cache = System.currentTimeMillis() - timer;
        long maxCacheTimer = isCommonCache ? commonMaxCacheTimer : this.maxCacheTimer;
        if (cache >= 0 && cache <= maxCacheTimer) {
            return location;
        }
        return null;
    }

    /**
     * Double-checked locking with the volatile field ensures only one instance is created across
     * threads.
     */
    public static AMapLocationCache getInstance() {
        if (instance == null) {
            synchronized (AMapLocationCache.class) {
                if (instance == null) {
                    instance = new AMapLocationCache();
                }
            }
        }
        return instance;
    }
}
