/*
 * Keeps the custom broadcast's flags and its ordered content list in the preferences, and turns a
 * city's WeatherInfo into one Chinese text to be spoken. loadBroadcasts supplies the list, falling
 * back to every content selected in default order. buildForecastBroadcast walks that list and
 * appends a fragment for each selected entry from the now, daily, hourly, air and traffic data.
 * buildSpeechText is the entry point that uses the cached weather of the shown city. All state
 * lives in the preferences and none is held in fields.
 */
package app.broadcast.ui;

import android.content.Context;
import android.text.TextUtils;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.broadcast.BroadcastBean;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

import app.main.weather.ui.AppHelper;
import app.membership.MembershipManager;
import app.util.PrefsUtils;
import app.weather.ui.WeatherTextUtils;

/**
 * The custom voice broadcast: which contents it speaks and in what order (kept in the preferences),
 * whether it replaces the default broadcast, and the text it speaks for a city's weather.
 */
public class ForecastHelper {

    /**
     * These are preference keys. Renaming one leaves every user's value under the old key unread,
     * so that setting reverts to its default.
     */
    private static final String LIST_KEY = "CUSTOM_BROADCAST_LIST";
    private static final String ENABLED_KEY = "CUSTOM_BROADCAST_ENABLED";
    private static final String TIP_KEY = "CUSTOM_BROADCAST_TIP";
    private static final String GUIDE_KEY = "CUSTOM_VOICE_GUIDE";
    private static final String REPORTED_KEY = "CUSTOM_BROADCAST_REPORTED";

    /** The contents, in their default order. The first is always spoken. */
    private static final String NOW = "实况天气", TODAY = "今日天气", TOMORROW = "明日天气", WIND = "风向风力",
            AIR = "空气质量", TRAFFIC = "限行尾号", HOURS = "48小时天气", DAYS = "15天天气";
    /**
     * Names are matched by equals in buildForecastBroadcast, except the 48-hour and 15-day
     * entries, which are matched by their 48 and 15 prefixes.
     */
    private static final String[] ITEMS = {NOW, TODAY, TOMORROW, WIND, AIR, TRAFFIC, HOURS, DAYS};

    // ---- settings ----

    public static boolean isEnabled() {
        // Off by default, so the custom broadcast stays disabled until saveVoiceEnabled(true).
        // isVoiceEnabled and isCustomVoice read the same flag.
        return PrefsUtils.getBoolean(BaseApplication.getAppContext(), ENABLED_KEY, false);
    }

    public static boolean isVoiceEnabled() { return isEnabled(); }
    public static boolean isCustomVoice() { return isEnabled(); }

    public static void saveVoiceEnabled(boolean enabled) {
        PrefsUtils.putBoolean(BaseApplication.getAppContext(), ENABLED_KEY, enabled);
    }

    /** The tip on the weather page, until the user has opened this page from there. */
    public static boolean shouldShowTip() {
        // Defaults to true, as does the guide flag below, so both show until set to false.
        return PrefsUtils.getBoolean(BaseApplication.getAppContext(), TIP_KEY, true);
    }

    public static void setShouldShowTip(boolean show) {
        PrefsUtils.putBoolean(BaseApplication.getAppContext(), TIP_KEY, show);
    }

    public static boolean isShowCustomVoiceGuide() {
        return PrefsUtils.getBoolean(BaseApplication.getAppContext(), GUIDE_KEY, true);
    }

    public static void setShowCustomVoiceGuide(boolean show) {
        PrefsUtils.putBoolean(BaseApplication.getAppContext(), GUIDE_KEY, show);
    }

    public static boolean isCustomContentReported() {
        return PrefsUtils.getBoolean(BaseApplication.getAppContext(), REPORTED_KEY, false);
    }

    public static void markCustomContentReported() {
        PrefsUtils.putBoolean(BaseApplication.getAppContext(), REPORTED_KEY, true);
    }

    // ---- contents ----

