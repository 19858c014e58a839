/*
 * Builds a live preview of one home-screen widget style inside a scrolling list item, where the
 * item value is a style key string. createView makes an empty, centred, horizontal container.
 * bindView picks a layout resource and row height from the key and locale, inflates the layout,
 * and resizes its children through applyLayoutByKey and the layoutStyle or calendar helpers. It
 * then loads the stored colour, alpha and icon settings for that key, fills in sample content,
 * tints text and icons, and finally appends the view to the container. The public fields hold the
 * current editing state: applyBackground and applyIcons change the view and record the new values,
 * isChanged compares two of them with the stored values, and saveSettings writes four of them
 * back. createView must run before bindView, and bindView before the apply, compare and save
 * methods, because those use container, contentView, context and styleKey.
 */
package app.widget.preview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.WidgetEditStyleActivity;
import com.lu.ashionweather.bean.CalendarDate;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import app.almanac.CalendarUtils;
import app.stat.AnalyticsUtil;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.weather.ui.CalendarWidget;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;
import widget.scroll.item.ItemAdapter;

/**
 * Adapter over String items, where each item is a widget style key; each bindView call appends one
 * inflated preview to the container made by createView.
 */
public class WidgetPreview implements ItemAdapter<String> {
    /**
     * Background colour read by loadSettings or replaced by applyBackground; fillContent paints
     * the preview with it and saveSettings persists it.
     */
    public int backgroundColor;
    /**
     * Layout inflated by the latest bindView; applyBackground and applyIcons act on it directly,
     * so calling them before a successful inflate throws on the null reference.
     */
    public View contentView;
    /**
     * Text colour choice from WidgetUpdater.getTxtColor; it is passed to the tint pass, compared
     * in isChanged, and used as the key into colorResMap in saveSettings.
     */
    public int colorIndex;
    /**
     * Filled in createView; saveSettings looks up colorIndex here to get the string resource for
     * the analytics label.
     */
    public Map<Integer, Integer> colorResMap;
    /**
     * Set only in createView; isChanged and saveSettings use this one, not the context passed to
     * bindView.
     */
    public Context context;
    public LinearLayout container;
    /**
     * Background progress value from getBgProgress; it is only stored, not applied to any view in
     * this class, and isChanged compares it for exact equality with the stored value.
     */
    public float alpha;
    /**
     * Key set at the start of bindView; it selects the stored settings entry and turns on the
     * calendar-only branch in applyIcons.
     */
    public String styleKey;
    /**
     * Holds the value read by getTxtColorAlpha and is handed to the tint pass as its third
     * argument.
     */
    public int textColor;
    /**
     * Drawable resource ids: calendarIcon goes to both calendar header buttons, and iconA to iconD
     * go to the go-to-front, location, skin and refresh image views.
     */
    public int calendarIcon;
    public int iconA;
    public int iconB;
    public int iconC;
    /**
     * loadSettings does not read this one, so it keeps its previous value, which is 0 on a fresh
     * instance, until applyIcons sets it.
     */
    public int iconD;

    @Override
    public View createView(Context context) {
        container = new LinearLayout(context);
        this.context = context;
        container.setGravity(Gravity.CENTER);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Loaded once per createView; saveSettings depends on it containing an entry for the
        // current colorIndex.
        colorResMap = WeatherUtils.getColorResourceMap();
        return container;
    }

    /**
     * Paints contentView right away and records both values so that saveSettings and isChanged see
     * them; alpha itself is not applied to the view here.
     */
    public void applyBackground(int color, float alpha) {
        contentView.setBackgroundColor(color);
        backgroundColor = color;
        this.alpha = alpha;
    }

    /**
     * Tints all text in the preview, then swaps the four corner icons and, for the calendar style,
     * the two header buttons. It records every argument only after the view updates succeed.
     */
    public void applyIcons(int colorIndex, int textColor, int calendarIcon, int iconB, int iconA, int iconD, int iconC) {
        // Tinting walks the whole inflated tree, so it runs after fillContent has set text and
        // tags; the cast requires the layout root to be a ViewGroup.
        WidgetEditStyleActivity.tintWidgetText((ViewGroup) contentView, colorIndex, textColor);
        ImageView mGoIcon = (ImageView) contentView.findViewById(R.id.iv_gotofront);
        ImageView mLocIcon = (ImageView) contentView.findViewById(R.id.iv_location);
        ImageView mSkinIcon = (ImageView) contentView.findViewById(R.id.iv_skin);
        ImageView mRefreshIcon = (ImageView) contentView.findViewById(R.id.iv_refresh);
        // Each icon is optional: layouts without that id return null from findViewById and are
        // skipped, which keeps this method usable for every style.
        if (mGoIcon != null) {
            mGoIcon.setImageResource(iconA);
        }
        if (mLocIcon != null) {
            mLocIcon.setImageResource(iconB);
        }
        if (mSkinIcon != null) {
            mSkinIcon.setImageResource(iconC);
        }
        if (mRefreshIcon != null) {
            mRefreshIcon.setImageResource(iconD);
        }
        // The calendar layout has no null guards on these two buttons, and both get the same
        // calendarIcon resource.
        if ("KEY_45_CALENDAR".equals(styleKey)) {
            ((ImageView) contentView.findViewById(R.id.kcal_widget_refresh)).setImageResource(calendarIcon);
            ((ImageView) contentView.findViewById(R.id.kcal_widget_back)).setImageResource(calendarIcon);
        }
        // Fields are written last, so if a lookup or cast above throws, the recorded state keeps
        // the previous values.
        this.colorIndex = colorIndex;
        this.textColor = textColor;
        this.calendarIcon = calendarIcon;
        this.iconB = iconB;
        this.iconA = iconA;
        this.iconD = iconD;
        this.iconC = iconC;
    }

    public float getAlpha() {
        return alpha;
    }

    public String getStyleKey() {
        return styleKey;
    }

    /**
     * Reads the persisted values for a key into the fields, overwriting anything set earlier;
     * bindView calls it after the layout helpers and before any view is coloured.
     */
    public final void loadSettings(Context context, String key) {
        backgroundColor = WidgetUpdater.getBgColor(context, key);
        colorIndex = WidgetUpdater.getTxtColor(context, key);
        textColor = WidgetUpdater.getTxtColorAlpha(context, key);
        alpha = WidgetUpdater.getBgProgress(context, key);
        calendarIcon = WidgetUpdater.getSkinRefreshIconRes(context, key);
        iconA = WidgetUpdater.getPlayIconRes(context, key);
        iconB = WidgetUpdater.getLocationIconRes(context, key);
        iconC = WidgetUpdater.getSkinIconRes(context, key);
    }

    public int getColorIndex() {
        return colorIndex;
    }

