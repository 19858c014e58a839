package app.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import com.lu.base.BaseApplication;

/**
 * Bitmap缩放、剪切工具类
 */

public class BitmapUtils {

	/**
	 * 根据宽和高获得inSampleSize的大小，inSampleSize是2的幂次方
	 * 
	 * @param bw
	 *            原生图片的width
	 * @param bh
	 *            原生图片的height
	 * @param reqWidth
	 *            需要的缩放的width
	 * @param reqHeight
	 *            需要的缩放的height
	 * @return inSampleSize
	 */
	public static int calculateInSampleSize(int bw, int bh, int reqWidth, int reqHeight) {
		// Stays 1 unless both sides exceed the request, then doubles while both sides divided by
		// the doubled value still exceed it. For 4000x3000 to 1000x1000, 2 gives 2000x1500 and 4
		// would give 1000x750, so the result is 2. A failed bounds decode reports -1 sizes and yields 1.
		int inSampleSize = 1;
		if (bw > reqWidth && bh > reqHeight) {
			while (bw / (inSampleSize * 2) > reqWidth && bh / (inSampleSize * 2) > reqHeight) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	/**
	 * 处理bitmap
	 * 
	 * @param originBitmap
	 *            要处理的bitmap
	 * @param scaleWidth
	 *            缩放后的width
	 * @param scaleHeight
	 *            缩放后的height
	 * @param x
	 *            剪切的x
	 * @param y
	 *            剪切的y
	 * @param width
	 *            剪切的width
	 * @param height
	 *            剪切的height
	 * @return 处理好的图片
	 */
	public static Bitmap transformBitmap(Bitmap originBitmap, int scaleWidth, int scaleHeight, int x, int y, int width, int height) {
		Bitmap resultBitmap;
		// 带放缩图片的原始宽高
		final int originWidth = originBitmap.getWidth();
		final int originHeight = originBitmap.getHeight();

		// 计算缩放比例
		float scaleX = ((float) scaleWidth) / originWidth;
		float scaleY = ((float) scaleHeight) / originHeight;

		// 可以直接设置bitmap的高和宽的matrix
		Matrix matrix = new Matrix();
		// 利用矩阵进行缩放
		matrix.postScale(scaleX, scaleY);

		// 生成scale操作之后的bitmap
		Bitmap tmpBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originWidth, originHeight, matrix, true);

		// The crop comes from the scaled bitmap. x + width must not exceed scaleWidth and y +
		// height must not exceed scaleHeight, or createBitmap throws IllegalArgumentException.
		resultBitmap = Bitmap.createBitmap(tmpBitmap, x, y, width, height);
		return resultBitmap;
	}

	/**
	 * 1. 按scaleWidth和scaleHeight缩放图片 2.按照剪切开始位置以及宽高，进行图片剪切
	 * 
	 * @param resId
	 *            资源文件
	 * @param scaleWidth
	 *            缩放后的width
	 * @param scaleHeight
	 *            缩放后的height
	 * @param x
	 *            剪切的x
	 * @param y
	 *            剪切的y
	 * @param width
	 *            剪切的width
	 * @param height
	 *            剪切的height
	 */
	public static Bitmap decodeResource(int resId, int scaleWidth, int scaleHeight, int x, int y, int width, int height) {
		// If the resource cannot be decoded, originBitmap is null and transformBitmap throws
		// NullPointerException.
		Bitmap originBitmap = BitmapFactory.decodeResource(BaseApplication.getAppContext().getResources(), resId);
		return transformBitmap(originBitmap, scaleWidth, scaleHeight, x, y, width, height);
	}

	/**
	 * 不进行压缩,所以慎重使用该API
	 */
	public static Bitmap decodeFile(String pathName, int scaleWidth, int scaleHeight, int x, int y, int width, int height) {
		// Decodes at full size before scaling, so memory follows the file's full dimensions.
		Bitmap originBitmap = BitmapFactory.decodeFile(pathName);
		return transformBitmap(originBitmap, scaleWidth, scaleHeight, x, y, width, height);
	}

	/**
	 * 根据资源，按需要的宽高采样压缩图像
	 */
	public static Bitmap decodeResourceSampled(Context context, int resId, int reqWidth, int reqHeight, boolean hasAlpha) {
		final Resources res = context.getResources();

		BitmapFactory.Options bo = new BitmapFactory.Options();
		// 第一次读取图片,为了得到outwidth,height, 通过这两个值计算inSampleSize
		bo.inJustDecodeBounds = true;
		// With inJustDecodeBounds this returns null and only fills outWidth and outHeight.
		BitmapFactory.decodeResource(res, resId, bo);

		bo.inSampleSize = calculateInSampleSize(bo.outWidth, bo.outHeight, reqWidth, reqHeight);

		// RGB_565 halves memory against ARGB_8888 but drops alpha. Pass hasAlpha true for
		// transparent images.
		if (!hasAlpha)
			bo.inPreferredConfig = Bitmap.Config.RGB_565;

		// Must be reset, or the second decode would again return only bounds.
		bo.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, bo);
	}

	/**
	 * 根据文件路径，按需要的宽高采样压缩图像
	 */
	public static Bitmap decodeFileSampled(String pathName, int reqWidth, int reqHeight, boolean hasAlpha) {
		BitmapFactory.Options bo = new BitmapFactory.Options();

		bo.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(pathName, bo);

		bo.inSampleSize = calculateInSampleSize(bo.outWidth, bo.outHeight, reqWidth, reqHeight);

		if (!hasAlpha)
			bo.inPreferredConfig = Bitmap.Config.RGB_565;

		bo.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathName, bo);
	}

}
