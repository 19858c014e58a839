/*
 * Logs and sends analytics events for clicks and views of self-rendered interstitial ads, tagging
 * each with the given type under the key Type.
 */
package ads.control;

import com.lu.base.BaseApplication;

import app.stat.AnalyticsUtil;
import app.util.Logger;

public class SelfRenderAdReporter {
    public static void reportSelfRenderClick(String type) {
        // Only the log line depends on initialization; the analytics event is sent either way.
        if (BaseApplication.isInitialized()) {
            Logger.info("自渲染插屏广告点击上报 " + type);
        }
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ScreenAD_SelfRendering_Click", "Type", type);
    }

    public static void reportSelfRenderShow(String type) {
        if (BaseApplication.isInitialized()) {
            Logger.info("自渲染插屏广告可见上报 " + type);
        }
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "ScreenAD_SelfRendering_Show", "Type", type);
    }
}
