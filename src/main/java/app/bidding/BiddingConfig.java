/*
 * Turns a semicolon-separated bidding configuration string into ordered lists of ad slot entries
 * for the feed, full-screen video, splash and tab placements. Each load method splits the string
 * and first runs the setting parsers, which overwrite this object's fields: error-report flags,
 * discounts, and for splash also the skip position, countdowns and shake settings. It then walks
 * the tokens again and builds entries through addEntity or addEntityWithPrefix, which read those
 * fields, so the parsers must run before the loop. A token becomes an entry only when its prefix
 * matches and the matching AdControlConfig switch and any device or API-level checks pass. Setting
 * fields are never reset, so a value parsed in one load call stays in force for later calls whose
 * string omits it.
 */
package app.bidding;

import android.os.Build;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bidding.AdIdEntity;

import java.util.ArrayList;
import java.util.List;

import ads.control.AdControlConfig;
import ads.control.ModuleDisplayControl;
import app.ads.honor.HonorAdSdk;
import app.ads.tanx.TanxPositionIds;
import ads.toutiao.ToutiaoSdkInit;
import app.util.Logger;
import app.util.DeviceInfoCache;
import app.util.DeviceUtils;

/**
 * All state lives in public mutable fields, so a caller can change a setting between load calls
 * and the next load will build entries with it.
 */
public class BiddingConfig {

    /**
     * Each list is null until its load method runs and is replaced by a new list on every call;
     * the getters hand out this same list object.
     */
    public List<AdIdEntity> feedAdList;
    public List<AdIdEntity> splashAdList;
    public List<AdIdEntity> fullVideoAdList;
    public List<AdIdEntity> tabAdList;
    /**
     * Pangle failure reporting is opt-in: only the exact token csjError_report_on turns it on,
     * while the other networks stay on unless their exact _off token is seen.
     */
    public boolean pangleErrorReport = false;
    public boolean gdtErrorReport = true;
    public boolean baiduErrorReport = true;
    public boolean tanxErrorReport = true;
    public boolean huaweiErrorReport = true;
    public boolean honorErrorReport = true;
    /**
     * Copied into every entity built by addEntity; parseShakeFullClick can set it to true, but
     * nothing in this class sets it back to false.
     */
    public boolean shakeFailFullClick = false;

    /**
     * Floor price in the same x100 units as entry prices, e.g. lowestEcpm_3.5 gives 350; it stays
     * 0 until such a token is parsed and then keeps the last parsed value.
     */
    public int lowestEcpm;

    //穿山甲折扣价格
    public int pangleDiscount = 100;
    //广点通折扣价格
    public int gdtDiscount = 100;
    //百度折扣价格
    public int baiduDiscount = 100;
    //倍业折扣价格
    public int beiyeDiscount = 100;
    //Tanx折扣价格
    public int tanxDiscount = 100;
    //华为折扣价格
    public int huaweiDiscount = 100;
    //荣耀折扣价格
    public int honorDiscount = 100;
    //OPPO折扣价格
    public int oppoDiscount = 100;

    //OPPO开屏广告倒计时
    public int oppoDisplayTimer = 4;
    //倍业开屏广告倒计时
    public int beiyeDisplayTimer = 4;

    //穿山甲信息流开屏广告倒计时
    public int pangleCustomDisplayTimer = 4;
    //广点通信息流开屏广告倒计时
    public int gdtCustomDisplayTimer = 4;
    //百度信息流开屏广告倒计时
    public int baiduCustomDisplayTimer = 4;
    //荣耀信息流开屏广告倒计时
    public int honorCustomDisplayTimer = 4;
    //华为信息流开屏广告倒计时
    public int huaweiCustomDisplayTimer = 4;

    //广点通全屏视频开屏倒计时
    public int gdtFullVideoDisplayTimer = -1;
    //穿山甲全屏视频开屏倒计时
    public int pangleFullVideoDisplayTimer = -1;

    /**
     * Copied onto the custom splash entries (baidufeedn, beiye, oppo, csjCustom, gdtCustom,
     * honorCustom, huaweiCustom) in loadSplashAds.
     */
    public String skipLocation = "rightTop";

    /**
     * The default of -10 is also the fallback of parseFloatValue; the current value is written
     * onto every entity that addEntity creates.
     */
    public float shakeZCompareValue = -10.0f;

