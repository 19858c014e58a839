/*
 * Reports every scroll position change to a single optional listener after the ScrollView has
 * handled it.
 */
package com.lu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * <pre>
 *     desc   : 监听ScrollView的滑动.
 * </pre>
 */
public class CustomScrollView extends ScrollView{

    public OnScrollChangedListener scrollListener;

    public CustomScrollView(Context context) {
        this(context, null);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first so the ScrollView's own handling is complete before the listener sees
        // the new positions.
        super.onScrollChanged(l, t, oldl, oldt);

        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        // A new listener replaces the old one, and null stops notifications.
        this.scrollListener = listener;
    }

    public interface OnScrollChangedListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
