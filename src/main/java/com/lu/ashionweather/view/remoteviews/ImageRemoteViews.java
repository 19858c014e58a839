/*
 * Builds the widget view for one skin picture. It decodes the path stored in preferences under the
 * picture's flag, or the skin's own file when that is empty or fails to decode. It then adds a
 * white stroke and the configured rotation and places the image by padding. The image itself opens
 * LucencyActivity for this picture. padView opens LucencyActivity for a left picture when one is
 * configured, and the app start page otherwise. All of this runs in the constructor.
 */
package com.lu.ashionweather.view.remoteviews;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.LucencyActivity;
import com.lu.ashionweather.activity.StartActivity;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;

import app.stat.PrefsUtil;
import app.util.DeviceUtils;
import app.weather.ui.BitmapTinter;

/**
 * 小部件中绘制图片
 */
public class ImageRemoteViews extends RemoteViews {
    public ImageRemoteViews(String packageName, int layoutId, SkinInfo skinInfo, SkinInfo.DrawPicture drawText) {
        super(packageName, layoutId);
        applyPicture(skinInfo, drawText);
    }

    public final void applyPicture(SkinInfo skinInfo, SkinInfo.DrawPicture picture) {
        // An empty stored value means no replacement image is set, so the skin folder's picture is
        // used.
        String picture_bak = PrefsUtil.getString(MyApplication.getAppContext2(), picture.mPicFlag, "");
        try {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(picture_bak)) {
                bitmap = BitmapTinter.decodeBitmap(picture_bak,
                        DeviceUtils.dpToPx(picture.mWidth), DeviceUtils.dpToPx(picture.mHeight));
                // A stored path that decodes to null falls back to the skin picture at the same
                // pixel size.
                if (bitmap == null) {
                    bitmap = BitmapTinter.decodeBitmap(skinInfo.folderName + picture.mPictureName,
                            DeviceUtils.dpToPx(picture.mWidth), DeviceUtils.dpToPx(picture.mHeight));
                }
            } else {
                bitmap = BitmapTinter.decodeBitmap(skinInfo.folderName + picture.mPictureName,
                        DeviceUtils.dpToPx(picture.mWidth), DeviceUtils.dpToPx(picture.mHeight));
            }
            // Stroke radius and width are given in dp and converted before the stroke is drawn.
            bitmap = BitmapTinter.addStroke(bitmap, DeviceUtils.dpToPx(picture.strokeRadius), DeviceUtils.dpToPx(picture.strokeWidth), Color.WHITE);
            int angle = picture.angle;
            // An angle of 0 skips rotation and keeps the stroked bitmap.
            if (angle != 0) {
                bitmap = BitmapTinter.rotate(angle, bitmap);
            }
            setImageViewBitmap(R.id.iv_widget_img, bitmap);
            // Padding shifts the image to (mX, mY) in adapted pixels; padView gets the same left
            // offset.
            setViewPadding(R.id.iv_widget_img, DeviceUtils.getAdaptedPx(picture.mX), DeviceUtils.getAdaptedPx(picture.mY), 0, 0);
            setViewPadding(R.id.padView, DeviceUtils.getAdaptedPx(picture.mX), 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        setLucencyClick(picture, skinInfo.folderName);
        // The left area opens LucencyActivity only when a left flag exists and its request code is
        // nonzero; otherwise padView launches the app.
        if (TextUtils.isEmpty(picture.mPicFlagLeft) || picture.requestCodeLeft == 0) {
            setLaunchClick(skinInfo, picture);
        } else {
            setLeftLucencyClick(picture, skinInfo.folderName);
        }
    }

    /**
     * 点击图片打开 LucencyActivity
     */
    public final void setLucencyClick(SkinInfo.DrawPicture drawPicture, String folderName) {
        Intent intentLucency = new Intent(MyApplication.getAppContext2(), LucencyActivity.class);
        intentLucency.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentLucency.putExtra("picture", drawPicture.mPicFlag);
        intentLucency.putExtra("mWidth", drawPicture.mWidth);
        intentLucency.putExtra("mHeight", drawPicture.mHeight);
        intentLucency.putExtra("mFolderName", folderName);
        intentLucency.putExtra("mDefaultPictureName", drawPicture.mDefaultPictureName);
        PendingIntent pendingIntentLucency = null;
        // From Android 12 on, a PendingIntent must state whether it is mutable, so FLAG_IMMUTABLE
        // is added there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentLucency = PendingIntent.getActivity(MyApplication.getAppContext2(),
                    drawPicture.requestCode, intentLucency,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentLucency = PendingIntent.getActivity(MyApplication.getAppContext2(),
                    drawPicture.requestCode, intentLucency, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        setOnClickPendingIntent(R.id.iv_widget_img, pendingIntentLucency);
    }

    /**
     * 点击左侧区域打开 LucencyActivity
     */
    public final void setLeftLucencyClick(SkinInfo.DrawPicture drawPicture, String folderName) {
        Intent intentLucency = new Intent(MyApplication.getAppContext2(), LucencyActivity.class);
        intentLucency.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentLucency.putExtra("picture", drawPicture.mPicFlagLeft);
        intentLucency.putExtra("mWidth", drawPicture.mWidth);
        intentLucency.putExtra("mHeight", drawPicture.mHeight);
        intentLucency.putExtra("mFolderName", folderName);
        intentLucency.putExtra("mDefaultPictureName", drawPicture.mDefaultPictureNameLeft);
        PendingIntent pendingIntentLucency = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntentLucency = PendingIntent.getActivity(MyApplication.getAppContext2(),
                    drawPicture.requestCodeLeft, intentLucency,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntentLucency = PendingIntent.getActivity(MyApplication.getAppContext2(),
                    drawPicture.requestCodeLeft, intentLucency, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        setOnClickPendingIntent(R.id.padView, pendingIntentLucency);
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
