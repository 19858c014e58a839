/*
 * Static helpers for bidding between ad channels. They sort candidate ad ids by price, parse
 * configured numbers, and decide whether a configured id string takes part in bidding for native,
 * splash, tab or reward slots. They also report outcomes: win and loss go back to each SDK ad
 * object (NativeUnifiedADData, LiteAbstractAD, ExpressInterstitialAd, NativeResponse, SplashAd,
 * TTClientBidding, ITanxAd) or, in huaweiReport, to a URL through AdApiServiceHelper, while
 * analytics go through UmengUtils.onEvent. The id checks read the ControlRequestChannelAd and
 * ControlDisplay switches on every call, so their answer follows the current state of those
 * singletons.
 */
package com.lu.figerflyads.bidding;

import android.text.TextUtils;

import com.alimm.tanx.core.TanxCoreSdk;
import com.alimm.tanx.core.ad.ITanxAd;
import com.alimm.tanx.core.ad.loader.ITanxRequestLoader;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.TTClientBidding;
import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.adnet.AdApiServiceHelper;
import com.lu.figerflyads.utils.ControlDisplay;
import com.lu.figerflyads.utils.ControlRequestChannelAd;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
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

import okhttp3.ResponseBody;

public class BiddingUtils {
    /**
     * One-decimal pattern used only by getPrice for prices from 100 to 999, e.g. 250 becomes
     * "2.5"; being static, one instance serves every call.
     */
    private static DecimalFormat df = new DecimalFormat("0.0");

    /**
     * Each event helper below sends one UmengUtils.onEvent with a fixed event id per slot type,
     * the attribute "Fail" or "Success" and the channel as value, so the wins and failures of one
     * slot type are counted under the same event id.
     */
    public static void biddingNativeAdLoadFail(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_ADFailureAndSuccess", "Fail", channel);
    }

    public static void biddingNativeAdWin(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_ADFailureAndSuccess", "Success", channel);
    }

    /**
     * These two take no channel and instead send a fixed success or failure string under their own
     * splash event id.
     */
    public static void inToBiddingModelSplashAdSucess() {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_LoadSuccessAndFailure_OpenScreen", "SuccessFailure", "成功");
    }

    public static void inToBiddingModelSplashAdFail() {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_LoadSuccessAndFailure_OpenScreen", "SuccessFailure", "失败");
    }

    public static void biddingSplashAdLoadFail(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_ADFailureAndSuccess_OpenScreen", "Fail", channel);
    }

    public static void biddingSplashAdWin(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_ADFailureAndSuccess_OpenScreen", "Success", channel);
    }

    public static void biddingIncentiveVideoAdWin(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_ADFailureAndSuccess_IncentiveVideo", "Success", channel);

    }

    public static void biddingIncentiveVideoAdFail(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_ADFailureAndSuccess_IncentiveVideo", "Fail", channel);

    }


