/*
 * Draws each day cell of a month grid: a stroked rounded outline, a filled rounded background for
 * today, the solar day number, one or two lines of lunar text, and a small scheme mark near the
 * top-right corner. The superclass supplies the shared text paints and the cell size and baseline
 * (itemWidth, itemHeight, textBaseLine), and the draw methods receive each cell's origin.
 * drawContent calls getLunarText first, which sets the lunar paint color and also returns the
 * trimmed label. Layout depends on TextSizeManager.textSizeType, and drawBorder and drawContent
 * apply the same 5dp bottom shrink so the outline and the today background line up. Paint colors
 * persist between cells, so a branch that sets no color draws with whatever the previous cell
 * left.
 */
package com.valletix.calendar.view.custom;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import com.valletix.baseframe.R;
import com.valletix.calendar.bean.FestivalDataBean;
import com.valletix.calendar.view.CalendarBean;
import com.valletix.calendar.view.MonthView;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.almanac.FestivalImageResolver;
import app.calendar.festival.CalendarDateUtils;
import app.readmode.theme.ReadModeTheme;

public class AshionMonthView extends MonthView {

    /**
     * Paint for the scheme mark. Its alignment stays at the default left, so the x computed in
     * drawScheme is where the text starts. Its color is changed per cell.
     */
    public Paint textPaint = new Paint();

    public Paint redTextPaint = new Paint();

    /**
     * Fill paint for today's rounded background. drawContent overwrites its color on every today
     * cell, depending on selection.
     */
    public Paint todayBgPaint = new Paint();

    public Paint borderPaint = new Paint();

    /**
     * Gap in pixels (7dp) used to place the scheme mark. It is subtracted from x, and in y it
     * cancels out against schemeBaseline.
     */
    public float markPadding;

    /**
     * A 1dp inset in pixels, applied on all four sides of the outline and the today background,
     * which leaves a 2dp gap between neighbouring cells' shapes.
     */
    public int inset;

    /**
     * Distance in pixels (9dp) of the scheme mark from the cell's right and top edges.
     */
    public int markOffset;

    /**
     * Offset from the mark's top to its text baseline, computed once in the constructor.
     */
    public float schemeBaseline;

    /**
     * Scales dp by the display density and adds 0.5 before the int cast, which rounds to the
     * nearest pixel for positive input. For example, 9dp at density 2.75 is 24.75, plus 0.5 is
     * 25.25, giving 25.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Corner radius in pixels (8dp), shared by the outline and the today background.
     */
    public float cornerRadius;

    @Override
    public void release() {

    }

    public AshionMonthView(Context context) {
        super(context);
        textPaint.setTextSize(dpToPx(context, 13));
        textPaint.setColor(0xff489dff);
        textPaint.setAntiAlias(true);

        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setTextAlign(Paint.Align.CENTER);
        borderPaint.setFakeBoldText(true);
        borderPaint.setColor(Color.WHITE);

        todayBgPaint.setAntiAlias(true);
        todayBgPaint.setStyle(Paint.Style.FILL);
        todayBgPaint.setColor(0xffe84c3d);

        redTextPaint.setAntiAlias(true);
        redTextPaint.setStyle(Paint.Style.FILL);
        redTextPaint.setTextAlign(Paint.Align.CENTER);
        redTextPaint.setColor(0xffff0000);

        // All sizes are converted once here, so they follow the density of the context passed to
        // the constructor.
        markPadding = dpToPx(getContext(), 7);
        inset = dpToPx(getContext(), 1);
        markOffset = dpToPx(getContext(), 9);
        dpToPx(context, 2);
        Paint.FontMetrics metrics = borderPaint.getFontMetrics();
        // Baseline = markPadding - descent + half the full font height (bottom - top) + 1dp. The
        // metrics come from borderPaint at its default text size, not from textPaint's 13dp size.
        schemeBaseline = (markPadding- metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1));

