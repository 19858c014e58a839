/*
 * Activity that shows the keepliving translate layout, stays open when the user touches outside
 * its window, and prints each lifecycle step to standard output; the static startActivity launches
 * it from any Context.
 */
package com.lu.weather.keepliving.Float;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.recommendapp.activity.base.BaseFragmentActivity;

public class TranslateActivity extends BaseFragmentActivity {
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFinishOnTouchOutside(false);
		setContentView(R.layout.layout_activity_keepliving_translate);
		System.out.println("TranslateActivity --> oncreate");

		// The listener returns false, so touches on the decor view are not consumed and continue
		// through the normal view dispatch.
		getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as a service or the
	 * application, start it; setPackage limits the intent to this app's own package.
	 */
	public static void startActivity(Context mContext) {
		Intent intent = new Intent(mContext, TranslateActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setPackage(mContext.getPackageName());
		mContext.startActivity(intent);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		System.out.println("TranslateActivity --> onStart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("TranslateActivity --> onResume");
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		System.out.println("TranslateActivity --> onRestart");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.out.println("TranslateActivity --> onDestroy");
	}

}
