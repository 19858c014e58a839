/*
 * Holds on/off switches that decide which ad channels may be requested for each ad kind: splash,
 * native, tab, full video and banner. enableAll sets every switch true, and applyConfig then
 * clears the ones named in a rule string. The constructor reads that string from PrefsUtil
 * storage. requestConfig fetches a fresh string remotely, and its success callback saves and
 * reapplies it. Callers read the outcome from the shared instance through the get...Enabled
 * methods.
 */
package ads.control;

import android.text.TextUtils;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.bean.MediaInfo;

import ads.beiye.BeiYeAdRequest;
import ads.beiye.BeiYeRequestBuilder;
import app.ads.callback.ResultCallback;
import app.stat.PrefsUtil;
import app.util.Logger;

import java.util.ArrayList;

public class AdControlConfig {

    /**
     * Created on the first getInstance call. The constructor already applies the cached rules, so
     * the first read reflects the last saved config.
     */
    public static AdControlConfig instance = null;

    public static AdControlConfig getInstance() {
        if (instance == null) {
            instance = new AdControlConfig();
        }
        return instance;
    }

    /**
     * true means the channel may be requested for that ad kind. Only enableAll sets these true,
     * and only the parse...Config methods set them false.
     */
    public boolean splashCsjEnabled;
    public boolean splashGdtEnabled;
    public boolean splashBaiduEnabled;
    public boolean splashBeiyeEnabled;
    public boolean splashTanxEnabled;
    public boolean splashHuaweiEnabled;
    public boolean splashHonorEnabled;
    public boolean splashOppoEnabled;
    public boolean nativeCsjEnabled;
    public boolean nativeGdtEnabled;
    public boolean nativeBaiduEnabled;
    public boolean nativeBeiyeEnabled;
    public boolean nativeTanxEnabled;
    public boolean nativeHuaweiEnabled;
    public boolean nativeHonorEnabled;
    public boolean nativeOppoEnabled;
    public boolean tabCsjEnabled;
    public boolean tabGdtEnabled;
    public boolean tabBaiduEnabled;
    public boolean tabBeiyeEnabled;
    public boolean tabTanxEnabled;
    public boolean tabHuaweiEnabled;
    public boolean tabHonorEnabled;
    public boolean tabOppoEnabled;
    public boolean fullVideoCsjEnabled;
    public boolean fullVideoGdtEnabled;
    public boolean fullVideoHonorEnabled;
    public boolean bannerCsjEnabled;
    public boolean bannerGdtEnabled;
    public boolean bannerBaiduEnabled;

    /**
     * Without this load a fresh instance would expose Java's default false for every switch,
     * blocking all channels.
     */
    public AdControlConfig() {
        loadCachedConfig();
    }

    public final void loadCachedConfig() {
        // The empty default stands for no cached rules, and applyConfig treats that as every
        // channel enabled.
        String deeplink = PrefsUtil.getString(BaseApplication.getAppContext(),"BEIYE_CONTROL_AD_RQEUEST_CONFIG","");
        if (BaseApplication.isInitialized()) {
            Logger.info("倍业控制 是否允许请求渠道广告 缓存值：" + deeplink);
        }
        applyConfig(deeplink);
    }

    /**
     * The cached rules are applied synchronously first, so the switches are usable while the
     * request runs. The callback later replaces them if the request succeeds. The enableAll call
     * here is repeated inside applyConfig, so the cached rules alone decide the state at this
     * point.
     */
    public void requestConfig() {
        enableAll();
        loadCachedConfig();
        BeiYeAdRequest mMediaRequest = new BeiYeAdRequest(BaseApplication.getAppContext());
        mMediaRequest.setResultCallback(new ResultCallback<ArrayList<MediaInfo>>() {
            @Override
            public void onFailure() {

            }

            @Override
            public void onSuccess(ArrayList<MediaInfo> result) {
                saveAndApplyConfig(result);
            }
        });
        mMediaRequest.requestWithBean(new BeiYeRequestBuilder(BaseApplication.getAppContext()).buildRequest(
                AdPositionFactory.getAdConfigString("BEIYE_CONTROL_REQUEST_AD_CHANNEL"),
                AdPositionFactory.getAdConfigString("MEDIA_MANAGER_ID"),
                AdPositionFactory.getAdConfigString("MEDIA_MANAGER_KEY"),
                mMediaRequest.isWithSuplist()));
    }

    /**
     * Only clears switches, so it relies on applyConfig having run enableAll first; called alone
     * it adds to whatever is already disabled. The leading "splash" token matches no channel and
     * is skipped. Names must match exactly, including case, and unknown names are ignored.
     */
    public final void parseSplashConfig(String config) {
        for (String provider : config.split("_")) {
            if ("csj".equals(provider)) {
                splashCsjEnabled = false;
            } else if ("gdt".equals(provider)) {
                splashGdtEnabled = false;
            } else if ("baidu".equals(provider)) {
                splashBaiduEnabled = false;
            } else if ("beiye".equals(provider)) {
                splashBeiyeEnabled = false;
            } else if ("tanx".equals(provider)) {
                splashTanxEnabled = false;
            } else if ("oppo".equals(provider)) {
                splashOppoEnabled = false;
            } else if ("huawei".equals(provider)) {
                splashHuaweiEnabled = false;
            } else if ("honor".equals(provider)) {
                splashHonorEnabled = false;
            }
        }
    }