    /**
     * Read once when the object is built; when false, every csj-prefixed token is skipped in all
     * four loaders.
     */
    public boolean pangleEnabled = ToutiaoSdkInit.isSdkSupported();

    /**
     * Parses a token of the form prefix_id_price with up to three optional segments, appends the
     * new entity to list and returns it; with fewer than three segments it adds nothing and
     * returns null. Example: gdtn_123_12.5_a_b_c passes gdtn, 123 and 1250 to the constructor,
     * then sets showAdSplashType a, shakeAngel b and showStyle c.
     */
    public final AdIdEntity addEntity(List<AdIdEntity> list, String url, boolean errorIsReport, int discount) {
        AdIdEntity entity;
        String[] result = url.split("_");
        if (result.length >= 3) {
            // The price is multiplied by 100 and truncated by the int cast, so 12.5 becomes 1250
            // and -1 becomes -100.
            entity = new AdIdEntity(result[0], result[1], (int) (Float.valueOf(result[2]) * 100));
            entity.discount = discount;
            entity.errorIsReport = errorIsReport;
            // Takes the field's value at call time, so parseShakeFullClick must already have run
            // for splash entries to see it.
            entity.shakeFailFull = shakeFailFullClick;
            list.add(entity);
        } else {
            entity = null;
        }
        if (entity != null) {
            // Optional segments are read only when present, so a three-segment token leaves these
            // fields at whatever AdIdEntity gives them.
            if (result.length >= 4) {
                entity.showAdSplashType = result[3];
            }
            if (result.length >= 5) {
                entity.shakeAngel = result[4];
            }
            if (result.length >= 6) {
                entity.showStyle = result[5];
            }

            // Every entity from this method carries the current shake threshold, including feed
            // and full-video entries, whose loaders never parse it and so reuse the value from an
            // earlier splash or tab load.
            entity.zCompareValue = shakeZCompareValue;
        }
        return entity;
    }

    /**
     * Builds entries for tanx tokens with the same three-segment rule as addEntity, but prefixes
     * the id with TanxPositionIds.getBaseId(), ignores extra segments, copies no shake settings
     * and does not return the entity.
     */
    public final void addEntityWithPrefix(List<AdIdEntity> list, String url, boolean errorIsReport, int discount) {
        AdIdEntity entity;
        String[] result = url.split("_");
        if (result.length >= 3) {
            entity = new AdIdEntity(result[0], TanxPositionIds.getBaseId() + result[1], (int) (Float.valueOf(result[2]) * 100));
            entity.errorIsReport = errorIsReport;
            entity.discount = discount;
            list.add(entity);
        }
    }

