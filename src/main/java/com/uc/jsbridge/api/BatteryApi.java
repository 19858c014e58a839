/*
 * Answers "device.batteryLevel" with the battery level read from the sticky battery broadcast, as
 * {"level": n}; every other method name gets null.
 */
package com.uc.jsbridge.api;

import android.content.Intent;
import android.content.IntentFilter;

import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.jsbridge.ApiHandler;
import com.uc.jsbridge.JsResult;
import com.uc.jsbridge.ResultCode;

import org.json.JSONException;
import org.json.JSONObject;

public final class BatteryApi extends BaseJsApi implements ApiHandler {
    public BatteryApi() {
        super();
    }

    private static JsResult getBatteryLevel() {
        JSONObject response = new JSONObject();
        // Registering a null receiver returns the last sticky battery intent without subscribing.
        // When none exists, level stays 0.
        Intent batteryIntent = NetworkManager.getInstance().mContext.getApplicationContext().registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        int level = 0;
        if (batteryIntent != null) {
            level = batteryIntent.getIntExtra("level", 0);
        }

        try {
            response.put("level", level);
        } catch (JSONException e) {
            new JsResult(ResultCode.CODE_NO_RESULT, "");
        }

        return new JsResult(ResultCode.CODE_SUCCESS, response);
    }

    @Override
    public final JsResult handle(String method, JSONObject params, int windowId, String callerUrl) {
        return "device.batteryLevel".equals(method) ? BatteryApi.getBatteryLevel() : null;
    }
}
