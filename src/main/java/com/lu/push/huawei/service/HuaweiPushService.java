/*
 * Receives new push tokens from the Huawei messaging service and logs each one once the app is
 * initialized. Non-empty tokens are stored as the shared VendorPush registration id.
 */
package com.lu.push.huawei.service;

import android.text.TextUtils;

import com.huawei.hms.push.HmsMessageService;
import com.lu.base.BaseApplication;

import app.push.VendorPush;
import app.util.Logger;

public class HuaweiPushService extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        if(BaseApplication.isInitialized()){
            Logger.info("华为推送 regId:" + token);
        }

        if(!TextUtils.isEmpty(token)) VendorPush.getInstance().setRegId(token);
    }
}
