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
 * 4x2 widget built from R.layout.hi. Unlike the 1-row layouts, it also maps AQI description and
 * value.
 */
public class SkinLayout4x2 extends SkinRemoteViewsBuilder {
    /**
     * Refilled by fillViews on each build and cleared first, so ids from an earlier build do not
     * remain.
     */
    public List<Integer> addedViewIds = new ArrayList<>(0);
    /**
     * Returned as is by getViewIds; callers get this array itself.
     */
    public int[] viewIds = {
            R.id.jn,
            R.id.a5t,
            R.id.a48,
            R.id.a3_,
            R.id.a5n,
            R.id.a5q,
            R.id.a5m,
            R.id.a5a,
            R.id.a52,
            2131297656,
            2131297753,
            R.id.a5u,
            R.id.a4a,
            R.id.a4_,
            R.id.a5v,
            R.id.a4z,
            R.id.a51,
            R.id.jh,
            2131297858
    };

    public SkinLayout4x2() {
        textIds = new HashMap<>();
        textIds.put(SkinInfo.DrawText.DrawTextType.CITY,R.id.a5t);
        textIds.put(SkinInfo.DrawText.DrawTextType.TIME,R.id.a48);
        textIds.put(SkinInfo.DrawText.DrawTextType.AMORPM,R.id.a3_);
        textIds.put(SkinInfo.DrawText.DrawTextType.CURRENT_TEMPERATURE,R.id.a5u);
        textIds.put(SkinInfo.DrawText.DrawTextType.AQI_DESC,R.id.a4z);
        textIds.put(SkinInfo.DrawText.DrawTextType.AQI_VALUE ,R.id.a51);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_LUNAR ,R.id.a5m);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_SOLAR ,R.id.a5n);
        textIds.put(SkinInfo.DrawText.DrawTextType.EARLY_WARNING ,R.id.a5a);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEMPERATURE_RANGE ,R.id.a4_);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEXT_WEATHER , R.id.a5v);
        textIds.put(SkinInfo.DrawText.DrawTextType.WEEK ,R.id.a5q);
        textIds.put(SkinInfo.DrawText.DrawTextType.CENTIGRADE ,R.id.a4a);

        pictureIds = new HashMap<>();
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.BACKGROUND, R.id.j2);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.VOICE_ICON, R.id.jh);
        // The weather icon uses a raw integer id, which also appears in viewIds, rather than
        // R.id.je.
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.WEATHER_ICON, 2131297753);
        // Add and refresh types share R.id.ij, and the SURFACE types share R.id.ik, so several of
        // them in one skin stack in the same container.
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON, R.id.ij);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_SURFACE, R.id.ik);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_NORMAL, R.id.ij);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON, R.id.ij);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON_SURFACE, R.id.ik);
    }

    @Override
    public RemoteViews build() {

        RemoteViews remoteViewsMain = new RemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.hi);

        // Must run before fillViews, which only appends.
        addedViewIds.clear();

        fillViews(remoteViewsMain, EWidgetSize.ST_4x2, addedViewIds);

        return remoteViewsMain;
    }

    public int[] getViewIds() {
        return viewIds;
    }

    public List<Integer> getAddedViewIds() {
        return addedViewIds;
    }
}
