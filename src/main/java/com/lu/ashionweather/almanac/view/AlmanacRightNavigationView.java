/*
 * Builds a vertical strip of small labels that act as a side index. setData creates one clickable
 * TextView per string, tags each with its index, and marks the first as selected. A click passes
 * that index to the registered RightNavigationView callback. setSelect swaps the background
 * drawables to show which entry is current.
 */
package com.lu.ashionweather.almanac.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.utils.DeviceUtil;

import java.util.ArrayList;

public class AlmanacRightNavigationView {

    private Activity mActivity;
    private LinearLayout linearLayout;
    public RightNavigationView rightNavigationView;

    /**
     * One shared listener for every label. It reads the index stored by setData from the clicked
     * view's tag.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A click that counts as a fast double click is dropped, so the callback fires at most
            // once per quick burst.
            if (FastClickUtil.isFastDoubleClick()) {
                return;
            }
            // The tag is the Integer set in setData, which matches the label's child index.
            int position = (int) view.getTag();
            if (rightNavigationView != null) {
                // With no listener registered, clicks are ignored.
                rightNavigationView.rightNavigationView(position);
            }
        }
    };

    public AlmanacRightNavigationView(Activity mActivity) {
        this.mActivity = mActivity;
        linearLayout = new LinearLayout(this.mActivity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
    }

    public void setRightNavigationView(RightNavigationView rightNavigationView) {
        this.rightNavigationView = rightNavigationView;
    }

    /**
     * Replaces all labels on each call. Every label is 20dp wide and 36dp tall, with a 5dp gap
     * below it.
     */
    public void setData(ArrayList<String> list) {
        linearLayout.removeAllViews();
        int bottom = DeviceUtil.dip2px(mActivity, 5);
        int width = DeviceUtil.dip2px(mActivity, 20);
        int height = DeviceUtil.dip2px(mActivity, 36);
        for (int i = 0; i < list.size(); i++) {
            TextView textView = new TextView(mActivity);
            textView.setTextSize(12);
            // One em wide, so a label with several characters wraps to about one character per
            // line and reads vertically.
            textView.setEms(1);
            textView.setTextColor(mActivity.getResources().getColor(R.color.color_ffffff));
            textView.setText(list.get(i));
            textView.setGravity(Gravity.CENTER);
            textView.setTag(i);
            textView.setOnClickListener(onClickListener);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.bottomMargin = bottom;
            linearLayout.addView(textView, layoutParams);
        }
        // Selection resets to the first label whenever the data is replaced. With an empty list
        // nothing is highlighted.
        setSelect(0);
    }

    public void setSelect(int position) {
        int count = linearLayout.getChildCount();
        // A position at or beyond the number of labels is ignored and keeps the current highlight.
        // A negative position shows every label as unselected.
        if (position < count) {
            for (int i = 0; i < count; i++) {
                TextView textView = (TextView) linearLayout.getChildAt(i);
                if (i == position) {
                    textView.setBackgroundResource(R.drawable.ic_right_nav_selected);
                } else {
                    textView.setBackgroundResource(R.drawable.ic_right_nav);
                }
            }
        }
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    /**
     * Receives the index of the tapped label, counted from 0 in the order given to setData.
     */
    public interface RightNavigationView {
        void rightNavigationView(int position);
    }
}
