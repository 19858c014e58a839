/*
 * Decodes images from resources or files at reduced size by choosing a power-of-two sample factor
 * from the image bounds. It also crops images after scaling them to a given size.
 */
package com.lu.imgloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.lu.base.BaseApplication;

/**
 * 缩放和裁剪图片
 */
public class ImageResize {

    /**
     * 按目标尺寸采样解码图片
     *
     * @param ctx
     * @param resId
     * @param reqWidth
     * @param reqHeight
     * @param highQuality
     * @return
     */
    public static Bitmap resizeBitmap(Context ctx, int resId, int reqWidth, int reqHeight,
                                      boolean highQuality) {
        // Decodes in two passes: with inJustDecodeBounds set, decodeResource fills only outWidth
        // and outHeight, and those fix inSampleSize before the real decode.
        Resources res = ctx.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取目标bitmap的宽、高参数
        BitmapFactory.decodeResource(res, resId, options);
        options.inSampleSize = calcuteInSampleSize(options.outWidth, options.outHeight, reqWidth,
                reqHeight);
        // Without highQuality, RGB_565 uses 2 bytes per pixel instead of 4.
        if (!highQuality) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * 按目标尺寸采样解码图片
     *
     * @param pathName
     * @param reqWidth
     * @param reqHeight
     * @param highQuality
     * @return
     */
    public static Bitmap resizeBitmap(String pathName, int reqWidth, int reqHeight, boolean highQuality) {
        // Same two-pass decode as the resource version, reading the file twice.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // 获取目标bitmap的宽、高参数
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calcuteInSampleSize(options.outWidth, options.outHeight, reqWidth,
                reqHeight);
        if (!highQuality) {
            options.inPreferredConfig = Bitmap.Config.RGB_565;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Doubles the factor while both sides still exceed the request. For 2000x1500 to 400x300 it
     * goes 1, 2, 4, 8 and stops because 2000/8 = 250 is not above 400, so the decoded image can be
     * smaller than requested. If either original side is not above its request, the factor stays
     * 1.
     */
    private static int calcuteInSampleSize(int oriWidth, int oriHeight, int reqWidth,
                                           int reqHeight) {
        int inSampleSize = 1;
        if (oriWidth > reqWidth && oriHeight > reqHeight) {
            while ((oriWidth / inSampleSize) > reqWidth && (oriHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }


    /**
     * 裁剪图片
     *
     * @param id
     * @return
     */
    public static Bitmap cropBitmap(int id, int width, int height, int startX, int startY, int cWidth, int cHeight) {
        // Decodes the resource at full size before scaling and cropping.
        Bitmap bm = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), id);
        return cropBitmap(bm, width, height, startX, startY, cWidth, cHeight);
    }

    /**
     * 裁剪图片
     *
     * @param pathName
     * @return
     */
    public static Bitmap cropBitmap(String pathName, int width, int height, int startX, int startY, int cWidth, int cHeight) {
        Bitmap bm = BitmapFactory.decodeFile(pathName);
        return cropBitmap(bm, width, height, startX, startY, cWidth, cHeight);
    }

    /**
     * 裁剪图片
     *
     * @param orBitmap
     * @return
     */
    public static Bitmap cropBitmap(Bitmap orBitmap, int width, int height, int startX, int startY, int cWidth, int cHeight) {
        // First scales the whole bitmap to exactly width x height, then cuts cWidth x cHeight at
        // startX, startY in the scaled image. For example, 1000x500 scaled to 200x100 and cut at
        // 50, 25 by 100x50 keeps the middle quarter. The crop rectangle must fit inside width x
        // height, or createBitmap throws IllegalArgumentException.
        int w = orBitmap.getWidth(); // 得到图片的宽，高
        int h = orBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / w, (float) height / h);
        orBitmap = Bitmap.createBitmap(orBitmap, 0, 0, w, h, matrix, true);
        return Bitmap.createBitmap(orBitmap, startX, startY, cWidth, cHeight, null, false);
    }
}
