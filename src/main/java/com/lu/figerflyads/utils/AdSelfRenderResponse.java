/*
 * Turns a click on a self-rendered ad into navigation. A caller stores a deeplink, a fallback web
 * URL, a download flag and optional ad type and id with setUrl, then calls responseClick with the
 * current Activity. responseClick tries the deeplink through openDeepLink, which may try one store
 * package before an unrestricted ACTION_VIEW launch, both done by startDeeplink. The web URL opens
 * in PrivacyActivity only when no deeplink launch succeeded. Before each launch, startDeeplink
 * writes either the fallback page and ad ids or nulls into AdSelfRenderResponseHelp, depending on
 * isMarketDeeplink, and clears it again if the launch throws. The static start methods build a
 * throwaway instance with fixed links and run the same path.
 */
package com.lu.figerflyads.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.permission.activity.PrivacyActivity;
import com.lu.utils.DeviceUtil;
import com.lu.utils.LogUtil;
import com.lu.utils.SystemConfigure;

/**
 * 自渲染 点击处理
 **/
public class AdSelfRenderResponse {
    /**
     * Tried first. A null or empty value skips the whole deeplink step, because TextUtils.isEmpty
     * treats null and "" alike, so only webUrl can act.
     */
    private String deeplink;//跳转应用
    /**
     * The fallback page. It opens in PrivacyActivity only when no deeplink activity was started.
     * It is also handed to AdSelfRenderResponseHelp just before a deeplink that isStoreLink
     * rejects is launched.
     */
    private String webUrl;//跳转h5页面
    /**
     * Read only in openDeepLink. Together with the device check there, it decides whether a launch
     * restricted to one store package is tried before the unrestricted one.
     */
    private boolean isDownLoadAd;//是否是下载广告
    //可选的广告类型和广告id
    private String adId;
    /**
     * Together with adId, forwarded unchanged both to PrivacyActivity and to
     * AdSelfRenderResponseHelp. The three-argument setUrl sets both to empty strings rather than
     * leaving them null.
     */
    private String adType;

    //设置相应的跳转路径
    public void setUrl(String deeplink, String webUrl, boolean isDownLoadAd, String adType, String adId) {
        // Plain overwrite of all five fields with no validation, so a second setUrl on the same
        // instance fully replaces the earlier click target. Null links are accepted and, in
        // responseClick and openDeepLink, behave exactly like empty strings.
        this.deeplink = deeplink;
        this.webUrl = webUrl;
        this.isDownLoadAd = isDownLoadAd;
        this.adId = adId;
        this.adType = adType;
    }

    /**
     * Form for callers without ad identifiers. Every static start method below uses it with false
     * as the download flag, so for them the store-package attempt in openDeepLink never runs.
     */
    public void setUrl(String deeplink, String webUrl, boolean isDownLoadAd) {
        // Passes empty strings, not null, so PrivacyActivity and AdSelfRenderResponseHelp receive
        // non-null type and id values from this path.
        setUrl(deeplink, webUrl, isDownLoadAd, "", "");
    }

    //点击处理
    public boolean responseClick(Activity activity) {
        // Stays false unless a deeplink activity was actually started. The web fallback below
        // never sets it.
        boolean hasSkip = false;

        //1. 优先deeplink 2.跳转H5页面。 3.点击无响应
        if (!TextUtils.isEmpty(deeplink)) {
            // openDeepLink reports true as soon as any startActivity call returns without
            // throwing. It does not check what the launched app then shows.
            hasSkip = openDeepLink(activity);
        }

        // The !hasSkip test makes the page strictly a fallback. With deeplink "" and a non-empty
        // webUrl, the page opens. With a deeplink whose launch succeeds, the page is skipped even
        // though webUrl is set. With a deeplink whose launch throws, the page opens.
        if (!TextUtils.isEmpty(webUrl) && !hasSkip) {
            // The first string argument is passed as an empty string. The web URL, ad type and ad
            // id go to the page exactly as setUrl stored them.
            PrivacyActivity.startPageWithExtras(activity, "", webUrl, adType, adId);
        }

        // The result means only that a deeplink was launched. When just the web page opens, or
        // when both links are empty as in startXX, the caller still gets false.
        return hasSkip;
    }

    /**
     * 打开DeepLink
     */
    private boolean openDeepLink(Activity context) {
        // Accumulates the outcome of up to two launch attempts. The second attempt runs only while
        // this is still false.
        boolean hasSkip = false;
        // Repeats the emptiness check from responseClick. With an empty deeplink, this method
        // returns false without launching anything and without writing to
        // AdSelfRenderResponseHelp.
        if (!TextUtils.isEmpty(deeplink)) {
            //下载应用则尝试跳转应用商店
            if (DeviceUtil.isPhone("honor") && isDownLoadAd) {
                //尝试荣耀应用市场下载
                hasSkip = startDeeplink(deeplink, "com.hihonor.appmarket", context);
                // The targeted attempt runs only when DeviceUtil.isPhone matches the "honor" key
                // and the ad is a download ad. If the store package cannot resolve the link,
                // startDeeplink returns false and the code falls through to the unrestricted
                // attempt. Logging depends on BaseApplication.isDebug and does not affect hasSkip.
                if (BaseApplication.isDebug()) {
                    LogUtil.i("deepLink跳转 优先跳转荣耀应用市场" + (hasSkip ? "成功" : "失败"));
                }
            }
            // Second stage, reached in three cases: the device check failed, the ad is not a
            // download ad, or the package-targeted launch threw. Passing "" as the package makes
            // startDeeplink leave the intent unrestricted, so the system picks the handler. For
            // example, with isDownLoadAd false, every device goes straight here and makes exactly
            // one attempt.
            if (!hasSkip) {
                hasSkip = startDeeplink(deeplink, "", context);
                // This if has no braces, so only the following log call is conditional. The
                // assignment to hasSkip above always happens.
                if (BaseApplication.isDebug())
                    LogUtil.i("deepLink跳转 跳转" + (hasSkip ? "成功" : "失败"));
            }
        }
        // True if either stage launched. False only when every attempted startActivity threw, or
        // when the deeplink was empty.
        return hasSkip;
    }

    /**
     * 根据传递的参数包名启动自定义deeplink
     *
     * @param packageName 包名
     */
    private boolean startDeeplink(String deeplink, String packageName, Activity context) {
        // Uri.parse, the helper update and the launch all sit inside the try. Any exception among
        // them becomes a false return instead of reaching the click handler.
        try {
            // A new intent is built on each call, so the package-restricted and unrestricted
            // attempts from openDeepLink never share settings.
            Intent intent = new Intent();
            // The deeplink string is parsed as given, with no trimming or re-encoding. Query text
            // that is already percent-encoded reaches the target app unchanged.
            Uri uri = Uri.parse(deeplink);
            intent.setData(uri);
            // ACTION_VIEW plus the data URI lets the system match activities by scheme and host.
            // This is how a custom scheme reaches its app and an https link reaches a browser or
            // an app that claims the link.
            intent.setAction(Intent.ACTION_VIEW);
            // With a package set, only activities in that package can resolve the intent. If none
            // can, startActivity throws ActivityNotFoundException on Android. The catch below then
            // reports false, which lets openDeepLink retry without the package.
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            // setFlags replaces any earlier flags, so these three are the only ones on the intent.
            // NEW_TASK combined with CLEAR_TASK starts the target as the root of a freshly cleared
            // task. SINGLE_TOP reuses the activity if it is already at the top of that stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            //如果是market跳转，就不进行h5拦截
            if (isMarketDeeplink(deeplink)) {
                AdSelfRenderResponseHelp.setWebUrl(null, null, null);
            } else {
                AdSelfRenderResponseHelp.setWebUrl(webUrl, adType, adId);
            }

            // Launches from the Activity passed by the caller. Whether a handler exists is found
            // out only here, through an exception, rather than by querying the package manager
            // first.
            context.startActivity(intent);
            // Success means only that no exception was thrown on the way to this line.
            return true;
        } catch (Exception e) {
            // Overwrites whatever was recorded just above, so a failed attempt leaves no stale
            // page in the helper. For example, if the targeted attempt fails, nulls are recorded
            // here. The unrestricted attempt for a non-store link then records webUrl again.
            AdSelfRenderResponseHelp.setWebUrl(null, null, null);
        }
        // Reached only through the catch block.
        return false;
    }

    /**
     * 是否是应用商店的deeplink
     */
    public boolean isMarketDeeplink(String deeplink) {
        if (deeplink.startsWith("market://")) {
            return true;
        }
        String factureName = SystemConfigure.getInstance().getMobileFactureName().toLowerCase();
        // Each remaining branch needs both a manufacturer-name substring and one of that branch's
        // scheme or host prefixes. A store prefix on a device from another manufacturer therefore
        // gives false. Because every matching branch returns true, reordering the branches would
        // not change any result. This first branch accepts six prefixes, including http and https
        // forms of one host.
        if (factureName.contains("vivo") && (deeplink.startsWith("vivomarket://")
                || deeplink.startsWith("gomarket://details") || deeplink.startsWith("gomarket://search")
                || deeplink.startsWith("gomarket://webview") || deeplink.startsWith("http://market.android.com")
                || deeplink.startsWith("https://market.android.com"))) {//vivo
            // The matched prefix alone decides the result. Nothing after the prefix, such as a
            // package id in the query, is examined.
            return true;
        } else if (deeplink.startsWith("oppomarket://")//oppo
                && (factureName.contains("oppo") || factureName.contains("oneplus") || factureName.contains("realme"))) {
            // This branch tests the prefix before the manufacturer name, unlike its neighbours,
            // and accepts three manufacturer substrings for a single scheme. A device reporting
            // any of those three names qualifies.
            return true;
        } else if ((factureName.contains("xiaomi") || factureName.contains("redmi"))//小米或红米
                && (deeplink.startsWith("mimarket://") || deeplink.startsWith("http://app.xiaomi.com") || deeplink.startsWith("https://app.xiaomi.com"))) {
            // Two manufacturer substrings and three prefixes, two of which are the http and https
            // forms of the same host.
            return true;
        } else if (factureName.contains("huawei") && (deeplink.startsWith("appmarket://") || deeplink.startsWith("hwpps://landingpage")//华为
                || deeplink.startsWith("http://appgallery.cloud.huawei.com") || deeplink.startsWith("https://appgallery.cloud.huawei.com") || deeplink.startsWith("hiapplink://com.huawei.appmarket"))) {
            return true;
        } else if (factureName.contains("honor") && (deeplink.startsWith("appmarket://")//荣耀
                || deeplink.startsWith("honormarket://") || deeplink.startsWith("honor_market://app_details"))) {
            // Three prefixes for this manufacturer key. One of them is specific down to its path,
            // so other paths on that scheme give false.
            return true;
        } else {
            return deeplink.startsWith("samsungapps://") && factureName.contains("samsung"); //三星
        }
    }

