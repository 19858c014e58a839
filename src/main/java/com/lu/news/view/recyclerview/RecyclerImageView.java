/*
 * Image view that clears its drawable whenever it is detached from the window, so an off-screen
 * view no longer keeps the image.
 */
package com.lu.news.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 在 onDetachedFromWindow 中将图片置空
 */

public class RecyclerImageView extends ImageView {
    public RecyclerImageView(Context context) {
        super(context);
    }

    public RecyclerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cleared after super has finished detaching, and the binding code has to set the image
        // again once the view is reattached.
        setImageDrawable(null);
    }

}
