/*
 * Stores the user's first weekday as the string "MonDay" or "SunDay" under the "first_day_of_week"
 * preference and maps it to and from Calendar.MONDAY and Calendar.SUNDAY. Each change posts the
 * new string on the KEY_FIRST_DAY_CHANGE LiveEventBus channel so listeners can react. getInstance
 * lazily creates one shared object under a class lock.
 */
package app.almanac;

import android.content.Context;

import com.lu.base.BaseApplication;

import java.util.Calendar;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.PrefsUtil;

public class WeekStartSettings {

    public static WeekStartSettings weekStartSettings;

    public static WeekStartSettings getInstance() {
        synchronized (WeekStartSettings.class) {
            if (weekStartSettings == null) {
                weekStartSettings = new WeekStartSettings();
            }
            return weekStartSettings;
        }
    }

    /**
     * A missing value, or any string other than the two known ones, falls back to Monday.
     */
    public int getFirstDayOfWeek(Context context) {
        String result = PrefsUtil.getString(context, "first_day_of_week", "MonDay");

        if ("MonDay".equals(result)) {
            return Calendar.MONDAY;
        }else if("SunDay".equals(result)){
            return Calendar.SUNDAY;
        }
        return Calendar.MONDAY;
    }

    public String getFirstDayOfWeekValue(Context context) {
        return PrefsUtil.getString(context, "first_day_of_week", "MonDay");
    }

    /**
     * Any value other than MONDAY or SUNDAY is ignored: nothing is written and no event is posted.
     */
    public void setFirstDayOfWeek(int firstDayOfWeek) {
        switch (firstDayOfWeek) {
            case Calendar.MONDAY:
                setFirstDayToMonday();
                break;
            case Calendar.SUNDAY:
                setFirstDayToSunday();
                break;
            default:
                break;
        }
    }
    /**
     * Writes through the application context, so callers need no Context, and posts the same
     * string that was stored.
     */
    public final void setFirstDayToMonday() {
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "first_day_of_week", "MonDay");
        // 发送消息，通知周起始日已变更
        LiveEventBus.get("KEY_FIRST_DAY_CHANGE").post("MonDay");
    }
    public final void setFirstDayToSunday() {
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), "first_day_of_week", "SunDay");
        // 发送消息，通知周起始日已变更
        LiveEventBus.get("KEY_FIRST_DAY_CHANGE").post("SunDay");
    }

}
