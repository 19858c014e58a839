package com.lu.figerflyads.bean;

import com.lu.downloadapp.entity.RecommendAppEntity;

/**
 * A self-run app ad read from the ads xml: the app to download, and its icon saved at iconPath +
 * iconName.
 */
public class AdsInfo extends RecommendAppEntity {
    private String iconPath;
    private String iconName;

    public String getIconDownloadUrl() {
        return getAppLogoDownloadUrl();
    }

    public void setIconDownloadUrl(String iconDownloadUrl) {
        setAppLogoDownloadUrl(iconDownloadUrl);
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public RecommendAppEntity getRecommendAppEntity() {
        return this;
    }
}
