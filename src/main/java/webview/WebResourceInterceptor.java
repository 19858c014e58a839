/*
 * Lets WebView requests be served by the app: an absolute http(s) GET is fetched with HttpClient,
 * and a 200 response is turned into a WebResourceResponse by WebResponseFactory. Any other request
 * or result returns null, so WebView loads it itself.
 */
package webview;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import webview.response.WebResponseFactory;

import okhttp3.Response;

import java.net.HttpURLConnection;

//Webview网页内容拦截
public class WebResourceInterceptor {
    public static final WebResourceResponse EMPTY_RESPONSE =
            new WebResourceResponse(null, null, null);

    static {
        new WebResourceResponse(null, null, null);
    }

    public WebResponseFactory responseFactory;

    public WebResourceInterceptor(Context app) {
        responseFactory = new WebResponseFactory(app);
    }

    public HttpClient client = new HttpClient();

    /**
     * A null URI or any scheme other than exactly "http" or "https" gives false. The comparison is
     * case-sensitive, so "HTTP" is rejected.
     */
    public final boolean isHttpUri(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return uri.isAbsolute() && ("http".equals(scheme) || "https".equals(scheme));
    }

    /**
     * Only absolute http(s) GET requests are fetched with the app's own client. Returning null
     * lets WebView load the resource itself, which also happens on a missing or non-200 response.
     */
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (!isHttpUri(request.getUrl())) {
            return null;
        }
        if (request.getUrl().isRelative() || !request.getMethod().equals("GET")) {
            return null;
        }

        Response response = client.execute(request);
        if (response != null) {
            if (response.code() == HttpURLConnection.HTTP_OK) { //成功
                return responseFactory.convert(1, response);
            }
            // A 200 response is handed on unclosed. Any other response is closed here, since null
            // is returned and nothing else reads its body.
            response.close();
        }

        return null;
    }
}
