package com.lu.figerflyads.bean;

/**
 * What a splash cover shows of an ad besides the ad itself: its channel, icon and the app's
 * compliance info (null when the ad gives none).
 */
public class AdBasicInfo {
    public static final String GDT = "gdt";
    public static final String CSJ = "csj";
    public static final String BEIYE = "beiye";
    public static final String HUAWEI = "huawei";
    public static final String HONOR = "honor";
    public static final String OPPO = "oppo";

    private String adChannel;
    private String adIconUrl;
    private AppComplianceInfo appComplianceInfo;

    public String getAdChannel() {
        return adChannel;
    }

    public void setAdChannel(String adChannel) {
        this.adChannel = adChannel;
    }

    public String getAdIconUrl() {
        return adIconUrl;
    }

    public void setAdIconUrl(String adIconUrl) {
        this.adIconUrl = adIconUrl;
    }

    public AppComplianceInfo getAppComplianceInfo() {
        return appComplianceInfo;
    }

    public void setAppComplianceInfo(AppComplianceInfo appComplianceInfo) {
        this.appComplianceInfo = appComplianceInfo;
    }
}
