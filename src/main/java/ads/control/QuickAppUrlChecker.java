/*
 * Recognises quick-app links by fixed URL prefixes and tagged titles by a fixed marker word. A
 * null or empty URL is never a quick-app link.
 */
package ads.control;

import android.text.TextUtils;

public class QuickAppUrlChecker {

    public static boolean isQuickAppUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (url.startsWith("hap://app/")) {
                return true;
            } else if (url.startsWith("https://hapjs.org/app/")) {
                return true;
            } else if (url.startsWith("http://hapjs.org/app/")) {
                return true;
            } else if (url.startsWith("hnquickapp://app/")) {
                return true;
            } else if (url.startsWith("hwfastapp://")) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasQuickAppTag(String title) {
        return title != null && title.contains("快应用");
    }

}