    /** The saved contents, or all of them selected in the default order. */
    public static ArrayList<BroadcastBean> loadBroadcasts() {
        // A null and an empty saved list are treated alike, so saving an empty list brings back
        // the defaults with everything selected.
        List<BroadcastBean> saved = PrefsUtils.getList(BaseApplication.getAppContext(), LIST_KEY, BroadcastBean.class);
        ArrayList<BroadcastBean> list = new ArrayList<>();
        if (saved != null && !saved.isEmpty()) {
            list.addAll(saved);
            return list;
        }
        for (String name : ITEMS) {
            BroadcastBean bean = new BroadcastBean();
            bean.setName(name);
            // Every default entry starts selected, so isAllSelected is true until a list with an
            // unselected entry is saved.
            bean.setSelect(true);
            list.add(bean);
        }
        return list;
    }

    public static ArrayList<BroadcastBean> getBroadcastList() { return loadBroadcasts(); }

    public static void saveBroadcasts(List<BroadcastBean> list) {
        // Replaces the whole stored list, and the order saved is the order buildForecastBroadcast
        // speaks in.
        PrefsUtils.putList(BaseApplication.getAppContext(), LIST_KEY, list);
    }

    public static boolean isAllSelected() {
        for (BroadcastBean bean : loadBroadcasts()) {
            if (!bean.getSelect()) {
                return false;
            }
        }
        return true;
    }

    // ---- the spoken text ----

    /** The text for the shown city's weather with the given (possibly unsaved) contents. */
    public static String buildSpeechText(List<BroadcastBean> items) {
        // With no cached weather the result is the please-click-later resource string instead of a
        // broadcast.
        WeatherInfo info = WeatherTextUtils.getCachedWeatherInfo();
        if (info == null) {
            return BaseApplication.getAppContext().getString(com.lu.ashionweather.R.string.please_click_later);
        }
        return buildForecastBroadcast(info, items, WeatherTextUtils.getCityName(info, false));
    }

    /** The text for info, speaking items in their order (the saved contents when items is null). */
    public static String buildForecastBroadcast(WeatherInfo info, List<BroadcastBean> items, String cityName) {
        Context context = BaseApplication.getAppContext();
        if (items == null) {
            // Only null falls back to the saved contents; an empty list gives just the greeting
            // and city name.
            items = loadBroadcasts();
        }
        int todayIndex = AppHelper.getTodayForecastIndex(info);
        // The daily list must hold todayIndex, or get throws IndexOutOfBoundsException before
        // anything is spoken.
        DailyForecastInfo today = info.getDailyForecastInfoList().get(todayIndex);
        StringBuilder text = new StringBuilder(WeatherTextUtils.getDayGreeting(info, todayIndex));
        text.append("爱尚天气为您播报,").append(cityName).append(",");
        // Without the membership the hourly and daily parts cover 24 hours and 7 days.
        boolean shortForecast = MembershipManager.getInstance().shouldShowMember() && !UserInfo.IS_VALID_VIP();
        for (int i = 0; i < items.size(); i++) {
            BroadcastBean item = items.get(i);
            // The check is by position, so whatever entry was saved first is spoken even when
            // unselected, not necessarily the live weather.
            if (i > 0 && !item.getSelect()) {
                continue;
            }
            String name = item.getName() == null ? "" : item.getName();
            if (name.equals(NOW)) {
                // The current temperature goes through Integer.parseInt, so a non-integer value
                // such as 12.5 throws NumberFormatException. The hourly values, by contrast, are
                // checked and rounded.
                text.append("当前天气,").append(AppHelper.getResourceString(context, info.getNowInfo().getCode(), true)).append(",")
                        .append(WeatherTextUtils.formatTemperature(Integer.parseInt(info.getNowInfo().getTmp())));
            } else if (name.equals(TODAY)) {
                text.append("今天天气,").append(dayText(context, today));
                // Yesterday's comparison needs index todayIndex - 1, so it is left out when today
                // is the first daily entry.
                if (todayIndex > 0) {
                    text.append(WeatherTextUtils.compareWithYesterday(today, info.getDailyForecastInfoList().get(todayIndex - 1))).append(",");
                }
            } else if (name.equals(TOMORROW) && todayIndex < info.getDailyForecastInfoList().size() - 1) {
                DailyForecastInfo tomorrow = info.getDailyForecastInfoList().get(todayIndex + 1);
                text.append("明天天气,").append(dayText(context, tomorrow))
                        .append(WeatherTextUtils.compareWithToday(today, tomorrow)).append(",");
            } else if (name.equals(WIND)) {
                text.append(AppHelper.translateWindDirection(today.getDir())).append(",");
                // The direction is always appended, but the scale only when it is not the no-data
                // value.
                if (!AppHelper.isNoDataValue(today.getSc())) {
                    text.append(WeatherTextUtils.formatWindScale(today.getDir(), today.getSc())).append(",");
                }
            } else if (name.equals(AIR) && info.getAqiInfo() != null) {
                text.append("空气质量").append(WeatherTextUtils.getAqiDescription(context, WeatherTextUtils.parseAqiValue(info.getAqiInfo()))).append(",");
            } else if (name.equals(TRAFFIC)) {
                text.append(WeatherTextUtils.buildTrafficRestriction(info, true));
            } else if (name.startsWith("48")) {
                // Prefix matching means any saved name starting with 48 or 15 gets these parts.
                // The count passed is a ceiling, cut further to the data available.
                text.append(hoursText(info.getHourlyForecastInfoList(), shortForecast ? 24 : 48));
            } else if (name.startsWith("15")) {
                text.append(daysText(context, info, todayIndex, shortForecast ? 7 : 15));
            }
        }
        return text.toString();
    }

