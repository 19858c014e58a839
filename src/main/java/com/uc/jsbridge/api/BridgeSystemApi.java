/*
 * Handles "base." bridge calls that report on the bridge and on display settings. checkAPI asks
 * the ApiWhitelist about each requested name, and getVersion reads the app's versionName through
 * the NetworkManager context. The mode-change methods echo a boolean from params back as a label.
 * handle dispatches on the method string. Unrecognised names, and "base.displayMode", yield null.
 */
package com.uc.jsbridge.api;

import android.content.Context;

import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.jsbridge.ApiHandler;
import com.uc.jsbridge.ApiWhitelist;
import com.uc.jsbridge.BridgeConfig;
import com.uc.jsbridge.BridgeConfigHolder;
import com.uc.jsbridge.BridgeHost;
import com.uc.jsbridge.JsResult;
import com.uc.jsbridge.ResultCode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BridgeSystemApi extends BaseJsApi implements ApiHandler {
    private ApiWhitelist apiChecker;
    private BridgeHost bridgeHost;

    public BridgeSystemApi(ApiWhitelist apiChecker, BridgeHost bridgeHost) {
        super();
        this.apiChecker = apiChecker;
        this.bridgeHost = bridgeHost;
    }

    /**
     * Looks at no more than the first 10 entries of apiList, mapping each to "OK" or "NONE" under
     * checkResult. For example, ["a","b"] with only "a" allowed gives
     * {"checkResult":{"a":"OK","b":"NONE"}}. Duplicate names collapse into one key. A missing or
     * non-array apiList throws JSONException and gives CODE_INVALID_ARGS.
     */
    private JsResult checkApis(JSONObject params, String callerUrl) {
        JsResult result;
        String apiName;
        try {
            JSONArray apiList = params.getJSONArray("apiList");
            JSONObject checkResult = new JSONObject();
            int i;
            for (i = 0; i < apiList.length() && i < 10; ++i) {
                apiName = apiList.getString(i);
                checkResult.putOpt(apiName, this.apiChecker.isAllowed(apiName).booleanValue() ? "OK" : "NONE");
            }

            JSONObject response = new JSONObject();
            response.put("checkResult", checkResult);
            result = new JsResult(ResultCode.CODE_SUCCESS, response);
        } catch (JSONException e) {
            result = new JsResult(ResultCode.CODE_INVALID_ARGS, "");
        }

        return result;
    }

    /**
     * Returns null when isNightMode is absent. true maps to "night" and false to "day". org.json's
     * getBoolean also accepts the strings "true" and "false". Any other value gives
     * CODE_NO_RESULT.
     */
    private static JsResult getDisplayMode(JSONObject params) {
        JsResult result;
        JSONObject response = new JSONObject();
        if (!params.has("isNightMode")) {
            result = null;
        } else {
            try {
                response.put("mode", params.getBoolean("isNightMode") ? "night" : "day");
            } catch (JSONException e) {
                return new JsResult(ResultCode.CODE_NO_RESULT, "");
            }

            result = new JsResult(ResultCode.CODE_SUCCESS, response);
        }

        return result;
    }

    /**
     * Always reports image mode as "on".
     */
    private static JsResult getImageMode() {
        JSONObject response = new JSONObject();
        try {
            response.put("image", "on");
        } catch (JSONException e) {
            new JsResult(ResultCode.CODE_NO_RESULT, "");
        }

        return new JsResult(ResultCode.CODE_SUCCESS, response);
    }

    /**
     * Same pattern as getDisplayMode, keyed on "image": null when the key is absent, "on" or "off"
     * otherwise, and CODE_NO_RESULT for a non-boolean value.
     */
    private static JsResult getImageModeResult(JSONObject params) {
        JsResult result;
        JSONObject response = new JSONObject();
        if (!params.has("image")) {
            result = null;
        } else {
            try {
                response.put("image", !params.getBoolean("image") ? "off" : "on");
            } catch (JSONException e) {
                return new JsResult(ResultCode.CODE_NO_RESULT, "");
            }

            result = new JsResult(ResultCode.CODE_SUCCESS, response);
        }

        return result;
    }

    /**
     * The fields other than ver are fixed strings. If the package lookup throws, the reply is
     * still CODE_SUCCESS and carries only the fields put before the failure, such as platform.
     */
    private static JsResult getVersionInfo() {
        JSONObject response = new JSONObject();
        try {
            response.put("platform", "android");
            Context context = NetworkManager.getInstance().mContext;
            response.put("ver", context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            response.put("subver", "official");
            response.put("lang", "zh-cn");
        } catch (Exception e) {
            new JsResult(ResultCode.CODE_NO_RESULT, "");
        }

        return new JsResult(ResultCode.CODE_SUCCESS, response);
    }

    @Override
    public final JsResult handle(String method, JSONObject params, int windowId, String callerUrl) {
        JsResult result = null;
        if ("base.checkAPI".equals(method)) {
            result = this.checkApis(params, callerUrl);
        } else if ("base.getVersion".equals(method)) {
            result = BridgeSystemApi.getVersionInfo();
        } else if (!"base.displayMode".equals(method)) {
            if ("base.onDisplayModeChange".equals(method)) {
                result = BridgeSystemApi.getDisplayMode(params);
            } else if ("base.imageMode".equals(method)) {
                result = BridgeSystemApi.getImageMode();
            } else if ("base.onImageModeChange".equals(method)) {
                result = BridgeSystemApi.getImageModeResult(params);
            } else if ("base.invokeJsCallback".equals(method)) {
                // Reads callbackId and the shared BridgeConfig, and always replies success with an
                // empty body.
                BridgeConfig config = BridgeConfigHolder.getInstance();
                String callbackId = params.optString("callbackId");
                params.optJSONObject("result");
                String name = config.name;
                if (name != null) {
                    name.equals(callbackId);
                }

                result = new JsResult(ResultCode.CODE_SUCCESS, "");
            }
        }

        return result;
    }
}
