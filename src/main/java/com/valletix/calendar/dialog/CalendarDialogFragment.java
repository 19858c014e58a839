/*
 * Renders one day page of the calendar dialog: it reads a slot number and a base date from its
 * arguments, works out which day to show as a day offset from that base, and fills the year,
 * ganzhi, lunar, weekday, scheme, festival and solar-term views for that day. The offset comes
 * from the pager position in CalendarDialogMainFragment. syncPageToPosition reads the static
 * currentPosition when the views are built, onPreload reacts to PRELOAD_PAGE events, and
 * onBecomeVisible re-syncs. All three go through updateDateByOffset, which skips redrawing a date
 * that is already shown. Sizes are scaled from the screen ratio and the global text-size setting,
 * and taps on festival or solar-term text post a detail event.
 */
package com.valletix.calendar.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valletix.baseframe.R;
import com.valletix.calendar.bean.SelectDateEntity;
import com.valletix.calendar.view.CalendarBean;
import com.lu.base.BaseApplication;
import com.lu.recommendapp.base.BaseFragment;
import com.lu.textsize.TextSizeManager;

import java.util.Calendar;
import java.util.List;

import androidx.lifecycle.Observer;

import app.calendar.festival.CalendarDateUtils;
import app.calendar.festival.FestivalHelper;
import app.almanac.lunar.ChineseCalendar;
import app.almanac.lunar.DateUtil;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lu.textsize.TextSizeUtils;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import app.stat.AnalyticsUtil;

public class CalendarDialogFragment extends BaseFragment {

    /**
     * Inflated once in onCreateView and kept for the fragment's life, so the page's views and
     * field values survive the pager detaching and reattaching it.
     */
    public ViewGroup rootView;
    public LinearLayout clAll;
    public View viewTop;
    public LinearLayout llContent;
    public RelativeLayout rlYear;
    public TextView tvYear;
    public TextView tvYearCyclical;
    public RelativeLayout rlMonth;
    public TextView tvMonth;
    public TextView tvMonthAndDayCyclical;
    public TextView tvWeek;
    public TextView tvLunarMonthAndDay;
    public TextView tvHoliday;
    public RelativeLayout rlDay;
    public TextView tvDay;
    public TextView tvSchemeTag;
    public TextView tvSolarTermCurrent;
    public TextView tvSolarTermNext;

    /**
     * Base date from the arguments. The month is zero-based as in java.util.Calendar (updateDate
     * adds 1 for CalendarBean), and every shown day is this date plus a page offset.
     */
    public int year;
    public int month;
    public int day;
    /**
     * Slot of this page in the main pager, 0 to PAGE_COUNT - 1, compared with pager positions
     * modulo PAGE_COUNT.
     */
    public int position;

    /**
     * Weekday names from resources, indexed by DateUtil.getWeekdayIndex in updateDate; they must
     * be loaded before any updateDate call.
     */
    public String[] arr_weeks;
    /**
     * Result of CalendarDateUtils.getSolarTermInfo for the shown date: indexes 0 and 2 hold the
     * current and next term, whose text from index 8 on is used as the name, and indexes 1 and 3
     * hold day counts. The click listeners read it.
     */
    public String[] solarTerm;

    /**
     * Rebuilt on every updateDate; the click listeners read calendarBean at tap time, so they act
     * on the date drawn last.
     */
    public SelectDateEntity selectDate;
    public CalendarBean calendarBean;

    /**
     * Date last passed to updateDate (zero-based month), used by updateDateByOffset to skip
     * redundant redraws; all zero until the first draw.
     */
    public int lastYear;
    public int lastMonth;
    public int lastDay;

