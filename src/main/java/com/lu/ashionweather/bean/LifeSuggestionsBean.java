/*
 * Wraps a list of SuggestionAdsInfo. getList returns a new empty list instead of null, and changes
 * to that list are not stored.
 */
package com.lu.ashionweather.bean;

import java.util.ArrayList;
import java.util.List;

public class LifeSuggestionsBean {
    private List<SuggestionAdsInfo> list;

    public List<SuggestionAdsInfo> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<SuggestionAdsInfo> list) {
        this.list = list;
    }
}
