/*
 * Callbacks that receive loaded play history, the end of loading, a failure, or an empty-history
 * notice.
 */
package com.lu.ashionweather.audio.amListen;

import com.lu.ashionweather.audio.amListen.bean.HistoryBean;

import java.util.List;

public interface IHistoryView {

    void onSuccess(List<HistoryBean> list);

    void onLoadOver();

    void onFailed();

    void noHistory();
}