    //京东 外链
    public static void startJingdong(Activity context) {
        // A fresh instance per call, so nothing carries over between launches except what
        // startDeeplink writes into AdSelfRenderResponseHelp.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // A custom-scheme link passed to setUrl unchanged. It starts with none of the prefixes
        // tested in isMarketDeeplink, so a successful launch records web, with empty type and id,
        // in the helper.
        String linkUrl_deeplink = "openapp.jdmobile://virtual?params=%7B%22SE%22%3A%22ADC_Q5IQjFHXMJKb8q8xjS9f2ipea6efXTfvdjIoRd0okZR2%2B4D81sotxlrFL81MrG5cercwLo7WMED%2F6U2OQP%2B0%2FDTHz%2BxDYWaM2hp1cUra9SfTVgLRN8DuFNmtckJcXDxbfrKDOZOizpSBwc3V9KHRiva8lpe0O0VVVZmgNclvX9c%3D%22%2C%22action%22%3A%22to%22%2C%22category%22%3A%22jump%22%2C%22des%22%3A%22getCoupon%22%2C%22ext%22%3A%22%7B%5C%22ad%5C%22%3A%5C%22%5C%22%2C%5C%22ch%5C%22%3A%5C%22%5C%22%2C%5C%22shop%5C%22%3A%5C%22%5C%22%2C%5C%22sku%5C%22%3A%5C%22%5C%22%2C%5C%22ts%5C%22%3A%5C%22%5C%22%2C%5C%22uniqid%5C%22%3A%5C%22%7B%5C%5C%5C%22pos_id%5C%5C%5C%22%3A%5C%5C%5C%2236728%5C%5C%5C%22%2C%5C%5C%5C%22sid%5C%5C%5C%22%3A%5C%5C%5C%22296_c6f3c5629ade4a0ba8dda4ce752cac36_1%5C%5C%5C%22%2C%5C%5C%5C%22sku_id%5C%5C%5C%22%3A%5C%5C%5C%2210104053456729%5C%5C%5C%22%7D%5C%22%7D%22%2C%22kepler_param%22%3A%7B%22channel%22%3A%222e3b9ecfb3a1465badbbbeb48df4140c%22%2C%22source%22%3A%22kepler-open%22%7D%2C%22m_param%22%3A%7B%22jdv%22%3A%22238571484%7Cbayescom%7Ct_1001802371_207944_36728%7Cadrealizable%7C_2_app_0_c73d47b240c944e1bc272243405714d7-p_36728%22%7D%2C%22sourceType%22%3A%22adx%22%2C%22sourceValue%22%3A%22bayescom_296%22%2C%22url%22%3A%22https%3A%2F%2Fccc-x.jd.com%2Fdsp%2Fnc%3Fext%3DaHR0cDovL3JlLm0uamQuY29tL2xpc3QvaXRlbS8zNzkwNC0xMDEwNDA1MzQ1NjcyOS5odG1sP3JlX2RjcD00NUFnc1h5MzRJc25oT1RRRHlkcG01ZFBoN1FJeGR1anU3R1c0dmxjOGVNcXVJSzZYSjNST0hVUXlxYURHRnZ0alJEOXJtZDZOYkFNSy1Sb2tWZ1Y5bjJ2LW5fYkVzc1RRaGZpOHVVRVViUW1ySnNzeGRiQmFMNmdKbUxFVEJQa3A3akhPeWJQOFZubzFMWGdLemR0U2Q3MTFSdGhBUWpEUlVFSHBjaUl5b3B4VnUta0QyN2RFYnlTUThpcDBpQmhzODhsckRQMEM1VnNRY0RUT1pXQ1k4UmtUajV0Y0dHbHM3MFJqeDBKTTdMUHRRX2ZtM3p1c3FCVERxaGpCR3YyRGZQM2MxMjVWUkRsWFlFME9lcV9lSWNjU3Y5c19Yc05GeUo2QVBqc3ZyZjRQZlYtcFE5Nm5HaVhZNW5RaGc5eGhhanJzYk8waFVyeEVtS1hqSnNjJmFkX29kPTE%26log%3D8I7RRxwp9dk759PE2IKcdT9Or0Ar7bUHMkdkAv5sQo_Y2JuN0yU6GsdqsgwJC7-qpu98QE7bP5fHsWNpxW6VJMd0Sc14Xn7zRH8lX5F6UMrtD_5VwFUWIyA4IZ7jnJVL7czPIx1LVsxVrg6njiOwYrmQ3aIDBGYuJhYlqEKTkryhrTo1-bEGbJWpINr2Khsw7tHQ4xElwiLyeStO7opyKhNWk4RKTlTIW9B4beLXv8Oh2Qt3nKcqmOfr_Di2Zlsr21yxcU5L1ZKoUi0ngvibleSh84NeFL4Ng5l6V1Hs9l1KHen5sgYUyYgbueOoCW9iDM-1ktpQ4uteSkis2zkhE5jtvqFA0JwKzyOgn6JbnKhFTpkDR2SjVG5vq6Ck18B4pzT00XN-jwv_aaLFqbGqjXkP6t7SHqKDnPbqnKx7Mczz_jGnYXpqEDLBfk5p17UA_owMH55f6DOd373t1SrwCuu--s-qv29Cs194gJcMa98HlFRdpnx4DgWptPs7RSxzKVba_PSlmIYGoTMWP-DruDBixCmvm6tUERTnlRDelH_IUELxGM2vxIab29fRPvgEMtaNOLFv-ZRmcSPpxAU0XIJTO1JSRKe7ubfsZPLqIJ2xDZxLYKR3fRLlWzFsT-ykSuKDnIbJM_d79ghARs8dU4sD-kb30xhpt1K5JY0-RiXkxpRUc9dkrA1QNx7aGxlv9d8UpWAp449MthIqfBEczExYLlCpgGvFfo8XACC9zA0%26v%3D404%26kms_v%3D1219_a1%26SE%3D1%22%7D%0A";
        // Used only if startActivity throws for the deeplink, for example when no installed app
        // handles its scheme. The page then opens in PrivacyActivity.
        String web = "https://ccc-x.jd.com/dsp/nc?ext=aHR0cDovL3JlLm0uamQuY29tL2xpc3QvaXRlbS8zNzkwNC0xMDEwNDA1MzQ1NjcyOS5odG1sP3JlX2RjcD00NUFnc1h5MzRJc25oT1RRRHlkcG01ZFBoN1FJeGR1anU3R1c0dmxjOGVNcXVJSzZYSjNST0hVUXlxYURHRnZ0alJEOXJtZDZOYkFNSy1Sb2tWZ1Y5bjJ2LW5fYkVzc1RRaGZpOHVVRVViUW1ySnNzeGRiQmFMNmdKbUxFVEJQa3A3akhPeWJQOFZubzFMWGdLemR0U2Q3MTFSdGhBUWpEUlVFSHBjaUl5b3B4VnUta0QyN2RFYnlTUThpcDBpQmhzODhsckRQMEM1VnNRY0RUT1pXQ1k4UmtUajV0Y0dHbHM3MFJqeDBKTTdMUHRRX2ZtM3p1c3FCVERxaGpCR3YyRGZQM2MxMjVWUkRsWFlFME9lcV9lSWNjU3Y5c19Yc05GeUo2QVBqc3ZyZjRQZlYtcFE5Nm5HaVhZNW5RaGc5eGhhanJzYk8waFVyeEVtS1hqSnNjJmFkX29kPTE&log=8I7RRxwp9dk759PE2IKcdT9Or0Ar7bUHMkdkAv5sQo_Y2JuN0yU6GsdqsgwJC7-qpu98QE7bP5fHsWNpxW6VJMd0Sc14Xn7zRH8lX5F6UMrtD_5VwFUWIyA4IZ7jnJVL7czPIx1LVsxVrg6njiOwYh0hPKy0G8bEOpoxCPelSPCwlYIS64dKJpfb4E5v2O-M1nDDH4VgCmwugKT2-LecTMFueP3hQ8Xbwi5bbs-Hgdh0gMDY8X9Fbiw64KhiPYlVG4g4qia8_zCZW7SLItnXA-V4Y5pniUz4JlTVN-9qD5ETDZxPE5R1vq1qsgXTNXqD-PypJ4e0MlUhjd8Jr7KkX2KDQ8bDb_UFtH-xoYFDuaARzcY2wWepA0P3X8K8TS1-SDzkOsxxV7RZEwGS45dmi0um0ahtQ3PYXeH5INfu7pmkzEg7qMU2aN5Td62_h9IuL8y61HFx9hoD1bzSaYEeuVYzQaw6QEHSiiT9UWOYm7b_656CZ5cShD3lBsnsMDLyCDc_RD8sBBI8mRq18g3tCfWQ2jXOxB1mjdOiOxUNc3fA91EYyFdNPYM_0_e8w_oKsIspd1HeqWzqFB3VyDc7L_LNOHaCRVe5a3qznl_ojvVJpIrSnSI4qOu8EGlpS9yLfGwjdR7Yxk8Wvv9trS1AJoVC_3b0TqVh29VH2kok2KlXEai4ZJSdx3LNvS91D95P&v=404&kms_v=1219_a1";
        // The download flag is false, so openDeepLink makes a single unrestricted attempt on every
        // device.
        response.setUrl(linkUrl_deeplink, web, false);
        // The boolean result is discarded, so the caller cannot tell whether the deeplink or the
        // web page was used.
        response.responseClick(context);
    }

    /**
     * Same flow as startJingdong, but the deeplink is an https URL. With ACTION_VIEW, whichever
     * activity resolves https links on the device handles it. Because that launch normally
     * succeeds, the web fallback is used only if startActivity throws.
     */
    public static void startJingdong1(Activity context) {
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // Its https prefix matches none of the host prefixes in isMarketDeeplink, so on success
        // the helper records web. The market link embedded in its query is not inspected, because
        // only the start of the string is tested.
        String deepLink = "https://adsfs-ads-test.wanyol.com/cdn/marketing/lp/34203/html/landingpage7ca74c0d28034316b4e79dc1d7fff816.html?pkg=com.jingdong.app.mall&lbid=1_0_5-08&tid=1-DtoIThD0uBZZvbx4eur3fKAfFPFOIIu463hSPkylqKBmUUkEAO6PtvO6U4xRR7o4wL2qJBUHmZn%2FKhgzTQbedEhFFX7q9vteZCE7nG%2FKtI1gh6vNgFH8tGnqewHmuY3q0TZA1%2FwsEJWBgbWXi0yIZnLRCHCWU7E55UaBDLHQ1ClKKPzUlp4ygKYkuN1ibHMU&pageId=34203&ps=411501&rq=625d2974586ec8c97d72c6f8e458ea3a&as=9&ow=1100047381&aid=401040020&adCat=2&aProt=0&ptd=2390&heytap_union_token=efdd33f706b8851a6d018b77daea2469&smbTS=%7B%22agl%22%3A0%2C%22bLv%22%3A1%2C%22cV%22%3A1%2C%22ct%22%3A%222%22%2C%22dls%22%3A3%2C%22etIn%22%3A%220_4_34203_0_0_0_0_4_0_10_0_1000000_1000000_3__1_1.0_1.0_1.0_1.0_2_3_3.51028992E9_0_0_0_0_0.0__0_0_0_1__1360x720_0.0%7C0.0____0_0.0_0_-1_1.0_oiJDz7RGrg7%2BATOQoqbWIifGI9ovciip0tFMJrt9FAc%3D_0__1.0_0_1028732_0_0__0_401040020_300399470_200187125_0_0__0_1.0_1360%3A720%3A0%3A0%3A0_1%3A500940020%3A1_0_0_1_1.0_default-80_0_0_1000000_1000000__1649923707_0_0_0_0_1.0_1_2__0_1_0_1729647550925_0_0__%22%2C%22exTp%22%3A0%2C%22exs%22%3A%2239149_9603_-4443_-9848_-2_9357_40_-4001_3173_9901_612_-11461_1734_3867_4389_1311_-5634_5918_-5900_-14879_14787_1371_21_4881%22%2C%22gId%22%3A300399470%2C%22gV%22%3A40%2C%22lIds%22%3A%223028%3A1892%3A1650%3A1235%3A1%3A132%3A150%3A361%3A696%3A16%3A130%3A835%3A564%3A175%3A2745%3A506%22%2C%22lb%22%3A%221_0_5-08%22%2C%22mp%22%3A0%2C%22nps%22%3A411501%2C%22o%22%3A%221100047381%22%2C%22ot%22%3A%220%22%2C%22pe%22%3A1729648356874%2C%22pld%22%3A%22200187125%22%2C%22pst%22%3A8%2C%22ptd%22%3A%221-DtoIThD0uBZZvbx4eur3fKAfFPFOIIu463hSPkylqKBmUUkEAO6PtvO6U4xRR7o4wL2qJBUHmZn%252FKhgzTQbedEhFFX7q9vteZCE7nG%252FKtI1gh6vNgFH8tGnqewHmuY3q0TZA1%252FwsEJWBgbWXi0yIZnLRCHCWU7E55UaBDLHQ1ClKKPzUlp4ygKYkuN1ibHMU%22%2C%22pty%22%3A0%2C%22ref1%22%3A%22%257B%2522adId%2522%253A%2522401040020%2522%252C%2522trackId%2522%253A%2522a247e7177208b1ea491d481418b82b17%2522%257D%22%2C%22rkUp%22%3A%22MzUxMDI5OjA6MDozNTEwMjk6MDowOjEwMDAwMDA6MTAwMDAwMDowOjA6MDoxMDAwMDAwMDoxOjY1Mjc4NjozNDI5OjEwMTowOjA6MDowOjA6MDowOjA6MDoxMDAwMDAwOjA6MDow%22%2C%22sDd%22%3A%22%22%2C%22sV%22%3A%22c50e8187074bca8970b2d0fc98f1d6be%22%2C%22siteId%22%3A378074%2C%22tkId%22%3A%22%22%2C%22vt%22%3A2%7D&tkref=%7B%22adId%22%3A%22401040020%22%2C%22trackId%22%3A%22a247e7177208b1ea491d481418b82b17%22%7D&tkid=&tkcon=eyJ0cmFja0lkIjoiYTI0N2U3MTc3MjA4YjFlYTQ5MWQ0ODE0MThiODJiMTciLCJkZXZpY2VJZCI6Ijg2ODkwMzAzNDc2NjQzMiIsImFwcElkIjoiMjM5MCIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF81IiwiYWRJZCI6IjQwMTA0MDAyMCIsInQiOiIxNzI5NjQ4MzU3MTI3IiwidiI6InYxIn0%3D&ds=3&apiSmbTs=%2F4PFfVUwnWPG9bkZU6DHa1DarEa%2FqfjjaAG0U31%2BmAVPsBJUlB0PnSo1ArqMcr8n7flEO14Sz%2B8sDHqskluQ6e06j0mwq%2Bas%2F9NEErGlOjDWvfYY%2FHok4vRHJoAOasovBBzlDdDdNumuVK9r0xotDW3kK4iv0Qnxozb7sErLNEYwcjKmjGgBlA11r9dTcj%2FX&urlOpTk=1-ilbQ9zT7HO%2BnCDNqDkeiRHNCAGNW7wAp8dFLcQhyf5vEoRG0pBgR6%2Fc9VyWmg%2FBq7GdfpADlp1UGC4y%2F%2FA0Bj8QBA0q12QJODOi8oKT8O6Q%3D&cFlags=32&heytap_union_dl=market%3A%2F%2Fdetails%3Fid%3Dcom.jingdong.app.mall%26ref%3D%26caller%3Dcom.opos.apis%26token%3Dc286fbef2e3691cb%26style%3D1%26m%3Dadapi_1100001983%26tk_con%3DeyJ0cmFja0lkIjoiYTI0N2U3MTc3MjA4YjFlYTQ5MWQ0ODE0MThiODJiMTciLCJkZXZpY2VJZCI6Ijg2ODkwMzAzNDc2NjQzMiIsImFwcElkIjoiMjM5MCIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF81IiwiYWRJZCI6IjQwMTA0MDAyMCIsInQiOiIxNzI5NjQ4MzU3MTI3IiwidiI6InYxIn0%253D%26tk_ref%3D%257B%2522adId%2522%253A%2522401040020%2522%252C%2522trackId%2522%253A%2522a247e7177208b1ea491d481418b82b17%2522%257D%26clk_score%3Ddefault-80&mPath=%2Fads-material-depot%2Fimage%2F8010c144e56b96ea4a24b47c1d73b1a1.png%3Fregion%3Dcn-south-1%26x-ocs-process%3Dimage%252fresize%252cm_fix%252cw_640%252ch_320%252ffallback&shakesd=15000&shakest=3000";
        // The same fallback page as startJingdong. It is reached only on a failed launch.
        String web = "https://ccc-x.jd.com/dsp/nc?ext=aHR0cDovL3JlLm0uamQuY29tL2xpc3QvaXRlbS8zNzkwNC0xMDEwNDA1MzQ1NjcyOS5odG1sP3JlX2RjcD00NUFnc1h5MzRJc25oT1RRRHlkcG01ZFBoN1FJeGR1anU3R1c0dmxjOGVNcXVJSzZYSjNST0hVUXlxYURHRnZ0alJEOXJtZDZOYkFNSy1Sb2tWZ1Y5bjJ2LW5fYkVzc1RRaGZpOHVVRVViUW1ySnNzeGRiQmFMNmdKbUxFVEJQa3A3akhPeWJQOFZubzFMWGdLemR0U2Q3MTFSdGhBUWpEUlVFSHBjaUl5b3B4VnUta0QyN2RFYnlTUThpcDBpQmhzODhsckRQMEM1VnNRY0RUT1pXQ1k4UmtUajV0Y0dHbHM3MFJqeDBKTTdMUHRRX2ZtM3p1c3FCVERxaGpCR3YyRGZQM2MxMjVWUkRsWFlFME9lcV9lSWNjU3Y5c19Yc05GeUo2QVBqc3ZyZjRQZlYtcFE5Nm5HaVhZNW5RaGc5eGhhanJzYk8waFVyeEVtS1hqSnNjJmFkX29kPTE&log=8I7RRxwp9dk759PE2IKcdT9Or0Ar7bUHMkdkAv5sQo_Y2JuN0yU6GsdqsgwJC7-qpu98QE7bP5fHsWNpxW6VJMd0Sc14Xn7zRH8lX5F6UMrtD_5VwFUWIyA4IZ7jnJVL7czPIx1LVsxVrg6njiOwYh0hPKy0G8bEOpoxCPelSPCwlYIS64dKJpfb4E5v2O-M1nDDH4VgCmwugKT2-LecTMFueP3hQ8Xbwi5bbs-Hgdh0gMDY8X9Fbiw64KhiPYlVG4g4qia8_zCZW7SLItnXA-V4Y5pniUz4JlTVN-9qD5ETDZxPE5R1vq1qsgXTNXqD-PypJ4e0MlUhjd8Jr7KkX2KDQ8bDb_UFtH-xoYFDuaARzcY2wWepA0P3X8K8TS1-SDzkOsxxV7RZEwGS45dmi0um0ahtQ3PYXeH5INfu7pmkzEg7qMU2aN5Td62_h9IuL8y61HFx9hoD1bzSaYEeuVYzQaw6QEHSiiT9UWOYm7b_656CZ5cShD3lBsnsMDLyCDc_RD8sBBI8mRq18g3tCfWQ2jXOxB1mjdOiOxUNc3fA91EYyFdNPYM_0_e8w_oKsIspd1HeqWzqFB3VyDc7L_LNOHaCRVe5a3qznl_ojvVJpIrSnSI4qOu8EGlpS9yLfGwjdR7Yxk8Wvv9trS1AJoVC_3b0TqVh29VH2kok2KlXEai4ZJSdx3LNvS91D95P&v=404&kms_v=1219_a1";
        // Empty type and id, and no download flag, as in every static start method.
        response.setUrl(deepLink, web, false);
        // The result is ignored, as in the other start methods.
        response.responseClick(context);
    }