        borderStrokePaint.setStrokeWidth(dpToPx(context, 1));
        // BlurMaskFilter is not supported by hardware-accelerated drawing on older platform
        // versions, so the view is moved to a software layer before the filter is set.
        setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        borderPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
        cornerRadius = dpToPx(context, 8);
    }

    @Override
    public void drawScheme(Canvas canvas, CalendarBean calendar, int x, int y) {
        // Scheme color 1 picks the color_24a44f resource and 2 picks color_e84c3d. Today always
        // uses color_ffffff, and days outside the month use the _80 variants. Any other scheme
        // value keeps textPaint's last color, which starts as 0xff489dff.
        if(calendar.isCurrentMonth()) {
            if (calendar.isCurrentDay()) {
                textPaint.setColor(getResources().getColor(R.color.color_ffffff));
            } else {
                switch (calendar.getSchemeColor()) {
                    case 1:
                        textPaint.setColor(getResources().getColor(R.color.color_24a44f));
                        break;
                    case 2:
                        textPaint.setColor(getResources().getColor(R.color.color_e84c3d));
                        break;
                }
            }
        } else {
            switch (calendar.getSchemeColor()) {
                case 1:
                    textPaint.setColor(getResources().getColor(R.color.color_24a44f_80));
                    break;
                case 2:
                    textPaint.setColor(getResources().getColor(R.color.color_e84c3d_80));
                    break;
            }
        }
        // The text starts markOffset + markPadding to the left of the cell's right edge; at
        // density 3 that is x + itemWidth - 48. In y, markPadding cancels out, leaving y +
        // markOffset - descent + (bottom - top) / 2 + 1dp.
        canvas.drawText(calendar.getScheme(), x + itemWidth - markOffset - markPadding, y + markOffset + schemeBaseline - markPadding, textPaint);
    }

    @Override
    public boolean drawBorder(Canvas canvas, CalendarBean calendar, int x, int y, boolean hasScheme) {
        // borderStrokePaint comes from the superclass, so its style is forced to STROKE on each
        // call rather than relying on the style it last had.
        borderStrokePaint.setStyle(Paint.Style.STROKE);
        String lunarDay = calendar.getLunar();
        String lunarDayString;
        // The label is trimmed exactly as getLunarText trims it, so the length test below agrees
        // with the split that drawContent applies.
        if (lunarDay.contains("第一天")) {
            lunarDayString = lunarDay.replace("第一天", "");
        } else  {
            lunarDayString = CalendarDateUtils.formatLunar(lunarDay);
        }
        // The bottom y of the outline rectangle, one inset above the
        // cell's bottom edge.
        int bottomY = itemHeight + y - inset;
        // In LARGE and MAX sizes, a label of three or fewer characters fits on one line, so the
        // outline's bottom rises 5dp to match the today background. Other sizes keep the full
        // height.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
            case MAX:
                // 单行农历时边框底部上移
                if (lunarDayString.length() <= 3) {
                    bottomY -= dpToPx(getContext(), 5);
                }
                break;
            default:
                break;
        }
        // Canvas.drawRoundRect with plain float bounds exists only from API 21. Earlier versions
        // need the RectF overload, which allocates a rectangle on each call.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(x + inset, y + inset, x + itemWidth - inset, bottomY, cornerRadius, cornerRadius, borderStrokePaint);
        } else {
            RectF rect = new RectF(x + inset, y + inset, x + itemWidth - inset, bottomY);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderStrokePaint);
        }

        return true;
    }


    @Override
    public void drawContent(Canvas canvas, CalendarBean calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        /*基准点为中心点*/
        int cx = x + itemWidth / 2;
        /*中心点 Y*/
        int mCy = y - itemHeight / 6;
        // This must run before the lunar text is drawn, because it also sets this cell's color on
        // the current-month or other-month lunar paint.
        String lunarDay = getLunarText(calendar);

        // Bottom y of the today background. It shrinks by 5dp when LARGE or MAX
        // shows a single lunar line.
        int bottomY = itemHeight + y - inset;

        String lunarDayString = lunarDay;
        String lunarDayString2 = "";
        // MIDDLE keeps at most the first four characters on one line. LARGE and MAX put characters
        // 0-2 on the first line and 3-5 on the second and drop anything past six; a five-character
        // label gives three plus two. A label of three or fewer stays on one line and the
        // background bottom rises 5dp. Any other size draws no lunar text.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
                if (lunarDay.length() > 4) {
                    lunarDay = lunarDay.substring(0, 4);
                }
                lunarDayString = lunarDay;
                break;
            case LARGE:
            case MAX:
                if (lunarDay.length() > 3) {
                    lunarDayString = lunarDay.substring(0, 3);
                    if (lunarDay.length() > 6) {
                        lunarDayString2 = lunarDay.substring(3, 6);
                    } else {
                        lunarDayString2 = lunarDay.substring(3, lunarDay.length());
                    }
                } else {
                    bottomY = itemHeight + y - inset - dpToPx(getContext(), 5);
                }
                break;
            default:
                lunarDayString = "";
                lunarDayString2 = "";
                break;
        }

        // Only a today cell inside the displayed month gets the fill: color_e84c3d when selected,
        // and its _80 variant otherwise.
        if(calendar.isCurrentMonth()&&calendar.isCurrentDay()){
            if (isSelected) {
                todayBgPaint.setColor(getResources().getColor(R.color.color_e84c3d));
            } else {
                todayBgPaint.setColor(getResources().getColor(R.color.color_e84c3d_80));
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(x + inset, y + inset, x + itemWidth - inset, bottomY, cornerRadius, cornerRadius, todayBgPaint);
            } else {
                RectF rect = new RectF(x + inset, y + inset, x + itemWidth - inset, bottomY);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, todayBgPaint);
            }
        }

        // Weekend days switch both solar-number paints to the color_e84c3d resources. Weekdays
        // take the title and dim colors from ReadModeTheme.
        if (calendar.isWeekend()) {
            curMonthTextPaint.setColor(getResources().getColor(R.color.color_e84c3d));
            otherMonthTextPaint.setColor(getResources().getColor(R.color.color_e84c3d_80));
        } else {
            curMonthTextPaint.setColor(getResources().getColor(ReadModeTheme.titleColor));
            otherMonthTextPaint.setColor(getResources().getColor(ReadModeTheme.dimTextColor));
        }

        // 绘制阳历
        canvas.drawText(String.valueOf(calendar.getDay()), cx, mCy + textBaseLine, calendar.isCurrentMonth()?(calendar.isCurrentDay() ? curDayTextPaint : curMonthTextPaint) : otherMonthTextPaint);

        // 绘制阴历
        canvas.drawText(lunarDayString, cx, textBaseLine + y + itemHeight / 10, calendar.isCurrentMonth()?(calendar.isCurrentDay()? curDayLunarTextPaint : curMonthLunarTextPaint) : otherMonthLunarTextPaint);
        // The second lunar line sits 16dp below the first and is drawn only when the split left
        // characters for it.
        if (!TextUtils.isEmpty(lunarDayString2)) {
            canvas.drawText(lunarDayString2, cx, textBaseLine + y + itemHeight / 10 + dpToPx(getContext(), 16), calendar.isCurrentMonth()?(calendar.isCurrentDay()? curDayLunarTextPaint : curMonthLunarTextPaint) : otherMonthLunarTextPaint);
        }
    }

    /**
     * Classifies the day to choose a lunar text color and applies it to the current-month or
     * other-month lunar paint. It then returns the label with the 第一天 literal removed, or, if the
     * label lacks it, the result of CalendarDateUtils.formatLunar.
     */
    public final String getLunarText(CalendarBean calendar) {
        // 绘制阴历
        String lunarDay = calendar.getLunar();

        int whichDay = 0;
        // When the day has festivals, the type looked up from the lunar string sets the class:
        // Ordinary and International give 2, Important and SolarTerm give 4, and Minority gives 3.
        // Any other type leaves 0, which changes no paint. Without festivals, a label containing 月
        // gets 4 and every other label gets 1.
        if (calendar.getFestivalStringList().size() > 0) {
            FestivalDataBean.FestivalType festivalType = FestivalImageResolver.getInstance().getFestivalType(lunarDay);
            switch (festivalType) {
                case Ordinary:
                case International:
                    whichDay = 2;
                    break;
                case Important:
                case SolarTerm:
                    whichDay = 4;
                    break;
                case Minority:
                    whichDay = 3;
                    break;
            }
        } else if (lunarDay.contains("月")) {
            whichDay = 4; // 每个月的第一天
        } else {
            whichDay = 1;
        }

        switch (whichDay) {
            case 4:
                if (calendar.isCurrentMonth()) {
                    curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_e84c3d));
                } else {//当前非本月
                    otherMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_e84c3d_80));
                }
                break;
            case 3:
                if (calendar.isCurrentMonth()) {
                    curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_138037));
                } else {//当前非本月
                    otherMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_138037_80));
                }
                break;
            case 2:
                // Class 2 follows the global read mode: DAY and PRODUCT use the color_808080
                // resources, and NIGHT uses color_b4b4b4. Any other mode leaves the paint
                // unchanged.
                switch (ReadModeManager.readMode) {
                    case DAY:
                    case PRODUCT:
                        if (calendar.isCurrentMonth()) {
                            curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_808080));
                        } else {
                            otherMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_808080_80));
                        }
                        break;
                    case NIGHT:
                        if (calendar.isCurrentMonth()) {
                            curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_b4b4b4));
                        } else {
                            otherMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_b4b4b4_80));
                        }
                        break;
                }
                break;
            case 1:
                if (calendar.isCurrentMonth()) {
                    curMonthLunarTextPaint.setColor(getResources().getColor(ReadModeTheme.dialogTextColor));
                } else {//当前非本月
                    otherMonthLunarTextPaint.setColor(getResources().getColor(ReadModeTheme.dialogTextDimColor));
                }
                break;
        }

        if (lunarDay.contains("第一天")) {
            lunarDay = lunarDay.replace("第一天", "");
        } else {
            lunarDay = CalendarDateUtils.formatLunar(lunarDay);
        }
        return lunarDay;
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
    
}
