/*
 * Decides which paid weather features (15-day, 40-day, radar and hourly) offer a free trial and
 * for how many days, and records when each trial ends. requestBeiye skips the fetch for VIP users
 * or once all four end times are stored. Otherwise it resets the flags to their defaults and loads
 * a config through AdService, taking the deeplink of the first result. That deeplink is split on
 * ";" and each entry is parsed into a per-feature flag and day count. Trial end times are kept in
 * shared preferences as epoch milliseconds and compared against the current time when read.
 */
package com.lu.ashionweather.utils;

import android.text.TextUtils;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.UserInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adService.AdService;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.utils.AdParameterUtils;

import java.util.ArrayList;
import java.util.Calendar;

public class MoreWeatherTryByBeiYe {

    /**
     * Created lazily by getInstance, so the parsed flags and day counts are shared by every
     * caller.
     */
    private static MoreWeatherTryByBeiYe instance;

    /**
     * Preference key for a cached config string in the same format as the deeplink;
     * readCacheConfigure parses it the same way.
     */
    private final String MORE_WEATHER_TRY = "MORE_WEATHER_TRY";
    private static final String FIFTH_WEATHER_TAG = "15_weather_";
    private static final String FORTY_WEATHER_TAG = "40_weather_";
    private static final String RADAR_WEATHER_TAG = "radar_weather_";
    private static final String HOUR_WEATHER_TAG = "hour_weather_";
    private final String FIFTH_WEATHER_TRY_TIME = "FIFTH_WEATHER_TRY_TIME";
    private final String FORTY_WEATHER_TRY_TIME = "FORTY_WEATHER_TRY_TIME";
    private final String TRYOUT_END_TIME = "TRYOUT_END_TIME";
    private final String HOUR_WEATHER_TRY_TIME = "HOUR_WEATHER_TRY_TIME";

    /**
     * Set by toJudge from the last parsed config and cleared by setDefault. A feature missing from
     * the config stays false.
     */
    private boolean isShowFifthWeatherTryDialog;
    private boolean isShowFortyWeatherTryDialog;
    private boolean isShowRadarWeatherTryDialog;
    private boolean isShowHourWeatherTryDialog;

    /**
     * Trial length in days for each feature. setDefault puts each at 1, and a valid config entry
     * overwrites it.
     */
    private int isFifthWeatherTryDays;
    private int isFortyWeatherTryDays;
    private int isRadarWeatherTryDays;
    private int isHourWeatherTryDays;

