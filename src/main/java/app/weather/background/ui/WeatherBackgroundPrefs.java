/*
 * Keeps weather background settings in app preferences through PrefsUtil: the id last checked for
 * new backgrounds, and the saved background list whose state flags mark the selection.
 */
package app.weather.background.ui;

import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.base.BaseApplication;

import java.util.List;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.stat.PrefsUtil;

public class WeatherBackgroundPrefs {

    public static String lastCheckTimeKey = "LAST_CHECK_NEW_WEATHER_BG_TIME";
    public static String lastCheckIdKey = "LAST_CHECK_NEW_WEATHER_BG_ID";

    public static String getLastCheckedId() {
        return PrefsUtil.getString(BaseApplication.getAppContext(), lastCheckIdKey, "");
    }

    public static void saveLastCheckedId(String id) {
        PrefsUtil.putStringCommit(BaseApplication.getAppContext(), lastCheckIdKey, id);
    }

    /**
     * Every entity whose name equals name gets state 1 and the rest 0; the list is written back
     * before WEATHER_BACKGROUND_CHANGE is posted, so the event follows the write.
     */
    public static void selectBackground(String name) {
        final List<BackgroundEntity> entities = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
        for (int i = 0; i < entities.size(); i++) {
            if (name.equals(entities.get(i).getName())) {
                entities.get(i).setState(1);
            } else {
                entities.get(i).setState(0);
            }
        }
        PrefsUtil.putList(BaseApplication.getAppContext(), "spWeatherBackground", entities);
        LiveEventBus.get("WEATHER_BACKGROUND_CHANGE").post("change");
    }
}
