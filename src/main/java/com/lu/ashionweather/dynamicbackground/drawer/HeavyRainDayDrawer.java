/*
 * Animates 41 sprites. Index 0 is a ship drifting slowly left, and indices 1 to 40 are raindrops
 * falling down and to the right in three speed classes chosen by a random number. setSize builds
 * all holders once, and drawWeather sets the paint opacity and lets each holder move, wrap and
 * draw itself through its own matrix. Every holder decodes its own bitmap, and onDestroy recycles
 * each of them and drops the list, after which drawWeather returns false.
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

public class HeavyRainDayDrawer extends BaseDrawer {
	/**
	 * One ship holder at position 0 plus 40 raindrop holders.
	 */
	private static final int HOLDERS_MAX = 41;
	private ArrayList<RainDayHolder> holders = new ArrayList<RainDayHolder>();
	private Paint paint = new Paint();

	public HeavyRainDayDrawer(Context context, boolean isNight) {
		super(context, false);
	}

	@Override
	public boolean drawWeather(Canvas canvas, float alpha) {
		boolean result = true;
		if (paint == null || holders == null || canvas == null) {
			return false;
		}

		if (alpha != 1.0f) {
			int opacity = (int) (255.0f * alpha);
			paint.setAlpha(opacity);
		} else {
			paint.setAlpha(255);
		}

		for (RainDayHolder holder : holders) {
			holder.updateRandom(canvas, holder.matrix, paint, alpha);
		}
		return result;
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);
		// Holders are created once, so later size changes keep the dimensions from the first call.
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
		paint = null;
	}

	public static class RainDayHolder {
		/**
		 * Per-call movement in pixels. Large drops move farthest, and the ship drifts 0.1 dip
		 * left.
		 */
		static final float RAINDROP_SPEED_L_X = 2.15f * ONE_DIP;
		static final float RAINDROP_SPEED_L_Y = 12.04f * ONE_DIP;
		static final float RAINDROP_SPEED_M_X = 1.5f * ONE_DIP;
		static final float RAINDROP_SPEED_M_Y = 8.4f * ONE_DIP;
		static final float RAINDROP_SPEED_S_X = 1.0f * ONE_DIP;
		static final float RAINDROP_SPEED_S_Y = 5.6f * ONE_DIP;
		static final float SHIP_SPEED = 0.1f * ONE_DIP;
		Context context;
		int width;
		int height;
		int position = 0;
		int randomInt;
		int picResourcId;
		protected Matrix matrix;
		float initPositionX;
		float initPositionY;
		RectF box;
		RectF targetBox;
		Bitmap frame;
		Random random = new Random();

		/**
		 * Large, medium and small repeat four times, so index % 3 gives 0 for large, 1 for medium
		 * and 2 for small. This matches the speed split in updateRandom.
		 */
		public int[] bitmaps = {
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
				R.drawable.weather_surface_anim_raindrop_s };

		public RainDayHolder(Context context, int width, int height,
				Matrix matrix, int position) {
			this.context = context;
			this.position = position;
			this.width = width;
			this.height = height;
			this.matrix = matrix;
			box = new RectF();
			targetBox = new RectF();

			// The ship starts centred on the right edge, at a height derived from the device
			// screen rather than the surface.
			if (position == 0) {
				initPositionX = width;
				initPositionY = DeviceUtil.getScreenHeight(context)
						- (DeviceUtil.getScreenHeight(context) / 4.9f + Utils
								.dip2px(context, 22));
				picResourcId = R.drawable.weather_surface_anim_rain_ship;
				frame = BitmapFactory.decodeResource(context.getResources(),
						picResourcId);

			} else {
				// A value from 0 to 39 that picks the drop's start row, its bitmap and its speed
				// class.
				randomInt = random.nextInt(40);
				// Column 1 to 11 times 15% of the width, with 0 mapped to 1. Positions 12 and 13
				// both land at 0.15 × width, while position 11 lands at 1.65 × width, past the
				// right edge until it wraps.
				initPositionX = (position % 12 == 0 ? 1 : position % 12)
						* (width * 0.15f);
				// Row 1 to 19 times 5% of the height, with 0 mapped to 1. For example, randomInt
				// 27 gives 7, so 0.35 × height.
				initPositionY = 1.0f * height * 0.05f
						* (randomInt % 20 == 0 ? 1 : randomInt % 20);
				// randomInt 27 gives index 3, a large drop, and 27 % 12 % 3 = 0 selects the large
				// speed, so size and speed always agree.
				picResourcId = bitmaps[randomInt % 12];
				frame = BitmapFactory.decodeResource(context.getResources(),
						picResourcId);
			}

			box.set(0, 0, frame.getWidth(), frame.getHeight());

			matrix.reset();
			if (position != 0) {
				matrix.setScale(6, 6);
				matrix.setRotate(-10);
			}
			matrix.mapRect(targetBox, box);
			// Shifts by half the transformed bounds so the sprite is centred on its start point.
			matrix.postTranslate(
					initPositionX - targetBox.width() / 2,
					initPositionY
							- targetBox.height() / 2);
		}

		public void updateRandom(Canvas canvas, Matrix matrix, Paint paint,
				float alpha) {
			if (canvas == null || paint == null || frame == null
					|| context == null) {
				return;
			}

			if (position == 0) {
				matrix.postTranslate(-SHIP_SPEED, 0);
				matrix.mapRect(targetBox, box);
				// Once the ship is fully off the left edge, it jumps right by width - 2 × left.
				// With width 1080 and a 300 px ship at left -300.1, right -0.1, the shift is
				// 1680.2, putting its left edge at 1380.1.
				if (targetBox.right < 0) {
					matrix.postTranslate(
							width - 2 * targetBox.left, 0);
				}
			} else {
				float postTranslateX = 0;
				float postTranslateY = 0;
				if (randomInt % 12 % 3 == 0) {
					postTranslateX = RAINDROP_SPEED_L_X;
					postTranslateY = RAINDROP_SPEED_L_Y;
				} else if (randomInt % 12 % 3 == 1) {
					postTranslateX = RAINDROP_SPEED_M_X;
					postTranslateY = RAINDROP_SPEED_M_Y;
				} else {
					postTranslateX = RAINDROP_SPEED_S_X;
					postTranslateY = RAINDROP_SPEED_S_Y;
				}

				matrix.postTranslate(postTranslateX, postTranslateY);
				matrix.mapRect(targetBox, box);
				// Moving by minus the bottom parks a drop that fell out just above the top edge.
				// Moving by minus the right likewise parks one that drifted out on the right just
				// left of the left edge.
				if (targetBox.top > height) {
					matrix.postTranslate(0, -targetBox.bottom);
				}
				if (targetBox.left > width) {
					matrix.postTranslate(-targetBox.right, 0);
				}
			}

			// An alpha above 1 leaves the opacity that drawWeather set.
			if (alpha < 1.0f) {
				int opacity = (int) (255.0f * alpha);
				paint.setAlpha(opacity);
			} else if (alpha == 1.0f) {
				if (paint.getAlpha() != 255) {
					paint.setAlpha(255);
				}
			}

			canvas.drawBitmap(frame, matrix, paint);
		}

		/**
		 * Afterwards updateRandom returns early, because context is null.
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
