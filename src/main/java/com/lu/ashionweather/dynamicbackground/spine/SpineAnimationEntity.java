/*
 * Plain mutable holder for one animation entry: a name, its WeatherType, the built-in flag, a file
 * path and four image slots, each given both as an int id and as a String path. Every field has a
 * plain getter and setter with no checks, so unset ints stay 0, unset references stay null and the
 * flag stays false.
 */
package com.lu.ashionweather.dynamicbackground.spine;

public class SpineAnimationEntity {
    private String name;
    private WeatherType type;   //类型
    private boolean isSDK;//是否是内置的动画

    /**
     * Four image slots follow, each stored twice, as an int id and as a String path; nothing here
     * keeps a pair consistent or requires either one to be set.
     */
    private int imgClearId;
    private String imgClearPath;
    private int imgBluredId;
    private String imgBluredPath;
    private int shareImgClearId;
    private String shareImgClearPath;
    private int shareImgBlueId;
    private String shareImgBluePath;
    /**
     * Kept apart from the image paths; nothing in this class links it to them.
     */
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public int getImgBluredId() {
        return imgBluredId;
    }

    public String getImgBluredPath() {
        return imgBluredPath;
    }

    public int getImgClearId() {
        return imgClearId;
    }

    public String getImgClearPath() {
        return imgClearPath;
    }

    public String getName() {
        return name;
    }

    public int getShareImgBlueId() {
        return shareImgBlueId;
    }

    public String getShareImgBluePath() {
        return shareImgBluePath;
    }

    public int getShareImgClearId() {
        return shareImgClearId;
    }

    public String getShareImgClearPath() {
        return shareImgClearPath;
    }

    public WeatherType getType() {
        return type;
    }

    public boolean isSDK() {
        return isSDK;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImgBluredId(int imgBluredId) {
        this.imgBluredId = imgBluredId;
    }

    public void setImgBluredPath(String imgBluredPath) {
        this.imgBluredPath = imgBluredPath;
    }

    public void setImgClearId(int imgClearId) {
        this.imgClearId = imgClearId;
    }

    public void setImgClearPath(String imgClearPath) {
        this.imgClearPath = imgClearPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parameter is named SDK but writes the isSDK field, which isSDK() reads back.
     */
    public void setSDK(boolean SDK) {
        isSDK = SDK;
    }

    public void setShareImgBlueId(int shareImgBlueId) {
        this.shareImgBlueId = shareImgBlueId;
    }

    public void setShareImgBluePath(String shareImgBluePath) {
        this.shareImgBluePath = shareImgBluePath;
    }

    public void setShareImgClearId(int shareImgClearId) {
        this.shareImgClearId = shareImgClearId;
    }

    public void setShareImgClearPath(String shareImgClearPath) {
        this.shareImgClearPath = shareImgClearPath;
    }

    public void setType(WeatherType type) {
        this.type = type;
    }
}
