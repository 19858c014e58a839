package com.uc.application.infoflow.model.network.api;

import android.content.Context;
import android.webkit.WebView;

import com.uc.jsbridge2.JsBridgeHandler;

import java.util.concurrent.atomic.AtomicInteger;

/** Stand-in for the UC infoflow news SDK, which no registry serves: a WebView for news pages, registered with the
 * JS bridge under its own window id. */
public class InfoFlowWebView extends WebView {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final int windowId = NEXT_ID.getAndIncrement();

    public InfoFlowWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        JsBridgeHandler.getInstance().addJavascriptInterface(this, windowId);
    }

    public int getBridgeWindowId() {
        return windowId;
    }

    public void loadUrl(String url, boolean clearHistory) {
        if (clearHistory) {
            clearHistory();
        }
        loadUrl(url);
    }

    public void setNightMode(boolean nightMode, boolean enabled) {
        JsBridgeHandler.getInstance().setNightMode(nightMode, enabled, this, windowId);
    }

    public void switchNightMode(boolean nightMode) {
        JsBridgeHandler.getInstance().switchNightMode(nightMode, windowId);
    }

    public void setNoImage(boolean noImage) {
        getSettings().setBlockNetworkImage(noImage);
        JsBridgeHandler.getInstance().setNoImage(noImage, windowId);
    }

    @Override
    public void destroy() {
        JsBridgeHandler.getInstance().removeJavascriptInterface(this, windowId);
        super.destroy();
    }
}
