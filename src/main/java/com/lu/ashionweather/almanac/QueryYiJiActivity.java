/*
 * Shows a two-page picker of almanac terms and opens a date search for the term the user taps.
 * initData reads the date and entry flags from the intent, falling back to today. initView loads
 * six term groups from string arrays, inflates the two pages once and attaches YiJiPagerAdapter;
 * changeViewDisplay then scales sizes and fills every page with one titled grid per group, so both
 * pages show the same groups. Tab taps and swipes go through the ViewPager listener, which keeps
 * isYi, tab colours, tab text sizes and the sliding indicator in step. A grid tap logs an
 * analytics event keyed by mode and isYi, then starts ChooseDayActivity with the term and the
 * date.
 */
package com.lu.ashionweather.almanac;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.efs.sdk.launch.LaunchManager;
import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.recommendapp.view.MyGridView;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.MapUtils;
import app.util.ViewUtils;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.calendar.ui.TextListAdapter;

@SuppressLint("NewApi")
public class QueryYiJiActivity extends BaseActivity implements View.OnClickListener {

    public Activity activity;
    public LinearLayout rootLayout;
    public View statusBarView;
    public FrameLayout contentFrame;
    public RelativeLayout titleBar;
    public TextView leftTab;
    public TextView rightTab;
    public ViewPager viewPager;
    public View indicator;
    public LinearLayout tabContainer;

    /**
     * The two page views are inflated once in initView and reused by the adapter for the life of
     * the activity.
     */
    public final View[] pages = new View[2];
    /**
     * True while page 0 is current; updated on every page selection and again right before a grid
     * tap is handled.
     */
    public boolean isYi = true;
    public int year, month, day;
    public String fromPage;
    public boolean showBack;
    /**
     * 0 when no back button was requested, 1 with a back button, 2 with a back button when the
     * caller was "CalendarActivity"; it only chooses the analytics keys in showDayDetail.
     */
    public int mode;

    public int selectedColor;
    public int unselectedColor;

    /**
     * One group: a heading shown above its grid and the terms shown as the grid's cells.
     */
    public class YiJiBean {
        public String tagName;
        public String[] dataString;

        public YiJiBean(String tagName, String[] dataString) {
            this.tagName = tagName;
            this.dataString = dataString;
        }
    }

    /**
     * Filled once by loadYiJiData; a second call would append the same six groups again.
     */
    public ArrayList<YiJiBean> yiJiItems = new ArrayList<YiJiBean>();

    /**
     * Fallback sizes; changeViewDisplay replaces all seven with values scaled to the window before
     * any grid is built.
     */
    public int textSizeSmall = 16;
    public int textSizeLarge = 18;
    public int textSizeMax = 20;
    public int gridPaddingBottom = DeviceUtils.dp2px(4.0F);
    public int verticalSpacing = DeviceUtils.dp2px(10.0F);
    public int horizontalSpacing = DeviceUtils.dp2px(18.0F);
    public int tagHeight = DeviceUtils.dp2px(54.0F);

    /**
     * Both stay 0 until updateIndicatorPosition has measured the tabs, so until then moveIndicator
     * leaves the indicator untranslated.
     */
    public float indicatorStartX;
    public float indicatorStep;

    @Override
    public int getLayoutId() {
        return R.layout.activity_almanac_yi_ji;
    }

    @Override
    public void initView() {
        activity = this;
        isStatusBarSet = true;
        rootLayout = (LinearLayout) findViewById(R.id.ll_query_root);
        statusBarView = findViewById(R.id.statusbar);
        contentFrame = (FrameLayout) findViewById(R.id.fl_content);
        titleBar = (RelativeLayout) findViewById(R.id.rl_title_root);
        findViewById(R.id.tv_title).setVisibility(View.GONE);
        leftTab = (TextView) findViewById(R.id.tv_tab_left);
        rightTab = (TextView) findViewById(R.id.tv_tab_right);
        viewPager = (ViewPager) findViewById(R.id.vp_content);
        indicator = findViewById(R.id.view_indicator);
        tabContainer = (LinearLayout) findViewById(R.id.ll_tab_container);

        loadYiJiData();

        for (int i = 0; i < pages.length; i++) {
            pages[i] = LayoutInflater.from(this).inflate(
                    R.layout.view_pager_tab_gridview, viewPager, false);
        }

        selectedColor = ContextCompat.getColor(this, R.color.calendar_tab_selected);
        unselectedColor = ContextCompat.getColor(this, R.color.calendar_tab_unselected);

        viewPager.setAdapter(new YiJiPagerAdapter());
        // Jumps without animation to the page matching isYi, which is still its default true
        // unless set earlier.
        viewPager.setCurrentItem(isYi ? 0 : 1, false);

        updateReadMode();
        changeViewDisplay();
    }

