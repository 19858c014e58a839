/*
 * Image view that clips its drawing to a rounded rectangle through the view outline on API 21 and
 * above. It reads the radius from the imgRadius attribute, with an 8dp default; older versions
 * show square corners.
 */
package com.lu.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.lu.autoupdate.R;

import app.util.DeviceUtils;

@SuppressLint("AppCompatCustomView")
public class RvRoundImageView extends ImageView {

    public float radius;//圆角半径

    public RvRoundImageView(Context context) {
        this(context, null);
    }

    public RvRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RvRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AshionRoundImageView);
        radius = typedArray.getDimension(R.styleable.AshionRoundImageView_imgRadius, DeviceUtils.dpToPx(8f));
        typedArray.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // After the image is drawn, every onDraw turns on outline clipping and sets a provider
        // that builds the outline from the current size and radius.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setClipToOutline(true);
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, getWidth(), getHeight(), radius);
                }
            });
        }
    }
}
