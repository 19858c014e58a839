/*
 * Animates a heavier rain scene with the same scheme as the light-rain drawer: the holders are
 * built once in setSize, and each frame every holder moves its Matrix and draws. Holder 0 is a
 * ship drifting left; the rest are raindrops in three size and speed tiers that wrap back into the
 * view. Here there are more drops, drawn from a wider random range, and the streaks are squashed
 * less. onDestroy releases the bitmaps; after that, drawWeather returns false.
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
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.Random;

public class MiddleRainDayDrawer extends BaseDrawer {
	private ArrayList<RainDayHolder> holders = new ArrayList<RainDayHolder>();
	/**
	 * This context is passed to each holder in setSize.
	 */
	private Context context;
	/**
	 * Index 0 is the ship and indices 1 to 25 are drops.
	 */
	private static final int HOLDERS_MAX = 26;
	private Paint paint = new Paint();

	public MiddleRainDayDrawer(Context context, boolean needRefreshImmediate) {
		super(context, false);
		this.context = context;
	}

	@Override
	public boolean drawWeather(Canvas canvas, float currentAlpha) {
		boolean result = true;
		if (paint != null && holders != null && canvas != null) {
			if (currentAlpha != 1f) {
				paint.setAlpha((int) (255 * currentAlpha));
			} else {
				paint.setAlpha(255);
			}
			for (RainDayHolder holder : holders) {
				holder.updateRandom(canvas, holder.matrix, paint, currentAlpha);
			}
			return result;
		} else {
			return false;
		}
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		// Holders are built only while the list is empty. setSize must not run after onDestroy,
		// since it reads holders.size().
		if (holders.size() == 0) {
			for (int i = 0; i < HOLDERS_MAX; i++) {
				RainDayHolder holder = new RainDayHolder(context, width, height,
						new Matrix(), i);
				holders.add(holder);
			}
		}
	}

	@Override
	public void onDestroy() {

		if (holders != null) {
			for (RainDayHolder holder : holders) {
				holder.onDestroy();
			}
			holders.clear();
			holders = null;
		}
		this.paint = null;

	}

	public static class RainDayHolder {
		Context context;
		int width;
		int height;
		protected Matrix matrix;

		RectF box;
		RectF targetBox;

		float initPositionX;
		float initPositionY;

		int picResourcId;
		Bitmap frame;
		int position = 0;

		static final float RAINDROP_SPEED_L_X = 2.15f * ONE_DIP;
		static final float RAINDROP_SPEED_L_Y = 12.04f * ONE_DIP;
		static final float RAINDROP_SPEED_M_X = 1.5f * ONE_DIP;
		static final float RAINDROP_SPEED_M_Y = 8.4f * ONE_DIP;
		static final float RAINDROP_SPEED_S_X = 1.0f * ONE_DIP;
		static final float RAINDROP_SPEED_S_Y = 5.6f * ONE_DIP;
		static final float SHIP_SPEED = 0.1f * ONE_DIP;

		Random random = new Random();
		int randomInt;

		public int[] bitmaps = new int[] {
				R.drawable.weather_surface_anim_raindrop_l,
				R.drawable.weather_surface_anim_raindrop_m,
				R.drawable.weather_surface_anim_raindrop_s,
				R.drawable.weather_surface_anim_raindrop_l,
				R.drawable.weather_surface_anim_raindrop_m,
				R.drawable.weather_surface_anim_raindrop_s,
				R.drawable.weather_surface_anim_raindrop_l,
				R.drawable.weather_surface_anim_raindrop_m,
				R.drawable.weather_surface_anim_raindrop_s,
				R.drawable.weather_surface_anim_raindrop_l,
				R.drawable.weather_surface_anim_raindrop_m,
				R.drawable.weather_surface_anim_raindrop_s, };

		public RainDayHolder(Context context, int width, int height,
				Matrix matrix, int position) {
			this.context = context;
			this.position = position;
			this.width = width;
			this.height = height;
			this.matrix = matrix;
			this.box = new RectF();
			this.targetBox = new RectF();

			if (position == 0) {
				initPositionX = width;
				initPositionY = DeviceUtil.getScreenHeight(context)
						- (DeviceUtil.getScreenHeight(context) / 4.9f + Utils
								.dip2px(context, 22));
				picResourcId = R.drawable.weather_surface_anim_rain_ship;
				frame = BitmapFactory.decodeResource(context.getResources(),
						picResourcId);
			} else {
				// randomInt runs from 0 to 24, so both moduli matter. E.g. randomInt 17 gives
				// center y = 0.05 * 17 = 0.85 of the height, and bitmaps[5], a small drop that
				// updateRandom moves at the small speed. randomInt 0 or 20 falls back to factor 1.
				randomInt = random.nextInt(25);
				// position % 12 makes the x factor cycle: positions 12 and 24 give factor 1, and
				// position 14 gives 2, i.e. 0.30 of the width.
				initPositionX = width * 0.15f
						* (position % 12 == 0 ? 1 : position % 12);
				initPositionY = (height * 1.0f) * 0.05f
						* (randomInt % 20 == 0 ? 1 : randomInt % 20);
				picResourcId = bitmaps[randomInt % 12];
				frame = BitmapFactory.decodeResource(context.getResources(),
						picResourcId);
			}
			box.set(0, 0, frame.getWidth(), frame.getHeight());
			matrix.reset();
			if (position != 0) {
				matrix.setScale(6.0f, 6.0f);
				matrix.setRotate(-10);
				// The final matrix squashes drops to 0.85 height before the -10 degree tilt.
				matrix.preScale(1, 0.85f);
			}
			matrix.mapRect(targetBox, box);
			matrix.postTranslate(initPositionX - targetBox.width() / 2,
					initPositionY - targetBox.height() / 2);
		}

		/**
		 * The matrix passed in is the holder's own and is changed cumulatively, so each call moves
		 * the sprite one step from where the last call left it.
		 */
		public void updateRandom(Canvas canvas, Matrix matrix, Paint paint,
				float currentAlpha) {
			if (canvas != null && paint != null) {
				if (position == 0) {
					matrix.postTranslate(-SHIP_SPEED, 0);
					matrix.mapRect(targetBox, box);

					// If the ship is wholly off the left edge, the shift of width - 2 * left
					// places it just beyond the right edge, from where it re-enters.
					if (targetBox.right < 0) {
						matrix.postTranslate(width - 2.0f * targetBox.left, 0);
					}
				} else {
					float raindropSpeedX = 0;
					float raindropSpeedY = 0;

					if ((randomInt % 12) % 3 == 0) {
						raindropSpeedX = RAINDROP_SPEED_L_X;
						raindropSpeedY = RAINDROP_SPEED_L_Y;
					} else if ((randomInt % 12) % 3 == 1) {
						raindropSpeedX = RAINDROP_SPEED_M_X;
						raindropSpeedY = RAINDROP_SPEED_M_Y;
					} else {
						raindropSpeedX = RAINDROP_SPEED_S_X;
						raindropSpeedY = RAINDROP_SPEED_S_Y;
					}

					matrix.postTranslate(raindropSpeedX, raindropSpeedY);
					matrix.mapRect(targetBox, box);
					// The translate uses pre-shift bounds: moving up by bottom leaves the drop
					// just above the view, and moving left by right leaves it just left of the
					// view.
					if (targetBox.top > height) {
						matrix.postTranslate(0, -targetBox.bottom);
					}
					if (targetBox.left > width) {
						matrix.postTranslate(-targetBox.right, 0);
					}

				}
				// Alpha values above 1 leave the paint as drawWeather set it.
				if (currentAlpha < 1) {
					paint.setAlpha((int) (255 * currentAlpha));
				} else if (currentAlpha == 1) {
					if (paint.getAlpha() != 255) {
						paint.setAlpha(255);
					}
				}
				canvas.drawBitmap(frame, matrix, paint);
			}
		}

		/**
		 * The frame reference stays set after recycling, so the holder must not draw again.
		 */
		public void onDestroy() {
			if (frame != null && !frame.isRecycled()) {
				frame.recycle();
			}
			context = null;
			box = null;
			targetBox = null;
			matrix = null;
		}
	}
}
