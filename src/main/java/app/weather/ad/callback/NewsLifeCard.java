/*
 * Holds the views, weather data and native-ad state for a card that has a main content area and an
 * ad area. loadAd is the entry point. It returns early when there is no ad container and hides the
 * ad views when ads are blocked. Otherwise, on its first successful setup, it builds the ad
 * parameters, lets prepareAdInfo pick and size an ad style for the current text scale, and hands
 * that style and the three ad views to an AdDisplayHelper. prepareAdInfo needs adParameter and
 * adContainer to be set first, and loadAd does both before calling it. openArticle opens a news
 * detail screen and records a click event.
 */
package app.weather.ad.callback;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;
import com.uc.application.infoflow.model.bean.dataitem.carditem.ArticleItem;

import ad.helper.AdDisplayHelper;
import app.news.ad.layout.NewsDetailHelper;
import app.stat.AnalyticsUtil;
import app.weather.common.BaseNewsCard;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import app.weather.ui.IntentLauncher;

/**
 * 天气页与“生活指数”卡片配合的基类。
 * 负责统一的广告展示 UI 结构 (主内容 + 广告区) 与根据文字缩放/尺寸对广告样式进行适配。
 * 子类/调用方可通过设置天气信息与时间戳，以及根据配置决定是否加载广告。
 */
public abstract class NewsLifeCard extends BaseNewsCard {
    // 布局视图容器
    public View container;           // 主内容容器
    /**
     * Checked first in loadAd, which loads no ad while this is null. prepareAdInfo rewrites its
     * horizontal padding on each call.
     */
    public RelativeLayout adContainer;  // 广告区域
    public TextView titleView;
    public TextView subtitleView;
    public ImageView iconView;
    public TextView valueView;
    public TextView unitView;
    public TextView hintView;
    public long timeStamp;
    public WeatherInfo weatherInfo;


    // 状态与上下文
    public Activity activity;
    /**
     * DeviceUtils.isSmallRatio on this value chooses between the wide ad style and the default
     * big-picture style.
     */
    public float textScale;
    /**
     * baseSize scales the ad description text, and sizeLimit feeds the wide-style video width and
     * padding.
     */
    public int baseSize;
    public int sizeLimit;


    // 广告相关字段
    public AdDisplayHelper adLoader;
    /**
     * Created in loadAd before prepareAdInfo runs. In the wide style, prepareAdInfo writes
     * adTagLeftMargin into it.
     */
    public AdParameter adParameter;
    public NativeAdsInfo defaultAdInfo; // 默认大图样式
    public NativeAdsInfo nativeAdInfo;  // 宽图样式
    /**
     * Points to one of the two style objects above. Each of those is created only once, on first
     * need, and reused by later calls.
     */
    public NativeAdsInfo currentAdInfo; // 当前生效样式
    public String sourceName = "";
    /**
     * cardTag starts empty and is returned by getCardTag. adPosition has no initializer, so it is
     * null until assigned, and it is passed both to ad creation and to display.
     */
    public String adPosition,cardTag = "";

    /**
     * Passed to the display helper together with adSideView, and hidden along with adContainer.
     */
    public View adBottomView;


    public View adSideView;


    public NewsLifeCard(Activity activity, float textScale, int baseSize, int sizeLimit) {
        this.activity = activity;
        this.textScale  = textScale;
        this.baseSize = baseSize;
        this.sizeLimit = sizeLimit;
    }

    /**
     * 文字缩放更新时刷新广告文字显示。
     */
    public void updateTextSize() {
        // Does nothing until prepareAdInfo has chosen a style.
        if (currentAdInfo != null) {
            TextSizeManager.applyScaledTextSizeHigh(textScale, baseSize, currentAdInfo.getDescriptionView(),currentAdInfo.getVerticalDes());
            TextSizeManager.applyTextSize(currentAdInfo.getCheckOrDownTextView());
        }
    }