    @Override
    public void initData() {
        // Missing extras come back as 0, which the check below treats as "no date given".
        year = getIntent().getIntExtra("year", 0);
        month = getIntent().getIntExtra("month", 0);
        day = getIntent().getIntExtra("date", 0);
        showBack = getIntent().getBooleanExtra("isShow_back", false);
        fromPage = getIntent().getStringExtra("from");
        // Any zero part replaces the whole date with today; Calendar.MONTH counts from 0, so March
        // gives 2 and is stored as 3.
        if (year == 0 || month == 0 || day == 0) {
            Calendar calendar = Calendar.getInstance();
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
            day = calendar.get(Calendar.DATE);
        }
        // For example isShow_back true with from "CalendarActivity" gives mode 2, with any other
        // or no caller mode 1, and isShow_back false gives mode 0.
        if (showBack) {
            mode = 1;
            if (!TextUtils.isEmpty(fromPage) && fromPage.equals("CalendarActivity")) {
                mode = 2;
            }
        } else {
            mode = 0;
        }
    }

    /**
     * Headings come from huangli_yi by index 0 to 5, so that array needs at least six entries; the
     * sixth group takes its terms from huangli_ji_zhongyao.
     */
    public final void loadYiJiData() {
        String[] yiArray = getResources().getStringArray(R.array.huangli_yi);

        yiJiItems.add(new YiJiBean(yiArray[0],
                getResources().getStringArray(R.array.huangli_yi_tiaoli)));
        yiJiItems.add(new YiJiBean(yiArray[1],
                getResources().getStringArray(R.array.huangli_yi_jiace)));
        yiJiItems.add(new YiJiBean(yiArray[2],
                getResources().getStringArray(R.array.huangli_yi_fangwu)));
        yiJiItems.add(new YiJiBean(yiArray[3],
                getResources().getStringArray(R.array.huangli_yi_fuqi)));
        yiJiItems.add(new YiJiBean(yiArray[4],
                getResources().getStringArray(R.array.huangli_yi_chengshi)));
        yiJiItems.add(new YiJiBean(yiArray[5],
                getResources().getStringArray(R.array.huangli_ji_zhongyao)));
    }

