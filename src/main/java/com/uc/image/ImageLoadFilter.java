/*
 * Per-window no-image switch: ids in a shared static set mark windows whose image URLs are blocked
 * and whose URLs get a no-image parameter.
 */
package com.uc.image;

import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public final class ImageLoadFilter {
    private static Pattern imagePattern;
    private static Set<Integer> noImageWindowIds = new HashSet<Integer>();

    public static void removeNoImage(int windowId) {
        noImageWindowIds.remove(windowId);
    }

    public static void addNoImage(int windowId) {
        noImageWindowIds.add(windowId);
    }

    /**
     * Blocked only for a non-empty URL in a no-image window that does not end in force-show=1 and
     * whose part before any ? or # ends in lowercase .jpg, .png or .webp; b.png?x=1 matches, b.PNG
     * and b.png.html do not.
     */
    public static boolean isBlockedImage(String url, int windowId) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        if (!isNoImage(windowId)) {
            return false;
        }

        if (url.endsWith("force-show=1")) {
            return false;
        }

        if (imagePattern == null) {
            imagePattern = Pattern.compile("^[^?#]*\\.(jpg|png|webp)(?=[?#]|$)");
        }

        return imagePattern.matcher(url).find();
    }

    public static String appendNoImageParam(String url, int windowId) {
        return isNoImage(windowId) ? url + "&show-img=0" : url;
    }

    private static boolean isNoImage(int windowId) {
        return noImageWindowIds.contains(windowId);
    }
}
