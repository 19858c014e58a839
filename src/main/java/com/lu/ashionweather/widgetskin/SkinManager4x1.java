/*
 * Maps skin elements onto the 4x1 widget layout. The constructor fills the shared text and picture
 * id maps. getRemoteViews inflates a fresh layout, styles it through setSettings with the ST_4x1
 * skin, and refreshes the list of styled ids. getSkinContainIds exposes the fixed set of view ids
 * the layout can skin. Callers read getX41IdLists after getRemoteViews to learn which ids the skin
 * touched.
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

public class SkinManager4x1 extends BaseSkinManager {

    /**
     * Fixed ids in this layout that can carry skin styling, whether or not a given skin styles
     * them.
     */
    private int[] skinContainIds = new int[]{
            R.id.tv_time,
            R.id.tv_pm_am,
            R.id.iv_widget_location_icon,
            R.id.tv_currentcity,
            R.id.iv_current_pic,
            R.id.tv_currenttem,
            R.id.tv_tmp,
            R.id.tv_currentweather,
            R.id.iv_arrow,
            R.id.tv_check_weather,
            R.id.tv_early_warning,
            R.id.tv_mappwidget_tem_range,
            R.id.tv_mappwidget_date,
            R.id.tv__lunar_calendar,
            R.id.tv_mappwidget_week,
            R.id.iv_voice,
            R.id.iv_refresh
    };

    private List<Integer> IdList = new ArrayList<>();

    /**
     * Refilled on each getRemoteViews call and returned live, not copied.
     */
    private List<Integer> x41IdLists = new ArrayList<>();

    public SkinManager4x1() {
        // Text types not listed here, such as AQI_DESC and AQI_VALUE, are skipped for this size.
        textIdMap = new HashMap<>();
        textIdMap.put(DrawText.DrawTextType.CITY, R.id.tv_currentcity);
        textIdMap.put(DrawText.DrawTextType.TIME, R.id.tv_time);
        textIdMap.put(DrawText.DrawTextType.AMORPM, R.id.tv_pm_am);
        textIdMap.put(DrawText.DrawTextType.CURRENT_TEMPERATURE, R.id.tv_currenttem);
        textIdMap.put(DrawText.DrawTextType.DATE_LUNAR, R.id.tv__lunar_calendar);
        textIdMap.put(DrawText.DrawTextType.DATE_SOLAR, R.id.tv_mappwidget_date);
        textIdMap.put(DrawText.DrawTextType.EARLY_WARNING, R.id.tv_early_warning);
        textIdMap.put(DrawText.DrawTextType.TEMPERATURE_RANGE, R.id.tv_mappwidget_tem_range);
        textIdMap.put(DrawText.DrawTextType.TEXT_WEATHER, R.id.tv_currentweather);
        textIdMap.put(DrawText.DrawTextType.WEEK, R.id.tv_mappwidget_week);
        textIdMap.put(DrawText.DrawTextType.CENTIGRADE, R.id.tv_tmp);

        DrawIdMap = new HashMap<>();
        DrawIdMap.put(DrawPictureType.BACKGROUND, R.id.iv_bg_skin);
        DrawIdMap.put(DrawPictureType.VOICE_ICON, R.id.iv_voice);
        DrawIdMap.put(DrawPictureType.WEATHER_ICON, R.id.iv_current_pic);
        // ADD_ICON, ADD_ICON_NORMAL and REFRESH_ICON all map to fram_basic, and the two surface
        // types map to fram_surface, so their nested views share a frame.
        DrawIdMap.put(DrawPictureType.ADD_ICON, R.id.fram_basic);
        DrawIdMap.put(DrawPictureType.ADD_ICON_SURFACE, R.id.fram_surface);
        DrawIdMap.put(DrawPictureType.ADD_ICON_NORMAL, R.id.fram_basic);
        DrawIdMap.put(DrawPictureType.REFRESH_ICON, R.id.fram_basic);
        DrawIdMap.put(DrawPictureType.REFRESH_ICON_SURFACE, R.id.fram_surface);

    }

    @Override
    public RemoteViews getRemoteViews() {
        RemoteViews contentViews = new RemoteViews(MyApplication.getContextObject().getPackageName(),
                R.layout.appwidget_zhcn_skin_4x1);
        // Cleared before styling, because setSettings only appends. The list then holds just this
        // call's ids, or stays empty when no skin is in use.
        x41IdLists.clear();
        setSettings(contentViews, EWidgetSize.ST_4x1, x41IdLists);
        return contentViews;
    }

    @Override
    public int[] getSkinContainIds() {
        return skinContainIds;
    }


    /**
     * Valid only after getRemoteViews, and changed again by the next call.
     */
    public List<Integer> getX41IdLists() {
        return x41IdLists;
    }
}
