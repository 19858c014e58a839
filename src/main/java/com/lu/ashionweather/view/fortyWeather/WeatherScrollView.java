/*
 * Passes each scroll position change to an optional listener, after NestedScrollView has handled
 * it.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class WeatherScrollView extends NestedScrollView {

	/**
	 * While this is null, scroll changes are not reported.
	 */
	public ScrollViewListener scrollViewListener = null;

	public WeatherScrollView(Context context) {
		super(context);
	}

	public WeatherScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WeatherScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onScrollChanged(int x, int y, int oldX, int oldY) {
		super.onScrollChanged(x, y, oldX, oldY);
		if (scrollViewListener != null) {
			// This runs after super, so the listener sees the view already at its new offset.
			scrollViewListener.onScrolled(x, y, oldX, oldY);
		}
	}

	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	public interface ScrollViewListener {

		void onScrolled(int x, int y, int oldX, int oldY);

	}
}
