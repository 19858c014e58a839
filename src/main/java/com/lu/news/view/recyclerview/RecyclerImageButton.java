/*
 * Image button that drops its drawable whenever it is detached from the window, so a detached
 * button no longer keeps the image.
 */
package com.lu.news.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 在 onDetachedFromWindow 中将图片置空
 */

public class RecyclerImageButton extends ImageButton {
    public RecyclerImageButton(Context context) {
        super(context);
    }

    public RecyclerImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after super so the normal detach work finishes first, and whatever binds the button
        // must set the image again after it is reattached.
        setImageDrawable(null);
    }

}
