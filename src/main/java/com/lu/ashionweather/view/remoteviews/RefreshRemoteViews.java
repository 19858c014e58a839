/*
 * Builds the refresh button of a widget. It decodes the icon from the skin folder and pads it into
 * place. A tap on the icon sends a broadcast to the widget provider for the size chosen by the
 * picture's request code. A tap on padView opens the app start page. Unlike the picture views,
 * decoding here is not wrapped in a try block, so its exceptions reach the caller.
 */
package com.lu.ashionweather.view.remoteviews;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.weather.receiver.AppWidgetProvider_4x1;
import com.lu.weather.receiver.AppWidgetProvider_4x2;
import com.lu.weather.receiver.AppWidgetProvider_5x1;
import com.lu.weather.receiver.AppWidgetProvider_5x2;

import app.util.DeviceUtils;
import app.weather.ui.BitmapTinter;

/**
 * 小部件中刷新按钮的Remote对象
 */
public class RefreshRemoteViews extends RemoteViews {
    public RefreshRemoteViews(String packageName, int layoutId, SkinInfo skinInfo, SkinInfo.DrawPicture drawText) {
        super(packageName, layoutId);
        applyRefresh(skinInfo, drawText);
    }

    public final void applyRefresh(SkinInfo skinInfo, SkinInfo.DrawPicture picture) {
        Bitmap bitmap = BitmapTinter.decodeBitmap(skinInfo.folderName + picture.mPictureName,
                DeviceUtils.dpToPx(picture.mWidth), DeviceUtils.dpToPx(picture.mHeight));
        setImageViewBitmap(R.id.iv_widget_img, bitmap);
        // Adds 8 adapted pixels on the right and bottom on top of the (mX, mY) offset.
        setViewPadding(R.id.iv_widget_img, DeviceUtils.getAdaptedPx(picture.mX), DeviceUtils.getAdaptedPx(picture.mY), DeviceUtils.getAdaptedPx(8),
                DeviceUtils.getAdaptedPx(8));
        setViewPadding(R.id.padView, DeviceUtils.getAdaptedPx(picture.mX), 0, 0, 0);
        setRefreshClick(picture);
        setLaunchClick(skinInfo, picture);
    }

    public final void setRefreshClick(SkinInfo.DrawPicture drawPicture) {
        Intent intentRefresh = new Intent();
        // The request code also selects the target: 41, 42, 51 and 52 map to the 4x1, 4x2, 5x1 and
        // 5x2 providers. Any other code leaves the intent with neither a component nor an action.
        switch (drawPicture.requestCode) {
            case 41:
                // setComponent makes the broadcast explicit, so it is delivered to that provider
                // class with the matching action string.
                intentRefresh.setComponent(new ComponentName(MyApplication.getAppContext2(), AppWidgetProvider_4x1.class));
                intentRefresh.setAction("com.lu.appWidgetProvider_4x1.action.CLICK");
                break;
            case 42:
                intentRefresh.setComponent(new ComponentName(MyApplication.getAppContext2(), AppWidgetProvider_4x2.class));
                intentRefresh.setAction("com.lu.appWidgetProvider_4x2.action.CLICK");
                break;
            case 51:
                intentRefresh.setComponent(new ComponentName(MyApplication.getAppContext2(), AppWidgetProvider_5x1.class));
                intentRefresh.setAction("com.lu.appWidgetProvider_5x1.action.CLICK");
                break;
            case 52:
                intentRefresh.setComponent(new ComponentName(MyApplication.getAppContext2(), AppWidgetProvider_5x2.class));
                intentRefresh.setAction("com.lu.appWidgetProvider_5x2.action.CLICK");
                break;
        }

        PendingIntent contentIntentRefresh;
        // The broadcast and the launch PendingIntent share a request code but are of different
        // kinds, so neither replaces the other.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            contentIntentRefresh = PendingIntent.getBroadcast(MyApplication.getAppContext2(),
                    drawPicture.requestCode, intentRefresh, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            contentIntentRefresh = PendingIntent.getBroadcast(MyApplication.getAppContext2(),
                    drawPicture.requestCode, intentRefresh, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        setOnClickPendingIntent(R.id.iv_widget_img, contentIntentRefresh);
    }

    /**
     * 跳转到应用启动页
     */
    public final void setLaunchClick(SkinInfo skinInfo, SkinInfo.DrawPicture drawPicture) {
        String type = null;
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
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext2(),
                    drawPicture.requestCode, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(MyApplication.getAppContext2(),
                    drawPicture.requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        setOnClickPendingIntent(R.id.padView, pendingIntent);
    }
}
