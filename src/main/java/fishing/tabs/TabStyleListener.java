/*
 * Restyles a date tab's custom view when it gains or loses selection, and moves the paired
 * ViewPager to the selected tab. Each callback wraps the custom view in a DateViewHolder and
 * toggles the date text's selected state and the visibility of the indicator and day count. It
 * then sets a text size from the global text size type, scaled by scale and baseTextSize, and
 * chooses a color by whether the tab has a tag. For each type the selected size is 2 larger than
 * the unselected one. The page switches only when the tab's position falls inside the forecast
 * list.
 */
package fishing.tabs;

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

import app.util.DeviceUtils;

/**
 * 控制 Tab 项选中/未选中时的视觉样式和页面跳转的监听器。
 */
public class TabStyleListener implements TabLayout.OnTabSelectedListener {

    public ViewPager viewPager;         // 与 TabLayout 联动的 ViewPager
    /**
     * Only its size is read, as the exclusive upper bound of positions that may switch the page.
     */
    public List<DailyForecastInfo> forecasts; // 天气数据，用于控制索引范围
    /**
     * scale and baseTextSize are passed to getScaledDp for every size change.
     */
    public float scale;                 // 屏幕缩放比例
    public int baseTextSize;            // 默认字体大小
    public Context context;             // 上下文，用于访问资源

    /**
     * 构造方法。
     *
     * @param viewPager     与 TabLayout 绑定的 ViewPager
     * @param forecasts     当前城市的预报数据列表
     * @param scale         屏幕缩放比例，用于字体缩放
     * @param baseTextSize  基础字体大小
     */
    public TabStyleListener(ViewPager viewPager, List<DailyForecastInfo> forecasts, float scale, int baseTextSize) {
        this.context = viewPager.getContext();
        this.viewPager = viewPager;
        this.forecasts = forecasts;
        this.scale = scale;
        this.baseTextSize = baseTextSize;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs without a custom view are ignored entirely, so they get neither restyling nor a
        // page switch.
        if (tab == null || tab.getCustomView() == null) return;

        // 获取标签对应的视图容器
        MyTabLayout.DateViewHolder viewHolder = new MyTabLayout.DateViewHolder(tab.getCustomView());
        // 设置日期文字选中状态
        viewHolder.dateText.setSelected(true);
        viewHolder.indicator.setVisibility(View.VISIBLE); // 显示下划线指示器
        viewHolder.daysCount.setVisibility(View.VISIBLE); // 显示日期数字

        // 设置不同字号
        switch (TextSizeManager.textSizeType) {
            // Any type other than the four listed leaves the text size unchanged.
            case LARGE:
                final int selectedLargeSize = 18;
                // For example, LARGE requests 18, which getScaledDp adjusts by scale and
                // baseTextSize before it is applied in dip.
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseTextSize, selectedLargeSize));
                break;
            case MAX:
                final int selectedMaxSize = 20;
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseTextSize,selectedMaxSize));
                break;
            case MIDDLE:
            case SMALL:
                final int selectedNormalSize = 16;
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseTextSize, selectedNormalSize));
                break;
        }

        // 带标记的 Tab 使用另一种文字颜色
        if (tab.getTag() != null) {
            // A tagged tab uses skyblue when selected and chengse when unselected. Other tabs use
            // the normal selected and unselected colors.
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.skyblue));
        } else {
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.tab_text_selected_color));
        }

        // 跳转页面
        int position = tab.getPosition();
        // Example: with 7 forecasts, positions 0 to 6 switch the page, while 7 or higher only
        // restyles the tab.
        if (viewPager != null && position >= 0 && position < forecasts.size()) {
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Same guard as onTabSelected. Unselecting never changes the page.
        if (tab == null || tab.getCustomView() == null) return;

        // 获取标签对应的视图容器
        MyTabLayout.DateViewHolder viewHolder = new MyTabLayout.DateViewHolder(tab.getCustomView());
        // 取消日期文字选中状态
        viewHolder.dateText.setSelected(false);
        viewHolder.indicator.setVisibility(View.INVISIBLE); // 隐藏下划线指示器
        viewHolder.daysCount.setVisibility(View.INVISIBLE); // 隐藏日期数字

        // 设置不同字号
        switch (TextSizeManager.textSizeType) {
            case LARGE:
                final int unselectedLargeSize = 16;
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseTextSize, unselectedLargeSize));
                break;
            case MAX:
                final int unselectedMaxSize = 18;
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseTextSize,unselectedMaxSize));
                break;
            case MIDDLE:
            case SMALL:
                // The unselected sizes 16, 18 and 14 are each 2 below the selected sizes 18, 20
                // and 16.
                final int unselectedNormalSize = 14;
                viewHolder.dateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DeviceUtils.getScaledDp(scale, baseTextSize, unselectedNormalSize));
                break;
        }

        // 带标记的 Tab 使用另一种文字颜色
        if (tab.getTag() != null) {
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.chengse));
        } else {
            viewHolder.dateText.setTextColor(context.getResources().getColor(R.color.tab_b_selected_color));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // 不处理重复选中
    }
}
