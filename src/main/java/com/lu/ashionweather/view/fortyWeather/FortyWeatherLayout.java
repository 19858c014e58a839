/*
 * Hosts a single FortyWeatherItemView inside an inner LinearLayout. On updateItemView it stretches
 * that view to fill its parent and passes it this layout's pillar list.
 */
package com.lu.ashionweather.view.fortyWeather;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lu.ashionweather.view.weathercur.model.PillarDescriptionBean;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.List;

public class FortyWeatherLayout extends LinearLayout {
    public FortyWeatherItemView itemView;

    /**
     * Starts empty; with fewer than two entries the item view draws nothing.
     */
    public List<PillarDescriptionBean> pillars = new ArrayList<>(0);

    public FortyWeatherLayout(Context context) {
        this(context, null);
    }

    public FortyWeatherLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                updateItemView();
            }
        };

        addItemView();
    }

    /**
     * Returns 19 for LARGE, 21 for MAX and 0 for any other text size type.
     */
    public static int getTextSize() {
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                return 19;
            case MAX:
                return 21;
            default:
                return 0;
        }
    }

    public final void addItemView() {
        LinearLayout layout = new LinearLayout(getContext());
        itemView = new FortyWeatherItemView(getContext());
        layout.addView(itemView);
        addView(layout);
    }

    /**
     * Only the list's contents are copied into the item view, so later edits to pillars need
     * another call. Any exception thrown while setting the params or the pillars is swallowed.
     */
    public void updateItemView() {
        try {
            LayoutParams mItemParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(mItemParams);
            itemView.setPillars(pillars);
        } catch (Exception ignored) {}
    }
}
