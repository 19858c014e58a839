/*
 * Shows the air-quality detail screen for the currently selected city: a background, the city
 * name, a gauge and a text band for the overall index, six pollutant readings, and a two-tab
 * forecast area. BaseActivity calls initData before initView, so the WeatherInfo and the parsed
 * index are ready when the views are filled. The two tab buttons share preIndex with their click
 * handlers, which hide the previous fragment and then show or add the chosen one. The share button
 * builds a text message from the same data.
 */
package com.lu.weather.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.bean.heweather.BasicInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.fragment.aqi.DaysForecastFragment;
import com.lu.weather.fragment.aqi.LumpForecastFragment;
import com.lu.weather.utils.AqiUtils;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.weather.utils.YmShareUtils;
import com.lu.weather.view.weatherairpollute.view.AirPolluteExponView;
import com.lu.weather.view.weatherairpollute.view.AirPollutePanelView;

import java.io.Serializable;

public class AqiNewActivity extends BaseActivity {

	/**
	 * Bundle key under which each forecast fragment receives its list; each fragment gets its own
	 * Bundle using this same key.
	 */
	public final static String DATA_KEY = "DATA_KEY";
	/**
	 * Index of the selected tab in btns and fragments; it starts at 0, so the first button and
	 * fragment are selected on entry.
	 */
	int preIndex;
	Context mContext;

	/**
	 * Overall index used for the gauge, the message band and the share word; it stays 0 if none of
	 * the three readings parses, which puts it in the first band.
	 */
	int intAqi;
	WeatherInfo mData;

