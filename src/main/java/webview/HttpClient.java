package webview;

import android.webkit.WebResourceRequest;

import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a WebView GET request with the app's own OkHttp client, sending the page's headers.
 */
public class HttpClient {

    public final OkHttpClient okHttpClient = new OkHttpClient();

    /** Null when the request fails. */
    public Response execute(WebResourceRequest request) {
        Request.Builder builder = new Request.Builder().url(request.getUrl().toString());
        Map<String, String> headers = request.getRequestHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        try {
            return okHttpClient.newCall(builder.build()).execute();
        } catch (Exception e) {
            return null;
        }
    }
}
