package com.lu.ashionweather.newDynamicbackground;

/**
 * Result of loading one weather scene: the directory of a scene just downloaded, of one already
 * saved, or none yet (the bundled defaults apply meanwhile).
 */
public interface IWeatherScenesDownload {
    void onSuccess(String filePath);

    void onFailed();

    void onExist(String rootPath);

    void onProgress(int progress);

    void onNotExist();
}
