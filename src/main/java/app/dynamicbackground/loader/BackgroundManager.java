/*
 * Process-wide registry of BackgroundLoader objects, keyed by a string built from the weather type
 * and the active scene tag. The active scene comes from the "spWeatherBackground" preference list,
 * where the first entity with state 1 wins. If no entity has state 1,
 * WeatherBackgroundManager.seasonKey applies to labels listed in sceneNamesDefault. getKey,
 * getLabelWithScenes and getScenesTagForType use this same selection to produce the map key, the
 * download label and the bare tag. getOrCreateLoader creates and submits one loader per key and
 * records each new key under its weather type so that getReadyKey can search them.
 */
package app.dynamicbackground.loader;

import android.text.TextUtils;

import com.lu.ashionweather.background.BackgroundEntity;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import weather.background.scenes.WeatherBackgroundManager;
import app.stat.PrefsUtil;

/**
 * 背景加载管理器
 */
public class BackgroundManager {

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile BackgroundManager instance;
    // 全部背景保存Map
    public HashMap<String, BackgroundLoader> loaders;
    /**
     * Keys per weather type, in creation order. clear() empties only loaders, so this map can name
     * keys that are gone; getReadyKey's null check skips them.
     */
    public HashMap<WeatherType, List<String>> keysByType;

    public BackgroundManager() {
        loaders = new HashMap<>();
        keysByType = new HashMap<>();
    }

    // 获取场景标签
    public static String getScenesTagForType(WeatherType weatherType) {
        // An active entity that does not list this weather type gives "" without falling back to
        // the season key; any exception also gives "".
        try {
            List<BackgroundEntity> entities = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
            BackgroundEntity target = null;
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getState() == 1) {
                    target = entities.get(i);
                    break;
                }
            }
            if (target != null) {
                if (!TextUtils.isEmpty(target.getScenesTag()) && target.getWeatherTypes().contains(weatherType.getLabel())) {
                    return target.getScenesTag();
                } else {
                    return "";
                }
            } else {
                if (!TextUtils.isEmpty(WeatherBackgroundManager.seasonKey) && WeatherBackgroundManager.sceneNamesDefault.contains(weatherType.getLabel())) {
                    return WeatherBackgroundManager.seasonKey;
                } else {
                    return "";
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * With active tag T for label L the result is "L_T". Otherwise, including after an exception,
     * it is the bare label.
     */
    public static String getLabelWithScenes(WeatherType weatherType) {
        try {
            List<BackgroundEntity> entities = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
            BackgroundEntity target = null;
            for (int i = 0; i < entities.size(); i++) {
                if (entities.get(i).getState() == 1) {
                    target = entities.get(i);
                    break;
                }
            }
            if (target != null) {
                if (!TextUtils.isEmpty(target.getScenesTag()) && target.getWeatherTypes().contains(weatherType.getLabel())) {
                    return weatherType.getLabel() + "_" + target.getScenesTag();
                }
            } else {
                if (!TextUtils.isEmpty(WeatherBackgroundManager.seasonKey) && WeatherBackgroundManager.sceneNamesDefault.contains(weatherType.getLabel())) {
                    return weatherType.getLabel() + "_" + WeatherBackgroundManager.seasonKey;
                }
            }
        } catch (Exception e) {

        }
        return weatherType.getLabel();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static BackgroundManager getInstance() {
        if (instance == null) {
            synchronized (BackgroundManager.class) {
                if (instance == null) {
                    instance = new BackgroundManager();
                }
            }
        }
        return instance;
    }

    /**
     * 清除全部背景加载数据
     */
    public void clear() {
        if (loaders != null) {
            loaders.clear();
        }
    }

    /**
     * 获取背景加载器。如果不存在就会创建一个新的并且开启加载，否则就直接返回一个已经存在的加载器
     */
    public BackgroundLoader get(WeatherType weatherType) {
        // Passes no listener, so an existing loader is returned as it is and never resubmitted.
        return getOrCreateLoader(weatherType, getKey(weatherType), null);
    }

    /**
     * A new key gets a builder, listener, submitted request and registration. An existing key is
     * returned, and only a non-null listener rebinds it.
     */
    public BackgroundLoader getOrCreateLoader(WeatherType weatherType, String key, BackgroundLoader.LoadListener listener) {
        BackgroundLoader loader = loaders.get(key);
        if (null == loader) {
            // 直接创建提交
            BackgroundLoader.Builder builder = new BackgroundLoader.Builder(weatherType, key);
            builder.setListener(listener);
            loader = builder.build();
            // 提交加载
            loader.submitRequest();
            // 保存加载器
            loaders.put(key, loader);

            List<String> typeKeys = keysByType.get(weatherType);
            if (null == typeKeys) {
                // Initial capacity 3.
                typeKeys = new ArrayList<>(3);
                keysByType.put(weatherType, typeKeys);
            }
            // Added only when a new loader is created; after clear() a recreated loader adds the
            // same key again.
            typeKeys.add(key);
        } else {
            // 重新绑定监听器
            if (listener != null) {
                loader.getBuilder().setListener(listener);
                // 返回loader处于loading状态，重新提交
                if (loader.isLoading()) {
                    loader.submitRequest();
                }
            }
        }
        return loader;
    }

    public BackgroundLoader getLoader(String key) {
        return loaders.get(key);
    }

    /**
     * Returns the first ready key in creation order, or "" when the type has no keys or none is
     * ready.
     */
    public String getReadyKey(WeatherType type) {
        List<String> typeKeys = keysByType.get(type);
        if (null == typeKeys) {
            return "";
        }
        for (String key : typeKeys) {
            BackgroundLoader loader = loaders.get(key);
            if (loader != null && loader.isReady()) {
                return key;
            }
        }
        return "";
    }

    /**
     * Same selection as getLabelWithScenes but built from getIdentify. There is no try block, so
     * an exception from the preference read reaches the caller.
     */
    public String getKey(WeatherType weatherType) {
        List<BackgroundEntity> entities = PrefsUtil.getList(BaseApplication.getAppContext(), "spWeatherBackground", BackgroundEntity.class);
        BackgroundEntity target = null;
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getState() == 1) {
                target = entities.get(i);
                break;
            }
        }
        if (target != null) {
            if (!TextUtils.isEmpty(target.getScenesTag()) && target.getWeatherTypes().contains(weatherType.getLabel())) {
                return weatherType.getIdentify() + "_" + target.getScenesTag();
            }
        } else {
            if (!TextUtils.isEmpty(WeatherBackgroundManager.seasonKey) && WeatherBackgroundManager.sceneNamesDefault.contains(weatherType.getLabel())) {
                return weatherType.getIdentify() + "_" + WeatherBackgroundManager.seasonKey;
            }
        }
        return weatherType.getIdentify();
    }
}
