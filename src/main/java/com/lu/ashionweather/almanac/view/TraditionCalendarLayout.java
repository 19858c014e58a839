/*
 * Shows a day-by-day almanac as a pager that moves one day per page, by swipe or by tapping the
 * left and right arrow buttons. The adapter reports Integer.MAX_VALUE pages but serves only five
 * day fragments, picked by page position modulo PAGE_COUNT. setupDate must run on an inflated
 * instance with a FragmentManager before the pager has content; it builds the fragments, installs
 * the adapter and page listener and jumps to currentPage. Each selected page becomes a date by
 * adding its distance from START_POSITION to the stored year, month and day. That date goes to the
 * OnDateSelectListener, and the page's neighbours and their fragment slots are posted on an event
 * bus; currentPage and START_POSITION are static, so every instance shares them.
 */
package com.lu.ashionweather.almanac.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valletix.calendar.dialog.PreloadPageBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.FragmentCalendarDay;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.news.view.ViewPagerHorizontal;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.calendar.festival.CalendarDateUtils;
import app.stat.AnalyticsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;

/**
 *所有碎片上层碎片布局
 */
public class TraditionCalendarLayout extends FrameLayout {

    /**
     * The PAGE_COUNT day fragments reused for every page; a page at position p is served by
     * fragments.get(p % PAGE_COUNT).
     */
    public List<Fragment> fragments;
    public CalendarPagerAdapter adapter;
    public FragmentManager fragmentManager;
    /**
     * Base date shown on page START_POSITION; month is 1-based, since dispatchDateChange converts
     * it with month - 1.
     */
    public int month;
    public int day;
    public int year;
    /**
     * Page index showing the base date, set far inside the unbounded range so the user can swipe
     * back about 50000 days; setupDate and refreshDate reassign it to currentPage.
     */
    public static int START_POSITION = 50000;
    public static int PAGE_COUNT = 5;
    /**
     * Shared across instances; seeded from START_POSITION in initViews and updated on every
     * onPageSelected.
     */
    public static int currentPage;
    /**
     * Event-bus key under which PreloadPageBean objects are posted after each page change.
     */
    public static String presetFragmentKey = "PRELOAD_PAGE_FRAGMENT";
    public ViewPagerHorizontal viewPager;
    public RelativeLayout mLastPage, mNextPage;

    public ImageView mIvLeftSlider, mIvRightSlider;
    /**
     * Raised before a setCurrentItem caused by code or an arrow tap so that onPageSelected skips
     * the swipe analytics event; onPageSelected then clears it.
     */
    public boolean mbClickTurning;
    /**
     * Pixel sizes default to their dp values and are recomputed in onScaleChanged.
     */
    public int arrowHeight = DeviceUtils.dpToPx(11.0F);
    public int arrowWidth = DeviceUtils.dpToPx(16.0F);
    public int topMargin = DeviceUtils.dpToPx(63.0F);
    public int buttonWidth = DeviceUtils.dpToPx(80.0F);
    public int buttonHeight = DeviceUtils.dpToPx(142.0F);
    public int sideMargin = DeviceUtils.dpToPx(16.0F);

    public OnDateSelectListener listener;

    /**
     * Inflates nothing, so viewPager and the arrow views are assigned only by the two-argument
     * constructor through initViews.
     */
    public TraditionCalendarLayout(Context context) {
        super(context);
    }

    public TraditionCalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Sets the same alpha, 0 to 255, on both arrow images.
     */
    private void setImageAlpha(int alpha) {
        mIvLeftSlider.setImageAlpha(alpha);
        mIvRightSlider.setImageAlpha(alpha);
    }

