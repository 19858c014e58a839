/*
 * Shows one selected day of a calendar page inside a Fragment: lunar date, holiday text, yi and ji
 * entries, festivals, an optional welfare grid and a native ad. onCreateView inflates an empty
 * root once and keeps it, then inflates the content asynchronously. Views are bound, themed, sized
 * and wired, and the ad loaded, only after that inflation finishes, so view methods must cope with
 * being called earlier. A date picked in the calendar view goes through onDateSelected into
 * calendarDate, redraws the texts and is posted on the event bus, and the observer here moves the
 * calendar to dates picked elsewhere.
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

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.calendar.festival.CalendarDateUtils;
import app.calendar.festival.FestivalHelper;
import ads.control.AdHelper;
import ads.control.AdPositionFactory;
import ads.control.NativeAdsFactory;
import ads.control.VpnAdState;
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

import com.valletix.calendar.bean.CalendarDateBean;
import com.valletix.calendar.bean.FestivalDataBean;
import com.valletix.calendar.view.CalendarBean;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.festival.FestivalDetailActivity;
import com.lu.ashionweather.almanac.view.TraditionCalendarLayout;
import com.lu.ashionweather.almanac.view.WelfareLinearlayout;
import com.lu.ashionweather.fragment.abs.AbsBaseFragment;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.figerflyads.base.BaseAd;
import com.lu.figerflyads.bean.AdParameter;
import com.lu.figerflyads.bean.NativeAdsInfo;
import com.lu.textsize.TextSizeManager;

import java.util.ArrayList;

/**
 * 农历
 */