    //淘宝 外链
    public static void startTaobao(Activity context) {
        // New instance, so the links set below cannot be overwritten by another start method
        // running on the same response object.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // A custom-scheme link whose query carries a percent-encoded page address and repeated
        // parameters such as source and bootImage. Uri.parse keeps the query as written, so the
        // receiving app sees the duplicates. It is not a store link, so the helper records web on
        // success.
        String deepLink = "tbopen://m.taobao.com/tbopen/index.html?source=auto&action=ali.open.nav&module=h5&bootImage=0&module=h5&afc_route=1&source=auto&bootImage=0&h5Url=https%3A%2F%2Fs.m.taobao.com%2Fh5%3Ffrom%3Dcustoms%26g_channelSrp%3Ddhhdpa_1232552832%26dpa_material_type%3D1%26ut_sk%3Dsearch%26spm%3Da2141.mb819t211c7%26bc_fl_src%3Dgrowth_dhh_2200803434232_100-1782247-1546209894-228695657-d744df6d4c47274a83e4e14a08151a33-53001-0-ADX_DUOMENG-domob50001kd%26spm%3D2014.ugdhh.2200803434232.100-1782247-1546209894%26bootImage%3D0%26force_no_smb%3Dtrue%26wh_biz%3Dtm%26dpa_Inid%3D154620989490000%26dpa_material_id%3D688413929547%26dpa_source_code%3D90000%26itemIds%3D688413929547&bc_fl_src=growth_dhh_2200803434232_100-1782247-1546209894-228695657-d744df6d4c47274a83e4e14a08151a33-53001-0-ADX_DUOMENG-domob50001kd&spm=2014.ugdhh.2200803434232.100-1782247-1546209894&dpa_material_type=1&force_no_smb=true&slk_actid=100000000207&wh_biz=tm&dpa_Inid=154620989490000&dpa_material_id=688413929547&dpa_source_code=90000&itemIds=688413929547&strategy_route=1";
        // Opened in PrivacyActivity only when the scheme above has no handler and startActivity
        // throws.
        String web = "https://www.taobao.com/wow/z/tbhome/pcsem/alimama?refpid=mm_2898300158_3078300397_115665800437&keyword=taobao.com&bc_fl_src=tbsite_T9W2LtnM&channelSrp=bingSomama&msclkid=e209bd423ccd1569438cdabf802d19ca&clk1=c5e761fc4fbabc9c8daf0cbb5e57d06c&upsId=c5e761fc4fbabc9c8daf0cbb5e57d06c";
        // The download flag is false, so there is a single unrestricted launch attempt.
        response.setUrl(deepLink, web, false);
        // The outcome is discarded.
        response.responseClick(context);
    }

    //拼多多 外链
    public static void startPinduoduo(Activity context) {
        // Independent instance for this click.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // A short custom-scheme link with a plain query. It matches no store prefix, so a
        // successful launch records web in AdSelfRenderResponseHelp with empty type and id.
        String deepLink = "qqnews://article_9527?nm=20200915A0FHNS00&from=gg4&adfrom=push";
        // An http tracking-style page with a long encoded info parameter. It is passed untouched
        // and opened only if the deeplink launch throws.
        String web = "http://data-ads-test.wanyol.com/union/track/target_url/click?info=1hsUrun5rhudK1fmg3RIpLn4i5qimybEKjuFNLM%2BPfFC%2Bm2RS%2FyyY73SdO6sJrkpTwmVnThp6dSzZTwb83U8fUWsUv%2B9IfPNMGSGfeFgvUy1BNitIzqORPdnUzbm9YsPykjdI0qJPYJUqZ%2BV%2FHcevTzTOHCqGpXhYGjk25HgDDwJnyXdiggZKvYvJD6R%2F7iU1b9h%2BQ73YWpUR3Jwr9R4wfjnM1ajXGXJO8BVEjKm00%2B3AVv8q6bBKovyHFIxQLjGEL9mmJb3OB85%2FE7lZYAkgbBVqbqCQiR7ntD4%2BcA69yOv%2F2j7Jmy3sUIu%2BCwVmrgzgYwoWrqFqytopD801ZQZj1yMSewHwVtMxShqmgFMqL7CWfxZTVkVwk32OXoA6vqka1qi5cv9B2OSRkD0eOzLRyHJZ6OVAM7AyDnjZu2x0r4lm0eWY9zJnR5NZ1XqPvESvrJtX4ScXUiGwVx0Bjbp5yOXhBOqqXZVSlV40KuXJttU4TCfL%2FZ604HR03DNueGMcI%2Be6IgDKbPnwVv4CuGJdo8fzpyQipVzJGt6n4fkwmu6Ft0Oly6RNyJtjL6juOZTbE89cEhGCLgEVGO8hqFr0eFv89jSEQOPDSq37QOFwoOlpEkUHN%2FIgBxkFwoS4ckx9cCXJX1ZXDyQdDPhCMol2vNrZKNvOouafq691Smrom9xX%2FUlaJt0rmRwrb%2BtMa7E7b3gNZjR3V%2F3jVGvWGZVR5eG1NC%2BvvBbFkO0SZiNq3HTw%2F0Qgzgo6hMaCe1Q1IVJOLhJI2XpiETLGwEgCCmShw%3D%3D&shakesd=15000&shakest=3000";
        // Three-argument setUrl, so adType and adId are empty strings for both the helper and
        // PrivacyActivity.
        response.setUrl(deepLink, web, false);
        // Returns nothing to the caller, whatever path was taken.
        response.responseClick(context);
    }

