/*
 * Keeps the latest fix in memory with the time it was saved, and persists that time in preferences
 * so expiry can still be judged after a restart.
 */
package app.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.lu.base.BaseApplication;

import app.stat.PrefsUtil;
import app.util.Logger;

// 定位缓存管理类
public class LocationCache {

    public static LocationCache instance;

    public AMapLocation location;
    public long timestamp;

    public static LocationCache getInstance() {
        if (instance == null) {
            synchronized (LocationCache.class) {
                instance = new LocationCache();
            }
        }
        return instance;
    }

    /**
     * A fix stays fresh for 30000 ms (30 s) for network callers and 36000000 ms (10 h) otherwise,
     * and a negative age counts as stale. For example, a fix saved 60 s ago gives null when
     * isFromNet is true and the fix when it is false.
     */
    public AMapLocation getCachedLocation(boolean isFromNet) {
        long refreshTimer = System.currentTimeMillis() - this.timestamp;

        if (isFromNet) {
            if (refreshTimer >= 0 && refreshTimer <= 30000) {
                return location;
            }
        } else {
            if (refreshTimer >= 0 && refreshTimer <= 36000000) {
                return location;
            }
        }
        return null;
    }

    public boolean isCacheExpired() {
        long cacheTimer = timestamp;

        // A timestamp below 1 means nothing was saved in this process, so the persisted time is
        // read instead. If neither exists, the age exceeds 10 h and the cache reports expired.
        if (cacheTimer < 1) {
            Context appContext = BaseApplication.getAppContext();
            cacheTimer = PrefsUtil.getLong(appContext, "AS_LOCATION_LAST_TIMER", 0L);
        }

        long diff = System.currentTimeMillis() - cacheTimer;
        return diff > 36000000;
    }

    public void saveLocation(AMapLocation oLocation) {
        this.location = oLocation;
        this.timestamp = System.currentTimeMillis();

        Logger.info("定位 缓存定位数据");

        Context appContext = BaseApplication.getAppContext();
        PrefsUtil.putLongCommit(appContext, "AS_LOCATION_LAST_TIMER", this.timestamp);
    }
}
