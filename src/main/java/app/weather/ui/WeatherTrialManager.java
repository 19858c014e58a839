/*
 * Tracks time-limited trials for four features: fifteen-day, forty-day, radar and hourly weather.
 * requestTrialStatus resets the in-memory unlock flags and day counts, then sends a media request
 * for configuration. The first item's deeplink holds semicolon-separated keys such as
 * "15_weather_3", and each key sets one flag and its day count. The start methods turn a day count
 * into an expiry time and commit it to preferences. The query methods compare those stored times
 * with the clock, where -1 means never started.
 */
package app.weather.ui;

import com.lu.ashionweather.utils.WeatherUtils;

import android.text.TextUtils;

import com.lu.ashionweather.bean.UserInfo;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import java.util.ArrayList;
import java.util.Calendar;

import ads.beiye.BeiYeAdRequest;
import app.ads.callback.ResultCallback;
import ads.control.AdPositionFactory;
import app.stat.PrefsUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;

public class WeatherTrialManager {

    public static WeatherTrialManager instance;

    public boolean fifteenDayUnlocked;
    public boolean fortyDayUnlocked;
    public boolean radarUnlocked;
    public boolean hourUnlocked;

    public int fifteenDays;
    public int fortyDays;
    public int radarDays;
    public int hourDays;

    public static WeatherTrialManager getInstance() {
        if (instance == null) {
            synchronized (WeatherTrialManager.class) {
                if (instance == null) {
                    instance = new WeatherTrialManager();
                }
            }
        }
        return instance;
    }

    /**
     * True for VIP users, or once all four expiry times have been written, whether or not they
     * have passed; in that case requestTrialStatus skips the request.
     */
    public final boolean hasFullTrial() {
        if (UserInfo.IS_VIP)
            return true;

        long fifteenTime = PrefsUtil.getLong(BaseApplication.getAppContext(), "FIFTH_WEATHER_TRY_TIME", -1L);
        long fortyTime = PrefsUtil.getLong(BaseApplication.getAppContext(), "FORTY_WEATHER_TRY_TIME", -1L);
        long radarTime = PrefsUtil.getLong(BaseApplication.getAppContext(), "TRYOUT_END_TIME", -1L);
        long hourTime = PrefsUtil.getLong(BaseApplication.getAppContext(), "HOUR_WEATHER_TRY_TIME", -1L);

        return fifteenTime > 0 && fortyTime > 0 && radarTime > 0 && hourTime > 0;
    }

