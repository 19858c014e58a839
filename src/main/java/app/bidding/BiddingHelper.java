/*
 * Static helpers for client-side ad bidding. They send win or loss notices to each ad SDK's bid
 * object, log analytics events for bidding outcomes, decide from marker substrings in an ad URL
 * whether a placement type may show it, and turn price values into numbers or text. Every member
 * is static, and the only shared state is the priceFormat instance that formatPrice uses. Each
 * reporting method that takes an SDK object does nothing when that object is null, so callers can
 * pass whichever object the auction produced. The URL checks read switches from AdControlConfig,
 * ModuleDisplayControl, HonorAdSdk and DeviceUtils on every call, so the same URL can get a
 * different answer after those settings change.
 */
package app.bidding;

import android.text.TextUtils;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.bidding.AdIdEntity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ads.api.BeiYeAdService;
import ads.control.AdControlConfig;
import ads.control.ModuleDisplayControl;
import app.ads.honor.HonorAdSdk;
import network.callback.CallbackAdapters;
import app.stat.AnalyticsUtil;
import app.util.Logger;
import app.util.DeviceUtils;
import com.bytedance.sdk.openadsdk.TTClientBidding;

import okhttp3.ResponseBody;

public class BiddingHelper {
    /**
     * 保留一位小数格式
     */
    public static DecimalFormat priceFormat = new DecimalFormat("0.0");

    //region ==================== 上报 开屏 ================

    /**
     * bidding模式下 百度开屏广告位 竞价失败上报
     */
    public static void reportSplashFail(SplashAd splashAd, boolean hasReportSdkBiddingPrice) {
        // A null SplashAd is skipped silently, so calling this for a bidder that never loaded is
        // harmless.
        if (splashAd != null) {
            Logger.info("bidding模式 百度竞价广告位 竞价失败上报 ");
            LinkedHashMap<String, Object> data = new LinkedHashMap<>();
            // Only hasReportSdkBiddingPrice picks the reason code: true sends "100" and false
            // sends "203". The native and interstitial loss reports below use the same pair.
            data.put("reason", hasReportSdkBiddingPrice ? "100" : "203");
            splashAd.biddingFail(data, null);
        }
    }

    /**
     * bidding模式下 百度开屏广告位 竞价成功上报
     */
    public static void reportSplashSuccess(SplashAd splashAd, int price) {
        if (splashAd != null) {
            Logger.info("bidding模式 百度竞价广告位 竞价成功 上报不传递第⼆名价格");
            splashAd.biddingSuccess(null, null);
        }
    }
    //endregion

    //region ==================== 上报 AD ================

    public static void reportBannerLoss(TTClientBidding mBiddingAd, double winPrice) {
        // Nothing happens without a bid object; loss is called with three null arguments.
        if (mBiddingAd != null) {
            Logger.info("bidding模式 头条竞价广告位 竞价失败 上报不传递第一名价格 ");
            mBiddingAd.loss(null, null, null);
        }
    }

    public static void reportBannerWin(TTClientBidding mBiddingAd, double info) {
        if (mBiddingAd != null) {
            Logger.info("bidding模式 头条竞价广告位 竞价成功 上报不传递第⼆名价格 ");
            mBiddingAd.win(null);
        }
    }
    //endregion

    //region ==================== 上报 广点通竞价 ================

    public static void reportGdtLoss(LiteAbstractAD ad, int winPrice, boolean hasReportSdkBiddingPrice) {
        if (ad != null) {
            Logger.info("bidding模式 广点通竞价广告位 竞价失败 上报不传递第一名价格 ");
            // A fresh HashMap is built on each call. HashMap accepts the null winPrice, so that
            // key is present with an empty value.
            Map<String, Object> ext = new HashMap<>();
            ext.put("winPrice", null);
            // lossReason is 10001 when hasReportSdkBiddingPrice is true and 1 otherwise, and adnId
            // is always 2. reportGdtNativeLoss builds the same map for NativeUnifiedADData.
            ext.put("lossReason", hasReportSdkBiddingPrice ? 10001 : 1);
            ext.put("adnId", 2);
            ad.sendLossNotification(ext);
        }
    }

