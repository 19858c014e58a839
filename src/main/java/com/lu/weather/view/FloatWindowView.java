/*
 * Places a draggable floating panel over other apps. createFloatView adds an inflated tips layout
 * to the WindowManager as a system alert window, picks its tip text from mobileName, and wires a
 * close button and a touch listener. Dragging rewrites the window's x and y in wmParams and pushes
 * them back with updateViewLayout. removeView does nothing until onCreate has set layout.
 */
package com.lu.weather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.MyApplication;

public class FloatWindowView {
	Context mContext;
	WindowManager mWindowManager;
	WindowManager.LayoutParams wmParams;
	View layout;
	float mRawX;
	float mRawY;
	float mStartX;
	float mStartY;
	String mobileName;

	public FloatWindowView(String mobileName) {
		this.mobileName = mobileName;
		mContext = MyApplication.getContextObject();
	}

	public void onCreate() {
		try {
			createFloatView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("ClickableViewAccessibility")
	private void createFloatView() throws Exception {
		wmParams = new WindowManager.LayoutParams();
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);
		wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
		wmParams.format = PixelFormat.RGBA_8888;
		wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;
		// With LEFT|TOP gravity, x and y are pixel offsets from the top-left corner, which the
		// drag math relies on.
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;
		int width = DeviceUtil.dip2px(mContext, 202);
		wmParams.width = width;
		wmParams.height = LayoutParams.WRAP_CONTENT;
		layout = LayoutInflater.from(mContext).inflate(
				R.layout.layout_widget_float_operation_samsung, null);
		mWindowManager.addView(layout, wmParams);

		if (layout != null) {
			TextView tv_tips = (TextView) layout
					.findViewById(R.id.tv_tips_set_app_autorun);

			// Any other mobileName keeps the text the layout was inflated with.
			if ("xiaomi".equals(mobileName)) {
				tv_tips.setText(R.string.tips_set_app_autorun_xiaomi);
			} else if ("samsung".equals(mobileName)) {
				tv_tips.setText(R.string.tips_set_app_autorun_samsung);
			}

			View closeBtn = layout.findViewById(com.lu.news.R.id.btn_close);
			closeBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					removeView();
				}
			});

			// 拖动悬浮窗
			layout.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					mRawX = event.getRawX();
					mRawY = event.getRawY();
					int action = event.getAction();
					switch (action) {
					case MotionEvent.ACTION_DOWN:
						// Offset of the finger from the window position, which stays constant
						// while dragging.
						mStartX = mRawX - wmParams.x;
						mStartY = mRawY - wmParams.y;
						break;
					case MotionEvent.ACTION_MOVE:
						updateWindowPosition();
						break;
					default:
						break;
					}
					// Consuming every event keeps the ACTION_MOVE events coming after ACTION_DOWN.
					return true;
				}
			});
		}

	}

	private void updateWindowPosition() {
		// Example: with the window at x=100, a finger down at raw x 130 gives mStartX 30; moving
		// the finger to 200 puts the window at 170.
		wmParams.x = (int) (mRawX - mStartX);
		wmParams.y = (int) (mRawY - mStartY);
		mWindowManager.updateViewLayout(layout, wmParams);
	}

	public void removeView() {
		if (layout != null) {
			try {
				// Exceptions, such as one from removing a panel that is no longer attached, are
				// ignored. layout is kept, so the call can be repeated.
				mWindowManager.removeView(layout);
			} catch (Exception e) {
			}

		}
	}

}
