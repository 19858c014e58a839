package com.uc.jsbridge.api;

import com.uc.jsbridge.ApiHandler;
import com.uc.jsbridge.JsResult;
import com.uc.jsbridge.ResultCode;

import org.json.JSONObject;

/** Stand-in for the UC infoflow news SDK, which no registry serves: the page's "infoflow.*" calls, none of which the
 * stand-in knows, so each answers "unknown method". */
public final class InfoflowApi implements ApiHandler {
    @Override
    public JsResult handle(String method, JSONObject args, int windowId, String callerUrl) {
        return new JsResult(ResultCode.CODE_UNKNOWN_METHOD, "");
    }

    @Override
    public boolean isAsync() {
        return false;
    }
}
