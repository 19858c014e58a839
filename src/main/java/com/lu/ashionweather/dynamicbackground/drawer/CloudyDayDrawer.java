/*
 * Animates three cloud bitmaps drifting right across the upper surface, each jumping back to just
 * left of the left edge after it leaves on the right. setSize creates the holder once, and
 * drawWeather sets the paint opacity and hands the canvas to the holder, which moves, wraps and
 * draws all three clouds per call. The third cloud reuses the first cloud's image and starts
 * moving only when the first passes three quarters of the width, so the two copies take turns.
 * After onDestroy, drawWeather returns false.
 */
package com.lu.ashionweather.dynamicbackground.drawer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.Utils;

public class CloudyDayDrawer extends BaseDrawer {
	/**
	 * Created on the first setSize and not rebuilt afterwards, so it keeps the width from that
	 * first call.
	 */
	private CloudyDayHolder holder;

	private Paint paint = new Paint();

	public CloudyDayDrawer(Context context, boolean isNight) {
		// The isNight argument is ignored.
		super(context, false);
	}

	@Override
	public boolean drawWeather(Canvas canvas, float alpha) {
		boolean result = true;
		if (paint == null || holder == null || canvas == null) {
			return false;
		}

		if (alpha < 1.0f) {
			int opacity = (int) (255.0f * alpha);
			paint.setAlpha(opacity);
		} else {
			paint.setAlpha(255);
		}

		// Returns true even when the holder skips drawing because its bitmaps are gone.
		holder.updateRandom(canvas, paint, alpha);
		return result;
	}

	@Override
	public void onDestroy() {
		if (holder != null) {
			holder.onDestroy();
			holder = null;
		}
		paint = null;
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		if (holder == null) {
			holder = new CloudyDayHolder(context, width, height);
		}
	}

	/**
	 * Each cloud has four parts: a bitmap, its bounds box, a targetBox holding those bounds mapped
	 * through the matrix, and a matrix that accumulates horizontal translation.
	 */
	public static class CloudyDayHolder {
		int width;
		int marginTop1;
		int marginTop2;
		float space1;
		float space2;
		Bitmap frame;
		float initPositionY;
		float initPositionX;
		RectF box;
		RectF targetBox;
		Matrix matrix;

		Bitmap frame1;
		float initPositionX1;
		float initPositionY1;
		RectF box1;
		RectF targetBox1;
		Matrix matrix1;

		Bitmap frame2;
		float initPositionX2;
		float initPositionY2;
		RectF box2;
		RectF targetBox2;
		Matrix matrix2;
		/**
		 * Set true the first time the first cloud passes 75% of the width, and never reset. From
		 * then on the third cloud may keep moving while its right edge is above 0.
		 */
		boolean isRan = false;

		public CloudyDayHolder(Context context, int width, int height) {
			this.width = width;
			marginTop1 = Utils.dip2px(context, 124);
			marginTop2 = Utils.dip2px(context, 95);
			// Per-call speeds in pixels: the first and third clouds move 0.36 dip per call, the
			// second moves 0.26 dip.
			space1 = 0.36f * ONE_DIP;
			space2 = 0.26f * ONE_DIP;

			frame = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.weather_surface_anim_cloudy_1);
			initPositionY = marginTop1;
			initPositionX = 0f;
			box = new RectF();
			targetBox = new RectF();
			matrix = new Matrix();
			box.set(0, 0, frame.getWidth(), frame.getHeight());
			matrix.reset();
			// The identity mapping runs before the translation, so targetBox holds the
			// untranslated bounds until the first update remaps it.
			matrix.mapRect(targetBox, box);
			matrix.postTranslate(initPositionX, initPositionY);

			frame1 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.weather_surface_anim_cloudy_2);
			initPositionX1 = -frame1.getWidth();
			initPositionY1 = marginTop2;
			box1 = new RectF();
			targetBox1 = new RectF();
			matrix1 = new Matrix();
			box1.set(0, 0, frame1.getWidth(), frame1.getHeight());
			matrix1.reset();
			matrix1.mapRect(targetBox1, box1);
			matrix1.postTranslate(initPositionX1, initPositionY1);

			frame2 = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.weather_surface_anim_cloudy_1);
			initPositionX2 = -frame2.getWidth();
			initPositionY2 = marginTop1;
			box2 = new RectF();
			targetBox2 = new RectF();
			matrix2 = new Matrix();
			box2.set(0, 0, frame2.getWidth(), frame2.getHeight());
			matrix2.reset();
			matrix2.mapRect(targetBox2, box2);
			matrix2.postTranslate(initPositionX2, initPositionY2);
		}

		public void updateRandom(Canvas canvas, Paint paint, float alpha) {
			if (canvas == null || paint == null || this.frame == null
					|| this.frame1 == null || this.frame2 == null) {
				return;
			}

			// The 75% tests just below read the boxes as mapped in the previous call, because the
			// remap happens after the moves.
			matrix1.postTranslate(space2, 0);
			matrix.postTranslate(space1, 0);
			if (targetBox.left > width * 0.75f) {
				matrix2.postTranslate(space1, 0);
				isRan = true;
			} else if (targetBox2.right > 0 && isRan == true) {
				matrix2.postTranslate(space1, 0);
			}

			matrix.mapRect(targetBox, box);
			matrix1.mapRect(targetBox1, box1);
			matrix2.mapRect(targetBox2, box2);

			// Translating by minus the right edge puts that edge at 0. With width 1080 and a 400
			// px cloud at left 1081, right 1481, a shift of -1481 gives left -400, right 0. The
			// first cloud wraps only if the third is past 75%; otherwise it keeps going off the
			// right.
			if (targetBox.left > width && targetBox2.left > width * 0.75f) {
				matrix.postTranslate(-targetBox.right, 0);
			}
			if (targetBox1.left > width) {
				matrix1.postTranslate(-targetBox1.right, 0);
			}
			if (targetBox2.left > width && targetBox.left > width * 0.75f) {
				matrix2.postTranslate(-targetBox2.right, 0);
			}

			// The second cloud is drawn first, so it sits underneath the other two.
			canvas.drawBitmap(frame1, matrix1, paint);
			canvas.drawBitmap(frame, matrix, paint);
			canvas.drawBitmap(frame2, matrix2, paint);
		}

		public void onDestroy() {
			if (frame != null && !frame.isRecycled()) {
				frame.recycle();
			}
			if (frame1 != null && !frame1.isRecycled()) {
				frame1.recycle();
			}
			if (frame2 != null && !frame2.isRecycled()) {
				frame2.recycle();
			}

			frame = null;
			frame1 = null;
			frame2 = null;
		}
	}
}