    /**
     * Reports a change only when alpha or colorIndex differs from storage; editing
     * backgroundColor, textColor or the icons alone returns false. It uses the field context, so
     * createView must have run.
     */
    public boolean isChanged() {
        return alpha != WidgetUpdater.getBgProgress(context, styleKey) || colorIndex != WidgetUpdater.getTxtColor(context, styleKey);
    }

    @Override
    public void bindView(Context context, int position, String key) {
        // Stored first so applyIcons and later save or compare calls use this key.
        styleKey = key;
        int layout;
        LinearLayout.LayoutParams layoutParams;
        // Selects the layout and height: KEY_41 and KEY_51 get 64 dp, KEY_42 and KEY_52 get 138
        // dp, and KEY_45_CALENDAR gets 200 dp. Any other key, including null, falls back to
        // preview_45_cn at 124 dp. The numbered keys pick a cn or en layout through
        // WeatherUtils.isChineseLocale, and -1 is MATCH_PARENT width.
        if ("KEY_41".equals(key)) {
            if (WeatherUtils.isChineseLocale()) {
                layout = R.layout.preview_41_cn;
            } else {
                layout = R.layout.preview_41_en;
            }
            layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtils.dipToPxWithDensity(context, 64.0f));
        } else if ("KEY_42".equals(key)) {
            if (WeatherUtils.isChineseLocale()) {
                layout = R.layout.preview_42_cn;
            } else {
                layout = R.layout.preview_42_en;
            }
            layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtils.dipToPxWithDensity(context, 138.0f));
        } else if ("KEY_51".equals(key)) {
            if (WeatherUtils.isChineseLocale()) {
                layout = R.layout.preview_51_cn;
            } else {
                layout = R.layout.preview_51_en;
            }
            layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtils.dipToPxWithDensity(context, 64.0f));
        } else if ("KEY_52".equals(key)) {
            if (WeatherUtils.isChineseLocale()) {
                layout = R.layout.preview_52_cn;
            } else {
                layout = R.layout.preview_52_en;
            }
            layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtils.dipToPxWithDensity(context, 138.0f));
        } else if ("KEY_45_CALENDAR".equals(key)) {
            layout = R.layout.preview_45_calendar;
            layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtils.dipToPxWithDensity(context, 200.0f));
        } else {
            layout = R.layout.preview_45_cn;
            layoutParams = new LinearLayout.LayoutParams(-1, DeviceUtils.dipToPxWithDensity(context, 124.0f));
        }
        try {
            // Inflating with a null parent ignores the root's own layout attributes; the
            // LayoutParams chosen above are supplied later by addView instead.
            contentView = LayoutInflater.from(context).inflate(layout, null);
            // hide refresh icon
            try {
                // Layouts without iv_refresh return null here; the resulting NullPointerException
                // is caught locally so binding continues.
                contentView.findViewById(R.id.iv_refresh).setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The order matters. Children are resized first, then the stored settings are loaded
            // so that applyBackground and fillContent paint with this key's colour, and tinting
            // runs after fillContent so it covers the sample text and tags. The view is added
            // last, so a failure at any earlier step leaves nothing half-built in the container.
            applyLayoutByKey(contentView, key, context);
            loadSettings(context, key);
            applyBackground(backgroundColor, alpha);
            fillContent(contentView, key);
            applyIcons(colorIndex, textColor, calendarIcon, iconB, iconA, iconD, iconC);
            // Appends rather than replaces, so binding the same instance twice adds a second
            // preview.
            container.addView(contentView, layoutParams);

        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Persists alpha, background colour, colorIndex and textColor under styleKey (icons are not
     * written), then sends an analytics event labelled with the colour's name. If colorResMap has
     * no entry for colorIndex, unboxing the null result for getString throws NullPointerException.
     */
    public void saveSettings() {
        WidgetUpdater.saveBgProgress(context, styleKey, alpha);
        WidgetUpdater.saveBgColor(context, styleKey, backgroundColor);
        WidgetUpdater.saveTxtColor(context, styleKey, colorIndex);
        WidgetUpdater.saveTxtColorAlpha(context, styleKey, textColor);
        AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "DesktopPlugin_ColorClassification", "Color", context.getString(colorResMap.get(colorIndex)));
    }

    /**
     * Shrinks the calendar preview: header 25 dp, week row 15 dp, month title 13 dp, weekday
     * labels 10 dp, day numbers 16 dp, lunar and work labels 8 dp, and 5 dp side padding. Nothing
     * here is null-checked, so every id must exist and the header and week rows must sit in a
     * LinearLayout.
     */
    public final void applyCalendarLayout(View root, Context context) {
        // 一些小尺寸调整
        View header = root.findViewById(R.id.kcal_widget_top);
        LinearLayout.LayoutParams headerLp = (LinearLayout.LayoutParams) header.getLayoutParams();
        headerLp.height = DeviceUtils.dipToPxWithDensity(context, 25);
        header.setLayoutParams(headerLp);

        ImageView backButton = (ImageView) root.findViewById(R.id.kcal_widget_back);
        ImageView refreshButton = (ImageView) root.findViewById(R.id.kcal_widget_refresh);
        backButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        refreshButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        View week = root.findViewById(R.id.kcal_widget_week);
        LinearLayout.LayoutParams weekLp = (LinearLayout.LayoutParams) week.getLayoutParams();
        weekLp.height = DeviceUtils.dipToPxWithDensity(context, 15);
        week.setLayoutParams(weekLp);

        TextView monthTv = (TextView) root.findViewById(R.id.kcal_widget_month_text);
        monthTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // Weekday header ids come from CalendarWidget, the same source setWeekLabels relies on for
        // the seven-column order.
        int[] weekTextId = CalendarWidget.getWeekTextIds();
        for (int i = 0; i < weekTextId.length; i++) {
            TextView weektextTv = (TextView) root.findViewById(weekTextId[i]);
            weektextTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        int[] solarTextId = CalendarWidget.getSolarTextIds();
        int[] lunarTextId = CalendarWidget.getLunarTextIds();
        int[] workTextId = CalendarWidget.getWorkTextIds();
        // The loop is bounded by the lunar array's length, but the solar and work arrays are
        // indexed with the same i, so they must be at least that long.
        for (int i = 0; i < lunarTextId.length; i++) {
            TextView solarTv = (TextView) root.findViewById(solarTextId[i]);
            solarTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            TextView lunarTv = (TextView) root.findViewById(lunarTextId[i]);
            lunarTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            TextView workTv = (TextView) root.findViewById(workTextId[i]);
            workTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }

        View contentFrame = root.findViewById(R.id.llayout_content_frame);
        int padding = DeviceUtils.dipToPxWithDensity(context, 5);
        // Only the horizontal padding is set; top and bottom are forced to 0.
        contentFrame.setPadding(padding, 0, padding, 0);
    }

    /**
     * Puts sample or real content into an inflated preview for the given key, then applies the
     * shared tail that hides the no-data message, shows the content frame and paints the
     * background.
     */
    public final void fillContent(View view, String styleKey) {

        // A null view returns early, skipping the background paint as well.
        if (view == null) {
            return;
        }
        // For KEY_41, KEY_42 and KEY_52 only the Chinese locale replaces text, and other locales
        // keep the layout's own text. KEY_51 and fallback keys have no branch and reach only the
        // shared tail.
        if ("KEY_41".equals(styleKey)) {
            if (WeatherUtils.isChineseLocale()) {
                TextView timeTv = view.findViewById(R.id.tv_widget_time_am);
                timeTv.setText(R.string.time_am);
                TextView timeTv2 = view.findViewById(R.id.tv_widget_time2);
                // Fixed sample strings shown in place of live weather data.
                timeTv2.setText("13");
                TextView dateTv = view.findViewById(R.id.tv_widget_date);
                dateTv.setText(R.string.date_may);
            }
        } else if ("KEY_42".equals(styleKey)) {
            if (WeatherUtils.isChineseLocale()) {
                TextView timeTv = view.findViewById(R.id.tv_widget_time_am);
                timeTv.setText(R.string.time_am);
                TextView timeTv2 = view.findViewById(R.id.tv_widget_time2);
                timeTv2.setText("13");
                TextView tempRangerTv = view.findViewById(R.id.tv_ranger_42);
                tempRangerTv.setText("5/15℃");
                TextView cityTv = view.findViewById(R.id.tv_city_42);
                cityTv.setText(R.string.city_yangzhou);
                TextView tempTv = view.findViewById(R.id.tv_temp_42);
                tempTv.setText("108");
                TextView dateTv = view.findViewById(R.id.tv_widget_date);
                dateTv.setText(R.string.date_may);
            }
        } else if ("KEY_52".equals(styleKey)) {
            if (WeatherUtils.isChineseLocale()) {
                TextView timeTv = view.findViewById(R.id.tv_time_am_52);
                timeTv.setText(R.string.time_am);
                TextView cityTv = view.findViewById(R.id.tv_city_52);
                cityTv.setText(R.string.city_yangzhou);
                TextView temp2 = view.findViewById(R.id.tv_temp_42);
                temp2.setText("108");
                TextView temp1 = view.findViewById(R.id.tv_temp_52);
                temp1.setText("18℃");
                TextView temp_others = view.findViewById(R.id.tv_temp_others_0);
                temp_others.setText("10/20℃");
                TextView date_others = view.findViewById(R.id.kcal_widget_week_2);
                date_others.setText(R.string.date_tue);
                TextView temp_others_1 = view.findViewById(R.id.tv_temp_others_1);
                temp_others_1.setText("18/20℃");
                TextView date_others_1 = view.findViewById(R.id.kcal_widget_week_3);
                date_others_1.setText(R.string.date_wed);
                TextView temp_others_2 = view.findViewById(R.id.tv_temp_others_2);
                temp_others_2.setText("18/20℃");
            }
        } else if ("KEY_45_CALENDAR".equals(styleKey)) {
            // The calendar preview uses real dates for the current month. Calendar.MONTH is
            // zero-based, so March gives 2 and month becomes 3 before buildMonthDays is called.
            Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH) + 1;
            List<CalendarDate> monthDays = CalendarWidget.buildMonthDays(year, month);
            int[] solarTvs = CalendarWidget.getSolarTextIds();
            int[] lunarTvs = CalendarWidget.getLunarTextIds();
            int[] workTvs = CalendarWidget.getWorkTextIds();
            // One pass per generated day cell; the three id arrays are indexed by the same i, so
            // each must hold at least monthDays.size() entries.
            for (int i = 0; i < monthDays.size(); i++) {
                CalendarDate date = monthDays.get(i);
                TextView day_solar = (TextView) view.findViewById(solarTvs[i]);
                TextView day_lunar = (TextView) view.findViewById(lunarTvs[i]);
                TextView day_work = (TextView) view.findViewById(workTvs[i]);
                day_solar.setText(date.getDay_solar());
                day_solar.setTextColor(date.getDay_solar_textcolor());
                // Uses LocaleUtils.isChinese, a different check from WeatherUtils.isChineseLocale
                // used elsewhere; lunar and work labels are filled only when it passes.
                if (LocaleUtils.isChinese()){
                    day_lunar.setText(date.getDay_lunar());
                    day_lunar.setTextColor(date.getDay_lunar_textcolor());
                    // A negative top margin of 20 dp pulls the work label upward inside its
                    // LinearLayout parent so it overlaps the cell above; the conversion uses the
                    // application context.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) day_work.getLayoutParams();
                    layoutParams.topMargin = DeviceUtils.dipToPxWithDensity(MyApplication.getAppContext2(), -20);
                    day_work.setLayoutParams(layoutParams);
                    day_work.setText(CalendarWidget.workTypeLabel(date.getWorkType()));
                    day_work.setTextColor(date.getWork_textcolor());
                }

                // Tags mark each cell's state for later styling. setTag replaces the previous tag,
                // so an out-of-month weekend day ends with "isWeekend" on the solar label. A
                // festival flag of 1 or 0 replaces "alpha_widget" on the lunar label, while any
                // other flag value keeps it.
                if(!date.isCurrentMonth()) {
                    day_solar.setTag("alpha_widget");
                    day_lunar.setTag("alpha_widget");
                }

                if(date.isWeekend()){
                    day_solar.setTag("isWeekend");
                }

                if (date.getIsImportantFestival() == 1) {
                    day_lunar.setTag("isImportantFestive1");
                } else if (date.getIsImportantFestival() == 0) {
                    day_lunar.setTag("isImportantFestive0");
                }
            }
            // The back and refresh button containers are hidden because the preview has no month
            // navigation.
            view.findViewById(R.id.kcal_widget_back_layout).setVisibility(View.GONE);
            view.findViewById(R.id.kcal_widget_refresh_layout).setVisibility(View.GONE);
            TextView monthText = view.findViewById(R.id.kcal_widget_month_text);
            monthText.setText(DateUtils.formatYearMonth(context));
            // The month title takes its colour from the first cell's solar text colour, which
            // needs a non-empty day list.
            monthText.setTextColor(monthDays.get(0).getDay_solar_textcolor());
            // Header labels are written last so they follow the first-day-of-week setting rather
            // than the layout's defaults.
            setWeekLabels(view);
        }
        // The shared tail for every key: the no-data message and the content frame are optional in
        // a layout, so each is null-checked before being hidden or shown.
        if (view.findViewById(R.id.tv_unavailable_data) != null) {
            view.findViewById(R.id.tv_unavailable_data).setVisibility(View.GONE);
        }
        if (view.findViewById(R.id.llayout_content_frame) != null) {
            view.findViewById(R.id.llayout_content_frame).setVisibility(View.VISIBLE);
        }
        // Uses the field, which bindView has already filled through loadSettings, so this repeats
        // the colour that applyBackground set.
        view.setBackgroundColor(backgroundColor);
    }

    /**
     * Writes fixed Monday-first weekday characters into the seven header labels whatever the
     * locale; every array slot must be non-null.
     */
    public final void setWeekLabelsMonFirst(TextView[] weekTvs) {
        weekTvs[0].setText("一");
        weekTvs[1].setText("二");
        weekTvs[2].setText("三");
        weekTvs[3].setText("四");
        weekTvs[4].setText("五");
        weekTvs[5].setText("六");
        weekTvs[6].setText("日");
    }

    /**
     * Sunday-first counterpart of the method above, with the same seven-slot, non-null
     * requirement.
     */
    public final void setWeekLabelsSunFirst(TextView[] weekTvs) {
        weekTvs[0].setText("日");
        weekTvs[1].setText("一");
        weekTvs[2].setText("二");
        weekTvs[3].setText("三");
        weekTvs[4].setText("四");
        weekTvs[5].setText("五");
        weekTvs[6].setText("六");
    }

    /**
     * Routes to the resize helper that matches the inflated layout. It repeats bindView's locale
     * test, so a Chinese locale gets the Wide helper for the cn layout and others get the Narrow
     * one; the calendar key gets applyCalendarLayout, and other keys are left unchanged.
     */
    public final void applyLayoutByKey(View view, String styleKey, Context context) {
        if (view == null) {
            return;
        }
        if ("KEY_41".equals(styleKey)) {
            if (WeatherUtils.isChineseLocale()) {
                layoutStyle41Wide(view, context);
            } else {
                layoutStyle41Narrow(view, context);
            }
        } else if ("KEY_42".equals(styleKey)) {
            if (WeatherUtils.isChineseLocale()) {
                layoutStyle42Wide(view, context);
            } else {
                layoutStyle42Narrow(view, context);
            }
        } else if ("KEY_51".equals(styleKey)) {
            if (WeatherUtils.isChineseLocale()) {
                layoutStyle51Wide(view, context);
            } else {
                layoutStyle51Narrow(view, context);
            }
        } else if ("KEY_52".equals(styleKey)) {
            if (WeatherUtils.isChineseLocale()) {
                layoutStyle52Wide(view, context);
            } else {
                layoutStyle52Narrow(view, context);
            }
        } else if ("KEY_45_CALENDAR".equals(styleKey)) {
            applyCalendarLayout(view, context);
        }
    }

    /**
     * Fills the seven weekday header labels according to CalendarUtils.getFirstDayOfWeek.
     */
    public final void setWeekLabels(View view) {
        if (view == null) {
            return;
        }
        TextView[] weekTvs = new TextView[7];
        weekTvs[0] = view.findViewById(R.id.kcal_widget_week_0);
        weekTvs[1] = view.findViewById(R.id.kcal_widget_week_1);
        weekTvs[2] = view.findViewById(R.id.kcal_widget_week_2);
        weekTvs[3] = view.findViewById(R.id.kcal_widget_week_3);
        weekTvs[4] = view.findViewById(R.id.kcal_widget_week_4);
        weekTvs[5] = view.findViewById(R.id.kcal_widget_week_5);
        weekTvs[6] = view.findViewById(R.id.kcal_widget_week_6);
        // Calendar.SUNDAY is 1 and Calendar.MONDAY is 2; any other value matches no case and
        // leaves the layout's text in place.
        int firstDayOfWeek = CalendarUtils.getFirstDayOfWeek();
        switch (firstDayOfWeek) {
            case Calendar.SUNDAY: {
                setWeekLabelsSunFirst(weekTvs);
                break;
            }
            case Calendar.MONDAY: {
                setWeekLabelsMonFirst(weekTvs);
                break;
            }
        }
    }

    /**
     * Resizes the cn layout for KEY_41. Each lookup is null-checked so missing views are skipped,
     * but the casts assume each view's parent is a RelativeLayout.
     */
    public final void layoutStyle41Wide(View view, Context context) {
        // time view
        View time = view.findViewById(R.id.tv_widget_time);
        if (time != null) {
            // Fetched as a plain View, so the text size is set only after an instanceof check; the
            // height change applies either way.
            if (time instanceof TextView) {
                TextView tv = (TextView) time;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            }
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 40);
            time.setLayoutParams(params);
        }
        // time suffix
        View tv_time_suffix = view.findViewById(R.id.tv_time_suffix);
        if (tv_time_suffix != null) {
            if (tv_time_suffix instanceof TextView) {
                TextView tv = (TextView) tv_time_suffix;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        }
        // auto location icon
        View iv_auto_loc_icon = view.findViewById(R.id.auto_loc_icon);
        if (iv_auto_loc_icon != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_auto_loc_icon.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 17);
            iv_auto_loc_icon.setLayoutParams(params);
        }

        // am/pm view
        TextView timeAm = (TextView) view.findViewById(R.id.tv_widget_time_am);
        if (timeAm != null) {
            timeAm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // weather icon
        View weatherIcon = view.findViewById(R.id.iv_weather_41);
        if (weatherIcon != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 40);
            params.width = DeviceUtils.dipToPxWithDensity(context, 40);
            weatherIcon.setLayoutParams(params);
        }
        // hour view
        TextView hour = (TextView) view.findViewById(R.id.tv_widget_time2);
        if (hour != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) hour.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 40);
            hour.setLayoutParams(params);
            hour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
        }
        // lunar view
        TextView lunar = (TextView) view.findViewById(R.id.tv_widget_lunar);
        if (lunar != null) {
            lunar.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // date view
        TextView date = (TextView) view.findViewById(R.id.tv_widget_date);
        if (date != null) {
            // The live params object is changed without setLayoutParams. This still takes effect
            // because bindView calls this method before the view is added and laid out.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) date.getLayoutParams();
            params.topMargin = DeviceUtils.dipToPxWithDensity(context, 20);
            date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // refresh
        TextView refresh = (TextView) view.findViewById(R.id.tv_update_time);
        if (refresh != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refresh.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 17);
            refresh.setLayoutParams(params);
            refresh.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * Resizes the en layout for KEY_41: the content frame becomes 54 dp tall with 8 dp side and 4
     * dp bottom padding, and the hour text is 13 dp here against 29 dp in the wide version.
     */
    public final void layoutStyle41Narrow(View view, Context context) {
        // margin
        View contentFrame = view.findViewById(R.id.llayout_content_frame);
        if (contentFrame != null) {
            // Assumes the content frame's parent is a FrameLayout; a different parent type throws
            // ClassCastException, which bindView swallows.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 54);
            contentFrame.setLayoutParams(params);
            contentFrame.setPadding(DeviceUtils.dipToPxWithDensity(context, 8), 0, DeviceUtils.dipToPxWithDensity(context, 8),
                    DeviceUtils.dipToPxWithDensity(context, 4));
        }
        // time view
        View time = view.findViewById(R.id.tv_widget_time);
        if (time != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 40);
            time.setLayoutParams(params);
            if (time instanceof TextView) {
                TextView tv = (TextView) time;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 29);
            }

        }
        // time suffix
        View tv_time_suffix = view.findViewById(R.id.tv_time_suffix);
        if (tv_time_suffix != null) {
            if (tv_time_suffix instanceof TextView) {
                TextView tv = (TextView) tv_time_suffix;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
        }
        // am/pm view
        TextView timeAm = (TextView) view.findViewById(R.id.tv_widget_time_am);
        if (timeAm != null) {
            timeAm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }


        View weatherIcon = view.findViewById(R.id.iv_weather_41);
        if (weatherIcon != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 40);
            params.width = DeviceUtils.dipToPxWithDensity(context, 40);
            weatherIcon.setLayoutParams(params);
        }
        // hour view
        TextView hour = (TextView) view.findViewById(R.id.tv_widget_time2);
        if (hour != null) {
            hour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        }
        // weather view
        TextView weatherTv = (TextView) view.findViewById(R.id.tv_widget_weather);
        if (weatherTv != null) {
            weatherTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weatherTv.getLayoutParams();
            // setMargins replaces all four margins, so left, top and right become 0 and only a 3
            // dp bottom gap remains.
            params.setMargins(0, 0, 0, DeviceUtils.dipToPxWithDensity(context, 3));
            weatherTv.setLayoutParams(params);
        }
        // date view
        TextView date = (TextView) view.findViewById(R.id.tv_widget_date);
        if (date != null) {
            date.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) date.getLayoutParams();
            // Leaves a 4 dp left and 3 dp bottom margin on the date and zeroes the others.
            params.setMargins(DeviceUtils.dipToPxWithDensity(context, 4), 0, 0, DeviceUtils.dipToPxWithDensity(context, 3));
            date.setLayoutParams(params);
        }
        // air quality view
        View airQuality = view.findViewById(R.id.air_quality);
        if (airQuality != null) {
            if (airQuality instanceof TextView) {
                TextView tv = (TextView) airQuality;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
        View winddir = view.findViewById(R.id.tv_wind_dir);
        if (winddir != null) {
            if (winddir instanceof TextView) {
                TextView tv = (TextView) winddir;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
    }

    /**
     * Resizes the cn layout for KEY_42: the content frame is 132 dp inside the 138 dp row, the
     * header is 60 dp, the clock is 40 dp, most labels are 11 dp, and city and temperature are 8
     * dp.
     */
    public final void layoutStyle42Wide(View view, Context context) {
        // margin
        View contentFrame = view.findViewById(R.id.llayout_content_frame);
        if (contentFrame != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 132);
            contentFrame.setLayoutParams(params);
            contentFrame.setPadding(DeviceUtils.dipToPxWithDensity(context, 8), 0, DeviceUtils.dipToPxWithDensity(context, 8),
                    0);
        }
        // am/pm view
        TextView timeAm = (TextView) view.findViewById(R.id.tv_widget_time_am);
        if (timeAm != null) {
            timeAm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // fragment
        View fragment = view.findViewById(R.id.rlayout_header_fragment);
        if (fragment != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 60);
            fragment.setLayoutParams(params);
        }
        // time view
        View time = view.findViewById(R.id.tv_widget_time);
        if (time != null) {
            if (time instanceof TextView) {
                TextView tv = (TextView) time;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }
        // time suffix
        View tv_time_suffix = view.findViewById(R.id.tv_time_suffix);
        if (tv_time_suffix != null) {
            if (tv_time_suffix instanceof TextView) {
                TextView tv = (TextView) tv_time_suffix;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
        // airquality view
        View airQuality = view.findViewById(R.id.tv_air_quality_42);
        if (airQuality != null) {
            if (airQuality instanceof TextView) {
                TextView tv = (TextView) airQuality;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }
        // winddir view
        View windDir = view.findViewById(R.id.tv_wind_dir_42);
        if (windDir != null) {
            if (windDir instanceof TextView) {
                TextView tv = (TextView) windDir;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }
        // aqi value view
        TextView aqiValue = (TextView) view.findViewById(R.id.tv_aqi_value_42);
        if (aqiValue != null) {
            aqiValue.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // update time view
        TextView updateTv = (TextView) view.findViewById(R.id.tv_update_time);
        if (updateTv != null) {
            updateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) updateTv.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 28);
            updateTv.setLayoutParams(params);
        }

        // weather icon
        View weatherIcon = view.findViewById(R.id.iv_weather_42);
        if (weatherIcon != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 40);
            params.width = DeviceUtils.dipToPxWithDensity(context, 40);
            // Replaces all margins with a single 7 dp bottom gap under the 40 dp weather icon.
            params.setMargins(0, 0, 0, DeviceUtils.dipToPxWithDensity(context, 7));
            weatherIcon.setLayoutParams(params);
        }

        // hour view
        TextView hour = (TextView) view.findViewById(R.id.tv_widget_time2);
        if (hour != null) {
            hour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }
        // temperature range view
        TextView rangerTv = (TextView) view.findViewById(R.id.tv_ranger_42);
        if (rangerTv != null) {
            rangerTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // date view
        TextView dateTv = (TextView) view.findViewById(R.id.tv_widget_date);
        if (dateTv != null) {
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // trip view
        View droip = view.findViewById(R.id.llayout_widget_show_trip);
        if (droip != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) droip.getLayoutParams();
            // Clears only the bottom margin of the trip block and keeps its other margins.
            params.bottomMargin = 0;
            droip.setLayoutParams(params);
        }
        // location icon
        View locIcon = view.findViewById(R.id.iv_location);
        if (locIcon != null) {
            // Unlike most views here, the location icon's parent is assumed to be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) locIcon.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 22);
            params.width = DeviceUtils.dipToPxWithDensity(context, 22);
            locIcon.setLayoutParams(params);
        }

        // precipitation
        View precipitation = view.findViewById(R.id.llayout_precipitation);
        if (precipitation != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) precipitation.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 15);
            precipitation.setLayoutParams(params);
        }

        // city view
        TextView cityTv = (TextView) view.findViewById(R.id.tv_city_42);
        if (cityTv != null) {
            cityTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        // temp view
        TextView tempTv = (TextView) view.findViewById(R.id.tv_temp_42);
        if (tempTv != null) {
            tempTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }

    }

    /**
     * Resizes the en layout for KEY_42 with the same frame and header heights as the wide version,
     * but leaves the frame padding alone and uses 11 dp for the hour text instead of 16 dp.
     */
    public final void layoutStyle42Narrow(View view, Context context) {
        // margin
        View contentFrame = view.findViewById(R.id.llayout_content_frame);
        if (contentFrame != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 132);
            contentFrame.setLayoutParams(params);
        }
        // fragment
        View fragment = view.findViewById(R.id.rlayout_header_fragment);
        if (fragment != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) fragment.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 60);
            fragment.setLayoutParams(params);
        }
        // time view
        View time = view.findViewById(R.id.tv_widget_time);
        if (time != null) {
            if (time instanceof TextView) {
                TextView tv = (TextView) time;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }
        // time suffix
        View tv_time_suffix = view.findViewById(R.id.tv_time_suffix);
        if (tv_time_suffix != null) {
            if (tv_time_suffix instanceof TextView) {
                TextView tv = (TextView) tv_time_suffix;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
        // airquality view
        View airQuality = view.findViewById(R.id.tv_aqi_42);
        if (airQuality != null) {
            if (airQuality instanceof TextView) {
                TextView tv = (TextView) airQuality;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }
        // winddir view
        View windDir = view.findViewById(R.id.tv_wind_dir_42);
        if (windDir != null) {
            if (windDir instanceof TextView) {
                TextView tv = (TextView) windDir;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }

        // am/pm view
        TextView timeAm = (TextView) view.findViewById(R.id.tv_widget_time_am);
        if (timeAm != null) {
            timeAm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // hour view
        TextView hour = (TextView) view.findViewById(R.id.tv_widget_time2);
        if (hour != null) {
            hour.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // date view
        TextView dateTv = (TextView) view.findViewById(R.id.tv_widget_date);
        if (dateTv != null) {
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // temperature range view
        TextView rangerTv = (TextView) view.findViewById(R.id.tv_ranger_42);
        if (rangerTv != null) {
            rangerTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
    }

    /**
     * Resizes the cn layout for KEY_51 as five forecast columns. The three id arrays are aligned
     * by index so position i refers to the same column, and the fixed bound of 5 requires five
     * entries in each.
     */
    public final void layoutStyle51Wide(View view, Context context) {
        int[] weekIds = new int[]{
                R.id.kcal_widget_week_1,
                R.id.kcal_widget_week_2,
                R.id.kcal_widget_week_3,
                R.id.kcal_widget_week_4,
                R.id.kcal_widget_week_5
        };

        int[] iconIds = new int[]{
                R.id.iv_weather_icon1,
                R.id.iv_weather_icon2,
                R.id.iv_weather_icon3,
                R.id.iv_weather_icon4,
                R.id.iv_weather_icon5
        };

        int[] tempIds = new int[]{
                R.id.tv_temp_others_0,
                R.id.tv_temp_others_1,
                R.id.tv_temp_others_2,
                R.id.tv_temp_others_3,
                R.id.tv_temp_others_4
        };
        for (int i = 0; i < 5; i++) {
            TextView weekTv = (TextView) view.findViewById(weekIds[i]);
            if (weekTv != null) {
                weekTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }

            TextView temperature = (TextView) view.findViewById(tempIds[i]);
            if (temperature != null) {
                temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }

            View icon = view.findViewById(iconIds[i]);
            if (icon != null) {
                // Forecast icons are set to 24 by 24 dp, and their parent must be a LinearLayout.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                params.height = DeviceUtils.dipToPxWithDensity(context, 24);
                params.width = DeviceUtils.dipToPxWithDensity(context, 24);
                icon.setLayoutParams(params);
            }
        }

        // update time view
        TextView updateTv = (TextView) view.findViewById(R.id.tv_update_time);
        if (updateTv != null) {
            updateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        //time layout
        View time = view.findViewById(R.id.llayout_time);
        if (time != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time.getLayoutParams();
            // The time block takes WRAP_CONTENT width so it sizes to its text.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            time.setLayoutParams(params);
        }
        //refresh layout
        View refreshLayout = view.findViewById(R.id.llayout_refresh);
        if (refreshLayout != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) refreshLayout.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 24);
            refreshLayout.setLayoutParams(params);
        }
        //location text
        View ll_loc_txt = view.findViewById(R.id.ll_loc_txt);
        if (ll_loc_txt != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll_loc_txt.getLayoutParams();
            // Gives the location text block a fixed 30 dp width.
            params.width = DeviceUtils.dipToPxWithDensity(context, 30);
            ll_loc_txt.setLayoutParams(params);
        }
        //gotofront1
        View gotofront1 = view.findViewById(R.id.iv_gotofront);
        if (gotofront1 != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gotofront1.getLayoutParams();
            // Sets only the left margin, to 7 dp, keeping the other margins from the layout.
            params.leftMargin = DeviceUtils.dipToPxWithDensity(context, 7);
            gotofront1.setLayoutParams(params);
        }
    }

    /**
     * Resizes the en layout for KEY_51: the frame is 54 dp tall with 7 dp side padding, and each
     * of the five columns gets 15 dp top and bottom progress bars, 24 dp icons and 10 dp text.
     */
    public final void layoutStyle51Narrow(View view, Context context) {
        // margin
        View contentFrame = view.findViewById(R.id.llayout_content_frame);
        if (contentFrame != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 54);
            contentFrame.setLayoutParams(params);
            contentFrame.setPadding(DeviceUtils.dipToPxWithDensity(context, 7), 0, DeviceUtils.dipToPxWithDensity(context, 7),
                    0);
        }

        int[] progressTopIds = new int[]{
                R.id.progress_weather_top1,
                R.id.progress_weather_top2,
                R.id.progress_weather_top3,
                R.id.progress_weather_top4,
                R.id.progress_weather_top5
        };

        int[] weekIds = new int[]{
                R.id.kcal_widget_week_1,
                R.id.kcal_widget_week_2,
                R.id.kcal_widget_week_3,
                R.id.kcal_widget_week_4,
                R.id.kcal_widget_week_5
        };

        int[] iconIds = new int[]{
                R.id.iv_weather_icon1,
                R.id.iv_weather_icon2,
                R.id.iv_weather_icon3,
                R.id.iv_weather_icon4,
                R.id.iv_weather_icon5
        };

        int[] progressBottomIds = new int[]{
                R.id.progress_weather_bottom1,
                R.id.progress_weather_bottom2,
                R.id.progress_weather_bottom3,
                R.id.progress_weather_bottom4,
                R.id.progress_weather_bottom5
        };

        int[] tempIds = new int[]{
                R.id.tv_temp_others_0,
                R.id.tv_temp_others_1,
                R.id.tv_temp_others_2,
                R.id.tv_temp_others_3,
                R.id.tv_temp_others_4
        };

        // All five arrays are indexed together, so column i uses the i-th id from each; every
        // array must hold five ids.
        for (int i = 0; i < 5; i++) {
            View progressBar1 = view.findViewById(progressTopIds[i]);
            if (progressBar1 != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar1.getLayoutParams();
                params.height = DeviceUtils.dipToPxWithDensity(context, 15);
                progressBar1.setLayoutParams(params);
            }

            TextView weekTv = (TextView) view.findViewById(weekIds[i]);
            if (weekTv != null) {
                weekTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }


            View icon = view.findViewById(iconIds[i]);
            if (icon != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) icon.getLayoutParams();
                params.height = DeviceUtils.dipToPxWithDensity(context, 24);
                params.width = DeviceUtils.dipToPxWithDensity(context, 24);
                icon.setLayoutParams(params);
            }

            View progressBar2 = view.findViewById(progressBottomIds[i]);
            if (progressBar2 != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) progressBar2.getLayoutParams();
                params.height = DeviceUtils.dipToPxWithDensity(context, 15);
                progressBar2.setLayoutParams(params);
            }

            TextView temperature = (TextView) view.findViewById(tempIds[i]);
            if (temperature != null) {
                temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
    }

    /**
     * Resizes the cn layout for KEY_52. The frame is 132 dp with 7 dp side padding, the top
     * weather block is 102 dp, the place block is 59 dp, the clock is 40 dp, and most labels are
     * 10 or 11 dp.
     */
    public final void layoutStyle52Wide(View view, Context context) {
        // margin
        View contentFrame = view.findViewById(R.id.llayout_content_frame);
        if (contentFrame != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 132);
            contentFrame.setLayoutParams(params);
            contentFrame.setPadding(DeviceUtils.dipToPxWithDensity(context, 7), 0, DeviceUtils.dipToPxWithDensity(context, 7),
                    0);
        }
        // top weather
        View topWeather = view.findViewById(R.id.rlayout_top_weather_common);
        if (topWeather != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topWeather.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 102);
            topWeather.setLayoutParams(params);
        }
        // timeline from
        LinearLayout timeLineFrom = (LinearLayout) view.findViewById(R.id.llayout_common_timeline_from);
        // The from-timeline row becomes 23 dp tall with no bottom margin, and its children are
        // vertically centred.
        if (timeLineFrom != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeLineFrom.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 23);
            params.bottomMargin = 0;
            timeLineFrom.setGravity(Gravity.CENTER_VERTICAL);
            timeLineFrom.setLayoutParams(params);
        }
        // common place
        View commonPlace = view.findViewById(R.id.rlayout_common_place);
        if (commonPlace != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonPlace.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 59);
            commonPlace.setLayoutParams(params);
        }

        // time view
        View time = view.findViewById(R.id.tv_widget_time);
        if (time != null) {
            if (time instanceof TextView) {
                TextView tv = (TextView) time;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }
        // time suffix
        View timeSuffix = view.findViewById(R.id.tv_time_suffix);
        if (timeSuffix != null) {
            if (timeSuffix instanceof TextView) {
                TextView tv = (TextView) timeSuffix;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
        // location icon
        View locIcon = view.findViewById(R.id.iv_location);
        if (locIcon != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) locIcon.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 22);
            params.width = DeviceUtils.dipToPxWithDensity(context, 22);
            locIcon.setLayoutParams(params);
        }

        // timeline to
        View timeLineTo = view.findViewById(R.id.llayout_common_timeline_to);
        // The to-timeline row is 15 dp tall, shorter than the from row above it.
        if (timeLineTo != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeLineTo.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 15);
            params.bottomMargin = 0;
            timeLineTo.setLayoutParams(params);
        }
        // timeline from text
        View timelineFromTv = view.findViewById(R.id.tv_timeline_from);
        if (timelineFromTv != null) {
            if (timelineFromTv instanceof TextView) {
                TextView tv = (TextView) timelineFromTv;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }
        // timeline to text
        View timelineToTv = view.findViewById(R.id.tv_timeline_to);
        if (timelineToTv != null) {
            if (timelineToTv instanceof TextView) {
                TextView tv = (TextView) timelineToTv;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }
        // aqi
        View aqi = view.findViewById(R.id.tv_aqi);
        if (aqi != null) {
            if (aqi instanceof TextView) {
                TextView tv = (TextView) aqi;
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            }
        }
        // am/pm view
        TextView timeAm = (TextView) view.findViewById(R.id.tv_time_am_52);
        if (timeAm != null) {
            timeAm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // precipitation
        View precipitation = view.findViewById(R.id.llayout_precipitation);
        if (precipitation != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) precipitation.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 15);
            precipitation.setLayoutParams(params);
        }
        // city view
        TextView cityTv = (TextView) view.findViewById(R.id.tv_city_52);
        if (cityTv != null) {
            cityTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        // temp view
        TextView tempTv = (TextView) view.findViewById(R.id.tv_temp_42);
        if (tempTv != null) {
            tempTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        }
        // weather icon
        View weatherIcon = view.findViewById(R.id.iv_weather_52);
        if (weatherIcon != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 40);
            params.width = DeviceUtils.dipToPxWithDensity(context, 40);
            // These margins are raw pixel values rather than dp conversions, so their visual size
            // varies with screen density.
            params.setMargins(0, 10, 0, 9);
            weatherIcon.setLayoutParams(params);
        }
        // current temp
        TextView currentTemp = (TextView) view.findViewById(R.id.tv_temp_52);
        if (currentTemp != null) {
            currentTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // date view
        TextView dateTv = (TextView) view.findViewById(R.id.tv_widget_date);
        if (dateTv != null) {
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // temp others
        TextView tempOthers0 = (TextView) view.findViewById(R.id.tv_temp_others_0);
        if (tempOthers0 != null) {
            tempOthers0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // timeline icons
        View timelineIcons = view.findViewById(R.id.llayout_timeline_icons);
        if (timelineIcons != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) timelineIcons.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 30);
            timelineIcons.setLayoutParams(params);
        }

        // Only forecast icons 2 and 3 shrink to 20 dp; the other icon ids keep their layout sizes.
        View weatherIcon2 = view.findViewById(R.id.iv_weather_icon2);
        if (weatherIcon2 != null) {
            LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) weatherIcon2.getLayoutParams();
            params1.height = DeviceUtils.dipToPxWithDensity(context, 20);
            params1.width = DeviceUtils.dipToPxWithDensity(context, 20);
            weatherIcon2.setLayoutParams(params1);
        }

        View weatherIcon3 = view.findViewById(R.id.iv_weather_icon3);
        if (weatherIcon3 != null) {
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) weatherIcon3.getLayoutParams();
            params2.height = DeviceUtils.dipToPxWithDensity(context, 20);
            params2.width = DeviceUtils.dipToPxWithDensity(context, 20);
            weatherIcon3.setLayoutParams(params2);
        }
        // Week labels 2 and 3 and temperatures 1 and 2 go to 10 dp, matching the two resized
        // icons.
        TextView week2 = (TextView) view.findViewById(R.id.kcal_widget_week_2);
        if (week2 != null) {
            week2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tempOthers1 = (TextView) view.findViewById(R.id.tv_temp_others_1);
        if (tempOthers1 != null) {
            tempOthers1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView week3 = (TextView) view.findViewById(R.id.kcal_widget_week_3);
        if (week3 != null) {
            week3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        TextView tempOthers2 = (TextView) view.findViewById(R.id.tv_temp_others_2);
        if (tempOthers2 != null) {
            tempOthers2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // update time
        TextView updateTv = (TextView) view.findViewById(R.id.tv_update_time);
        if (updateTv != null) {
            updateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
    }

    /**
     * Resizes the en layout for KEY_52: the frame is 132 dp, the top weather block is 102 dp, the
     * place block is 59 dp, the to-timeline row is 15 dp, and the text is 10 or 11 dp.
     */
    public final void layoutStyle52Narrow(View view, Context context) {
        // margin
        View contentFrame = view.findViewById(R.id.llayout_content_frame);
        if (contentFrame != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentFrame.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 132);
            contentFrame.setLayoutParams(params);
        }

        // top weather
        View topWeather = view.findViewById(R.id.rlayout_top_weather);
        if (contentFrame != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topWeather.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 102);
            topWeather.setLayoutParams(params);
        }
        // common place
        View commonPlace = view.findViewById(R.id.rlayout_common_place);
        if (contentFrame != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) commonPlace.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 59);
            commonPlace.setLayoutParams(params);
        }
        // timeline to
        LinearLayout timeline = (LinearLayout) view.findViewById(R.id.llayout_common_timeline_to);
        if (contentFrame != null) {
            // Clears all four margins of the to-timeline row and centres its children vertically.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) timeline.getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 15);
            params.setMargins(0, 0, 0, 0);
            timeline.setLayoutParams(params);
            timeline.setGravity(Gravity.CENTER_VERTICAL);
        }

        // time view
        View time = view.findViewById(R.id.tv_widget_time);
        if (time != null) {
            if (time instanceof TextView) {
                TextView tv = (TextView) time;

                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 40);
            }
        }
        // time suffix
        View timeSuffix = view.findViewById(R.id.tv_time_suffix);
        if (timeSuffix != null) {
            if (timeSuffix instanceof TextView) {
                TextView tv = (TextView) timeSuffix;

                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        View timelineFromTv = view.findViewById(R.id.tv_timeline_from);
        if (timelineFromTv != null) {
            if (timelineFromTv instanceof TextView) {
                TextView tv = (TextView) timelineFromTv;

                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        View timelineToTv = view.findViewById(R.id.tv_timeline_to);
        if (timelineToTv != null) {
            if (timelineToTv instanceof TextView) {
                TextView tv = (TextView) timelineToTv;

                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }

        TextView aqiTv = (TextView) view.findViewById(R.id.tv_aqi);
        if (aqiTv != null) {
            aqiTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }

        TextView timeAm = (TextView) view.findViewById(R.id.tv_time_am_52);
        if (timeAm != null) {
            timeAm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        }
        // current temp
        TextView currentTemp = (TextView) view.findViewById(R.id.tv_temp_52);
        if (currentTemp != null) {
            currentTemp.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // date view
        TextView dateTv = (TextView) view.findViewById(R.id.tv_widget_date);
        if (dateTv != null) {
            dateTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // temp others
        TextView tempOthers0 = (TextView) view.findViewById(R.id.tv_temp_others_0);
        if (tempOthers0 != null) {
            tempOthers0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        }
        // forecast
        View forecast = view.findViewById(R.id.llayout_forecast);
        // The height is written into the live params without setLayoutParams; this works because
        // the view has not been laid out yet when bindView calls this method.
        if (forecast != null) {
            ((LinearLayout.LayoutParams) forecast.getLayoutParams()).height = DeviceUtils.dipToPxWithDensity(context, 30);
        }

        // trip view
        View trip = view.findViewById(R.id.llayout_widget_show_trip);
        if (trip != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) trip.getLayoutParams();
            params.bottomMargin = 0;
            trip.setLayoutParams(params);
        }

        // uv
        View uv = view.findViewById(R.id.rlayout_uv);
        if (uv != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) uv.getLayoutParams();
            // Only the UV block keeps a bottom gap, 5 dp, while the trip block and weather icon
            // have theirs cleared.
            params.bottomMargin = DeviceUtils.dipToPxWithDensity(context, 5);
            uv.setLayoutParams(params);
        }

        // weather icon
        View weatherIcon = view.findViewById(R.id.iv_weather_52);
        if (weatherIcon != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) weatherIcon.getLayoutParams();
            params.bottomMargin = 0;
            weatherIcon.setLayoutParams(params);
        }

        // Three forecast columns, 2 to 4, aligned by index across the week, temperature and icon
        // arrays.
        int[] weekIds = new int[]{
                R.id.kcal_widget_week_2,
                R.id.kcal_widget_week_3,
                R.id.kcal_widget_week_4
        };

        int[] tempIds = new int[]{
                R.id.tv_temp_others_1,
                R.id.tv_temp_others_2,
                R.id.tv_temp_others_3
        };

        int[] iconIds = new int[]{
                R.id.iv_weather_icon2,
                R.id.iv_weather_icon3,
                R.id.iv_weather_icon4
        };

        // Icon params are changed in place before the first layout pass. The icon lookup has no
        // null check, so a layout lacking one of these ids throws and bindView's catch drops the
        // whole preview.
        for (int i = 0; i < 3; i++) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.findViewById(iconIds[i])
                    .getLayoutParams();
            params.height = DeviceUtils.dipToPxWithDensity(context, 20);
            params.width = DeviceUtils.dipToPxWithDensity(context, 20);
            TextView temperature = (TextView) view.findViewById(tempIds[i]);
            if (temperature != null) {
                temperature.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
            TextView weekTv = (TextView) view.findViewById(weekIds[i]);
            if (weekTv != null) {
                weekTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            }
        }
    }

}
