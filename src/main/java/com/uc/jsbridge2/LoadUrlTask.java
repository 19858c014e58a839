/*
 * Deferred page load that looks up one window's stored state and loads the URL into its WebView if
 * the view reference still yields one; the window must still be registered when the task runs, as
 * the state is used unchecked.
 */
package com.uc.jsbridge2;

import android.webkit.WebView;

import java.util.Map;

public final class LoadUrlTask implements Runnable {

    public final JsBridgeHandler handler;
    public final int windowId;
    public final String url;

    public LoadUrlTask(JsBridgeHandler bridgeHandler, int windowId, String url) {
        this.handler = bridgeHandler;
        this.windowId = windowId;
        this.url = url;
    }

    @Override public final void run() {
        Map webViewStates = JsBridgeHandler.getWebViewStates(handler);
        int key = windowId;
        BridgeWebViewClient bridgeWebViewClient = (BridgeWebViewClient) webViewStates.get(key);
        WebView webView = bridgeWebViewClient.viewRef.get();
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
}
