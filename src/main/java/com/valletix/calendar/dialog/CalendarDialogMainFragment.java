/*
 * Shows a day-by-day calendar dialog as an endless pager that cycles through PAGE_COUNT reused
 * CalendarDialogFragment pages. Pager position START_POSITION stands for the date from the
 * arguments, and every other position for that date plus (position - START_POSITION) days. When a
 * page is selected, the static currentPosition is updated and a PRELOAD_PAGE event tells the
 * selected slot and both neighbour slots which positions to draw; pages also read currentPosition
 * directly. The dialog sizes its card, arrows and close button from the screen metrics and dims
 * the arrows while the user drags.
 */
package com.valletix.calendar.dialog;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.valletix.baseframe.R;
import com.lu.base.BaseApplication;
import com.lu.news.view.ViewPagerHorizontal;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentPagerAdapter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.util.DeviceUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;

public class CalendarDialogMainFragment extends DialogFragment {

    public ViewGroup rootView;
    public RelativeLayout rlContent;
    public ViewPagerHorizontal viewPager;
    public List<Fragment> fragments;
    public DatePagerAdapter pagerAdapter;
    public RelativeLayout rlToLeft;
    public RelativeLayout rlToRight;
    public ImageView ivToLeft;
    public ImageView ivToRight;
    public ImageView ivClose;

    /**
     * Static, so it is shared with all day pages and any other instance of this dialog; it holds
     * the selected pager position.
     */
    public static int currentPosition;
    /**
     * Number of reused day pages; a position's slot is position % PAGE_COUNT.
     */
    public static int PAGE_COUNT = 5;
    /**
     * Start pager position, far from 0 so the user can page backwards; 1000 % 5 = 0, so slot 0
     * shows the start date.
     */
    public static int START_POSITION = 1000;
    /**
     * LiveEventBus key for the PreloadPageBean events that the day pages observe.
     */
    public static String PRELOAD_PAGE = "PRELOAD_PAGE";

    public int year;
    public int month;
    public int day;

    /**
     * Last known screen size, kept from the previous call if the fragment is not attached to an
     * activity.
     */
    public int screenWidth;
    public int screenHeight;
    public float screenRatio;

