/*
 * Restyles the custom date tab views when a tab gains or loses selection, and moves the ViewPager
 * to the selected tab's page. Both callbacks wrap the tab's custom view in a
 * MyTabLayout.DateViewHolder. They then set its selected state, indicator and day-count
 * visibility, text size and colour. At each handled size level, the selected size is 2 dip larger
 * than the unselected one.
 */
package com.lu.ashionweather.activity.fishing.viewpager;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lu.ashionweather.R;
import com.lu.ashionweather.bean.heweather.DailyForecastInfo;
import com.lu.news.view.tab.MyTabLayout;
import com.lu.textsize.TextSizeManager;

import java.util.List;

public class FishingTabSelectedListener implements TabLayout.OnTabSelectedListener {
    private Context context;
    private ViewPager viewPager;
    /**
     * Holds the caller's list itself, not a copy. It is used only for its size, to bound the page
     * index.
     */
    private List<DailyForecastInfo> dailyForecastInfos;

    public FishingTabSelectedListener(ViewPager viewPager, List<DailyForecastInfo> dailyForecastInfos) {
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        this.dailyForecastInfos = dailyForecastInfos;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are skipped entirely, so selecting one does not move the
        // pager either.
        if (tab != null && tab.getCustomView() != null) {
            MyTabLayout.DateViewHolder viewHolder = new MyTabLayout.DateViewHolder(tab.getCustomView());
            viewHolder.dateText.setSelected(true);

            viewHolder.indicator.setVisibility(View.VISIBLE);
            viewHolder.daysCount.setVisibility(View.VISIBLE);

            //修改textsize
            switch (TextSizeManager.textSizeType) {
                case MAX: {
                    viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                    break;
                }
                case LARGE: {
                    viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                }
                case MIDDLE:
                case SMALL: {
                    viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    break;
                }
                default:
                    break;
            }

            // A non-null tag marks a weekend tab and picks the weekend colour. The tag is only
            // tested for null, never read.
            if (tab.getTag() != null) {
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.weekend_tab_selected_color));
            } else {
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.normal_tab_selected_color));
            }
            int position = tab.getPosition();

            // Paging is limited to indices that have a forecast entry. For example, with 7 entries
            // a tab at position 7 is restyled but does not move the pager.
            if (viewPager != null && position >= 0 && position < dailyForecastInfos.size()) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null && tab.getCustomView() != null) {
            MyTabLayout.DateViewHolder viewHolder = new MyTabLayout.DateViewHolder(tab.getCustomView());
            viewHolder.dateText.setSelected(false);
            // INVISIBLE rather than GONE keeps the space of the indicator and day count, so the
            // tab layout does not shift between states.
            viewHolder.indicator.setVisibility(View.INVISIBLE);
            viewHolder.daysCount.setVisibility(View.INVISIBLE);

            // Unselected sizes are the selected ones minus 2 dip: MAX 18, LARGE 16, and MIDDLE and
            // SMALL 14.
            switch (TextSizeManager.textSizeType) {
                case MAX: {
                    viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    break;
                }
                case LARGE: {
                    viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                    break;
                }
                case MIDDLE:
                case SMALL:
                {
                    viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    break;
                }
                default:
                    break;
            }

            if (tab.getTag() != null) {
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.weekend_tab_unselected_color));
            } else {
                viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.normal_tab_unselected_color));
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

}
