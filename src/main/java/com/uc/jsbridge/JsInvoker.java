/*
 * Host object exposed to JavaScript that forwards calls to a JsCallback; both entry points return
 * the callback's string, or "" when no callback was supplied.
 */
package com.uc.jsbridge;

/**
 * JavaScript的宿主接口对象JsInvoker，把调用交给JsCallback。
 */
public final class JsInvoker {
	/**
	 * JsBridge的调用执行模块的分发器。
	 */
	private JsCallback dispatcher;
	
	/**
	 * Constructor.
	 */
	public JsInvoker(JsCallback dispatcher) {
		this.dispatcher = dispatcher;
	}

    /**
     * 通用接口，前两个参数不使用，调用来源由source给出。
     */
	public final String invoke(String name, String version, String method, String[] args, String source) {
		if (this.dispatcher != null) {
			return this.dispatcher.call(method, args, source);
		}
		return "";
	}

    /**
     * JS-SDK接口，后三个参数打包后交给分发器，调用来源为"JS-SDK"。
     */
	public final String sdkInvoke(String arg0, String arg1, String arg2, String arg3) {
		if (this.dispatcher != null) {
			// The first argument is the method, and the other three become the args array in
			// order.
			return this.dispatcher.call(arg0, new String[]{arg1, arg2, arg3}, "JS-SDK");
		}
		return "";
	}
}