    private MoreWeatherTryByBeiYe() {

    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static MoreWeatherTryByBeiYe getInstance() {
        if (instance == null) {
            synchronized (MoreWeatherTryByBeiYe.class) {
                if (instance == null) {
                    instance = new MoreWeatherTryByBeiYe();
                }
            }
        }
        return instance;
    }

    public void requestBeiye() {
        // A true result means nothing needs fetching, so the method returns before touching the
        // current flags.
        boolean requestControl = requestControl();
        if (requestControl) {
            return;
        }
        // Flags are reset before the asynchronous load. Until loadSuccess parses a result, every
        // dialog check reports false and every trial length is 1, and a failed load leaves these
        // defaults in place.
        setDefault();
        AdService adService = new AdService(BaseApplication.getContext());
        adService.setOnLoadAdListener(new OnLoadAdListener<ArrayList<MediaInfo>>() {
            @Override
            public void loadSuccess(ArrayList<MediaInfo> mediaInfos) {
                doResult(mediaInfos);
            }

            @Override
            public void loadFailed() {
            }
        });
        adService.loadAd(AdParameterUtils.getAdValue("BEIYE_CONTROL_MORE_WEATHER_TRY"), AdParameterUtils.getAdValue("MEDIA_MANAGER_ID"), AdParameterUtils.getAdValue("MEDIA_MANAGER_KEY"));
    }

    /**
     * Returns true for VIP users, or when all four end-time keys hold a positive value, meaning
     * every trial has already been started. A missing key reads as -1, which keeps the fetch on.
     */
    private boolean requestControl() {
        if (UserInfo.IS_VIP) {
            return true;
        } else {
            long fifthWeatherTryTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), FIFTH_WEATHER_TRY_TIME, -1);
            long fortyWeatherTryTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), FORTY_WEATHER_TRY_TIME, -1);
            long tryoutEndTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), TRYOUT_END_TIME, -1);
            long hourWeatherTryTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), HOUR_WEATHER_TRY_TIME, -1);
            if (fifthWeatherTryTime > 0 && fortyWeatherTryTime > 0 && tryoutEndTime > 0 && hourWeatherTryTime > 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    private void doResult(ArrayList<MediaInfo> mediaInfos) {
        // Only the first MediaInfo is used. A null or empty list, or a null first item, leaves the
        // defaults untouched.
        if (mediaInfos != null && mediaInfos.size() > 0) {
            MediaInfo mediaInfo = mediaInfos.get(0);
            if (mediaInfo != null) {
                String deeplink = mediaInfo.getDeeplink();
                analyzeData(deeplink);
            }
        }
    }

    private void readCacheConfigure() {
        String string = SharedPreferenceUtils.getString(BaseApplication.getContext(), MORE_WEATHER_TRY, "");
        analyzeData(string);
    }

    /**
     * Each ";"-separated part is judged on its own, so one string can enable several trials. Null
     * or empty input changes nothing.
     */
    private void analyzeData(String deeplink) {
        //15_weather_2;40_weather_3
        if (!TextUtils.isEmpty(deeplink)) {
            String[] split = deeplink.split(";");
            for (String dl:split) {
                toJudge(dl);
            }

        }
    }

    /**
     * The prefix picks the feature. Parts with an unknown prefix are ignored, and a repeated
     * prefix overwrites the earlier result.
     */
    private void toJudge(String deeplink) {
        if (!TextUtils.isEmpty(deeplink)) {
            if (deeplink.startsWith(FIFTH_WEATHER_TAG)) {
                isShowFifthWeatherTryDialog = isShowTryDialog(deeplink, FIFTH_WEATHER_TAG);
            } else if (deeplink.startsWith(FORTY_WEATHER_TAG)) {
                isShowFortyWeatherTryDialog = isShowTryDialog(deeplink, FORTY_WEATHER_TAG);
            } else if (deeplink.startsWith(RADAR_WEATHER_TAG)) {
                isShowRadarWeatherTryDialog = isShowTryDialog(deeplink, RADAR_WEATHER_TAG);
            } else if (deeplink.startsWith(HOUR_WEATHER_TAG)) {
                isShowHourWeatherTryDialog = isShowTryDialog(deeplink, HOUR_WEATHER_TAG);
            }
        }
    }

    /**
     * Takes the third "_"-separated piece as the day count. For "15_weather_2" the pieces are
     * "15", "weather" and "2", so the 15-day trial length becomes 2 and true is returned; for
     * "radar_weather_3" the radar length becomes 3. A missing, zero, negative or non-numeric count
     * returns false and leaves that feature's length unchanged.
     */
    private boolean isShowTryDialog(String deeplink, String daysTag) {
        String[] split = deeplink.split("_");
        if (split != null && split.length >= 3) {
            int days = getConfigureDay(split[2]);
            if (days > 0) {
                if (FIFTH_WEATHER_TAG.equals(daysTag)) {
                    isFifthWeatherTryDays = days;
                } else if (FORTY_WEATHER_TAG.equals(daysTag)) {
                    isFortyWeatherTryDays = days;
                } else if (RADAR_WEATHER_TAG.equals(daysTag)) {
                    isRadarWeatherTryDays = days;
                } else if (HOUR_WEATHER_TAG.equals(daysTag)) {
                    isHourWeatherTryDays = days;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Returns -1 for empty text or for anything Integer.parseInt rejects, such as "2a", which the
     * caller treats as no trial.
     */
    private int getConfigureDay(String day) {
        if (TextUtils.isEmpty(day)) {
            return -1;
        }
        int configureDay = -1;
        try {
            configureDay = Integer.parseInt(day);
        } catch (Exception e) {
        }
        return configureDay;
    }

    /**
     * Public so callers can clear the parsed config. requestBeiye also runs it before each fetch.
     */
    public void setDefault() {
        isShowFifthWeatherTryDialog = false;
        isShowFortyWeatherTryDialog = false;
        isShowRadarWeatherTryDialog = false;
        isShowHourWeatherTryDialog = false;

        isFifthWeatherTryDays = 1;
        isFortyWeatherTryDays = 1;
        isRadarWeatherTryDays = 1;
        isHourWeatherTryDays = 1;
    }

    public boolean isShowFifthWeatherTryDialog() {
        // This check also reads the stored end time, so once a 15-day trial has been saved the
        // dialog is not offered again, whatever the config says.
        long fifthWeatherTryTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), FIFTH_WEATHER_TRY_TIME, -1);
        if (fifthWeatherTryTime < 0) {
            return isShowFifthWeatherTryDialog;
        } else {
            return false;
        }
    }

    public boolean isShowFortyWeatherTryDialog() {
        return isShowFortyWeatherTryDialog;
    }

    public boolean isShowRadarWeatherTryDialog() {
        return isShowRadarWeatherTryDialog;
    }

    public boolean isShowHourWeatherTryDialog() {
        return isShowHourWeatherTryDialog;
    }

    public String getIsFifthWeatherTryDays() {
        // The day count is returned as text produced by Utils.changNumber from the stored int.
        return Utils.changNumber(isFifthWeatherTryDays);
    }

    public String getIsFortyWeatherTryDays() {
        return Utils.changNumber(isFortyWeatherTryDays);
    }

    public String getIsRadarWeatherTryDays() {
        return Utils.changNumber(isRadarWeatherTryDays);
    }

    public String getIsHourWeatherTryDays() {
        return Utils.changNumber(isHourWeatherTryDays);
    }

    /**
     * When the boolean is true the 15-day length is used, otherwise the 40-day length;
     * getMoreWeatherBtn and saveTryTime make the same choice.
     */
    public String getMoreWeatherString(boolean isFifthWeather) {
        return new StringBuffer()
                .append(BaseApplication.getContext().getString(R.string.try_for_more_weather_or_buy_member_start))
                .append(isFifthWeather ? getIsFifthWeatherTryDays() : getIsFortyWeatherTryDays())
                .append(BaseApplication.getContext().getString(R.string.try_for_more_weather_or_buy_member_end))
                .toString();
    }

    public String getMoreWeatherBtn(boolean isFifthWeather) {
        return new StringBuffer()
                .append(BaseApplication.getContext().getString(R.string.try_vip))
                .append(isFifthWeather ? getIsFifthWeatherTryDays() : getIsFortyWeatherTryDays())
                .append(BaseApplication.getContext().getString(R.string.days))
                .toString();
    }

    /**
     * The end time is now plus the trial length. Because of 24L the product is long, so a 2-day
     * trial adds 172,800,000 ms without int overflow. Only the 15-day or the 40-day key is
     * written.
     */
    public void saveTryTime(boolean isFifthWeather) {
        int days = isFifthWeather ? isFifthWeatherTryDays : isFortyWeatherTryDays;
        long tryTime = System.currentTimeMillis() + days * 24L * 60 * 60 * 1000;
        if (isFifthWeather) {
            SharedPreferenceUtils.saveLong(BaseApplication.getContext(), FIFTH_WEATHER_TRY_TIME, tryTime);
        } else {
            SharedPreferenceUtils.saveLong(BaseApplication.getContext(), FORTY_WEATHER_TRY_TIME, tryTime);
        }
    }

    /**
     * Returns true only while a stored end time lies in the future. An unsaved key reads as -1 and
     * gives false, and so does any end time that has already been reached.
     */
    public boolean isShowMoreWeather(boolean isFifthWeather) {
        long tryTime = 0;
        if (isFifthWeather) {
            tryTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), FIFTH_WEATHER_TRY_TIME, -1);
        } else {
            tryTime = SharedPreferenceUtils.getLong(BaseApplication.getContext(), FORTY_WEATHER_TRY_TIME, -1);
        }

        if (tryTime <= 0) {
            return false;
        }
        long behindTime = System.currentTimeMillis() - tryTime;
        if (behindTime < 0) {//还未到期
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same calculation as saveTryTime(false), without needing the boolean.
     */
    public void saveFortyWeatherTryTime() {
        long tryTime = System.currentTimeMillis() + isFortyWeatherTryDays * 24L * 60 * 60 * 1000;
        SharedPreferenceUtils.saveLong(BaseApplication.getContext(), FORTY_WEATHER_TRY_TIME, tryTime);
    }

    public long getFortyWeatherTryTime() {
        return SharedPreferenceUtils.getLong(BaseApplication.getContext(), FORTY_WEATHER_TRY_TIME, -1);
    }

    /**
     * Moves the end to midnight at the start of the day on which the trial ends, in the device
     * time zone. For a 1-day trial started at 15:30, the stored end is 00:00:00 of the next day,
     * so the trial covers less than a full 24 hours. The result is stored under TRYOUT_END_TIME,
     * which requestControl also checks.
     */
    public void saveRadarTryTime() {
        Calendar calendar = Calendar.getInstance();
        //试用结束当天零点零分零秒的毫秒数
        long tryTime = System.currentTimeMillis() + isRadarWeatherTryDays * 24L * 60 * 60 * 1000;
        calendar.setTimeInMillis(tryTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND, 0);
        tryTime = calendar.getTimeInMillis();
        SharedPreferenceUtils.saveLong(BaseApplication.getContext(), TRYOUT_END_TIME, tryTime);
    }

    public long getRadarWeatherTryTime() {
        return SharedPreferenceUtils.getLong(BaseApplication.getContext(), TRYOUT_END_TIME, -1);
    }

    /**
     * Applies the same midnight rounding as saveRadarTryTime, then posts false on the
     * "KEY_WATCH_HOUR_STATUS" LiveEventBus channel after the end time is saved.
     */
    public void saveHourWeatherTryTime() {
        Calendar calendar = Calendar.getInstance();
        //试用结束当天零点零分零秒的毫秒数
        long tryTime = System.currentTimeMillis() + isHourWeatherTryDays * 24L * 60 * 60 * 1000;
        calendar.setTimeInMillis(tryTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND, 0);
        tryTime = calendar.getTimeInMillis();
        SharedPreferenceUtils.saveLong(BaseApplication.getContext(), HOUR_WEATHER_TRY_TIME, tryTime);
        LiveEventBus.get("KEY_WATCH_HOUR_STATUS").post(false);
    }

    /**
     * Returns -1 when the hourly trial has never been saved.
     */
    public long getHourWeatherTryTime() {
        return SharedPreferenceUtils.getLong(BaseApplication.getContext(), HOUR_WEATHER_TRY_TIME, -1);
    }
}
