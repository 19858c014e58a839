/*
 * Recognizes links that open an app-market details page: a non-empty URL starting with either the
 * http or the https market prefix and containing an equals sign.
 */
package app.market.util;

import android.text.TextUtils;

public class MarketUrlUtil {
    public static String marketPrefix = "http://market://details?id=";
    public static String marketPrefixHttps = "https://market://details?id=";

    /**
     * 是否为跳到市场的链接
     */
    public static boolean isMarketLink(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith(marketPrefix) || url.startsWith(marketPrefixHttps)) &&
                url.contains("=");
    }
}
