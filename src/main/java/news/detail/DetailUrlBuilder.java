/*
 * Builds the H5 video detail URL for an article. buildQueryString turns the id, two fixed values
 * and dl into an encoded query string, and toAbsoluteUrl prefixes BASE_URL unless the path already
 * starts with an http or https scheme.
 */
package news.detail;

import android.text.TextUtils;

import java.util.HashMap;

import app.config.AppConfig;
import news.util.NewsHelper;

public class DetailUrlBuilder {
    private static final String BASE_URL = "http://open.k.360kan.com/api/";

    public static String buildQueryString(String articleid, String dl) {
        // HashMap iteration order is unspecified, so the parameter order in the query string need
        // not match the put order.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", articleid);
        params.put("clickfrom", "clickfrom");
        params.put("detail_model", "openapi");
        // A null or empty dl falls back to AppConfig.moduleName, which NewsHelper.initConfig sets.
        params.put("dl", TextUtils.isEmpty(dl) ? AppConfig.moduleName : dl);
        return NewsHelper.toQueryString(params);
    }

    public static String toAbsoluteUrl(String relativeUrl) {
        if (relativeUrl == null) {
            return null;
        }
        if (relativeUrl.startsWith("http:") || relativeUrl.startsWith("https:")) {
            return relativeUrl.trim();
        }
        return BASE_URL + relativeUrl.trim();
    }

    public static String buildDetailUrl(String articleid) {
        return buildDetailUrlWithDl(articleid, null);
    }

    public static String buildDetailUrlWithDl(String articleid, String dl) {
        return toAbsoluteUrl("h5/video/detail?" + buildQueryString(articleid, dl));
    }
}