    /**
     * Rebuilds feedAdList; baidun needs API level 23 or higher and tanx above 21, while tanx,
     * huawei and honor entries are dropped when ModuleDisplayControl reports part-click on.
     */
    public void loadFeedAds(String url) {

        int currentApiVersion;
        currentApiVersion = Build.VERSION.SDK_INT;
        String data[] = splitUrl(url);
        parseErrorReportFlags(data);
        parseDiscounts(data);

        // A fresh list each call, so entries from the previous load are dropped even though the
        // setting fields carry over.
        feedAdList = new ArrayList<>();

        // Huawei ads are allowed when the ROM carries a huawei or honor tag, but are turned off
        // again when the cached Android id contains honor; this is decided once before the loop.
        boolean huaweiSupport = DeviceUtils.containsAnyRomTag(new String[]{"huawei","honor"});
        boolean honorSupport = HonorAdSdk.isHonorSupported();
        if (huaweiSupport) {
            String androidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
            if (androidId != null && androidId.contains("honor")) {
                huaweiSupport = false;
            }
        }

        // The else-if chain lets each token match at most one network; a token whose prefix
        // matches but whose switch is off falls through and is ignored.
        for (String s : data) {
            if (TextUtils.isEmpty(s)) continue;
            if (s.startsWith("baidun_") && currentApiVersion >= 23
                    && AdControlConfig.getInstance().getNativeBaiduEnabled()) {
                addEntity(feedAdList, s, baiduErrorReport, baiduDiscount);
            } else if (s.startsWith("gdtn_") && AdControlConfig.getInstance().getNativeGdtEnabled()) {
                addEntity(feedAdList, s, gdtErrorReport, gdtDiscount);
            } else if (s.startsWith("csjn_") && pangleEnabled && AdControlConfig.getInstance().getNativeCsjEnabled()) {
                addEntity(feedAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("tanx_") && currentApiVersion > 21 && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getNativeTanxEnabled()) {
                addEntityWithPrefix(feedAdList, s, tanxErrorReport, tanxDiscount);
            } else if (s.startsWith("beiye_") && AdControlConfig.getInstance().getNativeBeiyeEnabled()) {
                // Beiye and OPPO entries always report failures, since no error-report flag is
                // parsed for them.
                addEntity(feedAdList, s, true, beiyeDiscount);
            } else if (s.startsWith("huawei_") && huaweiSupport && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getNativeHuaweiEnabled()) {
                addEntity(feedAdList, s, huaweiErrorReport, huaweiDiscount);
            } else if (s.startsWith("oppo_") && AdControlConfig.getInstance().getNativeOppoEnabled()) {
                addEntity(feedAdList, s, true, oppoDiscount);
            } else if (s.startsWith("honor_") && honorSupport && AdControlConfig.getInstance().getNativeHonorEnabled()
                    && !ModuleDisplayControl.getInstance().isPartClickOn()) {
                addEntity(feedAdList, s, honorErrorReport, honorDiscount);
            } else if (s.startsWith("lowestEcpm_")) {
                parseLowestEcpm(s);
            }
        }

        // Highest ecpm first; negative entries then go to the front.
        BiddingHelper.sortByEcpm(feedAdList);

        // Runs after sorting, so negative-price entries end up ahead of the sorted positive ones.
        moveNegativeEcpmToFront(feedAdList);
    }

    /**
     * Rebuilds fullVideoAdList from four csj video prefixes sharing one switch, two gdt prefixes
     * and honorRewardVideon; no API-level, part-click or huawei check applies here.
     */
    public void loadFullVideoAds(String url) {
        String data[] = splitUrl(url);
        parseErrorReportFlags(data);
        parseDiscounts(data);

        fullVideoAdList = new ArrayList<>();

        boolean honorSupport = HonorAdSdk.isHonorSupported();
        for (String s : data) {
            if (TextUtils.isEmpty(s)) continue;
            if (s.startsWith("csjFullVideon_") && pangleEnabled && AdControlConfig.getInstance().getFullVideoCsjEnabled()) {
                addEntity(fullVideoAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("csjFullVideoMbn_") && pangleEnabled && AdControlConfig.getInstance().getFullVideoCsjEnabled()) {
                addEntity(fullVideoAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("csjRewardVideoMbn_") && pangleEnabled && AdControlConfig.getInstance().getFullVideoCsjEnabled()) {
                addEntity(fullVideoAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("csjRewardVideon_") && pangleEnabled && AdControlConfig.getInstance().getFullVideoCsjEnabled()) {
                addEntity(fullVideoAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("gdtRewardVideon_") && AdControlConfig.getInstance().getFullVideoGdtEnabled()) {
                addEntity(fullVideoAdList, s, gdtErrorReport, gdtDiscount);
            } else if (s.startsWith("gdtFullVideon_") && AdControlConfig.getInstance().getFullVideoGdtEnabled()) {
                addEntity(fullVideoAdList, s, gdtErrorReport, gdtDiscount);
            } else if (s.startsWith("honorRewardVideon_") && honorSupport && AdControlConfig.getInstance().getFullVideoHonorEnabled()) {
                addEntity(fullVideoAdList, s, honorErrorReport, honorDiscount);
            } else if (s.startsWith("lowestEcpm_")) {
                parseLowestEcpm(s);
            }
        }

        BiddingHelper.sortByEcpm(fullVideoAdList);

        moveNegativeEcpmToFront(fullVideoAdList);
    }

    /**
     * Rebuilds splashAdList; unlike the other loaders it first parses skip position, countdowns
     * and shake settings, because custom and full-video entries are decorated with those fields
     * right after creation.
     */
    public void loadSplashAds(String url) {

        int currentApiVersion;
        currentApiVersion = Build.VERSION.SDK_INT;
        String data[] = splitUrl(url);
        parseSkipLocation(data);
        parseDisplayTimers(data);
        parseShakeFullClick(data);
        parseShakeZCompare(data);
        parseErrorReportFlags(data);
        parseDiscounts(data);

        splashAdList = new ArrayList<>();

        boolean huaweiSupport = DeviceUtils.containsAnyRomTag(new String[]{"huawei","honor"});
        boolean honorSupport = HonorAdSdk.isHonorSupported();
        if (huaweiSupport) {
            String androidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
            if (androidId != null && androidId.contains("honor")) {
                huaweiSupport = false;
            }
        }

        for (String s : data) {
            if (TextUtils.isEmpty(s)) continue;
            if (s.startsWith("csjn_") && pangleEnabled && AdControlConfig.getInstance().getSplashCsjEnabled()) {
                addEntity(splashAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("gdtn_") && AdControlConfig.getInstance().getSplashGdtEnabled()) {
                addEntity(splashAdList, s, gdtErrorReport, gdtDiscount);
            } else if (s.startsWith("baidun_") && currentApiVersion >= 23 && AdControlConfig.getInstance().getSplashBaiduEnabled()) {
                addEntity(splashAdList, s, baiduErrorReport, baiduDiscount);
            } else if (s.startsWith("baidufeedn_") && currentApiVersion >= 23 && AdControlConfig.getInstance().getSplashBaiduEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, baiduErrorReport, baiduDiscount);
                // addEntity returns null for tokens with fewer than three segments; continue then
                // skips the decoration and the lowestEcpm check below, which such a token cannot
                // match anyway.
                if (entity == null) continue;
                entity.splashAdDisplayTimer = baiduCustomDisplayTimer;
                // A missing or unknown style becomes 1, e.g. a sixth segment of 7 is stored as 1.
                entity.showStyle = normalizeShowStyle(entity.showStyle);
                entity.skipLocation = skipLocation;
            } else if (s.startsWith("beiye_") && AdControlConfig.getInstance().getSplashBeiyeEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, true, beiyeDiscount);
                if (entity == null) continue;
                entity.splashAdDisplayTimer = beiyeDisplayTimer;
                entity.showStyle = normalizeShowStyle(entity.showStyle);
                entity.skipLocation = skipLocation;
            } else if (s.startsWith("oppo_") && AdControlConfig.getInstance().getSplashOppoEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, true, oppoDiscount);
                if (entity == null) continue;
                entity.splashAdDisplayTimer = oppoDisplayTimer;
                entity.showStyle = normalizeShowStyle(entity.showStyle);
                entity.skipLocation = skipLocation;
            } else if (s.startsWith("csjCustom_") && pangleEnabled && AdControlConfig.getInstance().getSplashCsjEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, pangleErrorReport, pangleDiscount);
                if (entity == null) continue;
                entity.splashAdDisplayTimer = pangleCustomDisplayTimer;
                entity.showStyle = normalizeShowStyle(entity.showStyle);
                entity.skipLocation = skipLocation;
            } else if (s.startsWith("gdtCustom_") && AdControlConfig.getInstance().getSplashGdtEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, gdtErrorReport, gdtDiscount);
                if (entity == null) continue;
                entity.splashAdDisplayTimer = gdtCustomDisplayTimer;
                entity.showStyle = normalizeShowStyle(entity.showStyle);
                entity.skipLocation = skipLocation;
            } else if (s.startsWith("csjFullVideoMbn_") && pangleEnabled && AdControlConfig.getInstance().getSplashCsjEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, pangleErrorReport, pangleDiscount);
                if (entity == null) continue;
                // Full-video entries get only a countdown, default -1, which no parser in this
                // class changes; style and skip position stay as addEntity left them.
                entity.splashAdDisplayTimer = pangleFullVideoDisplayTimer;
            } else if (s.startsWith("gdtFullVideon_") && AdControlConfig.getInstance().getSplashGdtEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, gdtErrorReport, gdtDiscount);
                if (entity == null) continue;
                entity.splashAdDisplayTimer = gdtFullVideoDisplayTimer;
            } else if (s.startsWith("tanx_") && currentApiVersion > 21 && AdControlConfig.getInstance().getSplashTanxEnabled()) {
                // Unlike the feed and tab loaders, splash tanx, huawei and honor entries do not
                // check part-click.
                addEntityWithPrefix(splashAdList, s, tanxErrorReport, tanxDiscount);
            } else if (s.startsWith("huawei_") && huaweiSupport && AdControlConfig.getInstance().getSplashHuaweiEnabled()) {
                addEntity(splashAdList, s, huaweiErrorReport, huaweiDiscount);
            } else if (s.startsWith("honor_") && honorSupport && AdControlConfig.getInstance().getSplashHonorEnabled()) {
                addEntity(splashAdList, s, honorErrorReport, honorDiscount);
            } else if (s.startsWith("honorCustom_") && honorSupport && AdControlConfig.getInstance().getSplashHonorEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, honorErrorReport, honorDiscount);
                if (entity == null) continue;
                entity.splashAdDisplayTimer = honorCustomDisplayTimer;
                entity.showStyle = normalizeShowStyle(entity.showStyle);
                entity.skipLocation = skipLocation;
            } else if (s.startsWith("huaweiCustom_") && huaweiSupport && AdControlConfig.getInstance().getSplashHuaweiEnabled()) {
                AdIdEntity entity = addEntity(splashAdList, s, huaweiErrorReport, huaweiDiscount);
                if (entity == null) continue;
                entity.splashAdDisplayTimer = huaweiCustomDisplayTimer;
                entity.showStyle = normalizeShowStyle(entity.showStyle);
                entity.skipLocation = skipLocation;
            }

