/*
 * Shows a month calendar with details for one selected day: the lunar date, a shichen label for
 * today, suitable and avoid lists, a festival reminder, an upcoming-festival list and a native ad
 * slot. onCreate reads the starting date from the arguments, and onCreateView returns a cached
 * root and starts an async inflation whose callback finds views, applies theme and scaling, wires
 * listeners and loads the ad. A date change travels through the sticky KAY_SELECT_DAY_CHANGE
 * event: onCalendarSelect posts it, and the observer in setupListeners updates the selected
 * fields, selectDateEntity and every text. dayOffset, written by formatDayOffset, is shared with
 * the text-size code, which shows one view from each pair of normal and alt views.
 */
package com.lu.ashionweather.almanac;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valletix.calendar.bean.FestivalDataBean;
import com.valletix.calendar.bean.SelectDateEntity;
import com.valletix.calendar.dialog.CalendarDialogMainFragment;
import com.valletix.calendar.view.CalendarBean;
import com.valletix.calendar.view.CalendarLayout;
import com.valletix.calendar.view.CalendarView;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.festival.FestivalDetailActivity;
import com.lu.ashionweather.almanac.view.WelfareLinearlayout;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.almanac.AlmanacRepository;
import app.almanac.WeekStartSettings;
import app.almanac.data.CalendarDatabase;
import app.calendar.festival.CalendarDateUtils;
import app.calendar.festival.FestivalHelper;
import app.almanac.lunar.Constellation;
import app.almanac.lunar.DateUtil;
import app.almanac.lunar.DirectionTable;
import app.almanac.lunar.LunarCalendar;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
import m.p.readmode.ReadModeRefresher;
import m.p.readmode.ReadModeRegistry;
import m.p.readmode.ReadModeTarget;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.weather.common.ThemeColors;
import ad.helper.AdDisplayHelper;
import app.calendar.ui.CalendarModeManager;
import app.calendar.festival2.FestivalAdapter;
import app.weather.ui.RemoteConfig;
import com.lu.ashionweather.utils.WeatherUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;

/**
 * Acts as the listener that CalendarView reports date taps to, through onCalendarSelect, and as a
 * ReadModeTarget; onDestroyView unregisters it from ReadModeRegistry using toString() as the key.
 */
public class CalendarFragment extends AbsBaseFragment implements CalendarView.OnCalendarSelectListener, ReadModeTarget {

    /**
     * The views below are looked up in findViews and initFestivalViews from the asynchronously
     * inflated content, so each stays null until inflateAdView's callback runs; welfareLayout
     * stays null unless the remote-config, locale and channel checks in findViews all pass.
     */
    public CalendarView calendarView;
    public TextView solarDayText;
    public LinearLayout dateInfoLayout;
    public LinearLayout almanacEntryLayout;
    public TextView festivalReminderText;
    /**
     * relativeDayText and relativeDayTextAlt always receive the same text; applyTextSizeLayout and
     * updateDateDisplay make one visible and the other GONE, depending on text size and dayOffset.
     */
    public TextView relativeDayText;
    public TextView relativeDayTextAlt;
    public TextView extraInfoText;
    public TextView avoidText;
    public TextView suitableText;
    public TextView suitableTitleText;
    public TextView festivalTitleText;
    public TextView fullDateText;
    public TextView weekText;
    public TextView gregorianMonthDayText;
    public TextView lunarDateText;
    /**
     * Same text as lunarDateText; which of the two is visible depends on text size, screen ratio
     * and, for MAX on small-ratio screens, the height-to-width ratio.
     */
    public TextView lunarDateTextAlt;
    public RelativeLayout headerLayout;
    public RelativeLayout placeholderLayout;
    public CalendarLayout calendarLayout;
    public WelfareLinearlayout welfareLayout;
    public RelativeLayout lunarInfoLayout;
    public RelativeLayout vipLayout;
    public RelativeLayout adContainer;
    public LinearLayout festivalLayout;
    public RecyclerView festivalRecycler;
    public NestedScrollView scrollView;
    public View contentView;
    public View dividerView;
    /**
     * 页面隐藏时跳过了广告加载，等 onHiddenChanged(false) 时再补展示。
     */
    public boolean pendingShowAd = false;
    /** 是否是被隐藏的标志 */
    public boolean hidden;

    /**
     * Holds the selected date as a Calendar plus lunar data. It is reset by the sticky date
     * observer and read by updateDateDisplay, getShichenText and getYiJiTexts; onCalendarSelect
     * compares a tap against it to tell a new date from a repeat tap.
     */
    public SelectDateEntity selectDateEntity;
    /**
     * CalendarBean for the selected day. Its festival string list feeds the reminder text and the
     * reminder click, so it must be non-null before updateDateDisplay; readArguments and findViews
     * both create one when needed.
     */
    public CalendarBean selectedBean;
    /**
     * Indexed by DateUtil.getWeekdayIndex in updateDateDisplay; readArguments loads
     * R.array.weekdays, and findViews later replaces it with R.array.calendar_week_names.
     */
    public String[] weekNames;
    /**
     * Last dialog found or created in onCalendarSelect; kept so dismissCalendarDialog can close it
     * when the fragment is hidden.
     */
    public CalendarDialogMainFragment calendarDialogFragment;
    /**
     * The "from" argument; only compared with "CalendarActivity" to choose the analytics position
     * on a reminder click.
     */
    public String fromSource;
    public int selectedYear;
    /**
     * selectedMonth is zero-based like Calendar.MONTH, while CalendarBean and
     * calendarView.selectDate use one-based months, hence the -1 and +1 conversions. Example: a
     * bean month of 3 is stored as 2 and passed back to selectDate as 3.
     */
    public int selectedMonth;
    public int selectedDay;
    /**
     * Signed number of days from the start date to the selected date, written only by
     * formatDayOffset and 0 until its first call; both text-size paths compare its absolute value
     * against their thresholds.
     */
    public long dayOffset;
    /**
     * These are fallback sizes. applyLayoutSizes replaces them with values scaled to the screen.
     */
    public int middleTextSizePx = 16;
    public int largeTextSizePx = 18;
    public int maxTextSizePx = 20;
    /**
     * Density-based 16dp until applyLayoutSizes replaces it with the screen-scaled value.
     */
    public int horizontalPaddingPx = DeviceUtils.dipToPxWithDensity(BaseApplication.getAppContext(), 16);

