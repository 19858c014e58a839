package com.lu.ashionweather.fragment.weather;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.MainActivity;
import com.lu.ashionweather.city.ManageCityActivity;
import com.lu.ashionweather.dynamicbackground.spine.WeatherType;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.utils.BaseArrayList;
import com.lu.ashionweather.utils.WeatherUtils;
import com.lu.news.view.ViewPagerHorizontal;
import com.lu.readmode.ReadModeResource;
import com.lu.readmode.ReadModeUtils;
import com.lu.textsize.TextSizeManager;
import com.lu.textsize.TextSizeUtils;

import java.util.ArrayList;
import java.util.List;

import app.city.adapter.WeatherFragmentAdapter;
import app.config.AppState;
import app.stat.PrefsUtil;
import app.ui.background.WeatherBackgroundHelper;
import app.weather.ui.WeatherBackgrounds;

/**
 * Weather home frame: the city pager with one AbsWeatherFragment per city, the title (city name,
 * location icon, one dot per city) over the weather background. Pages reach it through their
 * mainFragment field to fade the title, switch the background and refresh the title.
 */
public abstract class AbsBaseMainFragment extends AbsBaseFragment implements ViewPager.OnPageChangeListener {
    public View rootView;
    public ViewPagerHorizontal pager;
    public WeatherFragmentAdapter pagerAdapter;
    public List<AbsWeatherFragment> weatherFragments = new ArrayList<>();
    public WeatherBackgroundHelper backgroundHelper;
    public View statusBarView;
    public View titleBackground;
    public View titleContent;
    public TextView titleText;
    public ImageView locationIcon;
    public LinearLayout dotsLayout;
    public ImageView slideGuideView;
    public View readModeLayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused; a second call only detaches it from its old parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.weather_main_fragment, container, false);
            backgroundHelper = new WeatherBackgroundHelper(this, rootView, rootView.findViewById(R.id.weather_bg_image));
            backgroundHelper.loadBackground();
            statusBarView = rootView.findViewById(R.id.viewStatusBar);
            statusBarView.getLayoutParams().height = WeatherUtils.getStatusBarHeight(getActivity());
            titleBackground = rootView.findViewById(R.id.title_background);
            titleContent = rootView.findViewById(R.id.weatherTitle);
            titleText = rootView.findViewById(R.id.titleLocation);
            locationIcon = rootView.findViewById(R.id.locationImage);
            dotsLayout = rootView.findViewById(R.id.titleCityIndexLayout);
            slideGuideView = rootView.findViewById(R.id.slide_guide_image);
            readModeLayer = rootView.findViewById(R.id.viewLayer);
            titleContent.setOnClickListener(this::onTitleClick);
            if (WeatherUtils.getCityList().size() <= AppState.currentCityIndex) {
                AppState.currentCityIndex = 0;
            }
            initPager();
            selectPage(AppState.currentCityIndex);
            applyTextSize();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        showHeader();
        return rootView;
    }

    /**
     * Subclasses add their pages to weatherFragments and set the adapter after this.
     */
    public void initPager() {
        pager = rootView.findViewById(R.id.viewpager);
        weatherFragments = new ArrayList<>();
    }

    private void onTitleClick(View view) {
        startActivity(new Intent(getActivity(), ManageCityActivity.class));
    }

    /**
     * Makes position the current city: the index, the title and the background follow it, and the
     * page is told it was selected.
     */
    public void selectPage(int position) {
        AppState.currentCityIndex = position;
        AppState.cachedIntC = position;
        // the voice announcer speaks the shown city, and the default one on the first play
        AppState.primaryCityKey = position;
        AppState.secondaryCityKey = AppState.savedDefaultCityIndex;
        updateTitle(position);
        updateWeatherDetail(position);
        if (position >= 0 && position < weatherFragments.size()) {
            weatherFragments.get(position).onPageSelected();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Shows the city name of page position, the location icon for the located city and one dot per
     * city with the dot of position lit. Dots show only with more than one city.
     */
    public void updateTitle(int position) {
        if (rootView == null || position != AppState.currentCityIndex) {
            return;
        }
        BaseArrayList<String> cities = WeatherUtils.getCityList();
        if (position < 0 || position >= cities.size()) {
            return;
        }
        titleText.setText(WeatherUtils.getCityNameAt(getContext(), position));
        locationIcon.setVisibility(TextUtils.equals("Location", cities.get(position)) ? View.VISIBLE : View.GONE);
        dotsLayout.removeAllViews();
        dotsLayout.setVisibility(cities.size() > 1 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < cities.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(i == position ? R.drawable.weather_city_index_on : R.drawable.weather_city_index_off);
            dotsLayout.addView(dot);
        }
        if (cities.size() > 1 && PrefsUtil.getBoolean(getContext(), "SLIDE_TO_RIGHT", true)) {
            slideGuideView.setVisibility(View.VISIBLE);
        } else {
            slideGuideView.setVisibility(View.GONE);
        }
    }

    /**
     * The background behind the pager follows the weather of the current page.
     */
    public void updateWeatherDetail(int position) {
        if (position == AppState.currentCityIndex) {
            updateWeatherType(WeatherBackgrounds.getWeatherTypeAt(position), 0);
        }
    }

    public void switchBackground(WeatherType type, int alpha) {
        updateWeatherType(type, alpha);
    }

    public void updateWeatherType(WeatherType type, int alpha) {
        if (backgroundHelper != null && type != null) {
            backgroundHelper.setWeatherType(type, alpha);
        }
    }

    public void hideSlideHint() {
        if (slideGuideView != null) {
            slideGuideView.setVisibility(View.GONE);
        }
    }

    public void clearSlideHintFlag() {
        PrefsUtil.putBooleanApply(getContext(), "SLIDE_TO_RIGHT", false);
    }

    /**
     * alpha runs from 0 (clear) to 255 (opaque).
     */
    public void setTitleBackgroundAlpha(int alpha) {
        if (titleBackground != null) {
            titleBackground.setAlpha(alpha / 255f);
        }
    }

    public void setTitleContentAlpha(int alpha) {
        if (titleContent != null) {
            titleContent.setAlpha(alpha / 255f);
        }
    }

    /**
     * The page's scroll progress (0 to 255) fades the title background in.
     */
    public void notifyPosition(int alpha) {
        setTitleBackgroundAlpha(alpha);
    }

    public boolean isDrawerOpen() {
        Activity activity = getActivity();
        return activity instanceof MainActivity && ((MainActivity) activity).drawerLayout != null
                && ((MainActivity) activity).drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    public void onNetworkChanged(boolean wifiConnected, boolean mobileConnected) {
        for (AbsWeatherFragment f : weatherFragments) {
            f.onNetworkChanged(wifiConnected, mobileConnected);
        }
    }

    public AbsWeatherFragment getCurrentFragment() {
        int position = pager == null ? -1 : pager.getCurrentItem();
        return position >= 0 && position < weatherFragments.size() ? weatherFragments.get(position) : null;
    }

    /**
     * Read mode lays its layer over the whole frame.
     */
    public void showHeader() {
        if (readModeLayer != null) {
            ReadModeUtils.setBackgroundResource(ReadModeResource.READ_MODE_LAYER, readModeLayer);
        }
    }

    public void applyTextSize() {
        if (titleText == null) {
            return;
        }
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                TextSizeUtils.setTextSize_20(titleText);
                break;
            case MAX:
                TextSizeUtils.setTextSize_22(titleText);
                break;
            default:
                TextSizeUtils.setTextSize_18(titleText);
                break;
        }
    }
}
