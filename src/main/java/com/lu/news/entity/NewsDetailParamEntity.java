/*
 * Bundles the options for opening a news detail page. openNewsDetail in the web view fragment sets
 * the address, app name and logo, hides the title and turns sharing on, then hands it to
 * NewsUtils.startNewsDetail. Five flags default to true and appLogo to a logo drawable; the rest
 * start false or null.
 */
package com.lu.news.entity;

import com.lu.news.R;

import java.io.Serializable;

public class NewsDetailParamEntity implements Serializable {
    public String news_url;
    public String newsTitle;
    public String wXAppKeyId;
    public String deeplink;
    public String appName;
    public int appLogo = R.drawable.logo_news;
    public boolean isCanDownload;
    public boolean isHideAd;
    public boolean isHideInstallNews;
    public boolean isShare;
    public boolean isFromHistoryAct;
    public boolean isFilterAd;
    public boolean isShowDownLoadBt;
    public boolean isBlockjumpTaoBao;
    public boolean isBlockDownload;
    public boolean isShowWebViewTopPart;
    public boolean isShowHorizeonProgress;
    public boolean ScreenIsShotCut;
    public boolean isNewsArticle = true;
    public boolean isShowCollection = true;
    public boolean isVisTitle = true;
    public boolean isShowStatus = true;
    public boolean isInterceptWebAdShow = true;
    public String shareTitle;
}
