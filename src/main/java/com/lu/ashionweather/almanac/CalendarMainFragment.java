/*
 * Hosts a calendar screen with up to three child tabs (month calendar, almanac, traditional
 * calendar) under a shared top bar showing the selected solar and lunar date. The selected day
 * travels over the KAY_SELECT_DAY_CHANGE event bus key. Clicks, the date picker and startup
 * arguments post a CalendarBean with a 1-based month, and the observer bound in bindListeners
 * stores it into selectedDate and redraws the header. switchTab opens one FragmentTransaction,
 * hides each existing child, then shows or creates the chosen one and commits. Festival data from
 * the presenter is cached in festivalList and handed to whichever children exist.
 */
package com.lu.ashionweather.almanac;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.valletix.calendar.bean.FestivalDataBean;
import com.valletix.calendar.bean.SelectDateEntity;
import com.valletix.calendar.view.CalendarBean;
import com.valletix.widget.datepicker.bean.DateType;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.festival.FestivalDetailActivity;
import com.lu.ashionweather.almanac.festival.presenter.FestivalNextListPresenter;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.view.guide.CalendarGuidePage;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import app.stat.ThreadPoolHelper;
import app.calendar.ui.CalendarModeManager;
import app.calendar.callback.FestivalDataListener;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.almanac.lunar.DateUtil;
import app.almanac.data.CalendarDatabase;
import app.calendar.festival.FestivalHelper;
import app.calendar.picker.DateTimePickerDialog;
import app.dialog.listener.OnCancelListener;
import app.dialog.listener.OnConfirmListener;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Child fragments are created on first use and then kept; tabs are swapped with hide and show
 * rather than replace, so each child keeps its own views and state between switches.
 */