    //快手 外链
    public static void startKuaishou(Activity context) {
        // New instance, so this call's links replace nothing shared.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // A custom-scheme link with numeric path and query values. It is not a store prefix on any
        // device, so the helper receives web on success.
        String deepLink = "kwai://work/118732273145?userId=3808866905&growth_channel_id=187531302&openFrom=ANDROID_OPPO_OPPO_CSXXL_CPC_KS_LX_LM_NRWT";
        String web = "https://adsfs.heytapimage.com/marketing/template/shakeAndUpglide/index.html?lbid=1_0_2-04&tid=1-9CYkMbBK2i%2B254D8DzMwykAdQX7xCQraMSbhXP4j4M6MLBnU%2B0gjZX6OjHJ3yS39JgPJ9xLGYDUwv565UC8Y8OHsPSNoK%2F9mmX0GG4uGA0mF0xt4fJbrIorkZzTKF4yO%2FRaxcgJYh35hDJHWsNvooFZq0g3t7pvF51aCCKLWoqZtEFvxYEcKF4UFWEDpauV7&pageId=1022004&pkg=com.smile.gifmaker&ps=1768373&rq=40cb66cfda86a14053b3286caa75d3be&as=9&ow=1000162857&aid=509417153&adCat=2&aProt=0&ptd=5519&oppo_union_token=e382160a0c7662a7c0805a9667ebdb66&smbTS=%7B%22agl%22%3A0%2C%22alg%22%3A%2212%22%2C%22bLv%22%3A1%2C%22cV%22%3A15%2C%22ct%22%3A%227%22%2C%22dls%22%3A1%2C%22etIn%22%3A%220_11_1022004_0_0_0_0_2_0_8_0_1000000_1000000_3__4097_0.187699_1.0_1.0_1.0_2_-999_224740.0_0_0_0_0_0.0_3811-0_1_3_0_1__1360x720_0.0%7C0.0____0_0.0_1_21_1.0_RIkSqsPqwD3Xxzxju330wr0ji%2BLCLtQ27rnHAqYs2II%3D_0__1.0_0_37_0_12__0_509417153_322412159_208462146_0_0__0_1.0_1360%3A720%3A0%3A0%3A0_34%3A609415921%3A15_0_0_1_1.0_default-80_0_0_1000000_1000000__1721788043_0_11029_1_53_1.0_34_2__0_1_0_1729569877714_0_0__1029%22%2C%22exTp%22%3A0%2C%22exs%22%3A%2228949_-6623_-13565_-4962_656_33199_-19490_-10582_2095_3513_25822_-29717_4656_5_265_15658_-12301_786_835_665_4155_-2458_162_356_1453_-647_285_1467_3074_10_19596_-17444_2055_1140_-476_4016_1_3_1_2_6035_-4909_3_-12_3_3_135_5539_-1713_5084_-5749_597_-61_564_419_2462_1588_-24028_-12782_15047_14433_3170_4245_-7413_3165_4739_-5704_120_2340_1_-2458_968_-1622_735_5618_-497_495_-8746_2263_1663_-3_6_-9077_4890_1_1656_780_-13198_16685_3_-6_-1747_-158_198_1_-1699_-82_1743_-1746_-1551_2876_254_201_-198_2048_-5679_8143_-4123_358_4250_-8624_399_-397%22%2C%22gId%22%3A322412159%2C%22gV%22%3A80%2C%22lIds%22%3A%221645%3A1%3A40%3A67%3A152%3A125%3A383%3A60%3A157%3A15%3A44%3A24%3A796%3A1%3A41%3A214%3A287%3A98%3A141%3A66%3A3%3A183%3A23%3A70%3A20%3A79%3A29%3A216%3A388%3A1%3A127%3A217%3A232%3A153%3A16%3A549%3A1%3A1%3A1%3A1%3A125%3A24%3A1%3A1%3A1%3A1%3A16%3A25%3A1%3A1327%3A-946%3A129%3A17%3A90%3A70%3A351%3A255%3A-6508%3A94%3A1%22%2C%22lb%22%3A%221_0_2-04%22%2C%22mp%22%3A0%2C%22nps%22%3A1768373%2C%22o%22%3A%221000162857%22%2C%22ot%22%3A%228%22%2C%22pe%22%3A1729576225769%2C%22pld%22%3A%22208462146%22%2C%22pst%22%3A4%2C%22ptd%22%3A%221-9CYkMbBK2i%252B254D8DzMwykAdQX7xCQraMSbhXP4j4M6MLBnU%252B0gjZX6OjHJ3yS39JgPJ9xLGYDUwv565UC8Y8OHsPSNoK%252F9mmX0GG4uGA0mF0xt4fJbrIorkZzTKF4yO%252FRaxcgJYh35hDJHWsNvooFZq0g3t7pvF51aCCKLWoqZtEFvxYEcKF4UFWEDpauV7%22%2C%22pty%22%3A0%2C%22ref1%22%3A%22%257B%2522adId%2522%253A%2522509417153%2522%252C%2522trackId%2522%253A%25225826b3f01f0ea1c5c73a4d8ed6dd2e19%2522%257D%22%2C%22rkUp%22%3A%22NTYxODU6OTQzNzoxMzk1OjU2MTg1OjEwNjkzOjE1Mzc6MTg3Njk4OjEwMDAwMDA6MjU1ODE6NDYyMTowOjQ2MjE6NDozMTE5NTo2ODY1OjI2Mjg6MDowOjA6MDowOjA6MDowOjA6MTAwMDAwMDowOjA6MA%253D%253D%22%2C%22sDd%22%3A%22%22%2C%22sV%22%3A%222c839c3e9c163f08acc4c1f10aa9608e%22%2C%22siteId%22%3A1754154%2C%22tkId%22%3A%22%22%2C%22vt%22%3A2%7D&tkref=%7B%22adId%22%3A%22509417153%22%2C%22trackId%22%3A%225826b3f01f0ea1c5c73a4d8ed6dd2e19%22%7D&tkid=&tkcon=eyJ0cmFja0lkIjoiNTgyNmIzZjAxZjBlYTFjNWM3M2E0ZDhlZDZkZDJlMTkiLCJkZXZpY2VJZCI6Ijg2ODkwMzAzNDc2NjQzMiIsImFwcElkIjoiNTUxOSIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF8yIiwiYWRJZCI6IjUwOTQxNzE1MyIsInQiOiIxNzI5NTc2MjI1OTk3IiwidiI6InYxIn0%3D&chn=com.ad.1252&ds=1&apiSmbTs=PXmgJuCQPySF%2FR9PcA9WBoWSdBJ%2BiU50AFvPWyK3y0m9E1%2FmcsVwTI%2B5dJ8KaSI%2FXH7e8lkwWreXpj4YDTEgHaI3M6Y9jMadk9%2FFRw5YCKnsvpfpfSqhJolNzwzy9jq2%2F%2Ff6iyqM3n%2FenGnbbamMcz1DS7r%2FKM7DnF3d0rf8rLEgn3ePYBqoxv95EsEoYMdn&cFlags=0&heytap_union_dl=market%3A%2F%2Fdetails%3Fid%3Dcom.smile.gifmaker%26ref%3Dcom.ad.1252%26caller%3Dcom.lu.ashionweather%26token%3DMGE5OGIwMmVjMGQ4MTJkZSMxNzI5NTc2MjI2MDAxIzEjY29tLnNtaWxlLmdpZm1ha2VyI0tvYmUvMjRAYzM3YzNmNDMyZjdlNGQwNjZmYzU1ZDI3OTVjMTQzZDU%3D%26style%3D1%26m%3Dadapi_3479863%26tk_con%3DeyJ0cmFja0lkIjoiNTgyNmIzZjAxZjBlYTFjNWM3M2E0ZDhlZDZkZDJlMTkiLCJkZXZpY2VJZCI6Ijg2ODkwMzAzNDc2NjQzMiIsImFwcElkIjoiNTUxOSIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF8yIiwiYWRJZCI6IjUwOTQxNzE1MyIsInQiOiIxNzI5NTc2MjI1OTk3IiwidiI6InYxIn0%253D%26tk_ref%3D%257B%2522adId%2522%253A%2522509417153%2522%252C%2522trackId%2522%253A%25225826b3f01f0ea1c5c73a4d8ed6dd2e19%2522%257D%26clk_score%3Ddefault-80&shakesd=25000&shakest=3000";
        // The download flag is false, so the device-specific targeted attempt is skipped.
        response.setUrl(deepLink, web, false);
        // The boolean from responseClick is dropped.
        response.responseClick(context);
    }

    //腾讯新闻 外链
    public static void startTencentNews(Activity context) {
        // Each call builds its own instance.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // The \\\" sequences in the Java source produce a backslash followed by a quote in the
        // runtime string, so the startextras value reaches Uri.parse with those characters in
        // place. It matches no store prefix, so the helper records web on success.
        String deepLink = "qqnews://article_9527?nm=20240814V07H0I00&from=OPPO_deeplink&startextras={\\\"lhfrom\\\":\\\"OPPO_deeplink\\\"}&landing_page_type=3";
        // An https fallback page, passed to PrivacyActivity only when the deeplink launch throws.
        String web = "https://adsfs.heytapimage.com/marketing/lp/1000191383/html/landingpageb81e126d8b0c4ca8802e04753ee180d7.html?pkg=com.tencent.news&lbid=1_0_5-08&tid=1-8uRuWLvYOjL01tRr1Dhgbued4hNrSO4L%2BEkb95g0skBbMWAsq9MOFJbCF7vBYktqsjuTkWuCVe8TzYDhIdRHoe5S0fPN5HkzAH8QUz8Nkjv03ctnohDruycfJRBG4X7QXoJAZbi4uzfjoOXKzst3zlNouKXnoFFrzqT71tPGIEYKRq6aToZsurV8cTtLuOi1&pageId=1000191383&ps=1768388&rq=b9842553a547faa105492e6e89ef7b84&as=9&ow=1000224475&aid=517312123&adCat=2&aProt=0&ptd=155139&oppo_union_token=649037ccafacf4e802bccc13bc1d0ea8&smbTS=%7B%22agl%22%3A0%2C%22alg%22%3A%22101%22%2C%22bLv%22%3A1%2C%22cV%22%3A1%2C%22ct%22%3A%227%22%2C%22dls%22%3A1%2C%22etIn%22%3A%220_4_1000191383_0_0_0_0_3_0_10_0_1000000_1000000_3__6145_1.0_1.0_1.0_1.0_2_-999_213021.0_0_0_0_0_0.032307_3811-0_1_3_0_1__2242x1080_0.0%7C0.0____0_0.162061_0_-1_1.0_ApNuBucMcxyg9DvNPGMnLTDuk%2Fx7oF0jmEPx%2BCz6CZg%3D_0__1.117568_0_140_0_11__0_517312123_323891022_212168025_0_0__0_1.0_2242%3A1080%3A0%3A0%3A0_60%3A617310891%3A1_0_2_1_1.0_default-80_0_0_1009983_1000000__1724323192_0_0_0_70_0.2_60_2__0_1_0_1733732629821_1_0__1032_0%22%2C%22exTp%22%3A0%2C%22exs%22%3A%2228947_-6616_-13570_-5087_125_656_33199_-19490_-10582_2098_3509_25825_-29716_4653_5_264_15660_-12301_1032_590_663_4155_-2458_162_336_1149_-323_285_1467_3074_10_16596_-14444_2055_525_139_4016_1_3_1_2_132_5900_-4906_3_-12_3_3_136_5538_-1711_-682_444_109_562_419_6988_-4522_3526_1785_49_13_26_-27851_-12774_15051_23295_-5696_4245_-7413_3165_4739_-5704_2460_1_-2458_968_-1622_735_5618_-497_495_2175_-10921_2263_-2519_4182_-3_6_-9077_4890_2437_-13198_16685_3_-6_-1747_7389_-7547_198_1_-1699_-82_1743_-1746_-1551_2876_254_201_-198_-3581_-50_8143_-4123_358_-2098_6348_-8626_10810_-10808_399_-397%22%2C%22gId%22%3A323891022%2C%22gV%22%3A5%2C%22lIds%22%3A%221645%3A1%3A40%3A45%3A22%3A152%3A125%3A383%3A60%3A157%3A15%3A44%3A24%3A796%3A1%3A41%3A214%3A287%3A98%3A141%3A66%3A3%3A183%3A23%3A70%3A20%3A79%3A29%3A216%3A388%3A1%3A127%3A217%3A232%3A153%3A16%3A549%3A1%3A1%3A1%3A1%3A15%3A110%3A24%3A1%3A1%3A1%3A1%3A16%3A25%3A1%3A382%3A128%3A17%3A90%3A70%3A1208%3A-857%3A714%3A42%3A147%3A44%3A9%3A-7209%3A94%3A1%3A944%22%2C%22lb%22%3A%221_0_5-08%22%2C%22mp%22%3A0%2C%22nps%22%3A1768388%2C%22o%22%3A%221000224475%22%2C%22ot%22%3A%228%22%2C%22pe%22%3A1733736202505%2C%22pld%22%3A%22212168025%22%2C%22pst%22%3A8%2C%22ptd%22%3A%221-8uRuWLvYOjL01tRr1Dhgbued4hNrSO4L%252BEkb95g0skBbMWAsq9MOFJbCF7vBYktqsjuTkWuCVe8TzYDhIdRHoe5S0fPN5HkzAH8QUz8Nkjv03ctnohDruycfJRBG4X7QXoJAZbi4uzfjoOXKzst3zlNouKXnoFFrzqT71tPGIEYKRq6aToZsurV8cTtLuOi1%22%2C%22pty%22%3A0%2C%22ref1%22%3A%22%257B%2522adId%2522%253A%2522517312123%2522%252C%2522trackId%2522%253A%25226548f7b2e5f745531c11530b1f435cbd%2522%257D%22%2C%22rkUp%22%3A%22MDowOjA6MjEzMDIxOjUwNjY6Mzc1OjEwMDAwMDA6MTAwMDAwMDoxNzUzOjE2NDQ6MDoxNjQ0OjI6NzMwMjI4OjUwNjY6Mzc1OjE6MDowOjA6MDowOjA6MDowOjEwMDAwMDA6MDowOjA6MDowOjA%253D%22%2C%22sDd%22%3A%22%22%2C%22sV%22%3A%223bc0cf047dac54bbe3cdb593de456cd7%22%2C%22siteId%22%3A1754154%2C%22tkId%22%3A%22%22%2C%22vt%22%3A2%7D&tkref=%7B%22adId%22%3A%22517312123%22%2C%22trackId%22%3A%226548f7b2e5f745531c11530b1f435cbd%22%7D&tkid=&tkcon=eyJ0cmFja0lkIjoiNjU0OGY3YjJlNWY3NDU1MzFjMTE1MzBiMWY0MzVjYmQiLCJkZXZpY2VJZCI6Ijg2NDAwODA1ODIzNTk1MSIsImFwcElkIjoiMTU1MTM5IiwidmVyc2lvbklkIjoiMCIsImVudGVySWQiOiIxNCIsInBhZ2VJZCI6IjEwMDAwMSIsImFiIjoiMV8wXzUiLCJhZElkIjoiNTE3MzEyMTIzIiwidCI6IjE3MzM3MzYyMDI3MDMiLCJ2IjoidjEifQ%3D%3D&ds=1&apiSmbTs=sUnin3gv3lIrVmzbExeSKDWRwvtcbKI57rnPtdNX4aSM0lW94hd02SBUeiikyD96ShsDPbl4FMAvxVxM54qA6CunqLUnbFVOWZsnyEyf6bhsqiL0rkbN9Vp3k035M5TgDt6eNAKRvD6Irik2hfw%2BjDYOsAC%2B7nBSsKdE2NsdVMsJZCh8i%2FQ9wjkFmDmUbcOClK2XiudtpFSb6QWoG8avPuAZxlb7dpY8TWNbvvtZ8MCVyJQtlvN8q3tlDF0X5VR5xvSSw43RTmgGWDk2b2hxAw%3D%3D&cFlags=0&heytap_union_dl=market%3A%2F%2Fdetails%3Fid%3Dcom.tencent.news%26ref%3D%26caller%3Dcom.lu.ashionweather%26token%3DMGE5OGIwMmVjMGQ4MTJkZSMxNzMzNzM2MjAyNzA3IzEjY29tLnRlbmNlbnQubmV3cyNLb2JlLzI0QGE5ZTZjNTg1N2ViZDZmYzQxOWZhMzMxZDYzNDA3NWVl%26style%3D1%26m%3Dadapi_3479863%26tk_con%3DeyJ0cmFja0lkIjoiNjU0OGY3YjJlNWY3NDU1MzFjMTE1MzBiMWY0MzVjYmQiLCJkZXZpY2VJZCI6Ijg2NDAwODA1ODIzNTk1MSIsImFwcElkIjoiMTU1MTM5IiwidmVyc2lvbklkIjoiMCIsImVudGVySWQiOiIxNCIsInBhZ2VJZCI6IjEwMDAwMSIsImFiIjoiMV8wXzUiLCJhZElkIjoiNTE3MzEyMTIzIiwidCI6IjE3MzM3MzYyMDI3MDMiLCJ2IjoidjEifQ%253D%253D%26tk_ref%3D%257B%2522adId%2522%253A%2522517312123%2522%252C%2522trackId%2522%253A%25226548f7b2e5f745531c11530b1f435cbd%2522%257D%26clk_score%3Ddefault-80&shakesd=25000&shakest=3000";
        // adType and adId become empty strings through the three-argument setUrl.
        response.setUrl(deepLink, web, false);
        // The result is not returned.
        response.responseClick(context);
    }

