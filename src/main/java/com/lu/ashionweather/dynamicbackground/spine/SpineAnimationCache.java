/*
 * A process-wide singleton that caches SpineAnimationConfiguration objects by spine type name, and
 * keeps an index from each WeatherType to the names created for it. Type names come from the
 * stored "spWeatherBackground" entity list, where the first entry with state 1 wins. If that entry
 * has a scenes tag and its weather types include the type's label, the tag is appended as a
 * suffix. With no active entry, WeatherScenesPresenter's default tag and included scenes are used
 * instead. Three helpers apply this same selection to build an identify-based name, a label-based
 * name or the bare tag. Only instance creation is synchronized; the two maps have no locking.
 */
package com.lu.ashionweather.dynamicbackground.spine;

import android.text.TextUtils;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.newDynamicbackground.WeatherScenesPresenter;
import com.lu.autoupdate.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @specification：Spine动画缓存数据
 */
public class SpineAnimationCache {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile SpineAnimationCache instance;
    private HashMap<String, SpineAnimationConfiguration> configurationHashMap;
    private HashMap<WeatherType, List<String>> weatherTypeListHashMap;

    private SpineAnimationCache() {
        configurationHashMap = new HashMap<>();
        weatherTypeListHashMap = new HashMap<>();
    }


    /**
     * Recomputes the name from the current settings on every call and passes no listener.
     */
    public SpineAnimationConfiguration getAnimationConfig(WeatherType type) {
        return getAnimationConfig(type, getTypeName(type), null);
    }

    /**
     * Plain lookup: returns null if no configuration was built for that name since the last
     * clearCache.
     */
    public SpineAnimationConfiguration getContainsSpineAnimationConfig(String spineAnimationType) {
        return configurationHashMap.get(spineAnimationType);
    }

    public boolean isContainsWeatherType(WeatherType type) {
        return weatherTypeListHashMap.containsKey(type);
    }

    /**
     * Call only when isContainsWeatherType is true, since the list is read without a null check.
     * Names are tried in creation order; the first whose configuration uses SD files wins, and ""
     * means none does.
     */
    public String getExistingTypeName(WeatherType type) {
        List<String> list = weatherTypeListHashMap.get(type);
        for (String name : list) {
            SpineAnimationConfiguration configuration = configurationHashMap.get(name);
            if (configuration != null && configuration.isSDK()) {
                return name;
            }
        }
        return "";
    }

    /**
     * A cache miss builds a configuration, which starts its scene download in the constructor, and
     * records the name under the type. A hit swaps in only a non-null listener, so passing null
     * keeps the earlier one. Example: two calls with the same type and name "I_T" create one
     * configuration, and the type's list stays ["I_T"].
     */
    public SpineAnimationConfiguration getAnimationConfig(WeatherType type, String typeName, SpineAnimationConfiguration.LoadSpineFileListener listener) {
        SpineAnimationConfiguration configuration = configurationHashMap.get(typeName);
        if (configuration == null) {
            configuration = new SpineAnimationConfiguration.Builder(type, typeName)
                    .setLoadSpineFileListener(listener)
                    .builder();
            configurationHashMap.put(typeName, configuration);
            List<String> list = weatherTypeListHashMap.get(type);
            if (list == null) {
                // Starts the per-type name list with a small capacity of 3.
                list = new ArrayList<>(3);
                weatherTypeListHashMap.put(type, list);
            }
            list.add(typeName);
        } else {
            if (listener != null) {
                configuration.getBuilder().setLoadSpineFileListener(listener);
            }
        }
        return configuration;
    }

    /**
     * Only configurations are dropped; the per-type name lists remain, so getExistingTypeName then
     * finds no configuration and returns "".
     */
    public void clearCache() {
        if (configurationHashMap != null) {
            configurationHashMap.clear();
        }
    }


    public static SpineAnimationCache getInstance() {
        if (instance == null) {
            synchronized (SpineAnimationCache.class) {
                if (instance == null) {
                    instance = new SpineAnimationCache();
                }
            }
        }
        return instance;
    }

    public String getTypeName(WeatherType type) {
        // Unlike the static helpers below, this read has no try/catch, so a failure here reaches
        // the caller.
        List<BackgroundEntity> entityList = SharedPreferenceUtils.getDataList(MyApplication.getContext(), "spWeatherBackground", BackgroundEntity.class);
        BackgroundEntity backgroundEntity = null;
        for (int i = 0; i < entityList.size(); i++) {
            if (entityList.get(i).getState() == 1) {
                backgroundEntity = entityList.get(i);
                break;
            }
        }

        if (backgroundEntity != null) {
            // Example: identify "I" and active tag "T" covering the label give "I_T"; without a
            // match the plain identify is returned.
            if (!TextUtils.isEmpty(backgroundEntity.getScenesTag()) && backgroundEntity.getWeatherTypes().contains(type.getLabel())) {
                return type.getIdentify() + "_" + backgroundEntity.getScenesTag();
            }
        } else {
            if (!TextUtils.isEmpty(WeatherScenesPresenter.DefaultScenesTag) && WeatherScenesPresenter.DefaultIncludeScenes.contains(type.getLabel())) {
                return type.getIdentify() + "_" + WeatherScenesPresenter.DefaultScenesTag;
            }
        }


        return type.getIdentify();

    }

    /**
     * Same selection as getTypeName but keyed by label, so label "L" with tag "T" gives "L_T"; any
     * exception falls back to the plain label.
     */
    public static String getWeatherScenesType(WeatherType type) {
        try {
            List<BackgroundEntity> entityList = SharedPreferenceUtils.getDataList(MyApplication.getContext(), "spWeatherBackground", BackgroundEntity.class);
            BackgroundEntity backgroundEntity = null;
            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i).getState() == 1) {
                    backgroundEntity = entityList.get(i);
                    break;
                }
            }

            if (backgroundEntity != null) {
                if (!TextUtils.isEmpty(backgroundEntity.getScenesTag()) && backgroundEntity.getWeatherTypes().contains(type.getLabel())) {
                    return type.getLabel() + "_" + backgroundEntity.getScenesTag();
                }
            } else {
                if (!TextUtils.isEmpty(WeatherScenesPresenter.DefaultScenesTag) && WeatherScenesPresenter.DefaultIncludeScenes.contains(type.getLabel())) {
                    return type.getLabel() + "_" + WeatherScenesPresenter.DefaultScenesTag;
                }
            }

        } catch (Exception e) {
        }

        return type.getLabel();
    }

    /**
     * Returns only the matching scenes tag, or "" when no tag applies or reading the list fails.
     */
    public static String getWeatherBgType(WeatherType type) {
        try {
            List<BackgroundEntity> entityList = SharedPreferenceUtils.getDataList(MyApplication.getContext(), "spWeatherBackground", BackgroundEntity.class);
            BackgroundEntity backgroundEntity = null;
            for (int i = 0; i < entityList.size(); i++) {
                if (entityList.get(i).getState() == 1) {
                    backgroundEntity = entityList.get(i);
                    break;
                }
            }

            if (backgroundEntity != null) {
                if (!TextUtils.isEmpty(backgroundEntity.getScenesTag()) && backgroundEntity.getWeatherTypes().contains(type.getLabel())) {
                    return backgroundEntity.getScenesTag();
                }
            } else {
                if (!TextUtils.isEmpty(WeatherScenesPresenter.DefaultScenesTag) && WeatherScenesPresenter.DefaultIncludeScenes.contains(type.getLabel())) {
                    return WeatherScenesPresenter.DefaultScenesTag;
                }
            }

        } catch (Exception e) {
        }

        return "";
    }
}
