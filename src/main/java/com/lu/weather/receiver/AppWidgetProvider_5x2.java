/*
 * Backs a 5x2 home-screen widget. It stores whether the widget is configured and updates it when
 * the network comes back. When the widget's click broadcast arrives, it updates the widget and
 * then plays a refresh animation on a pool thread. The animation pushes twelve frames of a
 * rotating refresh icon to every instance of this provider, 100 ms apart. It draws either the skin
 * in use, rebuilding its picture layers each frame, or the plain layout with one rotating image.
 * onReceive writes the skinInfo and widgetBuilder fields, and the background task reads them.
 */
package com.lu.weather.receiver;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture.DrawPictureType;
import com.lu.base.BaseApplication;

import app.util.Logger;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;
import app.widget.skin.WidgetSkins;
import app.widget.skin.WidgetSkinManager;
import app.stat.PrefsUtil;
import app.stat.AnalyticsUtil;
import app.stat.ThreadPoolHelper;
import app.util.NetworkUtils;

/**
 * @desc 桌面小部件 5-2
 */
public class AppWidgetProvider_5x2 extends BaseAppWidgetProvider {

    /**
     * Set by the click task only when a 5x2 skin is in use. If it stays null, the frame loop takes
     * the plain icon path even though the layout came from the skin.
     */
    public SkinInfo skinInfo;
    public WidgetSkins widgetBuilder;