    /**
     * 节日
     */
    public ArrayList<FestivalDataBean> festivalList = new ArrayList<>();

    /**
     * Points at whichever of adInfoPrimary (compact, small-ratio screens) or adInfoSecondary
     * configureAdLayout chose last. Both are created on first need and kept, so later loads reuse
     * the instance for that layout. It is null until the first configureAdLayout, which is why the
     * text-size and theme code check it.
     */
    public NativeAdsInfo adInfo;
    public NativeAdsInfo adInfoPrimary;
    public NativeAdsInfo adInfoSecondary;
    /**
     * Rebuilt in showAdBanner only when AdHelper.shouldRefreshAd accepts the current value;
     * configureAdLayout writes adTagLeftMargin into it, so it must be built first.
     */
    public AdParameter adParameter;


    /**
     * Outer layout kept across view destruction; onCreateView returns this same instance, and the
     * async content is added into it once.
     */
    public ViewGroup rootView;
    /**
     * Built in initFestivalViews over the festivalList field.
     */
    public FestivalAdapter festivalAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates; later calls reuse rootView and the content already added
        // to it, so inflateAdView runs once per fragment instance.
        if (rootView == null){
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_calendar, container,false);
            // Content inflation is asynchronous, so contentView, calendarView and the other fields
            // stay null until the callback runs. onResume, applyLayoutSizes and applyTextSizeLayout
            // guard on them for that reason.
            inflateAdView();
        }
        // 将 Fragment 的布局从原来的父容器中移除
        ViewGroup parent = (ViewGroup) rootView.getParent();
        // A reused rootView may still be attached to the container of an earlier view, and Android
        // throws if a child that already has a parent is added again, so it is detached before
        // being returned.
        if (parent != null) {
            parent.removeView(rootView);
        }

        return rootView;
    }

    /**
     * 监听VIP状态变化
     */
    private void onVipStatusChanged(String status) {
        // VIP状态变化，更新UI
        updateVipVisibility();
    }

    /**
     * 监听广告状态变化
     */
    private void onAdStatusChanged(String status) {
        // 广告状态变化，更新UI
        updateVipVisibility();
    }

    /**
     * 注册状态变化观察者
     */
    public final void registerStatusObservers() {
        // Both observers are bound to the fragment's lifecycle rather than the view's, and they
        // ignore the payload: each event only re-evaluates ad container visibility. They are
        // registered from the inflation callback, which runs once per instance.
        LiveEventBus.get("KEY_AD_STATUS", String.class).observe(this, this::onAdStatusChanged);

        LiveEventBus.get("KEY_VIP_STATSU", String.class).observe(this, this::onVipStatusChanged);
    }

    /**
     * 更新 VIP 可见性（仅当广告可见性有变化时才更新）
     */
    public final void updateVipVisibility() {
        // Only adContainer is changed: GONE while shouldBlockAds() is true, VISIBLE otherwise.
        if (VpnAdState.getInstance().shouldBlockAds()) {
            ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(adContainer, View.VISIBLE);
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // 重新展示时，若广告容器已有旧广告，先清空
        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
            // Old ad views are removed in both branches, so while the fragment is hidden the
            // container stays empty until onHiddenChanged loads again. A container that is GONE is
            // left untouched and no load is attempted.
            adContainer.removeAllViews();
            if (hidden) {
                // Fragment 被隐藏，标记需要补展示，等 onHiddenChanged(false) 时再加载
                pendingShowAd = true;
            } else {
                showAdBanner();
            }
        }
    }

    /**
     * 统一方法：加载广告并配置布局。
     */
    public final void showAdBanner() {
        // An exception from any step is swallowed, so a failed load leaves the container as it is.
        try {
            // When shouldBlockAds() reports true, the container is hidden and no ad is requested.
            if (VpnAdState.getInstance().shouldBlockAds()) {
                adContainer.setVisibility(View.GONE);
                return;
            }
            // 广告关闭，不重复展示
            if (AdHelper.isAdViewClosed(adContainer)) return;

            // A new parameter and ad are requested only when AdHelper.shouldRefreshAd accepts the
            // current adParameter, which is null on the first call; otherwise the ad already in
            // the container stays.
            if (AdHelper.shouldRefreshAd(adParameter)) {
                // Screen ratio decides between compact and regular parameters; configureAdLayout
                // must run after this assignment because it writes adTagLeftMargin into the new
                // object.
                adParameter = AdPositionFactory.createCalendarBigAd("天气预报", DeviceUtils.isSmallRatio(screenRatio));
                configureAdLayout();
                AdDisplayHelper adDisplayHelper = new AdDisplayHelper();
                // Uses the adInfo that configureAdLayout has just selected for this screen ratio.
                adDisplayHelper.showNativeAdSimple(getActivity(), adInfo, adParameter, adContainer, true, "空气指数详情广告位");
            }
        } catch (Exception e) {
            // 忽略广告显示异常
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 仅在展示状态（非隐藏）时 onResume 才加载广告
        if (!hidden) {
            // Before the async content exists there is nothing to show, and the inflation callback
            // calls showAdBanner itself once it finishes, so skipping here loses no load.
            if (contentView != null) {
                showAdBanner();
            }
        }
    }

    public final void inflateAdView() {
        // Inflated off the main thread with no parent; the AsyncLayoutInflater callback runs on
        // the main thread, where the view is attached to rootView by hand.
        new AsyncLayoutInflater(getContext()).inflate(R.layout.fragment_calendar2, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int e, ViewGroup viewGroup) {
                // An exception in any step silently skips every step after it in this callback.
                try {
                    // The fragment may be detached by the time inflation finishes; in that case
                    // the content is dropped and nothing is wired.
                    if (getActivity() == null) return;
                    // Order matters here. contentView must be assigned before findViews, which
                    // reads it. The views must exist before theming, layout and listeners touch
                    // them. showAdBanner comes last because configureAdLayout reads the scaled
                    // text sizes that applyLayoutSizes computes.
                    rootView.addView(view);
                    contentView = view;
                    findViews();
                    // initFestivalViews searches rootView, which finds the festival views because
                    // the new content was added to rootView just above.
                    initFestivalViews();
                    //设置皮肤&文字颜色
                    applyViewSettings();
                    applyLayoutSizes();
                    // Among other things, this registers the sticky date observer, which at once
                    // receives the last posted CalendarBean, if there is one, and fills the texts.
                    setupListeners();

                    // 注册状态变化观察者
                    registerStatusObservers();

                    // 惠民专区点击监听
                    if (welfareLayout != null) {
                        welfareLayout.attachClickListener();
                    }

                    showAdBanner();
                    // The week-start preference is reported once per content inflation.
                    trackFirstDayOfWeekSetting();
                } catch (Exception e1) {

                }
            }
        });
    }

    @Override
    public void applyLayoutSizes() {
        // Returns early until findViews has set calendarView, since every step below touches
        // inflated views.
        if (calendarView == null) return;
        // 设置中间、大、最大文字尺寸
        int screenValue = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 4);
        int padding5Px = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 5);
        int padding8Px = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 8);
        int padding12Px = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 12);

        // The three text sizes are stored before applyTextSizeLayout runs, because that method and
        // configureAdLayout read them.
        middleTextSizePx = DeviceUtils.getScaledDp(screenRatio, screenHeight, 16);
        largeTextSizePx = DeviceUtils.getScaledDp(screenRatio, screenHeight, 18);
        maxTextSizePx = DeviceUtils.getScaledDp(screenRatio, screenHeight, 20);
        this.horizontalPaddingPx = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16);
        applyTextSizeLayout();
        // 初始化日历
        calendarView.updateScale(screenRatio, screenWidth, screenHeight);
        calendarView.setPadding(0, 0, 0, padding8Px);
        // 初始化时显示选中的日期
        calendarView.selectDate(selectedYear, selectedMonth + 1, selectedDay);
        // 节日提醒左右边距
        festivalReminderText.setPadding(horizontalPaddingPx, 0, horizontalPaddingPx, 0);
        ((LinearLayout.LayoutParams) almanacEntryLayout.getLayoutParams()).topMargin = padding5Px;
        // Setting the same LayoutParams object back makes the view request a new layout; changing
        // the margin field alone does not.
        almanacEntryLayout.setLayoutParams(almanacEntryLayout.getLayoutParams());
        almanacEntryLayout.setPadding(horizontalPaddingPx, padding12Px, horizontalPaddingPx, padding12Px);

        ((RelativeLayout.LayoutParams) relativeDayText.getLayoutParams()).leftMargin = padding8Px;
        relativeDayText.setLayoutParams(relativeDayText.getLayoutParams());
        ((LinearLayout.LayoutParams) lunarInfoLayout.getLayoutParams()).topMargin = padding8Px;
        lunarInfoLayout.setLayoutParams(lunarInfoLayout.getLayoutParams());

        ((RelativeLayout.LayoutParams) weekText.getLayoutParams()).leftMargin = padding8Px;
        ((RelativeLayout.LayoutParams) weekText.getLayoutParams()).rightMargin = padding8Px;
        weekText.setLayoutParams(weekText.getLayoutParams());
        // 农历
        ((LinearLayout.LayoutParams) lunarDateTextAlt.getLayoutParams()).topMargin = screenValue;
        lunarDateTextAlt.setLayoutParams(lunarDateTextAlt.getLayoutParams());

        ((LinearLayout.LayoutParams) vipLayout.getLayoutParams()).topMargin = padding8Px;
        vipLayout.setLayoutParams(vipLayout.getLayoutParams());
        ((RelativeLayout.LayoutParams) avoidText.getLayoutParams()).leftMargin = padding8Px;
        avoidText.setLayoutParams(avoidText.getLayoutParams());
        ((RelativeLayout.LayoutParams) suitableTitleText.getLayoutParams()).topMargin = screenValue;
        suitableTitleText.setLayoutParams(suitableTitleText.getLayoutParams());
        ((RelativeLayout.LayoutParams) suitableText.getLayoutParams()).leftMargin = padding8Px;
        suitableText.setLayoutParams(suitableText.getLayoutParams());

        ((LinearLayout.LayoutParams) festivalLayout.getLayoutParams()).topMargin = padding5Px;
        festivalLayout.setLayoutParams(festivalLayout.getLayoutParams());
        // 节日区域左右边距
        festivalLayout.setPadding(
                horizontalPaddingPx,
                0,
                horizontalPaddingPx,
                DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 2));
        // The festival title row height is the screen-scaled 50.
        festivalTitleText.getLayoutParams().height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 50);
        // 通知惠民专区重新适配
        if (welfareLayout != null) {
            // The welfare area and the festival adapter receive the new scale;
            // notifyDataSetChanged then rebinds the festival rows with the new sizes.
            welfareLayout.onScaleChanged(screenRatio, screenHeight, screenWidth);
        }
        // 通知节日适配器重新计算布局尺寸
        if (festivalAdapter != null) {
            festivalAdapter.updateLayoutSizes(screenRatio, screenHeight, screenWidth);
            festivalAdapter.notifyDataSetChanged();
        }
    }

    public void applyTextSizeLayout() {
        // Needs the inflated content; headerLayout and all the text views come from findViews.
        if (contentView == null) return;
        // The header params are changed inside the switch and written back once after it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) headerLayout.getLayoutParams();
        // Only MIDDLE, LARGE and MAX have cases here; any other type leaves sizes and visibility
        // as they were, but the header params are still written back and the child views still
        // refresh their text size.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                // MIDDLE: the headline is the scaled 30 and most labels the scaled 14; the normal
                // lunar and relative-day views are shown whatever dayOffset is.
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 30), solarDayText);
                // 其他文字
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 14),
                        relativeDayText,
                        relativeDayTextAlt,
                        fullDateText,
                        weekText,
                        gregorianMonthDayText,
                        lunarDateText,
                        lunarDateTextAlt,
                        extraInfoText,
                        avoidText,
                        suitableTitleText,
                        suitableText);
                //节假日标题
                TextSizeUtils.setTextSize(maxTextSizePx, festivalTitleText);
                // 判断显示文字
                lunarDateText.setVisibility(View.VISIBLE);
                lunarDateTextAlt.setVisibility(View.GONE);
                //节假日
                TextSizeUtils.setTextSize(middleTextSizePx, festivalReminderText);

                layoutParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 40);
                // 判断显示文字
                relativeDayText.setVisibility(View.VISIBLE);
                relativeDayTextAlt.setVisibility(View.GONE);
                if (adInfo!= null){
                    // Ad text sizes match what configureAdLayout sets for the same type; the
                    // button size 12 is passed unscaled.
                    TextSizeUtils.setTextSize(middleTextSizePx, adInfo.getDescriptionView(), adInfo.getVerticalDes());
                    TextSizeUtils.setTextSize(12, adInfo.getCheckOrDownTextView());
                }

                break;
            case LARGE:
                // LARGE: the headline is the scaled 32 and the labels use middleTextSizePx, so
                // each label is one step larger than in MIDDLE.
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 32), solarDayText);
                // 其他文字
                TextSizeUtils.setTextSize(middleTextSizePx,
                        relativeDayText,
                        relativeDayTextAlt,
                        fullDateText,
                        weekText,
                        gregorianMonthDayText,
                        lunarDateText,
                        lunarDateTextAlt,
                        extraInfoText,
                        avoidText,
                        suitableTitleText,
                        suitableText);
                //节假日
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 22), festivalTitleText);
                // On small-ratio screens the normal lunar line is kept; on all others the alt line
                // is used.
                if (DeviceUtils.isSmallRatio(screenRatio)){
                    lunarDateText.setVisibility(View.VISIBLE);
                    lunarDateTextAlt.setVisibility(View.GONE);
                } else {
                    lunarDateText.setVisibility(View.GONE);
                    lunarDateTextAlt.setVisibility(View.VISIBLE);
                }
                //节假日
                TextSizeUtils.setTextSize(largeTextSizePx, festivalReminderText);
                layoutParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 43);

                // 判断显示文字
                if (Math.abs(dayOffset) > 999) {
                    // Above 999 days the relative-day text moves to its alt view. Example:
                    // dayOffset -1200 has an absolute value of 1200, which is over 999, so the alt
                    // view is shown, while 500 stays in the normal view. dayOffset is whatever the
                    // last formatDayOffset call produced.
                    relativeDayText.setVisibility(View.GONE);
                    relativeDayTextAlt.setVisibility(View.VISIBLE);
                } else {
                    relativeDayText.setVisibility(View.VISIBLE);
                    relativeDayTextAlt.setVisibility(View.GONE);
                }
                if (adInfo!= null){
                    TextSizeUtils.setTextSize(largeTextSizePx, adInfo.getDescriptionView(), adInfo.getVerticalDes());
                    TextSizeUtils.setTextSize(14, adInfo.getCheckOrDownTextView());
                }

                break;
            case MAX:
                // MAX: the headline is the scaled 34, the labels use largeTextSizePx and the
                // festival title is the scaled 24.
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 34), solarDayText);
                // 其他文字
                TextSizeUtils.setTextSize(largeTextSizePx,
                        relativeDayText,
                        relativeDayTextAlt,
                        fullDateText,
                        weekText,
                        gregorianMonthDayText,
                        lunarDateText,
                        lunarDateTextAlt,
                        extraInfoText,
                        avoidText,
                        suitableTitleText,
                        suitableText);
                //节假日
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight, 24), festivalTitleText);
                if (DeviceUtils.isSmallRatio(screenRatio)){
                    // On small-ratio screens MAX also checks screenHeight/screenWidth: above 1.3
                    // the alt lunar line is used, otherwise the normal one.
                    if (screenHeight/screenWidth > 1.3){
                        lunarDateText.setVisibility(View.GONE);
                        lunarDateTextAlt.setVisibility(View.VISIBLE);
                    } else {
                        lunarDateText.setVisibility(View.VISIBLE);
                        lunarDateTextAlt.setVisibility(View.GONE);
                    }
                } else {
                    lunarDateText.setVisibility(View.GONE);
                    lunarDateTextAlt.setVisibility(View.VISIBLE);
                }
                //节假日
                TextSizeUtils.setTextSize(maxTextSizePx, festivalReminderText);
                layoutParams.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 46);
                // 判断显示文字
                if (Math.abs(dayOffset) > 99) {
                    // MAX uses a lower threshold of 99, so dayOffset 150 already switches to the
                    // alt view, while under LARGE it would stay in the normal view up to 999.
                    relativeDayText.setVisibility(View.GONE);
                    relativeDayTextAlt.setVisibility(View.VISIBLE);
                } else {
                    relativeDayText.setVisibility(View.VISIBLE);
                    relativeDayTextAlt.setVisibility(View.GONE);
                }
                if (adInfo!= null){
                    TextSizeUtils.setTextSize(maxTextSizePx, adInfo.getDescriptionView(), adInfo.getVerticalDes());
                    TextSizeUtils.setTextSize(16, adInfo.getCheckOrDownTextView());
                }
                break;
        }
        // Applies the header height chosen in whichever case ran.
        headerLayout.setLayoutParams(layoutParams);
        if (calendarView!= null){
            // The calendar, the calendar layout and the welfare area each recompute their own text
            // sizes after the labels here.
            calendarView.updateTextSize();
        }
        if (calendarLayout != null) {
            calendarLayout.updateTextSize();
        }
        if (welfareLayout != null) {
            welfareLayout.updateTextSize();
        }
        // 通知节日适配器刷新文字尺寸
        if (festivalAdapter != null) {
            festivalAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCalendarSelect(CalendarBean calendarBean, boolean performClick) {
        // The bean month is one-based and is stored zero-based to match Calendar.MONTH. The fields
        // are updated before the comparison, so they already hold the tapped date in both
        // branches.
        selectedYear = calendarBean.getYear();
        selectedMonth = calendarBean.getMonth() - 1;
        selectedDay = calendarBean.getDay();
        // selectDateEntity still holds the previous selection here, because only the sticky
        // observer resets it.
        if (selectedYear != selectDateEntity.getCalendar().get(Calendar.YEAR)
                || selectedMonth != selectDateEntity.getCalendar().get(Calendar.MONTH)
                || selectedDay != selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH)) {
            selectedBean = calendarBean;
            // Posted rather than applied directly: the sticky observer in setupListeners does the
            // update, and the value stays available to observers registered later.
            LiveEventBus.get("KAY_SELECT_DAY_CHANGE").post(calendarBean);
        } else {
            // 日期没有变化，点击时打开对话框
            if (performClick) {
                // 检查Fragment是否已经存在
                calendarDialogFragment = (CalendarDialogMainFragment) getChildFragmentManager().findFragmentByTag("calendarDialogMainFragment");
                if (calendarDialogFragment == null) {
                    calendarDialogFragment = new CalendarDialogMainFragment();
                }
                // An already added dialog is only shown again; its arguments are not touched on
                // this path.
                if (calendarDialogFragment.isAdded()) {
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    transaction.show(calendarDialogFragment);
                    transaction.commit();
                } else {
                    // 设置Fragment参数
                    Bundle bundle = new Bundle();
                    // The month is passed zero-based, like selectedMonth.
                    bundle.putInt("year", selectedYear);
                    bundle.putInt("month", selectedMonth);
                    bundle.putInt("day", selectedDay);
                    calendarDialogFragment.setArguments(bundle);

                    // 使用 show 方法显示 DialogFragment
                    calendarDialogFragment.showNow(getChildFragmentManager(), "calendarDialogMainFragment");

                    // Counted only when a new dialog is added, not when an existing one is shown
                    // again.
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Calendar_LaohuangliPopup");
                }
            }
        }
    }


    public void updateFestivals(ArrayList<FestivalDataBean> festivalList) {
        // Null or empty input hides the section but leaves the previous items in festivalList.
        if (festivalList != null && festivalList.size() > 0) {
            ViewUtils.setVisibilityIfChanged(festivalLayout, View.VISIBLE);
            // Filled in place instead of reassigned: the same list object was passed to
            // FestivalAdapter, and the item click listener reads it by position.
            this.festivalList.clear();
            this.festivalList.addAll(festivalList);
            if (festivalAdapter != null) {
                festivalAdapter.notifyDataSetChanged();
            }
        } else {
            ViewUtils.setVisibilityIfChanged(festivalLayout, View.GONE);
        }
    }

    public final void dismissCalendarDialog() {
        // dismissAllowingStateLoss avoids the exception a plain dismiss throws once the host state
        // has been saved, which can happen around hide transitions.
        if (calendarDialogFragment != null && calendarDialogFragment.isAdded()) {
            calendarDialogFragment.dismissAllowingStateLoss();
        }
    }

    public final String getFestivalSummary() {
        // Joins the selected day's festival names with single spaces, and trim drops the trailing
        // one. Example: ["A", "B"] becomes "A B " and then "A B"; an empty list gives "", which
        // updateDateDisplay treats as hiding the reminder. selectedBean's list must already be
        // loaded, which updateDateDisplay does just before calling this.
        StringBuilder festivalString = new StringBuilder();
        List<String> festivalList = selectedBean.getFestivalStringList();
        for (int i = 0; i < festivalList.size(); i++) {
            festivalString.append(festivalList.get(i)).append(" ");
        }
        return festivalString.toString().trim();
    }


    public final void configureAdLayout() {
        // Small-ratio screens get the compact ad and custom padding; all others get the regular ad
        // with no padding.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            // 小屏
            if (adInfoPrimary == null) {
                adInfoPrimary = NativeAdsFactory.createCompactNativeAd(getActivity(), "空气指数详情广告位");
            }
            // The tag margin is the ad's tag start x minus 8dp, and the horizontal padding is the
            // screen-scaled 16 minus a raw 16dp, so on a screen where scaling leaves 16dp
            // unchanged the padding is 0.
            int adTagStartX = NativeAdsFactory.getAdTagStartX(screenRatio, screenWidth, adInfoPrimary);
            adParameter.adTagLeftMargin = adTagStartX - DeviceUtils.dpToPx(8);
            int margin = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16) - DeviceUtils.dpToPx(16);
            adContainer.setPadding(margin, 0, margin, 0);
            // From here on, adInfo refers to the compact instance, for later loads, theming and
            // text sizing.
            adInfo = adInfoPrimary;
        } else {
            if (adInfoSecondary == null) {
                adInfoSecondary = NativeAdsFactory.createNativeAd(getActivity(), "空气指数详情广告位");
            }
            // Padding is reset so a value set by the small-ratio branch does not stay on the
            // container.
            adContainer.setPadding(0, 0, 0, 0);
            adInfo = adInfoSecondary;
        }

        // SMALL shares the MIDDLE sizes; the button size is fixed at 12, 14 or 16 and is not
        // scaled.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(middleTextSizePx, adInfo.getDescriptionView(), adInfo.getVerticalDes());
                TextSizeUtils.setTextSize(12, adInfo.getCheckOrDownTextView());
                break;
            case LARGE:
                TextSizeUtils.setTextSize(largeTextSizePx, adInfo.getDescriptionView(), adInfo.getVerticalDes());
                TextSizeUtils.setTextSize(14, adInfo.getCheckOrDownTextView());
                break;
            case MAX:
                TextSizeUtils.setTextSize(maxTextSizePx, adInfo.getDescriptionView(), adInfo.getVerticalDes());
                TextSizeUtils.setTextSize(16, adInfo.getCheckOrDownTextView());
                break;
        }
    }

    public final String getShichenText(SelectDateEntity calendarDateBean) {
        // Calendar.DATE is the same field as DAY_OF_MONTH, so year, month and day describe the
        // selected date with a one-based month.
        int year = calendarDateBean.getCalendar().get(Calendar.YEAR);
        int month = 1 + calendarDateBean.getCalendar().get(Calendar.MONTH);
        int day = calendarDateBean.getCalendar().get(Calendar.DATE);
        // 取得时辰信息
        Calendar currentDateTime = Calendar.getInstance();
        int cYear = currentDateTime.get(Calendar.YEAR);
        int cMonth = 1 + currentDateTime.get(Calendar.MONTH);
        int cDay = currentDateTime.get(Calendar.DAY_OF_MONTH);
        // -1 means no current shichen; only when the selected date is today does it get an index
        // from DirectionTable.
        int h = -1;
        if (cYear == year && cMonth == month && cDay == day) {
            h = DirectionTable.getInstance().getCurrentShichenIndex();
        }
        // The table is fetched for the selected date even when h stays -1 and no entry is read.
        ArrayList<int[]> shichen = AlmanacRepository.getInstance().getShichenTable(year, month, day);
        String shichenStr;
        // The range check also covers an index outside 0 to 11. The result is the name plus "时 "
        // for today and a single space for any other day.
        if (h >= 0 && h < 12) {
            shichenStr = LunarCalendar.getShichenName(shichen.get(h)[0]) + "时 ";
        } else {
            shichenStr = " ";
        }
        return shichenStr;
    }

    public final void updateDateDisplay() {
        // Festivals are loaded into selectedBean before getFestivalSummary reads its list.
        CalendarDateUtils.loadFestivals(selectedBean);
        String festivalSummary = getFestivalSummary();
        if (TextUtils.isEmpty(festivalSummary)) {
            festivalReminderText.setVisibility(View.GONE);
        } else {
            festivalReminderText.setVisibility(View.VISIBLE);
            festivalReminderText.setText(festivalSummary);
        }
        solarDayText.setText(selectDateEntity.getLunar().getYearGanZhi() + "年" + getActivity().getString(R.string.almanac));
        // formatDayOffset updates dayOffset as a side effect, so it must run before the visibility
        // switch below.
        relativeDayText.setText(formatDayOffset(selectDateEntity.getDateSel(), selectDateEntity.getDateStart()));
        relativeDayTextAlt.setText(formatDayOffset(selectDateEntity.getDateSel(), selectDateEntity.getDateStart()));

        // Same visibility rules as applyTextSizeLayout, repeated here because dayOffset changes
        // with each new date while the text size does not.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                relativeDayText.setVisibility(View.VISIBLE);
                relativeDayTextAlt.setVisibility(View.GONE);
                break;
            case LARGE:
                if (Math.abs(dayOffset) > 999) {
                    relativeDayText.setVisibility(View.GONE);
                    relativeDayTextAlt.setVisibility(View.VISIBLE);
                } else {
                    relativeDayText.setVisibility(View.VISIBLE);
                    relativeDayTextAlt.setVisibility(View.GONE);
                }
                break;
            case MAX:
                if (Math.abs(dayOffset) > 99) {
                    relativeDayText.setVisibility(View.GONE);
                    relativeDayTextAlt.setVisibility(View.VISIBLE);
                } else {
                    relativeDayText.setVisibility(View.VISIBLE);
                    relativeDayTextAlt.setVisibility(View.GONE);
                }
                break;
        }
        // The week-of-year number is placed into the format_plan_of_the_year string.
        fullDateText.setText(String.format(getActivity().getResources().getString(R.string.format_plan_of_the_year), String.valueOf(DateUtil.getWeekOfYear(selectDateEntity.getCalendar().getTime()))));
        // getWeekdayIndex receives the zero-based Calendar month, and its result indexes
        // weekNames.
        weekText.setText(weekNames[DateUtil.getWeekdayIndex(selectDateEntity.getCalendar().get(Calendar.YEAR),
                selectDateEntity.getCalendar().get(Calendar.MONTH),
                selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH))]);
        // Constellation.getZodiac takes a one-based month, hence the + 1.
        gregorianMonthDayText.setText(Constellation.getZodiac(selectDateEntity.getCalendar().get(Calendar.MONTH) + 1, selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH)));
        // Both lunar views get identical text; only their visibility differs.
        lunarDateText.setText(selectDateEntity.getLunar().getLunarMonth() + "月 " + selectDateEntity.getLunar().getLunarDay() + "日 " + getShichenText(selectDateEntity) + "[属" + selectDateEntity.getLunar().getZodiacAnimal() + "]");
        lunarDateTextAlt.setText(selectDateEntity.getLunar().getLunarMonth() + "月 " + selectDateEntity.getLunar().getLunarDay() + "日 " + getShichenText(selectDateEntity) + "[属" + selectDateEntity.getLunar().getZodiacAnimal() + "]");
        // Index 0 is shown as the suitable list and index 1 as the avoid list (see getYiJiTexts);
        // an empty entry is shown as 无.
        String[] yi_ji_info = getYiJiTexts(selectDateEntity);
        if (TextUtils.isEmpty(yi_ji_info[1])) {
            yi_ji_info[1] = "无";
        }
        avoidText.setText(yi_ji_info[1]);

        if (TextUtils.isEmpty(yi_ji_info[0])) {
            yi_ji_info[0] = "无";
        }
        suitableText.setText(yi_ji_info[0]);
    }
    /** 根据用户配置的首日（周一/周日）调整日历 */
    public final void applyFirstDayOfWeek(String weekModePosition) {
        // The match is exact and case-sensitive on "MonDay" and "SunDay"; any other value, null
        // included, leaves the calendar as it is.
        if ("MonDay".equals(weekModePosition)) {
            calendarView.setWeekStartMonday();
        } else if ("SunDay".equals(weekModePosition)) {
            calendarView.setWeekStartSunday();
        }
    }

    public final String formatDayOffset(String selected, String start) {
        String day = "";
        // Both strings must be in yyyy.MM.dd form. Parsing in UTC makes every day exactly
        // 86,400,000 ms, and Math.round absorbs any remainder. Example: a date 3 days after the
        // start gives a diff of 259,200,000, so 3 and "3天后"; 2 days before gives -2 and "2天前"; the
        // same day gives "". On a parse error the text is "" and dayOffset keeps its previous
        // value.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date d1 = format.parse(selected);
            Date d2 = format.parse(start);
            long diff = d1.getTime() - d2.getTime();
            dayOffset = Math.round(diff / (1000.0 * 60 * 60 * 24));
            if (dayOffset == 0) {
                day = "";
            } else if (dayOffset > 0) {
                day = dayOffset + "天后";
            } else {
                day = Math.abs(dayOffset) + "天前";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return day;
    }


    public final String[] getYiJiTexts(SelectDateEntity selectDateEntity) {
        // getLunarInfo takes a one-based month, hence the + 1.
        int year = selectDateEntity.getCalendar().get(Calendar.YEAR);
        int month = 1 + selectDateEntity.getCalendar().get(Calendar.MONTH);
        int day = selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH);
        LunarCalendar c = new LunarCalendar();
        // Elements 4 and 5 of the returned long array are narrowed to int and passed to getYiJi.
        long[] cLs = c.getLunarInfo(year, month, day);
        // 将阳历日期转换为农历日期后查询宜忌
        String[] jiYi = CalendarDatabase.getInstance(BaseApplication.getAppContext())
                .getYiJi((int) cLs[4], (int) cLs[5]);
        // The order is swapped: getYiJi's element 1 becomes index 0, shown as suitable, and its
        // element 0 becomes index 1, shown as avoid.
        return new String[]{jiYi[1], jiYi[0]};
    }

    public void readArguments() {
        // Called from onCreate, before any view exists.
        Bundle bundle = getArguments();
        selectDateEntity = new SelectDateEntity();
        selectedBean = new CalendarBean();
        if (bundle != null) {
            // A year of 0, which is also what getInt returns for a missing key, means no date was
            // passed, so selectDateEntity keeps the date its constructor set. The month argument
            // is zero-based, so the bean gets month + 1, and the day is read from the "date" key.
            if (0 != bundle.getInt("year")) {
                int year = bundle.getInt("year");
                int month = bundle.getInt("month");
                int date = bundle.getInt("date");
                selectDateEntity.resetCurrentSelectDate(year, month, date);
                selectedBean.setYear(year);
                selectedBean.setMonth(month + 1);
                selectedBean.setDay(date);
            }
            fromSource = bundle.getString("from");

            boolean isShow = bundle.getBoolean("isShow_back");
        }
        // The fields are taken from selectDateEntity so that they agree with it whether or not a
        // date was passed.
        selectedYear = selectDateEntity.getCalendar().get(Calendar.YEAR);
        selectedMonth = selectDateEntity.getCalendar().get(Calendar.MONTH);
        selectedDay = selectDateEntity.getCalendar().get(Calendar.DAY_OF_MONTH);
        weekNames = getResources().getStringArray(R.array.weekdays);

    }

    public void setupListeners() {
        // 设置日历选择监听器
        calendarView.setOnCalendarSelectListener(this);
        // 设置日期查看按钮点击事件
        almanacEntryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap in quick succession is ignored.
                if (FastClickUtil.isFastDoubleClick()) return;

                // The tap only posts KAY_TO_ALMANAC, and only when almanac mode is on; otherwise
                // it does nothing.
                if (CalendarModeManager.getInstance().isAlmanacEnabled()) {
                    LiveEventBus.get("KAY_TO_ALMANAC").post("KAY_TO_ALMANAC");
                }
            }
        });

        // 设置节日提醒点击事件
        festivalReminderText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) return;

                // The analytics position depends on whether the caller passed "CalendarActivity"
                // as the source.
                if (!TextUtils.isEmpty(fromSource) && "CalendarActivity".equals(fromSource)) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Home_HolidayReminder_Click", "Position", "今日生活_日历");
                } else {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "Home_HolidayReminder_Click", "Position", "日历button");
                }
                // Opens the festival detail screen with the selected day's festival names and its
                // month and day formatted from the one-based bean month.
                FestivalDetailActivity.start(getActivity(),
                        selectedBean.getFestivalStringList(),
                        FestivalHelper.formatMonthDay(selectedBean.getMonth(),
                                selectedBean.getDay()));
            }
        });
        // 星期设置改变事件（周一/周日首日切换）
        LiveEventBus.get("KEY_FIRST_DAY_CHANGE", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String weekModePosition) {
                // This is a plain observer, so only changes posted after registration reach it;
                // the stored preference is applied once in findViews.
                applyFirstDayOfWeek(weekModePosition);
            }
        });
        // 选中日期变更事件响应
        LiveEventBus.get("KAY_SELECT_DAY_CHANGE", CalendarBean.class).observeSticky(this, new Observer<CalendarBean>() {
            @Override
            public void onChanged(CalendarBean calendarBean) {
                // observeSticky also delivers the last value posted before registration, so a date
                // chosen before the content existed is shown when it first inflates; null values
                // are ignored.
                if (calendarBean != null) {

                    selectedYear = calendarBean.getYear();
                    selectedMonth = calendarBean.getMonth() - 1;
                    selectedDay = calendarBean.getDay();
                    selectedBean = calendarBean;
                    // The order matters: first the calendar highlight (one-based month), then
                    // selectDateEntity (zero-based month), then the texts, because
                    // updateDateDisplay reads both selectDateEntity and selectedBean.
                    calendarView.selectDate(selectedYear, selectedMonth + 1, selectedDay);
                    // 选中日期
                    selectDateEntity.resetCurrentSelectDate(selectedYear, selectedMonth, selectedDay);
                    updateDateDisplay();
                }
            }
        });

    }

    public final void initFestivalViews() {
        // The festival section is looked up in rootView, which contains the async content by the
        // time this runs.
        festivalLayout = (LinearLayout) rootView.findViewById(R.id.festival_layout);
        festivalTitleText = rootView.findViewById(R.id.title_calendar_festival_alert);
        festivalRecycler = rootView.findViewById(R.id.calendar_festival_list);
        festivalRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built over the festivalList field that updateFestivals fills in place.
        festivalAdapter = new FestivalAdapter(getContext(), festivalList);
        festivalRecycler.setAdapter(festivalAdapter);
        festivalAdapter.setOnItemClickListener(new FestivalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "HurryUpFestival", "Position", "日历");
                // The position indexes festivalList directly, so the list must match what the
                // adapter shows; updateFestivals calls notifyDataSetChanged after each change to
                // keep them in step.
                FestivalDetailActivity.start(getActivity(), FestivalHelper.splitToList(festivalList.get(position).getFestivalName()),
                        FestivalHelper.formatBeanMonthDay(festivalList.get(position).getCalendarDateBean()));
            }
        });
    }
    public final void findViews() {
        // contentView must already be set, which the inflation callback does just before calling
        // this method.
        dateInfoLayout = contentView.findViewById(R.id.date_info_layout);
        // calendarLayout is looked up in rootView rather than contentView.
        calendarLayout = rootView.findViewById(R.id.calendarLayout);
        scrollView = contentView.findViewById(R.id.panel);
        // calendarView must be found before the week-start preference below is applied, because
        // applyFirstDayOfWeek calls it directly.
        calendarView = contentView.findViewById(R.id.calendar_view);

        // 根据用户设置应用首日偏好
        applyFirstDayOfWeek(WeekStartSettings.getInstance().getFirstDayOfWeekValue(getActivity()));

        festivalReminderText = contentView.findViewById(R.id.tv_festival_alert);
        dividerView = contentView.findViewById(R.id.day_chx_yj_line);
        almanacEntryLayout = contentView.findViewById(R.id.calendar_view_almanac_text);
        headerLayout = contentView.findViewById(R.id.calendar_title_text_lay);
        solarDayText = contentView.findViewById(R.id.text_solar_day);
        relativeDayText = contentView.findViewById(R.id.text_time_in);
        relativeDayTextAlt = contentView.findViewById(R.id.text_time_in_alt);
        placeholderLayout = contentView.findViewById(R.id.rl_empty_layout);
        // The placeholder is always hidden once content loads.
        placeholderLayout.setVisibility(View.GONE);
        ImageView image = contentView.findViewById(R.id.iv_small_boss);
        lunarInfoLayout = contentView.findViewById(R.id.rl_lunar);
        fullDateText = contentView.findViewById(R.id.text_current_date);
        weekText = contentView.findViewById(R.id.text_current_week);
        gregorianMonthDayText = contentView.findViewById(R.id.text_holiday_day);
        lunarDateText = contentView.findViewById(R.id.text_solar_date);
        lunarDateTextAlt = contentView.findViewById(R.id.text_solar_date_alt);
        vipLayout = contentView.findViewById(R.id.rl_txt_vip);
        extraInfoText = contentView.findViewById(R.id.calendar_choose_chx_now_info);
        avoidText = contentView.findViewById(R.id.calendar_choose_yj_ji_info);
        suitableTitleText = contentView.findViewById(R.id.calendar_choose_yj_yi);
        suitableText = contentView.findViewById(R.id.calendar_choose_yj_yi_info);
        adContainer = contentView.findViewById(R.id.ad_container_view);
        // Uses the same almanac-mode flag that gates the almanac entry click in setupListeners.
        if (CalendarModeManager.getInstance().isAlmanacEnabled()) {
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
        }


        // The welfare area is set up only when the remote value is exactly "on", the locale is
        // Chinese and the channel is not an ad channel.
        if ("on".equals(RemoteConfig.getValue(BaseApplication.getAppContext(), "CALENDAR_SHOW_GONGGE_AD")) && WeatherUtils.isChineseLocale()) {
            if (!AdHelper.isAdEnabledForChannel()) {
                // 非广告渠道才展示惠民专区
                welfareLayout = contentView.findViewById(R.id.view_aaa_welfare);
                welfareLayout.setVisibility(View.VISIBLE);
                welfareLayout.initAdapter(getActivity(), "Calendar");
                // Scaled here right away; applyLayoutSizes calls onScaleChanged again after
                // computing its own sizes.
                welfareLayout.onScaleChanged(screenRatio, screenHeight, screenWidth);
            }
        }

        // Fallbacks in case readArguments has not created these yet; normally onCreate has already
        // done so.
        if (selectDateEntity == null) {
            selectDateEntity = new SelectDateEntity();
        }
        if (selectedBean == null) {
            selectedBean = new CalendarBean();
        }
        // Replaces the array loaded in readArguments; updateDateDisplay uses this one.
        weekNames = getActivity().getResources().getStringArray(R.array.calendar_week_names);
    }

    public final void trackFirstDayOfWeekSetting() {
        String firstWeek;
        // Every value other than Calendar.MONDAY is reported as Sunday.
        if (Calendar.MONDAY == WeekStartSettings.getInstance().getFirstDayOfWeek(BaseApplication.getAppContext())) {
            firstWeek = "周一";
        } else {
            firstWeek = "周日";
        }
        // Reports "周一" or "周日" under the FirstDayOfWeek key.
        AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "CalendarWeekFirstDaySetting", "FirstDayOfWeek", firstWeek);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before any view exists, so the selected date is ready when the
        // inflation callback applies it.
        super.onCreate(savedInstanceState);
        // 首先读取参数
        readArguments();
    }

    @Override
    public void onDestroyView() {
        // Only the welfare area is paused; rootView and its content are kept, so a later
        // onCreateView reuses them without inflating again.
        super.onDestroyView();
        // 注销阅读模式观察者
        ReadModeRegistry.getInstance().unregister(this.toString());
        // 释放惠民专区资源
        if (welfareLayout != null) {
            welfareLayout.onPause();
        }
    }

    /**
     * 记录隐藏状态；隐藏时关闭日历对话框，并补展示之前跳过的广告。
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onFragmentShow and onResume read this flag to decide whether to load the ad now or defer
        // it.
        this.hidden = hidden;
        if (hidden) {
            // An open calendar dialog is closed when the fragment is hidden.
            dismissCalendarDialog();
        }
        // 补展示：onFragmentShow() 时因页面隐藏而跳过的广告加载
        if (pendingShowAd) {
            // The flag is cleared before loading so a deferred load runs at most once per
            // onFragmentShow.
            pendingShowAd = false;
            showAdBanner();
        }
    }

    // ========== ReadModeTarget ==========

    @Override
    public void applyReadMode(ReadModeManager.ReadModeType readModeTheme) {

    }

    public void applyViewSettings() {
        // The secondary background colour goes to the date panel, the scroll view and the divider.
        ThemeHelper.applyBackground(ReadModeTheme.secondaryBgColor,
                dateInfoLayout,
                scrollView,
                dividerView);

        ThemeHelper.applyBackground(ReadModeTheme.roundedSelectorBg, festivalReminderText);
        // 文字颜色 - 日期
        int textCalendarColor = ReadModeTheme.calendarTextColor;
        // All date texts share the calendar text colour; the reminder, avoid, suitable and
        // festival title texts use the title colour.
        ThemeHelper.applyTextColor(textCalendarColor, relativeDayText,
                relativeDayText,
                relativeDayTextAlt,
                fullDateText,
                weekText,
                gregorianMonthDayText,
                lunarDateText,
                lunarDateTextAlt);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, festivalReminderText, avoidText, suitableText, festivalTitleText);

        ThemeHelper.applyTintedDrawable(R.drawable.bg_calendar_plus_more, ThemeColors.drawableTintColor, festivalReminderText);
        // The highlight colour is used as the background of the card-like sections and the ad
        // container.
        ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, calendarView,
                almanacEntryLayout,
                welfareLayout,
                festivalLayout,
                adContainer);

        if (calendarView!= null){
            // The calendar refreshes its own internal colours.
            calendarView.refreshTheme();
        }
        // ReadModeRefresher is keyed by this class name.
        ReadModeRefresher.refreshReadMode(getClass().getName());
        // adInfo is still null when this runs from the inflation callback, because
        // configureAdLayout runs later in showAdBanner; the ad is themed only on calls made after
        // an ad layout has been configured.
        if (adInfo != null){
            ViewGroup adContentView = BaseAd.findAdContentGroup(adInfo.getRootViewRelativeLayout());
            ThemeHelper.applyBackground(ReadModeTheme.bgColor, adContentView);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, adInfo.getDescriptionView());
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, adInfo.getTitleView(), adInfo.getOtherAdTagTextView());
            ThemeHelper.applyImage((ImageView) adInfo.getDelteView(), ReadModeTheme.adCloseIcon);
        }
        if (welfareLayout != null){
            welfareLayout.refreshTheme();
        }
        // 通知节日适配器刷新主题色
        if (festivalAdapter != null) {
            // Rebinding the festival rows lets them pick up the current theme colours.
            festivalAdapter.notifyDataSetChanged();
        }
    }
}
