/*
 * Styles a home-screen widget's RemoteViews from the in-use skin for a given widget size.
 * Subclasses fill textIdMap and DrawIdMap, which map skin element types to view ids. getSkinInfo
 * picks the stored skin, and setSettings walks its picture and text entries. Each entry with a
 * mapped id gets its image, nested views, padding, size and colour applied, and that id is
 * recorded in the caller's list. Both methods lock on the manager instance.
 */
package com.lu.ashionweather.widgetskin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.PhotoUtils;
import com.lu.ashionweather.view.remoteviews.ImageRemoteViews;
import com.lu.ashionweather.view.remoteviews.NormalImageRemoteViews;
import com.lu.ashionweather.view.remoteviews.RefreshRemoteViews;
import com.lu.ashionweather.view.remoteviews.TimeImgRemoteViews;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawPicture.DrawPictureType;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawText;
import com.lu.ashionweather.widgetskin.bean.SkinInfo.DrawText.DrawTextType;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;
import com.lu.utils.DeviceUtil;

import java.util.List;
import java.util.Map;

public abstract class BaseSkinManager {
    public static final String skinDownloadJson = "SKINDOWNLOADJSON";

    //存储皮肤控件Id
    protected Map<Enum, Integer> textIdMap;
    /**
     * Entry types that have no mapping here are skipped by setSettings, so each subclass decides
     * which skin elements its layout accepts.
     */
    protected Map<Enum, Integer> DrawIdMap;

    //根据类型获取客制化的SkinInfo
    public synchronized SkinInfo getSkinInfo(EWidgetSize size) {
        //读取所有皮肤设置信息
        List<SkinSpInfo> skinSpInfoList = SkinUtils.getSkinSpInfoList();
        // The first stored entry that matches the size and is marked in use wins. If none does,
        // the result is null and no skin is applied.
        for (SkinSpInfo spInfo : skinSpInfoList) {
            if (spInfo.geteWidgetSize().equals(size)) {
                if (spInfo.isInUsed()) {
                    return SkinUtils.ReadSettings(spInfo);
                }
            }
        }
        return null;
    }


