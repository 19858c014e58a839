/*
 * Wraps a list of suggestion ad entries. The one-argument constructor stores the list as given,
 * while the no-argument constructor leaves it null until setList runs.
 */
package com.lu.ashionweather.bean.heweather.oldheweather;

import com.lu.ashionweather.bean.SuggestionAdsInfo;

import java.util.List;

public class SuggestionAds {
    private List<SuggestionAdsInfo> list;

    public SuggestionAds(List<SuggestionAdsInfo> list) {
        this.list = list;
    }

    public SuggestionAds(){

    }

    public List<SuggestionAdsInfo> getList() {
        return list;
    }

    public void setList(List<SuggestionAdsInfo> list) {
        this.list = list;
    }

}