    @Override
    public void initListener() {
        findViewById(R.id.rl_back).setOnClickListener(this);
        // Tab taps only move the pager with animation; colours, sizes and indicator follow from
        // the page change listener.
        leftTab.setOnClickListener(this::onLeftTabClick);
        rightTab.setOnClickListener(this::onRightTabClick);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // offset is the fraction scrolled toward the next page, so position 0 at offset
                // 0.5 puts the indicator halfway between the tab centres.
                moveIndicator(position, offset);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When scrolling settles the indicator is snapped to the exact page so no
                // fractional offset is left over.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    int position = viewPager.getCurrentItem();
                    moveIndicator(position, 0.0F);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // isYi must be set before updateTextSizes, which reads it to pick the larger tab.
                isYi = position == 0;
                updateTabColors(position);
                updateTextSizes();
                postIndicatorUpdate();
            }
        });
    }

    private void onLeftTabClick(View view) {
        viewPager.setCurrentItem(0, true);
    }

    private void onRightTabClick(View view) {
        viewPager.setCurrentItem(1, true);
    }

    /**
     * Linear mapping from pager position to pixels: page p rests at indicatorStartX plus p steps.
     */
    public final void moveIndicator(int position, float offset) {
        indicator.setTranslationX(indicatorStartX + indicatorStep * (position + offset));
    }

    // Places the indicator under the centre of the left tab; one page step is the distance between tab centres
    private void updateIndicatorPosition() {
        // The runnable is posted, so it may run after the activity has been closed.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // Widths are 0 before the first layout; returning keeps the old values, and the next
        // postIndicatorUpdate from changeViewDisplay or a page change tries again.
        if (leftTab.getWidth() == 0 || rightTab.getWidth() == 0 || indicator.getWidth() == 0) {
            return;
        }
        int leftCenter = leftTab.getLeft() + leftTab.getWidth() / 2;
        int rightCenter = rightTab.getLeft() + rightTab.getWidth() / 2;
        // Tab lefts are relative to tabContainer, so adding its left brings the centre into the
        // parent coordinates the indicator's left uses. Example: container left 40, left tab at 0
        // width 100, indicator width 20 at left 0 gives 40 + 50 - 10 - 0 = 80; a right tab at 100
        // width 100 gives a step of 100, so page 1 sits at 180.
        indicatorStartX = tabContainer.getLeft() + leftCenter - indicator.getWidth() / 2
                - indicator.getLeft();
        indicatorStep = rightCenter - leftCenter;
        moveIndicator(viewPager.getCurrentItem(), 0.0F);
        updateTabColors(viewPager.getCurrentItem());
    }

    /**
     * Posting to the tab defers the measurement until after the pending layout pass, when widths
     * are known.
     */
    public final void postIndicatorUpdate() {
        leftTab.post(this::updateIndicatorPosition);
    }

    public final void updateTabColors(int position) {
        if (position == 0) {
            leftTab.setTextColor(selectedColor);
            rightTab.setTextColor(unselectedColor);
        } else {
            leftTab.setTextColor(unselectedColor);
            rightTab.setTextColor(selectedColor);
        }
    }

    /**
     * The current tab gets the scaled 22 size and the other the scaled 18 size.
     */
    public void updateTextSizes() {
        int largeTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 22);
        int smallTextSize = DeviceUtils.scaleTextSize(winRatio, heightPx, 18);
        int leftSize = isYi ? largeTextSize : smallTextSize;
        int rightSize = isYi ? smallTextSize : largeTextSize;
        TextSizeUtils.setTextSize(leftSize, leftTab);
        TextSizeUtils.setTextSize(rightSize, rightTab);
    }

    @Override
    public void initAd() {

    }

    @Override
    public void changeViewDisplay() {
        // titleBar is bound in initView, so nothing is rescaled or rebuilt before the views exist.
        if (titleBar != null) {
            textSizeSmall = DeviceUtils.scaleTextSize(winRatio, heightPx, 16);
            textSizeLarge = DeviceUtils.scaleTextSize(winRatio, heightPx, 18);
            textSizeMax = DeviceUtils.scaleTextSize(winRatio, heightPx, 20);
            gridPaddingBottom = DeviceUtils.scaleSize(winRatio, heightPx, 4.0F);
            verticalSpacing = DeviceUtils.scaleSize(winRatio, heightPx, 10.0F);
            horizontalSpacing = DeviceUtils.scaleSize(winRatio, heightPx, 18.0F);
            tagHeight = DeviceUtils.scaleSize(winRatio, heightPx, 54.0F);
            updateTextSizes();
            // Both pages are rebuilt from scratch so grids pick up the new sizes and text size
            // setting.
            for (int i = 0; i < pages.length; i++) {
                if (pages[i] != null) {
                    populateGrids(pages[i]);
                }
            }
            postIndicatorUpdate();
        }
    }

    @Override
    public void updateReadMode() {
        // Any exception while theming is swallowed, leaving whatever colours were already applied.
        try {
            StatusBarUtil.setColor(this,
                    getResources().getColor(ReadModeTheme.subTitleColor));
            ThemeHelper.applyBackground(ReadModeTheme.contentColor, titleBar);
            ViewUtils.setVisibilityIfChanged(statusBarView, View.VISIBLE);
            ThemeHelper.applyBackground(ReadModeTheme.bgTransparent, statusBarView);
            ThemeHelper.applyBackground(ReadModeTheme.cardBgColor, rootLayout);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes this screen directly instead of going through the superclass handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public String getPageName() {
        return "吉日查询选择页面";
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        super.onCreate(bundle);
    }

    @Override
    public void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onResume() {
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    public void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        super.onStart();
    }

    @Override
    public void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }

    /**
     * Clearing the container first makes repeated calls rebuild the grids rather than append to
     * them. Each group becomes one inflated row: a heading at tagHeight, sized by the global text
     * size setting with SMALL and MIDDLE sharing the small size, and a grid of its terms.
     */
    public final void populateGrids(View pageView) {
        LinearLayout container = (LinearLayout) pageView.findViewById(R.id.ll_gridview_container);
        container.removeAllViews();
        for (int i = 0; i < yiJiItems.size(); i++) {
            // Final copy of the loop index so the click listener for this row remembers which
            // group it belongs to.
            final int groupIndex = i;
            YiJiBean bean = yiJiItems.get(i);
            View gridRow = LayoutInflater.from(activity).inflate(
                    R.layout.view_huangli_gridview, null);
            TextView titleView = (TextView) gridRow.findViewById(R.id.tv_tag_name);
            titleView.setText(bean.tagName);
            titleView.getLayoutParams().height = tagHeight;
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, titleView);
            switch (TextSizeManager.textSizeType) {
                case SMALL:
                case MIDDLE:
                    TextSizeUtils.setTextSize(textSizeSmall, titleView);
                    break;
                case LARGE:
                    TextSizeUtils.setTextSize(textSizeLarge, titleView);
                    break;
                case MAX:
                    TextSizeUtils.setTextSize(textSizeMax, titleView);
                    break;
            }

            MyGridView grid = (MyGridView) gridRow.findViewById(R.id.gv_huangli);
            TextListAdapter luckdayAdapter = new TextListAdapter(activity, bean.dataString, winRatio,
                    heightPx);

            grid.setAdapter(luckdayAdapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position,
                        long id) {
                    // Taken from the pager at tap time because both pages hold identical grids and
                    // only the current page tells them apart.
                    isYi = viewPager.getCurrentItem() == 0;
                    showDayDetail(new YiJiSelection(groupIndex, position));
                }
            });

            grid.setPadding(0, 0, 0, gridPaddingBottom);
            grid.setVerticalSpacing(verticalSpacing);
            grid.setHorizontalSpacing(horizontalSpacing);
            container.addView(gridRow);
        }
    }

    /**
     * Which group and which cell within it was tapped; childIndex indexes that group's dataString.
     */
    public class YiJiSelection {
        public int groupIndex;
        public int childIndex;

        public YiJiSelection(int groupIndex, int childIndex) {
            this.groupIndex = groupIndex;
            this.childIndex = childIndex;
        }
    }

    /**
     * Serves the fixed pages array; views are only added when not already attached and destroyItem
     * does nothing, so pages stay in the pager and are never re-inflated.
     */
    public class YiJiPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A page still attached from an earlier call must not be added to the container a
            // second time.
            View view = pages[position];
            if (view.getParent() == null) {
                container.addView(view);
            }
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {

        }
    }

    /**
     * Looks up the tapped term, records it under a key chosen by mode plus a Position label, adds
     * it under Avoid or Should depending on isYi with a matching event name, then starts
     * ChooseDayActivity. The date and entry flags are passed along unchanged so the next screen
     * sees the same context this one received.
     */
    public final void showDayDetail(YiJiSelection selection) {
        String selectedItem = yiJiItems.get(selection.groupIndex).dataString[selection.childIndex];
        // Sized for the three entries one call can add: the mode key, Position and the Avoid or
        // Should key.
        HashMap<String, String> map = new HashMap<>(3);
        switch (mode) {
            case 1:
                map.put("DailyForecast", selectedItem);
                map.put("Position", "多天预报_黄历");
                break;
            case 2:
                map.put("LifeToday", selectedItem);
                map.put("Position", "今日生活_日历_黄历");
                break;
            case 0:
                map.put("Calendar_HuangLi", selectedItem);
                map.put("Position", "日历_黄历");
                break;
        }
        if (isYi) {
            map.put("Avoid", selectedItem);
            AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(),
                    "HuangLiDetails_LuckyDay_Avoid", map);
        } else {
            map.put("Should", selectedItem);
            AnalyticsUtil.onEventWithMap(MyApplication.getAppContext2(),
                    "HuangLiDetails_LuckyDay_Should", map);
        }
        Intent intent = new Intent(activity, ChooseDayActivity.class);
        intent.putExtra("selectedYiji", selectedItem);
        intent.putExtra("isYi", isYi);
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        intent.putExtra("date", day);
        intent.putExtra("isShow_back", showBack);
        // from is only forwarded when the caller supplied a non-empty value.
        if (!TextUtils.isEmpty(fromPage)) {
            intent.putExtra("from", fromPage);
        }
        startActivity(intent);
    }
}
