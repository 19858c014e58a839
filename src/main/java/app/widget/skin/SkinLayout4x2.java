/*
 * Supplies the 4x2 layout's view id for each skin text and picture type and builds the RemoteViews
 * for that size. The constructor fills the inherited maps. build creates a fresh RemoteViews from
 * appwidget_zhcn_skin_4x2, clears addedViewIds and passes both, with ST_4x2, to fillViews, which
 * applies the skin marked in use for that size. Several text types go to views with other names
 * than in the 1-row layouts: EARLY_WARNING goes to R.id.rain_forecast_desc and CENTIGRADE to
 * R.id.tv_tem_unit.
 */
package app.widget.skin;

import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 4x2 widget built from R.layout.appwidget_zhcn_skin_4x2. Unlike the 1-row layouts, it also maps AQI description and
 * value.
 */
public class SkinLayout4x2 extends SkinRemoteViewsBuilder {
    /**
     * Starts at capacity 0 and grows on the first add. It is refilled on every build and may hold
     * a container id more than once.
     */
    public List<Integer> addedViewIds = new ArrayList<>(0);
    /**
     * Listed independently of the maps. R.id.iv_widget_location_icon, R.id.tv_check_weather,
     * R.id.iv_arrow and R.id.iv_refresh appear here but are never a map target.
     */
    public int[] viewIds = {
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

    public SkinLayout4x2() {
        // Thirteen text types are mapped, two more than in the 4x1 and 5x1 builders. A skin text
        // whose type is absent is skipped by fillViews.
        textIds = new HashMap<>();
        textIds.put(SkinInfo.DrawText.DrawTextType.CITY,R.id.tv_currentcity);
        textIds.put(SkinInfo.DrawText.DrawTextType.TIME,R.id.tv_time);
        textIds.put(SkinInfo.DrawText.DrawTextType.AMORPM,R.id.tv_pm_am);
        textIds.put(SkinInfo.DrawText.DrawTextType.CURRENT_TEMPERATURE,R.id.tv_currenttem);
        textIds.put(SkinInfo.DrawText.DrawTextType.AQI_DESC,R.id.tv_aqi_name);
        textIds.put(SkinInfo.DrawText.DrawTextType.AQI_VALUE ,R.id.tv_aqi_value);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_LUNAR ,R.id.tv_lappwidget_lunar_calendar);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_SOLAR ,R.id.tv_lappwidget_solar_calendar);
        textIds.put(SkinInfo.DrawText.DrawTextType.EARLY_WARNING ,R.id.rain_forecast_desc);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEMPERATURE_RANGE ,R.id.tv_tem_range);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEXT_WEATHER , R.id.tv_currentweather);
        textIds.put(SkinInfo.DrawText.DrawTextType.WEEK ,R.id.tv_lappwidget_week);
        textIds.put(SkinInfo.DrawText.DrawTextType.CENTIGRADE ,R.id.tv_tem_unit);

        pictureIds = new HashMap<>();
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.BACKGROUND, R.id.iv_bg_skin);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.VOICE_ICON, R.id.iv_voice);
        // The weather icon uses a raw integer id, which also appears in viewIds, rather than
        // R.id.iv_current_pic.
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.WEATHER_ICON, R.id.iv_current_weather_icon);
        // Add and refresh types share R.id.fram_basic, and the SURFACE types share R.id.fram_surface, so several of
        // them in one skin stack in the same container.
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON, R.id.fram_basic);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_SURFACE, R.id.fram_surface);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_NORMAL, R.id.fram_basic);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON, R.id.fram_basic);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON_SURFACE, R.id.fram_surface);
    }

    @Override
    public RemoteViews build() {

        // Fresh per call, so child views added into R.id.fram_basic or R.id.fram_surface by an
        // earlier build never carry over.
        RemoteViews remoteViewsMain = new RemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.appwidget_zhcn_skin_4x2);

        // Cleared first so only this build's ids are listed. It stays empty when no ST_4x2 skin is
        // in use, because fillViews then returns before adding.
        addedViewIds.clear();

        fillViews(remoteViewsMain, EWidgetSize.ST_4x2, addedViewIds);

        return remoteViewsMain;
    }

    public int[] getViewIds() {
        return viewIds;
    }

    /**
     * Returns the live list, not a copy, and the next build clears it.
     */
    public List<Integer> getAddedViewIds() {
        return addedViewIds;
    }
}
