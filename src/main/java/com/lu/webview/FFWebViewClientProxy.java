/*
 * Intercepts WebView resource loads. A URL that passes the http/https check is fetched through
 * NetHelper, and ResponseWrapper turns the OkHttp response into a WebResourceResponse in read
 * mode. Returning null leaves the load to the WebView itself. The TBS variants go through
 * wrapperTBS and the others through wrapper, which ResponseWrapper only serves from API 21. The
 * request-object variants handle only GET, while the string variants fetch any URL that passes the
 * check.
 */
package com.lu.webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.lu.webview.wrapper.ResponseWrapper;

import okhttp3.Response;

public class FFWebViewClientProxy {
    public static final WebResourceResponse EMPTY_TBS_RESPONSE = new WebResourceResponse(null, null, null);
    public static final WebResourceResponse EMPTY_RESPONSE = new WebResourceResponse(null, null, null);

    private ResponseWrapper responseWrapper;
    private NetHelper netHelper;

    public FFWebViewClientProxy(Context context) {
        this.netHelper = new NetHelper();
        this.responseWrapper = new ResponseWrapper(context);
    }

    public WebResourceResponse shouldInterceptRequestTBS(WebView view, WebResourceRequest request) {
        if (!check(request.getUrl()))
            return null;

        if (!request.getUrl().isRelative() && request.getMethod().equals("GET")) {
            Response response = netHelper.request(request);
            // Only a 200 response is wrapped. Any other status is closed, and the null return lets
            // the WebView load the URL itself.
            if (response != null && response.code() == 200) {
                return responseWrapper.wrapperTBS(ResponseWrapper.READ_MODE, response);
            }
            if (response != null) {
                response.close();
            }
        }

        return null;
    }

    public WebResourceResponse shouldInterceptRequestTBS(WebView view, String url) {
        if(!check(url))
            return null;
        // Unlike the request variant, this wraps any non-null response whatever its status code.
        Response response = netHelper.request(url);
        if (response != null)
            return responseWrapper.wrapperTBS(ResponseWrapper.READ_MODE, response);
        else
            return null;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (!check(request.getUrl()))
            return null;

        if (request.getMethod().equals("GET")) {
            Response response = netHelper.request(request);
            if (response != null) {
                return responseWrapper.wrapper(ResponseWrapper.READ_MODE, response);
            }
        }
        return null;
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if(!check(url))
            return null;
        Response response = netHelper.request(url);
        if (response != null) {
            return responseWrapper.wrapper(ResponseWrapper.READ_MODE, response);
        } else {
            return null;
        }
    }

    private boolean check(Uri url) {
        if (url == null)
            return false;
        String scheme = url.getScheme();
        return !(!url.isAbsolute() || !("http".equals(scheme) || "https".equals(scheme)));
    }

    private boolean check(String url) {
        if (url == null)
            return false;

        return check(Uri.parse(url));
    }
}
