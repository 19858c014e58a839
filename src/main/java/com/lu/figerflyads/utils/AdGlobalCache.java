package com.lu.figerflyads.utils;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Native ads loaded in a batch but not shown yet, kept per position id for the next load of that
 * position. An ad taken out is removed, so it is shown once.
 */
public class AdGlobalCache {
    private static final AdGlobalCache adGlobalCache = new AdGlobalCache();

    private final Map<String, List<NativeUnifiedADData>> gdtNativeAds = new HashMap<>();
    private final Map<String, List<TTFeedAd>> touTiaoNativeAds = new HashMap<>();

    public static AdGlobalCache getAdGlobalCache() {
        return adGlobalCache;
    }

    public synchronized void addGDTNativeAds(String key, List<NativeUnifiedADData> ads) {
        add(gdtNativeAds, key, ads);
    }

    public synchronized NativeUnifiedADData getGDTNativeAd(String key) {
        return take(gdtNativeAds, key);
    }

    /**
     * The first cached ad that is no video (pattern type 2 is the video one).
     */
    public synchronized NativeUnifiedADData getGDTNativeAdNOVideo(String key) {
        List<NativeUnifiedADData> list = gdtNativeAds.get(key);
        if (list != null) {
            for (Iterator<NativeUnifiedADData> it = list.iterator(); it.hasNext(); ) {
                NativeUnifiedADData ad = it.next();
                if (ad.getAdPatternType() != 2) {
                    it.remove();
                    return ad;
                }
            }
        }
        return null;
    }

    public synchronized void addTouTiaoNativeAds(String key, List<TTFeedAd> ads) {
        add(touTiaoNativeAds, key, ads);
    }

    public synchronized TTFeedAd getTouTiaoNativeAd(String key) {
        return take(touTiaoNativeAds, key);
    }

    public synchronized TTFeedAd getTouTiaoNativeAdNOVideo(String key) {
        List<TTFeedAd> list = touTiaoNativeAds.get(key);
        if (list != null) {
            for (Iterator<TTFeedAd> it = list.iterator(); it.hasNext(); ) {
                TTFeedAd ad = it.next();
                if (ad.getImageMode() != TTAdConstant.IMAGE_MODE_VIDEO) {
                    it.remove();
                    return ad;
                }
            }
        }
        return null;
    }

    private static <T> void add(Map<String, List<T>> cache, String key, List<T> ads) {
        if (key == null || ads == null || ads.isEmpty()) {
            return;
        }
        List<T> list = cache.get(key);
        if (list == null) {
            list = new ArrayList<>();
            cache.put(key, list);
        }
        list.addAll(ads);
    }

    private static <T> T take(Map<String, List<T>> cache, String key) {
        List<T> list = cache.get(key);
        return list == null || list.isEmpty() ? null : list.remove(0);
    }
}
