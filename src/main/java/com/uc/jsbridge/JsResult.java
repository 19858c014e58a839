/*
 * Mutable carrier for the outcome of one call: a ResultCode status, a string payload, and routing
 * fields that InvokeTask or JsBridge fill in before sendResult.
 */
package com.uc.jsbridge;

import org.json.JSONObject;

/**
 * 用作调用处理之后的返回值
 */
public final class JsResult {
	public int status;
	public String result;
	public String nativeToJsMode;
	public String callbackId;
	public int windowId;

	/**
	 * Constructor.
	 */
	public JsResult(int status, String result, String nativeToJsMode, String callbackId, int windowId) {
	  	this.status = status;
	  	this.result = result;
	  	this.callbackId = callbackId;
	  	this.windowId = windowId;
	  	this.nativeToJsMode = nativeToJsMode;
	}

	/**
	 * Constructor.
	 */
	public JsResult(int status, String result) {
		this.status = status;
		this.result = result;
	}

	/**
	 * Constructor.
	 */
	public JsResult(int status, JSONObject result) {
		this.status = status;
		// The JSON object is kept as its string form; a null object throws NullPointerException
		// here.
		this.result = result.toString();
	}
}