    /**
     * Runs once, from onCreateView. The base date is read before the pages are created, because
     * createDayFragment copies it into each page's arguments.
     */
    public final void initViews() {
        Bundle bundle = getArguments();
        year = bundle.getInt("year");
        month = bundle.getInt("month");
        day = bundle.getInt("day");

        rlContent = (RelativeLayout) rootView.findViewById(R.id.rl_content);
        viewPager = (ViewPagerHorizontal) rootView.findViewById(R.id.calendar_dialog_fragment_viewpager);
        fragments = new ArrayList<Fragment>();
        for (int i = 0; i < PAGE_COUNT; i++) {
            fragments.add(createDayFragment(i));
        }
        pagerAdapter = new DatePagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;

                // The slots of the neighbours and of the selected page. For position = 1000 and 5 slots:
                // iL = 4, iC = 0, iR = 1.
                int iL = position - 1;
                iL = iL % PAGE_COUNT;
                int iC = position;
                iC = iC % PAGE_COUNT;
                int iR = position + 1;
                iR = iR % PAGE_COUNT;
                // Posting to all pages lets the selected slot and both neighbour slots draw their
                // dates before they are swiped into view.
                LiveEventBus.get(PRELOAD_PAGE, PreloadPageBean.class).post(
                        new PreloadPageBean(position - 1, iL, position, iC, position + 1, iR)
                );
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The arrow icons drop to alpha 20 of 255 while a drag is in progress and return
                // to full opacity otherwise.
                if (state == ViewPagerHorizontal.SCROLL_STATE_DRAGGING) {
                    setArrowAlpha(20);
                } else {
                    setArrowAlpha(255);
                }
            }
        });

        // Set before setCurrentItem so that pages built during the first layout sync to position
        // 1000 in their initViews.
        currentPosition = START_POSITION;
        viewPager.setCurrentItem(currentPosition);

        rlToLeft = (RelativeLayout) rootView.findViewById(R.id.rlToLeft);
        ivToLeft = (ImageView) rootView.findViewById(R.id.ivToLeft);

        rlToLeft.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Moves one page back; onPageSelected then also stores the new position in
                // currentPosition.
                currentPosition--;
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Calendar_LaohuangliPopup_TurnPages", "TurnPages", "点击");
            }
        });

        rlToRight = (RelativeLayout) rootView.findViewById(R.id.rlToRight);
        ivToRight = (ImageView) rootView.findViewById(R.id.ivToRight);

        rlToRight.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                currentPosition++;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Calendar_LaohuangliPopup_TurnPages", "TurnPages", "点击");
            }
        });

        this.ivClose = (ImageView) this.rootView.findViewById(R.id.ivClose);
        this.ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        applyArrowIcons();
        updateLayoutSizes();
    }

    /**
     * Each page gets its slot number and the same base date, and works out its own day offset from
     * them.
     */
    public final CalendarDialogFragment createDayFragment(int position) {
        CalendarDialogFragment calendarDialogFragment = new CalendarDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putInt("year", year);
        bundle.putInt("month", month);
        bundle.putInt("day", day);
        calendarDialogFragment.setArguments(bundle);
        return calendarDialogFragment;
    }

    public final void applyArrowIcons() {
        ThemeHelper.applyIcon(ivToLeft, ReadModeTheme.arrowLeftIcon);
        ThemeHelper.applyIcon(ivToRight, ReadModeTheme.arrowRightIcon);
    }

    /**
     * Sizes the dialog card, arrow hit areas, arrow icons and close button. Returns early if the
     * views are not built yet, since onConfigurationChanged can run before initViews.
     */
    public void updateLayoutSizes() {
        if (rlContent == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            // Height over width, e.g. 2340 / 1080 ≈ 2.17.
            screenRatio = (screenHeight * 1.0f) / screenWidth;
        }
        int widthPixels = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 302);
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            // On short screens the side gaps shrink with the aspect ratio
            float f = 1 / 9f;
            // Example: for a 1200 px wide screen with ratio 1.5, 1200 / 9 × (2.7777777 - 1.5) ≈
            // 170.37, cast to 170, so the card is 1200 - 340 = 860 px wide.
            widthPixels = screenWidth - 2 * (int) (f * screenWidth * (2.7777777f - screenRatio));
        }

        int edge8p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8);
        int height_11p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 11);
        int height12p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 12);
        int height16p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 16);
        int height24p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 24);
        int height32p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 32);
        int height40p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 40);
        int height60p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 60);
        int height392p = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 392);

        ConstraintLayout.LayoutParams clAllParams = (ConstraintLayout.LayoutParams) rlContent.getLayoutParams();
        clAllParams.width = widthPixels;
        clAllParams.height = height392p;
        rlContent.setLayoutParams(clAllParams);

        // On short screens the arrow hit areas widen to a fifth of the screen width, e.g. 240 px
        // on a 1200 px screen.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            height40p = screenWidth / 5;
        }

        RelativeLayout.LayoutParams rlToLeftParams = (RelativeLayout.LayoutParams) rlToLeft.getLayoutParams();
        rlToLeftParams.width = height40p;
        rlToLeftParams.height = height60p;
        rlToLeftParams.leftMargin = height24p;
        rlToLeft.setLayoutParams(rlToLeftParams);

        RelativeLayout.LayoutParams ivToLeftParams = (RelativeLayout.LayoutParams) ivToLeft.getLayoutParams();
        ivToLeftParams.width = height16p;
        ivToLeftParams.height = height_11p;
        ivToLeftParams.leftMargin = edge8p;
        ivToLeft.setLayoutParams(ivToLeftParams);

        RelativeLayout.LayoutParams rlToRightParams = (RelativeLayout.LayoutParams) rlToRight.getLayoutParams();
        rlToRightParams.width = height40p;
        rlToRightParams.height = height60p;
        rlToRightParams.rightMargin = height24p;
        rlToRight.setLayoutParams(rlToRightParams);

        RelativeLayout.LayoutParams ivToRightParams = (RelativeLayout.LayoutParams) ivToRight.getLayoutParams();
        ivToRightParams.width = height16p;
        ivToRightParams.height = height_11p;
        ivToRightParams.rightMargin = edge8p;
        ivToRight.setLayoutParams(ivToRightParams);

        ConstraintLayout.LayoutParams ivCloseParams = (ConstraintLayout.LayoutParams) ivClose.getLayoutParams();
        ivCloseParams.width = height32p;
        ivCloseParams.height = height32p;
        ivCloseParams.topMargin = height12p;
        ivClose.setLayoutParams(ivCloseParams);
    }

    public final void setArrowAlpha(int alpha) {
        ivToLeft.setImageAlpha(alpha);
        ivToRight.setImageAlpha(alpha);
    }

    /**
     * Adapter over the fixed list of day pages, with a count that is effectively unlimited.
     */
    public final class DatePagerAdapter extends FragmentPagerAdapter {

        public List<Fragment> fragments;

        public DatePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // The base adapter calls this with the wrapped slot from instantiateItem, so position
            // stays below fragments.size().
            return fragments.get(position);
        }

        // Endless pager: every position wraps onto the fixed set of day pages
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter tags fragments by the position passed here, so positions 3, 8
            // and 1003 all reuse the fragment in slot 3 instead of creating new ones.
            int pos = position % fragments.size();
            return super.instantiateItem(container, pos);
        }

        @Override
        public int getCount() {
            // Leaves room to page far in both directions from START_POSITION.
            return Integer.MAX_VALUE;
        }
    }

    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Recomputes the layout sizes from the new display metrics.
        this.updateLayoutSizes();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog style has to be set here in onCreate, before the dialog itself is created.
        setStyle(STYLE_NORMAL, R.style.calendar_dialog_fragment_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and initialises only once. On later calls the view is detached from any earlier
        // parent before it is returned, since a view with a parent cannot be added elsewhere.
        if (this.rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.layout_calendar_dialog_main_fragment, container, false);
            initViews();
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
