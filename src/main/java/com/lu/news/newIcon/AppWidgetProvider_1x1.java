/*
 * Home-screen widget provider whose image, when tapped, opens StartActivity, looked up by class
 * name, with an extra asking for the news tab. onEnabled and onDisabled record in a key-value
 * cache whether the widget exists, and other code can read this through the static isCreated.
 * onUpdate builds the RemoteViews and wires the click intent unless this same object has already
 * done so.
 */
package com.lu.news.newIcon;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.lu.base.BaseApplication;
import com.lu.news.R;

import app.util.KeyValueCache;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;

public class AppWidgetProvider_1x1 extends AppWidgetProvider {

    public static String createStatusKey = "NEWS_LAUNCHER_ICON_CREATE_STATUS";
    /**
     * This is instance state, so it only skips repeats on the same provider object. It turns true
     * only after updateAppWidget returns without throwing.
     */
    public boolean widgetUpdated = false;

    public static boolean isCreated() {
        // Only the exact string "true" counts; a missing entry or "false" yields false.
        return "true".equals(KeyValueCache.getInstance(BaseApplication.getAppContext(), createStatusKey).getString(createStatusKey));
    }

    public static void setCreated(boolean created) {
        KeyValueCache.getInstance(BaseApplication.getAppContext(), createStatusKey).putString(createStatusKey,
                created ? "true" : "false");
    }

    /**
     * Both flags default to true, so this returns true when neither key was ever written and false
     * as soon as either one is stored as false.
     */
    public final boolean isFirstOpenDone() {
        return PrefsUtil.getBoolean(BaseApplication.getAppContext(),"isShowAgreement",true)
                && PrefsUtil.getBoolean(BaseApplication.getAppContext(),"FIRST_OPEN_CH",true);
    }

    public void updateWidget(Context context, RemoteViews remoteViews, int iv_widget_id, int requestPendingIntent) {
        try {
            Intent intent = new Intent();
            // If this class cannot be found, the exception is swallowed below and widgetUpdated
            // stays false.
            Class<?> cls = Class.forName("com.lu.ashionweather.activity.StartActivity");
            intent.setClass(context, cls);
            intent.putExtra("start_type", "SHOW_NEWS_TAB");
            PendingIntent pendingIntent;
            // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added only there. FLAG_UPDATE_CURRENT replaces the extras of an existing intent with
            // the same request code.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingIntent = PendingIntent.getActivity(context, requestPendingIntent, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            }else {
                pendingIntent = PendingIntent.getActivity(context, requestPendingIntent, intent,PendingIntent.FLAG_UPDATE_CURRENT);
            }
            remoteViews.setOnClickPendingIntent(iv_widget_id, pendingIntent);
            ComponentName provider = new ComponentName(context, AppWidgetProvider_1x1.class);
            // Updating by ComponentName applies these views to every placed instance of this
            // provider, not only to the ids passed to onUpdate.
            AppWidgetManager.getInstance(context).updateAppWidget(provider, remoteViews);
            widgetUpdated = true;
        } catch (Exception e) {
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
        setCreated(false);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        setCreated(true);
        if (!isFirstOpenDone()){
            AnalyticsUtil.onEvent(context,"informationbutton-Clickon");
            PrefsUtil.putBooleanCommit(context,"has_create_short",true);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        //未更新 -> 更新ICON
        if (!widgetUpdated){
            // 设置图标和点击事件
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.appwidget_zhcn_1x1);
            updateWidget(context, remoteViews, R.id.iv_current_pic, 0);
        }
    }
}
