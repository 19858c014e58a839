/*
 * Binds page script in each registered WebView to native code and keeps per-window state keyed by
 * the window id that callers pass as flag. addJavascriptInterface must run first for a window: it
 * installs two script interfaces and stores the BridgeWebViewClient that the page callbacks and
 * switchNightMode later use unchecked. Script calls end in dispatchJsCall, and
 * removeJavascriptInterface drops the window from both maps and from JsBridgeInjector.
 */
package com.uc.jsbridge2;

import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;

import com.uc.application.infoflow.model.network.api.IWebPageHandler;
import com.uc.application.infoflow.model.network.api.WebPageListener;
import com.uc.application.infoflow.model.network.transport.NetworkManager;
import com.uc.jsbridge.JsBridge;
import com.uc.jsbridge.JsInvoker;
import com.uc.image.ImageLoadFilter;
import com.uc.image.message.JsBridgeInjector;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JsBridgeHandler implements IWebPageHandler {

    // window id -> url of the page currently loaded in that window
    private final Map<Integer, String> callerUrls = new ConcurrentHashMap<Integer, String>();
    private JsBridge jsContext;
    // window id -> per-WebView state
    private Map<Integer, BridgeWebViewClient> webViewStates;

    private JsBridgeHandler() {
        webViewStates = new HashMap<Integer, BridgeWebViewClient>();
        jsContext = new JsBridge();
    }

    /**
     * Public constructor used by BridgeHolder; the byte argument is ignored.
     */
    public JsBridgeHandler(byte unused) {
        this();
    }

    public static Map getWebViewStates(JsBridgeHandler x0) {
        return x0.webViewStates;
    }

    /**
     * Handles only callerType "JS-SDK" and returns an empty string otherwise. args must hold
     * method arguments, callback id and native-to-JS mode at indexes 0 to 2. The
     * "__polling_result__" method returns the drained callback queue as JSON; every other method
     * is packed into a Bundle for the JsBridge handler and the caller gets an empty string.
     */
    public static String dispatchJsCall(JsBridgeHandler self,
        String method, String[] args, String callerType, int windowId) {

        String pollingResult = "";
        if (callerType.equals("JS-SDK")) {
            final String methodArgs = args[0];
            final String callbackId = args[1];
            final String nativeToJsMode = args[2];
            final JsBridge jsContext = self.jsContext;
            final String windowUrl = self.callerUrls.get(windowId);
            // A window with no recorded page URL reports an empty caller URL.
            final String callerUrl = windowUrl != null ? windowUrl : "";
            if (method.equals("__polling_result__")) {
                pollingResult = jsContext.callbackQueue.drainToJson();
            } else {
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putString("method", method);
                data.putString("method_args", methodArgs);
                data.putString("callbackId", callbackId);
                data.putString("nativeToJsMode", nativeToJsMode);
                data.putString("callerUrl", callerUrl);
                data.putInt("windowId", windowId);
                msg.obj = data;
                jsContext.handler.sendMessage(msg);
            }
        }

        return pollingResult;
    }

    public static JsBridgeHandler getInstance() {
        return BridgeHolder.instance;
    }

    @Override public final void addJavascriptInterface(WebView webView, int flag) {
        // Both interface objects carry the window id, so calls from this page resolve to its own
        // state; registering the same id again replaces the stored state.
        webView.addJavascriptInterface(new JsInvoker(new JsCallbackAdapter(this, flag)), "UCShellJava");
        ShellRequestHandler shellRequestHandler = new JsRequestHandler((byte) 0);
        shellRequestHandler.setListener(new JsRequestDispatcher(this, flag));
        webView.addJavascriptInterface(shellRequestHandler, "ucweb");
        webViewStates.put(flag, new BridgeWebViewClient(webView, flag));
    }

    @Override public final void onLoadResource(WebView view, String url, int flag) {
        webViewStates.get(flag).onLoadResource(view, url);
    }

    @Override public final void onPageFinished(WebView view, String url, int flag) {
        webViewStates.get(flag).onPageFinished(view, url);
    }

    @Override public final void onPageStarted(WebView webView, String url, int flag) {
        // A null URL keeps the previously recorded one.
        if (url != null) {
            callerUrls.put(flag, url);
        }
        BridgeWebViewClient bridgeWebViewClient = webViewStates.get(flag);
        // Clearing these three flags makes the state kept from the previous page start over for
        // the new one.
        bridgeWebViewClient.bridgeLoaded = false;
        bridgeWebViewClient.bridgeInjected = false;
        bridgeWebViewClient.pageFinished = false;
    }

    @Override public final void removeJavascriptInterface(WebView webView, int flag) {
        webView.removeJavascriptInterface("UCShellJava");
        webView.removeJavascriptInterface("ucweb");
        webViewStates.remove(flag);
        callerUrls.remove(flag);
        JsBridgeInjector.removeWindow(flag);
    }

    @Override public final void setNightMode(boolean isNightMode, boolean enabled, WebView webView, int flag) {
        JsBridgeInjector.setNightMode(webView, flag, isNightMode, enabled);
    }

    @Override public final void setNoImage(boolean isNoImage, int flag) {
        if (isNoImage) {
            ImageLoadFilter.addNoImage(flag);
        } else {
            ImageLoadFilter.removeNoImage(flag);
        }
    }

    @Override public final void setWebPageCallback(WebPageListener webPageListener) {
        // The listener lives on the shared NetworkManager instance, so a later call replaces it
        // for every window.
        NetworkManager.getInstance().webPageListener = webPageListener;
    }

    @Override public final void switchNightMode(boolean isNightMode, int flag) {
        BridgeWebViewClient wrapper = webViewStates.get(flag);
        // The view reference can yield null, in which case nothing is switched.
        WebView webView = wrapper.viewRef.get();
        if (webView != null) {
            JsBridgeInjector.switchNightMode(isNightMode, webView);
        }
    }
}
