/*
 * Wraps an activity in a SwipeBackLayout inflated from a layout resource, and routes view lookups
 * and finishing through it. onActivityCreate must run before onPostCreate, which attaches and
 * binds the layout. Until then the layout field is null, so findViewById returns null and finish
 * does nothing.
 */
package com.lu.view.sweepLib;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.lu.autoupdate.R;

/*
 * 1、给activity加上SwipeBackLayout
 * 2、设置了activity的window的背景色为透明
 */
public class SwipeBackActivityHelper
{

	private Activity mActivity;
	private SwipeBackLayout mSwipeBackLayout;

	public SwipeBackActivityHelper(Activity activity)
	{
		mActivity = activity;
	}

	public void onActivityCreate(boolean finishAnim)
	{
		mActivity.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mActivity.getWindow().getDecorView().setBackgroundDrawable(null);
		mSwipeBackLayout = (SwipeBackLayout) LayoutInflater.from(mActivity).inflate(R.layout.swipeback_layout, null);
		mSwipeBackLayout.finishAnim = finishAnim;
	}

	public void onPostCreate()
	{
		mSwipeBackLayout.attachToActivity(mActivity);
		mSwipeBackLayout.bind();
	}

	public View findViewById(int id)
	{
		if (mSwipeBackLayout != null)
		{
			return mSwipeBackLayout.findViewById(id);
		}
		return null;
	}

	public SwipeBackLayout getSwipeBackLayout()
	{
		return mSwipeBackLayout;
	}

	/**
	 * Only starts the layout's finish animation; the activity itself is not finished here.
	 */
	public void finish(){
		if(mSwipeBackLayout != null){
			mSwipeBackLayout.startFinishAnim();
		}
	}
}
