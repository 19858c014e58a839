/*
 * Receives the result of a FastSDKEngine launch and reports each outcome as one analysis event.
 * Both callbacks go through reportDirectlyPlayAdResult. It builds an AnalysisEventReport, adds
 * fields from rewardAd's content data to a JSON object, and passes the string to de.Code. On
 * failure, the report is sent first and only then does the stored rewardAd get its V(context)
 * call.
 */
package com.huawei.openalliance.ad.inter.data;

import android.content.Context;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.hms.ads.de;
import com.huawei.hms.ads.fi;
import com.huawei.openalliance.ad.beans.inner.AnalysisEventReport;
import com.huawei.openalliance.ad.utils.ad;

import org.json.JSONObject;

public class LaunchGameCallBack implements FastSDKEngine.LaunchCallback {

    private static final String TAG = "LaunchGameCallBack";
    private Context context;
    private String deeplink;
    private q rewardAd;

    public LaunchGameCallBack(Context context, String deeplink, q rewardAd) {
        this.context = context;
        this.deeplink = deeplink;
        this.rewardAd = rewardAd;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        fi.V(TAG,"launchMiniGameByDeeplinkParams onFail, errorCode: %s, errorMsg: %s", errorCode, errorMsg);

        // 上报
        reportDirectlyPlayAdResult(context,"0", String.valueOf(errorCode), errorMsg, deeplink);

        // 走原有流程
        if(rewardAd != null) {
            rewardAd.V(context);
        }
    }

    @Override
    public void onSuccess() {
        fi.V(TAG,"launchMiniGameByDeeplinkParams onSuccess");
        // Success passes null for the error code, message and deeplink, so only a failure report
        // carries the deeplink.
        reportDirectlyPlayAdResult(context,"1", null, null, null);
    }

    private void reportDirectlyPlayAdResult(Context context, String result, String errorCode, String msg, String deeplink) {
        try {
            AnalysisEventReport report = new AnalysisEventReport();
            // This event id is a constant, so every report built here shares it; only the result,
            // error code, message and deeplink vary.
            report.V("2100105");
            // 0-失败 1-成功
            report.I(result);
            // 错误码
            report.Z(errorCode);
            report.B(msg);
            // deeplink
            report.C(deeplink);

            // The serialized report is nested under analysis_info. Content fields are added only
            // when both rewardAd and its content data are non-null; otherwise the JSON holds
            // analysis_info alone.
            JSONObject extraField = new JSONObject();
            extraField.put("analysis_info",ad.V(report));

            if(rewardAd != null) {
                AdContentData adContentData = rewardAd.q();
                if(adContentData != null) {
                    extraField.put("content_id", adContentData.a());
                    extraField.put("ad_content_data", ad.V(adContentData));
                    extraField.put("apiVer", adContentData.aG());
                    extraField.put("templateId", adContentData.aF());
                    extraField.put("slotid", adContentData.L());
                    extraField.put("unique_id", adContentData.aa());
                }
            }

            de.Code(context, extraField.toString());
        } catch (Exception e) {
            // Any exception, such as a JSONException from put or a failure in de.Code, is caught
            // here and only its class name is logged, so a failed report never reaches the
            // launcher.
            fi.Z(TAG, "reportDirectlyPlayAdResult error: " + e.getClass().getSimpleName());
        }
    }
}
