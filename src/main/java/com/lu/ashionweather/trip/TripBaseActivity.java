/*
 * Shared base for the trip screens that implements TripView by forwarding showDepart and
 * showArrived to the abstract refresh methods a subclass must supply. It owns the presenter, which
 * initData creates once and onDestroy clears, so callbacks that run later must tolerate a null
 * presenter. It also handles the header's status-bar offset, a blurred background chosen from the
 * AppState weather, and a loading overlay that is inflated from a ViewStub on first use.
 */
package com.lu.ashionweather.trip;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.trip.bean.TravalTempCompareBean;
import com.lu.ashionweather.trip.bean.TravalTempWeatherCompareBean;
import com.lu.news.city.CityInfo;

import java.util.List;

import app.util.ToastWrapper;
import app.util.ViewUtils;
import app.config.AppState;
import app.weather.common.ThemeColors;
import m.p.g.trip.TripView;
import app.weather.ui.WeatherBackgrounds;
import com.lu.ashionweather.utils.WeatherUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;

/**
 * 出行页公共基类
 * Covers shared presenter wiring, header layout, weather background and loading state.
 */
public abstract class TripBaseActivity extends BaseActivity implements TripView {

    /**
     * Null until initPresenter runs and null again after onDestroy.
     */
    public TripPresenter presenter;
    public ViewGroup rootView;
    public RelativeLayout headerLayout;
    public View backButton;
    public TextView headerTitleView;
    public View exposureView;
    /**
     * Stays null until showLoadingView first inflates the stub, or for good if the layout has no
     * such stub.
     */
    public RelativeLayout loadingLayout;

    public void initPresenter() {
        // Reuses an existing presenter, so a repeated initData keeps the same instance.
        if (presenter == null) {
            presenter = new TripPresenter(this, this);
        }
    }

    public void initTitle() {
        // Either view may be unbound in a subclass layout, so each is touched only when present.
        if (exposureView != null) {
            exposureView.setVisibility(View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, exposureView);
        }
        if (headerTitleView != null) {
            headerTitleView.setText(getResources().getString(R.string.shareWeather));
        }
    }

    public void applyStatusBarMargin() {
        // A top margin the height of the status bar is added only when not full screen.
        // requestLayout makes the new margin take effect, and headerLayout must already be bound.
        if (!StatusBarUtil.isFullScreen(this)) {
            ((ViewGroup.MarginLayoutParams) headerLayout.getLayoutParams()).topMargin =
                    WeatherUtils.getStatusBarHeight(this);
            headerLayout.requestLayout();
        }
    }

    public void refreshWeatherBackground() {
        // The root view is looked up on every call. Departure weather wins, and arrival weather is
        // the fallback, which may itself be null.
        rootView = findViewById(R.id.root_view);
        if (AppState.departWeather != null) {
            WeatherBackgrounds.setBlurBackground(rootView, AppState.departWeather);
        } else {
            WeatherBackgrounds.setBlurBackground(rootView, AppState.arriveWeather);
        }
    }

    public final void showLoadingView() {
        // The stub is inflated only once. If it is not found the method returns and loadingLayout
        // stays null.
        if (loadingLayout == null) {
            ViewStub loadingView = (ViewStub) findViewById(R.id.vs_rl_trip_loading);
            if (loadingView == null) {
                return;
            }
            loadingLayout = (RelativeLayout) loadingView.inflate().findViewById(R.id.rl_trip_loading);
            // Consumes every touch, so the screen underneath cannot be used while loading is
            // shown.
            loadingLayout.setOnTouchListener((v, event) -> true);
            // Start hidden so the first show below applies the theme background.
            loadingLayout.setVisibility(View.GONE);
        }

        // The theme background is reapplied on each change from hidden to visible, not on repeated
        // shows.
        if (loadingLayout.getVisibility() != View.VISIBLE) {
            ViewUtils.setVisibilityIfChanged(loadingLayout, View.VISIBLE);
            ThemeHelper.applyBackground(ThemeColors.themeDrawableN,
                    loadingLayout.findViewById(R.id.rl_trip_loading_progress));
        }
    }

    @Override
    public void onLoadStart() {
        showLoadingView();
    }

    @Override
    public void onLoadEnd() {
        // loadingLayout is still null here if loading was never shown.
        ViewUtils.setVisibilityIfChanged(loadingLayout, View.GONE);
    }

    @Override
    public void showError(String err) {
        // Passes 1 as the duration argument.
        ToastWrapper.makeText(this, err, 1).show();
    }

    @Override
    public void initData() {
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared after super.onDestroy, which is why showSwitch checks presenter before using it.
        presenter = null;
    }

    @Override
    public void setStatusBarColor() {
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    /**
     * Subclasses render one side's selection. showDepart and showArrived forward to these two
     * methods.
     */
    public abstract void refreshDepartWeather(WeatherInfo weatherInfo, CityInfo cityInfo);

    public abstract void refreshArriveWeather(WeatherInfo weatherInfo, CityInfo cityInfo);

    // ---- TripView 接口默认实现 ----

    @Override
    public void showSwitch(int currenttype) {
        // The background is refreshed before the presenter is re-attached with the current type,
        // and attach is skipped once the presenter has been cleared.
        refreshWeatherBackground();
        if (presenter != null) {
            presenter.attach(this, currenttype);
        }
    }

    @Override
    public void showArrived(WeatherInfo selectedWeatherInfo, CityInfo selectedCityInfo) {
        refreshArriveWeather(selectedWeatherInfo, selectedCityInfo);
    }

    @Override
    public void showDepart(WeatherInfo currentWeatherInfo, CityInfo currentCityInfo) {
        refreshDepartWeather(currentWeatherInfo, currentCityInfo);
    }

    /**
     * Does nothing by default. TripActivity overrides it to move on to the detail page.
     */
    @Override
    public void clearTrip() {
    }

    /**
     * Does nothing by default, so a screen that shows comparison data must override it.
     */
    @Override
    public void showCompare(List<TravalTempCompareBean> departureOfTemp,
                            List<TravalTempWeatherCompareBean> departureOfWeather,
                            String arriveCityName, String departCityName, String weekStr) {
    }
}
