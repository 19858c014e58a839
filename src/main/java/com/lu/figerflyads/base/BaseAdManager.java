/*
 * Base for ad managers. It holds the tag constants that label ad sources and the state that
 * subclasses use when they implement loadAd. The constructor stores the activity reference, root
 * view, parameters, two NativeAdsInfo objects, location and listeners. The show listener is set
 * separately through setOnShowAdListener. destroy releases the activity reference and nulls most
 * of the stored fields, so a subclass must not rely on them after destroy.
 */
package com.lu.figerflyads.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnClickListener;
import com.lu.figerflyads.listener.OnLoadAdListener;
import com.lu.figerflyads.listener.OnShowAdListener;
import com.lu.figerflyads.listener.SpLashAdInteractionListener;

import java.lang.ref.SoftReference;

public abstract class BaseAdManager {
    /**
     * Every tag below is this prefix plus a suffix, for example BAIDU_AD_TAG equals
     * "aishangtianqi_baidu".
     */
    public static final String DEFAULT_AD_TAG = "aishangtianqi_";
    /**
     * Tag for the case where no ad source applies.
     */
    public static final String NO_AD_TAG = DEFAULT_AD_TAG + "noad";
    public static final String BAIDU_AD_TAG = DEFAULT_AD_TAG + "baidu";
    public static final String BAIDU_AD_CUSTOM_TABLE_SCREEN_TAG = DEFAULT_AD_TAG + "baidu_custom_table_screen";
    public static final String BAIDU_AD_NEW_TAG = DEFAULT_AD_TAG + "baidu_new";
    public static final String BAIDU_AD_FULL_TAG = DEFAULT_AD_TAG + "baidu_full";
    /**
     * Feed-splash tags come in pairs, a "_check" tag and a plain tag, for the Baidu, Toutiao and
     * Tencent sources.
     */
    public static final String BAIDU_FEED_SPLASH_AD_CHECK_TAG = DEFAULT_AD_TAG + "baidu_feed_splash_check";
    public static final String BAIDU_FEED_SPLASH_AD_TAG = DEFAULT_AD_TAG + "baidu_feed_splash";
    public static final String TOUTIAO_AD_TAG = DEFAULT_AD_TAG + "toutiao";
    public static final String TOUTIAO_AD_NEW_TAG = DEFAULT_AD_TAG + "toutiao_new";
    public static final String TOUTIAO_AD_CUSTOM_TABLE_SCREEN_TAG = DEFAULT_AD_TAG + "toutiao_custom_table_screen";
    public static final String TOUTIAO_AD_SPLASH_FEED_TAG = DEFAULT_AD_TAG + "toutiao_feed_splash";
    public static final String TOUTIAO_AD_CUSTOM_TABLE_SCREEN_FEED_TAG = DEFAULT_AD_TAG + "toutiao_custom_table_screen_feed";
    public static final String TOUTIAO_AD_FULL_TAG = DEFAULT_AD_TAG + "toutiao_full";
    public static final String TOUTIAO_AD_FULLSCREEN_TAG = DEFAULT_AD_TAG + "toutiao_fullscreen";
    public static final String TOUTIAO_AD_FULLSCREEN_MUBAN_TAG = DEFAULT_AD_TAG + "toutiao_fullscreen_muban";
    public static final String TOUTIAO_AD_CHECK_TAG = DEFAULT_AD_TAG + "toutiao_check";
    public static final String TOUTIAO_AD_SPLASH_FEED_CHECK_TAG = DEFAULT_AD_TAG + "toutiao_feed_splash_check";
    public static final String TOUTIAO_AD_CHECK_CUSTOM_TAG = DEFAULT_AD_TAG + "toutiao_check_custom";
    public static final String TOUTIAO_MUBAN_AD_TAG = DEFAULT_AD_TAG + "toutiao_muban";
    public static final String TOUTIAO_AD_FULL_CHECK_TAG = DEFAULT_AD_TAG + "toutiao_full_check";
    public static final String TOUTIAO_AD_FULL_CHECK_CUSTOM_TAG = DEFAULT_AD_TAG + "toutiao_full_check_custom";
    public static final String TENCENT_AD_TAG = DEFAULT_AD_TAG + "tencent";
    public static final String TENCENT_AD_FULL_TAG = DEFAULT_AD_TAG + "tencent_full";
    public static final String TENCENT_AD_SPLASH_FEED_CHECK_TAG = DEFAULT_AD_TAG + "tencent_feed_splash_check";
    public static final String TENCENT_AD_SPLASH_FEED_TAG = DEFAULT_AD_TAG + "tencent_feed_splash";
    public static final String TENCENT_AD_CUSTOM_TABLE_SCREEN_TAG = DEFAULT_AD_TAG + "tencent_custom_table_screen";
    public static final String TENCENT_AD_FULLSCREEN_TAG = DEFAULT_AD_TAG + "tencent_fullscreen";

