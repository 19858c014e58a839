/*
 * Lays out the time area of a widget by padding padView and breathingView to the skin's text
 * coordinates. Both views open the app start page, carrying the widget size as a type label.
 */
package com.lu.ashionweather.view.remoteviews;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;

import app.util.DeviceUtils;

/**
 * 桌面小部件的时间
 */
public class TimeImgRemoteViews extends RemoteViews {
    public TimeImgRemoteViews(String packageName, int layoutId, SkinInfo.DrawText drawText, SkinInfo skinInfo) {
        super(packageName, layoutId);
        setViewPadding(R.id.padView, DeviceUtils.getAdaptedPx(drawText.mX), DeviceUtils.getAdaptedPx(drawText.mYTop), 0, 0);
        // breathingView takes the left offset mXLeft and sits 5 units above mY before adaptation.
        setViewPadding(R.id.breathingView, DeviceUtils.getAdaptedPx(drawText.mXLeft), DeviceUtils.getAdaptedPx(drawText.mY - 5F), 0, 0);
        setLaunchClick(skinInfo);
    }

    public final void setLaunchClick(SkinInfo skinInfo) {
        String type = null;
        // Widget sizes outside the four cases leave type null, which also chooses the fixed
        // request code 2 below.
        switch (skinInfo.eWidgetSize) {
            case ST_4x1:
                type = "4X1";
                break;
            case ST_4x2:
                type = "4X2";
                break;
            case ST_5x1:
                type = "5X1";
                break;
            case ST_5x2:
                type = "5X2";
                break;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.setClass(MyApplication.getAppContext2(), StartActivity.class);
        intent.putExtra("click_widget_start", true);
        intent.putExtra("click_widget_start_TYPE", type);
        PendingIntent pendingIntent;
        // Example: "4X1" hashes to 52*961 + 88*31 + 49 = 52749, so each size label gives its own
        // request code.
        int requestCode = type == null ? 2 : type.hashCode();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The request code follows the widget type, so each size keeps its own PendingIntent and
            // FLAG_UPDATE_CURRENT only refreshes the one for the same type.
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext2(), requestCode, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext2(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // The same PendingIntent is set on both views, so a tap on either opens the start page.
        setOnClickPendingIntent(R.id.padView, pendingIntent);
        setOnClickPendingIntent(R.id.breathingView, pendingIntent);
    }
}
