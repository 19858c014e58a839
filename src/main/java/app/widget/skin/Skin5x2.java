/*
 * Maps the 5x2 widget skin's text and picture drawing types to view ids in its layout and builds
 * RemoteViews for that layout. The constructor fills the inherited textIds and pictureIds maps.
 * build inflates the fixed layout, empties viewIds and passes the layout, the ST_5x2 size and that
 * list to the inherited fillViews; getAddedViewIds then returns the same list.
 */
package app.widget.skin;

import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture.DrawPictureType;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawText.DrawTextType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Skin5x2 extends SkinRemoteViewsBuilder {
	/**
	 * Cleared at the start of every build and handed to fillViews, so it holds only what the
	 * latest build put there; the list object itself is reused, so a reference a caller keeps
	 * changes on the next build.
	 */
	public List<Integer> viewIds = new ArrayList<Integer>(0);
	// view ids used by the 5x2 widget layout
	public int[] resourceIds = new int[]{
			R.id.tv_time, R.id.tv_pm_am, R.id.tv_week, R.id.tv_solar_calendar, R.id.tv__lunar_calendar, R.id.tv_city, R.id.iv_widget_location_icon, R.id.tv_aqi_desc,
			R.id.tv_aqi_value, R.id.ll_aqi, R.id.iv_current_weather_img, R.id.tv_current_tem, R.id.tv_currentweather, R.id.tv_tem_range_1, R.id.ll_voice_temrange, R.id.ll_tem_currweather, R.id.tv_week_2,
			R.id.iv_img_2, R.id.tv_tem_range_2, R.id.tv_week_3, R.id.iv_img_3, R.id.tv_tem_range_3, R.id.tv_week_4, R.id.iv_img_4, R.id.tv_tem_range_4, R.id.tv_load_below_selectcity,
			R.id.tv_check_weather, R.id.iv_voice, R.id.iv_refresh
	};

	public Skin5x2(){
		textIds = new HashMap<Enum, Integer>();
		textIds.put(DrawTextType.CITY, R.id.tv_city);
		textIds.put(DrawTextType.TIME, R.id.tv_time);
		textIds.put(DrawTextType.AMORPM, R.id.tv_pm_am);
		textIds.put(DrawTextType.CURRENT_TEMPERATURE, R.id.tv_current_tem);
		textIds.put(DrawTextType.AQI_DESC, R.id.tv_aqi_desc);
		textIds.put(DrawTextType.AQI_VALUE, R.id.tv_aqi_value);
		textIds.put(DrawTextType.DATE_LUNAR, R.id.tv__lunar_calendar);
		textIds.put(DrawTextType.DATE_SOLAR, R.id.tv_solar_calendar);
		textIds.put(DrawTextType.EARLY_WARNING, R.id.tv_early_warning);
		textIds.put(DrawTextType.TEMPERATURE_RANGE, R.id.tv_tem_range_1);
		textIds.put(DrawTextType.TEXT_WEATHER, R.id.tv_currentweather);
		textIds.put(DrawTextType.WEEK, R.id.tv_week);

		pictureIds = new HashMap<Enum, Integer>();
		pictureIds.put(DrawPictureType.BACKGROUND, R.id.iv_bg_skin);
		pictureIds.put(DrawPictureType.VOICE_ICON, R.id.iv_voice);
		pictureIds.put(DrawPictureType.WEATHER_ICON, R.id.iv_current_weather_img);
		// Several drawing types share one view: ADD_ICON, ADD_ICON_NORMAL and REFRESH_ICON all
		// point at fram_basic, and both surface types point at fram_surface.
		pictureIds.put(DrawPictureType.ADD_ICON, R.id.fram_basic);
		pictureIds.put(DrawPictureType.ADD_ICON_SURFACE, R.id.fram_surface);
		pictureIds.put(DrawPictureType.ADD_ICON_NORMAL, R.id.fram_basic);
		pictureIds.put(DrawPictureType.REFRESH_ICON, R.id.fram_basic);
		pictureIds.put(DrawPictureType.REFRESH_ICON_SURFACE, R.id.fram_surface);
	}
	@Override
	public RemoteViews build() {
		// Only the package name comes from the application context, so getAppContext2 must return
		// a context before build is called; the layout resource is fixed for this skin.
		RemoteViews remoteViews = new RemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.appwidget_zhcn_skin_5x2);
		viewIds.clear();
		fillViews(remoteViews, EWidgetSize.ST_5x2, viewIds);
		return remoteViews;
	}

	/**
	 * Returns the resourceIds array itself, not a copy, so a caller that changes it changes it for
	 * every later caller; it also lists views such as the later forecast rows and the refresh
	 * button that are not keys in textIds or pictureIds.
	 */
	public int[] getViewIds() {
		return this.resourceIds;
	}

	public List<Integer> getAddedViewIds() {
		return viewIds;
	}

}
