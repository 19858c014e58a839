/*
 * Supplies the fragments and the manager intent for a news channel pager. The channel with id -1
 * gets a web view fragment, the QuickPlay channel gets no fragment, and every other channel gets a
 * ResponseFragment carrying location, branding and launch arguments. interceptWeather is shared
 * state: onScreenChanged updates it, and createCustomFragment copies its current value into each
 * new fragment's arguments. Fragments built earlier keep the value they were created with.
 */
package app.channel.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lu.base.BaseApplication;
import com.lu.news.city.uc.CityChannelManagerActivity;
import com.lu.news.city.uc.ResponseFragment;
import com.lu.news.fragment.AbsFragment;
import com.lu.news.fragment.AgricultureWebViewFragment;
import com.lu.news.uc.bean.ChannelItemEntity;
import com.lu.news.uc.enums.UcChannel;

import app.news.config.NewsCounterUtils;
import app.news.ad.layout.ChannelTabViews;
import app.news.ad.layout.NewsChannelManager;
import app.stat.PrefsUtil;

public class ChannelFragmentFactory extends NewsChannelManager {
    /**
     * Starts true until onScreenChanged reports otherwise.
     */
    public boolean interceptWeather = true;

    public ChannelFragmentFactory(FragmentActivity fragmentActivity, ChannelTabViews tabViews, FragmentManager fm, double latitude, double longitude, String cityName) {
        super(fragmentActivity, tabViews, fm, latitude, longitude, cityName);
    }

    @Override
    public AbsFragment createCustomFragment(ChannelItemEntity channelItem) {
        if (channelItem.id == -1) {
            AgricultureWebViewFragment agricultureWebViewFragment = new AgricultureWebViewFragment();
            Bundle bundle = new Bundle();
            bundle.putString("from_tag", fromTag);
            // The page URL is read from preferences under URL_SAN_NONG, falling back to the
            // built-in address when nothing is stored.
            bundle.putString("URL", PrefsUtil.getString(BaseApplication.getAppContext(),
                    "URL_SAN_NONG", "https://sannong.cctv.com/mobile/index.shtml"));
            bundle.putString("appName", appName);
            bundle.putInt("applogo", appLogo);
            bundle.putString("ChannelName", UcChannel.AgricultureNews.getLabel());
            agricultureWebViewFragment.setArguments(bundle);
            return agricultureWebViewFragment;
        }

        // The channel value is cast to Long and unboxed before comparing, so a value of another
        // type would throw ClassCastException.
        if (channelItem.getId() == ((Long) (UcChannel.QuickPlay.getValue())).longValue()) {
            // Returning null means no fragment is created for this channel.
            return null;
        }

        ResponseFragment fragment = new ResponseFragment();
        Bundle args = new Bundle();
        args.putSerializable("entity", channelItem);
        args.putDouble("location_latitude", latitude);
        args.putDouble("location_longitude", longitude);
        args.putString("location_city_name", cityName);
        args.putBoolean("IS_INTERCEPT_WEATHER", interceptWeather);
        bindCityChangeListener(fragment, channelItem);
        args.putString("appName", appName);
        args.putInt("applogo", appLogo);
        args.putString("from_tag", fromTag);
        args.putBoolean("IS_SHORTCUT_START", shortcutStart);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public Intent createCustomIntent() {
        // When the feature check passes, no manager screen is offered; otherwise the city channel
        // manager activity is opened.
        if (NewsCounterUtils.isFeatureEnabled())
            return null;

        return new Intent(activity, CityChannelManagerActivity.class);
    }

    @Override
    public void setupViewPager() {
        super.setupViewPager();
    }


    @Override
    public void onScreenChanged(boolean isInterceptWeather) {
        // Only fragments created after this call see the new value.
        interceptWeather = isInterceptWeather;
    }
}
