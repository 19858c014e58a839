package app.widget.skin;

import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture.DrawPictureType;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawText.DrawTextType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the 5x2 widget: maps each text and picture type to a view id in the 5x2 layout.
 */
public class Skin5x2 extends SkinRemoteViewsBuilder {
	public List<Integer> viewIds = new ArrayList<Integer>(0);
	// view ids used by the 5x2 widget layout
	public int[] resourceIds = new int[]{
			2131300152, 2131300007, 2131300336, 2131300097, 2131299602, 2131299703, 2131297918, 2131299647,
			2131299650, 2131298061, 2131297754, 2131299749, 2131299753, 2131300131, 2131298299, 2131298256, 2131300339,
			2131297806, 2131300132, 2131300340, 2131297807, 2131300133, 2131300341, 2131297808, 2131300134, 2131299898,
			2131299691, 2131297906, 2131297858
	};

	public Skin5x2(){
		textIds = new HashMap<Enum, Integer>();
		textIds.put(DrawTextType.CITY, 2131299703);
		textIds.put(DrawTextType.TIME, 2131300152);
		textIds.put(DrawTextType.AMORPM, 2131300007);
		textIds.put(DrawTextType.CURRENT_TEMPERATURE, 2131299749);
		textIds.put(DrawTextType.AQI_DESC, 2131299647);
		textIds.put(DrawTextType.AQI_VALUE, 2131299650);
		textIds.put(DrawTextType.DATE_LUNAR, 2131299602);
		textIds.put(DrawTextType.DATE_SOLAR, 2131300097);
		textIds.put(DrawTextType.EARLY_WARNING, 2131299806);
		textIds.put(DrawTextType.TEMPERATURE_RANGE, 2131300131);
		textIds.put(DrawTextType.TEXT_WEATHER, 2131299753);
		textIds.put(DrawTextType.WEEK, 2131300336);

		pictureIds = new HashMap<Enum, Integer>();
		pictureIds.put(DrawPictureType.BACKGROUND, 2131297721);
		pictureIds.put(DrawPictureType.VOICE_ICON, 2131297906);
		pictureIds.put(DrawPictureType.WEATHER_ICON, 2131297754);
		pictureIds.put(DrawPictureType.ADD_ICON, 2131297279);
		pictureIds.put(DrawPictureType.ADD_ICON_SURFACE, 2131297281);
		// ADD_ICON, ADD_ICON_NORMAL and REFRESH_ICON share one view id, and the two SURFACE types
		// share another.
		pictureIds.put(DrawPictureType.ADD_ICON_NORMAL, 2131297279);
		pictureIds.put(DrawPictureType.REFRESH_ICON, 2131297279);
		pictureIds.put(DrawPictureType.REFRESH_ICON_SURFACE, 2131297281);
	}
	@Override
	public RemoteViews build() {
		RemoteViews remoteViews = new RemoteViews(MyApplication.getAppContext2().getPackageName(), 2131493081);
		// Cleared first so the list holds only what this build's fillViews call puts in it, not
		// ids left from earlier builds.
		viewIds.clear();
		fillViews(remoteViews, EWidgetSize.ST_5x2, viewIds);
		return remoteViews;
	}

	/**
	 * Returns the array itself, so changes by a caller affect this skin.
	 */
	public int[] getViewIds() {
		return this.resourceIds;
	}

	/**
	 * Returns the live list, not a copy; every build() clears and refills it.
	 */
	public List<Integer> getAddedViewIds() {
		return viewIds;
	}

}