    public static void biddingScreenAdFail(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(),
                "Bidding_ADFailureAndSuccess_Screen", "Fail", channel);
    }

    public static void biddingScreenAdWin(String channel) {
        UmengUtils.onEvent(BaseApplication.getContext(),
                "Bidding_ADFailureAndSuccess_Screen", "Success", channel);
    }


    /**
     * @param list 降序排列
     */
    public static void sortAdIdEntity(List<AdIdEntity> list) {
        // A null list is ignored; an empty or one-element list is left as it is.
        if (list == null) return;
        // Collections.sort is stable, so ids with equal ecpm keep their input order; comparing o2
        // before o1 gives descending order, e.g. ecpm 300, 800, 500 becomes 800, 500, 300.
        Collections.sort(list, new Comparator<AdIdEntity>() {
            @Override
            public int compare(AdIdEntity o1, AdIdEntity o2) {
                return Float.compare(o2.ecpm, o1.ecpm);
            }
        });
    }


    /**
     * Reads a price string as a whole number; null, empty or unparsable input such as "12.5" or
     * "abc" returns 0 instead of throwing.
     */
    public static int getEcpm(String ecpm) {
        try {
            if (!(TextUtils.isEmpty(ecpm))) {
                return Integer.parseInt(ecpm);
            }
        } catch (Exception e) {

        }
        return 0;
    }


    /**
     * 获取二名的渲染价格
     */
    public static int getSecondWinEcpm(int firstPrice) {
        // v lies in [0, 1), so the result lies above 90% of firstPrice and at most firstPrice,
        // truncated toward zero; e.g. firstPrice 1000 with v 0.5 gives 1000 - 0.1*1000*0.5 = 950,
        // and v 0 gives 1000.
        double v = Math.random();
        return (int) (firstPrice - 0.1 * firstPrice * v);
    }

    /**
     * 广点通竞价失败
     */
    public static void gdtSendLoss(NativeUnifiedADData adData, int secondWinPrice, boolean isBis) {
        // A null ad is skipped; otherwise the loss is logged even in release builds and the map
        // carries winPrice as null.
        if (adData != null) {
            LogUtil.i("bidding模式 广点通竞价广告位 竞价失败 上报不传递第一名价格 ");
            Map<String, Object> biddingResult = new HashMap<>();
            biddingResult.put("winPrice", null);
            // isBis selects which of the two lossReason codes is sent, while adnId is the same for
            // every call.
            biddingResult.put("lossReason", isBis ? 10001 : 1);
            biddingResult.put("adnId", 2);
            adData.sendLossNotification(biddingResult);
        }
    }

    /**
     * 广点通竞价成功
     */
    public static void gdtSendWin(NativeUnifiedADData adData, int price) {
        // A null ad is skipped; the given price goes in as expectCostPrice and highestLossPrice is
        // null.
        if (adData != null) {
            if (BaseApplication.isDebug())
                LogUtil.i("bidding模式 广点通竞价广告位 竞价成功 上报当前竞价成功价格 "+price);
            Map<String, Object> biddingResult = new HashMap<>();
            biddingResult.put("expectCostPrice", price);
            biddingResult.put("highestLossPrice", null);
            adData.sendWinNotification(biddingResult);
        }
    }

    /**
     * 广点通竞价失败
     */
    public static void gdtSendLoss(LiteAbstractAD adData, int secondWinPrice, boolean isBis) {
        // Builds the same loss map as the NativeUnifiedADData overload, for LiteAbstractAD
        // objects.
        if (adData != null) {
            LogUtil.i("bidding模式 广点通竞价广告位 竞价失败 上报不传递第一名价格 ");
            Map<String, Object> biddingResult = new HashMap<>();
            biddingResult.put("winPrice", null);
            biddingResult.put("lossReason", isBis ? 10001 : 1);
            biddingResult.put("adnId", 2);
            adData.sendLossNotification(biddingResult);
        }
    }

    /**
     * 广点通竞价成功
     */
    public static void gdtSendWin(LiteAbstractAD adData, int price) {

        // Sends the same win map as the NativeUnifiedADData overload, for LiteAbstractAD objects.
        if (adData != null) {
            if (BaseApplication.isDebug())
                LogUtil.i("bidding模式 广点通竞价广告位 竞价成功 上报当前竞价成功价格 "+price);
            Map<String, Object> biddingResult = new HashMap<>();
            biddingResult.put("expectCostPrice", price);
            biddingResult.put("highestLossPrice", null);
            adData.sendWinNotification(biddingResult);
        }
    }

    /**
     * 将本条广告的竞胜信息以 Win Notice 的形式回传给百度联盟
     * 胜出：无需设置竞胜方的价格，媒体自行生成赢得 Bid 请求的 price
     */
    public static void baiduSendWin(ExpressInterstitialAd scenes, int price) {
        // A null ad is skipped; otherwise both arguments to biddingSuccess are null.
        if (scenes != null) {
            LogUtil.i("bidding模式 百度竞价广告位 竞价成功 上报不传递第⼆名价格");

            scenes.biddingSuccess(null, null);
        }
    }

    /**
     * 竞价失败上报
     */
    public static void baiduSendLoss(ExpressInterstitialAd scenes, boolean isBis) {
        if (scenes != null) {
            LogUtil.i("bidding模式 百度竞价广告位 竞价失败上报 ");

            // isBis chooses which of the two strings is stored under "reason"; this map is the
            // first biddingFail argument and the second is null.
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("reason", isBis ? "100" : "203");
            scenes.biddingFail(map, null);
        }
    }


    /**
     * 将本条广告的竞胜信息以 Win Notice 的形式回传给百度联盟
     * 胜出：无需设置竞胜方的价格，媒体自行生成赢得 Bid 请求的 price
     */
    public static void baiduSendWin(NativeResponse scenes, int price) {
        // Same null-argument win call as the ExpressInterstitialAd overload, for NativeResponse.
        if (scenes != null) {
            LogUtil.i("bidding模式 百度竞价广告位 竞价成功 上报不传递第⼆名价格");
            scenes.biddingSuccess(null, null);
        }
    }

    /**
     * 竞价失败上报
     */
    public static void baiduSendLoss(NativeResponse scenes, boolean isBis) {
        // Same reason map as the ExpressInterstitialAd loss overload.
        if (scenes != null) {
            LogUtil.i("bidding模式 百度竞价广告位 竞价失败上报 ");
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("reason", isBis ? "100" : "203");
            scenes.biddingFail(map, null);
        }
    }

    /**
     * 将本条广告的竞胜信息以 Win Notice 的形式回传给百度联盟
     * 胜出：无需设置竞胜方的价格，媒体自行生成赢得 Bid 请求的 price
     */
    public static void baiduSendWin(SplashAd scenes, int price) {
        // Same null-argument win call as the other two overloads, for SplashAd.
        if (scenes != null) {
            LogUtil.i("bidding模式 百度竞价广告位 竞价成功 上报不传递第⼆名价格");
            scenes.biddingSuccess(null, null);
        }
    }

    /**
     * 竞价失败上报
     */
    public static void baiduSendLoss(SplashAd scenes, boolean isBis) {
        // Same reason map as the other two loss overloads, for SplashAd.
        if (scenes != null) {
            LogUtil.i("bidding模式 百度竞价广告位 竞价失败上报 ");
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            map.put("reason", isBis ? "100" : "203");
            scenes.biddingFail(map, null);
        }
    }


    /**
     * 竞价失败上报
     */
    public static void toutiaoSendLoss(TTClientBidding ad, double secondWinPrice) {
       // A null ad is skipped; otherwise loss is called with three null arguments.
       if(ad!=null) {
           LogUtil.i("bidding模式 头条竞价广告位 竞价失败 上报不传递第一名价格 ");

           ad.loss(null, null, null);
       }
    }

    /**
     * 竞价成功上报
     */
    public static void toutiaoSendWin(TTClientBidding ad, double secondWinPrice) {
        // A null ad is skipped; otherwise win is called with null.
        if(ad!=null) {
            LogUtil.i("bidding模式 头条竞价广告位 竞价成功 上报不传递第⼆名价格 ");

            ad.win(null);
        }
    }

    /**
     * 设置价格
     */
    public static void toutiaoSetPrice(TTClientBidding ad) {
        // Calls setPrice with null when the ad is present and does nothing for a null ad.
        if(ad!=null)
            ad.setPrice(null);
    }

    /**
     * 判断bidding信息是否为bidding
     */
    public static boolean ishaveNewNativeBiddingId(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))
                &&
                (path.contains("csjn_") && ControlRequestChannelAd.getInstance().isRequestNativeCsj()
                        || path.contains("gdtn_") && ControlRequestChannelAd.getInstance().isRequestNativeGdt()
                        || path.contains("baidun_") && ControlRequestChannelAd.getInstance().isRequestNativeBaidu()
                        || path.contains("tanx_") && !ControlDisplay.getInstance().isPartClick() && ControlRequestChannelAd.getInstance().isRequestNativeTanx()
                        || path.contains("oppo_") && ControlRequestChannelAd.getInstance().isRequestNativeOppo()
                        || (path.contains("huawei_")
                        && !ControlDisplay.getInstance().isPartClick()
                        && ControlRequestChannelAd.getInstance().isRequestNativeHuawei()
                        && DeviceUtil.isPhone(new String[]{"huawei", "honor"}))
                        || (path.contains("beiye_") && ControlRequestChannelAd.getInstance().isRequestNativeBeiye()));
    }

    /**
     * 判断bidding信息是否为bidding
     */
    public static boolean ishaveNewSplashBiddingId(String path) {
        // Same shape as the native check, but each marker uses a splash switch, several markers
        // share one (csjn_, csjCustom_ and csjFullVideoMbn_ all use isRequestSplashCsj), and no
        // marker here consults isPartClick.
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))
                &&
                (path.contains("csjn_") && ControlRequestChannelAd.getInstance().isRequestSplashCsj()
                        || path.contains("gdtn_") && ControlRequestChannelAd.getInstance().isRequestSplashGdt()
                        || path.contains("baidun_") && ControlRequestChannelAd.getInstance().isRequestSplashBaidu()
                        || path.contains("baidufeedn_") && ControlRequestChannelAd.getInstance().isRequestSplashBaidu()
                        || path.contains("csjCustom_") && ControlRequestChannelAd.getInstance().isRequestSplashCsj()
                        || path.contains("beiye_") && ControlRequestChannelAd.getInstance().isRequestSplashBeiye()
                        || path.contains("tanx_") && ControlRequestChannelAd.getInstance().isRequestSplashTanx()
                        || path.contains("csjFullVideoMbn_") && ControlRequestChannelAd.getInstance().isRequestSplashCsj()
                        || path.contains("gdtFullVideon_") && ControlRequestChannelAd.getInstance().isRequestSplashGdt()
                        || path.contains("oppo_") && ControlRequestChannelAd.getInstance().isRequestSplashOppo()
                        || (path.contains("huawei_") && ControlRequestChannelAd.getInstance().isRequestSplashHuawei()
                        && DeviceUtil.isPhone(new String[]{"huawei", "honor"}))
                        || path.contains("gdtCustom_") && ControlRequestChannelAd.getInstance().isRequestSplashGdt()
        );
    }

    /**
     * 判断bidding信息是否为bidding
     */
    public static boolean ishaveNewBiddingTableId(String path) {
        // Markers are matched with contains anywhere in the path and one enabled match is enough;
        // csjtabn_, csjtabNewMbn_, gdttabMbn_, tanx_, huawei_ and huaweiTab_ also need
        // isPartClick() false, and both huawei markers need the device brand check.
        return !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))
                &&
                (path.contains("csjtabn_") && !ControlDisplay.getInstance().isPartClick() && ControlRequestChannelAd.getInstance().isRequestTabCsj()
                        || path.contains("csjn_") && ControlRequestChannelAd.getInstance().isRequestTabCsj()
                        || path.contains("csjtabNewMbn_") && !ControlDisplay.getInstance().isPartClick() && ControlRequestChannelAd.getInstance().isRequestTabCsj()
                        || path.contains("gdtn_") && ControlRequestChannelAd.getInstance().isRequestTabGdt()
                        || path.contains("gdttabMbn_") && !ControlDisplay.getInstance().isPartClick() && ControlRequestChannelAd.getInstance().isRequestTabGdt()
                        || path.contains("gdtShake_") && ControlRequestChannelAd.getInstance().isRequestTabGdt()
                        || path.contains("baiduShake_") && ControlRequestChannelAd.getInstance().isRequestTabBaidu()
                        || path.contains("csjShake_") && ControlRequestChannelAd.getInstance().isRequestTabCsj()
                        || path.contains("tanx_") && !ControlDisplay.getInstance().isPartClick() && ControlRequestChannelAd.getInstance().isRequestTabTanx()
                        || (path.contains("huawei_")
                        && !ControlDisplay.getInstance().isPartClick()
                        && ControlRequestChannelAd.getInstance().isRequestTabHuawei()
                        && DeviceUtil.isPhone(new String[]{"huawei", "honor"}))
                        || (path.contains("huaweiTab_")
                        && !ControlDisplay.getInstance().isPartClick()
                        && ControlRequestChannelAd.getInstance().isRequestTabHuawei()
                        && DeviceUtil.isPhone(new String[]{"huawei", "honor"})
                )
                        || path.contains("oppo_") && ControlRequestChannelAd.getInstance().isRequestTabOppo()
                        || path.contains("baidun_") && ControlRequestChannelAd.getInstance().isRequestTabBaidu()
                        || path.contains("baidutabn_") && ControlRequestChannelAd.getInstance().isRequestTabBaidu()
                        || (path.contains("beiye_") && ControlRequestChannelAd.getInstance().isRequestTabBeiye())

        );
    }

    /**
     * 判断bidding信息是否为激励广告bidding
     */
    public static boolean ishaveNewBiddingRewardId(String path) {
        // The package name is checked first, so in any app whose package differs from the
        // hard-coded one every path returns false; reward and full-video markers alike are gated
        // by the full-video switches.
        return "com.lu.ashionweather".equals(BaseApplication.getContext().getPackageName()) && !TextUtils.isEmpty(path) && (path.startsWith("http://") || path.startsWith("https://"))
                &&
                (path.contains("csjRewardVideon_") && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()
                        || path.contains("csjRewardVideoMbn_") && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()
                        || path.contains("csjFullVideon_") && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()
                        || path.contains("csjFullVideoMbn_") && ControlRequestChannelAd.getInstance().isRequestFullVideoCsj()
                        || path.contains("gdtFullVideon_") && ControlRequestChannelAd.getInstance().isRequestFullVideoGdt()
                        || path.contains("gdtRewardVideon_") && ControlRequestChannelAd.getInstance().isRequestFullVideoGdt()
        );
    }

    /**
     * 广告加载的时候ecpm上报
     */

    public static void umOnEventEcpm(AdIdEntity adIdInfo) {
        // Only entries marked isBiddingId are reported; the event uses the adId as attribute and
        // the price label from getPrice as value.
        if (adIdInfo != null)
            if (adIdInfo.isBiddingId) {
                UmengUtils.onEvent(BaseApplication.getContext(), "Bidding_ADPrice_New", adIdInfo.adId, getPrice(adIdInfo.ecpm));
            }
    }


    /**
     * Prices of 1000 and above give whole 元 by integer division (1500 gives "15元"), 100 to 999
     * give one decimal (250 gives "2.5元", or whole 元 if formatting throws), and below 100 give
     * whole 角 (50 gives "5角", 5 gives "0角").
     */
    private static String getPrice(int price) {
        if (price >= 1000) {
            return price / 100 + "元";
        } else if (price >= 100) {
            float v = price * 1.0f / (float) 100;
            try {
                return df.format(v) + "元";
            } catch (Exception e) {
                return price / 100 + "元";
            }
        }
        return price / 10 + "角";
    }

    /**
     * Parses a shake angle; null, empty or non-integer input falls back to 20.
     */
    public static int getShakeAngel(String angelStr) {
        try {
            if (!TextUtils.isEmpty(angelStr)) {

                return Integer.parseInt(angelStr);
            }
        } catch (Exception e) {

        }
        return 20;
    }

    public static <T extends ITanxAd> void tanxReport(T lossTanxAd) {
        // The single ad is wrapped in a one-element list because biddingResult takes a list.
        List<T> list = new ArrayList<>(1);
        list.add(lossTanxAd);
        // A new request loader is created from the application context on every call.
        ITanxRequestLoader requestLoader = TanxCoreSdk.getSDKManager().createRequestLoader(BaseApplication.getContext());
        // The result callback is empty, so the returned list is ignored.
        requestLoader.biddingResult(list, new ITanxRequestLoader.OnBiddingListener<T>() {
            @Override
            public void onResult(List<T> list) {

            }
        });
    }

    public static void huaweiReport(String exposureUrlstr, boolean success) {
        // A null or empty URL gives only a debug log and no request.
        if (TextUtils.isEmpty(exposureUrlstr)) {
            if (BaseApplication.isDebug())
                LogUtil.i("bidding模式 华为广告" + (success ? "竞价成功 " : "竞价失败 ") + " 上报失败 url 为空");
            return;
        }
        // The success flag does not change the request; it only picks the words in the debug logs
        // of both callbacks.
        AdApiServiceHelper.get().report(exposureUrlstr, new BaseApiServiceHelper.NetCallback<ResponseBody>() {
            @Override
            public void success(ResponseBody response) {
                if (BaseApplication.isDebug())
                    LogUtil.i("bidding模式 华为广告" + (success ? "竞价成功 " : "竞价失败 ") + " 上报成功");
            }

            @Override
            public void fail(String msg) {
                if (BaseApplication.isDebug())
                    LogUtil.i("bidding模式 华为广告" + (success ? "竞价成功 " : "竞价失败 ") + " 上报失败");
            }
        });
    }

    public static void printEcpmLog(Object originEcpm, int price, String adType) {
        // Both values are logged only in debug builds; originEcpm is an Object, so any raw price
        // type can be passed and is printed through string concatenation.
        if (BaseApplication.isDebug()) {
            LogUtil.i("bidding模式下 " + adType + "原价格" + originEcpm);
            LogUtil.i("bidding模式下 " + adType + "最终价格" + price);
        }
    }
}