    /**
     * Same rules as parseSplashConfig, applied to the native switches.
     */
    public final void parseNativeConfig(String config) {
        for (String provider : config.split("_")) {
            if ("csj".equals(provider)) {
                nativeCsjEnabled = false;
            } else if ("gdt".equals(provider)) {
                nativeGdtEnabled = false;
            } else if ("baidu".equals(provider)) {
                nativeBaiduEnabled = false;
            } else if ("beiye".equals(provider)) {
                nativeBeiyeEnabled = false;
            } else if ("tanx".equals(provider)) {
                nativeTanxEnabled = false;
            } else if ("oppo".equals(provider)) {
                nativeOppoEnabled = false;
            } else if ("huawei".equals(provider)) {
                nativeHuaweiEnabled = false;
            } else if ("honor".equals(provider)) {
                nativeHonorEnabled = false;
            }
        }
    }

    /**
     * Same rules as parseSplashConfig, applied to the tab switches.
     */
    public final void parseTabConfig(String config) {
        for (String provider : config.split("_")) {
            if ("csj".equals(provider)) {
                tabCsjEnabled = false;
            } else if ("gdt".equals(provider)) {
                tabGdtEnabled = false;
            } else if ("baidu".equals(provider)) {
                tabBaiduEnabled = false;
            } else if ("beiye".equals(provider)) {
                tabBeiyeEnabled = false;
            } else if ("tanx".equals(provider)) {
                tabTanxEnabled = false;
            } else if ("oppo".equals(provider)) {
                tabOppoEnabled = false;
            } else if ("huawei".equals(provider)) {
                tabHuaweiEnabled = false;
            } else if ("honor".equals(provider)) {
                tabHonorEnabled = false;
            }
        }
    }

    /**
     * Only csj, gdt and honor have full-video switches. The other recognised names fall into empty
     * branches and change nothing.
     */
    public final void parseFullVideoConfig(String config) {
        for (String provider : config.split("_")) {
            if ("csj".equals(provider)) {
                fullVideoCsjEnabled = false;
            } else if ("gdt".equals(provider)) {
                fullVideoGdtEnabled = false;
            } else if ("baidu".equals(provider)) {

            } else if ("beiye".equals(provider)) {

            } else if ("tanx".equals(provider)) {

            } else if ("oppo".equals(provider)) {

            } else if ("huawei".equals(provider)) {

            } else if ("honor".equals(provider)) {
                fullVideoHonorEnabled = false;
            }
        }
    }

    /**
     * Only csj, gdt and baidu have banner switches. honor is not matched here at all, and the
     * other names change nothing.
     */
    public final void parseBannerConfig(String config) {
        for (String provider : config.split("_")) {
            if ("csj".equals(provider)) {
                bannerCsjEnabled = false;
            } else if ("gdt".equals(provider)) {
                bannerGdtEnabled = false;
            } else if ("baidu".equals(provider)) {
                bannerBaiduEnabled = false;
            } else if ("beiye".equals(provider)) {

            } else if ("tanx".equals(provider)) {

            } else if ("oppo".equals(provider)) {

            } else if ("huawei".equals(provider)) {

            }
        }
    }

    // The config is a ';'-separated list of blocks; each block names an ad type
    // followed by '_'-separated channels that are disabled for that type.
    public final void applyConfig(String config) {
        // Resetting first makes each call replace the previous rules rather than add to them. With
        // a null or empty config every channel stays enabled.
        enableAll();

        if (TextUtils.isEmpty(config))
            return;

        int lengthP = "http://".length();
        int lengthS = "https://".length();

        if (config.startsWith("http://"))
            config = config.substring(lengthP).trim();
        else if (config.startsWith("https://"))
            config = config.substring(lengthS).trim();

        // Example: "splash_csj_gdt;native_baidu" sets splashCsj, splashGdt and nativeBaidu to
        // false, and every other switch stays true. Blocks with an unknown prefix are ignored, and
        // repeated blocks for one kind accumulate.
        String[] blockArray= config.split(";");
        for (String blockConfig: blockArray) {
            if (TextUtils.isEmpty(blockConfig))
                continue;
            if (blockConfig.startsWith("splash_")) {
                parseSplashConfig(blockConfig);
            } else if (blockConfig.startsWith("native_")) {
                parseNativeConfig(blockConfig);
            } else if (blockConfig.startsWith("tab_")) {
                parseTabConfig(blockConfig);
            } else if (blockConfig.startsWith("fullVideo_")) {
                parseFullVideoConfig(blockConfig);
            } else if (blockConfig.startsWith("banner_")) {
                parseBannerConfig(blockConfig);
            }
        }
    }

