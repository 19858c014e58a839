/*
 * Contract for a news source: load a page of items into a listener, then release its resources.
 */
package com.lu.news.baidu.newsSourceControl;

import com.lu.news.listener.MultiItemDataListener;

import java.util.Map;

public interface INewsRequest {

    void loadData(boolean isMore, Map<String, Object> map, MultiItemDataListener cmsAdDataListener);

    void clearResource();
}
