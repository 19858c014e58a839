package com.lu.view.sweepLib;

/**
 * Implemented by activities that host a SwipeBackLayout and choose its swipe behaviour.
 */
public interface SwipeActivityListener {

	/*
	 * @return the SwipeBackLayout associated with this activity.
	 */
	SwipeBackLayout getSwipeBackLayout();

    //是否开启右划返回
	boolean isSupportSwipeBack();

	boolean isSupportFinishAnim();
}
