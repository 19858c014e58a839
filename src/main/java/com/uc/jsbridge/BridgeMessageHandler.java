/*
 * Handler that takes a call packed in a Bundle in msg.obj and replays it through JsBridge.dispatch
 * on the thread of its looper.
 */
package com.uc.jsbridge;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 接收打包在Bundle中的方法信息及参数信息，并交给JsBridge分发。
 */
public final class BridgeMessageHandler extends Handler {
	public final JsBridge bridge;
	
	/**
	 * Constructor.
	 */
	public BridgeMessageHandler(JsBridge bridge, Looper looper) {
		super(looper);
		this.bridge = bridge;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		Bundle data = (Bundle) msg.obj;
		String method = data.getString("method");
		String methodArgs = data.getString("method_args");
		String callbackId = data.getString("callbackId");
		String nativeToJsMode = data.getString("nativeToJsMode");
		String callerUrl = data.getString("callerUrl");
		// A missing windowId reads as 0 and missing strings read as null; dispatch then drops the
		// call if the method or callbackId is empty.
		int windowId = data.getInt("windowId");
		this.bridge.dispatch(method, methodArgs, callbackId, nativeToJsMode, windowId, callerUrl);
	}
}
