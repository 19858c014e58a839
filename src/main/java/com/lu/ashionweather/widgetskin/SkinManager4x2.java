/*
 * Maps skin elements onto the 4x2 widget layout. The flow matches the 4x1 manager with different
 * view ids. The constructor fills the text and picture id maps. getRemoteViews inflates a fresh
 * 4x2 layout, styles it from the ST_4x2 skin, and rebuilds x42IdLists with the ids that were
 * styled. Unlike the 4x1 map, AQI name and value are skinnable here. Early warning text goes to
 * the rain forecast line.
 */
package com.lu.ashionweather.widgetskin;

import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture.DrawPictureType;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SkinManager4x2 extends BaseSkinManager {
    /**
     * The full set of ids in the 4x2 layout that can take skin styling, returned by
     * getSkinContainIds.
     */
    private int[] skinContainIds = new int[]{
            R.id.iv_widget_location_icon,
            R.id.tv_currentcity,
            R.id.tv_time,
            R.id.tv_pm_am,
            R.id.tv_lappwidget_solar_calendar,
            R.id.tv_lappwidget_week,
            R.id.tv_lappwidget_lunar_calendar,
            R.id.rain_forecast_desc,
            R.id.tv_check_weather,
            R.id.iv_arrow,
            R.id.iv_current_weather_icon,
            R.id.tv_currenttem,
            R.id.tv_tem_unit,
            R.id.tv_tem_range,
            R.id.tv_currentweather,
            R.id.tv_aqi_name,
            R.id.tv_aqi_value,
            R.id.iv_voice,
            R.id.iv_refresh
    };

    /**
     * Starts with capacity 0 and is refilled on each getRemoteViews call.
     */
    private List<Integer> x42IdLists = new ArrayList<>(0);

    public SkinManager4x2() {
        // Types without an entry, such as any text type missing here, are ignored by setSettings
        // for this size.
        textIdMap = new HashMap<>();
        textIdMap.put(DrawText.DrawTextType.CITY, R.id.tv_currentcity);
        textIdMap.put(DrawText.DrawTextType.TIME, R.id.tv_time);
        textIdMap.put(DrawText.DrawTextType.AMORPM, R.id.tv_pm_am);
        textIdMap.put(DrawText.DrawTextType.CURRENT_TEMPERATURE, R.id.tv_currenttem);
        textIdMap.put(DrawText.DrawTextType.AQI_DESC, R.id.tv_aqi_name);
        textIdMap.put(DrawText.DrawTextType.AQI_VALUE, R.id.tv_aqi_value);
        textIdMap.put(DrawText.DrawTextType.DATE_LUNAR, R.id.tv_lappwidget_lunar_calendar);
        textIdMap.put(DrawText.DrawTextType.DATE_SOLAR, R.id.tv_lappwidget_solar_calendar);
        textIdMap.put(DrawText.DrawTextType.EARLY_WARNING, R.id.rain_forecast_desc);
        textIdMap.put(DrawText.DrawTextType.TEMPERATURE_RANGE, R.id.tv_tem_range);
        textIdMap.put(DrawText.DrawTextType.TEXT_WEATHER, R.id.tv_currentweather);
        textIdMap.put(DrawText.DrawTextType.WEEK, R.id.tv_lappwidget_week);
        textIdMap.put(DrawText.DrawTextType.CENTIGRADE, R.id.tv_tem_unit);

        // The weather icon maps to iv_current_weather_icon. Add and refresh variants share
        // fram_basic or fram_surface, so their nested views stack in the same frame.
        DrawIdMap = new HashMap<>();
        DrawIdMap.put(DrawPictureType.BACKGROUND, R.id.iv_bg_skin);
        DrawIdMap.put(DrawPictureType.VOICE_ICON, R.id.iv_voice);
        DrawIdMap.put(DrawPictureType.WEATHER_ICON, R.id.iv_current_weather_icon);
        DrawIdMap.put(DrawPictureType.ADD_ICON, R.id.fram_basic);
        DrawIdMap.put(DrawPictureType.ADD_ICON_SURFACE, R.id.fram_surface);
        DrawIdMap.put(DrawPictureType.ADD_ICON_NORMAL, R.id.fram_basic);
        DrawIdMap.put(DrawPictureType.REFRESH_ICON, R.id.fram_basic);
        DrawIdMap.put(DrawPictureType.REFRESH_ICON_SURFACE, R.id.fram_surface);
    }

    @Override
    public RemoteViews getRemoteViews() {
        RemoteViews contentViews = new RemoteViews(MyApplication.getContextObject().getPackageName(),
                R.layout.appwidget_zhcn_skin_4x2);
        // Cleared first so the list reflects only this render's styled ids. It is empty when no
        // 4x2 skin is in use.
        x42IdLists.clear();
        setSettings(contentViews, EWidgetSize.ST_4x2, x42IdLists);
        return contentViews;
    }

    @Override
    public int[] getSkinContainIds() {
        return skinContainIds;
    }

    /**
     * Returns the live list, which the next getRemoteViews call clears and refills.
     */
    public List<Integer> getX42IdLists() {
        return x42IdLists;
    }
}