    /**
     * Same flow with a deeplink whose scheme prefix matches one manufacturer-specific branch of
     * isMarketDeeplink. Whether the helper records nulls or web therefore depends on the device's
     * reported manufacturer name, not only on the link.
     */
    public static void startAnimalWorld(Activity context) {
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // Passed to setUrl verbatim, including its very long percent-encoded query. No part of it
        // is parsed here beyond the prefix test in isMarketDeeplink.
        String deepLink = "hwpps://landingpage?cnt=H4sIAAAAAAAAAJVZSbPjWFb%2BL494tVFlap4yoqJDtmTJtmZL1kAQGZrnwRosyV0dwYYFsAAWLDqCFQvYsGIFC%2BDP0NXR%2F4LrlzVkVXXT8MJPvsO5955z7hm%2BIyNf%2F%2FIlKuKXDy8sidEsSuAvX75Ew9sIxpI4gQc0maAogURhgCYIlrBYkkQBFUQYoAym%2FuUD%2FlwxvXxAEdAap7e1MXNvbulURDGgSuLnLI2hCM2ArVAc%2FfKlH18%2B%2FPJleh6DYATCIDiGkyzJPjd9Dn79NR0Ee1PdlOqQMcFtrOiHLLZQSJDzDW40%2FJHEp%2Bpo78hb4nJqqFvLyabQknYGY00fbqx4tvForZuLM7mVsQ1dGhzrxjK62PvZyAi77r29ryIz6%2FUZIdIHi%2FI0B3XPfpjmsCpCYpdeHdLexvrBpbuTULkZ6Y2xqGDRwhoTgp7ul0455IQyGHhOFRJHaIWd5RfpIJ4TR%2BendBXUi7%2Fvjjx6fYxtN3gHaPawYzNUXr3brjM1Ew%2BBOEY%2Be3crakKwrC6weRBE1%2BYECdG13eYkyuTpHH43crPZ5Ja3LFry%2FQNMBBWROKeuos4FssOHjRMfkbAE9dHoIMgvSIKMqOo44NminTiYYvvSKAlbhjydbPjycl1d4XDvz21QyEg%2BM%2FHQ6n1SoBo%2BWI3rUBJjn8WM2muY2KzBdIXrybE3jDlctvZepylCe1tO2utJptuspzNBDwYm58IxqCTB8vaQkPqrQ%2BzggfT0IUWMSBkIir0NECWeaUFZrG7PUYyPbrWuCNyoEQdm1gP1EcITmSEHpCyXTliojhvXLglEW2582Dzqp9P5QR%2BOqHIM%2B91j4Sh0KBXFMbtmwQ7i8bLbON3hrSBuXGWHUcFB7qe0OhG6TJAGId9d18sjdo4ViSkwyDo9zF0fVvZ0EGEhC%2FR9J2mFYnerv6NU1t5aAxLs6hRTKH31iVvbyvNeOngQHR7ZvSQHEl1ag7vDF46Xs65uaYJn27K9%2BgIcs2TcCAQfnvg5vevJhVy0ob5Ve6Ixr1IabBY%2B%2BtVBs5U0k23Rudi33rydTrtSP6%2BQIcxpduBoaEUmYFaqkYa4168SH%2B788KzK5foQjeLY7g6MedRMeLZ5TvSb7Hpiem4XqiGjuBaRQH50uyvuuBnR5ThdtRwjdyWDbHcfg%2BbJp3pJO61kr6TcA0aIkm%2BEehqUAZPP2N4sz49T6nuuv%2Bb8gb4x%2BDXY6K4VrmNjbMWE2PhxjQ%2F6CTqWyjAnaTSZN%2F%2Fch2zSqO3eCmsvedwWxhmx1bA8XzOokO4WFc2qZBkhsVBn0jHtkjGvjDC0trvED0IzkInlqZXQKWQ5iyliE9nOHWtnt7uP8aN%2FXMMyXlMmMey7keHYpVbIi6crCJ5MsDVwxc1Js5ytvdS8QUVzrXqUC2OrFy4Og0SQCJmR9aC9Dr7IA0HfVwK6IovuuD1cShM%2BtXBztBCHiRuZJg1lwzVNxseq0g2TttsxCpq7oZyiXZiq9wNh7xLpoV7HkOcEhVVTeE%2BMgrTrWp9Q1T0nQRG5pzOUmJzjmvEFiWcd7pB3FjLnqLrYkrLr6pt3D09JdfFt9Kzft0uvnG9MtqPW1FFj5WL2Wherp9Uxl8bmSyWH%2FEQsAyFaYul637nXpMz74UpP2MUnLvl5dqD04ZQYR%2Fv9OfHL%2BnIy5NWU1dDBYEU66EpNw7JvJO10nvglHrvTXW03HXHH3shHTfOFvNWgS%2Fe4qpi%2FpYm%2ByHoh93J7kG9RKtrbBlMDs9%2BX9sI90Bvq2AKOtiOh3lZC2pw%2BQvq%2BGRW1m3ApmnpMmxA6vsXikI4sP1qu5vOqKRddb44JO2%2B4351ncY5PPsEQfM3E8NaovXGCBi84ryITpCYtYTKys2%2BlotK7wxIZZ0d2Rt0Z88y%2Fw92pKARM3InFIbt6QsxteekliIk3Z5ySRQlmx%2F5BXgsX8WbZRpFzzIddMdt6cR%2FMtIR4dGvOyd0WafQa7IH%2FdkevDGRMdi8OFnHcI1INu2W5kjPrIHRLfZDdwTFMbGgJ%2FHZoG5Y7w2XOlYWVPW7KVDiJOKldcFpIWK9lBObF%2FrS2cnX118v1clBXuRy0K1pvmqUuDn%2FGQpOcj6FMdzYFeSTcWoN6rTKE8k%2B0KV9wd68Isu0m5zsud%2FC8S0c8TaRBDhXei1zhtExKf35chewUyMHAW82APFQtu9xuAXGHB8KomjqyV70jsm0zhvaoHoJHeY0qWDn2hvPgIopk8xrtAodPSOLij0gX5CadM4XBgDiPsFofWeGQOkskSOed2vQCMu%2Famr6JHDEyRy46t3N3kVh%2FCSCHjatQIKhbcx8vErlIkh7HF4N4OJnpNoHGVeeb5pVKA19GEooLiVjgODO9mzRXe%2BuA2gVRopdcmEttDrJFnxJuvZiMDdJfgop8PATJeoQq8wyi0IlprYVau5uFmCndSu2VZ5qZyzXnoAezPrvdMWthos%2FX8bxEN%2F9eDYjAqFA308F9s%2Bfrw0kKypMrPhCgmDYfJTtOR2cIlWIHZN38TZtWOPvqK4BKxiIDuOTlV1%2B%2BNFP8xC7RDPr5NPXjBxjOybwD0KfN3sVD1L6Pw6Ctorh9H7VwFOXAEPQLHJMki9IUieM4TUQUwdB4iBIEgYQBzcZJAr8hIRJHUBQFN8JgMZGENEqSBE1QKRbQIZNEaEzGARsBHPU%2Bn5r6F11QxF8hKI6kVErjJE2kGJEGWAgQFYsRJMGmGMV%2BEfT9Merar97YfcW5V%2BwAPmC0aH7Gcdd8mqqLKJiKrgW9AqwFnIIWQ5MhjgBBEgYIwAYBwTAhzcRBzER0FNHvlyTsn8epQZN89SqQrwz3yjGvAv3KsK8c%2ByoQrzvmlaWeIyyY3X%2FRp2PwFcB75LVXer%2BeM0L2HzRykLzzLAS9zxPjACGjGfuKdCQf9d7HQDhqrxMklgcuqc6p6CQtO0xGrGXnGlKxS2mwdTThumBaWSxUbTmsAXL2YjHbHj4P7MR6QETGJtZAG%2BN5TdRBKRaaF8txH3tkpw%2Ble05hE1OrU9hxbOkju31b6asjZ3tTLKycvFUKyNPCpsojQogl6x4vpmGmiwXnhbgcFgQ37vXiXk%2FkaRiA%2FZPQzexkyILF1rzKLF3GdCBtK%2BEXlUuiQ10kvnctbfVwc2nBVnCygoHO7xG8FTTG7XCQ9Ad%2BuzcLp%2BkJK0FCKBtqTT%2BW%2FW267gIdud0rPTi5GY6naY8sxcIGMAgnoWVyS9erICdK%2Bez49%2BlunDVNUhKWzDnhQHIxfimH0BuFK9lCJtwTNRTf79W%2BOYk5f0NYAC2ji7lbSULIjBo9H%2BopcRXBkNNJQDweVyCJkWWmH7x9M6tOwShZQl21ds7Yq4yYZaG2O3UjOpO%2FDsti2oO9L%2BgVQtGlakxXxiE7bF0LdW8mdYmV%2FpjjG37ezYs6bUOHCn5MMKfZ7OIhXKNcDeDGn%2FntcrOJY9Ba2RWZw3zmq654TNvMMDuGz5XWouWV3izJW3gz6VnX1kTa50r8FDtyPKaNI4R1hZrX1l0fF0V90EJ6hyGAC33Dn%2Ftwd%2BD1XS7cPayOLV63kZM0L0YjoJuAH3lyKcwSoQI5IbeoGWERCYyAJHoR40tJ1U%2BhdobIfcxq4u5g0eRapTyZhBXelPitlPITBO3JpXGlQ0a3%2BOm8c9QDpkdesCMThpgDiDna2EpPpEQR82llLKlnFgCJjpF09YjtSkmHAhk7qasQRPXlnC9pqzi6dqIFVX3XtHBD0ZrJejUfXKI2zAsb2iHr7bEp2be3laFRSrqTx31SullTqPZOKw196VrZ7AfMHx834VrGzSkeoT5%2FIDSu1myMmUYjr8ioDz2vWUXBn6bD6llwFklq3yBhb11RXykZdcnOROxwawgx1o1badm1xaPTMIFzH83pTB3RgEEgBznTHuyWbUaJZeUgFdpz5%2FAuWWsjWObGMQ3%2FQDKr1vvWpNcbYu%2B6nDUHnXLYmcxyKcYgFSaPh8SiOYtN5eS2dA13qy%2Bi6lBQWeEO1BWaMSP5lbvetwcm985AOQUm9VUtHqbK25P%2Bfsl0d92HcER4HXTaIumEndT7jT2Rfh44NwZNeTV1sSC3PDS6ThTNLMHxdkC0khcuF4GnLR9p%2FBgLblmxwkgpi6SaC6SpYnIew0PYjTke9Luze2ypLRZSymKnvSJyJUKkvp677Zy3G297iR5fGZZgQKFaZ%2FCZQx3lwWNOQ8kPbdZv4QKtVpqVPZRgHXu2mbQXLHQUrYOHd3w61uUxIKa9roX8kBg7SFPoie81xZa8AZkuuLpFRTQnixBdPVuJgxIbLpRAj0kV0uujZa%2Fb0SkXVpZjoQWJsW0T%2BQTZ%2B17CvH1rhVWCHKmSvrVXbuXvIkwz0ABw0A2z6ebOLuJg8LRxXMQ6o%2B7nrnZHsZGbR7gNi4tkLcrzFrulxjFWI2%2BdIFVnB8UVpTt68O7YozmGCeeEHOnuDkk%2F2ltOjHuizF2mttIHjo52I%2BMr60ctcd3kJ5u%2BwcH1SebtJJHR6UYaR%2BQ%2BdQCg3BLTvAlnFBVvoLTQ7n6uMMGygOKCWyCKdMdjb8rQGPuaEE7zZQwcDfVj3I32zUYNhq4KLFtpfqemQWF79cnglrUBWB6vluDMPvqoTQuZ70OLpOMMtg%2FYiRS0JvMeR0o%2BewfjkYCSUCUuHjDd%2FAgdEPx2Qmm9ZKzsMF%2Bsbj142klcA6h0Vz0533haEgWorpemwpeOIhpZMZIa4IyiKdKXD3%2F6y5fP4QXIBRMA7BH4T4afQwyQxeF%2BDj%2Bi9BNofBySoJ6KJimaIEs%2BogjyEYWTCL7jcPtwhV29oFZ2%2Fqjs8WtZPBSegxPh%2Bm6N3r0z98E9Q%2FNSo29WZ7wv%2Bwz%2B%2BHHs5iFKPn58dgF%2Fy%2FNFD4N8%2BZK%2FfKAQGnyPoPWCJihJ4VSSUiRGRXiARVgck2HCMElAMmmA4iQRMAC8REmQxhRNIngYIIAwYSOMRd5eO%2BVAcPRXf%2FblS9A%2FdfBjFYxTNySfRM%2BLsQ%2Bi5FsV1N0cP1ELHNcwAB6fnt%2BBF9CuYIaG%2FxhuARpu3kfj9mjeBy3QW%2F3%2BCcUwDCUR%2Bj3Y4xdN0NfJV8gX0xBE1RFAri%2FiYpy0XminYtq%2BkpyLA0S4R8%2BXX0DjoJ2OLx8wDKA9hPpeSynLRFEITqZTsHGAkQClgRibYBjGRjTFhiB9JwGeMEgAWEuJFEFwFnyleAwUyQZg27564tCfsvt8bda3DZj5v2Cu5zYFuMgX5mlwUfYGZ98GntgTjIU%2FdADg7fs0enafAr6dgb5H3j978acjf%2Ff3%2F%2FXNv%2F76t%2F%2F5H%2F%2F973%2F9zT%2F%2B02%2F%2F%2Be%2B%2B%2Bas%2F%2F%2BYf%2FvJ3v%2F7b3%2FzFv%2Fzmb%2F7t7XKfV%2FrySu9eMWxI%2Bm6Y9iDaTKAH8Og79BXbg%2Ba3dn6MPw2D53evJZ8DbyRDkibDkAzfU%2BRzsCRFEI8f3%2FAzyG%2BAbxLFUQpDWYLEse%2BXRnkAwlv985XfU0zBWH12OEGwBMWyyA87BE0fFFn7GQ0OmCOZz0%2Fphv6zeZTAGJRiKJQkEBwgdAzcww%2Fb1XUI7OmHA4FVUCQKDgRe9AfFAXO%2Fd9en532nwI8s8eQfeeOL5p83UIz1ywfguEGc%2FNhOqFeOeGX4zwwG2An7uhOeDQ600Tdi8o0Y2BKgoZ6rnjTcq8C8Mvjrjn82uMMrQ70Rg%2FbuzSiL6DMn%2FkMVx49c9ttq44%2F67Fut8TTlOShaEDmehtqmnxpgaPpWSE54SvVkDn%2FKAPgGzIE7%2FSQ%2Fe3h5Omc%2FvK2Lw9%2B%2F6inJd3PUc4LFn0S7%2FSvz9IP2zV2IN6d%2FcgCU3CfD%2FGPBM3DZybC9%2F2R1b1J3fdLCgLIpxhFI%2FgsQ1SoQst9qp596%2BBdNEheB%2FhOKen4fjDlYuyTBlCfD0ymTP37wnzzHP45FA4IavAdujhAsw7w5e90%2FxXwGgf7%2B%2F61wx7F%2F1w%2FFPYi2d%2FNQw0UbJ%2BunOnUcop9UnzFgPOyCIf4kZlWCrcBw3wFD2F7xZwkK3AjnMZp5xaigLoJx38UJGEEQ4snpVL391PCdk748K3OQOUH%2BWJ4h7WVMJqVYk3j%2FyScUsPjrop2%2BRr4EM3zXXEBGAboU2iCsk%2FjrsOvqJGi%2FnoY5ebrLNH4K5c8oiIBvDDxQFPu2%2Bw55joC%2Fd8%2BDASvP6GZxl%2FNRPWgfbfVo2MJHUNWay2xrGAvrnORy4kJOIzWIdBOVY28IkGpKbOOf1DI%2FYXufE7GK3D8mFuPhQ%2BmFbq1Pns7iIsFHin44UMfD2mskxA4qZTvVIaUFU9WjotYYldMsI%2BL1Rah5GCvvFprRgkQiiZmhODbvzsgjGUqmkIUYotXdvk9S4oIL4sSXK4eNyBpjyL13GZKjnWOXr4OsnOCBvbNwnYmdu%2B8hbBmMgpAxMYgd%2Fv7UUN0v9Vsq%2Bl%2BwSdd8%2BYcN56m4734ZonD6%2BcsQ9nmC%2B5lx%2F%2Bp%2FAHZNsTKvGgAA&sig=fjfZ%2FB28q61rqysH62l%2BB8Umf8YQdsnPhzCaakmFhM%2BPg%2FTCydDI%2Fk3uub%2F77s1bVH%2FbEOsbB4Pv520h1L3Sw%2B6VajG1KsIeHxsdqQfUYh8VV550KW%2B669wuzfknT9VyQHFO5GhIfoIxw6jDQRHbQ7LP1k7bmUgW0ylgd9WYySjpqugYKrDNf4f7ry8vnT9L1fTwOuApFRvdZ6DFJEBE%2BbBFpoPb9MnObyv%2FKXcmFGyu70fML2C2DhGZXfc%2FJ9NTKuheue9GAI8I%2FIHf6IpiqFyXUfCIRzkdUnTFNArh%2BjbvJQCTLxbfOT9U8G3l8ktN6UlsZl9R59aRLa0sYIhiO3LldmRK%2B4nEFQur8bySbCJhOH%2B%2FpbGqc4wm5dX4Y%2F0lxhq9%2BrfK8DiU3mvMFw8fUAGxvdz4PJL5nTVgYC3dx2QHq0is1qeH2ir%2Fy1%2B9TBLFGa%2BS0WwQ1bZ1I9aWTefI9Ls0FxSp3Is2bYTQKsSlHIDyCxQC%2BoOOROf2XGNcjpoj";
        // A fallback https page whose query contains characters that are not percent-encoded. It
        // is stored and forwarded unchanged, with no re-encoding in this class.
        String web = "https://h5hosting-drcn.dbankcdn.cn/cch5/PPS/37fe0de18f934fac837faa435923ad02/202307131841351bb21d37af2d484396c8084a91074109.html?appIcon=https%3A%2F%2Fappimg.dbankcdn.com%2Fapplication%2Ficon144%2F61c8fc4a08494c0d966a7efe6c191a73.webp&appName=%E4%B9%90%E6%8B%8D&pfsa=2||t5hvhCzbSDKXIEoBoBxBcP6OLN0m/QKICfwdQOKS7y2tKQPDdGfgr6cIzY9cTG/eez5LCuJgyuBS23+b5yFHCylBxLjsOYlHnfHZdya+ut0CAcI5mfUz2Xou3E/GWL6lryUcRvjVZiXw7933vARAUNiTscXlf/CkRRSDkUSqfXsqqKuxO7jaHIXM6EUTmAni1nCspZJ1+n2XjNOEnW5MLPOSdApRDOh9U7+a7w4VTD+zE4TxPhg7qS4AFgozr/4k9zhDSPZIbgXJG4LHlVFXihuWCPyyiVyJQp8ath02pAqQpWc9grHp8hQhtL9Y8S47i8NS93xbXAFaByj3/54m55EnfcC/yxHpsPnoEem9FPHNGWCOjWdPBQ6ENsGm4IOFpQFhZHwHzkUD+ue4SKOWeJvznxfBczaqP103rUpczBXUdnIfGclrgLAMNiei5RjbMJayuiU4RD7uS6OsJrhreT9KBLiaeRndtXy/Gi2lbsB/rvsceUlf/up942GAsmuqBwToZcQC9ovLWM2CtPE/j/VIbt/RAk5fZFBvrrdy5HrXylCIy+MuQ+XEZHDLhMHJ9vWzLFdi3kvEi8Vkz24mluVQm7ocWQ4uaBtanq1fJhBFRv240Zu2tWMYYY6ljzCVMzE4Cb+FYYvEdzn/MWaxbMZ324iKU/ItvcgnQ2VN6oFQ2p1BO68tY6WIsr/H7rI9xARSQmburtxnWzhHd5tp48kugUF+9wQ9Ww6tvpL+B9w7mzrL3IJfsLCUQzZbGnR36n3JE377obLkCrIgqHwkoKzKgcMFd8iXTclV92D8nyF5oJYk8miq4eDZHZvpmsUCAa8oWWa9HnK0cWXQQEber/DCLqYJV/zj+0sWN85Z19G9qCgjbWxtu/d5fTD36vV0hd6eOdSiVeIl2u5Unb9NTkVyexTMZTn3Lw2gy3Awwz3SNN6i6EKSEZn8PQpAoUfDyq0pMr5SDFPR88Ag9B6VtOyK2p6ceZPXgnX1j90ZJBrZLg7xbWHDfz6BpWfYrt92nvaaOGS6XIBhram48IoCsexNJdA6yZqy7qhSSQVYgxNHPijUZp2N/Bli9+paSEopLH8zhsqmSNWIz+jjgrAQXHzGdfTnCXYLsg==";
        // The download flag is false, so there is one unrestricted attempt.
        response.setUrl(deepLink, web, false);
        // The outcome is discarded.
        response.responseClick(context);
    }

