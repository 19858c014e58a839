/*
 * Abstract base for an ad loader producing T: it keeps the activity, media info, parameters,
 * native ad info and listener given at construction, and subclasses implement loadAd.
 * saveAdDataToCache writes a loaded ad and its media info into adParameter.reforceAdBean, and
 * destroy drops all held references. The two static getBaseBaiduMaps overloads build statistics
 * maps keyed by the shared location and appChannel strings.
 */
package com.lu.figerflyads.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.lu.utils.DeviceUtil;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.MediaInfo;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.figerflyads.listener.OnLoadAdListener;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseLoadAd<T> {
    protected String error = "失败原因";
    protected Activity activity;
    protected MediaInfo mediaInfo;
    protected AdParameter adParameter;
    protected NativeAdsInfo nativeAdsInfo;
    protected OnLoadAdListener<T> onLoadAdListener;
    public static String location = "广告位置";
    public static String appChannel = "应用渠道";

    public BaseLoadAd(Activity activity, MediaInfo mediaInfo, AdParameter adParameter,
                      NativeAdsInfo nativeAdsInfo, OnLoadAdListener<T> listener) {
        super();
        this.activity = activity;
        this.adParameter = adParameter;
        this.mediaInfo = mediaInfo;
        this.nativeAdsInfo = nativeAdsInfo;
        this.onLoadAdListener = listener;
    }

    /**
     * 请求广告
     */
    public abstract void loadAd();

    /**
     * 是否设置预载加载广告成功
     *
     * @return true加载广告成功
     */
    protected boolean isLoadAdFromCacheSuccess() {
        // Returns false here, so unless a subclass overrides it no cached ad counts as loaded.
        return false;
    }

    /**
     * 存储缓存的广告数据
     */
    protected void saveAdDataToCache(Object objectAd) {
        // A null ad or missing reforceAdBean leaves the cache untouched; adParameter itself must
        // be non-null, so this must not run after destroy.
        if (objectAd != null
                && adParameter.reforceAdBean != null) {
            adParameter.reforceAdBean.objectAd = objectAd;
            adParameter.reforceAdBean.mediaInfo = mediaInfo;
        }

    }

    public void destroy() {
        activity = null;
        mediaInfo = null;
        adParameter = null;
        nativeAdsInfo = null;
        onLoadAdListener = null;
    }

    /**
     * 百度统计广告信息
     */
    public static Map<String, String> getBaseBaiduMaps(Context context, NativeAdsInfo nativeAdsInfo) {
        // Capacity 3 for at most two entries; the location key is added only when a page name
        // exists, while the channel is always added.
        HashMap<String, String> maps = new HashMap<>(3);
        if (nativeAdsInfo != null && !TextUtils.isEmpty(nativeAdsInfo.getPageName())) {
            maps.put(location, nativeAdsInfo.getPageName());
        }
        maps.put(appChannel, DeviceUtil.getChannelName(context));
        return maps;
    }

    /**
     * 百度统计广告信息
     */
    public static Map<String, String> getBaseBaiduMaps(Context context, String adDesc) {
        HashMap<String, String> maps = new HashMap<>(3);
        // Same as the other overload, but the location value comes straight from adDesc and is
        // skipped when empty.
        if (!TextUtils.isEmpty(adDesc)) {
            maps.put(location, adDesc);
        }
        maps.put(appChannel, DeviceUtil.getChannelName(context));
        return maps;
    }
}
