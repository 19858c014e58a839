/*
 * Builds a moon-data request from the city's longitude, latitude and forecast length, and hands
 * the parsed phases to the view. The request key and the URL are read from remote configuration.
 * The WeatherInfo given to the constructor is the only input, and the field is public, so callers
 * can replace it before calling requestPhases. The subscription joins the base presenter's
 * disposables.
 */
package com.lu.ashionweather.presenter;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.ashionweather.phase.bean.PhaseForGsonBean;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import app.net.ResultConsumer;
import app.weather.ui.RemoteConfig;
import weather.phase.PhaseCallback;

/**
 * Loads the moon phases and moonrise/moonset times of the city's forecast days.
 */
public class PhasePresenter extends BasePresenter<PhaseCallback> {
    public WeatherInfo weatherInfo;

    public PhasePresenter(LifecycleOwner activity, PhaseCallback view, WeatherInfo weatherInfo) {
        super(view, activity);
        this.weatherInfo = weatherInfo;
    }

    /**
     * Nothing is requested without the city's coordinates; a failed request reports nothing.
     */
    public void requestPhases() {
        BasicInfo basicInfo = weatherInfo == null ? null : weatherInfo.getBasicInfo();
        if (basicInfo == null || TextUtils.isEmpty(basicInfo.getLon()) || TextUtils.isEmpty(basicInfo.getLat())) {
            return;
        }
        // The forecast length sets how many days are requested, never fewer than one. No forecast
        // list sends "1"; a list of 7 days sends "7".
        int days = weatherInfo.getDailyForecastInfoList() == null ? 0 : weatherInfo.getDailyForecastInfoList().size();
        Map<String, String> params = new HashMap<>();
        // Longitude comes first, joined to latitude by a comma.
        params.put("lonlat", basicInfo.getLon() + "," + basicInfo.getLat());
        params.put("days", String.valueOf(Math.max(days, 1)));
        params.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_API_KEY_2"));
        params.put("output_type", "json");
        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_MOON_URL");
        disposables.add(FingerFlyApiServiceHelper.get().getGaoFenMoonData(url, params)
                .subscribe(new ResultConsumer<PhaseForGsonBean>() {
                    @Override
                    public void onSuccess(PhaseForGsonBean result) {
                        // A null reply is dropped silently, just as an error is.
                        if (view != null && result != null) {
                            view.onPhasesLoaded(result.getPhases());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                    }
                }, throwable -> { }));
    }
}
