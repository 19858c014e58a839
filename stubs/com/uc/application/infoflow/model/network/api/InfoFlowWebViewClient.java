package com.uc.application.infoflow.model.network.api;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.uc.jsbridge2.JsBridgeHandler;

/** Stand-in for the UC infoflow news SDK, which no registry serves: passes an InfoFlowWebView's page events to the
 * JS bridge. */
public class InfoFlowWebViewClient extends WebViewClient {
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (view instanceof InfoFlowWebView) {
            JsBridgeHandler.getInstance().onPageStarted(view, url, ((InfoFlowWebView) view).getBridgeWindowId());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof InfoFlowWebView) {
            JsBridgeHandler.getInstance().onPageFinished(view, url, ((InfoFlowWebView) view).getBridgeWindowId());
        }
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        if (view instanceof InfoFlowWebView) {
            JsBridgeHandler.getInstance().onLoadResource(view, url, ((InfoFlowWebView) view).getBridgeWindowId());
        }
    }
}
