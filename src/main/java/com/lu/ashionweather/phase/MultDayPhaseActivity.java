/*
 * initData reads the chosen day index and the current city's weather, initView binds the views,
 * and initListener starts a PhasePresenter request only when weather is present. The presenter
 * answers through onPhasesLoaded, which hands a non-empty list to showPhase on the UI thread.
 * initListener needs weatherInfo from initData, and showPhase needs the views from initView.
 */
package com.lu.ashionweather.phase;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.ashionweather.fragment.MultDayWeatherFragment;
import com.lu.ashionweather.phase.bean.PhaseForGsonBean;
import com.lu.ashionweather.presenter.PhasePresenter;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.utils.WeatherUtils;

import java.util.ArrayList;

import weather.phase.PhaseCallback;

/**
 * The moon of the day chosen on the daily forecast page: its phase picture and name and the
 * moonrise and moonset times.
 */
public class MultDayPhaseActivity extends BaseActivity implements PhaseCallback, View.OnClickListener {
    public ImageView phaseImage;
    public TextView dateText, phaseText, moonriseText, moonsetText, moonriseTag, moonsetTag;
    public WeatherInfo weatherInfo;
    // index of the chosen day in the daily forecast
    public int selectItem;

    @Override
    public void initData() {
        // Falls back to 0, the first forecast day, when the extra is absent.
        selectItem = getIntent().getIntExtra(MultDayWeatherFragment.KEY_SELECT_ITEM, 0);
        weatherInfo = WeatherUtils.getCurrentCityWeather();
        PhaseUtils.initPhaseImageId();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_mult_day_phase);
        phaseImage = (ImageView) findViewById(R.id.iv_phase);
        dateText = (TextView) findViewById(R.id.tv_phase_date);
        phaseText = (TextView) findViewById(R.id.tv_phase_name);
        moonriseText = (TextView) findViewById(R.id.tv_moonrise);
        moonsetText = (TextView) findViewById(R.id.tv_moonset);
        moonriseTag = (TextView) findViewById(R.id.tv_moonrise_tag);
        moonsetTag = (TextView) findViewById(R.id.tv_moonset_tag);
    }

    @Override
    public void initListener() {
        findViewById(R.id.back_rl).setOnClickListener(this);
        // Without weather for the current city no request is made, so the views keep their layout
        // defaults.
        if (weatherInfo != null) {
            new PhasePresenter(this, this, weatherInfo).requestPhases();
        }
    }

    @Override
    public void initAd() {
    }

    @Override
    public String getPageName() {
        return "MultDayPhaseActivity";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_rl) {
            finish();
        }
    }

    @Override
    public void onPhasesLoaded(final ArrayList<PhaseForGsonBean.Phase> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // The callback can arrive off the main thread, so the view updates are posted to the UI
        // thread.
        runOnUiThread(() -> showPhase(list));
    }

    /**
     * Shows the phase whose date is the chosen forecast day's; without one, the entry at the
     * chosen index (the last entry when the list is shorter).
     */
    public final void showPhase(ArrayList<PhaseForGsonBean.Phase> list) {
        // The list can arrive after the user has left the page; a finishing activity is not
        // updated.
        if (isFinishing()) {
            return;
        }
        // Fallback first: selectItem 5 with a 3-entry list picks index 2, the last entry.
        PhaseForGsonBean.Phase phase = list.get(Math.min(selectItem, list.size() - 1));
        // Any failure finding the chosen day's date, such as no forecast list, an index past its
        // end or a null date, is swallowed and keeps the fallback.
        try {
            String date = weatherInfo.getDailyForecastInfoList().get(selectItem).getDate();
            for (PhaseForGsonBean.Phase item : list) {
                // Dates are compared as exact strings, so the forecast and the phase list must use
                // the same format.
                if (date.equals(item.getDate())) {
                    phase = item;
                    break;
                }
            }
        } catch (Exception ignored) {
        }
        dateText.setText(phase.getDate());
        phaseText.setText(phase.getPhaseCn());
        // Images are keyed by "details_" plus the numeric phase code, so code 3 looks up
        // "details_3"; an unknown code leaves the image as it was.
        Integer imageId = AppConstant.StaticVariable.phaseImageIdMap.get("details_" + phase.getPhaseCode());
        if (imageId != null) {
            phaseImage.setImageResource(imageId);
        }
        moonriseText.setText(phase.getMoonrise());
        moonsetText.setText(phase.getMoonset());
        // Each day tag goes to PhaseUtils together with the label view it sets.
        PhaseUtils.setPhaseTimeTag(phase.getMoonRiseTag(), moonriseTag);
        PhaseUtils.setPhaseTimeTag(phase.getMoonSetTag(), moonsetTag);
    }
}
