/*
 * Wraps the MobclickAgent, UMConfigure and PushAgent calls behind static methods, and each method
 * catches Exception so an SDK failure does not reach callers. init registers the SDK with the app
 * key, the Android ID from DeviceInfoCache and a channel id, then switches page collection to
 * manual mode. In manual mode, screens must report their own pages through onPageStart and
 * onPageEnd. The event methods put key/value pairs into a map before reporting, and
 * getCommonParams builds a device and app map that callers can attach to events.
 */
package app.stat;

import android.app.Activity;
import android.content.Context;

import com.efs.sdk.launch.LaunchManager;
import com.lu.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;

import java.util.HashMap;
import java.util.Map;

import app.util.CrashHandler;
import app.util.DeviceInfoCache;
import app.util.Logger;
import app.util.MapUtils;

/**
 *  友盟统计的帮助类
 */
public class AnalyticsUtil {

    /**
     * Builds a new mutable map on each call with exactly three entries: brand, device name and the
     * version name from PackageUtil. Callers can add keys without affecting any other caller.
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> commParams = new HashMap<>();
        commParams.put("mobile_name", DeviceInfoCache.getInstance().getBrand());
        commParams.put("mobile_versions", DeviceInfoCache.getInstance().getDeviceName());
        commParams.put("app_version", PackageUtil.getVersionName(BaseApplication.getAppContext()));
        return commParams;
    }

    public static void init(Context context, String appKey, String channelId) {
        try {
            Logger.info("》》》》友盟》》》》调用 初始化");

            UMConfigure.init(context, appKey, DeviceInfoCache.getInstance().getAndroidId(context), UMConfigure.DEVICE_TYPE_PHONE, channelId);
            // LEGACY_MANUAL turns off automatic page tracking, so page timing depends entirely on
            // the onPageStart/onPageEnd pairs further down.
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_MANUAL);
            UMConfigure.setProcessEvent(true);

            Logger.info("》》》》友盟》》》》调用 初始化 完成");
        } catch (Exception e) {
            // The failure is logged only when BaseApplication reports it is initialized; otherwise
            // it is dropped without a trace.
            if (BaseApplication.isInitialized()) {
                Logger.info("》》》》友盟》》》》调用 初始化 异常：" + CrashHandler.getStackTraceText(e));
            }
        }
    }

    public static void setDebugMode() {
        // The LaunchManager debug flag is set from whether BaseApplication is initialized, not
        // from a build setting.
        LaunchManager.isDebug = BaseApplication.isInitialized();
    }

    public static void onEvent(Context context, String eventId) {
        try {
            MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  统计事件，其中带有特定的key，value
     */
    public static void onEventWithKeyValue(Context context, String eventId, String key, String value) {
        // The map holds only this one pair. Sending it through onEventWithMap means it shares that
        // method's exception handling.
        HashMap<String, String> map = MapUtils.createHashMap(1);
        map.put(key, value);

        onEventWithMap(context, eventId, map);
    }

    public static void onEventWithMap(Context context, String eventId, Map<String, String> paramMap) {
        try {
            MobclickAgent.onEvent(context, eventId, paramMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Behaves the same as onEventWithKeyValue: the pair is sent as an ordinary event parameter and
     * no numeric value is recorded.
     */
    public static void onEventValue(Context context, String eventId, String key, String value) {
        onEventWithKeyValue(context, eventId, key, value);
    }

    /**
     * duration is handed to MobclickAgent.onEventValue as the event's numeric value. Any exception
     * is ignored without being printed.
     */
    public static void onEventValue(Context context, String eventId, Map<String, String> hashMap, int duration) {
        try {
            MobclickAgent.onEventValue(context, eventId, hashMap, duration);
        } catch (Exception ex) {
        }
    }

    public static void onPageEnd(String pageName) {
        try {
            MobclickAgent.onPageEnd(pageName);
        } catch (Exception e) {
        }
    }

    /**
     * Because init sets manual page mode, each onPageStart needs a matching onPageEnd with the
     * same pageName for the page to be timed.
     */
    public static void onPageStart(String pageName) {
        try {
            MobclickAgent.onPageStart(pageName);
        } catch (Exception e) {
        }
    }

    public static void onPause(Activity ctx) {
        try {
            MobclickAgent.onPause(ctx);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onResume(Activity activity) {
        try {
            MobclickAgent.onResume(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void initPush(Context context, String appKey, String channelId) {
        try {
            // Push setup runs first. preInit then receives the same app key and Android ID that
            // init passes, but no channel id.
            PushAgent.setup(context, appKey, channelId);
            UMConfigure.preInit(context, appKey, DeviceInfoCache.getInstance().getAndroidId(context));
        } catch (Exception e) {
        }
    }

    public static void reportError(Context context, String message) {
        try {
            // Sends a plain message string; reportThrowable below sends the Throwable itself
            // instead.
            MobclickAgent.reportError(context, message);
        } catch (Exception e) {
        }
    }

    public static void reportThrowable(Context contexts, Throwable cause) {
        try {
            MobclickAgent.reportError(contexts, cause);
        } catch (Exception e) {
        }
    }
}
