/*
 * Script-side callback target bound to one window id; each invoke is forwarded to dispatchJsCall
 * with that id and returns its result.
 */
package com.uc.jsbridge2;

import com.uc.jsbridge.JsCallback;

public final class JsCallbackAdapter implements JsCallback {

    public final JsBridgeHandler handler;
    public final int windowId;

    public JsCallbackAdapter(JsBridgeHandler handler, int windowId) {
        this.handler = handler;
        this.windowId = windowId;
    }

    @Override public final String invoke(String method, String[] methodArgs, String invokerType) {
        return JsBridgeHandler.dispatchJsCall(handler, method, methodArgs, invokerType, windowId);
    }
}
