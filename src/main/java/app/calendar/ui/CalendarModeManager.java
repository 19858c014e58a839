/*
 * Decides which calendar display mode to show and keeps the almanac on/off state. resolveMode
 * reads the saved mode, checks it against a remote switch (tradition) or the almanac state
 * (almanac), and falls back to month. It also writes whichever mode it picked back to preferences.
 * The almanac state lives in calendarState on a single shared instance. fetchRemoteConfig resets
 * that state and refills it from a remote response, or from the saved value and the new-user
 * check.
 */
package app.calendar.ui;

import android.content.Context;
import android.text.TextUtils;

import com.valletix.calendar.enums.CalendarModeType;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;

import app.ads.callback.ResultCallback;
import ads.control.MediaInfoText;
import app.ads.newuser.NewUserChecker;
import ads.beiye.BeiYeAdRequest;
import app.weather.ui.RemoteConfig;
import app.stat.PrefsUtil;

public class CalendarModeManager {

    private static volatile CalendarModeManager instance;

    private int calendarState; // 0 等待 1启用 2禁用

    /**
     * Double-checked locking on a volatile field, so all threads share one instance and only the
     * first caller builds it.
     */
    public static CalendarModeManager getInstance() {
        if (instance == null) {
            synchronized (CalendarModeManager.class) {
                if (instance == null) {
                    instance = new CalendarModeManager();
                }
            }
        }
        return instance;
    }

    /** 获取默认展示模式 */
    public static String getDisplayMode() {
        // Only debug builds read the default from remote config; release builds always default to
        // the month mode.
        if (BaseApplication.isDebugMode()) {
            return RemoteConfig.getValue(BaseApplication.getAppContext(), "CALENDAR_DISPLAY_MODE");
        }
        return "calendar_month";

    }

    public static void setAlmanacMode(Context context) {
        PrefsUtil.putStringApply(context, "calendar_mode", "calendar_almanac");
    }

    public static void setMonthMode(Context context) {
        PrefsUtil.putStringApply(context, "calendar_mode", "calendar_month");
    }

    public static void setTraditionMode(Context context) {
        PrefsUtil.putStringApply(context, "calendar_mode", "calendar_tradition");
    }

    /**
     * 读取黄历版本
     */
    private void handleMediaList(ArrayList<MediaInfo> list) {
        // Only the first entry's title counts; it is saved for later loadConfig calls and applied
        // right away. A null or empty list falls back to the saved value.
        if (list != null && list.size() > 0) {
            String value = MediaInfoText.titleOrEmpty(list.get(0));
            PrefsUtil.putStringApply(BaseApplication.getAppContext(), "BEIYE_CALENDAR_CONFIG_VALUE", value);
            applyConfigValue(value);
        } else {
            loadConfig();
        }

    }


    /**
     * The resolved mode is written back, so a fallback sticks. Example: saved "calendar_almanac"
     * with the almanac disabled returns CALENDAR and overwrites the preference with
     * "calendar_month", so a later call stays on month even if the almanac turns on again.
     */
    public CalendarModeType resolveMode(Context context) {
        String mode = PrefsUtil.getString(context, "calendar_mode", getDisplayMode());
        if ("calendar_tradition".equals(mode) && isSwitchOn()) {
            setTraditionMode(context);
            return CalendarModeType.TRADITION;
        }
        if ("calendar_almanac".equals(mode) && isAlmanacEnabled()) {
            setAlmanacMode(context);
            return CalendarModeType.ALMANAC;
        }
        setMonthMode(context);
        return CalendarModeType.CALENDAR;
    }

    public boolean isSwitchOn() {
        String value = RemoteConfig.getValue(BaseApplication.getAppContext(), "CALENDAR_MODE_SWITCH");
        if ("on".equals(value)) {
            return true;
        }
        return false;
    }

    public boolean isAlmanacEnabled() {
        // The recursion ends after at most one step, because loadConfig always leaves
        // calendarState at 1 or 2.
        if (1 == calendarState) {
            return true;
        }
        if (2 == calendarState) {
            return false;
        }
        loadConfig();
        return isAlmanacEnabled();
    }

    private void loadConfig() {
        // A saved remote value wins. With none saved, a user counted as new by day gets the
        // almanac disabled, and anyone else gets it enabled.
        String value = PrefsUtil.getString(BaseApplication.getAppContext(), "BEIYE_CALENDAR_CONFIG_VALUE", "");
        if (!TextUtils.isEmpty(value)) {
            applyConfigValue(value);
        } else {
            if (NewUserChecker.isNewUserByDay()) {
                calendarState = 2;
            } else {
                calendarState = 1;
            }
        }
    }


    /**
     * 重新请求黄历开关配置
     */
    public void fetchRemoteConfig() {
        // State goes back to unknown. onFailure then fills it from the saved value right away,
        // before any response arrives.
        calendarState = 0;
        BeiYeAdRequest adRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        adRequest.setTargetName("黄历");
        // Failure and success both go through handleMediaList, so a successful but empty result is
        // handled the same as a failure.
        adRequest.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
                handleMediaList(null);
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> data) {
                handleMediaList(data);
            }
        });
        adRequest.requestAd("YOUR_APP_ID", "YOUR_POSITION_ID", "YOUR_APP_SECRET");

    }


    private void applyConfigValue(String value) {
        // Only the exact string "off" disables the almanac; any other value, including unknown
        // ones, enables it.
        if ("off".equals(value)) {
            calendarState = 2;
        } else {
            calendarState = 1;
        }
    }


}
