package com.lu.news.listener;

/**
 * Receives the UC city names, joined with commas, or the failure message.
 */
public interface OnLoadUcCityNamesListener {

    void onLoadUcCityNames(String result);

    void requestFailed(String msg);
}
