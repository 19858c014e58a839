/*
 * Base class for the per-size widget builders. Subclasses fill textIds and pictureIds with the
 * view id for each skin element type, and their build calls fillViews. fillViews loads the first
 * stored skin of the requested size that is marked in use, then walks its pictures and then its
 * texts. It sets bitmaps, padding, text size and colour on the mapped views, or adds child
 * RemoteViews into container views, and appends every mapped id it touches to the caller's list.
 * Both public methods are synchronized on the builder, so one builder never runs two fills at
 * once.
 */
package app.widget.skin;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.view.remoteviews.ImageRemoteViews;
import com.lu.ashionweather.view.remoteviews.NormalImageRemoteViews;
import com.lu.ashionweather.view.remoteviews.RefreshRemoteViews;
import com.lu.ashionweather.view.remoteviews.TimeImgRemoteViews;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.ashionweather.widgetskin.bean.SkinInfo;
import com.lu.ashionweather.widgetskin.bean.SkinSpInfo;

import java.util.List;
import java.util.Map;

import app.util.DeviceUtils;
import app.weather.ui.BitmapTinter;

public abstract class SkinRemoteViewsBuilder {
    /**
     * 文字
     */
    public Map<Enum, Integer> textIds;
    /**
     * 图片
     */
    public Map<Enum, Integer> pictureIds;

    /**
     * Scans in list order and returns the loaded skin of the first entry whose size equals the
     * argument and that is marked in use. If two entries of one size are marked, only the earlier
     * one is ever applied. Returns null when nothing matches.
     */
    public synchronized SkinInfo findInUseSkin(EWidgetSize eWidgetSize){

        List<SkinSpInfo> skinList = WidgetSkinManager.getSkinList();

        for(SkinSpInfo skinSpInfo : skinList){
            if (skinSpInfo.geteWidgetSize().equals(eWidgetSize) && skinSpInfo.isInUsed()){

                return WidgetSkinManager.loadSkinInfo(skinSpInfo);
            }
        }

        return null;
    }

    public abstract RemoteViews build();

