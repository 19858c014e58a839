/*
 * Frame layout that clips itself and its children to a rounded rectangle through the view outline
 * on API 21 and above; older versions draw square corners. The radius comes from the viewRadius
 * attribute, with a default of 8dip.
 */
package com.lu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;

import app.util.DeviceUtils;

public class RoundFrameLayout extends FrameLayout {

    public float radius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundViewLayer);
        radius = typedArray.getDimension(R.styleable.RoundViewLayer_viewRadius, DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 8f));
        typedArray.recycle();
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // On each dispatchDraw, after the children are drawn, it turns on outline clipping and
        // installs a provider whose outline spans the current width and height with the current
        // radius.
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
