/*
 * Contract for turning an OkHttp response into a WebResourceResponse, in two variants.
 */
package com.lu.webview.wrapper;

import android.webkit.WebResourceResponse;

import okhttp3.Response;

public interface Wrapper {
    WebResourceResponse wrapper(Response response);

    WebResourceResponse wrapperTBS(Response response);
}
