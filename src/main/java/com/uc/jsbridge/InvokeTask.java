/*
 * Runnable that carries one bridge call. run calls the ApiHandler with the parsed args, window id
 * and caller URL. It then stamps the caller's callback id, window id and delivery mode on the
 * result and passes it to JsBridge.sendResult, which uses those fields to choose between queueing
 * and script injection.
 */
package com.uc.jsbridge;

import org.json.JSONObject;

/**
 * 调用ApiHandler并回传结果的任务（该任务为Runnable，交给TaskDispatcher执行，使得异步回调成为可能）
 */
public final class InvokeTask implements Runnable {
    public final JsBridge bridge; 
    public final ApiHandler handler;
    public final String method;
    public final JSONObject args;
    public final int windowId;
    public final String callerUrl;
    public final String nativeToJsMode;
    public final String callbackId;
    
    public InvokeTask(JsBridge bridge, ApiHandler handler, String method, JSONObject args, int windowId, String callerUrl, String nativeToJsMode, String callbackId) {
        this.bridge = bridge;
        this.handler = handler;
        this.method = method;
        this.args = args;
        this.windowId = windowId;
        this.callerUrl = callerUrl;
        this.nativeToJsMode = nativeToJsMode;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        JsResult result = this.handler.handle(this.method, this.args, this.windowId, this.callerUrl);
        
        // A handler that returns null still produces a reply, reported as CODE_NO_RESULT.
        if (result == null) {
            result = new JsResult(ResultCode.CODE_NO_RESULT, "");
        }
        JsBridge bridge = this.bridge;
        String nativeToJsMode = this.nativeToJsMode;
        String callbackId = this.callbackId;
        int windowId = this.windowId;
        result.callbackId = callbackId;
        result.windowId = windowId;
        result.nativeToJsMode = nativeToJsMode;
        
        bridge.sendResult(result);//将调用结果送回
    }
}
