/*
 * Builds a widget view that shows one skin picture decoded at its dp size and offset by padding,
 * with no click handling.
 */
package com.lu.ashionweather.view.remoteviews;

import android.graphics.Bitmap;
import android.widget.RemoteViews;

import com.lu.ashionweather.R;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;

import app.util.DeviceUtils;
import app.weather.ui.BitmapTinter;

public class NormalImageRemoteViews extends RemoteViews {
    public NormalImageRemoteViews(String packageName, int layoutId, SkinInfo skinInfo, SkinInfo.DrawPicture drawText) {
        super(packageName, layoutId);
        applyImage(skinInfo, drawText);
    }

    public final void applyImage(SkinInfo skinInfo, SkinInfo.DrawPicture picture) {
        try {
            Bitmap bitmap = null;
            bitmap = BitmapTinter.decodeBitmap(skinInfo.folderName + picture.mPictureName,
                    DeviceUtils.dpToPx(picture.mWidth), DeviceUtils.dpToPx(picture.mHeight));
            setImageViewBitmap(R.id.iv_widget_img, bitmap);
            setViewPadding(R.id.iv_widget_img, DeviceUtils.getAdaptedPx(picture.mX), DeviceUtils.getAdaptedPx(picture.mY), 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
