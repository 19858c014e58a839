/*
 * Draws an overcast scene from four sprites kept in list order: a bobbing sailing boat, a lamp
 * beam, a tower, and a second lamp beam that shares its bitmap and start point. setSize builds
 * them once. drawWeather sets the shared Paint alpha and calls each holder in turn, so the first
 * lamp is painted behind the tower and the second in front. Each holder accumulates its motion in
 * its own Matrix. Both lamp holders advance only when currentAlpha is exactly 1 and update
 * identically, so during each sweep direction just one of them paints.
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

public class OvercastDrawer extends BaseDrawer {

	private ArrayList<OvercastHolder> holders = new ArrayList<OvercastHolder>();
	private static final int HOLDERS_MAX = 4;
	private Paint paint = new Paint();

	public OvercastDrawer(Context context, boolean needRefreshImmediate) {
		super(context, needRefreshImmediate);
	}

	@Override
	public boolean drawWeather(Canvas canvas, float currentAlpha) {
		boolean result = true;

		if (paint != null && holders != null && canvas != null) {
			// The boat, first in the list, draws with this alpha. Lamp drawing later resets the
			// paint to 255, which is why the tower sets its own alpha.
			paint.setAlpha((int) (255 * currentAlpha));

			for (OvercastHolder holder : holders) {
				holder.updateRandom(canvas, holder.matrix, paint, currentAlpha);
			}
		} else {
			result = false;
		}
		return result;
	}

	@Override
	public void setSize(int width, int height) {
		super.setSize(width, height);

		if (holders.size() == 0) {
			for (int i = 0; i < HOLDERS_MAX; i++) {
				OvercastHolder holder = new OvercastHolder(context, width,
						height, new Matrix(), i);
				holders.add(holder);
			}
		}
	}

	@Override
	public void onDestroy() {
		if (holders != null) {
			for (OvercastHolder holder : holders) {
				holder.onDestroy();
			}
			holders.clear();
			holders = null;
		}
		paint = null;
	}

	private static class OvercastHolder {
		Context context;
		int width;
		int height;
		Matrix matrix;

		RectF box;
		RectF targetBox;

		float initPositionX;
		float initPositionY;

		int resId;
		Bitmap frame;
		int position = 0;

		// sailing boat
		static final float SAILING_BOAT_TRANSLATE = 0.025f * ONE_DIP;
		static final float SAILING_BOAT_ROTATE = SAILING_BOAT_TRANSLATE * 1.8f;
		/**
		 * E.g. if ONE_DIP were 2, the boat moves 0.05 px and turns 0.09 degrees per frame, and
		 * TIMES_UNIT is 20.
		 */
		static final int TIMES_UNIT = (int) (1 / SAILING_BOAT_TRANSLATE);
		int sailingBoatTimes;

		// lamp light
		float lampDegree = 0;// the angle to rotate
		boolean inFront;// whether the lamp is currently rotating in front
		static final float LAMP_DEGREE_MAX = 60.0f;// the max angle to rotate
		float lampStep;// the rotation step per frame
		static final float LAMP_STEP = 0.2f;// the max step per frame

		public OvercastHolder(Context context, int width, int height,
				Matrix matrix, int position) {
			this.context = context;
			this.position = position;
			this.width = width;
			this.height = height;
			this.matrix = matrix;
			this.box = new RectF();
			this.targetBox = new RectF();

			if (position == 0) {
				// Places the boat's top-left corner at 16.53% of the width, e.g. about 178 px on a
				// 1080 px view. Its top sits H / 4.52 plus 21 dp above the screen bottom, with H
				// the screen height rather than the view height.
				initPositionX = width * 0.1653f;
				initPositionY = DeviceUtil.getScreenHeight(context)
						- (DeviceUtil.getScreenHeight(context) / 4.52f + Utils
								.dip2px(context, 21));
				resId = R.drawable.weather_surface_anim_sailingboat;
				frame = BitmapFactory.decodeResource(context.getResources(),
						resId);
			} else if (position == 1) {
				resId = R.drawable.weather_surface_anim_lamplight;
				frame = BitmapFactory.decodeResource(context.getResources(),
						resId);
				initPositionX = width * 0.6444f;
				initPositionY = DeviceUtil.getScreenHeight(context)
						- (DeviceUtil.getScreenHeight(context) / 5.25f + Utils
								.dip2px(context, 102.5f));

			} else if (position == 2) {
				resId = R.drawable.weather_surface_anim_tower;
				frame = BitmapFactory.decodeResource(context.getResources(),
						resId);
				// Right-aligns the tower: its left edge is one bitmap width in from the view's
				// right edge.
				initPositionX = width - frame.getWidth();
				initPositionY = DeviceUtil.getScreenHeight(context)
						- (DeviceUtil.getScreenHeight(context) / 10.29f + Utils
								.dip2px(context, 182.5f));
			} else if (position == 3) {
				resId = R.drawable.weather_surface_anim_lamplight;
				frame = BitmapFactory.decodeResource(context.getResources(),
						resId);
				initPositionX = width * 0.6444f;
				initPositionY = DeviceUtil.getScreenHeight(context)
						- (DeviceUtil.getScreenHeight(context) / 5.25f + Utils
								.dip2px(context, 102.5f));

			}
			box.set(0, 0, frame.getWidth(), frame.getHeight());
			matrix.reset();
			// The start point becomes the sprite's top-left corner; each holder's later motion
			// builds on this translation.
			matrix.postTranslate(initPositionX, initPositionY);
		}

		public void updateRandom(Canvas canvas, Matrix matrix, Paint paint,
				float currentAlpha) {
			if (canvas != null && paint != null) {
				if (position == 0) {
					// sailing boat
					floatSailingBoat(canvas, matrix, paint);
				} else if (position == 1) {
					// lamp01
					if (currentAlpha == 1) {
						rotateLampLight(canvas, matrix, paint, false);
					}
				} else if (position == 2) {
					// tower
					paint.setAlpha((int) (255 * currentAlpha));
					canvas.drawBitmap(frame, matrix, paint);
				} else if (position == 3) {
					// lamp02
					if (currentAlpha == 1) {
						rotateLampLight(canvas, matrix, paint, true);
					}
				}
			}
		}

		/**
		 * make the sailing boat float
		 * 
		 * @param canvas
		 * @param matrix
		 * @param paint
		 */
		private void floatSailingBoat(Canvas canvas, Matrix matrix, Paint paint) {
			// The counter cycles over 8 * TIMES_UNIT frames. Quotients 0 to 3 raise the boat and
			// tilt it counterclockwise about its current center; 4 to 7 lower it and tilt it back.
			// The halves are equal, so the offsets and angles cancel each cycle; with TIMES_UNIT
			// 20 that is 80 frames each way.
			sailingBoatTimes++;
			sailingBoatTimes %= (TIMES_UNIT << 3);

			if (sailingBoatTimes / TIMES_UNIT <= 3) {
				matrix.postTranslate(0, -SAILING_BOAT_TRANSLATE);
				matrix.mapRect(targetBox, box);
				matrix.postRotate(-SAILING_BOAT_ROTATE, targetBox.centerX(),
						targetBox.centerY());
			} else if (sailingBoatTimes / TIMES_UNIT <= 7) {
				matrix.postTranslate(0, SAILING_BOAT_TRANSLATE);
				matrix.mapRect(targetBox, box);
				matrix.postRotate(SAILING_BOAT_ROTATE, targetBox.centerX(),
						targetBox.centerY());
			} else {
				matrix.postTranslate(0, -SAILING_BOAT_TRANSLATE);
				matrix.mapRect(targetBox, box);
				matrix.postRotate(-SAILING_BOAT_ROTATE, targetBox.centerX(),
						targetBox.centerY());
			}
			canvas.drawBitmap(frame, matrix, paint);
		}

		/**
		 * make the lamp on the lighthouse rotate
		 * 
		 * @param canvas
		 * @param matrix
		 * @param paint
		 * @param drawInFront
		 */
		private void rotateLampLight(Canvas canvas, Matrix matrix, Paint paint,
				boolean drawInFront) {
			// The pivot is the horizontal center of the bitmap's top edge at its start position.
			// lampDegree mirrors the total rotation accumulated in the matrix.
			float centerX = initPositionX + box.centerX();
			float centerY = initPositionY;
			// inFront true means the degree is falling toward -60. Starting from 0 with inFront
			// false, the beam first swings toward +60. The frame that flips the direction neither
			// rotates nor draws.
			if (inFront) {
				if (lampDegree < -LAMP_DEGREE_MAX) {
					inFront = false;
				} else {
					// compute the step on the course
					computeRotationPerFPS((lampDegree >= -(LAMP_DEGREE_MAX - 10)) ? true
							: false);
					lampDegree -= lampStep;
					matrix.postRotate(-lampStep, centerX, centerY);
					if (drawInFront) {
						drawLampLightAndReflection(canvas, matrix, paint,
								centerX, centerY);
					}
				}
			} else {
				if (lampDegree > LAMP_DEGREE_MAX) {
					inFront = true;
				} else {
					// compute the step on the course
					computeRotationPerFPS((lampDegree <= -(LAMP_DEGREE_MAX - 10)) ? true
							: false);
					lampDegree += lampStep;
					matrix.postRotate(lampStep, centerX, centerY);
					if (!drawInFront) {
						drawLampLightAndReflection(canvas, matrix, paint,
								centerX, centerY);
					}
				}
			}
		}

		/**
		 * compute the step on each frame calculated by the math formula
		 * "accelerated" means whether it's closing to the reachable endpoint
		 * where need to accelerate to yield the slow start
		 */
		private void computeRotationPerFPS(boolean isAccelerated) {
			// Between -50 and 50 degrees the step is the full 0.2; this also sets the first step
			// up from 0.
			if (lampDegree > -(LAMP_DEGREE_MAX - 10)
					&& lampDegree < (LAMP_DEGREE_MAX - 10)) {
				lampStep = LAMP_STEP;
			} else {
				if (isAccelerated) {// the slow march where need to accelerate
					// Adds (60 - |degree|) / 1000, capped at 0.2; e.g. at 59 degrees a step of
					// 0.02 becomes 0.021. Just past the limit, e.g. at 60.05, the term is negative
					// and takes a little off instead.
					lampStep += (LAMP_DEGREE_MAX - Math.abs(lampDegree))
							* 0.01f / 10;
					if (lampStep > LAMP_STEP) {
						lampStep = LAMP_STEP;
					}
				} else {// the slow march where need to speed down
					// Subtracts (|degree| - 50) / 1000, with a floor of 0.02; e.g. at 55 degrees a
					// step of 0.2 becomes 0.195, so the beam slows near the end.
					lampStep -= (Math.abs(lampDegree) - (LAMP_DEGREE_MAX - 10))
							* 0.01f / 10;
					if (lampStep < 0.02) {
						lampStep = 0.02f;
					}
				}

			}
		}

		/**
		 * draw the lamp and the reflection of the lamp according to the rotate
		 * lampStep and current rotate degree
		 * 
		 * @param canvas
		 * @param matrix
		 * @param paint
		 * @param centerX
		 * @param centerY
		 */
		private void drawLampLightAndReflection(Canvas canvas, Matrix matrix,
				Paint paint, float centerX, float centerY) {
			// In degrees, sX = cos(0.75 * |degree|) and sY = cos(0.75 * (60 - |degree|)). At 0 the
			// beam is full width and about 0.707 tall; at 60 it is about 0.707 wide and full
			// height. The scale is anchored at the top center of the bitmap.
			float sX = (float) (Math.sin(Math.toRadians(90 - Math.abs(
					lampDegree) * 0.75)));
			float sY = (float) (Math.cos(Math.toRadians((60 - Math.abs(
					lampDegree)) * 0.75)));
			Matrix scaleMatrix = new Matrix();
			scaleMatrix.postScale(sX, sY, box.centerX(), 0);// scaleMatrix for
															// lamp light
															// reflection

			// draw lamp
			canvas.save();
			// The lamp gets its own scale first, then the holder matrix with its start offset and
			// accumulated rotation.
			canvas.concat(matrix);
			paint.setAlpha(255);
			canvas.drawBitmap(frame, scaleMatrix, paint);
			canvas.restore();
			// draw reflection of the lamp
			canvas.save();
			// The reflection skips the holder matrix. It is placed at the start point and turned
			// -1.2 times the degree, opposite to the beam and further, around a point 1.428 frame
			// heights below the pivot.
			Matrix matrix2 = new Matrix();
			matrix2.preTranslate(initPositionX, initPositionY);
			matrix2.postRotate(-lampDegree * 1.2f, centerX,
					frame.getHeight() * 1.428f + centerY);// matrix2 for deciding the lamp's position

			// Flipping with a 0.7 squash and then shifting down by 1.428 heights puts the bitmap's
			// top edge on that point, so the mirrored beam rises above it.
			scaleMatrix.postScale(1, -0.7f);
			scaleMatrix.postTranslate(0, frame.getHeight() * 1.428f);
			canvas.concat(matrix2);
			// 77 of 255 is about 30% opacity.
			paint.setAlpha(77);
			canvas.drawBitmap(frame, scaleMatrix, paint);
			canvas.restore();
			paint.setAlpha(255);// set the paint's alpha for normal.
		}

		public void onDestroy() {
			if (frame != null && !frame.isRecycled()) {
				frame.recycle();
			}
			frame = null;
			box = null;
			targetBox = null;
			matrix = null;
			context = null;
		}
	}
}
