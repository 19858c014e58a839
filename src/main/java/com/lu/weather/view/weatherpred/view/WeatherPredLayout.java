/*
 * Shows an hourly forecast as a horizontally scrolling row of WeatherPredView cells and highlights
 * one cell according to the scroll position. update rebuilds the row from a WeatherInfo's hourly
 * list and computes offSet and withScale. onScrollChanged then uses those two factors to turn the
 * horizontal scroll offset into a cell index. The inner LinearLayout is sized to the screen width
 * once, at construction.
 */
package com.lu.weather.view.weatherpred.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.lu.utils.DeviceUtil;
import com.lu.ashionweather.bean.heweather.HourlyForecastInfo;
import com.lu.ashionweather.bean.heweather.WeatherInfo;

import java.util.List;

public class WeatherPredLayout extends HorizontalScrollView {
    /**
     * Holds one WeatherPredView per forecast hour, in list order; selectIndex is the position of
     * the currently highlighted child.
     */
    LinearLayout childLayout;
    float screenWith;
    float offSet;
    float withScale;
    int selectIndex;

    public WeatherPredLayout(Context context) {
        this(context, null);
    }

    public WeatherPredLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        screenWith = DeviceUtil.getScreenWidth(getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) screenWith, ViewGroup.LayoutParams.MATCH_PARENT);
        childLayout = new LinearLayout(getContext());
        childLayout.setLayoutParams(params);
        addView(childLayout);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Example: 8 hours on a 1100 px screen gives childWith 200, a row 1600 wide, withScale
        // about 1.4545 and offSet 137.5. Scrolling to l = 200 gives parentOffsize 440 and index 3.
        // At the full scroll of 500 the index reaches 8, the child count, which the bound check
        // below rejects.
        float parentOffsize = l / (withScale - 1);
        int index = (int) (parentOffsize / offSet);
        if (index != selectIndex && index < childLayout.getChildCount()) {
            WeatherPredView selctView = (WeatherPredView) childLayout.getChildAt(index);
            WeatherPredView noSelctView = (WeatherPredView) childLayout.getChildAt(selectIndex);
            // getChildAt returns null for a position outside the row, so both views are checked
            // before their selection is swapped.
            if (selctView != null && noSelctView != null) {
                selctView.setSelected(true);
                noSelctView.setSelected(false);
            }
            selectIndex = index;
        }
    }

    public void update(WeatherInfo weatherInfo) {
        if (weatherInfo != null) {
            List<HourlyForecastInfo> data = weatherInfo.getHourlyForecastInfoList();
            if (data != null) {
                childLayout.removeAllViews();
                // offSet is the screen width shared out evenly per hour, and withScale is the full
                // row width over the screen width.
                offSet = screenWith / data.size();
                // Each cell is 10/55 of the screen width, so about five and a half cells are
                // visible at once.
                int childWith = (int) (screenWith * 10 / 55);
                float screenChildWith = data.size() * childWith;
                withScale = screenChildWith / screenWith;
                for (HourlyForecastInfo info : data) {
                    WeatherPredView view = new WeatherPredView(getContext());
                    view.setLayoutParams(new LinearLayout.LayoutParams(childWith, ViewGroup.LayoutParams.MATCH_PARENT));
                    view.update(info, weatherInfo);
                    childLayout.addView(view);
                }
                // A cell is preselected only when there are more than two hours; otherwise every
                // cell stays unselected, because each view deselects itself in update.
                if (data.size() > 2) {
                    childLayout.getChildAt(1).setSelected(true);
                    selectIndex = 1;
                }
            }
        }
    }
}
