/*
 * Serves the page-script calls in the "biz." namespace, choosing a branch by method name in
 * handle. Launching an app goes through startApp, which asks the package manager for the package's
 * launch intent and starts it only when some activity resolves it. Page errors are wrapped in a
 * PAGE_ERROR Message, tagged with the reporting window id, and routed through the shared
 * ListenerHolder dispatcher. Method names not listed here get null.
 */
package com.uc.jsbridge.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.jsbridge.ApiHandler;
import com.uc.jsbridge.BridgeHost;
import com.uc.jsbridge.JsResult;
import com.uc.jsbridge.ListenerHolder;
import com.uc.jsbridge.ResultCode;
import com.uc.base.MessageCodes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AppLauncherApi extends BaseJsApi implements ApiHandler {
    private BridgeHost bridgeHost;

    public AppLauncherApi(BridgeHost bridgeHost) {
        super();
        this.bridgeHost = bridgeHost;
    }

    /**
     * Replies {"result":true} and starts the app when the launch intent resolves to at least one
     * activity, and {"result":false} otherwise. Null params gives ERROR_MISSING. Any exception
     * from the lookup or the launch maps to ERROR_UNKNOWN. The context comes from the
     * NetworkManager singleton, so its mContext must already be set.
     */
    private static JsResult startApp(JSONObject params) {
        JsResult result;
        if (params == null) {
            result = ApiHandler.ERROR_MISSING;
        } else {
            try {
                String pkg = params.optString("pkg");
                Context context = NetworkManager.getInstance().mContext;
                PackageManager packageManager = context.getPackageManager();
                Intent launchIntent = packageManager.getLaunchIntentForPackage(pkg);
                List activities = packageManager.queryIntentActivities(launchIntent, 0);
                String json = "{\"result\":";
                boolean launchable = false;
                if (activities.size() > 0) {
                    launchable = true;
                }

                // Appending the boolean writes the literal true or false, so a launchable package
                // yields {"result":true}.
                json = new StringBuilder().append(json).append(launchable).append("}").toString();
                if (launchable) {
                    context.startActivity(launchIntent);
                }

                result = new JsResult(ResultCode.CODE_SUCCESS, json);
            } catch (Exception e) {
                result = ApiHandler.ERROR_UNKNOWN;
            }
        }

        return result;
    }

    @Override
    public final JsResult handle(String method, JSONObject params, int windowId, String callerUrl) {
        JsResult result = null;
        // Only arrays of 1 to 10 names take this branch. An absent, empty or 11-entry array falls
        // through to ERROR_MISSING at the end of handle.
        if ("biz.queryApp".equals(method)) {
            JSONArray pkgArray = params.optJSONArray("pkgs");
            if (pkgArray != null) {
                int count = pkgArray.length();
                if (count != 0 && count <= 10) {
                    List<String> pkgList = new ArrayList<>(count);
                    String[] pkgs = new String[count];
                    for (int i = 0; i < count; i++) {
                        String pkg = pkgArray.optString(i);
                        pkgList.add(pkg);
                        pkgs[i] = pkg;
                    }
                    // Returns result, which is still null after the names are copied.
                    return result;
                }
            }
        } else {
            if ("biz.startApp".equals(method)) {
                return AppLauncherApi.startApp(params);
            }

            // With params present, queryAppIsDl and installApp both reply success with
            // {"result":false}. Null params reaches ERROR_MISSING instead.
            if ("biz.queryAppIsDl".equals(method)) {
                if (params != null) {
                    params.optString("pkg");
                    return new JsResult(ResultCode.CODE_SUCCESS, "{\"result\":false}");
                }
            } else if ("biz.installApp".equals(method)) {
                if (params != null) {
                    params.optString("pkg");
                    return new JsResult(ResultCode.CODE_SUCCESS, "{\"result\":false}");
                }
            } else {
                // Both type and data must be non-empty to dispatch. If either is empty, the call
                // gets CODE_UNKNOWN_METHOD.
                if ("biz.handlePageError".equals(method) && params != null) {
                    String type = params.optString("type");
                    String data = params.optString("data");
                    if (!TextUtils.isEmpty(data) && !TextUtils.isEmpty(type)) {
                        Message message = Message.obtain();
                        message.what = MessageCodes.PAGE_ERROR;
                        // Message.getData creates the Bundle on demand, so values put here travel
                        // with the message.
                        Bundle bundle = message.getData();
                        bundle.putString("type", type);
                        bundle.putString("data", data);
                        bundle.putInt("windowId", windowId);
                        ListenerHolder.DISPATCHER.routeMessage(message);
                        return new JsResult(ResultCode.CODE_SUCCESS, "");
                    }

                    result = new JsResult(ResultCode.CODE_UNKNOWN_METHOD, "");
                }
                // Reached by any other method name, and by handlePageError with null params; both
                // return null here.
                return result;
            }
        }

        result = ApiHandler.ERROR_MISSING;
        return result;
    }
}