    //抖音 外链
    public static void startDouyin(Activity context) {
        // Fresh instance for this launch.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        String deepLink = "market://details?id=com.ss.android.ugc.livelite&ref=&caller=com.lu.ashionweather&token=MGE5OGIwMmVjMGQ4MTJkZSMxNzMxOTA5MzMyMjc1IzEjY29tLnNzLmFuZHJvaWQudWdjLmxpdmVsaXRlI0tvYmUvMjRAMzZhMTNjZmFhZGNmZDIyM2MyYmRjMDNiYTk2YzdkOGY=&style=1&m=adapi_3479863&tk_con=eyJ0cmFja0lkIjoiYTA4NTI4NDgwZjMyN2I4YzZmNGI3YjE0ZWZhYWE4ZjEiLCJkZXZpY2VJZCI6ImNhYjI0YjE3LWU4YTctNGJjNy1iYjE4LTJiZThjMmU5ZTA0ZSIsImFwcElkIjoiMzY4MDk4MSIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IiIsImFkSWQiOiItMSIsInQiOiIxNzMxOTA5MzMyMjczIiwidiI6InYxIn0%3D&tk_ref=%7B%22adId%22%3A%22-1%22%2C%22trackId%22%3A%22a08528480f327b8c6f4b7b14efaaa8f1%22%7D&clk_score=default-80";
        // Opened in PrivacyActivity only when no activity on the device handles the "market"
        // scheme and startActivity throws.
        String web = "https://adsfs.heytapimage.com/marketing/template/shakeAndUpglide/index.html?pkg=com.ss.android.ugc.livelite&ps=1768388&rq=e5d4390eba13e5a8ad9d9c40849f3838&as=5&tid=1-3hXYCo3PKGc%2FapV%2BDT5mmw9Id7ed5f34gkCG%2F3QnD4866iW4t1K2BwLHX2UDHfOjIi%2B%2B%2FKbVyvVEPokBpXzI9oDLmlmxaOCsN8bSmQzK9wLFe7f7Y6fr49tV5HtQXqeElDCY4ERR9E4g7uL5%2BX8lZprXgofREYgS5szhC7weLpVNVTULbuPxIEcsgWsqR4Sp%2FsZN6Y%2BnN4VhW1YHv0SkWofDemvnVpZUhVvMtXE8kKoOXqFsTvisXOM1lmFFEcMk&aProt=0&ptd=3680981&daid=1074_-1&oppo_union_token=1c724d96c0259ce19743994c3aa1286d&smbTS=%7B%22agl%22%3A0%2C%22bLv%22%3A0%2C%22cV%22%3A0%2C%22ct%22%3A%224%22%2C%22dls%22%3A1%2C%22etIn%22%3A%220_0_0_0_0_0_0_0_0_0_0_1000000_1000000_0_0_0_0.0_0.0_0.0_0.0_2_0_0.0_0_0_0_0_0.0__0_0_0_1__2253x1080_0.0%7C0.0____0_0.0_2_0_1.0__0__0.0_0_143_0_13__0_0_0_0_0_1__0_1.0_2253%3A1080%3A0%3A0%3A0_60%3A0%3A0_0_0_1_1.0_default-80_0_0_0_0__0_0_0_0_70_0.0_60_2__0_1_0_0_0_0___2%22%2C%22exTp%22%3A0%2C%22exs%22%3A%2228949_-6621_-13567_-5083_121_656_33199_-19490_-10582_2101_3501_25830_-29716_4653_5_264_15660_-12307_1038_588_665_4155_-2458_162_335_1150_-323_285_1467_3075_9_16595_-14443_2059_521_139_4016_1_3_1_2_1656_4423_-4953_3_-12_3_3_137_5537_-1711_-682_444_111_560_419_4230_-1764_3226_300_275_-26252_-12783_15052_23296_-5690_4245_-7413_3165_4739_-5704_120_2340_1_-2458_968_-1622_735_5618_-497_495_-8746_2263_1663_-3_6_-9077_4890_1_2436_-13198_16685_3_-6_-4268_2521_-158_198_1_-1699_-82_1743_-1746_-1551_2876_254_201_-198_-3631_3459_4684_-4123_358_4250_-8626_401_-397%22%2C%22gId%22%3A0%2C%22gV%22%3A0%2C%22lIds%22%3A%221645%3A1%3A40%3A45%3A22%3A152%3A125%3A383%3A60%3A157%3A15%3A44%3A24%3A796%3A1%3A41%3A214%3A287%3A98%3A141%3A66%3A3%3A183%3A23%3A70%3A20%3A79%3A29%3A216%3A388%3A1%3A127%3A217%3A232%3A153%3A16%3A549%3A1%3A1%3A1%3A1%3A15%3A110%3A24%3A1%3A1%3A1%3A1%3A16%3A25%3A1%3A382%3A128%3A17%3A90%3A70%3A640%3A-289%3A533%3A181%3A42%3A-7009%3A94%3A1%3A944%22%2C%22mp%22%3A0%2C%22nps%22%3A1768388%2C%22o%22%3A%220%22%2C%22ot%22%3A%220%22%2C%22pe%22%3A1731909332096%2C%22pld%22%3A%220%22%2C%22pst%22%3A8%2C%22ptd%22%3A%221-3hXYCo3PKGc%252FapV%252BDT5mmw9Id7ed5f34gkCG%252F3QnD4866iW4t1K2BwLHX2UDHfOjIi%252B%252B%252FKbVyvVEPokBpXzI9oDLmlmxaOCsN8bSmQzK9wLFe7f7Y6fr49tV5HtQXqeElDCY4ERR9E4g7uL5%252BX8lZprXgofREYgS5szhC7weLpVNVTULbuPxIEcsgWsqR4Sp%252FsZN6Y%252BnN4VhW1YHv0SkWofDemvnVpZUhVvMtXE8kKoOXqFsTvisXOM1lmFFEcMk%22%2C%22pty%22%3A0%2C%22ref1%22%3A%22%257B%2522adId%2522%253A%2522-1%2522%252C%2522trackId%2522%253A%2522a08528480f327b8c6f4b7b14efaaa8f1%2522%257D%22%2C%22rkUp%22%3A%22%22%2C%22sDd%22%3A%22%22%2C%22siteId%22%3A1754154%2C%22tkId%22%3A%22%22%2C%22vt%22%3A2%7D&tkref=%7B%22adId%22%3A%22-1%22%2C%22trackId%22%3A%22a08528480f327b8c6f4b7b14efaaa8f1%22%7D&tkid=&tkcon=eyJ0cmFja0lkIjoiYTA4NTI4NDgwZjMyN2I4YzZmNGI3YjE0ZWZhYWE4ZjEiLCJkZXZpY2VJZCI6ImNhYjI0YjE3LWU4YTctNGJjNy1iYjE4LTJiZThjMmU5ZTA0ZSIsImFwcElkIjoiMzY4MDk4MSIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IiIsImFkSWQiOiItMSIsInQiOiIxNzMxOTA5MzMyMjczIiwidiI6InYxIn0%3D&ds=1&apiSmbTs=sUnin3gv3lIrVmzbExeSKEE%2BVAcX8oDLt2jq8606evbewOmnhV%2B7yAGIxC%2FzAQDA4EXqZBMxrFCTlel6jXQhJey%2Bl%2Bl9KqEmiU3PDPL2OrYssfESwZfYZ02s5yS1nIemLQx14M2jjbWIm%2F2K5zSq8qytWqLLIKjphdJ%2Fy%2FLgBOZY7tToV1pHqAWbG%2Be5AuALDhk5dhEdjRRIdUfu%2BvV%2BEA%3D%3D&cFlags=0&heytap_union_dl=market%3A%2F%2Fdetails%3Fid%3Dcom.ss.android.ugc.livelite%26ref%3D%26caller%3Dcom.lu.ashionweather%26token%3DMGE5OGIwMmVjMGQ4MTJkZSMxNzMxOTA5MzMyMjc0IzEjY29tLnNzLmFuZHJvaWQudWdjLmxpdmVsaXRlI0tvYmUvMjRAZDJlZmI2ZDI1Mjg2YjU3NTEwMTJhZTk4ZjE1YjRkMzU%3D%26style%3D1%26m%3Dadapi_3479863%26tk_con%3DeyJ0cmFja0lkIjoiYTA4NTI4NDgwZjMyN2I4YzZmNGI3YjE0ZWZhYWE4ZjEiLCJkZXZpY2VJZCI6ImNhYjI0YjE3LWU4YTctNGJjNy1iYjE4LTJiZThjMmU5ZTA0ZSIsImFwcElkIjoiMzY4MDk4MSIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IiIsImFkSWQiOiItMSIsInQiOiIxNzMxOTA5MzMyMjczIiwidiI6InYxIn0%253D%26tk_ref%3D%257B%2522adId%2522%253A%2522-1%2522%252C%2522trackId%2522%253A%2522a08528480f327b8c6f4b7b14efaaa8f1%2522%257D%26clk_score%3Ddefault-80&shakesd=15000&shakest=3000";
        // Not marked as a download ad, so the targeted store-package attempt is skipped even on
        // matching devices.
        response.setUrl(deepLink, web, false);
        // The result is ignored.
        response.responseClick(context);
    }

