/*
 * Computes vertical offsets and margins for a widget background, and crops a decoded image to the
 * widget's size. cropBottom scales the image to the target width and asks getTopOffsetForContext
 * where the kept strip ends. It then cuts that strip out, padding with a sampled color when the
 * strip runs past the image. The offsets depend on screen width, the text-size setting and the
 * ratio of AppState.maxRetry to AppState.retryCount.
 */
package app.weather.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import app.config.AppState;
import app.util.DeviceUtils;

public class WidgetBitmapUtil {

    /**
     * Uses three regimes: when that ratio counts as small, scaled fixed pixel values are used.
     * Otherwise the result is the screen width times 128/360 (163/360 for two-row mode at MAX text
     * size) minus a dp amount. At 1080 px wide, 3x density, normal text and no mud info: 1080 *
     * 128 / 360 = 384, minus 128 dp (384 px), gives 0. With mud info it is 384 - 714 = -330.
     */
    public static int getTopOffset(int screenWidth, boolean isTwoRowMode, boolean isShowMudInfo) {
        float heightWidthScale = AppState.maxRetry * 1.0f / AppState.retryCount;
        if (DeviceUtils.isSmallRatio(heightWidthScale)) {
            int topHeight = 0;
            if (isShowMudInfo) {
                if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
                    topHeight = DeviceUtils.getCachedScaledPx(heightWidthScale, AppState.maxRetry, 265.5f);
                    topHeight = -(topHeight - AppState.retryCount * 490 / 1280 + 10);
                } else {
                    topHeight = DeviceUtils.getCachedScaledPx(heightWidthScale, AppState.maxRetry, 230.500f);
                    topHeight = -(topHeight - AppState.retryCount * 490 / 1280 + 10);
                }
            } else {
                // Without mud info, a ratio below 1 gives a positive offset; any other ratio gives
                // 0.
                if (heightWidthScale < 1) {
                    topHeight = (int) ((AppState.retryCount - AppState.maxRetry) * 490.0f / 1280.0f + AppState.retryCount * 30.0f / AppState.maxRetry);
                } else {
                    topHeight = 0;
                }
            }
            return topHeight;
        }

        if (TextSizeManager.TextSizeType.MAX == TextSizeManager.textSizeType) {
            int topHeight = 0;
            if (isShowMudInfo) {
                if (isTwoRowMode) {
                    topHeight = screenWidth * 163 / 360 - DeviceUtils.dpToPx(273);
                } else {
                    topHeight = screenWidth * 128 / 360 - DeviceUtils.dpToPx(273);
                }
            } else {
                if (isTwoRowMode) {
                    topHeight = screenWidth * 163 / 360 - DeviceUtils.dpToPx(163);
                } else {
                    topHeight = screenWidth * 128 / 360 - DeviceUtils.dpToPx(163);
                }
            }
            return topHeight;
        } else {
            int topHeight;
            if (isShowMudInfo) {
                topHeight = screenWidth * 128 / 360 - DeviceUtils.dpToPx(238);
            } else {
                topHeight = screenWidth * 128 / 360 - DeviceUtils.dpToPx(128);
            }
            return topHeight;
        }
    }

    public static int getTopOffsetForContext(Context context, boolean isTwoRowMode, boolean isShowMudInfo) {
        return getTopOffset(DeviceUtils.getScreenWidth(context), isTwoRowMode, isShowMudInfo);
    }

    /**
     * Ratios above 1.5 get no margin. Below 1, a margin computed from realityHeight returns 0 when
     * it is negative. Otherwise the margin is bgHeight * 490 / 1280 minus 10, bottomHeight and the
     * separator dimension; bgHeight 1280, bottomHeight 100 and a 96 px separator give 284.
     */
    public static int getBottomMargin(float heightWidthScale, int bgHeight, int realityHeight, int bottomHeight) {
        int bottomMargin = 0;
        if (heightWidthScale <= 1.5) {
            int bottomSep_32dp = (int) BaseApplication.getAppContext().getResources().getDimension(2131165797);
            if (heightWidthScale < 1) {
                int defaultBottomMargin = (int) (realityHeight * 1f / 1280 * 490 - 10 - bottomHeight - bottomSep_32dp - (bgHeight * 1f / realityHeight * 30));
                if (defaultBottomMargin < 0) {
                    return 0;
                }
            }
            bottomMargin = (int) (bgHeight * 1f / 1280 * 490 - 10 - bottomHeight - bottomSep_32dp);
        }
        return bottomMargin;
    }

    public static Bitmap decodeResourceCropped(int resId, Context context, int width, int height, boolean isShowMudInfo) {
        return cropBottom(BitmapFactory.decodeResource(context.getResources(), resId), context, width, height, isShowMudInfo);
    }

    /**
     * Returns a bitmap exactly width by height, cut from near the bottom of the scaled image. On
     * success, the input and the scaled copy are both recycled, so callers must not use the input
     * afterwards. A non-positive height, a scaled image too short for the strip, or any exception
     * returns an uncropped bitmap instead.
     */
    public static Bitmap cropBottom(Bitmap bitmap, Context context, int width, int height, boolean isShowMudInfo) {
        if (height <= 0) {
            return bitmap;
        }
        try {

            int srcWidth = bitmap.getWidth();
            int srcHeight = bitmap.getHeight();
            // Scales uniformly so the width matches; the height follows the image's aspect ratio.
            float scale = width * 1f / srcWidth;

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, srcWidth, srcHeight, matrix, true);
            //截取的高度
            int topHeight = getTopOffsetForContext(context, false, isShowMudInfo);
            // Start row of the kept strip, which ends topHeight pixels above the bottom; a
            // positive topHeight leaves that many rows below the strip.
            int cropHeight = scaledBitmap.getHeight() - topHeight - height;
            if (cropHeight < 0) {
                return scaledBitmap;
            }

            //剩余生成
            Bitmap bitmap1;
            if (topHeight >= 0) {
                bitmap1 = Bitmap.createBitmap(scaledBitmap, 0, cropHeight, width, height);
            } else {
                // A negative topHeight puts the strip's end past the image, so the available rows
                // are drawn at the top. The gap below is filled with the color of the pixel 5 px
                // above the bottom-left corner.
                bitmap1 = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
                Canvas canvas = new Canvas(bitmap1);
                Rect rectSrc = new Rect(0, cropHeight, width, scaledBitmap.getHeight());
                Rect rectDes = new Rect(0, 0, width, rectSrc.height());
                canvas.drawBitmap(scaledBitmap, rectSrc, rectDes, null);
                if (rectSrc.height() < height) {
                    Paint paint = new Paint();
                    int color = scaledBitmap.getPixel(0, scaledBitmap.getHeight() - 5);
                    paint.setColor(color);
                    canvas.drawRect(0, rectSrc.height(), width, height, paint);
                }
            }


            bitmap.recycle();
            scaledBitmap.recycle();
            return bitmap1;
        } catch (Exception e) {
            return bitmap;
        }
    }

    public static Bitmap decodeFileCropped(String file, Context context, int width, int height, boolean isShowMudInfo) {
        return cropBottom(BitmapFactory.decodeFile(file), context, width, height, isShowMudInfo);
    }

}
