/*
 * Computes how far a weather background should shift for the screen width and text size setting,
 * and builds a background bitmap scaled to a target width and cropped to a target height at that
 * shift. The resource and file overloads decode a bitmap and hand it to the private cropper. The
 * cropper calls the distance method to place its crop window.
 */
package com.lu.ashionweather.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lu.textsize.TextSizeManager;
import com.lu.utils.DeviceUtil;

public class WeatherBgUtils {
    /**
     * 背景 移动的距离
     */
    public static int getBgMoveDistance(Context context, boolean needMoveTem, boolean hasActGallery) {
        int width = DeviceUtil.getScreenWidth(context);
        return getBgMoveDistance(width, needMoveTem, hasActGallery);
    }

    /**
     * 背景 移动的距离
     */
    public static int getBgMoveDistance(int width, boolean needMoveTem, boolean hasActGallery) {
        // Only the MAX text size uses needMoveTem, which picks 163/360 instead of 128/360 of the
        // width. The gallery flag picks the larger dip subtraction. Example: width 1080 where
        // dip2px(128) returns 384 gives 1080*128/360 - 384 = 0; results can be negative.
        if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
            if (hasActGallery) {
                if (needMoveTem) {
                    return width * 163 / 360 - DeviceUtil.dip2px(273.0F);
                } else {
                    return width * 128 / 360 - DeviceUtil.dip2px(273.0F);
                }
            } else {
                if (needMoveTem) {
                    return width * 163 / 360 - DeviceUtil.dip2px(163.0F);
                } else {
                    return width * 128 / 360 - DeviceUtil.dip2px(163.0F);
                }
            }
        } else {
            if (hasActGallery) {
                return width * 128 / 360 - DeviceUtil.dip2px(238.0F);
            } else {
                return width * 128 / 360 - DeviceUtil.dip2px(128.0F);
            }
        }
    }

    /**
     * @return 移动后的背景图
     */
    public static Bitmap getWeatherClearBg(int bgID, Context con, int widthMax, int heightMax, boolean needMoveTem) {
        Bitmap bmp = BitmapFactory.decodeResource(con.getResources(), bgID);
        return getWeatherClearBg(bmp, con, widthMax, heightMax, needMoveTem);
    }

    /**
     * @return 移动后的背景图
     */
    public static Bitmap getWeatherClearBg(String bgPath, Context con, int widthMax, int heightMax, boolean needMoveTem) {
        Bitmap bmp = BitmapFactory.decodeFile(bgPath);
        return getWeatherClearBg(bmp, con, widthMax, heightMax, needMoveTem);
    }

    /**
     * 按目标宽度缩放后，根据移动距离裁剪出目标高度的背景
     */
    private static Bitmap getWeatherClearBg(Bitmap bmp, Context con, int widthMax, int heightMax, boolean needMoveTem) {
        // A zero or negative target height means no cropping, so the decoded bitmap is returned as
        // is.
        if (heightMax <= 0) {
            return bmp;
        }
        try {
            int actW = bmp.getWidth();
            int actH = bmp.getHeight();
            float needW = widthMax;
            float needH = heightMax;
            // Both factors come from the width ratio, so the image scales uniformly to widthMax
            // and keeps its aspect ratio.
            float wb = needW / actW;
            float hb = needW / actW;

            Matrix matrix = new Matrix();
            matrix.postScale(hb, wb);
            Bitmap scaled = Bitmap.createBitmap(bmp, 0, 0, actW, actH, matrix, true);
            float pffset = getBgMoveDistance(con, false, needMoveTem);
            // The crop window ends the move distance above the bottom; e.g. scaled height 2000,
            // offset 100 and heightMax 1500 give top 400. A negative top means the image is too
            // short, and the scaled copy is returned uncropped.
            float top = scaled.getHeight() - pffset - heightMax;
            if (top < 0) {
                return scaled;
            }

            Bitmap resut;
            if (pffset >= 0) {
                resut = Bitmap.createBitmap(scaled, 0, (int) top, widthMax, heightMax);
            } else {
                resut = Bitmap.createBitmap(widthMax, heightMax, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(resut);
                Rect src = new Rect(0, (int) (top), widthMax, scaled.getHeight());
                Rect dst = new Rect(0, 0, widthMax, src.height());
                canvas.drawBitmap(scaled, src, dst, null);
                if (src.height() < heightMax) {
                    Paint paint = new Paint();
                    int pixe = scaled.getPixel(0, scaled.getHeight() - 5);
                    paint.setColor(pixe);
                    canvas.drawRect(0, src.height(), needW, needH, paint);
                }
            }
            bmp.recycle();
            scaled.recycle();
            return resut;
        } catch (Exception e) {
        }
        // Reached after any exception; a failed decode gives a null bitmap, which throws on
        // getWidth and is returned as null here.
        return bmp;
    }
}
