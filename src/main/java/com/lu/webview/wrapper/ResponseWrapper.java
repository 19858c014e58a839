/*
 * Dispatches an OkHttp response to the read-mode wrapper when the type is READ_MODE; any other
 * type yields null.
 */
package com.lu.webview.wrapper;

import android.content.Context;
import android.os.Build;
import android.webkit.WebResourceResponse;

import okhttp3.Response;

public class ResponseWrapper {

    public static final int READ_MODE = 1;

    private ReadModeWrapper readModeWrapper;


    public ResponseWrapper(Context context) {
        readModeWrapper = new ReadModeWrapper(context);
    }

    public WebResourceResponse wrapperTBS(int type, Response response) {
        if (READ_MODE == type) {
            return readModeWrapper.wrapperTBS(response);
        }
        return null;
    }


    public WebResourceResponse wrapper(int type, Response response) {
        // wrapper needs API 21 for the status-code constructor, so older devices get null and the
        // WebView loads the resource itself.
        if (READ_MODE == type && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return readModeWrapper.wrapper(response);
        }
        return null;
    }
}