    /**
     * 填充views
     * @param remoteViews
     */
    public synchronized void fillViews(RemoteViews remoteViews, EWidgetSize eWidgetSize, List<Integer> addViewIds) {

        SkinInfo skinInfo = findInUseSkin(eWidgetSize);

        // With no skin in use, the layout keeps its default look and addViewIds gets nothing.
        if (null == skinInfo) {
            return;
        }

        for (SkinInfo.DrawPicture drawPicture : skinInfo.mCustomPictureArr) {
            // Types missing from this builder's map are skipped before anything is recorded, so
            // addViewIds only ever holds mapped ids.
            if (pictureIds.get(drawPicture.mDrawType) == null) {
                continue;
            }
            // Recorded before the branch, so a picture is listed even if its bitmap later fails to
            // decode or its file names are empty.
            addViewIds.add(pictureIds.get(drawPicture.mDrawType));
            // Add and refresh icons are child views inflated from R.layout.layout_remote_img_add and added into the
            // mapped container. The ADD_ICON_NORMAL type uses a different child class.
            if (drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON)
                    ||drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_SURFACE)) {
                ImageRemoteViews addCityRemoteViews = new ImageRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add, skinInfo, drawPicture);
                remoteViews.addView(pictureIds.get(drawPicture.mDrawType), addCityRemoteViews);
            } else if (drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.ADD_ICON_NORMAL)) {
                NormalImageRemoteViews addCityRemoteViews = new NormalImageRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add, skinInfo, drawPicture);
                remoteViews.addView(pictureIds.get(drawPicture.mDrawType), addCityRemoteViews);
            } else if(drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.WEATHER_ICON)) {
                // The weather icon only gets padding here. Unlike the default branch, no image is
                // loaded from the skin folder.
                remoteViews.setViewPadding(pictureIds.get(drawPicture.mDrawType), DeviceUtils.getAdaptedPx(drawPicture.mX), DeviceUtils.getAdaptedPx(drawPicture.mY), 0, 0);
            } else if(drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON)
                || drawPicture.mDrawType.equals(SkinInfo.DrawPicture.DrawPictureType.REFRESH_ICON_SURFACE)) {
                RefreshRemoteViews addCityRemoteViews = new RefreshRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_img_add, skinInfo, drawPicture);
                remoteViews.addView(pictureIds.get(drawPicture.mDrawType), addCityRemoteViews);
            }
            else{
                // A bitmap is decoded only when both the skin folder and the picture name are
                // non-empty. The path is the folder name followed directly by the picture name,
                // with no separator added.
                if (!TextUtils.isEmpty(skinInfo.folderName) && !TextUtils.isEmpty(drawPicture.mPictureName)) {
                    // The requested width and height go through dpToPx, while the offsets below go
                    // through getAdaptedPx.
                    Bitmap bitmap = BitmapTinter.decodeBitmap(skinInfo.folderName + drawPicture.mPictureName, DeviceUtils.dpToPx(drawPicture.mWidth), DeviceUtils.dpToPx(drawPicture.mHeight));
                    // A null bitmap leaves the layout's own image, but the padding below is still
                    // applied.
                    if (bitmap != null) {
                        remoteViews.setImageViewBitmap(pictureIds.get(drawPicture.mDrawType), bitmap);
                    }
                }
                // mX and mY become left and top padding, and right and bottom are 0.
                remoteViews.setViewPadding(pictureIds.get(drawPicture.mDrawType), DeviceUtils.getAdaptedPx(drawPicture.mX), DeviceUtils.getAdaptedPx(drawPicture.mY), 0, 0);
            }
        }

        // Texts are handled after all pictures, and each needs a mapped id or it is skipped.
        for (SkinInfo.DrawText drawText : skinInfo.mDrawTextArr) {
            if (textIds.get(drawText.drawTextType) == null) {
                continue;
            }
            if(drawText.drawTextType.equals(SkinInfo.DrawText.DrawTextType.AMORPM)){ //ampm 这里要设置间隙
                remoteViews.setViewPadding(textIds.get(drawText.drawTextType), DeviceUtils.getAdaptedPx(drawText.mX), DeviceUtils.getAdaptedPx(drawText.mY), 0, 0);

                // A spacing of 0 or less is written as 0 rather than skipped, so the view always
                // gets an explicit value.
                if(drawText.mLetterSpacing > 0.0f){
                    remoteViews.setFloat(textIds.get(drawText.drawTextType), "setLetterSpacing", drawText.mLetterSpacing) ;
                }
                else{
                    remoteViews.setFloat(textIds.get(drawText.drawTextType), "setLetterSpacing", 0) ;
                }


            }
            else if(drawText.drawTextType.equals(SkinInfo.DrawText.DrawTextType.TIME)){
                // setTextViewTextSize and setTextColor below still target the mapped TIME view,
                // not the image child.
                remoteViews.setViewPadding(textIds.get(drawText.drawTextType), DeviceUtils.getAdaptedPx(drawText.mX), DeviceUtils.getAdaptedPx(drawText.mY), 0, 0);

                TimeImgRemoteViews timeImgRemoteViews = new TimeImgRemoteViews(MyApplication.getAppContext2().getPackageName(), R.layout.layout_remote_time, drawText, skinInfo);
                // The time is drawn as images added into R.id.frame_time; the mapped TIME view only gets
                // padding.
                remoteViews.addView(R.id.frame_time, timeImgRemoteViews);
            }
            else{
                remoteViews.setViewPadding(textIds.get(drawText.drawTextType), DeviceUtils.getAdaptedPx(drawText.mX), DeviceUtils.getAdaptedPx(drawText.mY), 0, 0);

                // A positive mMaxLines is applied as is, for example 2 gives at most two lines. A
                // value of 0 or less lifts the limit with Integer.MAX_VALUE.
                if(drawText.mMaxLines > 0){
                    remoteViews.setInt(textIds.get(drawText.drawTextType), "setMaxLines", drawText.mMaxLines) ;
                }
                else{
                    remoteViews.setInt(textIds.get(drawText.drawTextType), "setMaxLines", Integer.MAX_VALUE) ;
                }

                // A positive mMaxEms goes to setMaxEms. Otherwise setMaxWidth receives
                // Integer.MAX_VALUE instead.
                if(drawText.mMaxEms > 0){
                    remoteViews.setInt(textIds.get(drawText.drawTextType), "setMaxEms", drawText.mMaxEms) ;
                }
                else{
                    remoteViews.setInt(textIds.get(drawText.drawTextType), "setMaxWidth", Integer.MAX_VALUE) ;
                }
            }

            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so mSize is converted with getAdaptedPx and
            // applied as pixels.
            remoteViews.setTextViewTextSize(textIds.get(drawText.drawTextType), 0, DeviceUtils.getAdaptedPx(drawText.mSize));
            // Color.parseColor throws IllegalArgumentException for an unparseable hex string. That
            // ends fillViews part-way, with only the views set so far.
            remoteViews.setTextColor(textIds.get(drawText.drawTextType), Color.parseColor(drawText.mColorHex));

            // Recorded last, so a text whose colour fails to parse never reaches the list.
            addViewIds.add(textIds.get(drawText.drawTextType));
        }
    }
}
