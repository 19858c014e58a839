/*
 * Status codes for JsResult, numbered 1 to 5. JsBridge and CallbackQueue send the status minus one
 * to the page, so success reaches JavaScript as 0.
 */
package com.uc.jsbridge;

/**
 * 常量代码返回值即其对应的约定。
 */
public final class ResultCode {
	public static final int CODE_SUCCESS;
	public static final int CODE_DENIED;
	public static final int CODE_UNKNOWN_METHOD;
	public static final int CODE_INVALID_ARGS;
	public static final int CODE_NO_RESULT;
	
	private static final int[] ALL_CODES;
	static{
		CODE_SUCCESS = 1;
		CODE_DENIED = 2;
		CODE_UNKNOWN_METHOD = 3;
		CODE_INVALID_ARGS = 4;
		CODE_NO_RESULT = 5;
		ALL_CODES = new int[] {CODE_SUCCESS, CODE_DENIED, CODE_UNKNOWN_METHOD, CODE_INVALID_ARGS, CODE_NO_RESULT};
	}

	/**
	 * Constructor.
	 */
	protected ResultCode(){
	}
}