            // Checked outside the chain, so it runs for every token; no network prefix here starts
            // with lowestEcpm_, so the result matches an else-if.
            if (s.startsWith("lowestEcpm_")) {
                parseLowestEcpm(s);
            }
        }

        BiddingHelper.sortByEcpm(splashAdList);

        moveNegativeEcpmToFront(splashAdList);
    }

    /**
     * Rebuilds tabAdList; the tab-specific prefixes (csjtabNewMbn, csjtabn, gdttabMbn, baidutabn,
     * huaweiTab, honorTab) plus tanx, huawei and honor need part-click off, while csjn, gdtn,
     * baidun, the three shake prefixes, beiye and oppo do not.
     */
    public void loadTabAds(String url) {

        int currentApiVersion;
        currentApiVersion = Build.VERSION.SDK_INT;
        String data[] = splitUrl(url);
        parseErrorReportFlags(data);
        // Parsed here so csjShake, baiduShake and gdtShake entries pick up the threshold through
        // addEntity.
        parseShakeZCompare(data);
        parseDiscounts(data);

        tabAdList = new ArrayList<>();

        boolean huaweiSupport = DeviceUtils.containsAnyRomTag(new String[]{"huawei","honor"});
        boolean honorSupport = HonorAdSdk.isHonorSupported();
        // Here the Android id check runs whether or not the ROM check passed; the outcome matches
        // the other loaders because it can only clear the flag.
        String androidId = DeviceInfoCache.getInstance().getAndroidId(BaseApplication.getAppContext());
        if (androidId != null && androidId.contains("honor")) {
            huaweiSupport = false;
        }

        for (String s : data) {
            if (TextUtils.isEmpty(s)) continue;
            if ((s.startsWith("csjtabNewMbn_") && pangleEnabled && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getTabCsjEnabled())) {
                addEntity(tabAdList, s, pangleErrorReport, pangleDiscount);
            } else if ((s.startsWith("csjtabn_") && pangleEnabled && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getTabCsjEnabled())) {
                addEntity(tabAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("csjn_") && pangleEnabled && AdControlConfig.getInstance().getTabCsjEnabled()) {
                addEntity(tabAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("gdttabMbn_") && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getTabGdtEnabled()) {
                addEntity(tabAdList, s, gdtErrorReport, gdtDiscount);
            } else if (s.startsWith("gdtn_") && AdControlConfig.getInstance().getTabGdtEnabled()) {
                addEntity(tabAdList, s, gdtErrorReport, gdtDiscount);
            } else if (s.startsWith("baidutabn_") && currentApiVersion >= 23 && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getTabBaiduEnabled()) {
                addEntity(tabAdList, s, baiduErrorReport, baiduDiscount);
            } else if (s.startsWith("baidun_") && currentApiVersion >= 23 && AdControlConfig.getInstance().getTabBaiduEnabled()) {
                addEntity(tabAdList, s, baiduErrorReport, baiduDiscount);
            } else if (s.startsWith("beiye_") && AdControlConfig.getInstance().getTabBeiyeEnabled()) {
                addEntity(tabAdList, s, true, beiyeDiscount);
            } else if (s.startsWith("csjShake_") && pangleEnabled && AdControlConfig.getInstance().getTabCsjEnabled()) {
                addEntity(tabAdList, s, pangleErrorReport, pangleDiscount);
            } else if (s.startsWith("baiduShake_") && currentApiVersion >= 23 && AdControlConfig.getInstance().getTabBaiduEnabled()) {
                addEntity(tabAdList, s, baiduErrorReport, baiduDiscount);
            } else if (s.startsWith("gdtShake_") && AdControlConfig.getInstance().getTabGdtEnabled()) {
                addEntity(tabAdList, s, gdtErrorReport, gdtDiscount);
            } else if (s.startsWith("tanx_") && currentApiVersion > 21 && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getTabTanxEnabled()) {
                addEntityWithPrefix(tabAdList, s, tanxErrorReport, tanxDiscount);
            } else if (s.startsWith("huawei_") && huaweiSupport && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getTabHuaweiEnabled()) {
                addEntity(tabAdList, s, huaweiErrorReport, huaweiDiscount);
            } else if (s.startsWith("huaweiTab_") && huaweiSupport && !ModuleDisplayControl.getInstance().isPartClickOn()
                    && AdControlConfig.getInstance().getTabHuaweiEnabled()) {
                addEntity(tabAdList, s, huaweiErrorReport, huaweiDiscount);
            } else if (s.startsWith("honor_") && honorSupport && AdControlConfig.getInstance().getTabHonorEnabled()
                    && !ModuleDisplayControl.getInstance().isPartClickOn()) {
                addEntity(tabAdList, s, honorErrorReport, honorDiscount);
            } else if (s.startsWith("honorTab_") && honorSupport && AdControlConfig.getInstance().getTabHonorEnabled()
                    && !ModuleDisplayControl.getInstance().isPartClickOn()) {
                addEntity(tabAdList, s, honorErrorReport, honorDiscount);
            } else if (s.startsWith("oppo_") && AdControlConfig.getInstance().getTabOppoEnabled()) {
                addEntity(tabAdList, s, true, oppoDiscount);
            } else if (s.startsWith("lowestEcpm_")) {
                parseLowestEcpm(s);
            }
        }

        BiddingHelper.sortByEcpm(tabAdList);

        moveNegativeEcpmToFront(tabAdList);
    }

    /**
     * Keeps only 0 to 3; an empty or null value or any other string yields 1.
     */
    public final String normalizeShowStyle(String showStyle) {
        if (TextUtils.isEmpty(showStyle)) {
            return "1";
        }
        if ("0".equals(showStyle) || "1".equals(showStyle) || "2".equals(showStyle) || "3".equals(showStyle)) {
            return showStyle;
        }
        return "1";
    }

    /**
     * No break, so a repeated flag token overrides an earlier one and networks with no token keep
     * their current value. Example: csjError_report_x gives false for pangle, while
     * gdtError_report_x gives true for gdt.
     */
    public final void parseErrorReportFlags(String[] parts) {
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (part.startsWith("csjError_report_")) {
                pangleErrorReport = part.equals("csjError_report_on");
            } else if (part.startsWith("gdtError_report_")) {
                gdtErrorReport = !part.equals("gdtError_report_off");
            } else if (part.startsWith("baiduError_report_")) {
                baiduErrorReport = !part.equals("baiduError_report_off");
            } else if (part.startsWith("tanxError_report_")) {
                tanxErrorReport = !part.equals("tanxError_report_off");
            } else if (part.startsWith("huaweiError_report_")) {
                huaweiErrorReport = !part.equals("huaweiError_report_off");
            } else if (part.startsWith("honorError_report_")) {
                honorErrorReport = !part.equals("honorError_report_off");
            }
        }

        // No Logger call is made until BaseApplication reports it is initialized; the same guard
        // recurs in the other parsers.
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 穿山甲竞价失败是否上报穿山甲 " + pangleErrorReport);
            Logger.info("bidding模式 广点通竞价失败是否上报广点通 " + gdtErrorReport);
            Logger.info("bidding模式 百度竞价失败是否上报百度 " + baiduErrorReport);
            Logger.info("bidding模式 Tanx竞价失败是否上报Tanx " + tanxErrorReport);
            Logger.info("bidding模式 华为竞价失败是否上报华为 " + huaweiErrorReport);
            Logger.info("bidding模式 荣耀竞价失败是否上报荣耀 " + honorErrorReport);
        }
    }

    /**
     * Matches only the exact token shakeFaiLFullClick and stops at the first hit; otherwise the
     * field keeps its current value.
     */
    public final void parseShakeFullClick(String[] parts) {
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if ("shakeFaiLFullClick".equals(part)) {
                shakeFailFullClick = true;
                break;
            }
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 设备不支持摇一摇是否全屏可点击 " + shakeFailFullClick);
        }
    }

    /**
     * The first shakeZcompare_ token wins, e.g. shakeZcompare_-8.5 gives -8.5; without one, the
     * previous value stays.
     */
    public final void parseShakeZCompare(String[] parts) {
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (part.startsWith("shakeZcompare_")) {
                shakeZCompareValue = parseFloatValue(part);
                break;
            }
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 摇一摇 Z 轴比较值 " + shakeZCompareValue);
        }
    }

    public final String[] splitUrl(String url) {
        if (url.startsWith("http://")) {
            url = url.substring(7).trim();
        } else if (url.startsWith("https://")) {
            url = url.substring(8).trim();
        }
        return url.split(";");
    }

    /**
     * Reads the integer after the first underscore, so gdtDiscount_80 gives 80; no underscore, a
     * non-integer such as 8.5, or nothing after the underscore (an index error on the split,
     * caught here) all give 100.
     */
    public final int parseDiscount(String part) {
        int discount;
        try {
            discount = 100;
            if (part.contains("_")) {
                discount = Integer.parseInt(part.split("_")[1]);
            }
        } catch (Exception e) {
            discount = 100;
        }
        return discount;
    }

    /**
     * No break, so a repeated discount token for a network overrides an earlier one.
     */
    public final void parseDiscounts(String[] data) {
        for (String s : data) {
            if (TextUtils.isEmpty(s)) continue;
            if (s.startsWith("csjDiscount_")) {
                pangleDiscount = parseDiscount(s);
            } else if (s.startsWith("gdtDiscount_")) {
                gdtDiscount = parseDiscount(s);
            } else if (s.startsWith("baiduDiscount_")) {
                baiduDiscount = parseDiscount(s);
            } else if (s.startsWith("tanxDiscount_")) {
                tanxDiscount = parseDiscount(s);
            } else if (s.startsWith("beiyeDiscount_")) {
                beiyeDiscount = parseDiscount(s);
            } else if (s.startsWith("huaweiDiscount_")) {
                huaweiDiscount = parseDiscount(s);
            } else if (s.startsWith("oppoDiscount_")) {
                oppoDiscount = parseDiscount(s);
            } else if (s.startsWith("honorDiscount_")) {
                honorDiscount = parseDiscount(s);
            }
        }

        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 穿山甲竞价id折扣价格 " + pangleDiscount);
            Logger.info("bidding模式 广点通竞价id折扣价格 " + gdtDiscount);
            Logger.info("bidding模式 百度竞价id折扣价格 " + baiduDiscount);
            Logger.info("bidding模式 Tanx竞价id折扣价格 " + tanxDiscount);
            Logger.info("bidding模式 倍业竞价id折扣价格 " + beiyeDiscount);
            Logger.info("bidding模式 华为竞价id折扣价格 " + huaweiDiscount);
            Logger.info("bidding模式 荣耀竞价id折扣价格 " + honorDiscount);
            Logger.info("bidding模式 OPPO竞价id折扣价格 " + oppoDiscount);
        }
    }

    /**
     * A parsed value replaces a countdown only when positive: oppoDisplay_0 leaves it unchanged,
     * but oppoDisplay_x falls back to 4 inside parseDisplayTimer and so resets it to 4.
     */
    public final void parseDisplayTimers(String[] parts) {
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (part.startsWith("beiyeDisplay_")) {
                int value = parseDisplayTimer(part);
                if (value > 0) {
                    beiyeDisplayTimer = value;
                }
            } else if (part.startsWith("oppoDisplay_")) {
                int value = parseDisplayTimer(part);
                if (value > 0) {
                    oppoDisplayTimer = value;
                }
            } else if (part.startsWith("csjCustomDisplay_")) {
                int value = parseDisplayTimer(part);
                if (value > 0) {
                    pangleCustomDisplayTimer = value;
                }
            } else if (part.startsWith("gdtCustomDisplay_")) {
                int value = parseDisplayTimer(part);
                if (value > 0) {
                    gdtCustomDisplayTimer = value;
                }
            } else if (part.startsWith("honorCustomDisplay_")) {
                int value = parseDisplayTimer(part);
                if (value > 0) {
                    honorCustomDisplayTimer = value;
                }
            } else if (part.startsWith("baiduCustomDisplay_")) {
                int value = parseDisplayTimer(part);
                if (value > 0) {
                    baiduCustomDisplayTimer = value;
                }
            } else if (part.startsWith("huaweiCustomDisplay_")) {
                int value = parseDisplayTimer(part);
                if (value > 0) {
                    huaweiCustomDisplayTimer = value;
                }
            }
        }
        if (BaseApplication.isInitialized()) {
            Logger.info("bidding模式 倍业开屏广告倒计时 " + beiyeDisplayTimer);
            Logger.info("bidding模式 OPPO开屏广告倒计时 " + oppoDisplayTimer);
            Logger.info("bidding模式 穿山甲信息流开屏广告倒计时 " + pangleCustomDisplayTimer);
            Logger.info("bidding模式 广点通信息流开屏广告倒计时 " + gdtCustomDisplayTimer);
            Logger.info("bidding模式 荣耀信息流开屏广告倒计时 " + honorCustomDisplayTimer);
            Logger.info("bidding模式 百度信息流开屏广告倒计时 " + baiduCustomDisplayTimer);
            Logger.info("bidding模式 华为信息流开屏广告倒计时 " + huaweiCustomDisplayTimer);
        }

    }

    /**
     * Reads the float after the first underscore, with -10 when there is none or it fails to
     * parse; shakeZcompare_ alone gives a one-element split, and the caught index error yields
     * -10.
     */
    public final float parseFloatValue(String part) {
        float value;
        try {
            value = -10.0f;
            if (part.contains("_")) {
                value = Float.parseFloat(part.split("_")[1]);
            }
        } catch (Exception e) {
            value = -10.0f;
        }
        return value;
    }

    /**
     * Each getter returns the live list field, which is null before the matching load call.
     */
    public List<AdIdEntity> getFeedAdList() {
        return feedAdList;
    }

    public List<AdIdEntity> getFullVideoAdList() {
        return fullVideoAdList;
    }

    public List<AdIdEntity> getSplashAdList() {
        return splashAdList;
    }

    public List<AdIdEntity> getTabAdList() {
        return tabAdList;
    }

    public int getLowestEcpm() {
        return lowestEcpm;
    }

    /**
     * The first skipLocation_ token wins and only the text up to the next underscore is kept, so
     * skipLocation_leftBottom gives leftBottom; without such a token the previous value stays.
     */
    public final void parseSkipLocation(String[] parts) {
        for (String part : parts) {
            if (TextUtils.isEmpty(part)) continue;
            if (part.startsWith("skipLocation_") && part.contains("_")) {
                skipLocation = part.split("_")[1];
                break;
            }
        }
    }

    /**
     * Same shape as parseDiscount with 4 as the fallback, e.g. beiyeDisplay_6 gives 6.
     */
    public final int parseDisplayTimer(String part) {
        int value;
        try {
            value = 4;
            if (part.contains("_")) {
                value = Integer.parseInt(part.split("_")[1]);
            }
        } catch (Exception e) {
            value = 4;
        }
        return value;
    }

    /**
     * Walks backward so each remove(i) shifts only entries already visited, collects
     * negative-price entries, then inserts each at index 0; the two reversals keep their relative
     * order. Example: A 500, B -1, C -2 collects C then B, and inserting C then B gives B, C, A.
     */
    public final void moveNegativeEcpmToFront(List<AdIdEntity> list) {
        ArrayList<AdIdEntity> negativeList;
        if (list.size() > 0) {
            negativeList = new ArrayList<>();
            for (int i = list.size() - 1; i > 0; i--) {
                AdIdEntity entity = list.get(i);
                if (entity.ecpm < 0) {
                    negativeList.add(entity);
                    list.remove(i);
                }
            }
            if (negativeList.size() > 0) {
                for (AdIdEntity entity : negativeList) {
                    list.add(0, entity);
                }
            }
        }
    }

    /**
     * Scales the value after the first underscore by 100 like addEntity; a token without a value
     * or with a bad number leaves the previous floor in place.
     */
    public final void parseLowestEcpm(String s) {
        try {
            String[] arr = s.split("_");
            if (arr.length > 1) {
                lowestEcpm = (int) (Float.valueOf(arr[1]) * 100);
            }
        } catch (Exception ignored) {
        }
    }
}
