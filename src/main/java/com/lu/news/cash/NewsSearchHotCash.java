package com.lu.news.cash;

import android.content.Context;

import java.util.List;

/**
 * The cached hot search words, kept in preferences by NewsHotSearchCache.
 */
public class NewsSearchHotCash {
    private final Context context;

    public NewsSearchHotCash(Context context) {
        this.context = context;
    }

    public List<String> getSearchHotList() {
        return NewsHotSearchCache.getHotSearch(context);
    }

    public void saveSearchHotList(List<String> list) {
        NewsHotSearchCache.saveHotSearch(context, list);
    }

    /**
     * The first hot word, without its tag, for the main page's search box; "" when none is cached.
     */
    public String getMainPageSearchHotList() {
        List<String> list = getSearchHotList();
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return "";
        }
        String word = list.get(0);
        return NewsHotSearchCache.hasTag(word) ? NewsHotSearchCache.getNoTag(word) : word;
    }
}