public class TraditionalCalendarFragment extends AbsBaseFragment
        implements TraditionCalendarLayout.OnDateSelectListener {

    /**
     * Set only when the async content inflation finishes. Until then it is null and so are the
     * bound view fields below, which is what updateTextSizeLayout and onResume check.
     */
    public View contentView;

    public LinearLayout llHeader;
    public NestedScrollView scrollView;
    public TraditionCalendarLayout calendarLayout;

    public TextView tvHoliday;//所有节气、节日

    public View viewDivider;
    public LinearLayout llAlmanacEntry;
    public RelativeLayout rlTopBar;
    public TextView tvLunarDate;
    public TextView tvTimeDifference;
    public TextView tvTimeDifferenceLarge;

    public RelativeLayout rlBottom;
    public TextView tvWeekOfYear;
    public TextView tvWeek;
    public TextView tvConstellation;
    public TextView tvLunarCyclicalMonthDay;
    public TextView tvLunarCyclicalMonthDayNarrow;
    public RelativeLayout rlVipEntry;
    public TextView tvSolarYear;
    public TextView tvYi;
    public TextView tvLunarCycle;
    public TextView tvJi;
    public RelativeLayout adContainer;
    public WelfareLinearlayout welfareLayout;

    /**
     * Copied from calendarDate in updateCalendarViews. updateTextSizeLayout reads it to choose
     * between the two time difference views without asking calendarDate again.
     */
    public long timeDifference;//字体大小改变要用


    /**
     * onFragmentShow sets this when an ad reload is asked for while hidden, and onHiddenChanged
     * clears it and loads the ad. hidden mirrors the last value passed to onHiddenChanged.
     */
    public boolean pendingRefresh = false;
    public boolean hidden;

    /**
     * Defaults used until applyLayoutSizes replaces them with values scaled to the screen. The
     * text size switches and the ad text sizing read these three.
     */
    public int textSizeMiddle = 16;
    public int textSizeLarge = 18;
    public int textSizeMax = 20;

    /**
     * The selected date that every view update reads. parseArguments creates it during onCreate,
     * so it exists before any view is bound, and resetCurrentSelectDate changes it in place on
     * each new selection.
     */
    public CalendarDateBean calendarDate;

    /**
     * Rebuilt in loadAd whenever AdHelper says a refresh is due, then passed to updateAdLayout,
     * which writes adTagLeftMargin into it. currentAd points at wideAd or narrowAd, chosen by
     * screen ratio; each is created once and then reused.
     */
    public AdParameter adParameter;
    public NativeAdsInfo currentAd;//当前显示在容器中的广告
    public NativeAdsInfo wideAd;//宽广告
    public NativeAdsInfo narrowAd;//窄广告
    /**
     * Kept when the view is destroyed, so later onCreateView calls return the same tree with its
     * content and bound fields.
     */
    public ViewGroup rootView;

    /**
     * 节日相关
     */
    public LinearLayout festivalContainer;
    public TextView tvFestivalMore;
    public RecyclerView festivalList;
    public FestivalAdapter festivalAdapter;
    /**
     * The list object handed to FestivalAdapter. setFestivals refills it in place instead of
     * assigning a new list, so it stays the same object that was passed to the adapter.
     */
    public ArrayList<FestivalDataBean> festivals = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so calendarDate is ready when bindViews later reads it.
        parseArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates. Later calls, when the view is rebuilt after being
        // destroyed, reuse the cached tree and skip the async content inflation.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_traditional_calendar_empty, container, false);
            inflateContentView();
        }

        // A View can have only one parent, and the cached root may still be attached to the
        // container of an earlier view. Detaching it first lets the framework add it again without
        // an IllegalStateException.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void applyLayoutSizes() {
        // scrollView is bound in bindViews, so null here means the async content is not in place
        // yet and there is nothing to size.
        if(scrollView == null){
            return;
        }
        // 间距
        int mInt1Dp = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight,4f);
        // Spacing and padding in pixels, scaled from the screen metrics. padding16 is derived from
        // the width and the other values from the height.
        int mInt3Dp = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight,5f);
        int mInt4Dp = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight,8f);
        int mInt6Dp = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight,12f);
        int padding16 = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16);

        // 字体大小
        textSizeMiddle = DeviceUtils.getScaledDp(screenRatio, screenHeight,16);
        textSizeLarge = DeviceUtils.getScaledDp(screenRatio, screenHeight,18);
        textSizeMax = DeviceUtils.getScaledDp(screenRatio, screenHeight,20);

        // Must run after the three text sizes are set, because it applies them to the holiday text
        // and the ad text.
        updateTextSizeLayout();

        ViewGroup.MarginLayoutParams mp;
        // 日历
        calendarLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight,303);
        calendarLayout.onScaleChanged(screenRatio, screenHeight, screenWidth);
        // 节日
        mp = (LinearLayout.LayoutParams) tvHoliday.getLayoutParams();
        mp.topMargin = mInt3Dp;
        tvHoliday.setLayoutParams(mp);
        tvHoliday.setPadding(padding16, mInt1Dp, padding16, mInt1Dp);
        //农历
        mp = (LinearLayout.LayoutParams) llAlmanacEntry.getLayoutParams();
        mp.topMargin = mInt3Dp;
        llAlmanacEntry.setLayoutParams(mp);
        llAlmanacEntry.setPadding(padding16, mInt6Dp, padding16, mInt6Dp);
        // 日期显示
        mp = (ViewGroup.MarginLayoutParams) tvTimeDifference.getLayoutParams();
        ((RelativeLayout.LayoutParams) mp).leftMargin = mInt4Dp;
        tvTimeDifference.setLayoutParams(mp);

        mp = (LinearLayout.LayoutParams) rlBottom.getLayoutParams();
        mp.topMargin = mInt4Dp;
        rlBottom.setLayoutParams(mp);

        mp = (ViewGroup.MarginLayoutParams) tvWeek.getLayoutParams();
        ((RelativeLayout.LayoutParams) mp).leftMargin = mInt4Dp;
        ((RelativeLayout.LayoutParams) mp).rightMargin = mInt4Dp;
        tvWeek.setLayoutParams(mp);

        mp = (LinearLayout.LayoutParams) tvLunarCyclicalMonthDayNarrow.getLayoutParams();
        mp.topMargin = mInt1Dp;
        tvLunarCyclicalMonthDayNarrow.setLayoutParams(mp);

        mp = (LinearLayout.LayoutParams) rlVipEntry.getLayoutParams();
        mp.topMargin = mInt4Dp;
        rlVipEntry.setLayoutParams(mp);

        mp = (ViewGroup.MarginLayoutParams) tvYi.getLayoutParams();
        ((RelativeLayout.LayoutParams) mp).leftMargin = mInt4Dp;
        tvYi.setLayoutParams(mp);

        mp = (RelativeLayout.LayoutParams) tvLunarCycle.getLayoutParams();
        mp.topMargin = mInt1Dp;
        tvLunarCycle.setLayoutParams(mp);

        mp = (ViewGroup.MarginLayoutParams) tvJi.getLayoutParams();
        ((RelativeLayout.LayoutParams) mp).leftMargin = mInt4Dp;
        tvJi.setLayoutParams(mp);

        // 节日更多
        mp = (LinearLayout.LayoutParams) festivalContainer.getLayoutParams();
        mp.topMargin = mInt3Dp;
        festivalContainer.setLayoutParams(mp);
        festivalContainer.setPadding(padding16, 0, padding16, DeviceUtils.getCachedScaledPx(screenRatio, screenHeight,2f));
        // The more row gets a fixed scaled height; its text size is set in updateTextSizeLayout.
        tvFestivalMore.getLayoutParams().height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight,50);
        // 福利
        if (welfareLayout != null) {
            welfareLayout.onScaleChanged(screenRatio, screenHeight, screenWidth);
        }
    }

    @Override
    public void onFragmentShow() {
        super.onFragmentShow();
        // Only a visible container is refreshed. When ads are blocked and the container is gone,
        // nothing is removed or loaded.
        if (adContainer != null && adContainer.getVisibility() == View.VISIBLE) {
            adContainer.removeAllViews();

            // While hidden, the load is deferred to onHiddenChanged through pendingRefresh. The
            // old ad views are removed in both cases.
            if (hidden) {
                pendingRefresh = true;
            } else {
                loadAd();
            }
        }
    }

    public final void inflateContentView() {
        // AsyncLayoutInflater inflates off the main thread and calls back on it, so the views are
        // attached and touched only inside the callback.
        AsyncLayoutInflater asyncInflater = new AsyncLayoutInflater(getContext());
        asyncInflater.inflate(R.layout.fragment_traditional_calendar_content, null, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(View view, int resid, ViewGroup parent) {
                try {
                    // The fragment may have been detached during inflation. With no activity the
                    // content is dropped and every bound field stays null.
                    if (getActivity() != null) {
                        rootView.addView(view); // 手动添加到 rootView
                        contentView = view;

                        // The order matters: fields must be bound before theming, sizing and
                        // listeners use them. bindFestivalViews can find the festival views
                        // through rootView only because the content was just added to it. An
                        // exception anywhere stops the sequence silently and leaves the later
                        // steps undone.
                        bindViews();
                        bindFestivalViews();
                        trackExposure();
                        applyLayoutSizes();

                        bindListeners();

                        observeStatus();

                        if (welfareLayout != null) {
                            welfareLayout.attachClickListener();
                        }

                        // First ad load for this view tree; later loads come from onResume,
                        // onFragmentShow and onHiddenChanged.
                        loadAd();
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    public void updateTextSizeLayout() {
        // Returns until the async content exists, since every view below is bound from it.
        if (contentView == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rlTopBar.getLayoutParams();

        // Each size type sets the lunar date size, one shared size for the row texts, the holiday
        // and ad text sizes and the top bar height. Any other type, including SMALL, falls to
        // default and changes none of these.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight,30), tvLunarDate);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight,14),
                        tvTimeDifference, tvTimeDifferenceLarge, tvWeekOfYear, tvWeek, tvConstellation,
                        tvLunarCyclicalMonthDay, tvLunarCyclicalMonthDayNarrow, tvSolarYear, tvYi, tvLunarCycle, tvJi);
                // At the middle size the wide cyclical month and day text is always used and the
                // narrow variant is hidden.
                tvLunarCyclicalMonthDay.setVisibility(View.VISIBLE);
                tvLunarCyclicalMonthDayNarrow.setVisibility(View.GONE);

                TextSizeUtils.setTextSize(textSizeMiddle, tvHoliday);
                lp.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 40f);
                tvTimeDifference.setVisibility(View.VISIBLE);
                tvTimeDifferenceLarge.setVisibility(View.GONE);
                if (currentAd != null) {
                    TextSizeUtils.setTextSize(textSizeMiddle, currentAd.getDescriptionView(), currentAd.getVerticalDes());
                    TextSizeUtils.setTextSize(12, currentAd.getCheckOrDownTextView());
                }
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight,32), tvLunarDate);
                TextSizeUtils.setTextSize(textSizeMiddle,
                        tvTimeDifference, tvTimeDifferenceLarge, tvWeekOfYear, tvWeek, tvConstellation,
                        tvLunarCyclicalMonthDay, tvLunarCyclicalMonthDayNarrow, tvSolarYear, tvYi, tvLunarCycle, tvJi);
                // On screens where isSmallRatio is true the wide text is kept; otherwise the
                // narrow variant replaces it.
                if (DeviceUtils.isSmallRatio(screenRatio)) {
                    tvLunarCyclicalMonthDay.setVisibility(View.VISIBLE);
                    tvLunarCyclicalMonthDayNarrow.setVisibility(View.GONE);

                } else {
                    tvLunarCyclicalMonthDay.setVisibility(View.GONE);
                    tvLunarCyclicalMonthDayNarrow.setVisibility(View.VISIBLE);

                }

                TextSizeUtils.setTextSize(textSizeLarge, tvHoliday);

                lp.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 43f);
                // The large time difference view takes over when the value needs four digits. For
                // example, 1200 has an absolute value above 999 and shows the large view, while
                // 365 keeps the normal one.
                if (Math.abs(timeDifference) > 999) {
                    tvTimeDifference.setVisibility(View.GONE);
                    tvTimeDifferenceLarge.setVisibility(View.VISIBLE);

                } else {
                    tvTimeDifference.setVisibility(View.VISIBLE);
                    tvTimeDifferenceLarge.setVisibility(View.GONE);
                }
                if (currentAd != null) {
                    TextSizeUtils.setTextSize(textSizeLarge, currentAd.getDescriptionView(), currentAd.getVerticalDes());
                    TextSizeUtils.setTextSize(14, currentAd.getCheckOrDownTextView());
                }
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(screenRatio, screenHeight,34), tvLunarDate);
                TextSizeUtils.setTextSize(textSizeLarge,
                        tvTimeDifference, tvTimeDifferenceLarge, tvWeekOfYear, tvWeek, tvConstellation,
                        tvLunarCyclicalMonthDay, tvLunarCyclicalMonthDayNarrow, tvSolarYear, tvYi, tvLunarCycle, tvJi);
                if (DeviceUtils.isSmallRatio(screenRatio)) {
                    // On a small ratio screen the narrow text is used only when height divided by
                    // width exceeds 1.3; otherwise the wide one is kept.
                    if ((screenHeight / screenWidth) > 1.3) {
                        tvLunarCyclicalMonthDay.setVisibility(View.GONE);
                        tvLunarCyclicalMonthDayNarrow.setVisibility(View.VISIBLE);
                    } else {
                        tvLunarCyclicalMonthDay.setVisibility(View.VISIBLE);
                        tvLunarCyclicalMonthDayNarrow.setVisibility(View.GONE);
                    }
                } else {
                    tvLunarCyclicalMonthDay.setVisibility(View.GONE);
                    tvLunarCyclicalMonthDayNarrow.setVisibility(View.VISIBLE);
                }


                TextSizeUtils.setTextSize(textSizeMax, tvHoliday);

                lp.height = DeviceUtils.getCachedScaledPx(screenRatio, screenHeight, 46f);
                // At the biggest size the threshold drops to three digits, so 150 shows the large
                // view here but stays normal under LARGE. updateCalendarViews applies the same
                // thresholds, and the two places must be kept in line.
                if (Math.abs(timeDifference) > 99) {
                    tvTimeDifference.setVisibility(View.GONE);
                    tvTimeDifferenceLarge.setVisibility(View.VISIBLE);

                } else {
                    tvTimeDifference.setVisibility(View.VISIBLE);
                    tvTimeDifferenceLarge.setVisibility(View.GONE);
                }
                if (currentAd != null) {
                    TextSizeUtils.setTextSize(textSizeMax, currentAd.getDescriptionView(), currentAd.getVerticalDes());
                    TextSizeUtils.setTextSize(16, currentAd.getCheckOrDownTextView());
                }
                break;
            default:
                break;
        }
        // Writes back the height chosen above; for a size type with no case the current height is
        // written back unchanged.
        rlTopBar.setLayoutParams(lp);

        // The more row uses the biggest size whatever the size type.
        TextSizeUtils.setTextSize(textSizeMax, tvFestivalMore);

        // Each day page applies the new text sizes.
        if (calendarLayout != null) {
            calendarLayout.clearDaySelection();
        }
        if (welfareLayout != null) {
            welfareLayout.updateTextSize();
        }

        // Festival rows are rebound so they pick up the new sizes.
        if (festivalAdapter != null) {
            festivalAdapter.updateLayoutSizes(screenRatio, screenHeight, screenWidth);
            festivalAdapter.notifyDataSetChanged();
        }
    }


    public final void updateAdLayout() {
        // Small ratio screens use the wide ad and pad the container to line up with the video;
        // other screens use the narrow ad with no padding. Each ad object is created on first need
        // and reused after that.
        if (DeviceUtils.isSmallRatio(screenRatio)) {
            if (wideAd == null) {
                wideAd = NativeAdsFactory.createWideBigPicBoundAd(getActivity(), "空气指数详情广告位");
            }

            //图片左侧边距扩充
            int leftRightMargin = NativeAdsFactory.layoutVideoWidth(screenRatio, screenWidth, wideAd);
            //广告图左侧按钮位置根据视频左侧位置进行调整
            adParameter.adTagLeftMargin = leftRightMargin - DeviceUtils.dpToPx(8.0f);
            // 广告容器左内边距
            int offset = DeviceUtils.dpToPx(16.0f);
            // The padding is the seeded 16 value minus 16 dp. adParameter must already be set
            // because adTagLeftMargin was written into it just above, which is why loadAd assigns
            // it before calling this method.
            int padding16 = DeviceUtils.getCachedDimenWithSeed(screenRatio, screenWidth, 16) - offset;
            adContainer.setPadding(padding16, 0, padding16, 0);
            currentAd = wideAd;
        } else {
            if (narrowAd == null) {
                narrowAd = NativeAdsFactory.createCommonBigPicBoundAd(getActivity(), "空气指数详情广告位");
            }
            adContainer.setPadding(0, 0, 0, 0);
            currentAd = narrowAd;
        }

        // Same size mapping as the ad part of updateTextSizeLayout, except that SMALL is handled
        // here like MIDDLE.
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(textSizeMiddle, currentAd.getDescriptionView(), currentAd.getVerticalDes());
                TextSizeUtils.setTextSize(12, currentAd.getCheckOrDownTextView());
                break;
            case LARGE:
                TextSizeUtils.setTextSize(textSizeLarge, currentAd.getDescriptionView(), currentAd.getVerticalDes());
                TextSizeUtils.setTextSize(14, currentAd.getCheckOrDownTextView());
                break;
            case MAX:
                TextSizeUtils.setTextSize(textSizeMax, currentAd.getDescriptionView(), currentAd.getVerticalDes());
                TextSizeUtils.setTextSize(16, currentAd.getCheckOrDownTextView());
                break;
            default:
                break;
        }
    }


    public void parseArguments() {
        Bundle args = getArguments();
        // A new bean is created even when no arguments are passed, so calendarDate is not null
        // once onCreate has run.
        calendarDate = new CalendarDateBean();

        // Bundle.getInt returns 0 for a missing key, so a year of 0 means no date was passed and
        // the new CalendarDateBean is used unchanged. The day is read from the key "date"; the
        // "month" argument is 0-based and resetCurrentSelectDate takes it 1-based.
        if (args != null && args.getInt("year") != 0) {
            final int year = args.getInt("year");
            final int month = args.getInt("month");
            final int day = args.getInt("date");

            calendarDate.resetCurrentSelectDate(year, month + 1, day);
        }
    }

    public void bindListeners() {
        // The calendar view reports picks back to onDateSelected on this fragment.
        calendarLayout.setOnTraditionCalendarSelectListener(this);

        llAlmanacEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps in quick succession are dropped, so only one navigation event is posted.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Without almanac mode the entry does nothing; bindViews also hides the VIP entry
                // in that case.
                if (CalendarModeManager.getInstance().isAlmanacEnabled()) {
                    LiveEventBus.get("KAY_TO_ALMANAC").post("KAY_TO_ALMANAC");
                }
            }
        });

        tvHoliday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Opens the detail page with every festival of the selected day and its month and
                // day label.
                FestivalDetailActivity.start(getActivity(), calendarDate.getCalendarBean().getFestivalStringList()
                        , FestivalHelper.formatMonthDay(calendarDate.getMonth(), calendarDate.getDay()));

            }
        });

        //接收通知切换选择日
        LiveEventBus.get("KAY_SELECT_DAY_CHANGE", CalendarBean.class)
                .observe(this, new Observer<CalendarBean>() {
                    @Override
                    public void onChanged(CalendarBean calendar) {
                        // This fragment also receives its own posts from postSelectedDay. By then
                        // calendarDate already holds that date, so the comparison skips them. Only
                        // a different date moves the calendar view. Passing this as owner ties the
                        // observer to the fragment lifecycle.
                        if (calendar != null) {
                            if (calendar.getYear() != calendarDate.getCalendarBean().getYear()
                                    || calendar.getMonth() != calendarDate.getCalendarBean().getMonth()
                                    || calendar.getDay() != calendarDate.getCalendarBean().getDay()) {
                                calendarLayout.refreshDate(calendar.getYear(), calendar.getMonth(), calendar.getDay());
                            }
                        }

                    }
                });


    }

    public final void bindViews() {
        llHeader = contentView.findViewById(R.id.llHeader);
        scrollView = contentView.findViewById(R.id.scrollView);
        calendarLayout = contentView.findViewById(R.id.calendarLayout);
        // The calendar is scaled right after lookup, before the other views are found.
        calendarLayout.onScaleChanged(screenRatio, screenHeight, screenWidth);

        tvHoliday = contentView.findViewById(R.id.tvAllHoliday);
        viewDivider = contentView.findViewById(R.id.viewDivider);
        llAlmanacEntry = contentView.findViewById(R.id.llAlmanacEntry);
        rlTopBar = contentView.findViewById(R.id.rlTopBar);
        tvLunarDate = contentView.findViewById(R.id.tvLunarDate);
        tvTimeDifference = contentView.findViewById(R.id.tvTimeDifference);
        tvTimeDifferenceLarge = contentView.findViewById(R.id.tvTimeDifferenceLarge);

        rlBottom = contentView.findViewById(R.id.rlBottom);
        tvWeekOfYear = contentView.findViewById(R.id.tvWeekOfYear);
        tvWeek = contentView.findViewById(R.id.tvWeek);
        tvConstellation = contentView.findViewById(R.id.tvConstellation);
        tvLunarCyclicalMonthDay = contentView.findViewById(R.id.tvLunarCyclicalMonthDay);
        tvLunarCyclicalMonthDayNarrow = contentView.findViewById(R.id.tvLunarCyclicalMonthDayNarrow);
        rlVipEntry = contentView.findViewById(R.id.rlVipEntry);
        tvSolarYear = contentView.findViewById(R.id.tvSolarYear);
        tvYi = contentView.findViewById(R.id.tvYi);
        tvLunarCycle = contentView.findViewById(R.id.tvLunarCycle);
        tvJi = contentView.findViewById(R.id.tvJi);

        adContainer = contentView.findViewById(R.id.adContainer);
        // The VIP entry follows almanac mode, like the almanac entry click.
        if (CalendarModeManager.getInstance().isAlmanacEnabled()) {
            rlVipEntry.setVisibility(View.VISIBLE);
        } else {
            rlVipEntry.setVisibility(View.GONE);
        }
        final String calendarAdGongge = RemoteConfig.getValue(BaseApplication.getAppContext(), "CALENDAR_SHOW_GONGGE_AD");
        // The welfare grid needs the remote switch set to on, a Chinese locale and
        // AdHelper.isAdEnabledForChannel returning false. Otherwise it is never looked up and
        // welfareLayout stays null.
        boolean needShowGongge = "on".equals(calendarAdGongge) && WeatherUtils.isChineseLocale()
                && !AdHelper.isAdEnabledForChannel();
        if (needShowGongge) {
            welfareLayout = contentView.findViewById(R.id.welfare_layout);
            welfareLayout.setVisibility(View.VISIBLE);
            welfareLayout.initAdapter(getActivity(), "Calendar");
            welfareLayout.onScaleChanged(screenRatio, screenHeight, screenWidth);
        }
        // The calendar is set up and moved to the date from the arguments, then the text views are
        // filled from the same calendarDate.
        calendarLayout.setupDate(getChildFragmentManager(), calendarDate.getYear(), calendarDate.getMonth(), calendarDate.getDay());
        calendarLayout.refreshDate(calendarDate.getYear(), calendarDate.getMonth(), calendarDate.getDay());
        updateCalendarViews();
    }

    public final void loadAd() {
        try {
            // When shouldBlockAds() reports true the container is hidden and nothing is loaded;
            // updateAdVisibility uses the same rule.
            if (VpnAdState.getInstance().shouldBlockAds()) {
                adContainer.setVisibility(View.GONE);
                return;
            }

            // A container the user has closed stays empty.
            if (AdHelper.isAdViewClosed(adContainer)) {
                return;
            }

            // A new parameter is built only when a refresh is due. It must exist before
            // updateAdLayout, which writes into it and picks currentAd for the display call.
            // Exceptions from any step are swallowed, so a failed load leaves the container as it
            // was.
            if (AdHelper.shouldRefreshAd(adParameter)) {
                adParameter = AdPositionFactory.createCalendarBigAd("天气预报", DeviceUtils.isSmallRatio(screenRatio));
                updateAdLayout();
                new AdDisplayHelper().showNativeAdSimple(getActivity(), currentAd, adParameter, adContainer, true, "空气指数详情广告位");
            }

        } catch (Exception ignored) {

        }
    }

    public final void observeStatus() {
        // Sticky observers also receive the last posted value when they register, so visibility is
        // set at once from the current state and not only on the next change.
        LiveEventBus.get("KEY_AD_STATUS", String.class)
                .observeSticky(this, ad -> onAdStatusChanged(ad));

        LiveEventBus.get("KEY_VIP_STATSU", String.class)
                .observeSticky(this, vip -> onVipStatusChanged(vip));
    }

    /**
     * The posted value is ignored; both handlers recompute visibility from shouldBlockAds.
     */
    private void onAdStatusChanged(String ad) {
        updateAdVisibility();
    }

    private void onVipStatusChanged(String vip) {
        updateAdVisibility();
    }

    public final void updateAdVisibility() {
        // Same blocking rule as loadAd, but this only toggles visibility and loads nothing.
        if (VpnAdState.getInstance().shouldBlockAds()) {
            ViewUtils.setVisibilityIfChanged(adContainer, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(adContainer, View.VISIBLE);
        }
    }

    @Override
    public void onDateSelected(final int year, final int month, final int day) {
        // The calendar view may report the day that is already selected; without this check the
        // texts would be rebuilt and the day posted again. The month is passed through unchanged
        // here, unlike in parseArguments, which adds 1.
        if (year != calendarDate.getCalendarBean().getYear()
                || month != calendarDate.getCalendarBean().getMonth()
                || day != calendarDate.getCalendarBean().getDay()) {

            calendarDate.resetCurrentSelectDate(year, month, day);

            updateCalendarViews();

            // Posting after the update lets other pages follow the pick. The copy that comes back
            // to this fragment is skipped by the observer in bindListeners.
            postSelectedDay(year, month, day);
        }
    }

    public final void updateCalendarViews() {
        // The bean is refreshed first so every getter below reads the new date.
        CalendarDateUtils.updateCalendarBean(calendarDate.getCalendarBean());

        String holidayString = calendarDate.getAllHolidayString(" ");//放假标记
        // A day with no holiday marks hides the row instead of showing empty text.
        if (TextUtils.isEmpty(holidayString)) {
            tvHoliday.setVisibility(View.GONE);
        } else {
            tvHoliday.setVisibility(View.VISIBLE);
            tvHoliday.setText(holidayString);
        }
        tvLunarDate.setText(calendarDate.getLunarMonthAndDay());
        tvTimeDifference.setText(calendarDate.getTimeDifferenceString());
        tvTimeDifferenceLarge.setText(calendarDate.getTimeDifferenceString());
        // Cached for updateTextSizeLayout, which runs these thresholds again when the size type
        // changes.
        timeDifference = calendarDate.getTimeDifference();
        // Same thresholds as updateTextSizeLayout: the large view shows above 999 under LARGE and
        // above 99 under MAX. Other size types leave visibility as it was.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                tvTimeDifference.setVisibility(View.VISIBLE);
                tvTimeDifferenceLarge.setVisibility(View.GONE);
                break;
            case LARGE:
                if (Math.abs(timeDifference) > 999) {
                    tvTimeDifference.setVisibility(View.GONE);
                    tvTimeDifferenceLarge.setVisibility(View.VISIBLE);
                } else {
                    tvTimeDifference.setVisibility(View.VISIBLE);
                    tvTimeDifferenceLarge.setVisibility(View.GONE);
                }
                break;
            case MAX:
                if (Math.abs(timeDifference) > 99) {
                    tvTimeDifference.setVisibility(View.GONE);
                    tvTimeDifferenceLarge.setVisibility(View.VISIBLE);
                } else {
                    tvTimeDifference.setVisibility(View.VISIBLE);
                    tvTimeDifferenceLarge.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

        tvWeekOfYear.setText(calendarDate.getWeekOfYear());
        tvWeek.setText(calendarDate.getWeek());
        tvConstellation.setText(calendarDate.getConstellation());
        tvLunarCyclicalMonthDay.setText(calendarDate.getLunarCyclicalMonthAndDay());
        tvLunarCyclicalMonthDayNarrow.setText(calendarDate.getLunarCyclicalMonthAndDay());
        // Index 1 holds the yi text and index 0 the ji text. An empty entry is shown as the
        // placeholder 无.
        String[] result = calendarDate.getYIJI();
        if (TextUtils.isEmpty(result[1])) {
            result[1] = "无";
        }
        tvYi.setText(result[1]);
        if (TextUtils.isEmpty(result[0])) {
            result[0] = "无";
        }
        tvJi.setText(result[0]);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The content may still be inflating on the first resume; in that case the async callback
        // loads the ad instead.
        if (!hidden && contentView != null) {
            loadAd();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stored first, so later onFragmentShow calls know whether to defer.
        this.hidden = hidden;
        // This consumes a refresh deferred by onFragmentShow; the flag is only set while hidden,
        // so the next change here is back to shown.
        if (pendingRefresh) {
            pendingRefresh = false;
            loadAd();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the welfare grid is paused. rootView and the bound fields are kept for the next
        // onCreateView.
        if (welfareLayout != null) {
            welfareLayout.onPause();
        }
    }

    public void setFestivals(ArrayList<FestivalDataBean> festivals) {
        // Null or empty input hides the container and leaves the old items in the list.
        if (festivals != null && festivals.size() > 0) {
            ViewUtils.setVisibilityIfChanged(festivalContainer, View.VISIBLE);

            this.festivals.clear();
            this.festivals.addAll(festivals);

            // The adapter exists only after bindFestivalViews; a call before that still fills the
            // list the adapter is given.
            if (festivalAdapter != null) {
                festivalAdapter.notifyDataSetChanged();
            }

        } else {
            ViewUtils.setVisibilityIfChanged(festivalContainer, View.GONE);
        }
    }

    public final void bindFestivalViews() {
        // Looked up through rootView, which already contains the content view when this runs from
        // the inflation callback.
        festivalContainer = rootView.findViewById(R.id.festivalContainer);
        tvFestivalMore = rootView.findViewById(R.id.tvFestivalMore);

        festivalList = rootView.findViewById(R.id.festivalList);
        festivalList.setLayoutManager(new LinearLayoutManager(getContext()));

        festivalAdapter = new FestivalAdapter(getContext(), festivals);
        festivalList.setAdapter(festivalAdapter);
        festivalAdapter.setOnItemClickListener(new FestivalAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // pos indexes the festivals list the adapter was built on, so the detail page gets
                // that row's names, split into a list, and its date label.
                AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "HurryUpFestival", "Position", "农历");
                FestivalDetailActivity.start(getActivity(), FestivalHelper.splitToList(festivals.get(pos).getFestivalName())
                        , FestivalHelper.formatBeanMonthDay(festivals.get(pos).getCalendarDateBean()));

            }
        });

    }


    public final void postSelectedDay(int year, int month, int day) {
        // Only year, month and day are set; the observer in bindListeners compares just these
        // three fields.
        CalendarBean calendarBean = new CalendarBean();
        calendarBean.setYear(year);
        calendarBean.setMonth(month);
        calendarBean.setDay(day);

        // Posted on the same key this fragment observes, so it receives the post too.
        LiveEventBus.get("KAY_SELECT_DAY_CHANGE")
                .post(calendarBean);
    }

    /**
     * Applies the read mode theme: backgrounds, text colors, the arrow icon on the holiday row and
     * the current ad's colors. It then asks the calendar, welfare grid and festival rows to
     * refresh. It reads the bound fields, so it must run after bindViews and bindFestivalViews.
     */
    public void trackExposure() {
        //基础背景容器
        ThemeHelper.applyBackground(ReadModeTheme.cardSubBgColor, llHeader, scrollView, viewDivider);
        ThemeHelper.applyBackground(ReadModeTheme.highlightTextColor, calendarLayout, llAlmanacEntry,
                welfareLayout, festivalContainer, adContainer);
        // 针对 tvHoliday（放假标记）
        ThemeHelper.applyBackground(ReadModeTheme.roundedSelectorBg, tvHoliday);
        // 主文本颜色
        ThemeHelper.applyTextColor(ReadModeTheme.calendarTextColor, tvTimeDifference, tvTimeDifferenceLarge, tvWeekOfYear, tvWeek, tvConstellation,
                tvLunarCyclicalMonthDay, tvLunarCyclicalMonthDayNarrow);
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor, tvHoliday, tvYi, tvJi, tvFestivalMore);
        ThemeHelper.applyDrawable(R.drawable.ic_next_grey, ThemeColors.themeDrawable, tvHoliday);
        // On the first call from the inflation callback currentAd is still null, because loadAd
        // runs later, so the ad part is skipped there.
        if (currentAd != null) {
            ViewGroup group = BaseAd.findAdContentGroup(currentAd.getRootViewRelativeLayout());
            ThemeHelper.applyBackground(ReadModeTheme.popupBgColor, group);
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, currentAd.getDescriptionView());
            ThemeHelper.applyTextColor(ReadModeTheme.pickerSelectedColor, currentAd.getTitleView(), currentAd.getOtherAdTagTextView());
            ThemeHelper.applyImage((ImageView) currentAd.getDelteView(), ReadModeTheme.adCloseIcon);
        }
        if (calendarLayout != null) {
            calendarLayout.refreshTheme();
        }
        if (welfareLayout != null) {
            welfareLayout.refreshTheme();
        }
        if (festivalAdapter != null) {
            festivalAdapter.notifyDataSetChanged();
        }
    }
}
