/*
 * Maps a type code to a WebView response. Code 1 is built by HtmlResponseBuilder, and every other
 * code returns null.
 */
package webview.response;

import android.content.Context;
import android.webkit.WebResourceResponse;

import okhttp3.Response;

//Web返回
public class WebResponseFactory {
    public HtmlResponseBuilder htmlConverter;

    public WebResponseFactory(Context context) {
        htmlConverter = new HtmlResponseBuilder(context);
    }


    public WebResourceResponse convert(int type, Response response) {
        if (1 == type) {
            return htmlConverter.buildResponse(response);
        }

        return null;
    }
}
