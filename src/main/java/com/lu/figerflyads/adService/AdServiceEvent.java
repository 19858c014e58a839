/*
 * Sends analytics events for ad requests. A failure event carries the reason and, when present,
 * the targetName. Response events are split into Successful and Fail and carry the elapsed
 * milliseconds as a string.
 */
package com.lu.figerflyads.adService;

import android.text.TextUtils;

import com.lu.autoupdate.utils.UmengUtils;
import com.lu.base.BaseApplication;
import com.lu.utils.Maps;

import java.util.HashMap;

public class AdServiceEvent {
    public static void requestFailed(String failMassage, String targetName) {
        // Sized for two entries: the failure reason always, and targetName only when it is not
        // empty.
        HashMap<String, String> hashMap = Maps.newHashMapWithExpectedSize(2);
        hashMap.put("failure", failMassage);
        if (!TextUtils.isEmpty(targetName)) {
            hashMap.put("targetName", targetName);
        }
        UmengUtils.onEvent(BaseApplication.getContext(), "RequestBeiyeADServer_Failure", hashMap);
    }

    public static void successSpendTime(long startTimer) {
        // Elapsed time is now minus the load start. For example, a start at 1000 and now at 1350
        // sends "350".
        long spendTime = System.currentTimeMillis() - startTimer;
        UmengUtils.onEvent(BaseApplication.getContext(), "BeiyeSDK_Response", "Successful", String.valueOf(spendTime));
    }

    public static void errorSpendTime(long startTimer) {
        long spendTime = System.currentTimeMillis() - startTimer;
        UmengUtils.onEvent(BaseApplication.getContext(), "BeiyeSDK_Response", "Fail", String.valueOf(spendTime));
    }
}
