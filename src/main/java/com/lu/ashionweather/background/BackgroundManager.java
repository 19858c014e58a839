/*
 * Keeps the chosen weather background and the id of the first background-update entry in shared
 * preferences. toChangeBackground rewrites the saved list so that only entries matching the name
 * have state 1. It then saves the list under the adapter's key and posts a change event.
 */
package com.lu.ashionweather.background;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.ashionweather.MyApplication;
import com.lu.autoupdate.utils.SharedPreferenceUtils;

import java.util.List;

public class BackgroundManager {
    public static String LAST_CHECK_NEW_WEATHER_BG_TIME = "LAST_CHECK_NEW_WEATHER_BG_TIME";
    public static String LAST_CHECK_NEW_WEATHER_BG_ID = "LAST_CHECK_NEW_WEATHER_BG_ID";

    public static void toChangeBackground(String backgroundName) {
        List<BackgroundEntity> list = SharedPreferenceUtils.getDataList(MyApplication.getContext(), BackgroundListAdapter.spWeatherBackground, BackgroundEntity.class);

        // Every entry whose name equals backgroundName gets 1, so duplicate names would all be
        // marked in use; all other entries get 0.
        for (int i = 0; i < list.size(); i++) {
            if (backgroundName.equals(list.get(i).getName())) {
                list.get(i).setState(1);
            } else {
                list.get(i).setState(0);
            }
        }
        SharedPreferenceUtils.saveDataList(MyApplication.getContext(), BackgroundListAdapter.spWeatherBackground, list);
        // The event is posted after saving, so listeners that reload the list from preferences see
        // the new state.
        LiveEventBus.get("WEATHER_BACKGROUND_CHANGE").post("change");
    }

    /**
     * 保存背景更新信息的第一个
     */
    public static void saveFirstBgScenesTag(String id) {
        SharedPreferenceUtils.saveString(MyApplication.getContext(), BackgroundManager.LAST_CHECK_NEW_WEATHER_BG_ID, id);
    }

    /**
     * 获得背景更新信息的第一个
     */
    public static String getFirstBgScenesTag() {
        // This returns what saveFirstBgScenesTag stored, or the empty default when nothing has
        // been saved.
        return SharedPreferenceUtils.getString(MyApplication.getContext(), BackgroundManager.LAST_CHECK_NEW_WEATHER_BG_ID, "");
    }
}
