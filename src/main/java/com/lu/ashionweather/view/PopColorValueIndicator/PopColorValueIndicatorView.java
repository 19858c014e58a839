/*
 * Stacks a colored bubble above a GradientStripView in a vertical LinearLayout and places the
 * bubble over the point on the strip that matches the current value. updateValue parses the value
 * string, builds the bubble text from the value plus a level description, and picks a background
 * drawable for the same level, both from the GasInfo level bounds. On each layout pass, onLayout
 * asks the strip for the value's x position and sets the bubble's left margin so the bubble is
 * centered on it. The remaining setters either forward scale values and label styling to the strip
 * or store the bubble's text styling.
 */
package com.lu.ashionweather.view.PopColorValueIndicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.aqibean.GasInfo;

import java.util.List;

import app.util.DeviceUtils;

/**
 * 彩色的气泡指示器，气泡颜色根据数值等级决定，显示数值及其等级描述
 */

public class PopColorValueIndicatorView extends LinearLayout {

    /**
     * Holds the last value passed to updateValue, which onLayout reads.
     */
    public double value;
    public String valueText;
    public TextView popText;
    public GradientStripView scaleView;

    public int popTextSize=12,popTextColor= 0xFFFFFFFF;
    public float screenWidth =DeviceUtils.getScreenRatio(getContext());
    public int screenHeight=DeviceUtils.getScreenHeight(getContext());
    public PopColorValueIndicatorView(Context context) {
        this(context, null);
    }

    //根据不同的等级显示不同的等级描述
    public final String getLevelText(GasInfo gas, double value, String valueStr){
        // Bounds at indexes 1 to 5 are read, so the list needs at least six entries, and each
        // level covers values up to and including its bound.
        List<Integer> list=gas.getLevelList();

        String strCur=String.valueOf(valueStr);
        // With bounds [0, 50, 100, 150, 200, 300], a value of 120 is above 100 and not above 150,
        // so the level 3 string is appended to the value text.
        if (value <= list.get(1)) {
            strCur += getResources().getString(R.string.gas_level_1);
        } else if (value <= list.get(2)) {
            strCur += getResources().getString(R.string.gas_level_2);
        } else if (value <= list.get(3)) {
            strCur += getResources().getString(R.string.gas_level_3);
        } else if (value <= list.get(4)) {
            strCur += getResources().getString(R.string.gas_level_4);
        } else if (value <= list.get(5)) {
            strCur += getResources().getString(R.string.gas_level_5);
        } else {
            strCur += getResources().getString(R.string.gas_level_6);
        }
        return strCur;
    }

    public final void initViews(Context context) {
        setOrientation(VERTICAL);
        popText = new TextView(context);
        popText.setSingleLine();
        popText.setGravity(Gravity.CENTER);
        // The bubble gets a fixed size from DeviceUtils.getCachedScaledPx with 56 and 26, so its
        // measured width is known when onLayout centers it.
        addView(popText, new LayoutParams(DeviceUtils.getCachedScaledPx(screenWidth,screenHeight,56),DeviceUtils.getCachedScaledPx(screenWidth,screenHeight,26)));

        scaleView = new GradientStripView(context) ;
        // Matching the parent's width with zero margins lets the strip's x positions serve
        // directly as the bubble's left margin in this layout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = 0;
        layoutParams.rightMargin = 0;
        addView(scaleView, layoutParams);
    }

    //根据数值返回该在哪个档次，同时使用档次设置不同的背景颜色
    public final int getLevelBackground(GasInfo gas, int value){
        List<Integer> list=gas.getLevelList();
        // Uses the same bounds as getLevelText, and compares the whole number that the caller
        // passes (a fractional value is rounded up, so it matches the text level).
        if (value <= list.get(1)) {
            return R.drawable.pop_one_bg;
        } else if (value <= list.get(2)) {
            return R.drawable.pop_two_bg;
        } else if (value <= list.get(3)) {
            return R.drawable.pop_three_bg;
        } else if (value <= list.get(4)) {
            return R.drawable.pop_four_bg;
        } else if (value <= list.get(5)) {
            return R.drawable.pop_five_bg;
        } else {
            return R.drawable.pop_six_bg;
        }
    }

    //显示数值及其等级
    public void updateValue(GasInfo gas, String valueStr) {
        if (gas==null){
            return ;
        }
        // Double.valueOf throws NumberFormatException for text that is not a number, before any
        // view is changed.
        value = Double.valueOf(valueStr);
        valueText = valueStr;
        popText.setText(getLevelText(gas,value,valueStr));
        popText.setBackgroundResource(getLevelBackground(gas,(int)Math.ceil(value)));
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        //气泡水平居中对准数值在滑动条上的位置
        int leftMargin = (int) (scaleView.getXForValue((int) value)+0 - popText.getMeasuredWidth() / 2.0f);
        LayoutParams layoutParams = (LayoutParams) popText.getLayoutParams();
        // a new margin asks for one more layout pass; the same one asks for none, so the layout settles
        if (layoutParams.leftMargin != leftMargin) {
            layoutParams.leftMargin = leftMargin;
            popText.setLayoutParams(layoutParams);
        }

        // Text size and color are applied here on each layout pass; TextView.setTextSize with a
        // plain number is in sp.
        popText.setTextSize(popTextSize);
        popText.setTextColor(popTextColor);
    }

    /**
     * 更改气泡中字体的颜色
     */
    public void setPopTextColor(int textColor) {
        // The stored color takes effect in onLayout, where it is copied to the bubble.
        popTextColor = textColor;
        invalidate();
    }

    /**
     * 设置气泡内字体的大小
     */
    public void setPopTextSize(int textSize) {
        popTextSize = textSize;
        invalidate();
    }
    /**
     * 设置刻度
     */
    public void setScaleList(List<Integer> scaleList) {
        // The strip recomputes its step width from the new list and redraws itself.
        scaleView.setValueList(scaleList);
        invalidate();
    }

    /**
     * 设置刻度颜色
     */
    public void setScaleTextColor(int scaleTextColor) {
        scaleView.setTextColor(scaleTextColor);
        invalidate();
    }

    /**
     * 设置刻度的大小
     */
    public void setScaleTextSize(int scaleTextSize) {
        scaleView.setTextSize(scaleTextSize);
        invalidate();
    }

    public PopColorValueIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors end here, so popText and scaleView exist before any other method runs.
     */
    public PopColorValueIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews(context);
    }
}
