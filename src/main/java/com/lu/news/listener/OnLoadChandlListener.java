package com.lu.news.listener;

/**
 * Told whether the news channels loaded.
 */
public interface OnLoadChandlListener {

    void onLoadChaneSuccess();

    void onLoadChaneFaile();
}
