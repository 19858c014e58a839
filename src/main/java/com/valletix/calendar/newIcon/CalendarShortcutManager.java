/*
 * Asks the launcher to pin a 1x1 calendar widget when no calendar app is installed, and tints
 * bitmaps into rounded-square shapes. createShortcut runs three skip checks and then calls
 * createCalendarLauncherIcon, which sends the pin request and records a preference flag. That flag
 * is the only state shared between the two calls, and it makes later non-forced calls return
 * early.
 */
package com.valletix.calendar.newIcon;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;

import com.lu.base.BaseApplication;
import com.lu.figerflyads.utils.SameApkPkgListUtils;
import com.lu.news.utils.ParamUtils;
import com.lu.utils.SharedPreferenceUtils_Pref;

public class CalendarShortcutManager {

    /**
     * Action of the broadcast the launcher sends back through the pin request's callback once the
     * widget has been placed.
     */
    public static final String ACTION_CREATE_CALENDAR_ICON = "com.lu.weather.create_calendar_launcher_con";

    public static boolean isCreateCalendarLauncherIcon() {
        return CalendarAppWidgetProvider_1x1.isCreateCalendarLauncherIcon();
    }

    public static boolean isInStallCalendarApp(Context context) {
        return SameApkPkgListUtils.isAppAnyPkgInstalled(context, "com.lu.calendar");
    }

    /**
     * With must set to true, the stored flag is ignored, but the installed-app and existing-icon
     * checks still apply. Any exception is swallowed, so the caller gets no signal of failure.
     */
    public static void createShortcut(Context context, boolean must) {

        try {
            // The package to look for can be configured, and falls back to the default name when
            // no value is set.
            String calendarPackageName = ParamUtils.getParamLocal(context, "CALENDAR_PACKAGENAME", "com.lu.calendar");
            boolean isNative = SameApkPkgListUtils.isAppAnyPkgInstalled(context, calendarPackageName);
            if (isNative) {
                return;
            }

            if (isCreateCalendarLauncherIcon()) {
                return;
            }

            // This flag is written by createCalendarLauncherIcon, so a shortcut is normally
            // requested only once.
            if (!must && SharedPreferenceUtils_Pref.getBoolean(BaseApplication.getContext(), "has_create_shortcut_calendar_launcher_ionc", false)) {
                return;
            }
            createCalendarLauncherIcon();
        } catch (Exception e) {
        }
    }

    public static void createCalendarLauncherIcon() {
        // Widget pinning needs API 26 or higher, so on older devices this method does nothing and
        // the flag stays unset.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BaseApplication.getContext());
            ComponentName widgetProvider = new ComponentName(BaseApplication.getContext(), CalendarAppWidgetProvider_1x1.class);
            if (appWidgetManager != null && appWidgetManager.isRequestPinAppWidgetSupported()) {

                Intent intent = new Intent();
                intent.setAction(ACTION_CREATE_CALENDAR_ICON);
                PendingIntent pendingIntent;
                // From Android 12 (API 31) on, a PendingIntent must declare its mutability.
                // FLAG_UPDATE_CURRENT with fixed request code 1 lets repeated calls reuse one
                // PendingIntent.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pendingIntent = PendingIntent.getBroadcast(BaseApplication.getContext(),
                            1, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getBroadcast(BaseApplication.getContext(),
                            1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                appWidgetManager.requestPinAppWidget(widgetProvider, null, pendingIntent);
                // The flag is saved as soon as the request is sent, whether or not the user
                // accepts the pin dialog.
                SharedPreferenceUtils_Pref.saveBoolean(BaseApplication.getContext(),
                        "has_create_shortcut_calendar_launcher_ionc", true);
            }
        }
    }

    /**
     * Returns a wh-by-wh bitmap in which the source's visible pixels, cut to a rounded square, are
     * painted in shapeColor. For example, wh=48 and corners=8 gives a 48x48 square with 8-pixel
     * corner radii.
     */
    public static Bitmap makeTintBitmap(Bitmap bitmap, int wh, int shapeColor, int corners) {
        if (bitmap == null) {
            return null;
        }
        Bitmap tintedBitmap = Bitmap.createBitmap(
                wh, wh, bitmap.getConfig());

        try {
            Canvas canvas = new Canvas(tintedBitmap);// mutableBitmap
            Paint paint = new Paint();
            // The SRC_IN colour filter turns whatever this paint draws, including the bitmap drawn
            // later, into shapeColor while keeping its alpha.
            paint.setColorFilter(new PorterDuffColorFilter(shapeColor, PorterDuff.Mode.SRC_IN));

            Rect rect = new Rect(0, 0, wh, wh);
            RectF rectF = new RectF(rect);
            //绘制整个形状的背景扩展到整个位图
            canvas.drawRoundRect(rectF, corners, corners, paint);
            //只有与已绘制形状相交的地方可见。
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            //绘制原始的bitmap
            canvas.drawBitmap(bitmap, rect, rect, paint);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If drawing fails, the bitmap is returned anyway, partly drawn or blank.
        return tintedBitmap;
    }
}
