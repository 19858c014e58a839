/*
 * Fills a banner or a native slot from one of two setups, chosen by the constructor used: a
 * LinearLayout adLayout or a NativeAdsInfo layout. productAds builds a banner AdParameter for
 * mainland users and starts an AdDisplayController; for others it falls through to
 * productNativeAds. productNativeAds loads a Baidu native ad when nativeAdsInfo is set, and
 * otherwise a Google native ad that showNativeAd builds into adLayout in code. initAds can start
 * the SDKs ahead of time. productInterstitialAds and the static preLoadFigerFlyAds use none of the
 * instance fields.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lu.autoupdate.utils.ThreadPool;
import com.lu.figerflyads.baidu.BaiduNativeAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LanguageUtils;

import java.lang.ref.SoftReference;
import java.util.List;

import ads.banner.AdDisplayController;

/**
 * 横幅、信息流和插屏广告
 * <p>
 * Users in mainland China get the Baidu/GDT ads of the ids given; everyone else gets the Google
 * ads of googleNativeId. The ads go into adLayout, or into nativeAdsInfo for a Baidu native ad.
 */
public class ProduceAdUtils {

    /**
     * 谷歌信息流广告的样式：MIDDLE1 有大图，MIDDLE2 只有图标
     */
    public enum NativeAdvancedAdLayout {
        /**
         * Vertical layout with a full-width image heightDp tall above the texts.
         */
        AD_WEATHER_MIDDLE1,
        /**
         * Horizontal layout with a square image heightDp/2 on each side beside the texts.
         */
        AD_WEATHER_MIDDLE2
    }

    public interface OnProduceAdsListener {
        void onAdsLoaded(boolean result, List<NativeResponse> nrAdsList);
    }

    /**
     * Must be an Activity; otherwise productAds and productNativeAds return without loading
     * anything.
     */
    private Context context;
    private LinearLayout adLayout;
    private NativeAdsInfo nativeAdsInfo;
    private String baiduAppId;
    private String baiduPosId;
    private String googleNativeId;
    private String gdtAppId;
    private String gdtPosId;
    /**
     * Image height in dp; for example 100 gives a 100dp image for MIDDLE1 and a 50dp square for
     * MIDDLE2 (101 also gives 50, by integer division).
     */
    private int heightDp;
    /**
     * Stays MIDDLE1 unless setAdNativeAdvancedLayoutType is called before the ad arrives, because
     * showNativeAd reads this field when the ad loads.
     */
    private NativeAdvancedAdLayout layoutType = NativeAdvancedAdLayout.AD_WEATHER_MIDDLE1;

    /**
     * Leaves every field null, so productAds and productNativeAds return immediately; only
     * productInterstitialAds and the static method are useful on such an object.
     */
    public ProduceAdUtils() {
    }

    public ProduceAdUtils(Context context, LinearLayout adLayout, String baiduAppId, String baiduPosId,
                          String googleNativeId, String gdtAppId, String gdtPosId, int heightDp) {
        this.context = context;
        this.adLayout = adLayout;
        this.baiduAppId = baiduAppId;
        this.baiduPosId = baiduPosId;
        this.googleNativeId = googleNativeId;
        this.gdtAppId = gdtAppId;
        this.gdtPosId = gdtPosId;
        this.heightDp = heightDp;
    }

    public ProduceAdUtils(Context context, NativeAdsInfo nativeAdsInfo, String baiduAppId, String baiduPosId,
                          String googleNativeId, String gdtAppId, String gdtPosId, int heightDp) {
        // The cast chooses the LinearLayout overload of the otherwise ambiguous null argument;
        // adLayout stays null, so productAds never runs for this setup.
        this(context, (LinearLayout) null, baiduAppId, baiduPosId, googleNativeId, gdtAppId, gdtPosId, heightDp);
        this.nativeAdsInfo = nativeAdsInfo;
    }

    public void setAdNativeAdvancedLayoutType(NativeAdvancedAdLayout layoutType) {
        this.layoutType = layoutType;
    }

    /**
     * Starts the Baidu and GDT SDKs for mainland users, so later ads load without waiting for them.
     */
    public void initAds() {
        // Outside mainland China, nothing is started here.
        if (LanguageUtils.isChinaMainlandUser()) {
            AdSdkInit.getInstance().checkBaiduInit();
            AdSdkInit.getInstance().checkGdtInit();
        }
    }

