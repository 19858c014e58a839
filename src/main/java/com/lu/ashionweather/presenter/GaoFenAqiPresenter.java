/*
 * Talks to the realtime air quality service for one place and turns its data into parts of map
 * markers. loadData builds the request from remote config (key and URL) and passes the location
 * bean to the view, or null on failure. buildSnippet and createMarkerView then work on that result
 * without further requests. createMarkerView uses the activity as the context for the view it
 * builds.
 */
package com.lu.ashionweather.presenter;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lu.ashionweather.bean.gaofen.GaoFenLocationBean;
import com.lu.ashionweather.bean.gaofen.MapShowType;
import com.lu.ashionweather.bean.gaofen.RtAirStations;
import com.lu.ashionweather.net.FingerFlyApiServiceHelper;
import com.lu.base.BaseApplication;
import com.lu.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import app.callback2.GaoFenLocationCallback;
import app.net.ResultConsumer;
import app.util.DeviceUtils;
import app.weather.ui.AqiUtils;
import app.weather.ui.RemoteConfig;

/**
 * Loads the realtime AQI stations around a place and builds the map markers for them.
 */
public class GaoFenAqiPresenter extends BasePresenter<GaoFenLocationCallback> {
    public Activity activity;

    public GaoFenAqiPresenter(Activity activity, GaoFenLocationCallback view) {
        // Only an activity that is a LifecycleOwner is passed on; otherwise the base presenter
        // gets null.
        super(view, activity instanceof LifecycleOwner ? (LifecycleOwner) activity : null);
        this.activity = activity;
    }

    /**
     * latLng is "lon,lat". A failed request gives the callback null.
     */
    public void loadData(String latLng) {
        Map<String, String> params = new HashMap<>();
        // Sent as given, so the caller must already put longitude before latitude.
        params.put("lonlat", latLng);
        params.put("output_type", "json");
        params.put("key", RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_API_KEY_2"));
        String url = RemoteConfig.getValue(BaseApplication.getAppContext(), "GAOFEN_POI_URL");
        disposables.add(FingerFlyApiServiceHelper.get().getGaoFenLocationBean(url, params)
                .subscribe(new ResultConsumer<GaoFenLocationBean>() {
                    @Override
                    public void onSuccess(GaoFenLocationBean result) {
                        if (view != null) {
                            view.onGaoFenLocation(result);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (view != null) {
                            view.onGaoFenLocation(null);
                        }
                    }
                }, throwable -> onError(throwable)));
    }

    private void onError(Throwable throwable) {
        if (view != null) {
            view.onGaoFenLocation(null);
        }
    }

    /**
     * The city's own reading (the station with ID "-1"), e.g. "AQI 56 良"; "" when the result has
     * none.
     */
    public String buildSnippet(GaoFenLocationBean.ResultBean result) {
        if (result == null || result.getRealtimeAqi() == null || result.getRealtimeAqi().getStations() == null) {
            return "";
        }
        for (RtAirStations station : result.getRealtimeAqi().getStations()) {
            // The first station with that id wins.
            if ("-1".equals(station.getStationID())) {
                // Rounded half up before labelling, so 55.6 gives "AQI 56" followed by the label
                // for 56.
                int aqi = (int) Math.round(station.getAqi());
                return "AQI " + aqi + " " + AqiUtils.getAqiLabel(BaseApplication.getAppContext(), aqi);
            }
        }
        return "";
    }

    /**
     * The marker: the value on the colour of its AQI band (AQI), or on the neutral colour (the
     * pollutants). CO keeps one decimal.
     */
    public View createMarkerView(double value, String type) {
        TextView textView = new TextView(activity);
        // CO uses String.format with the default locale and one decimal, so 0.84 shows 0.8. Every
        // other type is rounded to an integer, so 35.5 shows 36.
        textView.setText(MapShowType.CO.getType().equals(type) ? String.format("%.1f", value) : String.valueOf((int) Math.round(value)));
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        int padding = DeviceUtils.dpToPx(6.0F);
        // Vertical padding is half the horizontal padding, integer-divided in pixels.
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        // Only AQI picks a band by its rounded value; every other type passes -1 to get the
        // background for that value.
        textView.setBackgroundResource(AqiUtils.getAqiBackgroundRes(MapShowType.AQI.getType().equals(type) ? (int) Math.round(value) : -1));
        return textView;
    }
}
