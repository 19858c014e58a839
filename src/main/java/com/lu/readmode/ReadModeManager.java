/*
 * Stores the reading mode as four boolean flags in the private "config" preferences: day, night,
 * eye-protection and follow-time. A daily time range is kept separately in a key-value cache. Each
 * setter writes all four flags so that exactly one is true, commits synchronously and posts a
 * local change event. When asked, it also broadcasts an AcrossProcessSpBean so that other
 * processes refresh. getReadMode reports the stored choice, while resolveReadMode turns it into a
 * concrete DAY or NIGHT. All state lives in static fields shared by every caller.
 */
package com.lu.readmode;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lu.LiveDataBusConstant.LiveDataBusValue;
import com.lu.base.BaseApplication;
import com.lu.bean.processBean.AcrossProcessSpBean;

import java.util.Calendar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.receiver.ConfigEvents;
import app.util.KeyValueCache;
import app.util.LocaleUtils;
import app.util.ProcessInfo;

/**
 * 阅读模式管理类
 */
public class ReadModeManager {

    /**
     * Loaded lazily by whichever method first runs with a context. Later calls reuse it and ignore
     * the context they pass.
     */
    public static SharedPreferences prefs;
    /**
     * These are default follow-time bounds in "H:mm" form. They are overwritten whenever a stored
     * range is read or a new one is set, so they hold the last range seen.
     */
    public static String startTime = "6:30";
    public static String endTime = "18:00";
    public static ReadModeType readMode = ReadModeType.DAY;
    /**
     * These name the KeyValueCache file and key that hold the range as "start_end", for example
     * "6:30_18:00".
     */
    public static String prefFileName = "sun_ress_down";
    public static String timeRangeKey = "sunRess";

    public enum ReadModeType {
        DAY, NIGHT, PRODUCT, FOLLOW;
    }

    /**
     * Checks the flags in priority order: product, then night, then day. FOLLOW is returned only
     * when all three are false. Because day_mode defaults to true, a fresh install reports DAY.
     */
    public static ReadModeType getReadMode(Context context) {
        if (isProductEyeMode(context)) {
            return ReadModeType.PRODUCT;
        } else if (isDayNetMode(context)) {
            return ReadModeType.NIGHT;
        } else if (isDayMode(context)) {
            return ReadModeType.DAY;
        } else {
            return ReadModeType.FOLLOW;
        }
    }

    /**
     * Uses the same priority as getReadMode, but maps the remaining case to DAY or NIGHT by the
     * current time. Outside Chinese locales the stored flags are ignored and DAY is always
     * returned.
     */
    public static ReadModeType resolveReadMode(Context context) {
        if (LocaleUtils.isChinese()) {
            if (isProductEyeMode(context)) {
                return ReadModeType.PRODUCT;
            } else if (isDayNetMode(context)) {
                return ReadModeType.NIGHT;
            } else if (isDayMode(context)) {
                return ReadModeType.DAY;
            } else {
                if (isInFollowTimeRange()) {
                    return ReadModeType.DAY;
                } else {
                    return ReadModeType.NIGHT;
                }
            }
        } else {
            return ReadModeType.DAY;
        }

    }

    public static boolean isInFollowTimeRange() {
        // Re-reads the stored range on every call, so a range saved elsewhere is picked up. A
        // value that does not split into exactly two parts on "_" leaves the previous times in
        // place.
        String sunRiseTimeRange = KeyValueCache.get(BaseApplication.getAppContext(), prefFileName).getString(timeRangeKey);
        if (!TextUtils.isEmpty(sunRiseTimeRange)) {
            String[] times = sunRiseTimeRange.split("_");
            if (times != null && times.length == 2) {
                startTime = times[0];
                endTime = times[1];
            }
        }
        // Both times must be "H:mm" with integer parts. Otherwise the split or Integer.valueOf
        // below throws.
        String[] startTimeArray = startTime.split(":");
        String[] endTimeArray = endTime.split(":");
        // 当前时间
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        // Example with 6:30 to 18:00: at 6:30 the result is false because the start minute is
        // exclusive, 6:31 gives true, 12:00 true, 17:59 true, 18:00 false and 19:00 false. Start
        // and end are compared separately, on the assumption that start falls earlier in the day
        // than end.
        if (hour < Integer.valueOf(startTimeArray[0])) {
            return false;
        } else if (hour == Integer.valueOf(startTimeArray[0]) && minute <= Integer.valueOf(startTimeArray[1])) {
            return false;
        } else if (hour == Integer.valueOf(endTimeArray[0]) && minute >= Integer.valueOf(endTimeArray[1])) {
            return false;
        } else if (hour <= Integer.valueOf(endTimeArray[0])) {
            return true;
        }
        return false;
    }


