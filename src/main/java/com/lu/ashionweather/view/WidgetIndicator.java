/*
 * Builds a row of up to ten 6 dp dot ImageViews and marks the selected position by swapping their
 * drawables. setIndicatorSize creates the dots, spacing them with computeDotSpacing, which relies
 * on the indicatorWidth that onMeasure records only for EXACTLY width specs. When there are more
 * than ten positions, selectDot keeps the highlight inside the ten views: dots 0 and 9 become
 * triangle markers and dot 8 stands for every middle position. currentIndex tracks which view is
 * highlighted.
 */
package com.lu.ashionweather.view;

import androidx.core.content.ContextCompat;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lu.ashionweather.R;

import java.util.ArrayList;
import java.util.List;


import app.util.DeviceUtils;

public class WidgetIndicator extends LinearLayout {

    /**
     * Total number of positions, which may exceed the ten views actually created.
     */
    public int indicatorCount;
    public List<ImageView> dotViews = new ArrayList<>(10);
    public int currentIndex = 0;
    public int indicatorWidth;

    public WidgetIndicator(Context context) {
        super(context);
    }

    public WidgetIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidgetIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final int computeDotSpacing(int indicatorCount) {
        if (indicatorCount >= 10) { //指示器过多时，间距固定为10dp
            return DeviceUtils.dpToPx(10f);
        }
        if (indicatorCount <= 1) {
            return 0;
        }
        if (indicatorWidth <= 0) {
            indicatorWidth = DeviceUtils.dpToPx(150f);
        }

        // Spreads dots across indicatorWidth with no gap after the last. For example, a 150 dp
        // width and 4 dots give (150 - 24) / 3 = 42 dp between dots.
        return (indicatorWidth - DeviceUtils.dpToPx(6f) * indicatorCount) / (indicatorCount - 1);
    }

    /**
     * 选中指示点
     */
    public void selectDot(int position) {
        if (dotViews.isEmpty()) {
            return;
        }

        if (position < 9) {
            // Dot 0 is reset first because positions from 9 up turn it into a triangle. position
            // must be below the number of dots created.
            dotViews.get(0).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_white_widget));
            dotViews.get(position)
                    .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_blue_widget));
            if (currentIndex != position) {
                dotViews.get(currentIndex)
                        .setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_white_widget));
            }
            currentIndex = position;
        } else if (position >= 9){
            // With 15 positions, positions 9 to 13 all highlight dot 8 with a triangle on dot 9,
            // and only 14 highlights dot 9. These branches index dot 9, so they need all ten dots.
            if (position < indicatorCount - 1) {
                dotViews.get(currentIndex).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_white_widget));
                dotViews.get(8).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_blue_widget));
                dotViews.get(9).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_triangle_widget));
                currentIndex = 8;
            } else if (position == indicatorCount - 1){
                dotViews.get(currentIndex).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_white_widget));
                dotViews.get(9).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_blue_widget));
                currentIndex = 9;
            }

            dotViews.get(0).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_triangle_widget));
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthModle = MeasureSpec.getMode(widthMeasureSpec);                 //得到测量模式
        if (widthModle == MeasureSpec.EXACTLY) {                                //MATCH_PARENT或者指定
            indicatorWidth = MeasureSpec.getSize(widthMeasureSpec);
        }
    }

    public void setIndicatorSize(int size) {
        this.indicatorCount = size;

        LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Spacing is computed now, so before an EXACTLY measure it uses the 150 dp default. One
        // LayoutParams object is shared by all dots, so each one, the last included, gets this
        // right margin.
        indicatorLayoutParams.setMargins(0, 0, computeDotSpacing(size), 0);

        indicatorLayoutParams.width = DeviceUtils.dpToPx(6);
        indicatorLayoutParams.height = DeviceUtils.dpToPx(6);
        indicatorLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        for (int i = 0; i < Math.min(size, 10); i++) {
            ImageView imageView = new ImageView(getContext());
            if (i == 0) {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.iv_blue_widget));
                // Dot 0 stays rotated, so when selectDot gives it the triangle drawable it appears
                // turned 180 degrees relative to dot 9.
                imageView.setRotation(180);
            } else {
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.iv_white_widget));
            }

            // With more than ten positions, the last view starts as a triangle instead of a plain
            // dot.
            if (i == 9 && size > 10) {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(getContext(), R.drawable.iv_triangle_widget));

            }
            imageView.setLayoutParams(indicatorLayoutParams);
            addView(imageView);
            dotViews.add(imageView);
        }
    }
}