    /**
     * 根据缩放比例选择宽图样式或默认大图样式广告。
     */
    public final void prepareAdInfo() {
        if (DeviceUtils.isSmallRatio(textScale)) {
            if (nativeAdInfo == null) {
                nativeAdInfo = NativeAdsFactory.createCommonBigPicWideAd(activity, adPosition);
            }
            // The returned value minus 8dp becomes the ad tag's left margin. For example, a return
            // of 300px at a density where 8dp is 24px gives a margin of 276px.
            int videoHeight = NativeAdsFactory.layoutVideoWidth(textScale, sizeLimit, nativeAdInfo);
            adParameter.adTagLeftMargin = videoHeight - DeviceUtils.dpToPx(8.0F);
            // Cached dimension for seed 16 minus 16dp, applied equally on left and right. The
            // padding is zero when the cached value equals 16dp.
            int adContainerPadding = DeviceUtils.getCachedDimenWithSeed(textScale, sizeLimit,16)
                    - DeviceUtils.dpToPx(16.0F);
            adContainer.setPadding(adContainerPadding, 0, adContainerPadding, 0);
            currentAdInfo = nativeAdInfo;
        } else {
            if (defaultAdInfo == null) {
                defaultAdInfo = NativeAdsFactory.createCommonBigPicAd(activity, adPosition);
            }
            // Clears any padding a previous wide-style pass left behind.
            adContainer.setPadding(0, 0, 0, 0);
            currentAdInfo = defaultAdInfo;
        }
        // Reapplies text sizes to the style that was just selected.
        updateTextSize();
    }


    /**
     * 隐藏广告区域 (默认组合)。
     */
    public void hideAdViews() {
        ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
        ViewUtils.setVisibilityIfChanged(adBottomView, View.GONE);
        ViewUtils.setVisibilityIfChanged(adSideView, View.GONE);
    }

    /**
     * 决定是否加载广告：
     * 广告容器为空时直接返回；广告状态检查为真时隐藏广告区域；
     * 否则首次调用时创建并展示原生广告，出错时隐藏广告区域。
     */
    public void loadAd() {
        if (adContainer == null) {
            return;
        }
        // Checked on every call, before the adLoader guard, so blocking hides the views even after
        // an ad has been shown.
        if (VpnAdState.getInstance().shouldBlockAds()) {
            hideAdViews();
            return;
        }
        try {
            if (adLoader == null) {
                // Uses the same small-ratio test as prepareAdInfo, so the parameters match the
                // chosen style. The first argument is a fixed name string.
                adParameter = AdPositionFactory.createSecondPageFirstBigAd("\u7231\u5c1a\u5929\u6c14", DeviceUtils.isSmallRatio(textScale));
                prepareAdInfo();
                // Assigned before showNativeAdWithViews. If that call throws, adLoader stays set,
                // and later calls skip setup. If prepareAdInfo throws, adLoader stays null, and
                // the next call tries again.
                adLoader = new AdDisplayHelper();
                adLoader.showNativeAdWithViews(activity, currentAdInfo, adParameter,
                        adContainer, false,adPosition,
                        adBottomView, adSideView);
            }
        } catch (Exception ignore) {
            // Any exception during setup hides all three ad views instead of being rethrown.
            hideAdViews();
        }
    }

    // ============ 数据设置 ============
    public void setWeatherInfo(WeatherInfo info) { this.weatherInfo = info; }
    public void setTimeStamp(long ts) { this.timeStamp = ts; }

    public long getTimeStamp() {
        return timeStamp;
    }

    public WeatherInfo getWeatherInfo() {
        return weatherInfo;
    }

    public String getCardTag() {
        return cardTag;
    }

    public void setAdLoader(AdDisplayHelper adLoader) {
        this.adLoader = adLoader;
    }

    public void openArticle(ArticleItem articleItem,long cid) {
        // Returns without launching anything or logging an event when either argument is null.
        if (activity == null || articleItem == null) return;
        Intent intent = NewsDetailHelper.buildDetailIntent(activity, articleItem);
        intent.putExtra("cid",cid);
        intent.putExtra("from_tag", "from_table_weather_aqi");
        IntentLauncher.startWithAppInfo(activity, intent);
        // The click event is logged only after the launch call returns.
        AnalyticsUtil.onEvent(MyApplication.getAppContext2(), "NewsLifeIndex_click");
    }
}
