/*
 * Channel controller for the city news screen: it opens CityChannelManagerActivity for channel
 * management and builds the fragment for each channel. createAbsFragment chooses by channel id: a
 * web page fragment for agriculture news, no fragment for QuickPlay, and a ResponseFragment for
 * every other channel. The ResponseFragment gets location, app and start arguments. The weather
 * flag set through setIsInterceptWeather is copied into each ResponseFragment built after the
 * call.
 */
package com.lu.news.city.uc;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.base.BaseApplication;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.fragment.AgricultureWebViewFragment;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.UcChannel;
import com.lu.news.uc.utils.SimpleUcMainControl;
import com.lu.news.uc.utils.UcMainView;
import com.lu.news.utils.NewsUtils;

public class UcMainControl extends SimpleUcMainControl {
    /**
     * Defaults to true; fragments already created keep the value they were given.
     */
    boolean isInterceptWeather=true;
    public UcMainControl(FragmentActivity mFragmentActivity, UcMainView ucMainView, FragmentManager fragmentManager, double latitude, double longitude, String cityName) {
        super(mFragmentActivity, ucMainView, fragmentManager, latitude, longitude, cityName);
    }

    @Override
    protected boolean putChannelDataMy(UcChannel ucChannel, ChannelItemEntity itemEntity) {
        return super.putChannelDataMy(ucChannel, itemEntity);
    }

    @Override
    protected Intent createChannelManagerActivityIntent() {
        // Returns null instead of an Intent when the special channels are hidden.
        if (NewsUtils.isHideNewsSpecialChannel()){
            return null;
        }
        return new Intent(mFragmentActivity, CityChannelManagerActivity.class);
    }

    @Override
    public AbsFragment createAbsFragment(ChannelItemEntity entity) {
        if (entity.id==-1){//农业新闻
            AbsFragment fragment=new AgricultureWebViewFragment();
            Bundle bundle=new Bundle();
            bundle.putString("from_tag",fromTag);
            // The page address is read from shared preferences under URL_SAN_NONG, and the default
            // address is used when no value is stored.
            bundle.putString("URL",SharedPreferenceUtils.getString(BaseApplication.getContext(), "URL_SAN_NONG", "https://sannong.cctv.com/mobile/index.shtml"));
            bundle.putString("appName",appName);
            bundle.putInt("applogo",appLogo);
            bundle.putString("ChannelName", UcChannel.AgricultureNews.getLabel());
            fragment.setArguments(bundle);
            return  fragment;
        }else if (entity.getId()==((Long) UcChannel.QuickPlay.getValue()).longValue()){
            return  null;
        }
        ResponseFragment f=new ResponseFragment();
        Bundle bundle=new Bundle();
        bundle.putSerializable("entity", entity);
        bundle.putDouble("location_latitude", latitude);
        bundle.putDouble("location_longitude", longitude);
        bundle.putString("location_city_name", cityName);
        bundle.putBoolean("IS_INTERCEPT_WEATHER",isInterceptWeather);
        // The listener is registered on the new fragment together with its entity before the
        // fragment is returned.
        locationFragmentSetListener(f, entity);
        bundle.putString("appName",appName);
        bundle.putInt("applogo",appLogo);
        bundle.putString("from_tag",fromTag);
        bundle.putBoolean("IS_SHORTCUT_START",isShortCutStart);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void setIsInterceptWeather(boolean isInterceptWeather) {
        this.isInterceptWeather=isInterceptWeather;
    }

    @Override
    protected void initUcNews() {
        super.initUcNews();
    }
}
