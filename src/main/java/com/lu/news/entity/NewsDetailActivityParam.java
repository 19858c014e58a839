/*
 * Carries the settings for a news detail screen as public fields: the page address and titles,
 * colour and icon resource ids for the title bar, flags for ads, sharing, downloads, title, status
 * bar and progress, dialog texts, QR code details and two package download addresses. Defaults are
 * set inline, including back and share icons and a title background from R.
 */
package com.lu.news.entity;

import com.lu.news.R;

import java.io.Serializable;

public class NewsDetailActivityParam implements Serializable {
    public String url;
    public String urlTitle;
    public String title;
    public int titleColor;
    public boolean isHideAd = false;
    public boolean isFilterAd = false;
    public boolean isShare = false;
    public int titleBgColor = R.color.color_333333;
    public int statusBarColor = 0;
    public boolean isShowStatus = true;
    public int backBtnResId = R.drawable.pic_btn_back;
    public int rightBtnResId = R.drawable.uc_news_share;
    public int closeBtnResId;
    public int titleHeight = 0;
    public int drawableBgId;
    public int underlineColor;
    public boolean isHideInstallNews = false;
    public boolean isFromHistoryAct = false;
    public String deeplink;
    public String wXAppKeyId;
    public boolean isCanDownload = false;
    public String clickUrl;
    public String dialogTitle;
    public String dialogContent;
    public String dialogLeftButtonText;
    public String dialogRightButtonText;
    public String dialogClickUrl;
    public String dialogClickUrlTitle;
    public String qRCodeUrl;
    public int qRCodeLogoId;
    public String qRCodeName;
    public String qRCodeDesc;
    public boolean isShowDownLoadBt;
    public boolean isVisTitle = true;
    public boolean isNewsArticle = true;
    public boolean isShowCollection = true;
    public boolean isShowWebViewTopPart;
    public boolean isShowHorizeonProgress = false;
    public boolean ScreenIsShotCut = false;
    /**
     * Neither download address is final, so a caller can replace either one on a single instance
     * without affecting others.
     */
    public String newsApkDownloadUrl = "http://download.apphost.example/APP-INF/com.lu.newsbanner/apk.apk";
    public String calendarApkDownloadUrl = "http://download.apphost.example/APP-INF/com.lu.calendar/apk.apk";
}
