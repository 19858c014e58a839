/*
 * Extends ScrollView to forward each scroll change to one optional listener set through
 * setScrollViewListener, passing the new and old horizontal and vertical offsets.
 */
package com.lu.ashionweather.almanac.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ETScrollView extends ScrollView {
	
	/**
	 * Only one listener is held; setting another replaces it.
	 */
	public ScrollViewListener scrollListener = null;
	
	public ETScrollView(Context context) {
		super(context);
	}
	
	public ETScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ETScrollView(Context context, AttributeSet attrs,
						int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Without a listener ScrollView still scrolls; the change just isn't reported.
		if(scrollListener != null){
			scrollListener.onScrolled(l, t, oldl, oldt);
		}
	}
	
	public void setScrollViewListener(ScrollViewListener scrollViewListener){
		this.scrollListener = scrollViewListener;
	}
	
	public static interface ScrollViewListener{
		void onScrolled(int l, int t, int oldl, int oldt);
	}

}
