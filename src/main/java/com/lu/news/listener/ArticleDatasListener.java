package com.lu.news.listener;

import com.uc.application.infoflow.model.bean.dataitem.Data;

/**
 * Receives one page of a channel's news list, or the failure message.
 */
public interface ArticleDatasListener {

    void getDataList(Data data);

    void requestFailed(String msg);
}
