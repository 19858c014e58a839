/*
 * Shows one day of a traditional calendar as a pager page: the Gregorian date, the lunar month and
 * day, the weekday, any festival text, the ganzhi line and the previous and next solar terms with
 * day counts. Arguments give a base date and this page's slot; the date shown is the base date
 * moved by the pager position's offset from START_POSITION. Preload events from LiveEventBus and
 * onPageSelected both lead to refreshDate, which calls showDate only when the target date differs
 * from the shown one. The inflated view is kept and reused. Sizes and margins scale with
 * mScreenRatio, screenHeight and screenWidth from BaseFragment.
 */
package com.lu.ashionweather.almanac;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import app.almanac.lunar.DateUtil;
import app.calendar.festival.CalendarDateUtils;
import app.calendar.festival.FestivalHelper;
import app.stat.AnalyticsUtil;
import com.lu.textsize.TextSizeUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.util.DeviceUtils;
import app.util.ViewUtils;

import com.valletix.calendar.bean.CalendarDateBean;
import com.valletix.calendar.dialog.PreloadPageBean;
import com.lu.utils.DateStyle;
import com.lu.ashionweather.R;
import com.lu.ashionweather.almanac.view.TraditionCalendarLayout;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.textsize.TextSizeManager;

import java.util.Calendar;

import androidx.lifecycle.Observer;

public class FragmentCalendarDay extends BaseFragment {

    /**
     * Inflated once and kept for the fragment's lifetime, so views, listeners and the shown date
     * survive later onCreateView calls.
     */
    public ViewGroup rootView;

    public TextView solarDate;
    public TextView lunarDayText;
    public TextView lunarMonth;
    public TextView weekText;
    public TextView schemeText;
    public TextView lunarInfo;
    public TextView solarTermPrev;
    public TextView solarTermNext;
    public ConstraintLayout festivalLayout;
    public ConstraintLayout bottomLayout;
    public View prevTermView;
    public View nextTermView;

    /**
     * Created lazily by showDate and reused for every later date; applyThemeColors reads it only
     * when it is non-null.
     */
    public CalendarDateBean calendarDate;
    /**
     * Filled by showDate. Indices 0 to 3 are read: 0 and 2 are term strings whose text from index
     * 8 is shown as the name, and 1 and 3 are the day counts placed beside them.
     */
    public String[] solarTerms;

