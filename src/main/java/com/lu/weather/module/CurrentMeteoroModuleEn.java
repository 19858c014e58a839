/*
 * Fills the current-conditions detail panel: each of nine included rows gets a localized label and
 * a value. The values come from NowInfo (wind, speed, feels-like, visibility, pressure, rain,
 * humidity) or from DailyForecastInfo (sunrise, sunset). Construct it with the already inflated
 * parent view and data, then call createView.
 */
package com.lu.weather.module;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.AppConstant;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.ashionweather.bean.heweather.NowInfo;
import com.lu.autoupdate.utils.SharedPreferenceUtils;
import com.lu.ashionweather.utils.Utils;

public class CurrentMeteoroModuleEn {

	private Context context;
	private View parentView;
	private NowInfo nowInfo;
	private DailyForecastInfo dailyForecastInfo;
	
	public CurrentMeteoroModuleEn(Context context, View parentView, NowInfo nowInfo, DailyForecastInfo dailyForecastInfo) {
		this.parentView = parentView;
		this.dailyForecastInfo = dailyForecastInfo;
		this.nowInfo = nowInfo;
		this.context = context;
	}
	
	public void createView() {
		// The wind value is the scale, a space, then the direction text from Utils.getWindDir; the
		// other values get fixed unit suffixes, e.g. a pressure of 1013 shows as 1013hpa.
		setViewData(R.id.include_wind, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_wind),
				nowInfo.getSc() + " " + Utils.getWindDir(nowInfo.getDir()) );
		setViewData(R.id.include_speed, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_speed),
				nowInfo.getSpd() + "km/h");
		setViewData(R.id.include_details_feeles, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_feeles),
				getFeelesTem());
		setViewData(R.id.include_details_visibility, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_visibility),
				nowInfo.getVis() + "km");
		setViewData(R.id.include_details_pressure, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_pressure),
				nowInfo.getPres() + "hpa");
		setViewData(R.id.include_details_rain, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_rain),
				nowInfo.getPcpn() + "mm");
		setViewData(R.id.include_details_humidity, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_humidity),
				nowInfo.getHum() + "%");
		setViewData(R.id.include_sunrise, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_sunrise),
				dailyForecastInfo.getSr());
		setViewData(R.id.include_sunset, R.id.tv_meteoro_name, R.id.tv_meteoro_content, context.getString(R.string.current_meteoro_sunset),
				dailyForecastInfo.getSs());
 
	}
	
	/**
	 * Every included row reuses the same inner ids, so the name and content views are looked up
	 * inside the row found by parentId; if that row id is absent, parent is null and the lookup
	 * throws.
	 */
	private void setViewData(int parentId, int nameId, int contentId, String name, String content) {
		RelativeLayout parent = (RelativeLayout) parentView.findViewById(parentId);
		TextView meteoroName = (TextView) parent.findViewById(nameId);
		TextView meteoroContent = (TextView) parent.findViewById(contentId);
		meteoroName.setText(name);
		meteoroContent.setText(content);
	}

	private String getFeelesTem() {
		String feelesTem = "";
		// US users see the value converted by Utils.c2F with ℉ unless the ISSHOWCTEM preference
		// (default false) asks for Celsius; everyone else sees the raw value, e.g. a feels-like of
		// 20 gives 20℃.
		if (Utils.isUSAUser()) {
			feelesTem = Utils.c2F(nowInfo.getFl()) + "℉";
			if (SharedPreferenceUtils.getBoolean(MyApplication.getContextObject(), AppConstant.StaticVariable.ISSHOWCTEM, false)) {
				feelesTem = nowInfo.getFl() + "℃";
			}
		} else {
			feelesTem = nowInfo.getFl() + "℃";
		}
		return feelesTem;
	}
}
