/*
 * Contract for bridge API handlers: handle runs one named method with parsed JSON args, window id
 * and caller URL and returns a JsResult; the constants are shared error results.
 */
package com.uc.jsbridge;

import org.json.JSONObject;

/**
 * JS接口的处理者。
 */
public interface ApiHandler {
    /**
     * 参数错误。
     */
	JsResult ERROR_MISSING = new JsResult(ResultCode.CODE_INVALID_ARGS, "");

    /**
     * 权限不足。
     */
	JsResult ERROR_DENIED = new JsResult(ResultCode.CODE_DENIED, "");

    /**
     * 不确定的错误。
     */
	JsResult ERROR_UNKNOWN = new JsResult(ResultCode.CODE_NO_RESULT, "");

	/**
	 * 该方法是ApiHandler的核心，是调用执行方。
	 */
	JsResult handle(String method, JSONObject args, int windowId, String callerUrl);

	boolean isAsync();
}
