/*
 * Tells whether a URL contains any entry of the adBlockUrl string-array resource. The array is
 * read once into a static cache and reloaded only after clearBlockUrls.
 */
package ads.control;

import android.content.Context;
import android.content.res.Resources;

import com.lu.figerflyads.R;

public class AdBlockList {
    public static String[] blockUrls = null;

    public static boolean isBlockedUrl(Context context, String url) {
        Resources resources = context.getResources();
        if (blockUrls == null) {
            blockUrls = resources.getStringArray(R.array.adBlockUrl);
        }
        for (String str : blockUrls) {
            // A substring test, not equality: any URL that embeds an entry anywhere counts as
            // blocked.
            if (url.contains(str)) {
                return true;
            }
        }
        return false;
    }
    public static void clearBlockUrls() {
        blockUrls = null;
    }
}
