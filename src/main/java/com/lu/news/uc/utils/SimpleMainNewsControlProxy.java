/*
 * Picks one news controller from an integer type when constructed and forwards every
 * SimpleMainNewsControl call to it unchanged, so callers can hold one type whatever the source.
 * The delegate is set once and never swapped, so all calls reach the same object. Only the type
 * values 4, 5, 2 and 7 set it; any other value leaves it null.
 */
package com.lu.news.uc.utils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lu.news.city.uc.UcMainControl;
import com.lu.news.listener.OnLoadChandlListener;

public class SimpleMainNewsControlProxy implements SimpleMainNewsControl{
    /**
     * Chosen in the constructor and never reassigned; it stays null unless the type matched a
     * case.
     */
    private SimpleMainNewsControl simpleMainNewsControl;
    /**
     * The location arguments go only to the type 2 and type 7 controllers; the types 4 and 5
     * controllers are built without them, so those values are dropped for Baidu sources.
     */
    public SimpleMainNewsControlProxy(int type, FragmentActivity context, UcMainView ucMainView, FragmentManager fragmentManager,double locateLat,double locateLng,String locateCityName){
        // 4: 百度新闻, 5: 百度单视频, 2: UC 新闻视频, 7: UC 广告
        switch (type){
            case 4:
                simpleMainNewsControl = new SimpleBaiDuMainControl(context,ucMainView,fragmentManager);
                break;
            case 5:
                simpleMainNewsControl = new SimpleBaiDuSingleVideoControl(context,ucMainView,fragmentManager);
                break;
            case 2:
                simpleMainNewsControl = new SimpleUcMainControl(context,ucMainView,fragmentManager,locateLat,locateLng,locateCityName);
                break;
            case 7:
                simpleMainNewsControl = new UcMainControl(context,ucMainView,fragmentManager,locateLat,locateLng,locateCityName);
                break;

        }
    }

    @Override
    public void setOnLoadChandlListener(OnLoadChandlListener onLoadChandlListener) {
        // Each forwarding method assumes a delegate exists; with an unmatched type this call
        // throws NullPointerException.
        simpleMainNewsControl.setOnLoadChandlListener(onLoadChandlListener);
    }

    @Override
    public void setFromTag(String fromTag) {
        simpleMainNewsControl.setFromTag(fromTag);
    }

    @Override
    public void setAppName(String appName) {
        simpleMainNewsControl.setAppName(appName);
    }

    @Override
    public void setAppLogo(int appLogoId) {
        simpleMainNewsControl.setAppLogo(appLogoId);
    }

    @Override
    public boolean startLoad() {
       return simpleMainNewsControl.startLoad();
    }

    @Override
    public void onRefreshNews() {
        simpleMainNewsControl.onRefreshNews();
    }

    @Override
    public void onDestroy() {
        simpleMainNewsControl.onDestroy();
    }

    @Override
    public void changeNetwork(boolean is_network_connected, boolean isWifi) {
        simpleMainNewsControl.changeNetwork(is_network_connected,isWifi);
    }

    @Override
    public void setIsInterceptWeather(boolean isInterceptWeather) {
        simpleMainNewsControl.setIsInterceptWeather(isInterceptWeather);
    }

    @Override
    public void updateReadMode() {
        simpleMainNewsControl.updateReadMode();
    }

    @Override
    public void unRegisterListener() {
        simpleMainNewsControl.unRegisterListener();
    }

    @Override
    public void refreshCity(String mLocationCity) {
        simpleMainNewsControl.refreshCity(mLocationCity);
    }

    @Override
    public void setIsShortCutStart(boolean isShortCutStart) {
        simpleMainNewsControl.setIsShortCutStart(isShortCutStart);
    }

    /**
     * Returns the delegate itself, or null if the constructor's type matched no case.
     */
    public SimpleMainNewsControl getSimpleMainNewsControl() {
        return simpleMainNewsControl;
    }
}
