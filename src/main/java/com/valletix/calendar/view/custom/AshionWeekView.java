/*
 * Draws the cells of a single-week row: a stroked rounded outline, a filled background for today,
 * the solar day number, one or two lines of lunar text, and a scheme mark. The geometry matches
 * the month grid, but the row is measured from y = 0. Every day uses the current-month paints,
 * with no separate style for days outside the month. drawContent calls getLunarText first, because
 * that call sets the lunar paint color used by the later drawText calls. Paint colors persist
 * between cells, so a branch that sets no color draws with the previous cell's color.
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
import com.valletix.calendar.view.WeekView;
import com.lu.readmode.ReadModeManager;
import com.lu.textsize.TextSizeManager;

import app.almanac.FestivalImageResolver;
import app.calendar.festival.CalendarDateUtils;
import app.readmode.theme.ReadModeTheme;

public class AshionWeekView extends WeekView {

    /**
     * Paint for the scheme mark, left-aligned by default, with its color set per cell in
     * drawScheme.
     */
    public Paint textPaint = new Paint();

    public Paint redTextPaint = new Paint();

    public Paint todayBgPaint = new Paint();

    public Paint boldPaint = new Paint();

    /**
     * Sizes in pixels, converted from 7dp, 1dp and 9dp in the constructor. They position the
     * scheme mark and inset the outline and today background on every side.
     */
    public float markPadding;

    public int inset;

    public int markOffset;

    /**
     * Offset from the mark's top to its text baseline, computed once from boldPaint's font
     * metrics.
     */
    public float schemeBaseline;

    /**
     * Rounds dp times density to the nearest pixel for positive input. For example, 13dp at
     * density 1.5 is 19.5, plus 0.5 is 20.0, giving 20.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public float cornerRadius;

    public AshionWeekView(Context context) {
        super(context);
        textPaint.setTextSize(dpToPx(context, 13));
        textPaint.setColor(0xff489dff);
        textPaint.setAntiAlias(true);

        boldPaint.setAntiAlias(true);
        boldPaint.setStyle(Paint.Style.FILL);
        boldPaint.setTextAlign(Paint.Align.CENTER);
        boldPaint.setFakeBoldText(true);
        boldPaint.setColor(Color.WHITE);

        todayBgPaint.setAntiAlias(true);
        todayBgPaint.setStyle(Paint.Style.FILL);
        todayBgPaint.setColor(0xffe84c3d);

        redTextPaint.setAntiAlias(true);
        redTextPaint.setStyle(Paint.Style.FILL);
        redTextPaint.setTextAlign(Paint.Align.CENTER);
        redTextPaint.setColor(0xffff0000);

        markPadding = dpToPx(getContext(), 7);
        inset = dpToPx(getContext(), 1);
        markOffset = dpToPx(getContext(), 9);
        dpToPx(context, 2);
        Paint.FontMetrics metrics = boldPaint.getFontMetrics();
        // markPadding - descent + half the full font height + 1dp. The metrics come from boldPaint
        // at its default text size, not from textPaint.
        schemeBaseline = (markPadding- metrics.descent + (metrics.bottom - metrics.top) / 2 + dpToPx(getContext(), 1));
        borderStrokePaint.setStrokeWidth(dpToPx(context, 1));
        // The software layer is set because BlurMaskFilter is not supported by
        // hardware-accelerated drawing on older platform versions.
        setLayerType(View.LAYER_TYPE_SOFTWARE, boldPaint);
        // 有高斯模糊
        boldPaint.setMaskFilter(new BlurMaskFilter(28, BlurMaskFilter.Blur.SOLID));
        cornerRadius = dpToPx(context, 8);
    }

    @Override
    public void drawScheme(Canvas canvas, CalendarBean calendar, int x) {
        // Today's mark uses color_ffffff. Otherwise, scheme color 1 or 2 picks its resource, and
        // any other value keeps textPaint's last color.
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
        // Same corner placement as the month grid, but with no row offset: the text starts
        // markOffset + markPadding left of the cell's right edge, and its baseline sits markOffset
        // + schemeBaseline - markPadding from the top.
        canvas.drawText(calendar.getScheme(), x + itemWidth - markOffset - markPadding, markOffset + schemeBaseline - markPadding, textPaint);
    }

    @Override
    public boolean drawBorder(Canvas canvas, CalendarBean calendar, int x, boolean hasScheme) {
        borderStrokePaint.setStyle(Paint.Style.STROKE);
        // radius holds the outline's bottom y: the row height less the inset.
        int radius =  itemHeight  - inset;
        String lunarDay = calendar.getLunar();
        String lunarDayString;
        if (lunarDay.contains("第一天")) {
            lunarDayString = lunarDay.replace("第一天", "");
        } else {
            lunarDayString = CalendarDateUtils.formatLunar(lunarDay);
        }
        // For LARGE and MAX, a label of three or fewer characters stays on one line, so the bottom
        // rises 5dp to match the today background.
        switch (TextSizeManager.textSizeType) {
            case LARGE:
            case MAX:
                // 单行农历时边框底部上移
                if (lunarDayString.length() <= 3) {
                    radius -= dpToPx(getContext(), 5);
                }
                break;
            default:
                break;
        }
        // The float-bounds overload needs API 21. Older versions use the RectF form.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            canvas.drawRoundRect(x + inset, 0 + inset, x + itemWidth - inset, radius, cornerRadius, cornerRadius, borderStrokePaint);
        } else {
            RectF rect = new RectF(x + inset, 0 + inset, x + itemWidth - inset, radius);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderStrokePaint);
        }
        return true;
    }


    @Override
    public void drawContent(Canvas canvas, CalendarBean calendar, int x, boolean hasScheme, boolean isSelected) {
        /*基准点为中心点*/
        int cx = x + itemWidth / 2;
        /*中心点 Y*/
        int mCy = -itemHeight / 6;
        // Called first because it also sets curMonthLunarTextPaint's color for this day.
        String lunarDay = getLunarText(calendar);
        // Bottom y of the today background. It shares the outline's rule, so the two shapes end at
        // the same height.
        int radius = itemHeight - inset;

        String lunarDayString = lunarDay;
        String lunarDayString2 = "";
        // MIDDLE keeps up to four characters on one line. LARGE and MAX split the label into
        // characters 0-2 and 3-5, dropping the rest; for example, seven characters lose the last
        // one. Three or fewer stay on one line and raise the bottom by 5dp. Other sizes draw no
        // lunar text.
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
                    radius = itemHeight - inset - dpToPx(getContext(), 5);
                }
                break;
            default:
                lunarDayString = "";
                lunarDayString2 = "";
                break;
        }

        // Every today cell gets the fill: color_e84c3d when selected, and its _80 variant
        // otherwise.
        if(calendar.isCurrentDay()){
            if (isSelected) {
                todayBgPaint.setColor(getResources().getColor(R.color.color_e84c3d));
            } else {
                todayBgPaint.setColor(getResources().getColor(R.color.color_e84c3d_80));
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(x + inset, 0 + inset, x + itemWidth - inset, radius, cornerRadius, cornerRadius, todayBgPaint);
            } else {
                RectF rect = new RectF(x + inset, 0 + inset, x + itemWidth - inset, radius);
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, todayBgPaint);
            }
        }

        // Only curMonthTextPaint is recolored, since every solar number here is drawn with it or
        // with curDayTextPaint.
        if (calendar.isWeekend()) {
            curMonthTextPaint.setColor(getResources().getColor(R.color.color_e84c3d));
        } else {
            curMonthTextPaint.setColor(getResources().getColor(ReadModeTheme.titleColor));
        }

        canvas.drawText(String.valueOf(calendar.getDay()), cx, mCy + textBaseLine, (calendar.isCurrentDay() ? curDayTextPaint : curMonthTextPaint));
        // 绘制阴历
        canvas.drawText(lunarDayString, cx, itemHeight / 10 + textBaseLine, (calendar.isCurrentDay() ? curDayLunarTextPaint : curMonthLunarTextPaint));
        // The second line is drawn 16dp lower, and only when the split produced one.
        if (!TextUtils.isEmpty(lunarDayString2)) {
            canvas.drawText(lunarDayString2, cx, itemHeight / 10 + textBaseLine + dpToPx(getContext(), 16), (calendar.isCurrentDay() ? curDayLunarTextPaint : curMonthLunarTextPaint));
        }
    }

    /**
     * Same classification and trimming as the month grid's version, but the color always goes to
     * curMonthLunarTextPaint, with no _80 variants.
     */
    public final String getLunarText(CalendarBean calendar) {
        // 绘制阴历
        String lunarDay = calendar.getLunar();

        int whichDay = 0;
        // With festivals, Ordinary and International give 2, Important and SolarTerm give 4,
        // Minority gives 3, and any other type leaves 0, which sets no color. Otherwise, a label
        // with 月 gets 4 and every other label gets 1.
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
                curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_e84c3d));
                break;
            case 3:
                curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_138037));
                break;
            case 2:
                // DAY and PRODUCT use color_808080, and NIGHT uses color_b4b4b4. Any other mode
                // leaves the paint's last color.
                switch (ReadModeManager.readMode) {
                    case DAY:
                    case PRODUCT:
                        curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_808080));
                        break;
                    case NIGHT:
                        curMonthLunarTextPaint.setColor(getResources().getColor(R.color.color_b4b4b4));
                        break;
                }
                break;
            case 1:
                curMonthLunarTextPaint.setColor(getResources().getColor(ReadModeTheme.dialogTextColor));
                break;
        }

        if (lunarDay.contains("第一天")) {
            lunarDay = lunarDay.replace("第一天", "");
        } else {
            lunarDay = CalendarDateUtils.formatLunar(lunarDay);
        }
        return lunarDay;
    }
    

    @Override
    public void release() {
    }

    /**
     * Returning false leaves the long click unconsumed.
     */
    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