    public void startTrial(boolean fifteen) {
        long currentTime = System.currentTimeMillis();
        // The cast to long before multiplying keeps large day counts from overflowing int; with
        // fifteenDays 3 the expiry is now plus 259,200,000 ms.
        long trialTime = currentTime + (long) (fifteen ? fifteenDays : fortyDays) * 24 * 60 * 60 * 1000;
        if (fifteen)
            PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "FIFTH_WEATHER_TRY_TIME", trialTime);
        else
            PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "FORTY_WEATHER_TRY_TIME", trialTime);
    }

    public void resetDefaults() {
        fifteenDayUnlocked = false;
        fortyDayUnlocked = false;
        radarUnlocked = false;
        hourUnlocked = false;
        // Day counts fall back to 1, so starting a trial when no key has been received grants one
        // day.
        fifteenDays = 1;
        fortyDays = 1;
        radarDays = 1;
        hourDays = 1;
    }

    /**
     * Keys that match no prefix are ignored, and a later key with the same prefix overwrites the
     * earlier flag and count.
     */
    public final void applyUnlockKey(String key) {
        if (TextUtils.isEmpty(key)) return;
        if (key.startsWith("15_weather_")) {
            fifteenDayUnlocked = applyUnlockDays(key, "15_weather_");
        } else if (key.startsWith("40_weather_")) {
            fortyDayUnlocked = applyUnlockDays(key, "40_weather_");
        } else if (key.startsWith("radar_weather_")) {
            radarUnlocked = applyUnlockDays(key, "radar_weather_");
        } else if (key.startsWith("hour_weather_")) {
            hourUnlocked = applyUnlockDays(key, "hour_weather_");
        }
    }

    public final boolean applyUnlockDays(String key, String prefix) {
        // 第三段为试用天数
        String[] parts = key.split("_");
        if (parts == null || parts.length < 3) return false;

        int days = parseDays(parts[2]);
        if (days <= 0) return false;

        if ("15_weather_".equals(prefix)) {
            fifteenDays = days;
        } else if ("40_weather_".equals(prefix)) {
            fortyDays = days;
        } else if ("radar_weather_".equals(prefix)) {
            radarDays = days;
        } else if ("hour_weather_".equals(prefix)) {
            hourDays = days;
        }
        return true;
    }

    public final int parseDays(String daysStr) {
        // Returns -1 for empty or non-numeric input so that the caller's days <= 0 check rejects
        // it.
        if (TextUtils.isEmpty(daysStr)) return -1;
        try {
            return Integer.parseInt(daysStr);
        } catch (Exception e) {
            return -1;
        }
    }

    public void requestTrialStatus() {
        if (hasFullTrial()) return;
        // The flags are reset before the request, so every feature reads as locked until a
        // response arrives; a failure leaves them that way.
        resetDefaults();
        BeiYeAdRequest request = new BeiYeAdRequest(BaseApplication.getAppContext());
        request.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> response) {
                handleMediaList(response);
            }
        });
        request.requestAd(
                AdPositionFactory.getAdConfigString("BEIYE_CONTROL_MORE_WEATHER_TRY"),
                AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID"),
                AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY")
        );
    }

    public final void handleMediaList(ArrayList<MediaInfo> mms) {
        // Only the first media item is read.
        if (mms != null && mms.size() > 0) {
            MediaInfo mi = mms.get(0);
            if (mi != null) {
                parseDeeplink(mi.getDeeplink());
            }
        }
    }

    public final void parseDeeplink(String deeplink) {
        if (TextUtils.isEmpty(deeplink)) return;
        // 多个配置以分号分隔
        String[] keys = deeplink.split(";");
        for (String key : keys) {
            applyUnlockKey(key);
        }
    }

    public boolean isFifteenDayAvailable() {
        long curTime = PrefsUtil.getLong(BaseApplication.getAppContext(), "FIFTH_WEATHER_TRY_TIME", -1L);
        // Available only while the fifteen-day trial has never started; once a time is stored the
        // answer is false regardless of the flag.
        if (curTime < 0) {
            return fifteenDayUnlocked;
        }
        return false;
    }

    public boolean isTrialActive(boolean fifteen) {
        long trialTime;
        if (fifteen) {
            trialTime = PrefsUtil.getLong(BaseApplication.getAppContext(), "FIFTH_WEATHER_TRY_TIME", -1L);
        } else {
            trialTime = PrefsUtil.getLong(BaseApplication.getAppContext(), "FORTY_WEATHER_TRY_TIME", -1L);
        }
        // Active while a stored expiry lies in the future; the -1 default and any past time both
        // give false.
        return trialTime > 0 && (System.currentTimeMillis() - trialTime) < 0;
    }

    public String getFifteenDayLabel() {
        return WeatherUtils.numberToChinese(fifteenDays);
    }

    public String getFortyDayLabel() {
        return WeatherUtils.numberToChinese(fortyDays);
    }

    public String getHourLabel() {
        return WeatherUtils.numberToChinese(hourDays);
    }

    public String getRadarLabel() {
        return WeatherUtils.numberToChinese(radarDays);
    }

    public boolean isFortyDayUnlocked() {
        return fortyDayUnlocked;
    }

    public boolean isRadarUnlocked() {
        return radarUnlocked;
    }

    public boolean isHourUnlocked() {
        return hourUnlocked;
    }

    public void startFortyDayTrial() {
        // Uses the same expiry rule as startTrial(false), with no rounding to midnight.
        long curTime = System.currentTimeMillis() + 24L * 60 * 60 * 1000 * fortyDays;
        PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "FORTY_WEATHER_TRY_TIME", curTime);
    }

    public void startHourTrial() {
        Calendar calendar = Calendar.getInstance();
        // The expiry is pushed back to the local midnight that starts that day. Hours, minutes and
        // seconds are zeroed, but milliseconds keep their current value. With hourDays 1 at 15:00,
        // the next day's 15:00 becomes its 00:00, nine hours away.
        calendar.setTimeInMillis(System.currentTimeMillis() + 24L * 60 * 60 * 1000 * hourDays);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long curTime = calendar.getTimeInMillis();
        PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "HOUR_WEATHER_TRY_TIME", curTime);
        // Observers of this event are notified through the event bus right after the new time is
        // committed.
        LiveEventBus.get("KEY_WATCH_HOUR_STATUS").post(Boolean.FALSE);
    }

    public void startTryoutEnd() {
        Calendar calendar = Calendar.getInstance();
        // The radar trial ends at local midnight, using the same rounding as startHourTrial.
        calendar.setTimeInMillis(System.currentTimeMillis() + 24L * 60 * 60 * 1000 * radarDays);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long curTime = calendar.getTimeInMillis();
        PrefsUtil.putLongCommit(BaseApplication.getAppContext(), "TRYOUT_END_TIME", curTime);
    }

    public long getFortyDayTryTime() {
        return PrefsUtil.getLong(BaseApplication.getAppContext(), "FORTY_WEATHER_TRY_TIME", -1L);
    }

    public long getHourTryTime() {
        return PrefsUtil.getLong(BaseApplication.getAppContext(), "HOUR_WEATHER_TRY_TIME", -1L);
    }

    public String buildFifteenPrompt(boolean finished) {
        StringBuffer sb = new StringBuffer();
        sb.append(BaseApplication.getAppContext().getString(2131822334));
        // A true argument inserts the fifteen-day count and false the forty-day count, between two
        // string resources.
        sb.append(finished ? getFifteenDayLabel() : getFortyDayLabel());
        sb.append(BaseApplication.getAppContext().getString(2131821118));
        return sb.toString();
    }

    public String buildFortyPrompt(boolean finished) {
        StringBuffer sb = new StringBuffer();
        sb.append(BaseApplication.getAppContext().getString(2131822333));
        // Makes the same choice of count as buildFifteenPrompt, between a different pair of
        // resources.
        sb.append(finished ? getFifteenDayLabel() : getFortyDayLabel());
        sb.append(BaseApplication.getAppContext().getString(2131822332));
        return sb.toString();
    }

    public long getTryoutEndTime() {
        return PrefsUtil.getLong(BaseApplication.getAppContext(), "TRYOUT_END_TIME", -1L);
    }
}
