/*
 * A one-time overlay guide for calendar mode. showIfNeeded reveals it only when the calendar
 * switch is on, the guide has not been dismissed before and the resolved mode is not TRADITION; it
 * then calls adjustLayout to size the content for the almanac option. Tapping the dismiss area
 * hides the page and stores true under GUIDE_TAG, so every later showIfNeeded returns early.
 * initView inflates and themes the children, and the other methods rely on the fields it sets.
 */
package com.lu.ashionweather.view.guide;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valletix.calendar.enums.CalendarModeType;
import com.lu.ashionweather.R;
import com.lu.ashionweather.utils.FastClickUtil;
import com.lu.base.BaseApplication;

import app.stat.PrefsUtil;
import app.readmode.theme.ReadModeTheme;
import app.readmode.theme.ThemeHelper;
import com.lu.recommendapp.utils.statusbar.StatusBarUtil;
import app.util.DeviceUtils;
import app.util.ViewUtils;
import app.calendar.ui.CalendarModeManager;

public class CalendarGuidePage extends RelativeLayout {
    /**
     * Preference key whose stored true value marks the guide as dismissed for good.
     */
    public static String GUIDE_TAG = "CALENDAR_GUIDE";
    public RelativeLayout dismissLayout;
    public RelativeLayout contentLayout;
    public RelativeLayout hintLayout;
    public TextView titleView;
    public TextView subtitleView;
    public TextView dateView;
    public View divider;
    public View arrowView;
    public ImageView iconView;
    public Context context;
    /**
     * Caches the persisted dismissed flag, so the preference is read again only while it is still
     * false.
     */
    public boolean guideShown = false;

    public CalendarGuidePage(Context context) {
        super(context);
    }

    public CalendarGuidePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Inflates with attachToRoot true, so the layout's children become children of this view and
     * findViewById on this view finds them; the listener set here is the only place the dismissed
     * flag is written.
     */
    public final void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_calendar_prefs_guide, this, true);
        dismissLayout = (RelativeLayout) findViewById(R.id.dismiss);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        divider = findViewById(R.id.divider);
        titleView = (TextView) findViewById(R.id.title);
        dateView = (TextView) findViewById(R.id.tv_date_today);
        hintLayout = (RelativeLayout) findViewById(R.id.rl_hint);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        ThemeHelper.applyTheme(ReadModeTheme.queryTitleModeIcon, titleView, subtitleView, dateView);
        ThemeHelper.applyTheme(ReadModeTheme.queryTitleAllIcon, divider);
        titleView.setSelected(true);
        arrowView = findViewById(R.id.arrow_icon);
        iconView = (ImageView) findViewById(R.id.icon_weather);
        dismissLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap arriving too soon after the previous one is dropped, so one quick
                // double tap hides the page and writes the flag once.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                setVisibility(GONE);
                // Written to preferences rather than to guideShown, so the next showIfNeeded reads
                // true from storage and keeps the page hidden.
                PrefsUtil.putBooleanCommit(BaseApplication.getAppContext(), GUIDE_TAG, true);
            }
        });
    }

    /**
     * The checks run in order: the switch is off, the cached flag, the stored flag, then the mode;
     * only when all pass does the page become visible and get laid out. The method never hides a
     * page that is already visible.
     */
    public void showIfNeeded() {
        if (!CalendarModeManager.getInstance().isSwitchOn()) {
            return;
        }
        if (guideShown) return;
        guideShown = PrefsUtil.getBoolean(BaseApplication.getAppContext(), GUIDE_TAG, false);
        if (guideShown) return;
        // TRADITION mode skips the guide without storing the flag, so it can still appear once
        // another mode is resolved.
        if (CalendarModeManager.getInstance().resolveMode(BaseApplication.getAppContext()) == CalendarModeType.TRADITION) return;
        setVisibility(VISIBLE);
        adjustLayout();
    }

    /**
     * Casts getContext() to Activity, so the page must be inflated with an Activity context.
     * Almanac on gives 150dp content, an arrow 80dp from the right and an icon 47dp from the
     * right; almanac off gives 120, 35 and 2dp.
     */
    public final void adjustLayout() {
        if (!StatusBarUtil.isFullScreen((Activity) getContext())) {
            // Outside full-screen, the top padding equals the status bar height, so the overlay
            // content starts below the status bar.
            dismissLayout.setPadding(0, DeviceUtils.getStatusBarHeight(BaseApplication.getAppContext()), 0, 0);
        }
        LayoutParams contentLayoutParam = (LayoutParams) contentLayout.getLayoutParams();
        LayoutParams arrowParam = (LayoutParams) arrowView.getLayoutParams();
        LayoutParams weatherIconParam = (LayoutParams) iconView.getLayoutParams();

        if (CalendarModeManager.getInstance().isAlmanacEnabled()) {
            ViewUtils.setVisibilityIfChanged(hintLayout, VISIBLE);
            contentLayoutParam.width = DeviceUtils.dpToPx(150);
            arrowParam.rightMargin = DeviceUtils.dpToPx(80);
            weatherIconParam.rightMargin = DeviceUtils.dpToPx(47);
        } else {
            ViewUtils.setVisibilityIfChanged(hintLayout, GONE);
            contentLayoutParam.width = DeviceUtils.dpToPx(120);
            arrowParam.rightMargin = DeviceUtils.dpToPx(35);
            weatherIconParam.rightMargin = DeviceUtils.dpToPx(2);
        }
        // The edited params objects are set back on their views so the new width and margins take
        // effect.
        contentLayout.setLayoutParams(contentLayoutParam);
        arrowView.setLayoutParams(arrowParam);
        iconView.setLayoutParams(weatherIconParam);
    }
}
