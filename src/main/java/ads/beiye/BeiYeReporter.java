/*
 * Sends analytics events for BeiYe ad requests: the milliseconds from a caller-supplied start time
 * to now, labeled Successful or Fail, and the reason a request failed.
 */
package ads.beiye;

import android.text.TextUtils;

import com.lu.base.BaseApplication;

import java.util.HashMap;

import app.stat.AnalyticsUtil;
import app.util.MapUtils;

public class BeiYeReporter {

    public static void reportFailureDuration(long startTime) {
        long duration = System.currentTimeMillis() - startTime;
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BeiyeSDK_Response", "Fail", String.valueOf(duration));
    }

    public static void reportSuccessDuration(long startTime) {
        long duration = System.currentTimeMillis() - startTime;
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "BeiyeSDK_Response", "Successful", String.valueOf(duration));
    }

    /**
     * targetName is added only when non-empty, so the event carries one or two entries.
     */
    public static void reportRequestFailure(String reason, String targetName) {
        HashMap<String, String> params = MapUtils.createHashMap(2);
        params.put("failure", reason);
        if (!TextUtils.isEmpty(targetName)) {
            params.put("targetName", targetName);
        }
        AnalyticsUtil.onEventWithMap(BaseApplication.getAppContext(), "RequestBeiyeADServer_Failure", params);
    }
}
