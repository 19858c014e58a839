/*
 * Plain data holder for one promoted app, filled through setters and read through getters with no
 * checks or defaults. It pairs a display limit with a running display count, and keeps a main and
 * a backup download url next to the package name and the banner image.
 */
package com.lu.recommendapp.promotion;

/**
 * One app of a campaign: where to get it, its banner image, how often it may show and how often it
 * has shown.
 */
public class RecApp {
    private String id;
    /**
     * Both counts default to 0; the holder never compares them, so any limit check is left to the
     * caller.
     */
    private int displayLimit;
    private int displayCount;
    private String imageUrl;
    private String packageName;
    private String url;
    /**
     * A second download url kept beside url; this class never falls back to it by itself.
     */
    private String urlbak;
    private String wifiConnTitle;
    private String wifiConnDes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDisplayLimit() {
        return displayLimit;
    }

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }

    public int getDisplayCount() {
        return displayCount;
    }

    public void setDisplayCount(int displayCount) {
        this.displayCount = displayCount;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlbak() {
        return urlbak;
    }

    public void setUrlbak(String urlbak) {
        this.urlbak = urlbak;
    }

    public String getWifiConnTitle() {
        return wifiConnTitle;
    }

    public void setWifiConnTitle(String wifiConnTitle) {
        this.wifiConnTitle = wifiConnTitle;
    }

    public String getWifiConnDes() {
        return wifiConnDes;
    }

    public void setWifiConnDes(String wifiConnDes) {
        this.wifiConnDes = wifiConnDes;
    }
}
