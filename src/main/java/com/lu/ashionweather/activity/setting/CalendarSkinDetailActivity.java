/*
 * Previews the current month in the 5x4 calendar widget skin, with actions to open widget
 * settings, pin the widget, or open a help page. initView inflates the layout and shows help in
 * place of the pin button when pinning is unsupported. It also sizes the text, applies the
 * wallpaper background and moves the top spacer below the status bar. Each onResume calls
 * refreshCalendar, which fills the grid from CalendarWidget's day data and sets the title colour
 * and background. It also switches the pin button between an inactive "has skin" state and an
 * active add state, based on a stored flag. Week headers follow the first weekday from
 * CalendarUtils.
 */
package com.lu.ashionweather.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.MyApplication;
import com.lu.ashionweather.R;
import com.lu.ashionweather.activity.BaseActivity;
import com.lu.ashionweather.activity.WidgetSetActivity;
import com.lu.ashionweather.bean.CalendarDate;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.ashionweather.widgetskin.EWidgetSize;
import com.lu.base.BaseApplication;
import com.lu.textsize.TextSizeManager;

import java.util.Calendar;
import java.util.List;

import androidx.core.content.ContextCompat;

import app.almanac.CalendarUtils;
import app.stat.AnalyticsUtil;
import app.stat.PrefsUtil;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import com.lu.textsize.TextSizeUtils;
import app.util.DateUtils;
import app.util.DeviceUtils;
import app.util.LocaleUtils;
import app.city.adapter.SkinWidgetAdapter;
import app.weather.ui.CalendarWidget;
import app.weather.ui.WallpaperBackground;
import com.lu.ashionweather.utils.WeatherUtils;
import app.weather.ui.WidgetUpdater;
import app.widget.skin.WidgetSkinManager;

/**
 * 日历皮肤详情
 */