    /**
     * Slot of this page, compared with the preload item indices and with the pager position modulo
     * PAGE_COUNT.
     */
    public int pagePosition;
    /**
     * Base date from the arguments; month is 1-based and is converted with month - 1 before it
     * reaches Calendar.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Date currently displayed. These start at 0, so the first refresh with a valid base date
     * always differs and draws.
     */
    public int shownYear;
    public int shownMonth;
    public int shownDay;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and view lookup happen only on the first call; later calls return the cached
        // tree.
        if (rootView == null) {
            rootView = (ViewGroup) inflater.inflate(R.layout.fragment_calendar_day, container, false);
            initViews();
        }
        // A reused view may still be attached to an earlier container, and a view can have only
        // one parent, so it is detached before being returned with attachToRoot false.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    public final void initViews() {
        solarDate = rootView.findViewById(R.id.solar_date);
        lunarDayText = rootView.findViewById(R.id.lunar_day_text);
        lunarMonth = rootView.findViewById(R.id.lunar_month);
        weekText = rootView.findViewById(R.id.week_text);
        schemeText = rootView.findViewById(R.id.scheme_text);
        lunarInfo = rootView.findViewById(R.id.lunar_info);
        festivalLayout = rootView.findViewById(R.id.festival_layout);
        solarTermPrev = rootView.findViewById(R.id.solar_term_prev);
        solarTermNext = rootView.findViewById(R.id.solar_term_next);
        bottomLayout = rootView.findViewById(R.id.bottom_layout);
        prevTermView = rootView.findViewById(R.id.prev_term_view);
        nextTermView = rootView.findViewById(R.id.next_term_view);
        // Observing with this fragment as lifecycle owner ties delivery to its lifecycle; the
        // rootView check skips events once the view is gone.
        LiveEventBus.get(TraditionCalendarLayout.presetFragmentKey, PreloadPageBean.class)
                .observe(this, new Observer<PreloadPageBean>() {
                    @Override
                    public void onChanged(PreloadPageBean info) {
                        if (info != null && rootView != null) {
                            onPreloadPage(info);
                        }
                    }
                });
        // Order matters: readArguments may reach showDate, which needs the views found above, and
        // applyThemeColors then colours from the calendarDate that showDate created.
        readArguments();
        applyThemeColors();
        onScreenSizeChanged();
        bindFestivalClicks();
    }

    // dayDiff is the offset in days from the date given in the arguments
    public final void refreshDate(int dayDiff) {
        // Zero offset shows the base date itself without building a Calendar.
        if (dayDiff == 0) {
            if (year != shownYear || month != shownMonth || day != shownDay) {
                shownYear = year;
                shownMonth = month;
                shownDay = day;
                showDate(shownYear, shownMonth, shownDay);
            }
            return;
        }
        // Only the date fields are set on the current instant, and add rolls across month and year
        // ends, e.g. 2024-01-31 with dayDiff 1 becomes 2024-02-01.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.add(Calendar.DAY_OF_MONTH, dayDiff);
        // Calendar months are 0-based, hence shownMonth - 1 here and + 1 when storing; an
        // unchanged date skips the redraw.
        if (calendar.get(Calendar.YEAR) != shownYear
                || calendar.get(Calendar.MONTH) != shownMonth - 1
                || calendar.get(Calendar.DAY_OF_MONTH) != shownDay) {
            shownYear = calendar.get(Calendar.YEAR);
            shownMonth = calendar.get(Calendar.MONTH) + 1;
            shownDay = calendar.get(Calendar.DAY_OF_MONTH);
            showDate(shownYear, shownMonth, shownDay);
        }
    }

    public final void onPreloadPage(PreloadPageBean info) {
        if (solarDate == null) {
            return;
        }
        // A preload event names three pages; this page takes the offset of whichever item matches
        // its slot and ignores the event otherwise.
        if (info.selectItem == pagePosition) {
            refreshDate(info.selectPosition - TraditionCalendarLayout.START_POSITION);
        } else if (info.nextItem == pagePosition) {
            refreshDate(info.nextPosition - TraditionCalendarLayout.START_POSITION);
        } else if (info.previousItem == pagePosition) {
            refreshDate(info.previousPosition - TraditionCalendarLayout.START_POSITION);
        }
    }

    // This page is either the selected one or one of its direct neighbours
    public final void onPageSelected(int position) {
        if (solarDate == null) {
            return;
        }
        int pageCount = TraditionCalendarLayout.PAGE_COUNT;
        // A page whose slot is one below or one above the selected position shows the day before
        // or after it.
        if (position % pageCount == pagePosition) {
            refreshDate(position - TraditionCalendarLayout.START_POSITION);
        } else if ((position - 1) % pageCount == pagePosition) {
            refreshDate(position - 1 - TraditionCalendarLayout.START_POSITION);
        } else if ((position + 1) % pageCount == pagePosition) {
            refreshDate(position + 1 - TraditionCalendarLayout.START_POSITION);
        }
    }

    public final void showDate(int year, int month, int day) {
        // A missing argument leaves zeros, which are rejected here.
        if (year <= 0 || month <= 0 || day <= 0) {
            return;
        }
        // The bean is filled even when views are not bound yet, so calendarDate stays current
        // before the null check below.
        if (calendarDate == null) {
            calendarDate = new CalendarDateBean();
        }
        calendarDate.resetCurrentSelectDate(year, month, day);
        CalendarDateUtils.fillCalendarBean(calendarDate.getCalendarBean());
        if (solarDate == null) {
            return;
        }
        solarDate.setText(DateUtil.formatDate(calendarDate.getCalendar()
                .getTime(), DateStyle.YYYY_MM_DD_DOT));
        lunarMonth.setText(calendarDate.getLunarMonth() + "月");
        lunarDayText.setText(calendarDate.getLunar().getLunarDay());
        weekText.setText(calendarDate.getWeek());
        // A leap lunar month is drawn in the design colour, as is a weekend day below.
        if (calendarDate.isLeapMonth()) {
            ThemeHelper.applyTextColor(R.color.DesignColor, lunarMonth);
        } else {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, lunarMonth);
        }
        if (calendarDate.getCalendarBean().isWeekend()) {
            ThemeHelper.applyTextColor(R.color.DesignColor, lunarDayText);
        } else {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, lunarDayText);
        }
        // Scheme colour 1 uses ExamCareColor and 2 uses DesignColor; any other value keeps
        // whatever colour the reused view had before.
        if (calendarDate.getCalendarBean().hasScheme()) {
            ViewUtils.setVisibilityIfChanged(schemeText, View.VISIBLE);
            schemeText.setText(calendarDate.getCalendarBean().getScheme());
            switch (calendarDate.getCalendarBean().getSchemeColor()) {
                case 1:
                    ThemeHelper.applyTextColor(R.color.ExamCareColor, schemeText);
                    break;
                case 2:
                    ThemeHelper.applyTextColor(R.color.DesignColor, schemeText);
                    break;
            }
        } else {
            ViewUtils.setVisibilityIfChanged(schemeText, View.GONE);
        }
        // Builds year ganzhi, zodiac animal with 年, month ganzhi with 月 and day ganzhi with 日,
        // joined by middle dots.
        lunarInfo.setText(
                calendarDate.getLunar().getYearGanZhi() + "·"
                        + calendarDate.getLunar().getZodiacAnimal() + "年·"
                        + calendarDate.getLunar().getMonthGanZhi() + "月·"
                        + calendarDate.getLunar().getDayGanZhi() + "日");
        // Receives the zero-based month, the same convention as Calendar.
        solarTerms = CalendarDateUtils.getSolarTerms(year, month - 1, day);
        // The text from index 8 is shown as the term name; the whole string is kept in solarTerms
        // so the click handlers can parse it.
        solarTermPrev.setText(
                solarTerms[0].substring(8) + "节气第" + solarTerms[1] + "天"
        );
        solarTermNext.setText(
                "距" + solarTerms[2].substring(8) + "节气还有" + solarTerms[3] + "天"
        );
    }

    public final void bindFestivalClicks() {
        // Both handlers post the chosen term's parsed month-day and name to KAY_TO_FESTIVAL_DETAIL
        // and log the same analytics event.
        prevTermView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are dropped so only one detail event is posted.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // solarTerms stays null until showDate has run, so taps before the first date do
                // nothing.
                if (solarTerms != null && solarTerms[0] != null) {
                    LiveEventBus.get("KAY_TO_FESTIVAL_DETAIL").post(
                            FestivalHelper.joinText(FestivalHelper.parseMonthDay(solarTerms[0]),
                                    solarTerms[0].substring(8)));
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "NongLi_SolarTerms_Click");
                }
            }
        });
        nextTermView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (solarTerms != null && solarTerms[2] != null) {
                    LiveEventBus.get("KAY_TO_FESTIVAL_DETAIL").post(
                            FestivalHelper.joinText(FestivalHelper.parseMonthDay(solarTerms[2]),
                                    solarTerms[2].substring(8)));
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "NongLi_SolarTerms_Click");
                }
            }
        });
    }

    public void readArguments() {
        Bundle args = getArguments();
        // A year of 0 counts as no arguments, leaving the slot and base date at their defaults.
        if (null == args || args.getInt("year") == 0) {
            return;
        }
        pagePosition = args.getInt("position");
        year = args.getInt("year");
        month = args.getInt("month");
        day = args.getInt("day");
        // Uses the pager's current page so a fragment created after scrolling shows the right date
        // at once.
        onPageSelected(TraditionCalendarLayout.currentPage);
    }

    public void applyThemeColors() {
        // These three views always take the title colour; the two below depend on the loaded date
        // and are skipped before any date exists.
        ThemeHelper.applyTextColor(ReadModeTheme.titleColor,
                solarDate, lunarInfo, weekText);
        if (calendarDate != null) {
            if (calendarDate.getCalendarBean().isWeekend()) {
                ThemeHelper.applyTextColor(R.color.DesignColor, lunarDayText);
            } else {
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, lunarDayText);
            }
            if (calendarDate.getLunar().isLeapMonth()) {
                ThemeHelper.applyTextColor(R.color.DesignColor, lunarMonth);
            } else {
                ThemeHelper.applyTextColor(ReadModeTheme.titleColor, lunarMonth);
            }
        }
    }

    /**
     * Sizes scale with mScreenRatio and screenHeight. Text size types not listed here keep the
     * sizes from the layout.
     */
    public void applyTextSizes() {
        // Each level maps views to design sizes converted through getScaledDp, e.g. MIDDLE gives
        // lunarDayText 80 and the solar term rows 14.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 24), solarDate);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 80), lunarDayText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), lunarMonth, weekText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), schemeText, lunarInfo);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14), solarTermPrev, solarTermNext);
                break;
            case LARGE:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 26), solarDate);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 85), lunarDayText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), lunarMonth, weekText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22), schemeText, lunarInfo);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), solarTermPrev, solarTermNext);
                break;
            case MAX:
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 28), solarDate);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 90), lunarDayText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 22), lunarMonth, weekText);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 24), schemeText, lunarInfo);
                TextSizeUtils.applyScaledTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), solarTermPrev, solarTermNext);
                break;
        }
    }

    @Override
    public void onScreenSizeChanged() {
        // A null solarDate means views are not bound yet, so there is nothing to size.
        if (solarDate == null) {
            return;
        }
        // Shared pixel sizes, computed once and reused for several views below.
        int smallMarginPx = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 9.0F);
        int marginPx = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 12.0F);
        int pt40 = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 40.0F);
        int mdpi16 = DeviceUtils.getCachedDimenWithSeed(mScreenRatio, screenWidth, 16);
        applyTextSizes();
        // Params are edited and set back so the new height and top margin are applied to the view.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) solarDate.getLayoutParams();
        params.height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 39.0F);
        params.topMargin = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 24.0F);
        solarDate.setLayoutParams(params);
        lunarDayText.getLayoutParams().height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 142.0F);
        int lrMargin;
        // Narrow ratios use one eighth of the screen width, e.g. 1080 px gives 135 px, instead of
        // the scaled 40 units.
        if (DeviceUtils.isSmallRatio(mScreenRatio)) {
            lrMargin = screenWidth / 8;
        } else {
            lrMargin = pt40;
        }
        params = (ConstraintLayout.LayoutParams) lunarMonth.getLayoutParams();
        params.leftMargin = lrMargin;
        lunarMonth.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) weekText.getLayoutParams();
        params.rightMargin = lrMargin;
        weekText.setLayoutParams(params);
        schemeText.getLayoutParams().height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 34.0F);
        lunarInfo.getLayoutParams().height = pt40;
        // The festival row gets the same pt40 height as lunarInfo, with small vertical margins and
        // the width-based 16 unit side margins.
        params = (ConstraintLayout.LayoutParams) festivalLayout.getLayoutParams();
        params.height = pt40;
        params.topMargin = smallMarginPx;
        params.bottomMargin = smallMarginPx;
        params.leftMargin = mdpi16;
        params.rightMargin = mdpi16;
        festivalLayout.setLayoutParams(params);
        // Both solar term labels are inset by the same 12 unit margin from their outer edges.
        params = (ConstraintLayout.LayoutParams) solarTermPrev.getLayoutParams();
        params.leftMargin = marginPx;
        solarTermPrev.setLayoutParams(params);
        params = (ConstraintLayout.LayoutParams) solarTermNext.getLayoutParams();
        params.rightMargin = marginPx;
        solarTermNext.setLayoutParams(params);
        bottomLayout.getLayoutParams().height = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 58.0F);
    }
}
