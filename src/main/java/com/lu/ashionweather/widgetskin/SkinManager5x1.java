/*
 * Builds the 5x1 weather widget skin. The constructor fills the inherited text and picture id maps
 * with this layout's view ids. getRemoteViews creates the RemoteViews and passes it to setSettings
 * for ST_5x1, which collects view ids into x51IdLists. getX51IdLists stays empty until
 * getRemoteViews has run, and its contents are replaced on every build.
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

public class SkinManager5x1 extends BaseSkinManager {

	/**
	 * x51IdLists用来存放setSettings收集的控件id集合
	 */
	private List<Integer> x51IdLists = new ArrayList<Integer>(0);

	/**
	 * View ids this skin covers. getSkinContainIds hands back this same array, so a caller that
	 * writes into it changes what every later caller sees.
	 */
	private int skinContainIds[] = { R.id.tv_time, R.id.tv_pm_am, R.id.iv_widget_location_icon, R.id.tv_currentcity,
			R.id.iv_current_pic, R.id.tv_currenttem, R.id.tv_tmp, R.id.tv_currentweather, R.id.iv_arrow,
			R.id.tv_check_weather, R.id.tv_early_warning, R.id.tv_mappwidget_tem_range, R.id.tv_mappwidget_date,
			R.id.tv__lunar_calendar, R.id.tv_mappwidget_week, R.id.iv_voice, R.id.iv_refresh };

	
	public SkinManager5x1() {
		// 初始化文本id
		textIdMap = new HashMap<Enum, Integer>();
		// Each text type maps to exactly one view. A second put for the same key would silently
		// replace the first.
		textIdMap.put(DrawTextType.CITY, R.id.tv_currentcity);
		textIdMap.put(DrawTextType.TIME, R.id.tv_time);
		textIdMap.put(DrawTextType.AMORPM, R.id.tv_pm_am);
		textIdMap.put(DrawTextType.CURRENT_TEMPERATURE, R.id.tv_currenttem);
		textIdMap.put(DrawTextType.DATE_LUNAR, R.id.tv__lunar_calendar);
		textIdMap.put(DrawTextType.DATE_SOLAR, R.id.tv_mappwidget_date);
		textIdMap.put(DrawTextType.EARLY_WARNING, R.id.tv_early_warning);
		textIdMap.put(DrawTextType.TEMPERATURE_RANGE, R.id.tv_mappwidget_tem_range);
		textIdMap.put(DrawTextType.TEXT_WEATHER, R.id.tv_currentweather);
		textIdMap.put(DrawTextType.WEEK, R.id.tv_mappwidget_week);
		textIdMap.put(DrawTextType.CENTIGRADE, R.id.tv_tmp);

		// 初始化图片id
		DrawIdMap = new HashMap<Enum, Integer>();
		DrawIdMap.put(DrawPictureType.BACKGROUND, R.id.iv_bg_skin);
		DrawIdMap.put(DrawPictureType.VOICE_ICON, R.id.iv_voice);
		DrawIdMap.put(DrawPictureType.WEATHER_ICON, R.id.iv_current_pic);
		// ADD_ICON, ADD_ICON_NORMAL and REFRESH_ICON all resolve to fram_basic, and the two
		// SURFACE types to fram_surface. These picture types therefore draw into the same two
		// containers.
		DrawIdMap.put(DrawPictureType.ADD_ICON, R.id.fram_basic);
		DrawIdMap.put(DrawPictureType.ADD_ICON_SURFACE, R.id.fram_surface);
		DrawIdMap.put(DrawPictureType.ADD_ICON_NORMAL, R.id.fram_basic);
		DrawIdMap.put(DrawPictureType.REFRESH_ICON, R.id.fram_basic);
		DrawIdMap.put(DrawPictureType.REFRESH_ICON_SURFACE, R.id.fram_surface);
	}

	@Override
	public RemoteViews getRemoteViews() {
		RemoteViews remoteViews = new RemoteViews(MyApplication.getContextObject().getPackageName(), R.layout.appwidget_zhcn_skin_4x1);
		// Emptied before each build so ids from an earlier call do not pile up alongside the ones
		// setSettings collects now.
		x51IdLists.clear();
		setSettings(remoteViews, EWidgetSize.ST_5x1, x51IdLists);
		return remoteViews;
	}

	@Override
	public int[] getSkinContainIds() {
		return skinContainIds;
	}

	/**
	 * Returns the live list rather than a copy, so its contents change at the next getRemoteViews
	 * call.
	 */
	public List<Integer> getX51IdLists() {
		return x51IdLists;
	}
}
