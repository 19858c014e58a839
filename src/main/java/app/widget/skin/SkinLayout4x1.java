/*
 * Supplies the skin type to view id maps for the 4x1 layout and builds its RemoteViews. The
 * constructor fills the inherited textIds and pictureIds maps. build inflates a fresh RemoteViews,
 * empties addedViewIds and lets fillViews apply the in-use ST_4x1 skin, which appends every id it
 * styles. getAddedViewIds reflects the current skin only after build has run.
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
 * 4x1 widget built from R.layout.appwidget_zhcn_skin_4x1. It maps skin element types to the views of that layout.
 */
public class SkinLayout4x1 extends SkinRemoteViewsBuilder {
    /**
     * Refilled by every build. A skin with several pictures in one shared container records that
     * container id once per picture, so the list can hold duplicates.
     */
    public List<Integer> addedViewIds = new ArrayList<>();
    /**
     * Kept separately from the maps. It includes views such as R.id.iv_arrow,
     * R.id.tv_check_weather and R.id.iv_refresh, which no skin type targets.
     */
    public int[] viewIds = {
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

    public SkinLayout4x1() {
        List<Integer> skinIDList = new ArrayList<>();
        // Eleven text types are mapped, none of them AQI. fillViews skips any skin text whose type
        // is missing here.
        textIds = new HashMap<>();
        textIds.put(SkinInfo.DrawText.DrawTextType.CITY,R.id.tv_currentcity);
        textIds.put(SkinInfo.DrawText.DrawTextType.TIME,R.id.tv_time);
        textIds.put(SkinInfo.DrawText.DrawTextType.AMORPM,R.id.tv_pm_am);
        textIds.put(SkinInfo.DrawText.DrawTextType.CURRENT_TEMPERATURE,R.id.tv_currenttem);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_LUNAR ,R.id.tv__lunar_calendar);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_SOLAR ,R.id.tv_mappwidget_date);
        textIds.put(SkinInfo.DrawText.DrawTextType.EARLY_WARNING ,R.id.tv_early_warning);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEMPERATURE_RANGE ,R.id.tv_mappwidget_tem_range);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEXT_WEATHER , R.id.tv_currentweather);
        textIds.put(SkinInfo.DrawText.DrawTextType.WEEK ,R.id.tv_mappwidget_week);
        textIds.put(SkinInfo.DrawText.DrawTextType.CENTIGRADE ,R.id.tv_tmp);

        pictureIds = new HashMap<>();
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.BACKGROUND, R.id.iv_bg_skin);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.VOICE_ICON, R.id.iv_voice);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.WEATHER_ICON, R.id.iv_current_pic);
        // ADD_ICON, ADD_ICON_NORMAL and REFRESH_ICON share container R.id.fram_basic, and the two SURFACE
        // types share R.id.fram_surface. A skin listing several of them adds several children to the same
        // container.
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON, R.id.fram_basic);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_SURFACE, R.id.fram_surface);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_NORMAL, R.id.fram_basic);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON, R.id.fram_basic);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON_SURFACE, R.id.fram_surface);
    }

    @Override
    public RemoteViews build() {

        // A new RemoteViews on every call, so child views that fillViews adds into containers
        // don't pile up across builds.
        RemoteViews remoteViewsMain = new RemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.appwidget_zhcn_skin_4x1);

        // Cleared before fillViews so the list covers only this build. If no ST_4x1 skin is in
        // use, fillViews returns early and the list stays empty.
        addedViewIds.clear();

        fillViews(remoteViewsMain, EWidgetSize.ST_4x1, addedViewIds);

        return remoteViewsMain;
    }

    public int[] getViewIds() {
        return viewIds;
    }

    /**
     * Returns the live list, which the next build clears and refills.
     */
    public List<Integer> getAddedViewIds() {
        return addedViewIds;
    }
}
