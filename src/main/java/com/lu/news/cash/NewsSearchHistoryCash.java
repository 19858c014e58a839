/*
 * Stores up to four search-history strings in the shared KeyValueCache under the key prefix
 * followed by 0 to 3. Reading walks the slots in order, and saving rewrites them from the start of
 * the given list.
 */
package com.lu.news.cash;

import android.content.Context;

import app.util.KeyValueCache;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchHistoryCash {
    /**
     * Static, so each new instance rebinds it; an instance must be constructed before any method
     * is used.
     */
    private static KeyValueCache aCache;

    /**
     * 保存的搜索历史最大数量
     */
    private static final int MAX_HISTORY_COUNT = 4;

    /**
     * 保存搜索历史的key
     */
    private static String NEWS_SEARCH_HISTORY = "news_search_history";

    public NewsSearchHistoryCash(Context context) {
        aCache = KeyValueCache.getInstance(context);
    }

    public List<String> getSearchHistoryList() {
        List<String> list = new ArrayList<>();
        // Reading stops at the first null or empty slot, so a value stored after a gap is never
        // returned.
        for (int i = 0; i < MAX_HISTORY_COUNT; i++) {
            String value = aCache.getString(NEWS_SEARCH_HISTORY + i);
            if (value == null || value.isEmpty()) {
                break;
            } else {
                list.add(i, value);
            }
        }
        return list;
    }

    public void saveSearchHistoryList(List<String> list) {
        int size = getSearchHistoryList().size();
        // Caps the write at four items; a six-item list keeps items 0 to 3 and drops the rest.
        size = list.size() > MAX_HISTORY_COUNT ? MAX_HISTORY_COUNT : list.size();
        // This clears the whole KeyValueCache, not only the history keys, before the list is rewritten.
        aCache.clear();
        for (int i = 0; i < size; i++) {
            aCache.put(NEWS_SEARCH_HISTORY + i, list.get(i));
        }
    }

    /**
     * Like saving, this empties the entire cache and not only the history keys.
     */
    public void clearSearchHistory() {
        int size = getSearchHistoryList().size();
        aCache.clear();
        for (int i = 0; i < size; i++) {
            aCache.remove(NEWS_SEARCH_HISTORY + i);
        }
    }
}
