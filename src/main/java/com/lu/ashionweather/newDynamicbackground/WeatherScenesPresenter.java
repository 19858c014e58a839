/*
 * Adapts WeatherBackgroundManager's BackgroundCallback to an IWeatherScenesDownload: the
 * constructor makes a manager that reports back to this presenter,
 * requestAndDownloadWeatherScenesBean starts a load, and each callback forwards to one listener
 * method. The static fields copy the manager's values once, at class initialization, so later
 * reassignments in the manager do not show here.
 */
package com.lu.ashionweather.newDynamicbackground;

import java.util.Arrays;
import java.util.List;

import weather.background.scenes.BackgroundCallback;
import weather.background.scenes.WeatherBackgroundManager;

/**
 * Loads a weather scene for an IWeatherScenesDownload. The loading, the saved records and the
 * season defaults are WeatherBackgroundManager's; this class hands them on under its names.
 */
public class WeatherScenesPresenter implements BackgroundCallback {
    public static String DefaultScenesName = WeatherBackgroundManager.seasonName;
    public static String DefaultScenesTag = WeatherBackgroundManager.seasonKey;
    /**
     * Splits the manager's semicolon-separated names; Arrays.asList returns a fixed-size list, so
     * add or remove on it throws.
     */
    public static List<String> DefaultIncludeScenes = Arrays.asList(WeatherBackgroundManager.sceneNamesRaw.split(";"));
    public static boolean isNeedShowDialogChange = WeatherBackgroundManager.assetsReady;

    private final IWeatherScenesDownload download;
    private final WeatherBackgroundManager manager;

    public WeatherScenesPresenter(IWeatherScenesDownload download) {
        this.download = download;
        this.manager = new WeatherBackgroundManager(this);
    }

    public void requestAndDownloadWeatherScenesBean(String weatherType, String weatherAnimationKey) {
        manager.loadWeatherScene(weatherType, weatherAnimationKey);
    }

    @Override
    public void onStart() {
        // The start of a load is reported to the listener as onNotExist.
        download.onNotExist();
    }

    @Override
    public void onError(String imgPath) {
        // An error carrying a path is reported as onExist with that path, not as a failure;
        // onFailed comes only from onFailure.
        download.onExist(imgPath);
    }

    @Override
    public void onProgress(int progress) {
        download.onProgress(progress);
    }

    @Override
    public void onSuccess(String imgPath) {
        download.onSuccess(imgPath);
    }

    @Override
    public void onFailure() {
        download.onFailed();
    }
}