public class CalendarMainFragment extends AbsBaseFragment
        implements View.OnClickListener, FestivalDataListener {

    /**
     * Holds the chosen day. Its Calendar month is 0-based while values posted on the bus are
     * 1-based, so readers add 1 and setCurrentDate subtracts 1. It is built in readArguments
     * during onCreate, before any view code reads it.
     */
    public SelectDateEntity selectedDate;
    public CalendarFragment calendarFragment;
    public AlmanacFragment almanacFragment;
    public TraditionalCalendarFragment traditionalFragment;

    /**
     * Index of the visible tab: 0 calendar, 1 almanac, 2 traditional, and -1 before any tab has
     * been shown. switchTab ignores a request equal to this value.
     */
    public int currentTab;
    /**
     * Read from the isShow_back argument; together with fromSource equal to CalendarActivity it
     * selects the stand-alone layout with a back button.
     */
    public boolean showBack;
    public String fromSource;
    /**
     * Cached copy of the guide preference flag read in showTraditional; it stays false until a
     * read returns true.
     */
    public boolean guideShown;
    /**
     * Last non-empty festival list received; null until the first such load, and children are
     * handed this reference as is.
     */
    public ArrayList<FestivalDataBean> festivalList;

    public View rootView;
    public View bottomBar;
    public View statusBarSpace;
    public LinearLayout rootLayout;
    public LinearLayout headerLayout;
    public ImageButton backButton;

    public TextView solarDateText;
    public TextView lunarDateText;
    public LinearLayout dateRow;
    public ImageView dateToggleView;

    public RelativeLayout tabContainer;
    public TextView almanacTabText;
    public TextView traditionalTabText;
    public TextView calendarTabText;
    public View dividerView;
    public RelativeLayout almanacTab;
    public RelativeLayout traditionalTab;
    public RelativeLayout calendarTab;

    public FrameLayout fragmentContainer;
    public FragmentManager childFragmentManager;
    /**
     * Only meaningful while switchTab runs: the show and clear helpers queue their add, show and
     * hide operations on it before the commit.
     */
    public FragmentTransaction fragmentTransaction;

    public CalendarGuidePage guidePage;
    public FestivalNextListPresenter festivalPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Views are inflated and bound once; later calls reuse the cached root
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_calendar, container, false);
            rootLayout = rootView.findViewById(R.id.rl_calendar_all);
            bottomBar = rootLayout.findViewById(R.id.view_divider);
            statusBarSpace = rootView.findViewById(R.id.view_status_bar_4_4);
            headerLayout = rootLayout.findViewById(R.id.rl_top);
            backButton = rootLayout.findViewById(R.id.ibtn_back);

            dateRow = rootLayout.findViewById(R.id.ll_date);
            LinearLayout solarLunarLayout = dateRow.findViewById(R.id.ll_solar_lunar_date);
            solarDateText = dateRow.findViewById(R.id.tv_solar_date);
            lunarDateText = dateRow.findViewById(R.id.tv_lunar_date_key);

            dateToggleView = rootLayout.findViewById(R.id.rl_calendar_today);
            dividerView = rootLayout.findViewById(R.id.view_80);
            tabContainer = rootLayout.findViewById(R.id.rl_tab_container);
            calendarTab = rootLayout.findViewById(R.id.rl_calendar);
            calendarTabText = calendarTab.findViewById(R.id.tv_calendar);
            traditionalTab = rootLayout.findViewById(R.id.rl_tradition);
            traditionalTabText = traditionalTab.findViewById(R.id.tv_tradition);
            almanacTab = rootLayout.findViewById(R.id.rl_almanac);
            almanacTabText = almanacTab.findViewById(R.id.tv_almanac);
            fragmentContainer = rootLayout.findViewById(R.id.fl_replace_fragment);
            guidePage = rootView.findViewById(R.id.view_gesture_top_guide_line);

            // selectedDate was already set by readArguments in onCreate, so the header can be
            // filled before any tab exists.
            refreshDateDisplay();

            // -1 matches no tab index, so the first switchTab call after view creation always
            // runs.
            currentTab = -1;
            childFragmentManager = getChildFragmentManager();
        }

        // Runs on every view creation, not only the first, because the bus observers are tied to
        // the view lifecycle owner, which is new each time the view is created.
        bindListeners();
        // Applies themes, marks the current tab and may switch to the configured tab before the
        // top bar is laid out.
        refreshChildFragments();
        applyTopBarLayout();
        refreshTextSize();
        applyLayoutSizes();

        // The presenter is created once and reports back through onFestivalDataLoaded; the load
        // request itself is repeated on every view creation.
        if (festivalPresenter == null) {
            festivalPresenter = new FestivalNextListPresenter(this, getActivity());
        }
        festivalPresenter.loadNextFestivals();

        // A cached root can still be attached to the container of an earlier view; a view may have
        // only one parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The asset database copy runs on a pool thread to stay off the main thread; the activity
        // check skips it if the fragment is no longer attached when the task starts.
        ThreadPoolHelper.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    CalendarDatabase.getInstance(getActivity()).copyDatabaseFromAssets();
                }
            }
        });
        // Must run here, before onCreateView, which reads selectedDate, showBack and fromSource.
        readArguments();
    }

    /**
     * Reapplies theme colours and tab state, then asks each child that already exists to refresh;
     * children not created yet are skipped and get fresh state when first shown.
     */
    public void refreshChildFragments() {
        ViewUtils.setVisibilityIfChanged(statusBarSpace, View.VISIBLE);
        // The status bar is tinted only in the stand-alone layout.
        if (showBack) {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(ReadModeTheme.subTitleColor));
        }

        ThemeHelper.applyTheme(ReadModeTheme.bgTransparent, statusBarSpace);
        ThemeHelper.applyTheme(ReadModeTheme.contentColor, bottomBar, headerLayout);
        ThemeHelper.applyTheme(ReadModeTheme.cardSubBgColor, rootLayout);

        // updateTabSelection marks the tab from currentTab first; selectTabFromConfig may then
        // switch tabs, and switchTab returns early if that tab is already showing.
        updateTabSelection();
        selectTabFromConfig();

        if (calendarFragment != null) {
            calendarFragment.applyViewSettings();
        }
        if (traditionalFragment != null) {
            traditionalFragment.trackExposure();
        }
        if (almanacFragment != null) {
            almanacFragment.refreshAllViews();
        }
    }

    /**
     * The stand-alone layout uses one text size set for the three tab labels and every other host
     * uses another; each existing child then adjusts its own text.
     */
    public void refreshTextSize() {
        if (showBack && "CalendarActivity".equals(fromSource)) {
            TextSizeManager.applyTextSizeSet4(calendarTabText, almanacTabText, traditionalTabText);
        } else {
            TextSizeManager.applyTextSizeSet5(calendarTabText, almanacTabText, traditionalTabText);
        }

        if (calendarFragment != null) {
            calendarFragment.applyTextSizeLayout();
        }
        if (traditionalFragment != null) {
            traditionalFragment.updateTextSizeLayout();
        }
        if (almanacFragment != null) {
            almanacFragment.adjustTextSizes();
        }
    }

    /**
     * Acts only when a nonzero year was saved. The saved month is 0-based, as the show helpers
     * write it, so 1 is added before posting; the almanac tab is then shown.
     */
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.getInt("year") != 0) {
            int year = savedInstanceState.getInt("year");
            int month = savedInstanceState.getInt("month") + 1;
            int date = savedInstanceState.getInt("date");
            postDayChangeEvent(year, month, date);
            switchTab(1);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps inside the FastClickUtil window are dropped, so a double tap cannot open two
        // pickers or switch tabs twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_date:
                showDatePicker(DateType.TYPE_YMD, DateType.TYPE_YMD_LUNAR);
                break;
            case R.id.ibtn_back:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            // Jumps back to today by posting today's date; the bus observer then updates
            // selectedDate and the header, and refreshDateDisplay hides this button again.
            case R.id.rl_calendar_today:
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH) + 1;
                int date = today.get(Calendar.DAY_OF_MONTH);
                postDayChangeEvent(year, month, date);
                break;
            case R.id.rl_calendar:
                switchTab(0);
                break;
            case R.id.rl_almanac:
                switchTab(1);
                break;
            case R.id.rl_tradition:
                switchTab(2);
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "NongLi_Click");
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the child at currentTab receives the change; the other children are left as they
        // are.
        switch (currentTab) {
            case 0:
                if (calendarFragment != null) {
                    calendarFragment.onHiddenChanged(hidden);
                }
                break;
            case 1:
                if (almanacFragment != null) {
                    almanacFragment.onHiddenChanged(hidden);
                }
                break;
            case 2:
                if (traditionalFragment != null) {
                    traditionalFragment.onHiddenChanged(hidden);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFestivalDataLoaded(final ArrayList<FestivalDataBean> festivals) {
        // With no activity the result is dropped; otherwise the children are updated on the UI
        // thread through runOnUiThread.
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result keeps the previous list, yet the children below are still
                // handed festivalList, which is null if nothing was loaded before.
                if (festivals != null && festivals.size() > 0) {
                    if (festivalList == null) {
                        festivalList = new ArrayList<>();
                    }
                    // The same list object is cleared and refilled rather than replaced once it
                    // exists.
                    festivalList.clear();
                    festivalList.addAll(festivals);
                }
                if (calendarFragment != null) {
                    calendarFragment.updateFestivals(festivalList);
                }
                if (almanacFragment != null) {
                    almanacFragment.setFestivalList(festivalList);
                }
                if (traditionalFragment != null) {
                    traditionalFragment.setFestivals(festivalList);
                }
            }
        });
    }

    /**
     * Without a nonzero year argument the entity keeps the date its constructor set. The month
     * argument goes straight to resetCurrentSelectDate, so callers supply it 0-based, as the show
     * helpers do.
     */
    public void readArguments() {
        Bundle args = getArguments();
        selectedDate = new SelectDateEntity();
        if (args != null) {
            if (args.getInt("year") != 0) {
                int year = args.getInt("year");
                int month = args.getInt("month");
                int date = args.getInt("date");
                selectedDate.resetCurrentSelectDate(year, month, date);
            }
            fromSource = args.getString("from");
            showBack = args.getBoolean("isShow_back");
        }
        // Announces the starting day on the bus with a 1-based month, so a stored month 4 is
        // posted as 5.
        postDayChangeEvent(selectedDate.getCalendar().get(Calendar.YEAR),
                selectedDate.getCalendar().get(Calendar.MONTH) + 1,
                selectedDate.getCalendar().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Click listeners are plain replacements, so calling this again does not stack them; the three
     * bus observers end with the view lifecycle they are bound to.
     */
    public final void bindListeners() {
        backButton.setOnClickListener(this);
        dateRow.setOnClickListener(this);
        dateToggleView.setOnClickListener(this);
        calendarTab.setOnClickListener(this);
        almanacTab.setOnClickListener(this);
        traditionalTab.setOnClickListener(this);
        // Each post on this key, from this class or any other sender of the same key, ends here
        // and updates selectedDate and the header.
        LiveEventBus.get("KAY_SELECT_DAY_CHANGE", CalendarBean.class).observe(getViewLifecycleOwner(), new Observer<CalendarBean>() {
            @Override
            public void onChanged(CalendarBean calendarBean) {
                if (calendarBean != null) {
                    int year = calendarBean.getYear();
                    int month = calendarBean.getMonth();
                    int date = calendarBean.getDay();
                    setCurrentDate(year, month, date);
                }
            }
        });
        // Any post on this key shows the almanac tab; the payload is not read.
        LiveEventBus.get("KAY_TO_ALMANAC", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                switchTab(1);
            }
        });
        LiveEventBus.get("KAY_TO_FESTIVAL_DETAIL", String.class).observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The payload is split at the helper's separator; part 1, split again into a list,
                // and part 0 are passed to the detail screen, so a non-empty payload must yield at
                // least two parts.
                if (!TextUtils.isEmpty(s)) {
                    String[] formatted = FestivalHelper.splitAtSeparator(s);
                    FestivalDetailActivity.start(getActivity(), FestivalHelper.splitToList(formatted[1]), formatted[0]);
                }
            }
        });
    }

    /**
     * True when either the almanac module or the mode switch is on; used to decide whether the
     * today button takes the full row.
     */
    public final boolean isAnyModuleEnabled() {
        return CalendarModeManager.getInstance().isAlmanacEnabled()
                || CalendarModeManager.getInstance().isSwitchOn();
    }

    /**
     * Four cases from two switches: both on shows all three tabs in 132 dp (stand-alone) or 150
     * dp; switch only shows calendar and traditional in 120 dp; almanac only shows calendar and
     * almanac in 120 dp; neither hides the whole tab row. The calendar tab's own visibility is
     * never changed here.
     */
    public final void updateTabWidths() {
        if (CalendarModeManager.getInstance().isAlmanacEnabled()
                && CalendarModeManager.getInstance().isSwitchOn()) {
            ViewUtils.setVisibilityIfChanged(tabContainer, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(traditionalTab, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(almanacTab, View.VISIBLE);
            // The cast requires the tab container to sit inside a LinearLayout; the same holds in
            // the other two branches.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabContainer.getLayoutParams();
            if (showBack) {
                lp.width = DeviceUtils.dpToPx(132);
            } else {
                lp.width = DeviceUtils.dpToPx(150);
            }
            tabContainer.setLayoutParams(lp);
        } else if (CalendarModeManager.getInstance().isSwitchOn()) {
            ViewUtils.setVisibilityIfChanged(tabContainer, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(traditionalTab, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(almanacTab, View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabContainer.getLayoutParams();
            lp.width = DeviceUtils.dpToPx(120);
            tabContainer.setLayoutParams(lp);
        } else if (CalendarModeManager.getInstance().isAlmanacEnabled()) {
            ViewUtils.setVisibilityIfChanged(tabContainer, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(traditionalTab, View.GONE);
            ViewUtils.setVisibilityIfChanged(almanacTab, View.VISIBLE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabContainer.getLayoutParams();
            lp.width = DeviceUtils.dpToPx(120);
            tabContainer.setLayoutParams(lp);
        } else {
            // Looks the tab row up again by id; it is the same view as tabContainer.
            rootLayout.findViewById(R.id.rl_tab_container).setVisibility(View.GONE);
        }
    }

    /**
     * Shows the tab matching the mode CalendarModeManager resolves; a mode outside these three
     * cases leaves the current tab unchanged.
     */
    public final void selectTabFromConfig() {
        switch (CalendarModeManager.getInstance().resolveMode(getContext())) {
            case CALENDAR:
                switchTab(0);
                break;
            case ALMANAC:
                switchTab(1);
                break;
            case TRADITION:
                switchTab(2);
                break;
        }
    }

    /**
     * The stand-alone layout shows the back button, drops the date row's left padding and removes
     * the container's bottom margin and the bottom bar; every other host hides the back button,
     * pads the date row by 16 dp, reserves 50 dp below the content, sizes the bottom bar and may
     * show the guide. Tab widths are set last in both cases.
     */
    public final void applyTopBarLayout() {
        if (showBack && "CalendarActivity".equals(fromSource)) {
            backButton.setVisibility(View.VISIBLE);
            dateRow.setPadding(0, 0, 0, DeviceUtils.dpToPx(5));
            // The today button fills its row only when at least one extra tab module is enabled;
            // otherwise it stays 50 dp wide.
            setDateToggleWidth(isAnyModuleEnabled());
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragmentContainer.getLayoutParams();
            lp.bottomMargin = 0;
            fragmentContainer.setLayoutParams(lp);
            bottomBar.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.GONE);
            dateRow.setPadding(DeviceUtils.dpToPx(16), 0, 0, DeviceUtils.dpToPx(5));
            setDateToggleWidth(false);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) fragmentContainer.getLayoutParams();
            lp.bottomMargin = DeviceUtils.dpToPx(50);
            fragmentContainer.setLayoutParams(lp);
            updateStatusBarSpace();
            showGuidePage();
        }
        updateTabWidths();
    }

    /**
     * The cast requires the today button to sit inside a RelativeLayout.
     */
    public final void setDateToggleWidth(boolean wide) {
        RelativeLayout.LayoutParams lp =
                (RelativeLayout.LayoutParams) dateToggleView.getLayoutParams();
        if (wide) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = DeviceUtils.dpToPx(50);
        }
        dateToggleView.setLayoutParams(lp);
    }

    /**
     * Themes the tab labels and divider, clears all three selections, then selects only the label
     * for currentTab; -1 leaves none selected.
     */
    public final void updateTabSelection() {
        ThemeHelper.applyTheme(ReadModeTheme.queryTitleModeIcon,
                calendarTabText, almanacTabText, traditionalTabText);
        ThemeHelper.applyTheme(ReadModeTheme.queryTitleAllIcon, dividerView);
        calendarTabText.setSelected(false);
        almanacTabText.setSelected(false);
        traditionalTabText.setSelected(false);
        switch (currentTab) {
            case 0:
                calendarTabText.setSelected(true);
                break;
            case 1:
                almanacTabText.setSelected(true);
                break;
            case 2:
                traditionalTabText.setSelected(true);
                break;
            case -1:
            default:
                break;
        }
    }

    /**
     * Must be called from switchTab after clearTabSelection, since it queues on
     * fragmentTransaction. Arguments carry the 0-based month from selectedDate and are set only
     * when the child is first created.
     */
    public final void showCalendar() {
        calendarTabText.setSelected(true);
        if (calendarFragment == null) {
            calendarFragment = new CalendarFragment();
            if (selectedDate != null) {
                Bundle args = new Bundle();
                args.putBoolean("isShow_back", showBack);
                args.putString("from", fromSource);
                args.putInt("year", selectedDate.getCalendar().get(Calendar.YEAR));
                args.putInt("month", selectedDate.getCalendar().get(Calendar.MONTH));
                args.putInt("date", selectedDate.getCalendar().get(Calendar.DAY_OF_MONTH));
                calendarFragment.setArguments(args);
            }
            fragmentTransaction.add(R.id.fl_replace_fragment, calendarFragment);
        } else {
            fragmentTransaction.show(calendarFragment);
        }
        // Runs on every show, so a list loaded while this tab was hidden still reaches it.
        calendarFragment.updateFestivals(festivalList);
        // Stores the calendar as the current mode; the other show helpers store their own mode the
        // same way.
        CalendarModeManager.setMonthMode(BaseApplication.getAppContext());
    }

    /**
     * Same create-or-show pattern as showCalendar, plus an analytics event each time the tab is
     * shown.
     */
    public final void showAlmanac() {
        almanacTabText.setSelected(true);
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "HuangLi", "Position", "日历button_顶部");
        if (almanacFragment == null) {
            almanacFragment = new AlmanacFragment();
            if (selectedDate != null) {
                Bundle args = new Bundle();
                args.putBoolean("isShow_back", showBack);
                args.putString("from", fromSource);
                args.putInt("year", selectedDate.getCalendar().get(Calendar.YEAR));
                args.putInt("month", selectedDate.getCalendar().get(Calendar.MONTH));
                args.putInt("date", selectedDate.getCalendar().get(Calendar.DAY_OF_MONTH));
                almanacFragment.setArguments(args);
            }
            fragmentTransaction.add(R.id.fl_replace_fragment, almanacFragment);
        } else {
            fragmentTransaction.show(almanacFragment);
        }
        almanacFragment.setFestivalList(festivalList);
        CalendarModeManager.setAlmanacMode(BaseApplication.getAppContext());
    }

    /**
     * Same create-or-show pattern as showCalendar; it also records whether the guide has been
     * seen.
     */
    public final void showTraditional() {
        traditionalTabText.setSelected(true);
        AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "NongLi");
        if (traditionalFragment == null) {
            traditionalFragment = new TraditionalCalendarFragment();
            if (selectedDate != null) {
                Bundle args = new Bundle();
                args.putBoolean("isShow_back", showBack);
                args.putString("from", fromSource);
                args.putInt("year", selectedDate.getCalendar().get(Calendar.YEAR));
                args.putInt("month", selectedDate.getCalendar().get(Calendar.MONTH));
                args.putInt("date", selectedDate.getCalendar().get(Calendar.DAY_OF_MONTH));
                traditionalFragment.setArguments(args);
            }
            fragmentTransaction.add(R.id.fl_replace_fragment, traditionalFragment);
        } else {
            fragmentTransaction.show(traditionalFragment);
        }
        // Store the guide flag the first time this tab is opened
        if (!guideShown) {
            // guideShown keeps the value read before the write, so on the first open it stays
            // false and a later open reads the stored true.
            guideShown = PrefsUtil.getBoolean(BaseApplication.getAppContext(),
                    CalendarGuidePage.GUIDE_TAG, false);
            if (!guideShown) {
                PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(),
                        CalendarGuidePage.GUIDE_TAG, true);
            }
        }
        traditionalFragment.setFestivals(festivalList);
        CalendarModeManager.setTraditionMode(BaseApplication.getAppContext());
    }

    /**
     * Clears all three label selections and hides every child that exists, so exactly one child is
     * visible after the show helper runs.
     */
    public final void clearTabSelection() {
        calendarTabText.setSelected(false);
        if (calendarFragment != null) {
            fragmentTransaction.hide(calendarFragment);
        }
        traditionalTabText.setSelected(false);
        if (traditionalFragment != null) {
            fragmentTransaction.hide(traditionalFragment);
        }
        almanacTabText.setSelected(false);
        if (almanacFragment != null) {
            fragmentTransaction.hide(almanacFragment);
        }
    }

    /**
     * Sets currentTab before building the transaction, so updateTabSelection and onHiddenChanged
     * see the new index. A call with the current index does nothing, so repeated calls from
     * selectTabFromConfig or the bus do not rebuild an identical transaction.
     */
    public void switchTab(int index) {
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        fragmentTransaction = childFragmentManager.beginTransaction();
        clearTabSelection();
        switch (index) {
            case 0:
                showCalendar();
                break;
            case 1:
                showAlmanac();
                break;
            case 2:
                showTraditional();
                break;
            default:
                break;
        }
        try {
            // commitAllowingStateLoss lets a switch requested after state has been saved go
            // through instead of throwing, at the cost that the change can be lost on restore.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
        }
    }

    /**
     * Builds the date picker dialog; both of its outcomes post to the bus instead of writing
     * selectedDate directly.
     */
    public final void showDatePicker(DateType dateType, DateType timeType) {
        DateTimePickerDialog picker = new DateTimePickerDialog(getActivity(),
                R.style.DialogDefault);
        picker.setTitleText(getResources().getString(R.string.str_calendar_hint));
        picker.setDateText(getString(R.string.sure));
        picker.setTimeText(getString(R.string.cancel));
        picker.setDateListener(null);
        // The dialog's cancel slot is labelled reset and jumps back to today.
        picker.setCancelText(getString(R.string.reset));
        picker.setCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(Date date) {
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH) + 1;
                int day = today.get(Calendar.DAY_OF_MONTH);
                postDayChangeEvent(year, month, day);
            }
        });
        picker.setConfirmListener(new OnConfirmListener() {
            @Override
            public void onConfirm(Date date) {
                // The picked date is split by DateUtil and posted; the bus observer then applies
                // it.
                int year = DateUtil.getYear(date);
                int month = DateUtil.getMonth(date);
                int day = DateUtil.getDayOfMonth(date);
                postDayChangeEvent(year, month, day);
            }
        });
        picker.setDateType(dateType);
        picker.setTimeType(timeType);
        // The picker opens on the selected day: the date is joined as year.month.day with a
        // 1-based month, then parsed back into a Date.
        String dateString = DateUtil.joinDate(
                selectedDate.getCalendar().get(Calendar.YEAR),
                selectedDate.getCalendar().get(Calendar.MONTH) + 1,
                selectedDate.getCalendar().get(Calendar.DAY_OF_MONTH), ".");
        Date initialDate = DateUtil.parseDateAuto(dateString);
        picker.setSelectedDate(initialDate);
        picker.show();
    }

    /**
     * Sizes the bottom bar to the navigation bar height when the activity is not full screen; in
     * full screen the bar is hidden instead. The cast requires a LinearLayout parent.
     */
    public void updateStatusBarSpace() {
        if (!StatusBarUtil.isFullScreen(getActivity())) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bottomBar.getLayoutParams();
            lp.height = DeviceUtils.getNavigationBarHeight(getContext());
            bottomBar.setLayoutParams(lp);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Redraws the header from selectedDate and hides the today button when the selected day is
     * today. Both sides are compared with a 1-based month.
     */
    public final void refreshDateDisplay() {
        int year = selectedDate.getCalendar().get(Calendar.YEAR);
        int month = selectedDate.getCalendar().get(Calendar.MONTH) + 1;
        int day = selectedDate.getCalendar().get(Calendar.DATE);
        Calendar today = Calendar.getInstance();
        boolean isToday = (year == today.get(Calendar.YEAR)
                && month == today.get(Calendar.MONTH) + 1
                && day == today.get(Calendar.DAY_OF_MONTH));
        if (isToday) {
            dateToggleView.setVisibility(View.GONE);
        } else {
            dateToggleView.setVisibility(View.VISIBLE);
        }
        updateSolarText(year, month, day);
        updateLunarText();
    }

    /**
     * Takes a 1-based month as posted on the bus and stores it 0-based, so month 12 becomes 11,
     * then redraws the header.
     */
    public final void setCurrentDate(int year, int month, int day) {
        selectedDate.resetCurrentSelectDate(year, month - 1, day);
        refreshDateDisplay();
    }

    /**
     * Date changes in this class are posted here and applied by the observer in bindListeners,
     * which also informs any other listener on the same key. The month argument is 1-based.
     */
    public final void postDayChangeEvent(int year, int month, int date) {
        CalendarBean bean = new CalendarBean();
        bean.setYear(year);
        bean.setMonth(month);
        bean.setDay(date);
        LiveEventBus.get("KAY_SELECT_DAY_CHANGE").post(bean);
    }

    /**
     * Builds the lunar header from the entity's lunar fields: year stem-branch and zodiac, a year
     * marker, the lunar month, a month marker, then the lunar day.
     */
    public final void updateLunarText() {
        String lunarYearGanZhi = selectedDate.getLunar().getYearGanZhi();
        String zodiacSign = selectedDate.getLunar().getZodiacAnimal();
        String lunarMonth = selectedDate.getLunar().getLunarMonth();
        String lunarDay = selectedDate.getLunar().getLunarDay();
        String displayText = lunarYearGanZhi + zodiacSign + "年" + lunarMonth + "月" + lunarDay;
        lunarDateText.setText(displayText);
    }

    /**
     * Zero-pads month and day to two digits and joins them with dots, so year Y, month 3, day 7
     * reads Y.03.07 while month 11 stays 11.
     */
    public final void updateSolarText(int year, int month, int day) {
        StringBuilder builder = new StringBuilder();
        builder.append(year).append(".");
        if (month < 10) {
            builder.append("0" + month);
        } else {
            builder.append(month);
        }
        builder.append(".");
        if (day < 10) {
            builder.append("0" + day);
        } else {
            builder.append(day);
        }
        solarDateText.setText(builder.toString());
    }

    /**
     * Delegates to the guide view, which decides itself whether to show; a layout without that
     * view skips it.
     */
    public final void showGuidePage() {
        if (guidePage != null) {
            guidePage.showIfNeeded();
        }
    }
}
