package com.uc.application.infoflow.model.network.api;

import android.webkit.WebView;

/** Stand-in for the UC infoflow news SDK, which no registry serves: what a news WebView asks of the JS bridge. */
public interface IWebPageHandler {
    void addJavascriptInterface(WebView webView, int windowId);

    void removeJavascriptInterface(WebView webView, int windowId);

    void onPageStarted(WebView webView, String url, int windowId);

    void onPageFinished(WebView webView, String url, int windowId);

    void onLoadResource(WebView webView, String url, int windowId);

    void setNightMode(boolean nightMode, boolean enabled, WebView webView, int windowId);

    void switchNightMode(boolean nightMode, int windowId);

    void setNoImage(boolean noImage, int windowId);

    void setWebPageCallback(WebPageListener listener);
}