    /** "晴转多云,3度,到12度," */
    private static String dayText(Context context, DailyForecastInfo day) {
        return WeatherTextUtils.formatDayNightWeather(AppHelper.getLocalizedString(context, day.getCode_d()),
                AppHelper.getLocalizedString(context, day.getCode_n())) + ","
                + WeatherTextUtils.formatTemperature(day.getMin_int()) + "到" + WeatherTextUtils.formatTemperature(day.getMax_int());
    }

    /** The lowest and highest temperature of the next hours. */
    private static String hoursText(List<HourlyForecastInfo> hours, int count) {
        if (hours == null || hours.isEmpty()) {
            return "";
        }
        // n is the number of hours actually scanned. For example, asking for 48 with 30 available
        // gives 未来30小时, even if some of those hours were skipped.
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE, n = Math.min(count, hours.size());
        for (int i = 0; i < n; i++) {
            if (TextUtils.isEmpty(hours.get(i).getTmp()) || !AppHelper.isNumeric(hours.get(i).getTmp())) {
                continue;
            }
            int tmp = (int) Math.round(Double.parseDouble(hours.get(i).getTmp()));
            min = Math.min(min, tmp);
            max = Math.max(max, tmp);
        }
        // min stays above max only when no hour had a numeric value, which gives an empty part.
        if (min > max) {
            return "";
        }
        return "未来" + n + "小时," + WeatherTextUtils.formatTemperature(min) + "到" + WeatherTextUtils.formatTemperature(max);
    }

    /** Each of the next days after today: its weather and temperatures. */
    private static String daysText(Context context, WeatherInfo info, int todayIndex, int count) {
        StringBuilder text = new StringBuilder();
        // last is capped at the final daily index. With 16 days and todayIndex 1, count 15 gives
        // last 15, so days 2 to 15 are spoken under 未来14天.
        int last = Math.min(info.getDailyForecastInfoList().size() - 1, todayIndex + count);
        for (int i = todayIndex + 1; i <= last; i++) {
            DailyForecastInfo day = info.getDailyForecastInfoList().get(i);
            text.append(day.getDate()).append(",").append(dayText(context, day));
        }
        // When no day follows today, the part is empty rather than a header with nothing after it.
        return text.length() == 0 ? "" : "未来" + (last - todayIndex) + "天," + text;
    }
}
