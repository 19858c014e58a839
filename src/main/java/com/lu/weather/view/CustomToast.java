/*
 * Shows the layout_toast view as a centered window through WindowManager, one that cannot be
 * touched or focused, and removes it again. showCustomToast first calls hideCustomToast, so at
 * most one view from this object is attached at a time.
 */
package com.lu.weather.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lu.ashionweather.R;

public class CustomToast {
	private Context context;
	private WindowManager mWM;
	private View mView;
	private WindowManager.LayoutParams mParams;

	public CustomToast(Context context) {
		this.context = context;
	}

	public void showCustomToast() {
		// Each call removes any view shown before, then inflates and adds a new one kept in mView.
		hideCustomToast();
		mWM = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		mView = View.inflate(context, R.layout.layout_toast, null);
		mParams = new WindowManager.LayoutParams();
		mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		mParams.gravity = Gravity.CENTER | Gravity.CENTER;
		mParams.format = PixelFormat.TRANSLUCENT;
		mParams.type = WindowManager.LayoutParams.TYPE_TOAST;
		mParams.setTitle("Toast");
		mWM.addView(mView, mParams);
	}

	public void hideCustomToast() {
		if (mView != null) {
			// The view is removed only while it is still attached. Clearing mView makes repeated
			// calls no-ops. mWM is always set when mView is non-null, because showCustomToast
			// assigns it first.
			if (mView.getParent() != null) {
				mWM.removeView(mView);
			}
			mView = null;
		}
	}
}
