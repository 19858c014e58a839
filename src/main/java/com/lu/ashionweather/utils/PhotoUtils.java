package com.lu.ashionweather.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import com.lu.base.BaseApplication;

/**
 * Bitmap helpers for the widgets and skins.
 */
public class PhotoUtils {

    /**
     * The image file at path scaled to width x height, or null when it cannot be read.
     */
    public static Bitmap changeBitmapSize(String path, int width, int height) {
        return scale(BitmapFactory.decodeFile(path), width, height);
    }

    /**
     * The drawable resId scaled to width x height, or null when it is no bitmap.
     */
    public static Bitmap changeBitmapSize(int resId, int width, int height) {
        return scale(BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), resId), width, height);
    }

    private static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return null;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * bitmap in one colour, keeping its shape within a round rectangle of radius corners.
     */
    public static Bitmap makeTintBitmap(Bitmap bitmap, int color, int corners) {
        if (bitmap == null) {
            return null;
        }
        Bitmap tinted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(tinted);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        canvas.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), corners, corners, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return tinted;
    }
}
