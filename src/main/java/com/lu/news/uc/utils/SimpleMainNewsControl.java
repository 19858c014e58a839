/*
 * Contract for a news pager controller that a host screen configures through the setters, starts
 * with startLoad and then notifies of refresh, network, read-mode, city and teardown events;
 * SimpleBaiDuMainControl implements it.
 */
package com.lu.news.uc.utils;

import com.lu.news.listener.OnLoadChandlListener;

public interface SimpleMainNewsControl {
    boolean startLoad(  );
    void onRefreshNews(  );

    void changeNetwork(boolean isNetworkConn, boolean isWifi);
    void updateReadMode(  );

    void setIsShortCutStart(  boolean isShortCutStart );
    void setOnLoadChandlListener(OnLoadChandlListener listener );
    void onDestroy();
    void setFromTag(String fromTag );
    void setAppName(String appName );
    void setAppLogo(int appLogo );
    void setIsInterceptWeather(  boolean isInterceptWeather );
    void unRegisterListener(  );
    void refreshCity(String city );
}