    @Override
    public void onScreenSizeChanged() {
        // Can run before initViews has found the views, so it does nothing until clAll exists.
        if (clAll == null) {
            return;
        }
        applyTextSizes();

        // Each size is scaled from a design value (2, 8, 16, 25, 30, 54, 160, 20, 55) using
        // mScreenRatio and screenHeight.
        int margin2p = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 2);
        int margin8p = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 8);
        int margin16p = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 16);
        int height25p = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 25);
        int top_content_top = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 30);
        int height54p = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 54);
        int rlDayHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 160);
        int rlDayTop = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 20);
        int schemeTagHeight = DeviceUtils.getCachedScaledPx(mScreenRatio, screenHeight, 55);

        // clAll's parent is a ConstraintLayout, so its params are cast to that type; changing the
        // parent layout type would break this cast.
        ConstraintLayout.LayoutParams clAllParams = (ConstraintLayout.LayoutParams) clAll.getLayoutParams();
        clAllParams.leftMargin = margin16p;
        clAllParams.rightMargin = margin16p;
        clAll.setLayoutParams(clAllParams);

        // viewTop, tvLunarMonthAndDay, tvHoliday, tvSchemeTag and the solar-term views get their
        // params changed in place, without a setLayoutParams call.
        ViewGroup.LayoutParams viewTopParams = viewTop.getLayoutParams();
        viewTopParams.height = top_content_top;
        LinearLayout.LayoutParams llContentParams = (LinearLayout.LayoutParams) llContent.getLayoutParams();
        llContentParams.topMargin = margin8p;
        llContentParams.leftMargin = margin8p;
        llContentParams.rightMargin = margin8p;
        llContentParams.bottomMargin = margin8p;
        llContent.setLayoutParams(llContentParams);

        LinearLayout.LayoutParams rlYearParams = (LinearLayout.LayoutParams) rlYear.getLayoutParams();
        rlYearParams.height = height25p;
        rlYearParams.topMargin = margin2p;
        rlYearParams.leftMargin = margin8p;
        rlYearParams.rightMargin = margin8p;
        rlYear.setLayoutParams(rlYearParams);

        LinearLayout.LayoutParams rlMonthParams = (LinearLayout.LayoutParams) rlMonth.getLayoutParams();
        rlMonthParams.height = height25p;
        rlMonthParams.topMargin = margin2p;
        rlMonthParams.leftMargin = margin8p;
        rlMonthParams.rightMargin = margin8p;
        rlMonth.setLayoutParams(rlMonthParams);

        RelativeLayout.LayoutParams tvWeekParams = (RelativeLayout.LayoutParams) tvWeek.getLayoutParams();
        tvWeekParams.height = height25p;
        tvWeekParams.topMargin = margin8p;
        tvWeek.setLayoutParams(tvWeekParams);

        tvLunarMonthAndDay.getLayoutParams().height = height25p;

        ViewGroup.LayoutParams tvHolidayParams = tvHoliday.getLayoutParams();
        tvHolidayParams.height = height54p;

        RelativeLayout.LayoutParams rlDayParams = (RelativeLayout.LayoutParams) rlDay.getLayoutParams();
        rlDayParams.height = rlDayHeight;
        rlDayParams.topMargin = rlDayTop;
        rlDay.setLayoutParams(rlDayParams);

        ViewGroup.LayoutParams tvSchemeTagParams = tvSchemeTag.getLayoutParams();
        tvSchemeTagParams.height = schemeTagHeight;

        tvSolarTermCurrent.getLayoutParams().height = height25p;
        tvSolarTermNext.getLayoutParams().height = height25p;
    }

    /**
     * Runs once, from onCreateView on first inflation; the arguments must hold position, year,
     * month and day. Order matters: views are found before fonts, listeners and the first date
     * fill use them, arr_weeks is loaded before syncPageToPosition can reach updateDate, and sizes
     * are applied last.
     */
    public final void initViews() {
        Bundle bundle = getArguments();
        position = bundle.getInt("position");
        year = bundle.getInt("year");
        month = bundle.getInt("month");
        day = bundle.getInt("day");

        clAll = (LinearLayout) rootView.findViewById(R.id.cl_all);
        viewTop = rootView.findViewById(R.id.viewTop);
        llContent = (LinearLayout) rootView.findViewById(R.id.ll_content);
        rlYear = (RelativeLayout) rootView.findViewById(R.id.rl_year);
        tvYear = (TextView) rootView.findViewById(R.id.tvYear);
        tvYearCyclical = (TextView) rootView.findViewById(R.id.tvYearCyclical);
        rlMonth = (RelativeLayout) rootView.findViewById(R.id.rl_month);
        tvMonth = (TextView) rootView.findViewById(R.id.tvMonth);
        tvMonthAndDayCyclical = (TextView) rootView.findViewById(R.id.tvMonthAndDayCyclical);
        tvWeek = (TextView) rootView.findViewById(R.id.tvWeek);
        tvLunarMonthAndDay = (TextView) rootView.findViewById(R.id.tvLunarMonthAndDay);
        tvHoliday = (TextView) rootView.findViewById(R.id.tvHoliday);
        rlDay = (RelativeLayout) rootView.findViewById(R.id.rl_day);
        tvDay = (TextView) rootView.findViewById(R.id.tvDay);
        tvSchemeTag = (TextView) rootView.findViewById(R.id.tvSchemeTag);
        tvSolarTermCurrent = (TextView) rootView.findViewById(R.id.tvSolarTermCurrent);
        tvSolarTermNext = (TextView) rootView.findViewById(R.id.tvSolarTermNext);

        arr_weeks = getActivity().getResources().getStringArray(R.array.arr_weeks_china);
        applyFonts();
        setClickListeners();
        syncPageToPosition(CalendarDialogMainFragment.currentPosition);
        // The observer is bound to this fragment's lifecycle. Every page receives every
        // PRELOAD_PAGE event, and onPreload picks out the one that names its slot; the rootView
        // check keeps it from drawing without views.
        LiveEventBus.get(CalendarDialogMainFragment.PRELOAD_PAGE, PreloadPageBean.class).observe(this, new Observer<PreloadPageBean>() {
            @Override
            public void onChanged(PreloadPageBean preloadPageBean) {
                if (preloadPageBean != null) {
                    if (rootView != null) {
                        onPreload(preloadPageBean);
                    }
                }
            }
        });
        onScreenSizeChanged();
    }

    @Override
    public void onBecomeVisible() {
        super.onBecomeVisible();
        // Skips pages whose base year is 0. The offset is the selected pager item relative to
        // START_POSITION, so currentPosition 1003 shows the base date plus 3 days.
        if (year != 0) {
            updateDateByOffset(CalendarDialogMainFragment.currentPosition - CalendarDialogMainFragment.START_POSITION);
        }
    }

    /**
     * Shows the base date shifted by page days. Calendar.add carries across month and year ends:
     * day 31 of month 11 with page 1 gives day 1 of month 0 in the next year. If the target equals
     * the last drawn date, the views are left as they are.
     */
    public final void updateDateByOffset(int page) {
        if (page == 0) {
            // Offset 0 needs no arithmetic, so the base date is compared directly.
            if (year == lastYear && month == lastMonth && day == lastDay) {
                return;
            }
            lastYear = year;
            lastMonth = month;
            lastDay = day;
            updateDate(year, month, day);
            return;
        }
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.YEAR, year);
        instance.set(Calendar.MONTH, month);
        instance.set(Calendar.DAY_OF_MONTH, day);
        instance.add(Calendar.DAY_OF_MONTH, page);

        if (instance.get(Calendar.YEAR) == lastYear &&
                instance.get(Calendar.MONTH) == lastMonth &&
                instance.get(Calendar.DAY_OF_MONTH) == lastDay) {
            return;
        }

        // Recorded before drawing so that repeat calls for the same day, from preload, visibility
        // and sync, return early.
        lastYear = instance.get(Calendar.YEAR);
        lastMonth = instance.get(Calendar.MONTH);
        lastDay = instance.get(Calendar.DAY_OF_MONTH);
        updateDate(lastYear, lastMonth, lastDay);
    }

    /**
     * Picks one of three size tiers from the global TextSizeManager setting; SMALL and MIDDLE
     * share a tier, and any other value leaves the sizes unchanged. Each step up adds 2 to the
     * small texts, 4 to the scheme tag and 10 to the day number, all scaled by the screen ratio:
     * header 14/16/18, weekday and holiday 16/18/20, tag 30/34/38, day 100/110/120.
     */
    public final void applyTextSizes() {
        TextView[] headerViews = {tvYear, tvYearCyclical, tvMonth, tvMonthAndDayCyclical, tvLunarMonthAndDay, tvSolarTermCurrent, tvSolarTermNext};
        switch (TextSizeManager.textSizeType) {
            case SMALL:
            case MIDDLE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 14), headerViews);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), tvWeek, tvHoliday);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 30), tvSchemeTag);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 100), tvDay);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 16), headerViews);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), tvWeek, tvHoliday);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 34), tvSchemeTag);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 110), tvDay);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 18), headerViews);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 20), tvWeek, tvHoliday);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 38), tvSchemeTag);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(mScreenRatio, screenHeight, 120), tvDay);
                break;
        }
    }

    /**
     * Applies the read-mode theme's title text colour to nine text views and its dialog background
     * to clAll. updateDate later overwrites tvDay's colour for each date, and tvHoliday and
     * tvSchemeTag are not in the list.
     */
    public final void applyFonts() {
        TextView[] textViews = {tvYear, tvYearCyclical, tvMonth, tvMonthAndDayCyclical, tvWeek, tvDay, tvLunarMonthAndDay, tvSolarTermCurrent, tvSolarTermNext};
        ThemeHelper.applyTextColor(ReadModeTheme.titleBarTextColor, textViews);
        ThemeHelper.applyBackground(ReadModeTheme.calendarDialogBg, clAll);
    }

    /**
     * Festival names joined by spaces, set as a side effect of processHoliday and posted by the
     * holiday click listener.
     */
    public String festivalText;

    /**
     * Returns the festival names joined by '·' for display and stores them joined by spaces in
     * festivalText. For ["A", "B"] it returns "A·B" and sets festivalText to "A B". For an empty
     * list both are empty, which updateDate treats as no holiday.
     */
    public final String processHoliday() {
        StringBuilder sb = new StringBuilder();
        List<String> festivalStringList = calendarBean.getFestivalStringList();

        // Reset first so that a date without festivals does not keep the previous date's text.
        festivalText = "";
        for (int i = 0; i < festivalStringList.size(); i++) {
            sb.append(festivalStringList.get(i));
            // The separator goes only between names, so there is no trailing '·'.
            if (i != festivalStringList.size() - 1) {
                sb.append("·");
            }
            if (i == 0) {
                festivalText = festivalStringList.get(i);
            } else {
                festivalText = festivalText + " " + festivalStringList.get(i);
            }
        }

        return sb.toString().trim();
    }

    /**
     * The click handlers read calendarBean, festivalText and solarTerm when tapped, so they use
     * the date drawn last. Each one posts a month-day plus text string built by FestivalHelper to
     * the KAY_TO_FESTIVAL_DETAIL channel and logs an analytics event.
     */
    public final void setClickListeners() {
        tvHoliday.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LiveEventBus.get("KAY_TO_FESTIVAL_DETAIL")
                        .post(
                                FestivalHelper.joinText(FestivalHelper.formatMonthDay(calendarBean.getMonth(), calendarBean.getDay()), festivalText)
                        );
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Calendar_Laohuangli_Festival_Click");
            }
        });
        tvSolarTermCurrent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The null check covers the time before the first updateDate, when solarTerm is
                // still null; the name is taken from index 8 on, as in the labels.
                if (solarTerm != null && solarTerm[0] != null) {
                    LiveEventBus.get("KAY_TO_FESTIVAL_DETAIL")
                            .post(
                                    FestivalHelper.joinText(FestivalHelper.parseMonthDay(solarTerm[0]), solarTerm[0].substring(8))
                            );
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Calendar_Laohuangli_SolarTerms_Click");
                }
            }
        });
        tvSolarTermNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (solarTerm != null && solarTerm[2] != null) {
                    LiveEventBus.get("KAY_TO_FESTIVAL_DETAIL")
                            .post(
                                    FestivalHelper.joinText(FestivalHelper.parseMonthDay(solarTerm[2]), solarTerm[2].substring(8))
                            );
                    AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Calendar_Laohuangli_SolarTerms_Click");
                }
            }
        });
    }

    // This page shows the current item or one of its direct neighbours, whichever maps onto its slot
    public final void syncPageToPosition(int currentItem) {
        // Only three of the five slots match. With currentItem 1000, slot 0 shows offset 0, slot 4
        // (999 % 5) shows offset -1 and slot 1 (1001 % 5) shows offset +1; slots 2 and 3 keep what
        // they had.
        if (currentItem % CalendarDialogMainFragment.PAGE_COUNT == position) {
            updateDateByOffset(currentItem - CalendarDialogMainFragment.START_POSITION);
        } else if ((currentItem - 1) % CalendarDialogMainFragment.PAGE_COUNT == position) {
            updateDateByOffset(currentItem - 1 - CalendarDialogMainFragment.START_POSITION);
        } else if ((currentItem + 1) % CalendarDialogMainFragment.PAGE_COUNT == position) {
            updateDateByOffset(currentItem + 1 - CalendarDialogMainFragment.START_POSITION);
        }
    }

    /**
     * The bean names a slot and a pager position for the selected page and for each neighbour. The
     * first slot that equals this page's slot decides the offset, and a page named by none is left
     * unchanged.
     */
    public final void onPreload(PreloadPageBean preloadPageBean) {
        if (preloadPageBean.selectItem == position) {
            updateDateByOffset(preloadPageBean.selectPosition - CalendarDialogMainFragment.START_POSITION);
            return;
        }
        if (preloadPageBean.nextItem == position) {
            updateDateByOffset(preloadPageBean.nextPosition - CalendarDialogMainFragment.START_POSITION);
        } else if (preloadPageBean.previousItem == position) {
            updateDateByOffset(preloadPageBean.previousPosition - CalendarDialogMainFragment.START_POSITION);
        }
    }

    /**
     * Redraws every date view for year, month (zero-based) and day. selectDate supplies the lunar
     * and ganzhi values, and calendarBean, filled by CalendarDateUtils.fillDetails, supplies the
     * weekend, scheme and festival data. Views are reused across dates, so visibility is set in
     * both branches.
     */
    public final void updateDate(int year, int month, int day) {
        selectDate = new SelectDateEntity();
        selectDate.resetCurrentSelectDate(year, month, day);

        calendarBean = new CalendarBean();
        calendarBean.setYear(year);
        // CalendarBean takes a one-based month, unlike the Calendar-style month used elsewhere in
        // this class.
        calendarBean.setMonth(month + 1);
        calendarBean.setDay(day);

        CalendarDateUtils.fillDetails(calendarBean);

        tvYear.setText(year + "年");
        tvYearCyclical.setText(selectDate.getLunar().getYearGanZhi() + "·" + selectDate.getLunar().getZodiacAnimal() + "年");
        tvMonth.setText(ChineseCalendar.getMonthLabel(year, month + 1));
        tvMonthAndDayCyclical.setText(selectDate.getLunar().getMonthGanZhi() + "月" + "·" + selectDate.getLunar().getDayGanZhi() + "日");
        tvWeek.setText(arr_weeks[DateUtil.getWeekdayIndex(selectDate.getCalendar().get(Calendar.YEAR),
                selectDate.getCalendar().get(Calendar.MONTH), selectDate.getCalendar().get(Calendar.DAY_OF_MONTH))]);
        tvDay.setText(day + "");

        // Weekend days use a fixed colour; other days use the theme's title colour.
        if (calendarBean.isWeekend()) {
            ThemeHelper.applyTextColor(R.color.color_e84c3d, tvDay);
        } else {
            ThemeHelper.applyTextColor(ReadModeTheme.titleColor, tvDay);
        }

        if (calendarBean.hasScheme()) {
            ViewUtils.setVisibilityIfChanged(tvSchemeTag, 0);
            tvSchemeTag.setText(calendarBean.getScheme());
            // Only colour codes 1 and 2 change the tag colour; any other code keeps the colour
            // left from an earlier date.
            switch (calendarBean.getSchemeColor()) {
                case 1:
                    ThemeHelper.applyTextColor(R.color.color_24a44f, tvSchemeTag);
                    break;
                case 2:
                    ThemeHelper.applyTextColor(R.color.color_e84c3d, tvSchemeTag);
                    break;
            }
        } else {
            ViewUtils.setVisibilityIfChanged(tvSchemeTag, 8);
        }

        this.tvLunarMonthAndDay.setText(selectDate.getLunar().getLunarMonth() + "月" + selectDate.getLunar().getLunarDay());

        String s = processHoliday();
        if (TextUtils.isEmpty(s)) {
            // INVISIBLE rather than GONE keeps the row's space, so the layout does not shift
            // between days with and without festivals.
            tvHoliday.setVisibility(View.INVISIBLE);
        } else {
            tvHoliday.setVisibility(View.VISIBLE);
            tvHoliday.setText(s);
        }

        // The labels read "currently day N of term X" from indexes 0 and 1, and "N days until the
        // next term X" from indexes 2 and 3.
        solarTerm = CalendarDateUtils.getSolarTermInfo(year, month, day);
        tvSolarTermCurrent.setText("当前为" + solarTerm[0].substring(8) + "节气第" + solarTerm[1] + "天");
        tvSolarTermNext.setText("距离下一个节气" + solarTerm[2].substring(8) + "还有" + solarTerm[3] + "天");
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates and initialises only once; later calls reuse rootView, so the state set by
        // initViews is kept.
        if (this.rootView == null) {
            rootView = (ViewGroup) layoutInflater.inflate(R.layout.layout_calendar_dialog_fragment, viewGroup, false);
            initViews();
        }
        // A reused view may still be attached to its earlier container, and a view that has a
        // parent cannot be added to another one, so it is detached first.
        ViewGroup oldParent = (ViewGroup) rootView.getParent();
        if (oldParent != null) {
            oldParent.removeView(rootView);
        }
        return rootView;
    }
}