    /**
     * Returns before touching any state when fragmentManager is null, and refreshDate then stays a
     * no-op as well.
     */
    public void setupDate(FragmentManager fragmentManager, int year, int month, int day) {
        this.fragmentManager = fragmentManager;
        if (this.fragmentManager == null) {
            return;
        }
        this.year = year;
        this.month = month;
        this.day = day;
        fragments = new ArrayList<Fragment>();
        // Each fragment receives its slot index and the same base date in its arguments.
        for (int i = 0; i < PAGE_COUNT; i++) {
            fragments.add(createDayFragment(i));
        }

        adapter = new CalendarPagerAdapter(this.fragmentManager, fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // Arrows fade to alpha 20 while the user drags and return to full 255 once the
                // pager is settling or idle.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    setImageAlpha(20);
                } else {
                    setImageAlpha(255);
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A flagged turn was already logged as a click, so only the flag is reset here.
                if (!mbClickTurning) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NongLi_PageTurning", "Type", "滑动");
                } else {
                    mbClickTurning = false;
                }

                // For position 50003, last is 50002 in slot 2 and next is 50004 in slot 4, so the
                // bean tells listeners which fragment slot holds each neighbour.
                currentPage = position;
                int next = position + 1;
                int last = position - 1;
                dispatchDateChange();
                LiveEventBus.get(presetFragmentKey,
                        PreloadPageBean.class)
                        .post(new PreloadPageBean(last, last % PAGE_COUNT, position, position % PAGE_COUNT, next, next % PAGE_COUNT));
            }
        });
        // The page already on screen becomes the base page, giving dispatchDateChange an offset of
        // zero. The flag keeps a page selection fired by this jump from being logged as a swipe.
        START_POSITION = currentPage;
        mbClickTurning = true;
        viewPager.setCurrentItem(START_POSITION);
        mbClickTurning = false;
        // Because getItemPosition returns POSITION_NONE, this makes the pager rebuild its visible
        // pages.
        adapter.notifyDataSetChanged();
    }

    /**
     * 刷新当前页面的日期
     */
    public void refreshDate(int year, int month, int day) {
        // Does nothing until setupDate has stored a FragmentManager, which also guarantees adapter
        // exists.
        if (fragmentManager == null) {
            return;
        }
        this.year = year;
        this.month = month;
        this.day = day;
        // Rebases on the visible page, so that page shows the new date and the others follow by
        // their offsets from it.
        START_POSITION = currentPage;
        for (int i = 0; i < PAGE_COUNT; i++) {
            // Reuses the existing fragments, replacing their arguments and having each reread
            // them.
            FragmentCalendarDay f = (FragmentCalendarDay) adapter.getItem(i);
            Bundle data = new Bundle();
            data.putInt("position", i);
            data.putInt("year", year);
            data.putInt("month", month);
            data.putInt("day", day);
            f.setArguments(data);
            f.readArguments();
        }
        adapter.notifyDataSetChanged();
        // Reports the new date straight away, since rebasing leaves the offset at zero.
        if (null != listener) {
            listener.onDateSelected(this.year, this.month, this.day);
        }
    }

    /**
     * 核算日期的变化
     */
    public final void dispatchDateChange() {
        // Signed day offset from the base page; Calendar.add rolls over months and years, so month
        // 12, day 30 plus an offset of 3 gives month 1, day 2 of the next year.
        int i = currentPage - START_POSITION;
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, year);
        // Calendar months are 0-based, hence the minus 1 here and the plus 1 when reporting.
        instance.set(Calendar.MONTH, month - 1);
        instance.set(Calendar.DAY_OF_MONTH, day);
        instance.add(Calendar.DATE, i);
        if (listener != null) {
            listener.onDateSelected(instance.get(Calendar.YEAR), instance.get(Calendar.MONTH) + 1, instance.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * Reads year, month and day from the fields, so they must be assigned first, as setupDate
     * does.
     */
    public final FragmentCalendarDay createDayFragment(int mPosition) {
        FragmentCalendarDay f = new FragmentCalendarDay();
        Bundle data = new Bundle();
        data.putInt("position", mPosition);

        data.putInt("year", year);
        data.putInt("month", month);
        data.putInt("day", day);
        f.setArguments(data);
        return f;
    }

    public final void initViews(Context context) {
        // Attaches the inflated layout to this FrameLayout, so the findViewById calls below search
        // its children.
        LayoutInflater.from(context).inflate(2131493658, this, true);
        viewPager = findViewById(R.id.view_pager_sliding);

        mLastPage = (RelativeLayout) findViewById(R.id.btnLeftSlider);
        mIvLeftSlider = (ImageView) findViewById(R.id.leftSlider);
        mLastPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped; otherwise the turn is flagged as a click so
                // onPageSelected does not also log a swipe.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                mbClickTurning = true;
                // Moves one day back, which fires onPageSelected and thus dispatchDateChange.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NongLi_PageTurning", "Type", "点击");
            }
        });

        mNextPage = (RelativeLayout) findViewById(R.id.btnRightSlider);
        mIvRightSlider = (ImageView) findViewById(R.id.rightSlider);
        mNextPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                mbClickTurning = true;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "NongLi_PageTurning", "Type", "点击");
            }
        });
        // Seeds the shared page index so the first setupDate takes START_POSITION as the base
        // page.
        currentPage = START_POSITION;
        CalendarDateUtils.init(context);
    }

    /**
     * Arrows are themed at any time; fragments only after setupDate has created the adapter.
     */
    public void refreshTheme() {
        ThemeHelper.setImage(mIvLeftSlider, ReadModeTheme.arrowLeftIcon);
        ThemeHelper.setImage(mIvRightSlider, ReadModeTheme.arrowRightIcon);
        if (adapter != null) {
            for (int i = 0; i < PAGE_COUNT; i++) {
                FragmentCalendarDay f = (FragmentCalendarDay) adapter.getItem(i);
                f.applyThemeColors();
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Has each of the five fragments reapply its text sizes, then rebuilds the pages; does nothing
     * before setupDate.
     */
    public void clearDaySelection() {
        if (adapter != null) {
            for (int i = 0; i < PAGE_COUNT; i++) {
                FragmentCalendarDay f = (FragmentCalendarDay) adapter.getItem(i);
                f.applyTextSizes();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only on becoming visible: takes focus and asks for a new layout pass.
        if (visibility == VISIBLE) {
            requestFocus();
            requestLayout();
        }
    }

    /**
     * Writes sizes into the existing layout params; the casts require both buttons to sit in a
     * ConstraintLayout and both arrows in RelativeLayouts.
     */
    public void onScaleChanged(float scale, int density, int screenWidth) {
        arrowHeight = DeviceUtils.getCachedScaledPx(scale, density, 11.0F);
        arrowWidth = DeviceUtils.getCachedScaledPx(scale, density, 16.0F);
        topMargin = DeviceUtils.getCachedScaledPx(scale, density, 63.0F);

        buttonWidth = DeviceUtils.getCachedScaledPx(scale, density, 80.0F);
        buttonHeight = DeviceUtils.getCachedScaledPx(scale, density, 142.0F);

        sideMargin = DeviceUtils.getCachedDimenWithSeed(scale, screenWidth, 16);

        int realWidth = buttonWidth;
        // On small-ratio screens each button is a quarter of screenWidth instead of the scaled 80
        // dp; a 1080 px screen gives 270 px.
        if (DeviceUtils.isSmallRatio(scale)) {
            realWidth = screenWidth / 4;
        }

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mLastPage.getLayoutParams();
        layoutParams.width = realWidth;
        layoutParams.height = buttonHeight;
        layoutParams.topMargin = topMargin;
        mLastPage.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) mIvLeftSlider.getLayoutParams();
        imageParams.width = arrowWidth;
        imageParams.height = arrowHeight;
        imageParams.leftMargin = sideMargin;
        mIvLeftSlider.setLayoutParams(imageParams);

        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) mNextPage.getLayoutParams();
        layoutParams2.width = realWidth;
        layoutParams2.height = buttonHeight;
        layoutParams2.topMargin = topMargin;
        mNextPage.setLayoutParams(layoutParams2);

        RelativeLayout.LayoutParams imageParams2 = (RelativeLayout.LayoutParams) mIvRightSlider.getLayoutParams();
        imageParams2.width = arrowWidth;
        imageParams2.height = arrowHeight;
        imageParams2.rightMargin = sideMargin;
        mIvRightSlider.setLayoutParams(imageParams2);
    }

    public void setOnTraditionCalendarSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义适配器
     */
    public final class CalendarPagerAdapter extends FragmentPagerAdapter {
        /**
         * The same list the enclosing layout built, so changing a fragment through getItem changes
         * what the pager shows.
         */
        public List<Fragment> fragments;

        public CalendarPagerAdapter(FragmentManager fm, List<Fragment> fs) {
            super(fm);
            fragments = fs;
        }

        /**
         * Only receives slot indexes 0 to 4, because instantiateItem reduces page positions modulo
         * the list size before the superclass looks the item up.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * FragmentPagerAdapter uses this id to find an already added fragment, so each slot keeps
         * one instance.
         */
        @Override
        public long getItemId(int position) {
            return fragments.get(position).hashCode();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position % fragments.size());
        }

        @Override
        public int getCount() {
            // Effectively endless paging; START_POSITION sits well inside this range.
            return Integer.MAX_VALUE;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every item as changed makes each notifyDataSetChanged rebuild the visible
            // pages, which is how new arguments, themes and text sizes appear.
            return PagerAdapter.POSITION_NONE;
        }
    }
    /**
     * 选择日期监听器
     */
    public static interface OnDateSelectListener {
        /**
         * 选择了日期，<br>
         * 在选择了日期后回调该方法
         */
        public void onDateSelected(int year, int month, int date);
    }
}
