/*
 * Builds the 5x2 weather widget skin. It works like the 5x1 skin, but its text map also covers the
 * AQI description and value. Its covered ids include three more day slots (week, image,
 * temperature range for slots 2 to 4). getRemoteViews builds from the 5x2 layout and calls
 * setSettings with ST_5x2. setSettings refills x52IdLists, which callers read through
 * getX52IdLists once a build has happened.
 */
package com.lu.ashionweather.widgetskin;

import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture.DrawPictureType;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawText.DrawTextType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkinManager5x2 extends BaseSkinManager {

	/**
	 * x52IdLists用来存放setSettings收集的控件id集合
	 */
	private List<Integer> x52IdLists = new ArrayList<Integer>(0);

	/**
	 * Returned unchanged by getSkinContainIds. Ids with a _2, _3 or _4 suffix belong to the extra
	 * day slots and have no entry in the text or picture maps below.
	 */
	private int skinContainIds[] = { R.id.tv_time, R.id.tv_pm_am, R.id.tv_week, R.id.tv_solar_calendar,
			R.id.tv__lunar_calendar, R.id.tv_city, R.id.iv_widget_location_icon, R.id.tv_aqi_desc, R.id.tv_aqi_value,
			R.id.ll_aqi, R.id.iv_current_weather_img, R.id.tv_current_tem, R.id.tv_currentweather, R.id.tv_tem_range_1,
			R.id.ll_voice_temrange, R.id.ll_tem_currweather, R.id.tv_week_2, R.id.iv_img_2, R.id.tv_tem_range_2,
			R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4,
			R.id.tv_load_below_selectcity, R.id.tv_check_weather, R.id.iv_voice, R.id.iv_refresh };

	
	public SkinManager5x2() {
		// 初始化文本id
		textIdMap = new HashMap<Enum, Integer>();
		textIdMap.put(DrawTextType.CITY, R.id.tv_city);
		textIdMap.put(DrawTextType.TIME, R.id.tv_time);
		textIdMap.put(DrawTextType.AMORPM, R.id.tv_pm_am);
		textIdMap.put(DrawTextType.CURRENT_TEMPERATURE, R.id.tv_current_tem);
		textIdMap.put(DrawTextType.AQI_DESC, R.id.tv_aqi_desc);
		textIdMap.put(DrawTextType.AQI_VALUE, R.id.tv_aqi_value);
		textIdMap.put(DrawTextType.DATE_LUNAR, R.id.tv__lunar_calendar);
		textIdMap.put(DrawTextType.DATE_SOLAR, R.id.tv_solar_calendar);
		textIdMap.put(DrawTextType.EARLY_WARNING, R.id.tv_early_warning);
		// Only the first day's range view, tv_tem_range_1, is bound to TEMPERATURE_RANGE. The
		// range views of the other slots are listed only in skinContainIds.
		textIdMap.put(DrawTextType.TEMPERATURE_RANGE, R.id.tv_tem_range_1);
		textIdMap.put(DrawTextType.TEXT_WEATHER, R.id.tv_currentweather);
		textIdMap.put(DrawTextType.WEEK, R.id.tv_week);

		// 初始化图片id
		DrawIdMap = new HashMap<Enum, Integer>();
		DrawIdMap.put(DrawPictureType.BACKGROUND, R.id.iv_bg_skin);
		DrawIdMap.put(DrawPictureType.VOICE_ICON, R.id.iv_voice);
		DrawIdMap.put(DrawPictureType.WEATHER_ICON, R.id.iv_current_weather_img);
		// As in the 5x1 skin, ADD_ICON, ADD_ICON_NORMAL and REFRESH_ICON share fram_basic, and the
		// SURFACE variants share fram_surface.
		DrawIdMap.put(DrawPictureType.ADD_ICON, R.id.fram_basic);
		DrawIdMap.put(DrawPictureType.ADD_ICON_SURFACE, R.id.fram_surface);
		DrawIdMap.put(DrawPictureType.ADD_ICON_NORMAL, R.id.fram_basic);
		DrawIdMap.put(DrawPictureType.REFRESH_ICON, R.id.fram_basic);
		DrawIdMap.put(DrawPictureType.REFRESH_ICON_SURFACE, R.id.fram_surface);
	}

	@Override
	public RemoteViews getRemoteViews() {
		RemoteViews remoteViews = new RemoteViews(MyApplication.getContextObject().getPackageName(), R.layout.appwidget_zhcn_skin_5x2);
		// Cleared so the list holds only the ids gathered by this build. Without it, repeated
		// builds would keep appending.
		x52IdLists.clear();
		setSettings(remoteViews, EWidgetSize.ST_5x2, x52IdLists);
		return remoteViews;
	}

	@Override
	public int[] getSkinContainIds() {
		return skinContainIds;
	}

	/**
	 * Hands out the same list object that the next getRemoteViews call clears and refills.
	 */
	public List<Integer> getX52IdLists() {
		return x52IdLists;
	}

}
