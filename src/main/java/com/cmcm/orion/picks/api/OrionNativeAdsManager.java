/*
 * Keeps a list of native ads for one position id and hands them out wrapped as OrionNativeAd.
 * load() starts the lazily built NativeAdLoader only when no fetch is running and either the
 * one-hour retry rule or a previous non-empty result allows it. After the first call it reports
 * success at once when usable ads are already cached. The loader callbacks replace the list,
 * update hasAds and store a per-position failure time in KeyValueStore. The listener is notified
 * through ThreadUtils.post. nextNativeAd and mergeDataList filter the list and take one ad at a
 * time, calling load() when none is left, while getOrionNativeAds takes everything unfiltered.
 */
package com.cmcm.orion.picks.api;

import com.cmcm.orion.picks.internal.data.PicksAd;
import com.cmcm.orion.picks.internal.data.KeyValueStore;
import com.cmcm.orion.picks.internal.NativeAdLoader;
import com.cmcm.orion.picks.impl.BrandAdLoader;
import com.cmcm.orion.utils.ThreadUtils;
import com.cmcm.orion.utils.internal.AdResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrionNativeAdsManager {
    private OrionNativeAdsListener listener;
    private int requestCount = 0;
    /**
     * Replaced as a whole by each successful response and emptied by polling and
     * getOrionNativeAds; null until the first response.
     */
    private List<PicksAd> ads; // 广告存放列表
    /**
     * Set when a fetch starts and cleared in both loader callbacks, so load calls in between are
     * dropped.
     */
    private boolean loading; //正在加载
    private NativeAdLoader adLoader; //广告加载器
    /**
     * Taken from the last response: true when it had ads or failed with any code other than 113.
     */
    boolean hasAds = false; // true:可直接重试 ; false，需满足重试间隔
    private Object lock = new Object(); // 锁，取广告时使用
    private String posId; //请求的唯一标识符
    private int requestNum = 10;//请求广告的数量
    /**
     * Becomes true after the first load call even if that call failed with 119, so later calls
     * take the cached-ads path.
     */
    private boolean loaded = false;
    private boolean onlyDownloadType = false;

    public OrionNativeAdsManager(String posId) {
        this.posId = posId;
    }

    public static class PlaceHolder {
    }

    public interface OrionNativeAdsListener {
        void onAdLoaded();

        void onFailed(int errorCode);
    }

    public void setListener(OrionNativeAdsListener listener) {
        this.listener = listener;
    }

    /**
     * 调用此接口后将只在广告列表中添加为dl类型广告
     *
     * @param onlyDownloadType 默认为false 为true 只添加dl广告
     */
    public void setOnlyDownloadType(boolean onlyDownloadType) {
        this.onlyDownloadType = onlyDownloadType;
    }

    /**
     * 加载广告
     */
    public void load() {
        if (loading) { // 正在加载 不需要再加载了
            return;
        }
        // The first call ignores hasAds and any cached ads, and only the one-hour rule decides.
        if (!loaded){ // 从来没加载过
            if (isRetryAllowed()) { // 可以重试
                // 拉取补充
                getAdLoader().load();
                loading = true;
            } else { // 不可重试
                notifyFailed(119);
            }
            loaded = true;
        } else { // 已经有加载历史
            if (hasAvailableAds()) { // 现有广告可用
                notifyAdLoaded();
            } else { // 广告不够
                if (hasAds || isRetryAllowed()) {// 有历史广告或者满足重试要求
                    // 拉取补充
                    getAdLoader().load();
                    loading = true;
                } else { // 不可重试
                    notifyFailed(119);
                }
            }
        }
    }

    /**
     * Unlike load, stays silent when usable ads are already cached instead of calling onAdLoaded.
     */
    public void preload() {
        if (hasAvailableAds()) {
            return;
        }
        load();
    }

    /**
     * The loader is created once and reused, so a requestNum set after the first load never
     * reaches it.
     */
    private NativeAdLoader getAdLoader() {
        if (adLoader == null) {
            adLoader = new NativeAdLoader(posId);
            adLoader.setRequestMode(2);
            adLoader.setRequestNum(requestNum);
            adLoader.prepare();
            BrandAdLoader.BrandAdLoadListener listener = new BrandAdLoader.BrandAdLoadListener() {

                @Override
                public void onAdLoaded(AdResponse response) {
                    // The new list replaces the old one, so ads still cached from an earlier
                    // response are dropped.
                    ads = new ArrayList<PicksAd>(response.getAds());
                    hasAds = ads.size() > 0;
                    if (!hasAds) {
                        // An empty response stamps the failure time, which starts the one-hour
                        // wait in isRetryAllowed because hasAds is now false.
                        KeyValueStore.putLong("last_failed_time_" + posId, System.currentTimeMillis());
                    }
                    // Filtering can still empty a non-empty response, for example when every ad is
                    // expired or onlyDownloadType removes them all, and the listener then gets
                    // 114.
                    if (hasAvailableAds()) {
                        notifyAdLoaded();
                    } else {
                        notifyFailed(114);
                    }
                    loading = false;
                }

                @Override
                public void onFailed(AdResponse response) {
                    int errorCode = response.getErrorCode();
                    // Only 113 starts the one-hour wait; any other code sets hasAds so the next
                    // load can fetch at once.
                    if (errorCode == 113) {
                        hasAds = false;
                        KeyValueStore.putLong("last_failed_time_" + posId, System.currentTimeMillis());
                    } else {
                        hasAds = true;
                    }
                    loading = false;
                    notifyFailed(errorCode);

                }
            };
            adLoader.setListener(listener);
        }
        return adLoader;
    }

    private void notifyAdLoaded() {
        // Posted through ThreadUtils, and skipped if no listener is set when the task runs.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    private void notifyFailed(final int errorCode) {
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailed(errorCode);
                }
            }
        });

    }

    /**
     * Wraps the head of the filtered list, or returns null when nothing usable is left.
     */
    private OrionNativeAd buildNativeAd() {
        PicksAd ad = pollAd();
        if (ad == null) {
            return null;
        } else {
            OrionNativeAd nativeAd = new OrionNativeAd(posId);
            nativeAd.setRawAd(ad);
            return nativeAd;
        }
    }

    /**
     * Filters the list, then removes and returns its first ad, so each ad is handed out only once.
     */
    private PicksAd pollAd() {
        // 多线程安全
        synchronized (lock) {
            // 查找第一个可用广告
            removeExpiredAds();
            if (onlyDownloadType) {//删除非download类型
                removeNonDownloadAds();
            }
            PicksAd result = null;
            if (ads != null && ads.size() > 0) {
                result = ads.remove(0);
            }
            return result;
        }
    }

    /**
     * Filters ads in place as a side effect, so even a check can shrink the list.
     */
    private boolean hasAvailableAds() {
        if (ads == null || ads.size() <= 0) {
            return false;
        } else {
            // 删除过时广告
            removeExpiredAds();
            if (onlyDownloadType) {//删除非download类型
                removeNonDownloadAds();
            }
            if (ads.isEmpty()) {
                return false;
            } else {
                return true;
            }
        }
    }

    private void removeExpiredAds() {
        if (ads != null && !ads.isEmpty()) {
            Iterator<PicksAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                PicksAd ad = iterator.next();
                if (!ad.isAvailable() || ad.isExpired()) {
                    // 移除不可用或已过期的广告
                    iterator.remove();
                }
            }
        }
    }

    private void removeNonDownloadAds() {
        if (ads != null && !ads.isEmpty()) {
            Iterator<PicksAd> iterator = ads.iterator();
            while (iterator.hasNext()) {
                PicksAd ad = iterator.next();
                if (!ad.isDownloadType()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Example: a failure stamped 30 minutes ago gives 1,800,000 ms, which is not above 3,600,000,
     * so no retry is allowed.
     */
    private boolean isRetryAllowed() {
        long now = System.currentTimeMillis();
        long lastTime = KeyValueStore.getLong("last_failed_time_" + posId);//获取上次失败时间，一小时内不能重试
        return (now - lastTime) > 3600 * 1000L;
    }

    /**
     * 设置单次向服务器获取的广告数量 默认是10条 最大30
     *
     * @param num
     */
    public void setRequestAdNum(int num) {
        // Values outside 5 to 30 are ignored; for example 3 keeps the current count, which starts
        // at 10.
        if (num >= 5 && num <= 30) {
            this.requestNum = num;
        }
    }

    /**
     * 将广告数据与直接传入的list合并
     *
     * @param list
     * @return 合并完成的最终list
     */
    public ArrayList<Object> mergeDataList(ArrayList<Object> list) {
        if (list == null) {
            return null;
        }
        ArrayList<Object> finalList = new ArrayList<Object>();
        for (int i = 0; i < list.size(); i++) {
            Object object = list.get(i);
            // Each PlaceHolder becomes one ad. When none is left, the placeholder is dropped from
            // the result and load() is called, which returns early while a fetch is running. Other
            // items keep their order.
            if (object instanceof PlaceHolder) { // 判断广告的item
                OrionNativeAd nativeAd = buildNativeAd();
                if (nativeAd != null) {
                    finalList.add(nativeAd);
                } else {
                    load();
                }
            } else {
                finalList.add(object);
            }
        }
        return finalList;
    }

    /**
     * 获取可用的一条广告
     *
     * @return null或有效的广告对象
     */

    public OrionNativeAd nextNativeAd() {
        OrionNativeAd nativeAd = buildNativeAd();
        if (nativeAd == null) {
            load();
            return null;
        }
        return nativeAd;
    }

    /**
     * 取出当前缓存的全部广告并清空缓存，没有广告时返回null
     */
    public List<OrionNativeAd> getOrionNativeAds() {
        // Unlike nextNativeAd, this skips the expiry and download-type filtering, so unavailable
        // or expired ads can be returned.
        if (null == ads || ads.isEmpty()) {
            return null;
        }
        List<OrionNativeAd> ads_bak = new ArrayList<OrionNativeAd>();
        for (int i = 0; i < ads.size(); i++) {
            OrionNativeAd nativeAd = new OrionNativeAd(posId);
            nativeAd.setRawAd(ads.get(i));
            ads_bak.add(nativeAd);
        }
        ads.clear();
        return ads_bak;
    }


}