    /**
     * IdList gains one id for each styled picture and text entry. Callers clear it first, because
     * the method only appends.
     */
    public synchronized void setSettings(RemoteViews contentViews, EWidgetSize size, List<Integer> IdList) {
        SkinInfo skininfo = getSkinInfo(size);
        // With no skin, the views keep their layout defaults and IdList stays empty.
        if (skininfo == null)
            return;
        //设置所有的图片
        for (DrawPicture drawPicture : skininfo.mCustomPictureArr) {
            //图片样式
            if (DrawIdMap.get(drawPicture.mDrawType) == null)
                continue;
            // Picture ids are recorded before styling, so an id is listed even when its bitmap
            // later fails to load.
            IdList.add(DrawIdMap.get(drawPicture.mDrawType));
            if (drawPicture.mDrawType.equals(DrawPictureType.ADD_ICON)
                    || drawPicture.mDrawType.equals(DrawPictureType.ADD_ICON_SURFACE)) {
                // Adds a nested RemoteViews built from the add-image layout to the mapped
                // container. Several types map to the same frame, so several children can stack in
                // it.
                ImageRemoteViews remoteViews = new ImageRemoteViews(
                        MyApplication.getContextObject().getPackageName(),
                        R.layout.layout_remote_img_add, skininfo, drawPicture);
                contentViews.addView(
                        DrawIdMap.get(drawPicture.mDrawType).intValue(),
                        remoteViews);
            } else if (drawPicture.mDrawType
                    .equals(DrawPictureType.ADD_ICON_NORMAL)) {
                NormalImageRemoteViews remoteViews = new NormalImageRemoteViews(
                        MyApplication.getContextObject().getPackageName(),
                        R.layout.layout_remote_img_add, skininfo, drawPicture);
                contentViews.addView(
                        DrawIdMap.get(drawPicture.mDrawType).intValue(),
                        remoteViews);
            } else if (drawPicture.mDrawType.equals(DrawPictureType.WEATHER_ICON)) {
                //设置icon的位置
                contentViews.setViewPadding(DrawIdMap.get(drawPicture.mDrawType), DeviceUtil.widgetsDipToPx(drawPicture.mX), DeviceUtil.widgetsDipToPx(drawPicture.mY), 0, 0);
            } else if (drawPicture.mDrawType.equals(DrawPictureType.REFRESH_ICON)
                    || drawPicture.mDrawType.equals(DrawPictureType.REFRESH_ICON_SURFACE)) {
                RefreshRemoteViews remoteViews = new RefreshRemoteViews(MyApplication.getContextObject().getPackageName(), R.layout.layout_remote_img_add, skininfo, drawPicture);
                contentViews.addView(DrawIdMap.get(drawPicture.mDrawType), remoteViews);
            } else {
                // Background, voice and any other picture type load the file at folderName +
                // mPictureName, scaled to the dp width and height converted to pixels. A missing
                // name or null bitmap leaves the current image, but the padding below is still
                // applied.
                if (!TextUtils.isEmpty(skininfo.folderName) && !TextUtils.isEmpty(drawPicture.mPictureName)) {
                    Bitmap bitmap = PhotoUtils.changeBitmapSize(skininfo.folderName + drawPicture.mPictureName, DeviceUtil.dip2px(drawPicture.mWidth), DeviceUtil.dip2px(drawPicture.mHeight));
                    if (bitmap != null)
                        contentViews.setImageViewBitmap(DrawIdMap.get(drawPicture.mDrawType), bitmap);
                }
                //设置icon的位置
                contentViews.setViewPadding(DrawIdMap.get(drawPicture.mDrawType), DeviceUtil.widgetsDipToPx(drawPicture.mX), DeviceUtil.widgetsDipToPx(drawPicture.mY), 0, 0);
            }
        }

        for (DrawText drawText : skininfo.mDrawTextArr) {
            if (textIdMap.get(drawText.drawTextType) == null)
                continue;
            if (drawText.drawTextType.equals(DrawTextType.AMORPM)) {
                // X and Y become left and top padding, which is how positions are given
                // throughout.
                contentViews.setViewPadding(textIdMap.get(drawText.drawTextType),
                        DeviceUtil.widgetsDipToPx(drawText.mX), DeviceUtil.widgetsDipToPx(drawText.mY),
                        0, 0);
                // Zero or negative spacing is written as 0 explicitly, resetting any earlier
                // value.
                if (drawText.mLetterSpacing > 0)
                    contentViews.setFloat(textIdMap.get(drawText.drawTextType), "setLetterSpacing", drawText.mLetterSpacing);
                else
                    contentViews.setFloat(textIdMap.get(drawText.drawTextType), "setLetterSpacing", 0);
            } else if (drawText.drawTextType.equals(DrawTextType.TIME)) {
                contentViews.setViewPadding(textIdMap.get(drawText.drawTextType),
                        DeviceUtil.widgetsDipToPx(drawText.mX), DeviceUtil.widgetsDipToPx(drawText.mY),
                        0, 0);
                // The time is drawn by a nested view added to R.id.frame_time, not to the mapped
                // time id, which only receives padding.
                TimeImgRemoteViews remoteViews = new TimeImgRemoteViews(MyApplication.getContextObject().getPackageName(), R.layout.layout_remote_time, drawText, skininfo);
                contentViews.addView(R.id.frame_time, remoteViews);
            } else {
                contentViews.setViewPadding(textIdMap.get(drawText.drawTextType),
                        DeviceUtil.widgetsDipToPx(drawText.mX), DeviceUtil.widgetsDipToPx(drawText.mY),
                        0, 0);
                // A value of 0 or below means no limit, sent as Integer.MAX_VALUE.
                if (drawText.mMaxLines > 0)
                    contentViews.setInt(textIdMap.get(drawText.drawTextType), "setMaxLines", drawText.mMaxLines);
                else
                    contentViews.setInt(textIdMap.get(drawText.drawTextType), "setMaxLines", Integer.MAX_VALUE);
                // Without a positive em count, the max width is lifted instead, so the text is not
                // bounded by ems.
                if (drawText.mMaxEms > 0)
                    contentViews.setInt(textIdMap.get(drawText.drawTextType), "setMaxEms", drawText.mMaxEms);
                else
                    contentViews.setInt(textIdMap.get(drawText.drawTextType), "setMaxWidth", Integer.MAX_VALUE);
            }
            // The size goes through the widget dp-to-pixel conversion and is set in pixel units.
            contentViews.setTextViewTextSize(textIdMap.get(drawText.drawTextType), TypedValue.COMPLEX_UNIT_PX, DeviceUtil.widgetsDipToPx(drawText.mSize));
            // Color.parseColor throws IllegalArgumentException for a malformed hex string, which
            // stops the remaining text entries.
            contentViews.setTextColor(textIdMap.get(drawText.drawTextType),
                    Color.parseColor(drawText.mColorHex));
            IdList.add(textIdMap.get(drawText.drawTextType));
        }
    }

    //返回一个RemoteViews
    public abstract RemoteViews getRemoteViews();

    //返回设置皮肤id的集合
    public abstract int[] getSkinContainIds();
}