    /**
     * day_mode defaults to true when it has never been written, so day mode is on before any
     * setter runs.
     */
    public static boolean isDayMode(Context context) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean isDayMode = prefs.getBoolean("day_mode", true);//默认开
        return isDayMode;
    }

    public static boolean isFollowTimeMode(Context context) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean isDayMode = prefs.getBoolean("follow_time_mode", false);//默认关
        return isDayMode;
    }

    public static boolean isDayNetMode(Context context) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        // day_net_mody is the key that marks night mode. setNightMode and the other setters write
        // the same spelling, so all of them must change together.
        boolean dayNetMode = prefs.getBoolean("day_net_mody", false);
        return dayNetMode;
    }


    /**
     * 护眼模式
     */
    public static boolean isProductEyeMode(Context context) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        boolean productMode = prefs.getBoolean("product_eye_mode", false);
        return productMode;
    }


    /**
     * Returns true only when both times are non-empty and differ from the current range. In that
     * case it updates the statics and persists "start_end". For example, with 6:30_18:00 stored,
     * calling ("6:30", "18:00") returns false and writes nothing.
     */
    public static boolean setTimeRange(String sunriseTime, String sundownTime) {
        String storedRange = KeyValueCache.get(BaseApplication.getAppContext(), prefFileName).getString(timeRangeKey);
        if (!TextUtils.isEmpty(storedRange)) {
            String[] times = storedRange.split("_");
            if (times.length == 2) {
                startTime = times[0];
                endTime = times[1];
            }
        }
        if (TextUtils.isEmpty(sunriseTime) || TextUtils.isEmpty(sundownTime) || (sunriseTime.equals(startTime) && sundownTime.equals(endTime))) {
            return false;
        }
        startTime = sunriseTime;
        endTime = sundownTime;
        KeyValueCache.get(BaseApplication.getAppContext(), prefFileName).putString(timeRangeKey, startTime + "_" + endTime);
        return true;
    }


    /**
     * All four flags are written so that only day mode is on. commit() finishes the write before
     * ConfigEvents announces the change.
     */
    public static void setDayMode(Context context, boolean isNotify) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("day_mode", true);
        editor.putBoolean("day_net_mody", false);
        editor.putBoolean("product_eye_mode", false);
        editor.putBoolean("follow_time_mode", false);
        editor.commit();

        // The local event is posted every time. isNotify only controls the cross-process post,
        // which is tagged with this process's name and the chosen mode.
        ConfigEvents.postReadModeChange();
        if (isNotify) {
            //多进程相互刷新
            AcrossProcessSpBean acrossProcessSpBean = new AcrossProcessSpBean(ProcessInfo.getProcessName(), LiveDataBusValue.AcrossProcessSpDataChange.day);
            LiveEventBus.get("KEY_APP_SP_DATA").post(acrossProcessSpBean);
        }
    }

    /**
     * Turns on only follow_time_mode. resolveReadMode later decides DAY or NIGHT from the stored
     * time range.
     */
    public static void setFollowTimeMode(Context context, boolean isNotify) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("day_mode", false);
        editor.putBoolean("day_net_mody", false);
        editor.putBoolean("product_eye_mode", false);
        editor.putBoolean("follow_time_mode", true);
        editor.commit();

        ConfigEvents.postReadModeChange();
        if (isNotify) {
            //多进程相互刷新
            AcrossProcessSpBean acrossProcessSpBean = new AcrossProcessSpBean(ProcessInfo.getProcessName(), LiveDataBusValue.AcrossProcessSpDataChange.followTime);
            LiveEventBus.get("KEY_APP_SP_DATA").post(acrossProcessSpBean);
        }
    }

    /**
     * Night mode is stored through the day_net_mody flag, which resolveReadMode checks right after
     * the eye-protection flag.
     */
    public static void setNightMode(Context context, boolean isNotify) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("day_mode", false);
        editor.putBoolean("day_net_mody", true);
        editor.putBoolean("product_eye_mode", false);
        editor.putBoolean("follow_time_mode", false);
        editor.commit();

        ConfigEvents.postReadModeChange();
        if (isNotify) {
            //多进程相互刷新
            AcrossProcessSpBean acrossProcessSpBean = new AcrossProcessSpBean(ProcessInfo.getProcessName(), LiveDataBusValue.AcrossProcessSpDataChange.night);
            LiveEventBus.get("KEY_APP_SP_DATA").post(acrossProcessSpBean);
        }
    }

    /**
     * The eye-protection flag outranks every other flag in both getReadMode and resolveReadMode.
     */
    public static void setProductEyeMode(Context context, boolean isNotify) {
        if (null == prefs) prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("day_mode", false);
        editor.putBoolean("day_net_mody", false);
        editor.putBoolean("product_eye_mode", true);
        editor.putBoolean("follow_time_mode", false);
        editor.commit();
        ConfigEvents.postReadModeChange();
        if (isNotify) {
            //多进程相互刷新
            AcrossProcessSpBean acrossProcessSpBean = new AcrossProcessSpBean(ProcessInfo.getProcessName(), LiveDataBusValue.AcrossProcessSpDataChange.product);
            LiveEventBus.get("KEY_APP_SP_DATA").post(acrossProcessSpBean);
        }
    }
}
