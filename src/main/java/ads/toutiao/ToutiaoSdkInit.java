/*
 * Configures and starts the Toutiao ad SDK. The DeviceProvider refuses phone state, Wi-Fi,
 * location, Android ID, storage, account and Bluetooth access, and supplies only the IP address,
 * MAC address and a cached OAID. The personal-ads switch goes in as a JSON extra config built from
 * the stored preference. updatePersonalAds later pushes a new one through updateAdConfig.
 * initToutiaoSdk returns true once init and start have been called; the start outcome only reaches
 * the callback later.
 */
package ads.toutiao;

import android.os.Build;

import com.lu.base.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import ads.sdk.toutiao.api.DeviceProvider;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import ads.sdk.toutiao.api.MemberManager;
import ads.sdk.toutiao.api.SdkConfig;

import ads.control.AdManager;
import app.stat.AnalyticsUtil;
import app.util.DeviceInfoCache;
import app.util.Logger;
import device.oaid.OaidHelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToutiaoSdkInit {

    /**
     * Read by getExtraParams each time the SDK asks, and reassigned on every initToutiaoSdk call.
     */
    public boolean oaidMultiFetch = true;

    /**
     * API 24 以下，或 Android 14 的 v2324a 机型，不初始化头条SDK
     */
    public static boolean isSdkSupported() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        } else
            return Build.VERSION.SDK_INT != Build.VERSION_CODES.UPSIDE_DOWN_CAKE || !"v2324a".equals(DeviceInfoCache.getInstance().getBrand());
    }

    /**
     * Example: true gives [{"name":"personal_ads_type","value":"1"}], and false gives the same
     * with "0". A JSON exception yields an empty string.
     */
    public final String buildPersonalAdsJson(boolean allowed) {
        try {
            String value = allowed ? "1" : "0";
            JSONObject obj = new JSONObject();
            obj.put("name", "personal_ads_type");
            obj.put("value", value);
            JSONArray array = new JSONArray();
            array.put(obj);
            return array.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public boolean initToutiaoSdk(final String appId, final String channelCode) {
        try {
            // 初始化头条广告
            if (!isSdkSupported()) {
                // 不初始化
                return false;
            }
            // Set before the builder is built, so the provider's getExtraParams sees this run's
            // policy.
            oaidMultiFetch = ToutiaoAdPolicy.shouldRequestAd();
            if ((BaseApplication.isInitialized())) {
                Logger.info("头条SDK 初始化" + (oaidMultiFetch ? "配置 允许sdk多次获取OAID" : " 配置 只能获取一次OAID"));
            }
            // 个性化广告开关
            boolean statePersonalAdsSet = AdManager.isPersonalAdsAllowed();
            SdkConfig.Builder builder = new SdkConfig.Builder();
            builder.setAppId(appId);
            builder.setChannel(channelCode);
            // Multi-process mode follows BaseApplication.isInitialized.
            builder.setMultiProcess(BaseApplication.isInitialized());
            builder.setExtraConfig(buildPersonalAdsJson(statePersonalAdsSet));
            builder.setDeviceProvider(new DeviceProvider() {

                @Override
                public boolean isCanUsePhoneState() {
                    return false;
                }

                @Override
                public boolean isCanUseWifiState() {
                    return false;
                }

                @Override
                public String getIpAddress() {
                    return DeviceInfoCache.getInstance().getIpAddress(BaseApplication.getAppContext());
                }

                @Override
                public boolean isCanUseLocation() {
                    return false;
                }

                @Override
                public String getMacAddress() {
                    return DeviceInfoCache.getInstance().getMacAddress(BaseApplication.getAppContext());
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return false;
                }

                @Override
                public String getUserId() {
                    return null;
                }

                @Override
                public boolean isCanUseStorage() {
                    return false;
                }

                @Override
                public boolean isCanUseAccount() {
                    return false;
                }

                @Override
                public String getOaid() {
                    String oaid = "";
                    // OAID is only returned on API 29 and up; below that, the empty string is
                    // passed on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        oaid = OaidHelper.getCachedOaid();
                    }
                    return oaid;
                }

                @Override
                public boolean isCanUseBluetooth() {
                    return false;
                }

                @Override
                public MemberManager getMemberManager() {
                    return null;
                }

                @Override
                public Map<String, Object> getExtraParams() {
                    // With multiple fetches allowed, no extra params are sent. Otherwise the
                    // single map entry "mcod" = "0" is sent.
                    if (oaidMultiFetch) {
                        return null;
                    }
                    Map<String, Object> map = new HashMap<>();
                    map.put("mcod", "0");
                    return map;
                }
            });
            builder.setProcessType(0);
            builder.setDebug(true);
            builder.setPresetParams(4, 6, 5, 3);
            Logger.info("头条SDK 开始初始化");
            // init must come before start. start reports through the callback, after this method
            // may already have returned.
            TTAdSdk.init(BaseApplication.getAppContext(), builder.build());
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void fail(int code, String message) {
                    // A start failure is logged and also sent as an analytics event.
                    Logger.info("头条SDK 初始化失败 错误码：" + code + "  错误原因：" + message);
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ToutiaoAdLoadFailed",
                            "SDKError", "SDK初始化失败");
                }

                @Override
                public void success() {
                    Logger.info("头条SDK 初始化成功");
                }
            });
            // AdManager stores this as toutiaoInitialized, so a later failure reported to the
            // callback does not clear that flag.
            return true;
        } catch (Exception e) {
            if (BaseApplication.isInitialized()) {
                Logger.info("头条广告初始化异常 ");
            }
            // Any exception while building or starting returns false, which leaves AdManager free
            // to retry.
            return false;
        }
    }

    public void updatePersonalAds(boolean allowed) {
        try {
            // A fresh builder that carries only the extra config is passed to updateAdConfig;
            // exceptions are ignored.
            SdkConfig.Builder builder = new SdkConfig.Builder();
            builder.setExtraConfig(buildPersonalAdsJson(allowed));
            TTAdSdk.updateAdConfig(builder.build());
        } catch (Exception e) {
        }
    }
}
