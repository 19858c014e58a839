/*
 * Schedules, reschedules and cancels the app's voice-broadcast alarms through AlarmManager, and
 * turns alarm cycles and day periods into localized labels. Alarm entities are stored as a Gson
 * JSON list under the "voiceBroadcastTimes" preference. resetAlarmClock sets each open entity and
 * cancels each closed one. setAlarmClock registers one broadcast to AlarmClockReceiver per cycle,
 * keyed by the request code from calculateAlarmClockOnlyId, and puts the trigger time, interval
 * and request code into the intent. setNextAlarmClockTime reads those values back to register the
 * following occurrence, and two static flags record whether the last reset pass registered every
 * alarm.
 */
package com.lu.ashionweather.utils;

import com.lu.utils.DateStyle;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.AlarmClockEntity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.enums.AlarmClockCycle;
import com.lu.ashionweather.enums.DayPeriod;
import com.lu.ashionweather.receiver.AlarmClockReceiver;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

public class AlarmClockUtils {

    /**
     * Joins the localized label of each cycle, each followed by two spaces, so the result ends in
     * trailing spaces. An EveryDay entry discards the labels built so far and returns the everyday
     * label alone, skipping later entries: (Monday, EveryDay, Friday) gives just the everyday
     * label. A null context or array gives an empty string.
     */
    public static String getAlarmClockCycleStrings(Context context, AlarmClockCycle... alarmClockCycle) {
        if (context == null || alarmClockCycle == null) {
            return "";
        }
        StringBuilder alarmClockCycleBuilder = new StringBuilder();
        for (AlarmClockCycle item : alarmClockCycle) {
            switch (item) {
                case Monday:// 星期一
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_monday)+"  ");
                    break;
                case Tuesday:// 星期二
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_tuesday)+"  ");
                    break;
                case Wednesday:// 星期三
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_wednesday)+"  ");
                    break;
                case Thursday:// 星期四
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_thursday)+"  ");
                    break;
                case Friday:// 星期五
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_friday)+"  ");
                    break;
                case Saturday:// 星期六
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_saturday)+"  ");
                    break;
                case Sunday:// 星期天
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_sunday)+"  ");
                    break;
                case EveryDay:// 每日
                    if (alarmClockCycleBuilder.length() > 0) {
                        alarmClockCycleBuilder.delete(0, alarmClockCycleBuilder.length());
                    }
                    alarmClockCycleBuilder.append(context.getResources().getString(R.string.label_everyday));
                    return alarmClockCycleBuilder.toString();
            }
        }
        return alarmClockCycleBuilder.toString();
    }

    /**
     * Single-cycle form of getAlarmClockCycleStrings, without trailing spaces. Both arguments must
     * be non-null: the context is dereferenced, and a switch on a null enum throws. A value that
     * no case matches gives an empty string.
     */
    public static String getAlarmClockCycleString(Context context, AlarmClockCycle alarmClockCycle) {
        switch (alarmClockCycle) {
            case Monday:// 星期一
                return context.getResources().getString(R.string.label_monday);
            case Tuesday:// 星期二
                return context.getResources().getString(R.string.label_tuesday);
            case Wednesday:// 星期三
                return context.getResources().getString(R.string.label_wednesday);
            case Thursday:// 星期四
                return context.getResources().getString(R.string.label_thursday);
            case Friday:// 星期五
                return context.getResources().getString(R.string.label_friday);
            case Saturday:// 星期六
                return context.getResources().getString(R.string.label_saturday);
            case Sunday:// 星期天
                return context.getResources().getString(R.string.label_sunday);
            case EveryDay:// 每日
                return context.getResources().getString(R.string.label_everyday);
        }
        return "";
    }

    /**
     * A null argument, or a period other than Am or Pm, gives an empty string.
     */
    public static String getDayPeriodString(Context context, DayPeriod dayPeriod) {
        if (context != null && dayPeriod != null) {
            switch (dayPeriod) {
                case Am:// AM
                    return context.getResources().getString(R.string.label_am);
                case Pm:// PM
                    return context.getResources().getString(R.string.label_pm);
            }
        }
        return "";
    }

    /**
     * Left-pads a value below 10 to two digits for clock display: 7 gives "07" and 12 gives "12".
     */
    public static String appendZero(int num) {
        return (num < 10 ? "0" : "") + num;
    }

    /**
     * 按间隔设置下一次的闹钟
     */
    public static void setNextAlarmClockTime(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // These three extras carry the keys that setAlarmClock writes, and each defaults to 0
            // when it is absent.
            int Request_Flag_Id = intent.getIntExtra("id", 0);
            long intervalMillis = intent.getLongExtra("intervalMillis", 0);
            long currAlarmClockMills = intent.getLongExtra("currAlarmClockMills", 0);
            // Advances the trigger by one interval and writes it back into the same intent. The
            // next call then advances from the new time: a trigger at T with a weekly interval
            // becomes T + 604,800,000 ms.
            currAlarmClockMills += intervalMillis;
            intent.putExtra("currAlarmClockMills", currAlarmClockMills);

            // The same request code with FLAG_CANCEL_CURRENT replaces any existing PendingIntent
            // for that code, so the updated extras are the ones delivered.
            PendingIntent SendIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // Android 12+ 需要指定 FLAG_IMMUTABLE
                SendIntent = PendingIntent.getBroadcast(context, Request_Flag_Id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
            } else {
                SendIntent = PendingIntent.getBroadcast(context, Request_Flag_Id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
            }

            // apiLevel only feeds the debug logs; the branches below test Build.VERSION.SDK_INT
            // directly.
            int apiLevel = getApiLevel();
            if (BaseApplication.isDebug()) {
                Log.i("AlarmClockUtils", "getAlarmTimeMill to time=" + com.lu.utils.DateUtils.timestampToDate(currAlarmClockMills + "", DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                Log.i("AlarmClockUtils", "Request_Flag_Id=" + Request_Flag_Id);
                Log.i("AlarmClockUtils", "apiLevel=" + apiLevel);
            }

            // Only below API 19 does setRepeating keep firing on its own. From API 19 each alarm
            // fires once (setExact, or setExactAndAllowWhileIdle from API 23 so it can fire while
            // the device idles), so each occurrence must be registered again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (BaseApplication.isDebug()) {
                        Log.i("19<=api<23", "setExactAlarmCompat ");
                    }
                    am.setExact(AlarmManager.RTC_WAKEUP, currAlarmClockMills, SendIntent);
                } else {
                    am.setRepeating(AlarmManager.RTC_WAKEUP, currAlarmClockMills, intervalMillis, SendIntent);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.i("api>23", "setExactAlarmCompat ");
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currAlarmClockMills, SendIntent);
                }
            }
        } catch (Exception e) {
            // A failure is only printed: no alarm is registered and the caller is not told.
            e.printStackTrace();
        }
    }

    /**
     * PendingIntents match on action, component and request code, not extras. This bare intent
     * therefore reaches the alarm that setAlarmClock registered, provided the request code is
     * computed from the same id and cycle.
     */
    public static void cancelAlarmClock(Context context, AlarmClockEntity entity) {
        // Any exception is swallowed, which leaves the remaining cycles of the entity uncancelled.
        try {
            if (context == null || entity == null || entity.getAlarmClockCycles() == null || entity.getAlarmClockCycles().length <= 0) {
                return;
            }
            AlarmManager mAm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            for (AlarmClockCycle alarmClockCycle : entity.getAlarmClockCycles()) {
                // The arguments are the same ones setAlarmClock passes, so the request code
                // matches the one registered for this cycle.
                int Request_Flag_Id = calculateAlarmClockOnlyId(entity.getId(), entity.getAlarmClockCycles().length, alarmClockCycle.getValue());
                Intent intent = new Intent("com.alarm.clock");
                ComponentName componentName = new ComponentName(context, AlarmClockReceiver.class);
                intent.setComponent(componentName);
                PendingIntent sender;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12+ 需要指定 FLAG_IMMUTABLE
                    sender = PendingIntent.getBroadcast(context, Request_Flag_Id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    sender = PendingIntent.getBroadcast(context, Request_Flag_Id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }
                mAm.cancel(sender);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static, so it starts false in every new process and stays false until resetAlarmClock
     * finishes a pass in which no setAlarmClock call failed.
     */
    private static boolean isSetAlarmClock = false;

    /**
     * True when setAlarmClock could not register an alarm since resetAlarmClock last started.
     */
    private static boolean alarmClockSetFailed = false;

    public static void setAlarmClock(Context context, AlarmClockEntity entity, WeatherInfo weatherEntity) {
        try {
            // Returns without touching alarmClockSetFailed, so an entity without cycles does not
            // count as a failure.
            if (context == null || entity == null || entity.getAlarmClockCycles() == null || entity.getAlarmClockCycles().length <= 0) {
                return;
            }
            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            int apiLevel = getApiLevel();

            if (BaseApplication.isDebug()) {
                Log.i("AlarmClockUtils", "getAlarmTimeMill to time=" + com.lu.utils.DateUtils.timestampToDate(entity.getAlarmTimeMill() + "", DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
            }

            // Registers one alarm per cycle: EveryDay repeats daily and every other cycle repeats
            // weekly.
            for (AlarmClockCycle alarmClockCycle : entity.getAlarmClockCycles()) {
                long intervalMillis;
                switch (alarmClockCycle) {
                    case EveryDay:
                        intervalMillis = AlarmManager.INTERVAL_DAY;
                        break;
                    default:
                        intervalMillis = AlarmManager.INTERVAL_DAY * 7;
                        break;
                }
                // The request code keys the PendingIntent, so each pair of entity and cycle
                // replaces only its own earlier alarm.
                int Request_Flag_Id = calculateAlarmClockOnlyId(entity.getId(), entity.getAlarmClockCycles().length, alarmClockCycle.getValue());
                long currAlarmClockMills = getAlarmClockTime(alarmClockCycle, entity.getAlarmTimeMill());
                Intent intent = new Intent("com.alarm.clock");
                // The entity and the weather travel in a Bundle to AlarmClockReceiver. The three
                // flat extras use the keys setNextAlarmClockTime reads to compute the next
                // occurrence.
                Bundle bundle = new Bundle();
                bundle.putSerializable("entity", entity);
                bundle.putSerializable("WeatherEntity", weatherEntity);
                intent.putExtra("currAlarmClockMills", currAlarmClockMills);
                intent.putExtra("intervalMillis", intervalMillis);
                intent.putExtra("id", Request_Flag_Id);
                intent.putExtra("bundle", bundle);

                intent.setComponent(new ComponentName(context, AlarmClockReceiver.class));

                PendingIntent sender;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // Android 12+ 需要指定 FLAG_IMMUTABLE
                    sender = PendingIntent.getBroadcast(context, Request_Flag_Id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT);
                } else {
                    sender = PendingIntent.getBroadcast(context, Request_Flag_Id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
                }

                if (BaseApplication.isDebug()) {
                    Log.i("AlarmClockUtils", "startTime=" + currAlarmClockMills);
                    Log.i("AlarmClockUtils", "startTime" + " timestampToDate=" + com.lu.utils.DateUtils.timestampToDate(currAlarmClockMills + "", DateStyle.YYYY_MM_DD_HH_MM_SS_CN));
                    Log.i("AlarmClockUtils", "Request_Flag_Id=" + Request_Flag_Id);
                    Log.i("AlarmClockUtils", "apiLevel=" + apiLevel);
                }

                LogUtil.i("真正启动了AlarmManager的地方");

                Utils.startNotificationJobServiceIfNotStart();
                // 启动闹钟
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        am.setExact(AlarmManager.RTC_WAKEUP, currAlarmClockMills, sender);
                    } else {
                        am.setRepeating(AlarmManager.RTC_WAKEUP, currAlarmClockMills, intervalMillis, sender);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, currAlarmClockMills, sender);
                    }
                }
            }
        } catch (Exception e) {
            // The first exception ends the loop, so later cycles of this entity stay unscheduled.
            // The flag lets resetAlarmClock see the failure.
            alarmClockSetFailed = true;
        }
    }

    /**
     * Example: id 3, cycle value 5 gives 3 × 10 + 5 = 35. Cycle values run 1 to 8, so each alarm
     * and cycle gets its own code whatever the cycle count.
     */
    public static int calculateAlarmClockOnlyId(int entityId, int alarmClockCyclesCount, int alarmClockCyclesValue) {
        return entityId * 10 + alarmClockCyclesValue;
    }

    /**
     * Computes the first trigger time for one cycle. The day of week comes from the current date,
     * but whole-day offsets are added to originTimeMill, so originTimeMill is expected to fall on
     * today. A null cycle gives 0.
     */
    private static long getAlarmClockTime(AlarmClockCycle alarmClockCycle, long originTimeMill) {
        int week = 0;
        long currAlarmClockMills = 0;
        if (alarmClockCycle == null) {
            return currAlarmClockMills;
        }
        // Daily case: today's time if it is still ahead, otherwise the same time one day later.
        if (alarmClockCycle == AlarmClockCycle.EveryDay) {
            currAlarmClockMills = originTimeMill;
            if (currAlarmClockMills > System.currentTimeMillis()) {
                return currAlarmClockMills;
            }

            return currAlarmClockMills + AlarmManager.INTERVAL_DAY;
        }

        week = com.lu.utils.DateUtils.getWeeksChina(Calendar.getInstance().getTime());
        if (week == 0) {
            week = 7;
        }
        // Examples with week 3: cycle value 5 gives originTimeMill plus 2 days, and value 1 gives
        // 1 − 3 + 7 = 5 days. Value 3 keeps today's time if it is still ahead, otherwise adds 7
        // days.
        if (alarmClockCycle.getValue() == week) {
            currAlarmClockMills = originTimeMill;
            if (currAlarmClockMills > System.currentTimeMillis()) {
                return currAlarmClockMills;
            }

            return currAlarmClockMills + AlarmManager.INTERVAL_DAY * 7;
        } else if (alarmClockCycle.getValue() > week) {
            currAlarmClockMills = originTimeMill + (AlarmManager.INTERVAL_DAY * (alarmClockCycle.getValue() - week));
            return currAlarmClockMills;
        } else if (alarmClockCycle.getValue() < week) {
            currAlarmClockMills = originTimeMill + (AlarmManager.INTERVAL_DAY * (alarmClockCycle.getValue() - week + 7));
            return currAlarmClockMills;
        }
        return 0;
    }

    /**
     * Schedules or cancels every stored alarm from the saved JSON, and gives each scheduled alarm
     * the weather of the default city.
     */
    public static void resetAlarmClock(Context context) {
        LogUtil.i("重新set了AlarmClock");
        if (context == null) {
            return;
        }
        String voiceBroadcastTimesJson = SharedPreferenceUtils.getString(context,
                "voiceBroadcastTimes", "");
        // A missing or empty string, or an empty parsed list, returns before isSetAlarmClock is
        // assigned, so it keeps its earlier value.
        if (!TextUtils.isEmpty(voiceBroadcastTimesJson)) {
            // Malformed JSON, or any other exception before the final assignment, ends the pass
            // silently and leaves isSetAlarmClock unchanged.
            try {
                List<AlarmClockEntity> alarmClockEntities = new Gson()
                        .fromJson(voiceBroadcastTimesJson, new TypeToken<List<AlarmClockEntity>>() {
                        }.getType());
                if (alarmClockEntities == null || alarmClockEntities.isEmpty()) return;
                int currentIndex = AppConstant.StaticVariable.defaultCityIndex;
                // An out-of-range default index falls back to the first city: with 2 cities, index
                // 2 becomes 0.
                if (Utils.getCityList().size() < currentIndex + 1) {
                    currentIndex = 0;
                }

                WeatherInfo weatherEntity = null;

                // weatherEntity stays null when there are no cities or no cached weather, or when
                // the map has no entry for the chosen city. Alarms are still set with it.
                if (Utils.getWeatherInfoMap().size() > 0 && Utils.getCityList().size() > 0) {
                    weatherEntity = Utils.getWeatherInfoMap().get(Utils.getCityList().get(currentIndex));
                }
                // Cleared first so that only failures from this pass decide isSetAlarmClock.
                alarmClockSetFailed = false;
                for (AlarmClockEntity entity : alarmClockEntities) {
                    if (entity.alarmClockIsOpen()) {
                        setAlarmClock(context, entity, weatherEntity);
                    } else {
                        cancelAlarmClock(context, entity);
                    }
                }

                isSetAlarmClock = !alarmClockSetFailed;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reads Build.VERSION.SDK_INT through reflection and returns 3 on any Throwable; within this
     * class the result is only logged.
     */
    public static int getApiLevel() {
        try {
            Class<?> versionClass = Build.VERSION.class;
            Field sdkIntField = versionClass.getField("SDK_INT");
            sdkIntField.setAccessible(true);
            Object sdkIntValue = sdkIntField.get(null);
            int api = ((Integer) sdkIntValue).intValue();
            return api;
        } catch (Throwable e) {
            return 3;
        }
    }

    /**
     * 判断是否开启了闹钟
     */
    public static boolean isOpenAlarmClock() {
        // Reads the same preference list as resetAlarmClock and returns true at the first open
        // entity. Missing, empty or unparsable data gives false.
        try {
            String voiceBroadcastTimesJson = SharedPreferenceUtils.getString(
                    MyApplication.getContextObject(),
                    "voiceBroadcastTimes", "");
            if (!TextUtils.isEmpty(voiceBroadcastTimesJson)) {
                List<AlarmClockEntity> alarmClockEntities = new Gson()
                        .fromJson(voiceBroadcastTimesJson, new TypeToken<List<AlarmClockEntity>>() {
                        }.getType());
                if (alarmClockEntities != null && alarmClockEntities.size() > 0) {
                    for (AlarmClockEntity alarmClockEntity : alarmClockEntities) {
                        if (alarmClockEntity.alarmClockIsOpen()) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Stays true after a reset pass that returns early or throws, because only a completed pass
     * assigns isSetAlarmClock.
     */
    public static boolean isNeedResetAlarmClockForAppDead() {
        return !isSetAlarmClock;
    }
}
