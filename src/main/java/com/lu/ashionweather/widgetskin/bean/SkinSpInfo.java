/*
 * Holds one skin as known locally: its id, file path, preview URL, name, whether it is in use, the
 * widget size it targets, and optionally the SkinDownloadInfo it came from. createDefaultSkin
 * builds the placeholder skin. getWidgetType, as an instance or a static method, turns a size into
 * the same key strings EWidgetSize.getWidgetType uses, apart from ST_5X4.
 */
package com.lu.ashionweather.widgetskin.bean;

import com.lu.ashionweather.widgetskin.EWidgetSize;

public class SkinSpInfo {
    /**
     * This id is given to skins made by createDefaultSkin, so callers can tell the placeholder
     * apart from other skins.
     */
    public static final int DEFAULT_SKIN_ID = -1;
    private int skinId;
    private String filePath;
    private boolean isInUsed;
    private EWidgetSize eWidgetSize;
    private String imagePreviewUrl;
    private String skinName;
    private SkinDownloadInfo skinDownloadInfo;
    public SkinSpInfo(int skinId, String filePath, boolean isInUsed, EWidgetSize widgetSize, String imagePreviewUrl, String skinName) {
        this.skinId = skinId;
        this.filePath = filePath;
        this.isInUsed = isInUsed;
        this.eWidgetSize = widgetSize;
        this.imagePreviewUrl = imagePreviewUrl;
        this.skinName = skinName;
    }

    public static SkinSpInfo createDefaultSkin(EWidgetSize size,String skinName){
        // The default skin has an empty path and preview URL and starts not in use. Its
        // skinDownloadInfo stays null.
        SkinSpInfo skinSpInfo = new SkinSpInfo(DEFAULT_SKIN_ID,"",false,size,"",skinName);
        return skinSpInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getImagePreviewUrl() {
        return imagePreviewUrl;
    }

    public SkinDownloadInfo getSkinDownloadInfo() {
        return skinDownloadInfo;
    }

    public int getSkinId() {
        return skinId;
    }

    public String getSkinName() {
        // A null name reads as an empty string.
        return skinName == null ? "" : skinName;
    }

    public String getWidgetType(){
        // ST_5X4 has no case and yields the empty string, unlike EWidgetSize.getWidgetType, which
        // returns its calendar key. A null size throws NullPointerException.
        String type = "";
        switch (eWidgetSize){
            case ST_4x2:
                type = "KEY_42";
                break;
            case ST_4x1:
                type = "KEY_41";
                break;
            case ST_5x2:
                type = "KEY_52";
                break;
            case ST_5x1:
                type = "KEY_51";
                break;
        }
        return type;
    }

    public EWidgetSize geteWidgetSize() {
        return eWidgetSize;
    }

    public boolean isInUsed() {
        return isInUsed;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setImagePreviewUrl(String imagePreviewUrl) {
        this.imagePreviewUrl = imagePreviewUrl;
    }

    public void setInUsed(boolean inUsed) {
        isInUsed = inUsed;
    }

    public void setSkinDownloadInfo(SkinDownloadInfo skinDownloadInfo) {
        this.skinDownloadInfo = skinDownloadInfo;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public void setSkinName(String skinName) {
        this.skinName = skinName;
    }

    public void seteWidgetSize(EWidgetSize eWidgetSize) {
        this.eWidgetSize = eWidgetSize;
    }

    /**
     * Applies the same mapping as the instance method to a given size, with the same ST_5X4 and
     * null behaviour, and needs no instance.
     */
    public static String getWidgetType(EWidgetSize widgetSize){
        String type = "";
        switch (widgetSize){
            case ST_4x2:
                type = "KEY_42";
                break;
            case ST_4x1:
                type = "KEY_41";
                break;
            case ST_5x2:
                type = "KEY_52";
                break;
            case ST_5x1:
                type = "KEY_51";
                break;
        }
        return type;
    }

}