    /**
     * bidding模式下  广点通竞价上报
     */
    public static void reportGdtNativeLoss(NativeUnifiedADData ad, int winPrice, boolean hasReportSdkBiddingPrice) {
        if (ad != null) {
            Logger.info("bidding模式 广点通竞价广告位 竞价失败 上报不传递第一名价格 ");
            Map<String, Object> ext = new HashMap<>();
            ext.put("winPrice", null);
            ext.put("lossReason", hasReportSdkBiddingPrice ? 10001 : 1);
            ext.put("adnId", 2);
            ad.sendLossNotification(ext);
        }
    }

    /**
     * 广点通竞价成功
     */
    public static void reportGdtWin(LiteAbstractAD ad, int price) {
        if (ad != null) {
            // Only the log line waits for BaseApplication to be initialized; the win notice below
            // is sent either way.
            if (BaseApplication.isInitialized()) {
                Logger.info("bidding模式 广点通竞价广告位 竞价成功 上报当前竞价成功价格 " + price);
            }
            Map<String, Object> ext = new HashMap<>();
            // price goes out unchanged as expectCostPrice, so 350 is sent as 350. highestLossPrice
            // is present with a null value.
            ext.put("expectCostPrice", price);
            ext.put("highestLossPrice", null);
            ad.sendWinNotification(ext);
        }
    }

    /**
     * bidding模式下 广点通竞价上报
     */
    public static void reportGdtNativeWin(NativeUnifiedADData ad, int price) {
        if (ad != null) {
            if (BaseApplication.isInitialized()) {
                Logger.info("bidding模式 广点通竞价广告位 竞价成功 上报当前竞价成功价格 " + price);
            }
            // Same map as reportGdtWin, built for the native ad type, which has its own
            // sendWinNotification.
            Map<String, Object> ext = new HashMap<>();
            ext.put("expectCostPrice", price);
            ext.put("highestLossPrice", null);
            ad.sendWinNotification(ext);
        }
    }
    //endregion

    //region ==================== 上报 百度竞价 ================

    /**
     * bidding模式下 百度信息流广告位 竞价失败上报
     */
    public static void reportNativeFail(NativeResponse nativeResponse, boolean hasReportSdkBiddingPrice) {
        if (nativeResponse != null) {
            Logger.info("bidding模式 百度竞价广告位 竞价失败上报 ");
            LinkedHashMap<String, Object> data = new LinkedHashMap<>();
            // Same "100"/"203" choice as the splash loss report, sent through the NativeResponse
            // object.
            data.put("reason", hasReportSdkBiddingPrice ? "100" : "203");
            nativeResponse.biddingFail(data, null);
        }
    }

    /**
     * bidding模式下 百度信息流广告位 竞价成功上报
     */
    public static void reportNativeSuccess(NativeResponse nativeResponse, int price) {
        if (nativeResponse != null) {
            Logger.info("bidding模式 百度竞价广告位 竞价成功 上报不传递第⼆名价格");
            nativeResponse.biddingSuccess(null, null);
        }
    }

    /**
     * bidding模式下 百度插屏广告位 竞价失败上报
     */
    public static void reportInterstitialFail(ExpressInterstitialAd interstitialAd, boolean hasReportSdkBiddingPrice) {
        if (interstitialAd != null) {
            Logger.info("bidding模式 百度竞价广告位 竞价失败上报 ");
            LinkedHashMap<String, Object> data = new LinkedHashMap<>();
            // Same reason codes again, here for ExpressInterstitialAd.
            data.put("reason", hasReportSdkBiddingPrice ? "100" : "203");
            interstitialAd.biddingFail(data, null);
        }
    }

