/*
 * Persists the hot-search keyword list under one preference key, and recognizes labels that end in
 * a space plus one of four tag characters so that the tag can be detected and removed.
 */
package com.lu.news.cash;

import android.content.Context;
import android.text.TextUtils;

import com.lu.news.utils.PreferenceUtils;

import java.util.List;

public class NewsHotSearchCache {

    private static final String NEWS_SEARCH_HOT = "news_search_hot";

    public static List<String> getHotSearch(Context context) {
        return PreferenceUtils.getDataList(context, NEWS_SEARCH_HOT, String.class);
    }

    public static void saveHotSearch(Context context, List<String> list) {
        PreferenceUtils.putDataList(context, NEWS_SEARCH_HOT, list);
    }

    /**
     * A null or empty label has no tag; otherwise any one of the four suffixes counts.
     */
    public static boolean hasTag(String label) {
        if (TextUtils.isEmpty(label)) {
            return false;
        } else {
            return hasHotTag(label) ||
                    hasNewTag(label) ||
                    hasBoilingTag(label) ||
                    hasBurstTag(label);
        }
    }

    public static boolean hasHotTag(String label) {
        return label.endsWith(" 热");
    }

    public static boolean hasNewTag(String label) {
        return label.endsWith(" 新");
    }

    public static boolean hasBoilingTag(String label) {
        return label.endsWith(" 沸");
    }

    public static boolean hasBurstTag(String label) {
        return label.endsWith(" 爆");
    }

    /**
     * Drops the last two characters, the space and the tag character, so call it only after hasTag
     * returns true; for "abc 热" it returns "abc", and a label shorter than two characters throws
     * StringIndexOutOfBoundsException.
     */
    public static String getNoTag(String label) {
        return label.substring(0, label.length() - 2);
    }
}