    /**
     * The getters return whatever applyConfig last produced, so their values can change once
     * requestConfig's callback runs.
     */
    public boolean getSplashCsjEnabled() {
        return splashCsjEnabled;
    }

    public boolean getSplashGdtEnabled() {
        return splashGdtEnabled;
    }

    public boolean getSplashBaiduEnabled() {
        return splashBaiduEnabled;
    }

    public boolean getSplashBeiyeEnabled() {
        return splashBeiyeEnabled;
    }

    public boolean getSplashTanxEnabled() {
        return splashTanxEnabled;
    }

    public boolean getSplashHuaweiEnabled() {
        return splashHuaweiEnabled;
    }

    public boolean getSplashHonorEnabled() {
        return splashHonorEnabled;
    }

    public boolean getSplashOppoEnabled() {
        return splashOppoEnabled;
    }

    public boolean getNativeCsjEnabled() {
        return nativeCsjEnabled;
    }

    public boolean getNativeGdtEnabled() {
        return nativeGdtEnabled;
    }

    public boolean getNativeBaiduEnabled() {
        return nativeBaiduEnabled;
    }

    public boolean getNativeBeiyeEnabled() {
        return nativeBeiyeEnabled;
    }

    public boolean getNativeTanxEnabled() {
        return nativeTanxEnabled;
    }

    public boolean getNativeHuaweiEnabled() {
        return nativeHuaweiEnabled;
    }

    public boolean getNativeHonorEnabled() {
        return nativeHonorEnabled;
    }

    public boolean getNativeOppoEnabled() {
        return nativeOppoEnabled;
    }

    public boolean getTabCsjEnabled() {
        return tabCsjEnabled;
    }

    public boolean getTabGdtEnabled() {
        return tabGdtEnabled;
    }

    public boolean getTabBaiduEnabled() {
        return tabBaiduEnabled;
    }

    public boolean getTabBeiyeEnabled() {
        return tabBeiyeEnabled;
    }

    public boolean getTabTanxEnabled() {
        return tabTanxEnabled;
    }

    public boolean getTabHuaweiEnabled() {
        return tabHuaweiEnabled;
    }

    public boolean getTabHonorEnabled() {
        return tabHonorEnabled;
    }

    public boolean getTabOppoEnabled() {
        return tabOppoEnabled;
    }

    public boolean getFullVideoCsjEnabled() {
        return fullVideoCsjEnabled;
    }

    public boolean getFullVideoGdtEnabled() {
        return fullVideoGdtEnabled;
    }

    public boolean getFullVideoHonorEnabled() {
        return fullVideoHonorEnabled;
    }

    public boolean getBannerCsjEnabled() {
        return bannerCsjEnabled;
    }

    public boolean getBannerGdtEnabled() {
        return bannerGdtEnabled;
    }

    public boolean getBannerBaiduEnabled() {
        return bannerBaiduEnabled;
    }

    /**
     * This is the all-allowed baseline. A switch left out of this list would keep its previous
     * value across reloads.
     */
    public final void enableAll() {
        splashCsjEnabled = true;
        splashGdtEnabled = true;
        splashBaiduEnabled = true;
        splashBeiyeEnabled = true;
        splashTanxEnabled = true;
        splashHuaweiEnabled = true;
        splashHonorEnabled = true;
        splashOppoEnabled = true;
        nativeCsjEnabled = true;
        nativeGdtEnabled = true;
        nativeBaiduEnabled = true;
        nativeBeiyeEnabled = true;
        nativeTanxEnabled = true;
        nativeHuaweiEnabled = true;
        nativeHonorEnabled = true;
        nativeOppoEnabled = true;
        tabCsjEnabled = true;
        tabGdtEnabled = true;
        tabBaiduEnabled = true;
        tabBeiyeEnabled = true;
        tabTanxEnabled = true;
        tabHuaweiEnabled = true;
        tabHonorEnabled = true;
        tabOppoEnabled = true;
        fullVideoCsjEnabled = true;
        fullVideoGdtEnabled = true;
        fullVideoHonorEnabled = true;
        bannerCsjEnabled = true;
        bannerGdtEnabled = true;
        bannerBaiduEnabled = true;
    }

    /**
     * Only the first result's deeplink is used as the rule string. It is persisted before being
     * applied so the next loadCachedConfig sees it. A null or empty list, or a null first element,
     * changes nothing.
     */
    public final void saveAndApplyConfig(ArrayList<MediaInfo> mediaInfos) {
        if (null != mediaInfos && mediaInfos.size() > 0) {
            MediaInfo mediaInfo = mediaInfos.get(0);
            if (null != mediaInfo) {
                String deeplink = mediaInfo.getDeeplink();
                if (BaseApplication.isInitialized()) {
                    Logger.info("倍业控制 是否允许请求渠道广告 deeplink值："+deeplink);
                }
                PrefsUtil.putStringApply(BaseApplication.getAppContext(),"BEIYE_CONTROL_AD_RQEUEST_CONFIG",deeplink);
                applyConfig(deeplink);
            }
        }
    }

}
