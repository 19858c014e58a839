/*
 * Draws a filled circle centred in the view, with an optional thin outline and a ring shown while
 * the view is selected. onMeasure sets radius to half the smaller spec size minus ringGap, leaving
 * room for the ring drawn outside the circle. The constructor reads styleable attributes by index:
 * some set the paint colors, others set drawable resource ids that other code reads through the
 * getters, since onDraw does not use them. setSelected stores the state and invalidates, which
 * shows or hides the ring.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;

import app.util.DeviceUtils;

public class OvalView extends View {
    public Paint fillPaint, ringPaint, outlinePaint; // 画笔
    public int alphaOvalColor;
    public int backSrcId;
    /**
     * Defaults to 5 dp in pixels; attribute index 4 can override it.
     */
    public int ringGap = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 5.0F);
    public int radius = 0;
    public boolean selectedState;        // 是否处于选中状态
    public int arrowResultId;
    public boolean outlineEnabled;                    // 是否启用外轮廓
    public int refreshResourceId;
    public int locationResultId;
    public int horinResultId;

    public OvalView(Context context) {
        this(context, null);
    }

    public OvalView(Context context, AttributeSet attrs) {
        super(context, attrs);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(getContext(), 2.0F));

        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(DeviceUtils.dipToPxWithDensity(getContext(), 1.0F));

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OvalView);
            // Each color attribute is read both as a resource id and as a color int.
            // Integer.MAX_VALUE marks an attribute that is absent. When both readings succeed, the
            // color int is applied second and wins.
            int color = typedArray.getResourceId(8, Integer.MAX_VALUE);
            int backupColor = typedArray.getColor(8, Integer.MAX_VALUE);
            backSrcId = typedArray.getResourceId(2, R.drawable.shape_alpha_oval);
            arrowResultId = typedArray.getResourceId(1, R.drawable.map_search_near_result_1_none);
            refreshResourceId = typedArray.getResourceId(9, R.drawable.main_refresh04);
            horinResultId = typedArray.getResourceId(5, R.drawable.icon_result_location);
            locationResultId = typedArray.getResourceId(7, R.drawable.icon_destination);
            outlineEnabled = typedArray.getBoolean(6, false);
            if (Integer.MAX_VALUE != color) {
                fillPaint.setColor(getResources().getColor(color));
            }
            if (Integer.MAX_VALUE != backupColor) {
                fillPaint.setColor(backupColor);
            }

            // Holds the resource id if the attribute references a resource, otherwise the resolved
            // color, or Integer.MAX_VALUE if the attribute is absent.
            alphaOvalColor = typedArray.getResourceId(0, Integer.MAX_VALUE);
            if (alphaOvalColor == Integer.MAX_VALUE) {
                alphaOvalColor = typedArray.getColor(0, Integer.MAX_VALUE);
            }

            int selectedRingColor = typedArray.getResourceId(10, Integer.MAX_VALUE);
            int selectedRingBackupColor = typedArray.getColor(10, Integer.MAX_VALUE);
            if (Integer.MAX_VALUE != selectedRingColor) {
                ringPaint.setColor(getResources().getColor(selectedRingColor));
            }
            if (Integer.MAX_VALUE != selectedRingBackupColor) {
                ringPaint.setColor(selectedRingBackupColor);
            }

            int outlineColorResId = typedArray.getResourceId(3, Integer.MAX_VALUE);
            int outlineColorInt = typedArray.getColor(3, Integer.MAX_VALUE);
            if (Integer.MAX_VALUE != outlineColorResId) {
                outlinePaint.setColor(getResources().getColor(outlineColorResId));
            }
            if (Integer.MAX_VALUE != outlineColorInt) {
                outlinePaint.setColor(outlineColorInt);
            }
            // getDimension returns pixels, which the int cast truncates.
            ringGap = (int) typedArray.getDimension(4, ringGap);
            // Recycling returns the TypedArray; it must come after the last read.
            typedArray.recycle();
        }
    }

    public int getAlpahOvalColor() {
        return alphaOvalColor;
    }

    public int getArrowResultId() {
        return arrowResultId;
    }

    public int getBackSrcId() {
        return backSrcId;
    }

    public int getHorinResultId() {
        return horinResultId;
    }

    public int getLocationResultId() {
        return locationResultId;
    }

    public int getOvalColor() {
        return fillPaint.getColor();
    }

    public int getRefreshResouceId() {
        return refreshResourceId;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制主圆形
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, fillPaint);
        // 绘制外轮廓(可选)
        if (outlineEnabled) {
            // One pixel beyond the fill, so the outline borders the circle.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + 1, outlinePaint);
        }
        // 绘制选中状态的环形效果
        if (selectedState) {
            // For example, a 100 px square view with a 15 px ringGap gives radius 35, and the ring
            // sits at 35 + 15 − 4 = 46. That stays inside the 50 px half-size even with the stroke
            // width added.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius + ringGap - 4, ringPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int modeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Uses the spec sizes rather than the measured size, so the radius follows whatever the
        // parent offered.
        radius = Math.min(modeWidth, modeHeight) / 2 - ringGap;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Cached so onDraw can decide about the ring; invalidate makes the change visible right
        // away.
        selectedState = selected;
        invalidate();
    }
}