    /**
     * The same market deeplink as startDouyin, so the helper again receives nulls before the
     * launch. Only the fallback page differs, and it is used only if startActivity throws.
     */
    public static void startDouyin1(Activity context) {
        // Separate instance from startDouyin, even though the deeplink is identical.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        String deepLink = "market://details?id=com.ss.android.ugc.livelite&ref=&caller=com.lu.ashionweather&token=MGE5OGIwMmVjMGQ4MTJkZSMxNzMxOTA5MzMyMjc1IzEjY29tLnNzLmFuZHJvaWQudWdjLmxpdmVsaXRlI0tvYmUvMjRAMzZhMTNjZmFhZGNmZDIyM2MyYmRjMDNiYTk2YzdkOGY=&style=1&m=adapi_3479863&tk_con=eyJ0cmFja0lkIjoiYTA4NTI4NDgwZjMyN2I4YzZmNGI3YjE0ZWZhYWE4ZjEiLCJkZXZpY2VJZCI6ImNhYjI0YjE3LWU4YTctNGJjNy1iYjE4LTJiZThjMmU5ZTA0ZSIsImFwcElkIjoiMzY4MDk4MSIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IiIsImFkSWQiOiItMSIsInQiOiIxNzMxOTA5MzMyMjczIiwidiI6InYxIn0%3D&tk_ref=%7B%22adId%22%3A%22-1%22%2C%22trackId%22%3A%22a08528480f327b8c6f4b7b14efaaa8f1%22%7D&clk_score=default-80";
        // A plain http page, used only when the market link cannot be launched.
        String web = "http://www.vendor.example/welcome";
        // Empty ad type and id, and no download flag.
        response.setUrl(deepLink, web, false);
        // The outcome is discarded.
        response.responseClick(context);
    }

    //腾讯地图
    public static void startTencentMap(Activity context) {
        // New instance for this click.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        String deepLink = "market://details?id=com.tencent.map&ref=&caller=com.lu.ashionweather&token=MGE5OGIwMmVjMGQ4MTJkZSMxNzMzODE4NzY4OTAzIzEjY29tLnRlbmNlbnQubWFwI0tvYmUvMjRANzYxN2ZhYzJmYWUzNGIyNDFkODk5ZTRkMGFiNTg1OGQ=&style=1&m=adapi_3479863&tk_con=eyJ0cmFja0lkIjoiMWJkZTRhYzQzMDNhMDk5MDlkODBhOWU2MzI2Yjg0ZGQiLCJkZXZpY2VJZCI6Ijg2NDAwODA1ODIzNTk1MSIsImFwcElkIjoiNDM5MiIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF81IiwiYWRJZCI6IjU0Njk2NDUzNyIsInQiOiIxNzMzODE4NzY4OTAyIiwidiI6InYxIn0%3D&tk_ref=%7B%22adId%22%3A%22546964537%22%2C%22trackId%22%3A%221bde4ac4303a09909d80a9e6326b84dd%22%7D&clk_score=default-80";
        // The fallback https page. It opens only if the market scheme has no handler and the
        // launch throws.
        String web = "https://adsfs.heytapimage.com/marketing/lp/1000198627/html/landingpagebc68c5c594bc449a97bdfe418f64cd7e.html?pkg=com.tencent.map&lbid=1_0_5-04&tid=1-9CYkMbBK2i%2B254D8DzMwylsQ%2Fi86zONjXmvU%2FRtetHdbMWAsq9MOFJbCF7vBYktqIrdV0BhOFxV0lh2HsnLA6D0%2B0fspYIvGaBHXtvjAz5idSmgZZKjOr9mCsXcxLTMs8o0d%2BUmSLFOiGC7W3lIgxV7IwnDc%2FMNjiMjykvi9SpdbxdWMMkqle6rnVQeXUG4%2B&pageId=1000198627&ps=1768373&rq=206041e79d0cfe35ec8cacead27259de&as=9&ow=1000322561&aid=546964537&adCat=2&aProt=0&ptd=4392&oppo_union_token=69ce9a951325deac84cceee5b70d6935&smbTS=%7B%22agl%22%3A0%2C%22alg%22%3A%2212%22%2C%22bLv%22%3A1%2C%22cV%22%3A1%2C%22ct%22%3A%227%22%2C%22dls%22%3A1%2C%22etIn%22%3A%220_4_1000198627_0_0_0_0_5_0_8_0_1000000_1000000_3__4097_0.5081289999999999_1.0_0.9474429999999999_1.0_2_-999_639582.0_0_0_0_0_0.0_3811-0_1_3_0_1__2242x1080_0.0%7C0.0____0_0.0_0_-1_1.0_kuhYkCNjv33uQlrL3n%2Fc9gbquRyd4zLXYuPTrca4Rto%3D_0__1.0_0_405_0_12__0_546964537_329899835_210278121_0_0__0_1.0_2242%3A1080%3A0%3A0%3A0_34%3A646963005%3A1_0_0_1_1.0_default-80_0_0_1000000_1000000__1732871583_0_0_0_70_1.0_34_2__0_1_0_1733817757582_0_0___0%22%2C%22exTp%22%3A0%2C%22exs%22%3A%2228947_-6616_-13570_-4962_656_33199_-19490_-10582_2098_3509_25825_-29716_4653_5_264_15660_-12301_1032_590_663_4155_-2458_162_336_1149_-323_285_1467_3074_10_16600_-14448_2055_525_139_4016_1_3_1_2_6035_-4909_3_-12_3_3_136_5538_-1711_-667_429_109_562_419_6988_-4522_1585_1941_1785_49_13_26_-27851_-12774_15051_23295_-5696_4245_-7413_3165_4739_-5704_2460_1_-2458_968_-1622_735_5618_-497_495_2175_-10921_2263_-2519_4182_-3_6_-9077_4890_2437_-13198_16685_3_-6_-1747_7389_-7547_198_1_-1699_-82_1743_-1746_-1551_2876_254_201_-198_-3581_-50_8143_-4123_358_-2098_6348_-8626_10810_-10808_399_-397%22%2C%22gId%22%3A329899835%2C%22gV%22%3A6%2C%22lIds%22%3A%221645%3A1%3A40%3A67%3A152%3A125%3A383%3A60%3A157%3A15%3A44%3A24%3A796%3A1%3A41%3A214%3A287%3A98%3A141%3A66%3A3%3A183%3A23%3A70%3A20%3A79%3A29%3A216%3A388%3A1%3A127%3A217%3A232%3A153%3A16%3A549%3A1%3A1%3A1%3A1%3A125%3A24%3A1%3A1%3A1%3A1%3A16%3A25%3A1%3A381%3A129%3A17%3A90%3A70%3A1208%3A-857%3A255%3A459%3A42%3A147%3A44%3A9%3A-7209%3A94%3A1%3A944%22%2C%22lb%22%3A%221_0_5-04%22%2C%22mp%22%3A0%2C%22nps%22%3A1768373%2C%22o%22%3A%221000322561%22%2C%22ot%22%3A%228%22%2C%22pe%22%3A1733818768666%2C%22pld%22%3A%22210278121%22%2C%22pst%22%3A4%2C%22ptd%22%3A%221-9CYkMbBK2i%252B254D8DzMwylsQ%252Fi86zONjXmvU%252FRtetHdbMWAsq9MOFJbCF7vBYktqIrdV0BhOFxV0lh2HsnLA6D0%252B0fspYIvGaBHXtvjAz5idSmgZZKjOr9mCsXcxLTMs8o0d%252BUmSLFOiGC7W3lIgxV7IwnDc%252FMNjiMjykvi9SpdbxdWMMkqle6rnVQeXUG4%252B%22%2C%22pty%22%3A0%2C%22ref1%22%3A%22%257B%2522adId%2522%253A%2522546964537%2522%252C%2522trackId%2522%253A%25221bde4ac4303a09909d80a9e6326b84dd%2522%257D%22%2C%22rkUp%22%3A%22NjM5NTgyOjYzMDg6MTU0NDo2Mzk1ODI6NjgxMzoxNTQ0OjUwODEyOTo5NDc0NDI6MjY4MToxNTc0OjA6MTU3NDo1OjYyODY4MjoyMzE0OjYwNDowOjA6MDowOjA6MDowOjA6MDoxMDAwMDAwOjA6MDowOjA6MDow%22%2C%22sDd%22%3A%22%22%2C%22sV%22%3A%2228fcb7dd7a93c321e02054890bc15a11%22%2C%22siteId%22%3A1754154%2C%22tkId%22%3A%22%22%2C%22vt%22%3A2%7D&tkref=%7B%22adId%22%3A%22546964537%22%2C%22trackId%22%3A%221bde4ac4303a09909d80a9e6326b84dd%22%7D&tkid=&tkcon=eyJ0cmFja0lkIjoiMWJkZTRhYzQzMDNhMDk5MDlkODBhOWU2MzI2Yjg0ZGQiLCJkZXZpY2VJZCI6Ijg2NDAwODA1ODIzNTk1MSIsImFwcElkIjoiNDM5MiIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF81IiwiYWRJZCI6IjU0Njk2NDUzNyIsInQiOiIxNzMzODE4NzY4OTAyIiwidiI6InYxIn0%3D&ds=1&apiSmbTs=sUnin3gv3lIrVmzbExeSKDWRwvtcbKI57rnPtdNX4aSM0lW94hd02SBUeiikyD96ShsDPbl4FMAvxVxM54qA6CunqLUnbFVOWZsnyEyf6bhsqiL0rkbN9Vp3k035M5TgDt6eNAKRvD6Irik2hfw%2BjDYOsAC%2B7nBSsKdE2NsdVMsJZCh8i%2FQ9wjkFmDmUbcOClK2XiudtpFSb6QWoG8avPuAZxlb7dpY8TWNbvvtZ8MCVyJQtlvN8q3tlDF0X5VR5xvSSw43RTmgGWDk2b2hxAw%3D%3D&cFlags=0&heytap_union_dl=market%3A%2F%2Fdetails%3Fid%3Dcom.tencent.map%26ref%3D%26caller%3Dcom.lu.ashionweather%26token%3DMGE5OGIwMmVjMGQ4MTJkZSMxNzMzODE4NzY4OTAzIzEjY29tLnRlbmNlbnQubWFwI0tvYmUvMjRANzYxN2ZhYzJmYWUzNGIyNDFkODk5ZTRkMGFiNTg1OGQ%3D%26style%3D1%26m%3Dadapi_3479863%26tk_con%3DeyJ0cmFja0lkIjoiMWJkZTRhYzQzMDNhMDk5MDlkODBhOWU2MzI2Yjg0ZGQiLCJkZXZpY2VJZCI6Ijg2NDAwODA1ODIzNTk1MSIsImFwcElkIjoiNDM5MiIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF81IiwiYWRJZCI6IjU0Njk2NDUzNyIsInQiOiIxNzMzODE4NzY4OTAyIiwidiI6InYxIn0%253D%26tk_ref%3D%257B%2522adId%2522%253A%2522546964537%2522%252C%2522trackId%2522%253A%25221bde4ac4303a09909d80a9e6326b84dd%2522%257D%26clk_score%3Ddefault-80&shakesd=25000&shakest=3000";
        // The download flag is false, so there is a single unrestricted attempt regardless of
        // device.
        response.setUrl(deepLink, web, false);
        // The result is dropped.
        response.responseClick(context);
    }