    /**
     * bidding模式下 百度插屏广告位 竞价成功上报
     */
    public static void reportInterstitialSuccess(ExpressInterstitialAd interstitialAd, int price) {
        if (interstitialAd != null) {
            Logger.info("bidding模式 百度竞价广告位 竞价成功 上报不传递第⼆名价格");
            interstitialAd.biddingSuccess(null, null);
        }
    }

    /**
     * bidding模式下 激励视频 竞价成功打点
     */
    public static void reportIncentiveVideoSuccess(String adId) {
        // Each ad format has its own event name. The key is always "Success" and the value is the
        // ad id string as given.
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Bidding_ADFailureAndSuccess_IncentiveVideo", "Success", adId);
    }

    /**
     * bidding模式下 信息流 竞价成功打点
     */
    public static void reportFeedSuccess(String adId) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Bidding_ADFailureAndSuccess", "Success", adId);
    }

    /**
     * bidding模式下 插屏 竞价成功打点
     */
    public static void reportScreenSuccess(String adId) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Bidding_ADFailureAndSuccess_Screen", "Success", adId);
    }

    /**
     * bidding模式下 开屏 竞价成功打点
     */
    public static void reportOpenScreenSuccess(String adId) {
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Bidding_ADFailureAndSuccess_OpenScreen", "Success", adId);
    }
    //endregion

    //region  ==================== 华为 上报 ================

    /**
     * bidding模式下  华为竞价上报
     */
    public static void reportHuaweiAd(String url, boolean winOrLoss) {
        // A null or empty url ends the method before any request, after an optional log line.
        // winOrLoss only changes the log text and never the request itself.
        if (TextUtils.isEmpty(url)) {
            if (BaseApplication.isInitialized()) {
                Logger.info("bidding模式 华为广告" + (winOrLoss ? "竞价成功 " : "竞价失败 ") + " 上报失败 url 为空");
            }
            return;
        }
        // The outcome arrives only through this listener. Both callbacks just log, so the caller
        // never learns whether the report reached the server.
        BeiYeAdService.getInstance().reportAd(url, new CallbackAdapters.ResultListener<ResponseBody>() {
            @Override
            public void success(ResponseBody data) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("bidding模式 华为广告" + (winOrLoss ? "竞价成功 " : "竞价失败 ") + " 上报成功");
                }
            }

            @Override
            public void fail(String msg) {
                if (BaseApplication.isInitialized()) {
                    Logger.info("bidding模式 华为广告" + (winOrLoss ? "竞价成功 " : "竞价失败 ") + " 上报失败");
                }
            }
        });
    }
    //endregion

    //region  ==================== tanx上报 ================

    public static <T extends ITanxAd> void reportTanxBidding(T mTanxAd) {
        // The single ad is wrapped in a one-element list because biddingResult takes a list.
        List contentAdList = new ArrayList<>(1);
        contentAdList.add(mTanxAd);
        // A new request loader is created from the application context on each call. The empty
        // onResult means the returned list is ignored.
        TanxCoreSdk.getSDKManager().createRequestLoader(BaseApplication.getAppContext()).biddingResult(contentAdList, new ITanxRequestLoader.OnBiddingListener<T>() {

            @Override
            public void onResult(List<T> result) {
            }
        });
    }

    //endregion

    /**
     * 随机价格（最多下调10%）
     */
    public static int randomizePrice(int originalPrice) {
        // Math.random returns a value in [0, 1), so the cut ranges from zero up to just under 10%
        // of the price.
        double random = Math.random();
        // Example: 1000 with random 0.37 gives 1000 - 37 = 963. The int cast truncates, so 10 with
        // random 0.5 gives 9.5 and then 9.
        return (int) (originalPrice - 0.1 * originalPrice * random);
    }

    public static void clearPrice(TTClientBidding mBiddingAd) {
        if (mBiddingAd != null) {
            // The bid object's price is set to null; a null bid object is skipped.
            mBiddingAd.setPrice(null);
        }
    }

    public static boolean isVideoAdUrl(String url) {
        // If the app's package name differs from the fixed name checked here, every URL is
        // rejected before it is even inspected.
        if (!"com.lu.ashionweather".equals(BaseApplication.getAppContext().getPackageName())) {
            return false;
        }
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
                && (
                (url.contains("csjRewardVideon_") && AdControlConfig.getInstance().getFullVideoCsjEnabled())//头条SDK Feed流激励视频
                        || (url.contains("csjRewardVideoMbn_") && AdControlConfig.getInstance().getFullVideoCsjEnabled())//头条SDK mbn激励视频
                        || (url.contains("csjFullVideon_") && AdControlConfig.getInstance().getFullVideoCsjEnabled())//头条SDK Feed流全屏视频
                        || (url.contains("csjFullVideoMbn_") && AdControlConfig.getInstance().getFullVideoCsjEnabled())//头条SDK mbn全屏视频

                        || (url.contains("gdtFullVideon_") && AdControlConfig.getInstance().getFullVideoGdtEnabled())//广点通Feed流全屏视频
                        || (url.contains("gdtRewardVideon_") && AdControlConfig.getInstance().getFullVideoGdtEnabled())//广点通Feed流激励视频

                        || (url.contains("honorRewardVideon_") && HonorAdSdk.isHonorSupported() && AdControlConfig.getInstance().getFullVideoHonorEnabled())//荣耀SDK Feed流激励视频
        );
    }

    /**
     * The same scheme test comes first, and the tab switches gate each marker. Both huawei markers
     * also need DeviceUtils.containsAnyRomTag to find "huawei" or "honor", and both honor markers
     * need HonorAdSdk.isHonorSupported. Because || and && short-circuit, no setting is read for a
     * marker the URL does not contain.
     */
    public static boolean isShowAdUrl(String url) {
        // Marker tokens are checked as plain substrings, so their order does not matter; any one
        // match with its flags enabled is enough. Several markers (csjtabn_, gdttabMbn_, tanx_,
        // huawei_, honor_) also need isPartClickOn() to be false. Markers such as csjn_ and oppo_
        // ignore that limit.
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
                && (
                (url.contains("csjtabn_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getTabCsjEnabled())//头条SDK 展示URL
                        || (url.contains("csjn_") && AdControlConfig.getInstance().getTabCsjEnabled())//头条SDK 展示URL
                        || (url.contains("csjtabNewMbn_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getTabCsjEnabled())//头条SDK 展示URL
                        || (url.contains("gdtn_") && AdControlConfig.getInstance().getTabGdtEnabled())//GDT 展示URL
                        || (url.contains("gdttabMbn_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getTabGdtEnabled())//GDT 展示URL
                        || (url.contains("gdtShake_") && AdControlConfig.getInstance().getTabGdtEnabled())//GDT 展示URL
                        || (url.contains("baiduShake_") && AdControlConfig.getInstance().getTabBaiduEnabled())//百度 展示URL
                        || (url.contains("csjShake_") && AdControlConfig.getInstance().getTabCsjEnabled())//头条 展示URL
                        //Tanx
                        || (url.contains("tanx_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getTabTanxEnabled())//Tanx 展示URL
                        //华为接入
                        || (url.contains("huawei_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getTabHuaweiEnabled() && DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"}))
                        || (url.contains("huaweiTab_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getTabHuaweiEnabled() && DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"}))//华为tab页
                        //荣耀接入
                        || (url.contains("honor_") && !ModuleDisplayControl.getInstance().isPartClickOn() && HonorAdSdk.isHonorSupported() && AdControlConfig.getInstance().getTabHonorEnabled())//荣耀信息流广告
                        || (url.contains("honorTab_") && !ModuleDisplayControl.getInstance().isPartClickOn() && HonorAdSdk.isHonorSupported() && AdControlConfig.getInstance().getTabHonorEnabled())//荣耀信息流 tab广告

                        //OPPO接入
                        || (url.contains("oppo_") && AdControlConfig.getInstance().getTabOppoEnabled())//OPPO广告
                        //百度接入
                        || (url.contains("baidun_") && AdControlConfig.getInstance().getTabBaiduEnabled())//百度信息流广告
                        || (url.contains("baidutabn_") && AdControlConfig.getInstance().getTabBaiduEnabled())//百度信息流广告tab页
                        //北页接入
                        || (url.contains("beiye_") && AdControlConfig.getInstance().getTabBeiyeEnabled())//北页广告
        );
    }

    /**
     * This check is gated by the native switches rather than the tab ones. tanx_, honor_ and
     * huawei_ still need isPartClickOn to be false. A URL carrying only csjtabn_ passes
     * isShowAdUrl but matches nothing here, since "csjtabn_" does not contain "csjn_".
     */
    public static boolean isInterstitialAdUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
                && (
                (url.contains("csjn_") && AdControlConfig.getInstance().getNativeCsjEnabled())//头条SDK 展示URL
                        || (url.contains("gdtn_") && AdControlConfig.getInstance().getNativeGdtEnabled())//GDT 插屏广告 展示URL
                        || (url.contains("baidun_") && AdControlConfig.getInstance().getNativeBaiduEnabled())//百度 插屏广告 展示URL
                        || (url.contains("tanx_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getNativeTanxEnabled())//Tanx 插屏广告 展示URL
                        || (url.contains("oppo_") && AdControlConfig.getInstance().getNativeOppoEnabled())//OPPO 插屏广告 展示URL
                        || (url.contains("honor_") && !ModuleDisplayControl.getInstance().isPartClickOn() && HonorAdSdk.isHonorSupported() && AdControlConfig.getInstance().getNativeHonorEnabled())//荣耀 插屏广告 展示URL
                        || (url.contains("huawei_") && !ModuleDisplayControl.getInstance().isPartClickOn() && AdControlConfig.getInstance().getNativeHuaweiEnabled() && DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"}))
                        || (url.contains("beiye_") && AdControlConfig.getInstance().getNativeBeiyeEnabled())//北页广告

        );
    }

    /**
     * Every marker here is gated by a getSplash switch. csjFullVideoMbn_ and gdtFullVideon_ also
     * appear in isVideoAdUrl, so one URL can pass both checks under different switches.
     */
    public static boolean isCustomAdUrl(String url) {
        // Unlike the show and interstitial checks, no marker here consults isPartClickOn(). Only the
        // custom-ad switches, Honor support and the Huawei ROM tag gate the match.
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))
                && (
                (url.contains("csjn_") && AdControlConfig.getInstance().getSplashCsjEnabled())//头条SDK 展示URL
                        || (url.contains("gdtn_") && AdControlConfig.getInstance().getSplashGdtEnabled())//GDT 展示URL
                        || (url.contains("baidun_") && AdControlConfig.getInstance().getSplashBaiduEnabled())//百度 展示URL
                        || (url.contains("baidufeedn_") && AdControlConfig.getInstance().getSplashBaiduEnabled())//百度 feed流广告 展示URL
                        || (url.contains("csjCustom_") && AdControlConfig.getInstance().getSplashCsjEnabled())//头条SDK 个性化 展示URL
                        || (url.contains("beiye_") && AdControlConfig.getInstance().getSplashBeiyeEnabled())//北页广告 展示URL
                        || (url.contains("tanx_") && AdControlConfig.getInstance().getSplashTanxEnabled())//Tanx广告 展示URL
                        || (url.contains("csjFullVideoMbn_") && AdControlConfig.getInstance().getSplashCsjEnabled())//头条SDK 视频个性化监播
                        || (url.contains("gdtFullVideon_") && AdControlConfig.getInstance().getSplashGdtEnabled())//广点通 视频个性化监播
                        || (url.contains("oppo_") && AdControlConfig.getInstance().getSplashOppoEnabled())//OPPO广告
                        || (url.contains("honorCustom_") && HonorAdSdk.isHonorSupported() && AdControlConfig.getInstance().getSplashHonorEnabled())//荣耀SDK 展示URL
                        || (url.contains("honor_") && HonorAdSdk.isHonorSupported() && AdControlConfig.getInstance().getSplashHonorEnabled())//荣耀SDK 展示URL
                        || (url.contains("huawei_") && AdControlConfig.getInstance().getSplashHuaweiEnabled() && DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"}))//华为 展示URL
                        || (url.contains("huaweiCustom_") && AdControlConfig.getInstance().getSplashHuaweiEnabled() && DeviceUtils.containsAnyRomTag(new String[]{"huawei", "honor"}))//华为SDK 展示URL
                        || (url.contains("gdtCustom_") && AdControlConfig.getInstance().getSplashGdtEnabled())//GDT 展示URL
        );
    }

    /**
     * 打印原价格和最终价格
     */
    public static void logPrices(Object priceObj, int priceInt, String prefix) {
        // Both lines are logged only after BaseApplication is initialized. priceObj is joined by
        // string concatenation, so a null shows as "null".
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式下 " + prefix + "原价格" + priceObj);
            Logger.info("bidding模式下 " + prefix + "最终价格" + priceInt);
        }
    }

    /**
     * 按照ecpm值 从大到小排序
     */
    public static void sortByEcpm(List<AdIdEntity> prices) {
        // A null list is left alone; empty and one-element lists pass through sort unchanged.
        if (prices == null) {
            return;
        }
        Collections.sort(prices, new Comparator<AdIdEntity>() {
            public int compare(AdIdEntity o1, AdIdEntity o2) {
                // The swapped arguments give descending order: ecpm values 30, 80, 50 become 80,
                // 50, 30. Collections.sort is stable, so entries with equal ecpm keep their input
                // order.
                return Float.compare(o2.ecpm, o1.ecpm);
            }
        });
    }

    //region ==================== 广告打点 ================

    public static void reportBiddingPrice(AdIdEntity adId) {
        // Only entries flagged isBiddingId are logged. The event key is the entry's adId and the
        // value is its ecpm as text, so 250 is logged as "2.5元".
        if (adId != null && adId.isBiddingId) {
            AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Bidding_ADPrice_New", adId.adId, formatPrice(adId.ecpm));
        }
    }

    /**
     * 分转 文本
     */
    public static String formatPrice(int cent) {
        // From 1000 up, integer division drops the fraction: 1234 becomes "12元".
        if (cent >= 1000) {
            return cent / 100 + "元";
        }
        if (cent >= 100) {
            // From 100 to 999 the value is divided as a float and formatted to one decimal: 250
            // becomes "2.5元".
            float yuan = cent * 1.0f / 100;
            try {
                return priceFormat.format(yuan) + "元";
            } catch (Exception e) {
                // If formatting throws, the result falls back to whole yuan by integer division,
                // so 250 would give "2元".
                return cent / 100 + "元";
            }
        }
        // Anything below 100, including zero and negatives, is shown in tenths by integer
        // division: 57 becomes "5角" and 9 becomes "0角".
        return cent / 10 + "角";
    }
    //endregion

    //region  ======================== 数据解析 ==============================

    /**
     * 字符串转整数 转化失败 返回0
     */
    public static int toIntOrZero(String intStr) {
        // Null or empty input skips parsing. Text that is not a plain int, such as " 5" or
        // "2147483648", throws NumberFormatException, which is caught, and the method returns 0.
        try {
            if (!TextUtils.isEmpty(intStr)) {
                return Integer.parseInt(intStr);
            }
        } catch (Exception e) {
            //没有处理
        }
        return 0;
    }

    /**
     * 字符串转整数 转化失败 返回20
     */
    public static int toIntOrDefault(String intStr) {
        // Parsing follows toIntOrZero, but failures give 20. A real "0" still parses to 0, so 20
        // comes only from null, empty or unparseable text.
        try {
            if (!TextUtils.isEmpty(intStr)) {
                return Integer.parseInt(intStr);
            }
        } catch (Exception e) {
            //没有处理
        }
        return 20;
    }
    //endregion

}
