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
 * 4x1 widget built from R.layout.hh. It maps skin element types to the views of that layout.
 */
public class SkinLayout4x1 extends SkinRemoteViewsBuilder {
    /**
     * Refilled by fillViews on each build and cleared first, so ids from an earlier build do not
     * remain.
     */
    public List<Integer> addedViewIds = new ArrayList<>();
    /**
     * Returned as is by getViewIds; callers get this array itself.
     */
    public int[] viewIds = {
            R.id.a48,
            R.id.a3_,
            R.id.jn,
            R.id.a5t,
            R.id.je,
            R.id.a5u,
            R.id.a5z,
            R.id.a5v,
            2131297656,
            R.id.a52,
            R.id.a5_,
            R.id.a5x,
            R.id.a5w,
            R.id.a5j,
            R.id.a5y,
            R.id.jh,
            2131297858
    };

    public SkinLayout4x1() {
        List<Integer> skinIDList = new ArrayList<>();
        textIds = new HashMap<>();
        textIds.put(SkinInfo.DrawText.DrawTextType.CITY,R.id.a5t);
        textIds.put(SkinInfo.DrawText.DrawTextType.TIME,R.id.a48);
        textIds.put(SkinInfo.DrawText.DrawTextType.AMORPM,R.id.a3_);
        textIds.put(SkinInfo.DrawText.DrawTextType.CURRENT_TEMPERATURE,R.id.a5u);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_LUNAR ,R.id.a5j);
        textIds.put(SkinInfo.DrawText.DrawTextType.DATE_SOLAR ,R.id.a5w);
        textIds.put(SkinInfo.DrawText.DrawTextType.EARLY_WARNING ,R.id.a5_);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEMPERATURE_RANGE ,R.id.a5x);
        textIds.put(SkinInfo.DrawText.DrawTextType.TEXT_WEATHER , R.id.a5v);
        textIds.put(SkinInfo.DrawText.DrawTextType.WEEK ,R.id.a5y);
        textIds.put(SkinInfo.DrawText.DrawTextType.CENTIGRADE ,R.id.a5z);

        pictureIds = new HashMap<>();
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.BACKGROUND, R.id.j2);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.VOICE_ICON, R.id.jh);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.WEATHER_ICON, R.id.je);
        // ADD_ICON, ADD_ICON_NORMAL and REFRESH_ICON share container R.id.ij, and the two SURFACE
        // types share R.id.ik. A skin listing several of them adds several children to the same
        // container.
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON, R.id.ij);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_SURFACE, R.id.ik);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_NORMAL, R.id.ij);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON, R.id.ij);
        pictureIds.put(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON_SURFACE, R.id.ik);
    }

    @Override
    public RemoteViews build() {

        RemoteViews remoteViewsMain = new RemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.hh);

        // Must run before fillViews, which only appends.
        addedViewIds.clear();

        fillViews(remoteViewsMain, EWidgetSize.ST_4x1, addedViewIds);

        return remoteViewsMain;
    }

    public int[] getViewIds() {
        return viewIds;
    }

    public List<Integer> getAddedViewIds() {
        return addedViewIds;
    }
}