    /**
     * The flag saved here gates connectivity-driven updates in onReceive. Unconfiguring also
     * clears the stored "KEY_52" skin.
     */
    @Override
    public void saveWidgetState(boolean isConfigured) {
        // Logging is skipped until the base application reports it is initialized.
        if (BaseApplication.isInitialized()) {
            Logger.info("桌面小部件 5X2 保存状态 " + isConfigured);
        }
        PrefsUtil.putBooleanCommit(MyApplication.getAppContext2(), "widget_5x2", isConfigured);
        if(!isConfigured){
            WidgetSkinManager.clearUsedSkin("KEY_52");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class handles the broadcast first; the two custom actions below only add to it.
        super.onReceive(context, intent);
        // Updates on a connectivity change only when a network is connected and the widget was
        // saved as configured.
        if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE") && NetworkUtils.isNetworkConnected(context)
            && PrefsUtil.getBoolean(context, "widget_5x2", false)) {
            updateWidget(context, -1);
        }
        else if (intent.getAction().equals("com.lu.appWidgetProvider_5x2.action.CLICK")) {
            // Taps count only when WeatherUtils.checkIntervalElapsed(5000L) returns true, which
            // limits how often the animation thread is started.
            if(WeatherUtils.checkIntervalElapsed(5000L)){
                updateWidget(context, -1);
                // Each accepted click replaces the shared builder, so the task below reads the
                // builder created for this click.
                widgetBuilder = new WidgetSkins();
                // The twelve 100 ms sleeps (about 1.2 s) run on the pool thread, not on the thread
                // running onReceive.
                ThreadPoolHelper.getExecutor().execute(new Runnable() {
                    @Override public void run() {
                        Bitmap decodeResource;
                        RemoteViews createFadeoutRemoteViews;
                        AppWidgetManager instance = AppWidgetManager.getInstance(MyApplication.getAppContext2());
                        if(WidgetSkinManager.isUsing52Skin()){
                            // Looks up the active 5x2 skin. The analytics event is sent only when
                            // that lookup finds one.
                            skinInfo = widgetBuilder.getSkin(EWidgetSize.ST_5x2).findInUseSkin(EWidgetSize.ST_5x2);
                            if(skinInfo!=null){
                                AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "DesktopPlug-in_Refresh_Click" ,"NameSize",skinInfo.skinName+"5-2");
                            }
                            //刷新的icon.
                            decodeResource = BitmapFactory.decodeResource(MyApplication.getAppContext2().getResources(), R.drawable.drawable_7f080c24);
                            //刷新背景.
                            createFadeoutRemoteViews = widgetBuilder.getSkin(EWidgetSize.ST_5x2).build();
                        }else{
                            // Plain widget: the refresh icon comes from the settings icon resource
                            // for "KEY_52", drawn on the standard 5x2 layout.
                            AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "DesktopPlug-in_Refresh_Click" ,"NameSize","普通5-2");
                            decodeResource = BitmapFactory.decodeResource(MyApplication.getAppContext2().getResources(), WidgetUpdater.getSettingsIconRes(MyApplication.getAppContext2(), "KEY_52"));
                            createFadeoutRemoteViews = new RemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.appwidget_zhcn_new_5x2);
                        }
                        for (int i = 1; i <= 12; i++) {
                            // Steps a quarter turn per frame: i=1 gives 90, i=4 gives 360%360=0,
                            // and i=12 gives 0. The twelve frames make three full turns, and the
                            // icon ends upright.
                            int angle = (i * 90) % 360;
                            //设置皮肤后的刷新
                            if(WidgetSkinManager.isUsing52Skin() && skinInfo!=null){

                                // Both containers are emptied so each frame rebuilds them;
                                // otherwise every addView would stack another copy of each
                                // picture.
                                createFadeoutRemoteViews.removeAllViews(R.id.fram_basic);
                                createFadeoutRemoteViews.removeAllViews(R.id.fram_surface);

                                //设置显示内容。
                                for (int j = 0; j < skinInfo.mCustomPictureArr.size(); j++) {
                                    DrawPicture drawPicture = skinInfo.mCustomPictureArr.get(j);
                                    // Picks a container and view type from the picture's draw
                                    // type. Only the two refresh types get the rotated bitmap, and
                                    // any other type adds nothing.
                                    if(drawPicture.mDrawType.equals(DrawPictureType.ADD_ICON)){//前面图标
                                        createFadeoutRemoteViews.addView(R.id.fram_basic, new ImageRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add, skinInfo, drawPicture));
                                    }else if(drawPicture.mDrawType.equals(DrawPictureType.REFRESH_ICON)){//刷新图标.
                                        RefreshRemoteViews refreshRemoteViews = new RefreshRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add, skinInfo, drawPicture);
                                        refreshRemoteViews.setImageViewBitmap(R.id.iv_refresh, WeatherUtils.rotateBitmap(decodeResource, angle));
                                        // The refresh icon goes into the basic layer; the SURFACE
                                        // variant below puts it in the surface layer.
                                        createFadeoutRemoteViews.addView(R.id.fram_basic, refreshRemoteViews);
                                    }else if(drawPicture.mDrawType.equals(DrawPictureType.REFRESH_ICON_SURFACE)){ //刷新图标.
                                        RefreshRemoteViews refreshRemoteViews = new RefreshRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add, skinInfo, drawPicture);
                                        refreshRemoteViews.setImageViewBitmap(R.id.iv_refresh, WeatherUtils.rotateBitmap(decodeResource, angle));
                                        createFadeoutRemoteViews.addView(R.id.fram_surface, refreshRemoteViews);
                                    }else if(drawPicture.mDrawType.equals(DrawPictureType.ADD_ICON_NORMAL)){ //层级正常的图标（后面）
                                        createFadeoutRemoteViews.addView(R.id.fram_basic, new NormalImageRemoteViews(MyApplication.getAppContext2().getPackageName(),R.layout.layout_remote_img_add,skinInfo,drawPicture));
                                    }else if(drawPicture.mDrawType.equals(DrawPictureType.ADD_ICON_SURFACE)){
                                        createFadeoutRemoteViews.addView(R.id.fram_surface, new ImageRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add, skinInfo, drawPicture));
                                    }
                                }
                            }else{
                                //设置图标.
                                createFadeoutRemoteViews.setImageViewBitmap(R.id.iv_circle, WeatherUtils.rotateBitmap(decodeResource, angle));
                            }
                            // Addresses all instances of this provider by ComponentName rather
                            // than by widget id.
                            instance.updateAppWidget(new ComponentName(MyApplication.getAppContext2(), AppWidgetProvider_5x2.class), createFadeoutRemoteViews);
                            // Paces the animation at about 10 frames per second.
                            SystemClock.sleep(100);
                        }
                    }
                });
            }
        }
    }
}