public class CalendarSkinDetailActivity extends BaseActivity implements View.OnClickListener {
    public ImageView backButton;
    public View calendarBackground;
    public TextView titleText;
    public TextView settingsText;
    public TextView skinButton;
    public View topSpacer;
    public ImageButton helpButton;
    /**
     * Static, so it is shared by every instance; it is passed unchanged to requestPinWidget when
     * the pin button is tapped.
     */
    public static int skinWidgetId = -2;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, CalendarSkinDetailActivity.class));
    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_calendar_detail);
        backButton = findViewById(R.id.iv_back);
        calendarBackground = findViewById(R.id.bg_calendar);
        titleText = findViewById(R.id.title_name);
        settingsText = findViewById(R.id.calendar_setting);
        titleText.setText("日历");
        skinButton = findViewById(R.id.skin_calendar);
        topSpacer = findViewById(R.id.top_space_color);
        helpButton = findViewById(R.id.img_btn_change_skin_help);
        helpButton.setImageResource(R.drawable.ic_widgetskin_help);
        // When pinning is unsupported, the pin button is removed and the help button shown; the
        // help click case checks the same condition, so help only opens in this mode.
        if (!WidgetSkinManager.isPinSupported()) {
            skinButton.setVisibility(View.GONE);
            helpButton.setVisibility(View.VISIBLE);
        }
        changeViewDisplay();
        View bgRoot = findViewById(R.id.bg_root);
        WallpaperBackground.applyBackground(bgRoot);
        applyStatusBarMargin();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initAd() {
    }

    @Override
    public String getPageName() {
        return "日历皮肤详情界面";
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.skin_calendar:
                // Requests the 5x4 size, which matches the "(5x4)" suffix that refreshCalendar
                // puts on the button label.
                SkinWidgetAdapter.requestPinWidget(EWidgetSize.ST_5X4, skinWidgetId, this);
                break;
            case R.id.calendar_setting:
                AnalyticsUtil.onEvent(BaseApplication.getAppContext(), "Me_DesktopSkin_Calendar_SkinSettings");
                WidgetSetActivity.launch(this, WidgetSetActivity.TYPE_CALENDAR);
                break;
            case R.id.img_btn_change_skin_help:
                if (!WidgetSkinManager.isPinSupported()) {
                    UseHelpActivity.openHelpPage(this, getString(R.string.skin_title_calendar), WeatherUtils.getAddPluginUrl(), true);
                    AnalyticsUtil.onEventWithKeyValue(MyApplication.getAppContext2(), "Me_DesktopSkin_Help", "Position", "详情页_帮助");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void changeViewDisplay() {
        // Sets sizes for the settings text and pin button: 18/14 for SMALL and MIDDLE, 20/16 for
        // LARGE, 22/18 for MAX, each scaled by the screen metrics.
        switch (TextSizeManager.textSizeType) {
            case MIDDLE:
            case SMALL:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), settingsText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 14), skinButton);
                break;
            case LARGE:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 20), settingsText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 16), skinButton);
                break;
            case MAX:
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 22), settingsText);
                TextSizeUtils.setTextSize(DeviceUtils.getScaledDp(winRatio, heightPx, 18), skinButton);
                break;
        }

        // Scales the pin button to 192 by 44 and writes the values into its LinearLayout params.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) skinButton.getLayoutParams();
        param.width = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 192F);
        param.height = DeviceUtils.getCachedScaledPx(winRatio, heightPx, 44F);

    }

    @Override
    public void initListener() {
        settingsText.setOnClickListener(this);
        skinButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        helpButton.setOnClickListener(this);
    }

    @Override
    public void setStatusBarColor() {
        // Replaces the base status-bar colouring with the transparent-over-image mode;
        // applyStatusBarMargin adjusts the top spacer to match.
        StatusBarUtil.setTransparentOfImage(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCalendar();
    }

    public final void refreshCalendar() {
        // 日历皮肤
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so it is shifted to a 1-to-12 month; March, for instance,
        // reads as 2 and becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        List<CalendarDate> calendarData = CalendarWidget.buildMonthDays(year, month);
        int[] solarTextViews = CalendarWidget.getSolarTextIds();
        int[] lunarTextViews = CalendarWidget.getLunarTextIds();
        int[] workTypeTextViews = CalendarWidget.getWorkTextIds();
        // Cell i of the grid shows day entry i, so each of the three id arrays must have at least
        // as many entries as the day list.
        for (int i = 0; i < calendarData.size(); i++) {
            CalendarDate calendarDate = calendarData.get(i);
            TextView solarTextView = findViewById(solarTextViews[i]);
            TextView lunarTextView = findViewById(lunarTextViews[i]);
            TextView workTypeTextView = findViewById(workTypeTextViews[i]);

            solarTextView.setText(calendarDate.getDay_solar());
            solarTextView.setTextColor(calendarDate.getDay_solar_textcolor());

            // Lunar text and the work-type label are filled only for a Chinese locale. The
            // work-type label gets a -20dp top margin, which pulls it up by 20dp.
            if (LocaleUtils.isChinese()) {
                lunarTextView.setText(calendarDate.getDay_lunar());
                lunarTextView.setTextColor(calendarDate.getDay_lunar_textcolor());
                LinearLayout.LayoutParams workTypeParams = (LinearLayout.LayoutParams) workTypeTextView.getLayoutParams();
                workTypeParams.topMargin = DeviceUtils.dpToPx(MyApplication.getAppContext2(), -20F);
                workTypeTextView.setLayoutParams(workTypeParams);
                workTypeTextView.setText(CalendarWidget.workTypeLabel(calendarDate.getWorkType()));
                workTypeTextView.setTextColor(calendarDate.getWork_textcolor());
            }

            // Cells are marked with string tags, which this method only sets. On a weekend day
            // outside the current month, the solar view ends up with "isWeekend", because the
            // later setTag replaces "alpha_widget".
            if (!calendarDate.isCurrentMonth()) {
                solarTextView.setTag("alpha_widget");
                lunarTextView.setTag("alpha_widget");
            }

            if (calendarDate.isWeekend()) {
                solarTextView.setTag("isWeekend");
            }


            // Only festival values 1 and 0 set a tag; any other value leaves the lunar view's tag
            // as it was.
            if (calendarDate.getIsImportantFestival() == 1) {
                lunarTextView.setTag("isImportantFestive1");
            } else if (calendarDate.getIsImportantFestival() == 0) {
                lunarTextView.setTag("isImportantFestive0");
            }

            // The highlight goes on the parent of the solar view for today. Every other cell's
            // background is cleared, so if the date has changed when the screen resumes, the
            // previous day's highlight is removed.
            if (calendarDate.isCurrentDay()) {
                ViewGroup viewGroup = (ViewGroup) solarTextView.getParent();
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.calendar_today_bg);
                viewGroup.setBackground(drawable);
            } else {
                ((ViewGroup) solarTextView.getParent()).setBackground(null);
            }
        }
        // The two gan-zhi views are hidden on every refresh.
        findViewById(R.id.cah_year_gan_zhi).setVisibility(View.GONE);
        findViewById(R.id.cah_month_gan_zhi).setVisibility(View.GONE);

        TextView dateText = findViewById(R.id.tv_calendar_month);
        dateText.setText(DateUtils.formatYearMonth(this));
        // 取日历中间的颜色
        int solarMidColor = calendarData.get(calendarData.size() / 2).getDay_solar_textcolor();
        dateText.setTextColor(solarMidColor);

        // 日历背景色
        int bgColor = WidgetUpdater.getBgColor(this, "KEY_45_CALENDAR");
        // The preview background uses the colour WidgetUpdater returns for the calendar widget
        // key.
        calendarBackground.setBackgroundColor(bgColor);

        // Because this runs on every resume, the button follows the stored flag. When the flag is
        // true the label reads as already added and the listener is removed, so taps do nothing;
        // when false, the add label and listener come back.
        boolean calendarWidgetExi = PrefsUtil.getBoolean(MyApplication.getAppContext2(), "widget_4x5_calendar", false);

        if (calendarWidgetExi) {
            skinButton.setText(getResources().getString(R.string.widget_has_skin));
            skinButton.setBackground(ContextCompat.getDrawable(this, R.drawable.skin_widget_detail_having_btn_shape));
            skinButton.setOnClickListener(null);
        } else {
            skinButton.setText(getResources().getString(R.string.widget_skin_add) + "(5x4)");
            skinButton.setBackground(ContextCompat.getDrawable(this, R.drawable.skin_widget_detail_btn_shape));
            skinButton.setOnClickListener(this);
        }

        applyWeekHeaderLabels();

    }

    public final void applyWeekHeaderLabels() {
        TextView[] labels = new TextView[]{
                findViewById(R.id.tv_mon), findViewById(R.id.tv_tue), findViewById(R.id.tv_wed),
                findViewById(R.id.tv_thu), findViewById(R.id.tv_fri), findViewById(R.id.tv_sat),
                findViewById(R.id.tv_sun)
        };
        // Only Monday-first and Sunday-first are handled; any other first weekday leaves the
        // header texts as the layout set them.
        int wfdIndex = CalendarUtils.getFirstDayOfWeek();
        switch (wfdIndex) {
            case Calendar.MONDAY:
                setWeekdayLabelsMondayFirst(labels);
                break;
            case Calendar.SUNDAY:
                setWeekdayLabelsSundayFirst(labels);
                break;
            default:
                break;
        }
    }

    /**
     * Labels run in the array order tv_mon to tv_sun, so here each view shows its own weekday, one
     * to seven.
     */
    public final void setWeekdayLabelsMondayFirst(TextView[] labels) {
        labels[0].setText("一");
        labels[1].setText("二");
        labels[2].setText("三");
        labels[3].setText("四");
        labels[4].setText("五");
        labels[5].setText("六");
        labels[6].setText("日");
    }

    /**
     * Everything shifts one place: the view with id tv_mon shows the Sunday character and tv_sun
     * shows Saturday.
     */
    public final void setWeekdayLabelsSundayFirst(TextView[] labels) {
        labels[0].setText("日");
        labels[1].setText("一");
        labels[2].setText("二");
        labels[3].setText("三");
        labels[4].setText("四");
        labels[5].setText("五");
        labels[6].setText("六");
    }

    public final void applyStatusBarMargin() {
        // A status bar is assumed when the screen is not fullscreen and the API level is at least
        // KITKAT. In that case the spacer's top margin is set to the status bar height, pushing
        // the content below the bar.
        boolean hasStatusBar = !StatusBarUtil.isFullScreen(this) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (hasStatusBar) {
            RelativeLayout.LayoutParams spacerParams = (RelativeLayout.LayoutParams) topSpacer.getLayoutParams();
            spacerParams.topMargin = WeatherUtils.getStatusBarHeight(this);
            topSpacer.setLayoutParams(spacerParams);
        }
    }

}
