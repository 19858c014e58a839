/*
 * Shows a list of strings in a ViewFlipper, one TextView each. setTexts rebuilds every child and
 * picks a font size from the global text-size setting. With more than one string it starts the
 * flipper cycling through them; with exactly one it turns that TextView into an endlessly
 * scrolling marquee. The startFlipping override starts flipping only when there is more than one
 * string.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lu.ashionweather.R;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

import app.util.DeviceUtils;

/**
 * 自动滚动
 *
 */
public class FortyWeatherAutoScrollViewFlipper extends ViewFlipper {
    public ArrayList<String> texts = new ArrayList<>();
    public int textSize;
    public ValueAnimator autoFlipAnimator;
    public FortyWeatherAutoScrollViewFlipper(Context context) {
        this(context,null);
    }

    public FortyWeatherAutoScrollViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动显示的文本
     * @param texts
     */
    public void setTexts(final ArrayList<String> texts,int TextSize,float size) {
        // Copies the caller's list, so later changes to that list do not change what is shown.
        this.texts.clear();
        this.texts.addAll(texts);
        removeAllViews();
        removeAllViewsInLayout();
        clearDisappearingChildren();
        // Stops any cycle left over from the previous strings before the children are rebuilt.
        stopFlipping();
        // This default applies when the text-size type matches none of the cases below.
        textSize = DeviceUtils.getScaledDp(size,TextSize,18);
        switch (TextSizeManager.textSizeType) {
            case SMALL:
                textSize = DeviceUtils.getScaledDp(size,TextSize,18);
                break;
            case MIDDLE:
                textSize = DeviceUtils.getScaledDp(size,TextSize,18);
                break;
            case LARGE:
                textSize = DeviceUtils.getScaledDp(size,TextSize,20);
                break;
            case MAX:
                textSize = DeviceUtils.getScaledDp(size,TextSize,22);
                break;
        }
        for (int i = 0; i < this.texts.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setTextColor(getContext().getResources().getColorStateList(R.color.txtColorSummary));
            textView.setText(this.texts.get(i));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine();
            // Each child is as wide as its measured text at the chosen size and as tall as the
            // flipper.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DeviceUtils.getTextWidth(getContext(), textView.getText().toString(), textSize), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.setLayoutDirection(4);
            textView.setTag(i);
            // A single string is added with default layout parameters, so the marquee below works
            // within the width the flipper gives it.
            if (this.texts.size() > 1) {
                addView(textView, layoutParams);
            } else {
                addView(textView);
            }
        }
        if (this.texts.size() > 1) {
            startFlipping();
            //设置颜色渐变
            autoFlipAnimator = ValueAnimator.ofInt(0xffffff00, 0xff0000ff);
            autoFlipAnimator.setEvaluator(new ArgbEvaluator());
            autoFlipAnimator.setDuration(1000);
        } else {
            TextView textView = (TextView) getCurrentView();
            // A marquee needs single-line text and a selected view; a repeat limit of -1 makes it
            // scroll without end.
            textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            textView.setMarqueeRepeatLimit(-1);
            textView.setScrollBarFadeDuration(3000);
            textView.setSelected(true);
        }
    }

    @Override
    public void startFlipping() {
        // Extra flipping calls for zero or one string do nothing, so a lone marquee text is never
        // replaced.
        if (texts != null && texts.size() > 1) {
            super.startFlipping();
        }
    }
    public void onTextLayoutChanged(int start, float offset){

    }
}