    /**
     * 横幅广告
     */
    public void productAds() {
        if (!(context instanceof Activity) || adLayout == null) {
            return;
        }
        // An object that reaches this point was built with adLayout, and no setter fills
        // nativeAdsInfo afterwards, so productNativeAds takes its Google branch.
        if (!LanguageUtils.isChinaMainlandUser()) {
            productNativeAds();
            return;
        }
        Activity activity = (Activity) context;
        // The ids start from the banner defaults; each constructor argument replaces its default
        // only when non-empty, so null or "" keeps the default.
        AdParameter adParameter = AdParameterUtils.getBannerAdParameter(null);
        if (!TextUtils.isEmpty(baiduAppId)) {
            adParameter.baiduAppid = baiduAppId;
        }
        if (!TextUtils.isEmpty(baiduPosId)) {
            adParameter.baiduBannerId = baiduPosId;
        }
        if (!TextUtils.isEmpty(gdtAppId)) {
            adParameter.GDTappId = gdtAppId;
        }
        if (!TextUtils.isEmpty(gdtPosId)) {
            adParameter.GDTposId = gdtPosId;
        }
        // The controller gets the Sogou banner layout and the Baidu banner layout for this
        // location, and starts loading at once.
        new AdDisplayController(activity, adLayout, adParameter,
                NativeAdsInfoUtils.getSouGouBannerAdsInfo(activity, adParameter.locationName),
                NativeAdsInfoUtils.getBaiduBannerAdsInfo(activity, adParameter.locationName),
                adParameter.locationName).startLoad();
    }

    /**
     * 信息流广告：Baidu into nativeAdsInfo when one is given, else Google into adLayout.
     */
    public void productNativeAds() {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        // This branch does not check the region, so a NativeAdsInfo setup always loads Baidu,
        // wherever the user is.
        if (nativeAdsInfo != null) {
            // Starts from the parameters for an empty location name; only the native position id
            // can be replaced, when baiduPosId is non-empty.
            AdParameter adParameter = AdParameterUtils.getAdParameter("");
            if (!TextUtils.isEmpty(baiduPosId)) {
                adParameter.adBaiduNativePosId = baiduPosId;
            }
            new BaiduNativeAd(new SoftReference<>(activity), null, adParameter, nativeAdsInfo, null, null).loadNativeAd();
            return;
        }
        // The Google branch needs both a layout to fill and a unit id.
        if (adLayout == null || TextUtils.isEmpty(googleNativeId)) {
            return;
        }
        new AdLoader.Builder(activity, googleNativeId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        showNativeAd(nativeAd);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // On failure the slot is hidden rather than left empty.
                        adLayout.setVisibility(View.GONE);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    private void showNativeAd(NativeAd nativeAd) {
        NativeAdView adView = new NativeAdView(context);
        LinearLayout content = new LinearLayout(context);
        // Orientation follows the chosen layout: image above the texts for MIDDLE1, beside them
        // for MIDDLE2.
        content.setOrientation(layoutType == NativeAdvancedAdLayout.AD_WEATHER_MIDDLE1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        ImageView imageView = new ImageView(context);
        int imageHeight = DeviceUtil.dip2px(context, layoutType == NativeAdvancedAdLayout.AD_WEATHER_MIDDLE1 ? heightDp : heightDp / 2);
        // MIDDLE1 uses the first large image when there is one, else the icon; MIDDLE2 always uses
        // the icon; a null result leaves the ImageView blank.
        NativeAd.Image image = layoutType == NativeAdvancedAdLayout.AD_WEATHER_MIDDLE1 && nativeAd.getImages() != null
                && !nativeAd.getImages().isEmpty() ? nativeAd.getImages().get(0) : nativeAd.getIcon();
        if (image != null) {
            imageView.setImageDrawable(image.getDrawable());
        }
        // Width is MATCH_PARENT for MIDDLE1 and equal to the height for MIDDLE2, which makes the
        // icon square.
        content.addView(imageView, new LinearLayout.LayoutParams(
                layoutType == NativeAdvancedAdLayout.AD_WEATHER_MIDDLE1 ? ViewGroup.LayoutParams.MATCH_PARENT : imageHeight, imageHeight));
        TextView headline = new TextView(context);
        headline.setText(nativeAd.getHeadline());
        TextView body = new TextView(context);
        body.setText(nativeAd.getBody());
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.addView(headline);
        texts.addView(body);
        content.addView(texts);
        adView.addView(content);
        // The asset views are registered before setNativeAd, so the SDK knows them when it binds
        // the ad.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setImageView(imageView);
        adView.setNativeAd(nativeAd);
        // Any earlier ad view is removed, and the slot is made visible only now that content
        // exists.
        adLayout.removeAllViews();
        adLayout.addView(adView);
        adLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 谷歌插屏广告 shown as soon as it is loaded, when showNow is set.
     */
    public void productInterstitialAds(final Activity activity, final boolean showNow, String adUnitId) {
        if (activity == null || TextUtils.isEmpty(adUnitId)) {
            return;
        }
        // The load result is not kept by this method; with showNow false the ad is loaded but
        // never shown here.
        InterstitialAd.load(activity, adUnitId, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // A loaded ad is not shown over an activity that is already finishing.
                if (showNow && !activity.isFinishing()) {
                    interstitialAd.show(activity);
                }
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
            }
        });
    }

    /**
     * 预加载飞儿广告：reads the app's own banner ads off the main thread.
     */
    public static void preLoadFigerFlyAds(final Context context) {
        // The XML parse runs on a pool thread, so the caller's thread, often the main thread, is
        // not blocked.
        ThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                // The second argument is null here.
                XmlUtils.parseAds(context, null);
            }
        });
    }
}