	public void initView() {
		setContentView(R.layout.layout_activity_aqi_new);
		mContext = this;

		// 设置背景
		int drawableId = AqiUtils.getDrawableVagueBg(mData);
		findViewById(R.id.aqi_bg).setBackgroundResource(drawableId);

		findViewById(R.id.ib_aqi_back).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});

		findViewById(R.id.shareBtnLayout).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Utils.addUmCountListener("airqualitysharing");
						// Nothing is shared when the weather data or its air-quality part is
						// absent, though the analytics count still runs first.
						if (mData != null && mData.getAqiInfo() != null) {
							BasicInfo basicInfo = mData.getBasicInfo();
							String aqi = mData.getAqiInfo().getAqi();
							String area = basicInfo.getCity();

							String mToday = mContext
									.getString(R.string.today);
							String mAqiWord = getString(R.string.aqiinfo);
							String launcherword = getString(R.string.free_download);

							// Message order is share prefix, city, today, the band word from
							// getAqiWord, the index label with the raw index text, the download
							// note, then the share URL.
							String shareWord = getString(R.string.shareWord_weather)
									+ " "
									+ area
									+ ": "
									+ mToday
									+ ", "
									+ getAqiWord()
									+ ", "
									+ mAqiWord
									+ ": "
									+ aqi
									+ " ( "
									+ launcherword
									+ ")"
									+ getString(R.string.shareUrl_weather);
							new YmShareUtils(AqiNewActivity.this,
									"airqualitysharing")
									.shareWeatherByUm(shareWord, 1);
						}

					}
				});

		TextView aqiCityName = (TextView) findViewById(R.id.aqi_city_name);
		// A city-list entry equal to "Location" marks the located city. Its display name is read
		// from preferences ("N/A" if unset) and the location icon is shown; otherwise the name
		// comes from the weather data.
		if (TextUtils.equals("Location", Utils
				.getCityList()
				.get(AppConstant.StaticVariable.currentCityIndex))) {
			aqiCityName.setText(SharedPreferenceUtils.getString(this,
					"Location", "N/A"));
			findViewById(R.id.icon_location).setVisibility(View.VISIBLE);
		} else {
			aqiCityName.setText(mData.getBasicInfo().getCity());
		}

		AirPollutePanelView airPanelView = (AirPollutePanelView) findViewById(R.id.AirPollutePanelView);
		airPanelView.updateApi(intAqi);

		TextView tvMsg = (TextView) findViewById(com.lu.news.R.id.tv_msg);
		// Bands use inclusive upper bounds: e.g. 120 fails <=100 and passes <=150, giving the
		// light-pollution text. Values above 500 set no text, leaving the layout's default.
		if (intAqi <= 50) {
			tvMsg.setText(getString(R.string.aqi_excellent_word));
		} else if (intAqi <= 100) {
			tvMsg.setText(getString(R.string.aqi_fine_word));
		} else if (intAqi <= 150) {
			tvMsg.setText(getString(R.string.aqi_light_word));
		} else if (intAqi <= 200) {
			tvMsg.setText(getString(R.string.aqi_mid_word));
		} else if (intAqi <= 300) {
			tvMsg.setText(getString(R.string.aqi_serious_word));
		} else if (intAqi <= 500) {
			tvMsg.setText(getString(R.string.aqi_high_serious_word));
		}

		AirPolluteExponView ExponPm10 = (AirPolluteExponView) findViewById(R.id.AirExponPm10);
		AirPolluteExponView ExponPm25 = (AirPolluteExponView) findViewById(R.id.AirExponPm25);
		AirPolluteExponView ExponNo2 = (AirPolluteExponView) findViewById(R.id.AirExponNo2);
		AirPolluteExponView ExponSo2 = (AirPolluteExponView) findViewById(R.id.AirExponSo2);
		AirPolluteExponView ExponCo = (AirPolluteExponView) findViewById(R.id.AirExponCo);
		AirPolluteExponView ExponO3 = (AirPolluteExponView) findViewById(R.id.AirExponO3);
		// Each pollutant gauge receives its raw string; with no air-quality info the six views
		// keep their layout state.
		if (mData.getAqiInfo() != null) {
			ExponPm10.updateApi(mData.getAqiInfo().getPm10());
			ExponPm25.updateApi(mData.getAqiInfo().getPm25());
			ExponNo2.updateApi(mData.getAqiInfo().getNo2());
			ExponSo2.updateApi(mData.getAqiInfo().getSo2());
			ExponCo.updateApi(mData.getAqiInfo().getCo());
			ExponO3.updateApi(mData.getAqiInfo().getO3());
		}

		// The forecast area is hidden when there is no air-quality info or both lists are null.
		// Either list alone keeps it visible.
		if (mData.getAqiInfo() == null
				|| (mData.getAqiInfo().getAqiHourList() == null
				&& mData.getAqiInfo().getAqiDailList() == null)) {
			findViewById(R.id.aqiForecastLayout).setVisibility(View.GONE);
		}
		// Buttons and fragments are parallel arrays: index 0 is the hourly-list tab, index 1 the
		// daily-list tab.
		final View[] btns = { findViewById(R.id.btn_48_daily),
				findViewById(R.id.btn_5_daily) };
		final Fragment[] fragments = { new DaysForecastFragment(),
				new LumpForecastFragment() };

		btns[preIndex].setSelected(true);
		// Each fragment gets its list, or null when there is no air-quality info, before it is
		// attached.
		Bundle datsBundle = new Bundle();
		datsBundle.putSerializable(DATA_KEY,
				(Serializable) (mData.getAqiInfo() == null ? null : mData.getAqiInfo().getAqiHourList()));
		fragments[0].setArguments(datsBundle);

		Bundle lumpsBundle = new Bundle();
		lumpsBundle.putSerializable(DATA_KEY,
				(Serializable) (mData.getAqiInfo() == null ? null : mData.getAqiInfo().getAqiDailList()));
		fragments[1].setArguments(lumpsBundle);

		// Only the first fragment is placed in the container here; the second is added on its
		// first selection.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.container, fragments[0]).commit();

		for (int i = 0; i < btns.length; i++) {
			final int index = i;
			btns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking the tab that is already selected does nothing.
					if (preIndex != index) {
						btns[index].setSelected(true);
						btns[preIndex].setSelected(false);
						// 拿出需要显示的Fragment
						Fragment mShowFragment = fragments[index];
						// 拿出需要隐藏的Fragment
						Fragment mHideFragment = fragments[preIndex];
						// Fragments are hidden and shown rather than replaced, so a fragment added
						// once keeps its state across switches; e.g. going 0→1→0 adds fragment 1
						// once, then simply shows fragment 0 again.
						if (mShowFragment.isAdded()) {
							getSupportFragmentManager().beginTransaction()
									.hide(mHideFragment).show(mShowFragment)
									.commit();
						} else {
							getSupportFragmentManager().beginTransaction()
									.hide(mHideFragment)
									.add(R.id.container, mShowFragment)
									.commit();
						}
						// Updated after the transaction so that the next click hides the fragment
						// shown now.
						preIndex = index;
					}
				}
			});
		}
	}

	@Override
	public void initData() {
		// Looks up the current city's weather by the city-list entry at the shared current index.
		mData = Utils.getWeatherInfoMap().get(
				Utils.getCityList().get(
						AppConstant.StaticVariable.currentCityIndex));

		String aqi = mData.getAqiInfo() != null ? mData.getAqiInfo().getAqi() : null;
		String pm25 = mData.getAqiInfo() != null ? mData.getAqiInfo().getPm25() : null;
		String pm10 = mData.getAqiInfo() != null ? mData.getAqiInfo().getPm10() : null;
		// Fallback chain: the AQI string first, then PM2.5, then PM10; e.g. aqi "N/A" and pm25
		// "35" give 35. A null string also fails parsing and moves on to the next.
		try {
			intAqi = Integer.parseInt(aqi);
		} catch (Exception e) {
			try {
				intAqi = Integer.parseInt(pm25);
			} catch (Exception e1) {
				try {
					intAqi = Integer.parseInt(pm10);
				} catch (Exception e3) {
					e3.printStackTrace();
				}
			}
		}

	}

	@Override
	public void initListener() {

	}

	@Override
	public void initAd() {

	}

	@Override
	public String getPageName() {
		// Page name that BaseActivity reports to analytics in onResume and onPause.
		return "污染指数页面";
	}

	/**
	 * Maps intAqi to a quality word for the share text, using the same bands as the on-screen
	 * message; it returns an empty string above 500.
	 */
	private String getAqiWord() {

		String aqiWord = "";

		if (intAqi <= 50) {
			aqiWord = getString(R.string.weather_aqiactivity_1);
		} else if (intAqi <= 100) {
			aqiWord = getString(R.string.weather_aqiactivity_2);
		} else if (intAqi <= 150) {
			aqiWord = getString(R.string.weather_aqi_3);
		} else if (intAqi <= 200) {
			aqiWord = getString(R.string.weather_aqi_4);
		} else if (intAqi <= 300) {
			aqiWord = getString(R.string.weather_aqi_5);
		} else if (intAqi <= 500) {
			aqiWord = getString(R.string.weather_aqi_6);
		}

		return aqiWord;
	}
}
