package com.lu.ashionweather.newDynamicbackground.bean;

/**
 * Record of a saved scene: version, directory it is unzipped in, and the older directory still to delete.
 */
public class WeatherScenesSaveBean {
    private int version;
    private String savePath;
    private String oldSaveDir;

    public WeatherScenesSaveBean(int version, String savePath, String oldSaveDir) {
        this.version = version;
        this.savePath = savePath;
        this.oldSaveDir = oldSaveDir;
    }

    public int getVersion() {
        return version;
    }

    public String getSavePath() {
        return savePath;
    }

    public String getOldSaveDir() {
        return oldSaveDir;
    }

    public void setOldSaveDir(String oldSaveDir) {
        this.oldSaveDir = oldSaveDir;
    }
}
