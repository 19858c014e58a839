/*
 * Routes shell requests for one window: bridge calls go to JsBridgeHandler.dispatchJsCall and
 * image requests to ImageBridgeEvents.
 */
package com.uc.jsbridge2;

public final class JsRequestDispatcher implements JsRequestListener {

    public final JsBridgeHandler handler;
    public final int windowId;

    public JsRequestDispatcher(JsBridgeHandler jsBridgeHandler, int windowId) {
        this.handler = jsBridgeHandler;
        this.windowId = windowId;
    }

    @Override public final String handleRequest(String request, String[] args) {
        final String listener = "shell.jsdk.bridge";
        if (listener.equals(request)) {
            String result = "";
            // A bridge call needs exactly four args, the method and then the three values
            // dispatchJsCall reads; any other count returns an empty string. For example [m, a, c,
            // n] becomes dispatchJsCall(m, [a, c, n], "JS-SDK", windowId).
            if (args.length != 4) {
                return result;
            } else {
                final int windowId = this.windowId;
                final String method = args[0];
                return JsBridgeHandler.dispatchJsCall(handler, method, new String[]{args[1], args[2], args[3]}, "JS-SDK", windowId);
            }
        } else {
            ImageBridgeEvents dispatcher = ImageBridgeEvents.getInstance();
            final int windowId = this.windowId;
            if ("shell.jsdk.bimg.clicked".equals(request)) {
                ImageBridgeEvents.sendImageClicked(args, windowId);
            } else if ("shell.jsdk.bimg.result".equals(request)) {
                ImageBridgeEvents.sendImageResults(args, windowId);
            } else if ("shell.jsdk.bimg.onmore".equals(request)) {
                ImageBridgeEvents.notifyOnMore();
            } else if ("shell.jsdk.bimg.onmore.finish".equals(request)) {
                ImageBridgeEvents.notifyOnMoreFinish();
            }
            // Image requests return null, and unrecognized names are ignored and also return null.
            return null;
        }
    }
}