    /**
     * Tags for sources outside Baidu, Toutiao and Tencent, plus the carousel, WeChat mini program
     * and bidding labels.
     */
    public static final String TANX_AD_TAG = DEFAULT_AD_TAG + "tanx";

    public static final String OPPO_AD_TAG = DEFAULT_AD_TAG + "oppo";
    public static final String BEIYE_AD_TAG = DEFAULT_AD_TAG + "beiye";
    public static final String HUAWEI_AD_TAG = DEFAULT_AD_TAG + "huawei";
    public static final String HUAWEI_AD_TABLE_SCREEN_TAG = DEFAULT_AD_TAG + "huawei_table_screen";
    public static final String HUAWEI_AD_CUSTOM_TABLE_SCREEN_TAG = DEFAULT_AD_TAG + "huawei_custom_table_screen";
    public static final String AISHANGTIANQI_CAROUSEL = DEFAULT_AD_TAG + "carousel";
    public static final String WX_PROGRAM = DEFAULT_AD_TAG + "wxminiprogram";
    public static final String BIDDING_AD_TAG = DEFAULT_AD_TAG + "bidding";
    public static final String BIDDING_AD_FULL_TAG = DEFAULT_AD_TAG + "bidding_full";
    public static final String BIDDING_AD_CHECK_TAG = DEFAULT_AD_TAG + "bidding_check";

    /**
     * Not assigned in this class and not reset by destroy; any value comes from a subclass.
     */
    protected AdParameter.Ad_Type currentType;

    protected AdParameter adParameter;

    protected SoftReference<Activity> softReferenceAc;

    /**
     * Load and click listeners are typed on MediaInfo, so callbacks report which media entry was
     * involved.
     */
    protected OnLoadAdListener<MediaInfo> onLoadAdListener;

    protected OnClickListener<MediaInfo> onClickListener;

    /**
     * Two separate NativeAdsInfo objects are kept, one per source; this class stores both but
     * reads neither.
     */
    protected NativeAdsInfo baiduNativeAdsInfo;

    protected NativeAdsInfo soGouNativeAdsInfo;
    protected SpLashAdInteractionListener spLashAdInteractionListener;

    protected String location;

    protected ViewGroup rootView;

    /**
     * Only settable through setOnShowAdListener, since the constructor does not take it.
     */
    protected OnShowAdListener<AdParameter> onShowAdListener;


    /**
     * All arguments are stored as given with no null checks; softReferenceAc must be non-null,
     * because destroy calls clear on it.
     */
    public BaseAdManager(SoftReference<Activity> softReferenceAc, ViewGroup rootView, AdParameter adParameter, NativeAdsInfo soGouNativeAdsInfo,
                         NativeAdsInfo baiduNativeAdsInfo, String location, OnLoadAdListener<MediaInfo> onLoadAdListener,
                         OnClickListener<MediaInfo> onClickListener, SpLashAdInteractionListener spLashAdInteractionListener) {
        this.adParameter = adParameter;
        this.softReferenceAc = softReferenceAc;
        this.location = location;
        this.rootView = rootView;
        this.baiduNativeAdsInfo = baiduNativeAdsInfo;
        this.soGouNativeAdsInfo = soGouNativeAdsInfo;
        this.onLoadAdListener = onLoadAdListener;
        this.onClickListener = onClickListener;
        this.spLashAdInteractionListener = spLashAdInteractionListener;

    }

    /**
     * 加载广告
     */
    public abstract void loadAd(MediaInfo mediaInfo);

    /**
     * 销毁
     */
    public void destroy() {
        // clear() empties the SoftReference object itself, so every other holder of the same
        // reference also gets null from then on.
        softReferenceAc.clear();
        adParameter = null;
        rootView = null;
        baiduNativeAdsInfo = null;
        soGouNativeAdsInfo = null;
        onLoadAdListener = null;
        onClickListener = null;
        spLashAdInteractionListener = null;
        location = null;
    }

    /**
     * destroy does not reset this field, so a listener set here stays referenced after destroy.
     */
    public void setOnShowAdListener(OnShowAdListener<AdParameter> onShowAdListener) {
        this.onShowAdListener = onShowAdListener;
    }
}
