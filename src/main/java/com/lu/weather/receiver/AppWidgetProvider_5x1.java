/*
 * Drives the 5x1 weather widget. saveWidgetState keeps its placed flag in preferences under
 * "widget_5x1", and onReceive uses that flag to refresh on connectivity changes. A refresh click,
 * rate-limited by a 5000 ms interval check, requests a data update and queues a pool task. The
 * task spins the refresh icon in twelve 90-degree frames, using either the installed 5x1 skin or
 * the plain layout. The task and onReceive share the viewBuilder and skinInfo fields.
 */
package com.lu.weather.receiver;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.receiver.BaseAppWidgetProvider;
import com.lu.ashionweather.view.remoteviews.ImageRemoteViews;
import com.lu.ashionweather.view.remoteviews.NormalImageRemoteViews;
import com.lu.ashionweather.view.remoteviews.RefreshRemoteViews;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.base.BaseApplication;

import app.util.NetworkUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.util.Logger;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;
import app.widget.skin.WidgetSkinManager;
import app.widget.skin.WidgetSkins;

/**
 * 桌面小部件 5X1
 */
public class AppWidgetProvider_5x1 extends BaseAppWidgetProvider {
	/**
	 * Created anew for each accepted click before the task runs, and used by the task to build the
	 * skin layout.
	 */
	public WidgetSkins viewBuilder;
	/**
	 * The 5x1 skin found in use by the task. A null value leaves each frame setting only the
	 * iv_refresh image.
	 */
	public SkinInfo skinInfo;

	@Override
	public void saveWidgetState(boolean state) {
		if (BaseApplication.isInitialized()) {
			Logger.info("桌面小部件 5X1 保存状态 " + state);
		}
		// Written with a synchronous commit; the connectivity branch of onReceive reads the same
		// key.
		PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "widget_5x1", state);
		// On removal, the skin selection stored under KEY_51 is cleared along with the flag.
		if (!state) {
			WidgetSkinManager.clearUsedSkin("KEY_51");
		}
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		super.onReceive(context, intent);
		// The action is compared by calling equals on getAction(), so the incoming intent must
		// carry an action.
		if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
			if (NetworkUtils.isNetworkAvailable(context)) {
				if (PrefsUtil.getBoolean(context, "widget_5x1", false)) {
					updateWidget(context, -1);
				}
			}
		} else if (intent.getAction().equals("com.lu.appWidgetProvider_5x1.action.CLICK")) {
			// Ignores clicks while the 5000 ms interval has not elapsed, which keeps rapid taps
			// from queuing more animations.
			if (!WeatherUtils.checkIntervalElapsed(5000L)) {
				return;
			}
			// Requests the data update first; the icon spin that follows only changes the refresh
			// graphic.
			updateWidget(context, -1);
			viewBuilder = new WidgetSkins();
			ThreadPoolHelper.getExecutor().execute(new Runnable() {
				@Override
				public void run() {
					AppWidgetManager manager = AppWidgetManager.getInstance(MyApplication.getAppContext2());
					final ComponentName componentName = new ComponentName(MyApplication.getAppContext2(),
							AppWidgetProvider_5x1.class);
					RemoteViews remoteViews = null;
					Bitmap refreshIcon = null;
					// With a 5x1 skin, the fixed resource bitmap and the skin's built views are
					// used. Otherwise the icon comes from settings for KEY_51 and the views from
					// the plain 5x1 layout.
					if (WidgetSkinManager.isUsing51Skin()) {
						skinInfo = viewBuilder.getSkin(EWidgetSize.ST_5x1).findInUseSkin(EWidgetSize.ST_5x1);
						if (skinInfo != null)
							AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(),
									"DesktopPlug-in_Refresh_Click", "NameSize", skinInfo.skinName + "5-1");
						refreshIcon = BitmapFactory.decodeResource(MyApplication.getAppContext2().getResources(), 2131233828);
						remoteViews = viewBuilder.getSkin(EWidgetSize.ST_5x1).build();
					} else {
						AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "DesktopPlug-in_Refresh_Click",
								"NameSize", "普通5-1");
						refreshIcon = BitmapFactory.decodeResource(MyApplication.getAppContext2().getResources(), WidgetUpdater.getSettingsIconRes(MyApplication.getAppContext2(), "KEY_51"));
						remoteViews = new RemoteViews(MyApplication.getAppContext2().getPackageName(),
								R.layout.appwidget_zhcn_new_5x1);
					}
					// spin the refresh icon in 90 degree steps
					for (int i = 1; i <= 12; i++) {
						// Angles go 90, 180, 270, 0 and repeat, giving three full turns over
						// twelve frames.
						int rotateAngle = i * 90 % 360;
						// Re-evaluated each frame; the picture loop reads skinInfo, so a null skin
						// takes the plain branch.
						if (WidgetSkinManager.isUsing51Skin() && skinInfo != null) {
							// Both containers are emptied because addView only appends, so each
							// frame is rebuilt from scratch.
							remoteViews.removeAllViews(R.id.fram_basic);
							remoteViews.removeAllViews(R.id.fram_surface);
							for (int j = 0; j < skinInfo.mCustomPictureArr.size(); j++) {
								SkinInfo.DrawPicture drawPicture = skinInfo.mCustomPictureArr.get(j);
								// Each custom picture is added back according to its type.
								// Unmatched types are not drawn.
								if (drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON)) {
									remoteViews.addView(R.id.fram_basic, new ImageRemoteViews(
											MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add,
											skinInfo, drawPicture));
								} else if (drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON)) {
									RemoteViews mMainThreadRemoteViews = new RefreshRemoteViews(
											MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add,
											skinInfo, drawPicture);
									// Refresh pictures carry this frame's rotated bitmap; the
									// other picture types are re-added unchanged.
									mMainThreadRemoteViews.setImageViewBitmap(R.id.iv_add_remote,
											WeatherUtils.rotateBitmap(refreshIcon, rotateAngle));
									remoteViews.addView(R.id.fram_basic, mMainThreadRemoteViews);
								} else if (drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON_SURFACE)) {
									RemoteViews mMainThreadRemoteViews = new RefreshRemoteViews(
											MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add,
											skinInfo, drawPicture);
									mMainThreadRemoteViews.setImageViewBitmap(R.id.iv_add_remote,
											WeatherUtils.rotateBitmap(refreshIcon, rotateAngle));
									// The surface refresh icon is placed in fram_surface, unlike
									// the basic refresh icon.
									remoteViews.addView(R.id.fram_surface, mMainThreadRemoteViews);
								} else if (drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_NORMAL)) {
									remoteViews.addView(R.id.fram_basic,
											new NormalImageRemoteViews(
													MyApplication.getAppContext2().getPackageName(),
													R.layout.layout_remote_img_add, skinInfo, drawPicture));
								} else if (drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_SURFACE)) {
									remoteViews.addView(R.id.fram_surface, new ImageRemoteViews(
											MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add,
											skinInfo, drawPicture));
								}
							}
						} else {
							// In the plain layout only iv_refresh changes from frame to frame.
							remoteViews.setImageViewBitmap(R.id.iv_refresh,
									WeatherUtils.rotateBitmap(refreshIcon, rotateAngle));
						}
						// Updates every 5x1 instance through the ComponentName, then pauses 100
						// ms, so the spin takes about 1.2 s.
						manager.updateAppWidget(componentName, remoteViews);
						SystemClock.sleep(100);
					}
				}
			});
		}
	}
}
