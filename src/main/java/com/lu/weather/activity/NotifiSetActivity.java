/*
 * Settings screen for the weather notification. One switch turns it on or off and animates its
 * options open or shut, another toggles the future-weather part, and a dialog picks the text
 * colour. Each change is saved through Utils and then applied through WeatherNotification.
 * initView sets the switches from saved values only after attaching their listeners.
 */
package com.lu.weather.activity;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.WeatherInfo;
import com.lu.weather.dialog.NotifiColorDialog;
import com.lu.weather.notification.WeatherNotification;
import com.lu.utils.LanguageUtils;
import com.lu.ashionweather.utils.Utils;
import com.lu.ashionweather.view.SwitchButton;

public class NotifiSetActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so later findViewById calls find these views.
		setContentView(R.layout.layout_activity_set_notifiset);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initView() {
		// Both animations scale only height, 1 to 0 to collapse and 0 to 1 to expand, over 300 ms.
		// setFillAfter keeps the end scale, so collapsed options stay hidden on screen yet are
		// never GONE and keep their space.
		final Animation scaleGoneAnimation = new ScaleAnimation(1f, 1f, 1f, 0f);
		final Animation scaleVisibleAnimation = new ScaleAnimation(1f, 1f, 0f, 1f);
		scaleGoneAnimation.setDuration(300);
		scaleVisibleAnimation.setDuration(300);
		scaleGoneAnimation.setFillAfter(true);
		scaleVisibleAnimation.setFillAfter(true);
		SwitchButton switchButton = (SwitchButton) findViewById(R.id.show_switch);
		final View notifiOption = findViewById(R.id.notifi_option);
		SwitchButton futureSwitchButton = (SwitchButton) findViewById(R.id.show_future_switch);
		switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(SwitchButton view, boolean isChecked) {
				// The event is counted with a language tag chosen by
				// LanguageUtils.isChinaMainlandUser.
				if(LanguageUtils.isChinaMainlandUser()){
					Utils.addUmCount("meNotificationbaroff","语言","中国");
				}else{
					Utils.addUmCount("meNotificationbaroff","语言","外国");
				}
				// Saves the choice before acting: on expands the options and builds the
				// notification for the current city, off collapses them and cancels it.
				Utils.editIsShowNotif(MyApplication.getContextObject(),
						isChecked);
				if (isChecked) {
					notifiOption.startAnimation(scaleVisibleAnimation);
					createWeatherNotifi();
				} else {
					notifiOption.startAnimation(scaleGoneAnimation);
					WeatherNotification.cancel(MyApplication.getContextObject());
				}
			}});
		futureSwitchButton
				.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(SwitchButton view,
							boolean isChecked) {
						// Saves the future-weather choice, then asks WeatherNotification to
						// refresh for it.
						Utils.editFutureWeather(MyApplication.getContextObject(),
								isChecked);
						WeatherNotification
								.showFutureWeatherChanged(MyApplication.getContextObject());
					}
				});
		final NotifiColorDialog colorDialog = new NotifiColorDialog(this);
		findViewById(R.id.btn_chooseTtxtColor).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(LanguageUtils.isChinaMainlandUser()){
							Utils.addUmCount("meNotificationbarc","语言","中国");
						}else{
							Utils.addUmCount("meNotificationbarc","语言","外国");
						}
						colorDialog.show();
					}
				});
		colorDialog.setOnNotifiColorListener(new NotifiColorDialog.NotifiColorListener() {
			@Override
			public void onItem(Integer color) {
				// Same index guard as createWeatherNotifi. The notification is rebuilt for the
				// current city before the new colour is saved and applied.
				if (Utils.getCityList().size() < AppConstant.StaticVariable.currentCityIndex + 1) {
					AppConstant.StaticVariable.currentCityIndex = 0;
				}
				WeatherInfo weatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(
						Utils.getCityList().get(
								AppConstant.StaticVariable.currentCityIndex));
				if (weatherInfo != null) {
					WeatherNotification.create(getApplicationContext(), weatherInfo);
				}
				Utils.editNotifColor(MyApplication.getContextObject(), color);
				WeatherNotification.updateTextColor(MyApplication.getContextObject());
			}
		});
		// Initial states come from saved settings, after the listeners above are attached.
		switchButton.setChecked(Utils
				.getIsShowNotif(this));
		futureSwitchButton.setChecked(Utils
				.getFutureWeather(this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListener() {
		findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void initAd() {
	}

	@Override
	public String getPageName() {
		return "通知栏设置页面";
	}

	/**
	 * Builds the notification for the current city. An out-of-range currentCityIndex is reset to
	 * 0: with 2 cities and index 3, 2 < 4. No notification is made when the map has no weather for
	 * that city.
	 */
	private void createWeatherNotifi() {
		if (Utils.getCityList().size() < AppConstant.StaticVariable.currentCityIndex + 1) {
			AppConstant.StaticVariable.currentCityIndex = 0;
		}
		WeatherInfo weatherInfo = (WeatherInfo) Utils.getWeatherInfoMap().get(
				Utils.getCityList().get(
						AppConstant.StaticVariable.currentCityIndex));
		if (weatherInfo != null) {
			WeatherNotification.create(MyApplication.getContextObject(), weatherInfo);
		}
	}
}
