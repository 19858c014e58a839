/*
 * Lays out children left to right and wraps them onto a new row when a row would pass the content
 * width. onMeasure measures each visible child, computes its box and stores it in the child's view
 * tag as a LayoutTag. onLayout only reads those tags, so it depends on onMeasure having run first.
 * Each row's height is its tallest child plus margins and verticalSpacing.
 */
package com.lu.ashionweather.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lu.ashionweather.R;

/**
 * 自定义多标签布局控件 --> FlowLayout
 */

public class TagsLayout extends ViewGroup {

    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;

    public TagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indices 0 and 1 are the first two attributes of the TagsLayout styleable. Any missing
        // attribute leaves its spacing at 0 px.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagsLayout);
        if (ta != null) {
            horizontalSpacing = ta.getDimensionPixelSize(0, 0);
            verticalSpacing = ta.getDimensionPixelSize(1, 0);
            ta.recycle();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();

        for(int i = 0; i < childCount; ++i) {
            View v = this.getChildAt(i);
            if (v.getVisibility() != View.GONE) {
                // Reads the box computed in onMeasure, which overwrites each visible child's tag.
                LayoutTag tag = (LayoutTag)v.getTag();
                v.layout(tag.left, tag.top, tag.right, tag.bottom);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int myRealWidth = MeasureSpec.getSize(widthMeasureSpec);
        int myRealHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int maxHeight = 0;
        int maxWidth = 0;
        int currentWidth = 0;
        int currentHeight = 0;
        int currentLineMaxHeight = 0;
        int paddingLeft = this.getPaddingLeft();
        int paddingTop = this.getPaddingTop();
        boolean lineFeed = true;
        // Holds the horizontal offset already used on the current row, relative to paddingLeft.
        int currentLineTop = 0;
        int max = this.getChildCount();

        for(int layoutLeft = 0; layoutLeft < max; ++layoutLeft) {
            View margin = this.getChildAt(layoutLeft);
            if (margin.getVisibility() != View.GONE) {
                this.measureChild(margin, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams layoutParams = (MarginLayoutParams)margin.getLayoutParams();
                // The child's footprint is its measured size plus both margins plus the spacing.
                // The spacing is taken off again from the right edge stored in the tag.
                int childW = margin.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin + horizontalSpacing;
                int childH = margin.getMeasuredHeight() + layoutParams.topMargin + layoutParams.bottomMargin + verticalSpacing;
                int layoutRight = currentLineTop + childW;
                // Example: with a 300 px content width, no margins, spacing 10 and children 100 px
                // wide, childW is 110. The first two children end at offsets 110 and 220; the
                // third would reach 330, so it wraps to offset 0 on a new row.
                if (layoutRight > myRealWidth - this.getPaddingLeft() - this.getPaddingRight()) {
                    lineFeed = true;
                    maxWidth = Math.max(maxWidth, Math.max(currentLineTop, childW));
                    maxHeight += currentLineMaxHeight;
                    // The top is the sum of the finished rows' heights. The bottom uses only the
                    // measured height, so the bottom margin and spacing stay outside the box.
                    LayoutTag tag = new LayoutTag(paddingLeft, paddingTop + maxHeight, paddingLeft + childW - horizontalSpacing, paddingTop + maxHeight + margin.getMeasuredHeight());
                    margin.setTag(tag);
                    currentLineMaxHeight = childH;
                } else {
                    lineFeed = false;
                    LayoutTag tag = new LayoutTag(paddingLeft + currentLineTop, paddingTop + maxHeight, paddingLeft + layoutRight - horizontalSpacing, paddingTop + maxHeight + margin.getMeasuredHeight());
                    margin.setTag(tag);
                    currentLineMaxHeight = Math.max(currentLineMaxHeight, childH);
                }

                currentLineTop = lineFeed ? childW : layoutRight;
            }
        }

        // Adds the last row, which the loop never adds into maxHeight.
        currentHeight = maxHeight + currentLineMaxHeight;
        currentWidth = Math.max(maxWidth, currentLineTop);
        currentWidth += this.getPaddingLeft() + this.getPaddingRight();
        maxHeight = myRealHeight;
        // Reuses both variables: maxHeight now holds the spec's height, and maxWidth holds the
        // content height plus vertical padding.
        maxWidth = currentHeight + (this.getPaddingTop() + this.getPaddingBottom());
        // Exact specs keep the given size; other
        // modes use the measured content plus padding.
        this.setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? myRealWidth : currentWidth, heightMode == MeasureSpec.EXACTLY ? maxHeight : maxWidth);
    }

    public class LayoutTag {
        public int left;
        public int top;
        public int right;
        public int bottom;

        public LayoutTag(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }
}
