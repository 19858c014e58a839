/*
 * Shared base for life-index screen presenters. It holds the weather data, the views that
 * subclasses bind in initView and fill in setUiData, and a middle native ad slot.
 * initMiddleNativeAd loads a big-picture native ad into nativeAdsRootLayout once, and
 * changeTextSize then scales the ad description to the current text size setting. Any failure, or
 * a global flag that hides native ads, collapses both the ad slot and its divider line.
 * startUcNewsDetail opens a news article with the channel id and a source tag attached.
 */
package com.lu.ashionweather.activity.lifeindex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.ads.BannerAd;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.utils.StartUcNewsDetailActivityUtils;
import com.lu.ashionweather.view.BasePresenter;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.utils.AdHideUtils;
import com.lu.figerflyads.utils.AdParameterUtils;
import com.lu.figerflyads.utils.NativeAdsInfoUtils;
import com.lu.news.uc.utils.UcUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

public abstract class BaseLiftIndexPresenter extends BasePresenter {
    public static final String TYPE = "type";
    protected String brfDrsg = "";
    protected String brfDetail = "";
    protected WeatherInfo weatherInfo;
    protected Activity mActivity;
    protected View parentView;
    protected ImageView iconWeather;
    protected TextView tvTemp, tvWeather, tvKnownTop, tvKnownContent, tvSuggest;
    protected View viewLineAd;
    /**
     * Page name passed both to the ad info lookup and to the ad loader.
     */
    protected String adPlacePageName;
    protected RelativeLayout nativeAdsRootLayout;
    private NativeAdsInfo nativeAdsInfo;
    private BannerAd bannerAd;
    private long channelId;

    public BaseLiftIndexPresenter(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public abstract void initView(View view);

    public abstract void setUiData();

    public long getChannelId() {
        return channelId;
    }

    public void setChannelId(long channelId) {
        this.channelId = channelId;
    }

    public WeatherInfo getWeatherInfo() {
        return weatherInfo;
    }

    public void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }

    public String getBrfDetail() {
        return brfDetail;
    }

    /**
     * Once an ad is injected here, initMiddleNativeAd skips loading; nativeAdsInfo then stays
     * null, so changeTextSize does nothing.
     */
    public void setBannerAd(BannerAd bannerAd) {
        this.bannerAd = bannerAd;
    }

    protected void initMiddleNativeAd() {
        // Without a root layout there is nowhere to show the ad, so nothing is requested.
        if (nativeAdsRootLayout == null) {
            return;
        }
        if (AdHideUtils.getInstance().isHideAllNativeAd()) {
            hideAdLayout();
            return;
        }
        try {
            // Loading happens only while bannerAd is null, so calls after the first successful
            // load do not request another ad.
            if (bannerAd == null) {
                nativeAdsInfo = NativeAdsInfoUtils.getCommonBigPicAdsInfo(mActivity, adPlacePageName);
                bannerAd = new BannerAd();
                bannerAd.load(mActivity, nativeAdsInfo, AdParameterUtils.getWeatherSecondPageBigAdParameter("爱尚天气"), nativeAdsRootLayout, false, adPlacePageName, viewLineAd);
                // Called right after loading because nativeAdsInfo is assigned only in this block.
                changeTextSize();
            }
        } catch (Exception e) {
            hideAdLayout();
        }
    }

    protected void changeTextSize() {
        // nativeAdsInfo stays null until initMiddleNativeAd has loaded an ad, so calling this
        // earlier does nothing.
        if (nativeAdsInfo == null) {
            return;
        }
        // SMALL and MIDDLE share size 16, LARGE uses 18 and MAX uses 20; the description view and
        // its vertical variant are resized together.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize_16(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                break;
            case LARGE:
                TextSizeUtils.setTextSize_18(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                break;
            case MAX:
                TextSizeUtils.setTextSize_20(nativeAdsInfo.getDescriptionView(), nativeAdsInfo.getVerticalDes());
                break;
            default:
                break;
        }
    }

    protected void hideAdLayout() {
        if (nativeAdsRootLayout != null) {
            nativeAdsRootLayout.setVisibility(View.GONE);
        }
        if (viewLineAd != null) {
            viewLineAd.setVisibility(View.GONE);
        }
    }

    public void startUcNewsDetail(ArticleItem articleItem, long cid) {
        // With a null activity or article there is nothing to open, so the call returns without
        // launching anything or logging the click.
        if (mActivity == null || articleItem == null) {
            return;
        }
        Intent intent = UcUtils.createUcNewsDetailActivityIntent(mActivity, articleItem);
        // The channel id and a fixed source tag are added as extras for the detail screen.
        intent.putExtra("cid", cid);
        intent.putExtra("from_tag", "from_table_weather_aqi");

        StartUcNewsDetailActivityUtils.startUcNewsDetailActivity(mActivity, intent);
        // The click is logged as an analytics event only after the launch has been requested.
        UmengUtils.onEvent(MyApplication.getContextObject(), "NewsLifeIndex_click");
    }
}
