/*
 * Reports a load result, either item and top-item lists with a last-page flag or a failure marked
 * as a refresh or not.
 */
package com.lu.news.listener;

import java.util.List;

public interface MultiItemDataListener<T> {
    void onDataLoadSuccess(List<T> datas,List<T> topDatas, boolean isLastPage);
    void onDataLoadFailed(boolean isRefresh);
}
