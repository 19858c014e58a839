/*
 * Builds a pager with one WeatherFragmentEn per city and keeps that list the same length as the
 * city list whenever a recreate event arrives. Each child gets its city index as the "position"
 * argument, and weatherFragments is shared by the pager adapter and the visibility and Wi-Fi
 * callbacks, which forward each event to every child in list order. initPager fills the list
 * before it creates the adapter. It then registers a LiveEventBus observer tied to this fragment's
 * lifecycle: event value 1 resizes the list, and every value reselects the current city.
 */
package com.lu.ashionweather.fragment.weather;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.lu.enums.WifiConnStatus;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.config.AppState;
import app.city.adapter.WeatherFragmentAdapter;
import com.lu.ashionweather.utils.WeatherUtils;
import androidx.lifecycle.Observer;

@SuppressLint("InflateParams")
public class MainFragmentEn extends AbsBaseMainFragment {

    /**
     * Forwards to every child, including pages that are not on screen, so each weather page can
     * react itself.
     */
    @Override
    public void onUserVisibilityChanged(boolean isUserVisible, boolean lastUserVisibility) {
        for (AbsWeatherFragment f : weatherFragments) {
            f.onUserVisibilityChanged(isUserVisible, lastUserVisibility);
        }
    }

    /**
     * Both fields are reused as scratch on every loop pass, so afterwards they hold the bundle and
     * fragment created last.
     */
    public Bundle fragmentArgs;
    public WeatherFragmentEn currentFragment;

    @Override
    public void onWifiStatusChanged(WifiConnStatus currentWifiStatus) {
        for (AbsWeatherFragment f : weatherFragments) {
            f.onWifiStatusChanged(currentWifiStatus);
        }
    }

    @Override
    public void initPager() {
        super.initPager();
        // Position i is the city's index in the city list, so three cities give fragments with
        // positions 0, 1 and 2.
        for (int i = 0; i < WeatherUtils.getCityList().size(); i++) {
            fragmentArgs = new Bundle();
            fragmentArgs.putInt("position", i);
            currentFragment = new WeatherFragmentEn();
            currentFragment.setArguments(fragmentArgs);
            weatherFragments.add(currentFragment);
        }

        pager.setOnPageChangeListener(this);
        // The adapter is created after the loop, so it starts with all city pages.
        pagerAdapter = new WeatherFragmentAdapter(getChildFragmentManager(), weatherFragments);
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(AppState.currentCityIndex);

        LiveEventBus.get("KEY_MAIN_FRAGMENT_RECREATE", Integer.class).observe(this, new Observer<Integer>() {
            // wanted clamps the saved index to the last city, so index 4 with three cities becomes
            // 2 after a city is removed.
            @Override
            public void onChanged(Integer integerEventPair) {
                // read before the refresh: the pager reselects its old page then, over the tapped city
                int wanted = Math.min(AppState.currentCityIndex, WeatherUtils.getCityList().size() - 1);
                // Only value 1 changes the page list; other values just reselect the page.
                if (1 == integerEventPair) {
                    int fragmentCount = WeatherUtils.getCityList().size();
                    int existingCount = weatherFragments.size();
                    // New fragments take position = current list size, so existing pages keep
                    // their positions; for example, 2 fragments and 4 cities add positions 2 and
                    // 3.
                    if (fragmentCount > existingCount) {
                        for (int i = 0; i < fragmentCount - existingCount; i++) {
                            fragmentArgs = new Bundle();
                            fragmentArgs.putInt("position", weatherFragments.size());
                            currentFragment = new WeatherFragmentEn();
                            currentFragment.setArguments(fragmentArgs);
                            weatherFragments.add(currentFragment);
                        }
                    } else if (fragmentCount < existingCount) {
                        // Shrinking drops fragments from the end, so 5 fragments and 3 cities
                        // remove positions 4 and 3.
                        for (int i = 0; i < existingCount - fragmentCount; i++) {
                            weatherFragments.remove(weatherFragments.get(weatherFragments.size() - 1));
                        }
                    }
                    // The resized list is handed back to the adapter only when the page count may
                    // have changed.
                    pagerAdapter.setFragments(weatherFragments);
                }
                // Runs for every event value, so the pager always ends on the wanted city.
                selectPage(wanted);
                pager.setCurrentItem(wanted);
            }
        });
    }

    @Override
    public void onFragmentShow() {

    }
}
