/*
 * Mutable bag of settings for a web page screen: the URL and title, int color and resource values
 * for the title bar, flags for the close button, ad hiding and sharing, and the sharing details.
 * Values are only stored and returned here, with no checks.
 */
package com.lu.bean;

public class WebActivityEntity {

    private String newsUrl;
    private String newsTitle;
    private int titleBgColor;
    private int btnBackPressColor;
    private int backBtnResId;
    private int titleColor;
    private boolean isShowClose;
    private boolean isHideAd;
    private boolean isShare;
    private String shareTitle;
    private String appName;
    private String wXAppKeyId;
    /**
     * Set only through the nine-argument constructor or setAppLogId; defaults to 0.
     */
    private int appLogId;
    private String deeplink;

    public int getAppLogId() {
        return appLogId;
    }

    public String getAppName() {
        return appName;
    }

    public int getBackBtnResId() {
        return backBtnResId;
    }

    public int getBtnBackPressColor() {
        return btnBackPressColor;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    /**
     * getwXAppKeyId and setwXAppKeyId keep the lower-case w after get and set; they read and write
     * wXAppKeyId.
     */
    public String getwXAppKeyId() {
        return wXAppKeyId;
    }

    public boolean isHideAd() {
        return isHideAd;
    }

    public boolean isShare() {
        return isShare;
    }

    public boolean isShowClose() {
        return isShowClose;
    }

    public void setAppLogId(int appLogId) {
        this.appLogId = appLogId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBackBtnResId(int backBtnResId) {
        this.backBtnResId = backBtnResId;
    }

    public void setBtnBackPressColor(int btnBackPressColor) {
        this.btnBackPressColor = btnBackPressColor;
    }

    public void setDeeplink(String deeplink) {
        this.deeplink = deeplink;
    }

    /**
     * The boolean setters drop the is prefix but write the is-prefixed fields, so setHideAd(true)
     * makes isHideAd() return true.
     */
    public void setHideAd(boolean hideAd) {
        isHideAd = hideAd;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public void setNewsUrl(String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setShowClose(boolean showClose) {
        isShowClose = showClose;
    }

    public void setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public void setwXAppKeyId(String wXAppKeyId) {
        this.wXAppKeyId = wXAppKeyId;
    }

    /**
     * Fills nine of the fourteen fields; titleColor and backBtnResId stay 0, isShowClose and
     * isHideAd stay false, and deeplink stays null until their setters run.
     */
    public WebActivityEntity(String newsUrl, String newsTitle, int titleBgColor, int btnBackPressColor, boolean isShare, String appName, String shareTitle, int appLogId, String wXAppKeyId) {
        this.newsUrl = newsUrl;
        this.newsTitle = newsTitle;
        this.titleBgColor = titleBgColor;
        this.btnBackPressColor = btnBackPressColor;
        this.isShare = isShare;
        this.appName = appName;
        this.shareTitle = shareTitle;
        this.appLogId = appLogId;
        this.wXAppKeyId = wXAppKeyId;
    }

    /**
     * Leaves every field at its default (null, 0 or false), so callers fill it through setters.
     */
    public WebActivityEntity() {
    }
}