    //抖音 外链
    public static void startDouyin3(Activity context) {
        // Fresh instance again. The only shared effect is the helper state written inside
        // startDeeplink.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        String deepLink = "market://details?id=com.ss.android.ugc.aweme&ref=&caller=com.opos.apis&token=c286fbef2e3691cb&style=1&m=adapi_1100001983&tk_con=eyJ0cmFja0lkIjoiYTI0N2U3MTc3MjA4YjFlYTQ5MWQ0ODE0MThiODJiMTciLCJkZXZpY2VJZCI6Ijg2ODkwMzAzNDc2NjQzMiIsImFwcElkIjoiMjM5MCIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF81IiwiYWRJZCI6IjQwMTA0MDAyMCIsInQiOiIxNzI5NjQ4MzU3MTI3IiwidiI6InYxIn0%3D&tk_ref=%7B%22adId%22%3A%22401040020%22%2C%22trackId%22%3A%22a247e7177208b1ea491d481418b82b17%22%7D&clk_score=default-80";
        // An https fallback whose query also embeds an encoded market link. Only the deeplink
        // field is classified, so this page is simply opened in PrivacyActivity when the launch
        // throws.
        String web = "https://adsfs.heytapimage.com/marketing/lp/1000160596/html/landingpage29b98d0a80624b079600285411514f6f.html?pkg=com.ss.android.ugc.aweme&lbid=1_0_8-02&tid=1-i3fLkDs2eaDYGGDcTPnD%2F6nfviwez0X2tMX9dYNtftw9L2JPDelhz91ZvtoOofFaJsT%2FqP9cc4cToVYWoQ4BglM8oswySFSbIm2RsEkt2tLAsqVxwvIQ%2F4fnOl7bRs%2FBLvNkEUnjELmuVJW33QhwX8%2Bi4m1jz6NPvbKblo2Zp2qhslQXTAkhEtm6gnbwA6%2FM&pageId=1000160596&ps=1052867&rq=1aa9e8324995ccb3eb6ad422a9e0f979&as=9&ow=1000104263&aid=416623640&adCat=2&aProt=0&ptd=3394680&oppo_union_token=fc8f159d4b41d62f779b9eaae5967c10&smbTS=%7B%22agl%22%3A0%2C%22alg%22%3A%2210%22%2C%22bLv%22%3A1%2C%22cV%22%3A3%2C%22ct%22%3A%225%22%2C%22dls%22%3A1%2C%22etIn%22%3A%220_4_1000160596_0_0_0_0_2_0_2_0_1000000_1000000_3_1966_1_0.6948599999999999_1.0_1.0_1.0_2_-1_6217904.0_0_0_0_2_0.0_2326-10%3A3811-0_1_2_0_1__2200x1080_117.27066802978516%7C31.86306381225586__Mozilla%25252F5.0%252B%252528Linux%25253B%252BAndroid%252B10%25253B%252BPACM00%252BBuild%25252FQP1A.190711.020%25253B%252Bwv%252529%252BAppleWebKit%25252F537.36%252B%252528KHTML%25252C%252Blike%252BGecko%252529%252BVersion%25252F4.0%252BChrome%25252F77.0.3865.92%252BMobile%252BSafari%25252F537.36__0_0.0_0_-1_1.0_QuGsdXH2As%2F4A8nQORIb25McQjMQlBckHyrclhTL9MM%3D_0__1.0_0_2852_0_11__0_416623640_305251657_202958467_0_0__0_1.0_2200%3A1080%3A0%3A0%3A0_1%3A524610851%3A3_0_0_1_1.0_default-80_0_0_1000000_1000000__1663915681_0_64490%22%2C%22exTp%22%3A0%2C%22exs%22%3A%2228944_-6614_-14819_8_17_7_6_27_1185_-4962_211_445_169_24556_-23891_966_90_1048_-271_11042_-10822_240_678_-360_753_1026_572_13_14_3_8_2897_-3979_86_726_1057_251_107_2517_5_264_15659_-14263_1964_1031_587_666_437_755_5_5_5_5_5_5_5_470_162_93_242_1152_-325_288_129_561_1905_-1131_1267_371_1437_4_361_196_202_1027_-908_1279_-7305_-12780_15051_-15617_9578_-3466_8685%22%2C%22gId%22%3A305251657%2C%22gV%22%3A4%2C%22lIds%22%3A%221645%3A1%3A14%3A1%3A1%3A1%3A1%3A1%3A21%3A67%3A55%3A97%3A41%3A84%3A31%3A186%3A15%3A125%3A25%3A1%3A38%3A22%3A45%3A16%3A76%3A20%3A1%3A1%3A1%3A1%3A1%3A10%3A59%3A9%3A172%3A162%3A124%3A7%3A331%3A1%3A41%3A214%3A14%3A273%3A98%3A141%3A66%3A3%3A30%3A80%3A1%3A1%3A1%3A1%3A1%3A1%3A1%3A66%3A23%3A6%3A64%3A20%3A79%3A29%3A18%3A92%3A91%3A15%3A148%3A65%3A175%3A1%3A43%3A26%3A28%3A13%3A17%3A217%3A-4066%3A94%3A1%3A944%22%2C%22lb%22%3A%221_0_8-02%22%2C%22mp%22%3A0%2C%22nps%22%3A1052867%2C%22o%22%3A%221000104263%22%2C%22ot%22%3A%228%22%2C%22pe%22%3A1699336302658%2C%22pld%22%3A%22202958467%22%2C%22pst%22%3A2%2C%22ptd%22%3A%221-i3fLkDs2eaDYGGDcTPnD%252F6nfviwez0X2tMX9dYNtftw9L2JPDelhz91ZvtoOofFaJsT%252FqP9cc4cToVYWoQ4BglM8oswySFSbIm2RsEkt2tLAsqVxwvIQ%252F4fnOl7bRs%252FBLvNkEUnjELmuVJW33QhwX8%252Bi4m1jz6NPvbKblo2Zp2qhslQXTAkhEtm6gnbwA6%252FM%22%2C%22pty%22%3A0%2C%22ref1%22%3A%22%257B%2522adId%2522%253A%2522416623640%2522%252C%2522trackId%2522%253A%252232b5acb8ae1edb09e6c522bf3aa452e6%2522%257D%22%2C%22rkUp%22%3A%22MjgyNjMyOjk3NjM6MDoyODI2MzI6MTA1MTU6MDo2OTQ4NjA6MTAwMDAwMDoyMjY5OTowOjA6MjI2OTk6OToyMDY0MzI6MTg1Mzc6NDc0ODowOjA6MDowOjA6MDowOjA%253D%22%2C%22sDd%22%3A%22%22%2C%22sV%22%3A%22254dd4c6f3a52201054341dc6328e061%22%2C%22siteId%22%3A810171%2C%22tkId%22%3A%22%22%2C%22vt%22%3A2%7D&tkref=%7B%22adId%22%3A%22416623640%22%2C%22trackId%22%3A%2232b5acb8ae1edb09e6c522bf3aa452e6%22%7D&tkid=&tkcon=eyJ0cmFja0lkIjoiMzJiNWFjYjhhZTFlZGIwOWU2YzUyMmJmM2FhNDUyZTYiLCJkZXZpY2VJZCI6Ijg2NDQ5OTA0MTU0MTk5NSIsImFwcElkIjoiMzM5NDY4MCIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF84IiwiYWRJZCI6IjQxNjYyMzY0MCIsInQiOiIxNjk5MzM2MzAyODc0IiwidiI6InYxIn0%3D&ds=1&apiSmbTs=F1aTPr7tJMDHbTgbqZDiigWEZZpXyjHJ0P6DNWRNB6jSkU%2FvnVKfAUnWOJg7%2FHY1fVi85GTk23l1G%2FY3Ih4aL9kTtgIwO6fsQ9AXnCJZVWWwcL3ofOgCWTP%2FoajzRbmb1%2BevaMoXfiLbGqmFzwXVmM58oScwY0Wl9h4D1chXH%2FRJf4j5C6PwT32XKJzuXT85eubWIObDrY1v1op6IbaEdXTXJUjN%2F4lXrIFzeQRHTakz2kt9RV7TRvMbOyxxThg7&heytap_union_dl=market%3A%2F%2Fdetails%3Fid%3Dcom.ss.android.ugc.aweme%26ref%3D%26caller%3Dcom.lu.ashionweather%26token%3DMGE5OGIwMmVjMGQ4MTJkZSMxNjk5MzM2MzAyODc1IzEjY29tLnNzLmFuZHJvaWQudWdjLmF3ZW1lI0tvYmUvMjRAOGY0Y2ZmMTEzMTI3NTU2ZmE4YzM0OTE3ZTYyZmMyMDU%3D%26style%3D1%26m%3Dadapi_1100004134%26tk_con%3DeyJ0cmFja0lkIjoiMzJiNWFjYjhhZTFlZGIwOWU2YzUyMmJmM2FhNDUyZTYiLCJkZXZpY2VJZCI6Ijg2NDQ5OTA0MTU0MTk5NSIsImFwcElkIjoiMzM5NDY4MCIsInZlcnNpb25JZCI6IjAiLCJlbnRlcklkIjoiMTQiLCJwYWdlSWQiOiIxMDAwMDEiLCJhYiI6IjFfMF84IiwiYWRJZCI6IjQxNjYyMzY0MCIsInQiOiIxNjk5MzM2MzAyODc0IiwidiI6InYxIn0%253D%26tk_ref%3D%257B%2522adId%2522%253A%2522416623640%2522%252C%2522trackId%2522%253A%252232b5acb8ae1edb09e6c522bf3aa452e6%2522%257D%26clk_score%3Ddefault-80&mPath=%2Fads-material-depot%2Fimage%2F7977c2fd884c553174ea9c49c18318cf.jpg";
        // Three-argument setUrl: no ad type or id, and no download flag.
        response.setUrl(deepLink, web, false);
        // The boolean outcome is discarded.
        response.responseClick(context);
    }

    //xx 外链
    public static void startXX(Activity context) {
        // Instance for a link pair that is empty below.
        AdSelfRenderResponse response = new AdSelfRenderResponse();
        // Empty, so responseClick skips openDeepLink entirely. Nothing is launched and
        // AdSelfRenderResponseHelp is not written.
        String deepLink = "";
        // Also empty, so the web fallback in responseClick is skipped as well.
        String web = "";
        // Both links are empty, so the stored state leads to no navigation at all.
        response.setUrl(deepLink, web, false);
        // Traced with these values: hasSkip stays false, neither branch runs, and responseClick
        // returns false. The click has no visible effect.
        response.responseClick(context);
    }
}
