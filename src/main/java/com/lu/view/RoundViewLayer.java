/*
 * Plain view that paints its color background as a rounded rectangle instead of a square. onDraw
 * copies a ColorDrawable background's color into its paint, fills the sized bounds with rounded
 * corners, and then removes the background. The radius defaults to 16dip.
 */
package com.lu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lu.autoupdate.R;
import com.lu.base.BaseApplication;

import app.util.DeviceUtils;

public class RoundViewLayer extends View {

    /** 画笔 */
    public Paint paint;
    public RectF bounds;
    public float radius;//圆角半径

    public RoundViewLayer(Context context) {
        this(context, null);
    }

    public RoundViewLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundViewLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundViewLayer);
        radius = typedArray.getDimension(R.styleable.RoundViewLayer_viewRadius, DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16f));
        typedArray.recycle();

        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // Stays transparent, so nothing shows, unless a ColorDrawable background supplies a color.
        paint.setColor(Color.TRANSPARENT);

        bounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable background = getBackground();
        if (background instanceof ColorDrawable) {
            int backgroundColor = ((ColorDrawable) background).getColor();
            paint.setColor(backgroundColor);
        }
        canvas.drawRoundRect(bounds, radius, radius, paint);
        // After the first draw the background is null, so later draws reuse the last color held by
        // the paint; setting a new color background updates it on the next draw.
        setBackground(null);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds follow the view's size; until the first size change they are empty and
        // nothing visible is drawn.
        bounds.set(0f, 0f, w, h);
    }
}
