/*
 * Decides whether the almanac view is shown and which calendar mode opens by default, keeping both
 * in SharedPreferences. One shared instance holds a tri-state type: 0 means not yet known, DISPLAY
 * shows the almanac and HIDE hides it. requestBeiye loads an ad config whose first item's title
 * sets and caches the switch. Until that result arrives, or if the load fails, the cached value
 * and then the new-user rule decide.
 */
package com.lu.ashionweather.almanac;

import android.content.Context;
import android.text.TextUtils;

import com.valletix.calendar.enums.CalendarModeType;
import com.lu.ashionweather.utils.ParamUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.newUserconfig.NewUserConfigUtils;
import com.lu.figerflyads.utils.MediaInfoAdUtils;

import java.util.ArrayList;

/**
 * 黄历的显示逻辑
 */
public class CalendarShowManager {
    /**
     * Preference key that caches the last switch value from the ad config, so a later launch can
     * decide without a network result.
     */
    private static final String BEIYE_CALENDAR_CONFIG_VALUE = "BEIYE_CALENDAR_CONFIG_VALUE";
    private final int DISPLAY = 1;
    /**
     * HIDE is 2, which keeps it apart from 0, the value type uses for a state not yet computed.
     */
    private final int HIDE = 0 + 2;
    //标识 是否显示黄历
    private int type = 0;/**=UNKNOWN*/

    private static volatile CalendarShowManager INSTANCE = null;

    private CalendarShowManager() {
    }

    public static CalendarShowManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CalendarShowManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CalendarShowManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Recurses at most once, because readCacheOrCalculateByConfig always leaves type at DISPLAY or
     * HIDE.
     */
    public boolean isIsShowAlmanac() {
        if (DISPLAY == type) {
            return true;
        } else if (HIDE == type) {
            return false;
        } else {
            //先读一次是否之前读取过了 避免第一次读取 没有配置 第一次这里还是false
            readCacheOrCalculateByConfig();
            return isIsShowAlmanac();
        }
    }

    /**
     * 是否显示传统日历模式的功能
     */
    public boolean isDisplayTraditionalModeFunction() {
        // Only the exact local parameter value "on" enables the traditional mode; any other value
        // disables it.
        if ("on".equals(ParamUtils.getParamLocal(BaseApplication.getContext(), "CALENDAR_MODE_SWITCH"))) {
            return true;
        }
        return false;
    }

    /**
     * 获取默认显示的日历模式
     */
    public CalendarModeType getCalendarDefaultModeType(Context context) {
        // A saved mode is kept only while its feature is enabled; otherwise month mode is both
        // returned and saved. For example, a saved "calendar_almanac" with the almanac hidden
        // returns CALENDAR and rewrites the preference to "calendar_month".
        String calendarMode = SharedPreferenceUtils.getString(context, CALENDAR_MODE, getDefaultMode());
        if ("calendar_tradition".equals(calendarMode) && isDisplayTraditionalModeFunction()) {
            saveCalendarTraditionMode(context);
            return CalendarModeType.TRADITION;
        } else if ("calendar_almanac".equals(calendarMode) && isIsShowAlmanac()) {
            saveCalendarAlmanacMode(context);
            return CalendarModeType.ALMANAC;
        } else {
            saveCalendarMonthMode(context);
            return CalendarModeType.CALENDAR;
        }
    }

    private static final String CALENDAR_MODE = "calendar_mode";

    /**
     * Used only when no mode is saved: new users get the local remote parameter and others get
     * month mode. A value that is neither tradition nor almanac ends in month mode.
     */
    private static String getDefaultMode() {
        String calendarMode;
        if (BaseApplication.isNewUser()) {
            calendarMode = ParamUtils.getParamLocal(BaseApplication.getContext(), "CALENDAR_DISPLAY_MODE");
        } else {
            calendarMode = "calendar_month";
        }
        return calendarMode;
    }

    public static void saveCalendarMonthMode(Context context) {
        SharedPreferenceUtils.saveString(context, CALENDAR_MODE, "calendar_month");
    }

    public static void saveCalendarTraditionMode(Context context) {
        SharedPreferenceUtils.saveString(context, CALENDAR_MODE, "calendar_tradition");
    }

    public static void saveCalendarAlmanacMode(Context context) {
        SharedPreferenceUtils.saveString(context, CALENDAR_MODE, "calendar_almanac");
    }

    public void requestBeiye() {
        // Back to unknown, so that readers recompute from the cache until the load finishes.
        type = 0;
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setTargetName("黄历");
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadFailed() {
                doResult(null);
            }

            @Override
            public void loadSuccess(ArrayList<MediaInfo> list) {
                doResult(list);
            }
        });

        adService.loadAd("YOUR_AD_APP_ID", "YOUR_AD_POSITION_ID", "YOUR_AD_KEY");
    }

    /**
     * Only the first item's title is used, and it is cached before it is applied. A failed load
     * and an empty list both take the cache-then-new-user path.
     */
    private void doResult(ArrayList<MediaInfo> mediaInfos) {
        if (mediaInfos != null && mediaInfos.size() > 0) {
            String showAlmanacKey = MediaInfoAdUtils.getScreenAdTitle(mediaInfos.get(0));
            SharedPreferenceUtils.saveString(BaseApplication.getContext(), BEIYE_CALENDAR_CONFIG_VALUE, showAlmanacKey);
            setType(showAlmanacKey);
        } else {
            readCacheOrCalculateByConfig();
        }
    }

    private void readCacheOrCalculateByConfig() {
        String cacheValue = SharedPreferenceUtils.getString(BaseApplication.getContext(), BEIYE_CALENDAR_CONFIG_VALUE, "");
        if (!TextUtils.isEmpty(cacheValue)) {
            setType(cacheValue);
        } else {
            if (NewUserConfigUtils.isNewUserByNewUserDay()) {//新用户默认不显示黄历
                type = HIDE;
            } else {
                type = DISPLAY;
            }
        }
    }

    private void setType(String key) {
        // Only the exact string "off" hides the almanac; any other value shows it.
        if ("off".equals(key)) {
            type = HIDE;
        } else {
            type = DISPLAY;
        }
    }
}
