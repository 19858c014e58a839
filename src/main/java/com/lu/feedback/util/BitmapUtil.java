/*
 * Static bitmap helpers that decode a drawable resource, scale to an exact size, overwrite every
 * pixel's alpha, render a Drawable into a new bitmap, and blur a bitmap in place with
 * RenderScript. The methods are independent and share no state.
 */
package com.lu.feedback.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BitmapUtil {

    /**
     * 根据drawable资源拿图片
     *
     * @param context
     * @param id
     * @return
     */
    public static Bitmap getBmp2Res(Context context, int id) {
        return BitmapFactory.decodeResource(context.getResources(), id);
    }

    public static Bitmap createScaleBitmap(Bitmap src, int dstWidth, int dstHeight) {

        int width = src.getWidth();
        int height = src.getHeight();
        // Each axis is scaled separately, so the aspect ratio is not kept. For example, 200x100 to
        // 50x50 gives factors 0.25 and 0.5.
        float scaleWidth = ((float) dstWidth) / width;
        float scaleHeight = ((float) dstHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(src, 0, 0, width, height, matrix, true);
    }

    public static Bitmap getTransparentBitmap(Bitmap sourceImg, int number) {

        // One int per pixel, so a 1000x1000 image takes a 4,000,000-byte buffer.
        int[] argb = new int[sourceImg.getWidth() * sourceImg.getHeight()];

        sourceImg.getPixels(argb, 0, sourceImg.getWidth(), 0, 0, sourceImg.getWidth(), sourceImg.getHeight());// 获得图片的ARGB值

        // number is a percentage converted to 0-255 by integer division. For example, 50 gives
        // 50*255/100 = 127.
        number = number * 255 / 100;

        for (int i = 0; i < argb.length; i++) {

            // The alpha is replaced, not scaled, so pixels that were fully transparent take the
            // new opacity too; the RGB bits are kept.
            argb[i] = (number << 24) | (argb[i] & 0x00FFFFFF);// 修改最高8位（alpha）的值

        }

        // A new bitmap is built from the array; the source bitmap is left untouched.
        sourceImg = Bitmap.createBitmap(argb, sourceImg.getWidth(), sourceImg.getHeight(), Bitmap.Config.ARGB_8888);

        return sourceImg;

    }


    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // Uses RGB_565 only for drawables that report themselves opaque, which halves memory.
        // Drawables reporting an intrinsic size of -1 make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), drawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888 : Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        // draw paints within the drawable's bounds, so they are set to the full bitmap first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable getDrawable2Res(Context context, int id) {
        return context.getResources().getDrawable(id);
    }

    public static void blur(Context context, Bitmap mBmp) {
        RenderScript rs = null;
        try {
            // The result is written back into mBmp, so the bitmap must be mutable and in a format
            // matching the U8_4 element (ARGB_8888).
            rs = RenderScript.create(context);
            Allocation overlayAlloc = Allocation.createFromBitmap(rs, mBmp);
            Allocation blurOutput = Allocation.createTyped(rs, overlayAlloc.getType());

            final ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            blur.setInput(overlayAlloc);
            // ScriptIntrinsicBlur accepts radii in (0, 25]; 24 is near the strongest blur.
            blur.setRadius(24);
            blur.forEach(blurOutput);
            blurOutput.copyTo(mBmp);
        } catch (Exception e) {
        } finally {
            if (rs != null) {
                // The RenderScript context is destroyed even after a failure, and any failure
                // leaves mBmp unchanged.
                rs.destroy();
            }
        }

    }

}
