/*
 * Drives a reading-mode picker panel: it wires four mode buttons and a color-selector layout,
 * themes the panel for the mode ReadModeManager has stored, and lets taps preview a mode before it
 * is saved. Mode buttons only set selectedMode and restyle the panel through applyMode. A tap on
 * colorSelectorLayout logs an analytics event, saves the mode matching selectedMode through
 * ReadModeManager, then notifies the listener. Follow mode previews as the day or night theme,
 * chosen by ReadModeManager.isInFollowTimeRange, with the follow button highlighted.
 */
package app.readmode.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu.ashionweather.R;
import com.lu.base.BaseApplication;
import com.lu.readmode.ReadModeManager;

import app.stat.AnalyticsUtil;
import app.readmode.theme.ThemeHelper;

public class ReadModeView implements View.OnClickListener {
    public Context context;
    public View rootView;
    public TextView modeTitle;
    public TextView modeSubtitle;
    public TextView dayButton;
    public TextView productButton;
    public TextView nightButton;
    public TextView followButton;
    /**
     * Tapping this layout, not a mode button, is what saves the current selectedMode.
     */
    public RelativeLayout colorSelectorLayout;
    /**
     * 0 day, 1 night, 2 product, 3 follow. The constructor sets it from the stored mode and the
     * button handlers change it.
     */
    public int selectedMode = 0;
    /**
     * Optional. It is null-checked and called only after a save.
     */
    public ReadModeListener listener;

    public void setListener(ReadModeListener listener) {
        this.listener = listener;
    }

    public interface ReadModeListener {
        void onModeChanged();
    }

    /**
     * containerView must contain the seven ids looked up below. If any of the five clickable ones
     * is missing, its setOnClickListener call throws NullPointerException.
     */
    public ReadModeView(Context context, View containerView) {
        this.context = context;
        this.rootView = containerView;

        modeTitle = (TextView) containerView.findViewById(R.id.modeTitle);
        modeSubtitle = (TextView) rootView.findViewById(R.id.modeSubtitle);
        dayButton = (TextView) rootView.findViewById(R.id.dayButton);
        productButton = (TextView) rootView.findViewById(R.id.productButton);
        nightButton = (TextView) rootView.findViewById(R.id.nightButton);
        followButton = (TextView) rootView.findViewById(R.id.followButton);
        colorSelectorLayout = (RelativeLayout) rootView.findViewById(R.id.colorSelectorLayout);

        dayButton.setOnClickListener(this);
        nightButton.setOnClickListener(this);
        productButton.setOnClickListener(this);
        followButton.setOnClickListener(this);
        colorSelectorLayout.setOnClickListener(this);

        // Maps the stored mode to the same 0 to 3 index the buttons use. Any type other than
        // NIGHT, PRODUCT or FOLLOW becomes 0, the day index.
        ReadModeManager.ReadModeType storedMode = ReadModeManager.getReadMode(this.context);
        selectedMode = storedMode == ReadModeManager.ReadModeType.NIGHT ? 1
                : storedMode == ReadModeManager.ReadModeType.PRODUCT ? 2
                : storedMode == ReadModeManager.ReadModeType.FOLLOW ? 3 : 0;
        applyMode(storedMode);
    }

    /**
     * Each theme method restyles all four buttons: it highlights one with select_mode_button_bg
     * and resets the rest, so switching modes leaves no stale highlight.
     */
    public final void applyDayTheme() {
        ThemeHelper.setBackground(R.color.bg_popup_dialog_day, rootView);
        ThemeHelper.setTextColor(R.color.c_111A34, modeTitle);
        ThemeHelper.setBackground(R.drawable.select_mode_button_bg, dayButton);
        ThemeHelper.setBackground(R.drawable.btn_nomal_bg, nightButton, productButton, followButton);
        ThemeHelper.setTextColor(R.color.bg_popup_dialog_day, dayButton);
        ThemeHelper.setTextColor(R.color.btn_bg_day, modeSubtitle, nightButton, productButton, followButton);
        ThemeHelper.setText(R.string.str_day_mode_view_1, modeTitle);
    }

    public final void applyNightTheme() {
        ThemeHelper.setBackground(R.color.color40000000, rootView);
        ThemeHelper.setBackground(R.drawable.select_mode_button_bg, nightButton);
        ThemeHelper.setTextColor(R.color.bg_popup_dialog_day, nightButton);
        ThemeHelper.setBackground(R.drawable.btn_select_night_bg, dayButton, productButton, followButton);
        // The next line overrides this color for modeTitle and modeSubtitle, so only the three
        // unselected buttons keep btn_bg_night.
        ThemeHelper.setTextColor(R.color.btn_bg_night, modeTitle, modeSubtitle, dayButton, productButton, followButton);
        ThemeHelper.setTextColor(R.color.bg_popup_dialog_day, modeTitle, modeSubtitle);
        ThemeHelper.setText(R.string.str_night_mode_view_1, modeTitle);
    }

    public final void applyProductTheme() {
        ThemeHelper.setBackground(R.color.bg_product_eye_mode, rootView);
        ThemeHelper.setBackground(R.color.myk_c_4f4632);
        ThemeHelper.setBackground(R.drawable.select_mode_button_bg, productButton);
        ThemeHelper.setBackground(R.drawable.btn_select_product_bg, nightButton, dayButton, followButton);
        ThemeHelper.setTextColor(R.color.bg_popup_dialog_day, productButton);
        ThemeHelper.setTextColor(R.color.btn_bg_product, modeTitle, modeSubtitle, nightButton, dayButton, followButton);
        ThemeHelper.setText(R.string.str_product_mode_view_1, modeTitle);
    }

    /**
     * Only restyles views and sets the title; it never stores a mode. Types outside the four cases
     * change nothing.
     */
    public final void applyMode(ReadModeManager.ReadModeType mode) {
        switch (mode) {
            case DAY:
                applyDayTheme();
                break;
            case NIGHT:
                applyNightTheme();
                break;
            case PRODUCT:
                applyProductTheme();
                break;
            case FOLLOW:
                // Follow mode reuses the day or night theme, then undoes the highlight that theme
                // gave its own button so only followButton looks selected. The title is set last
                // so it replaces the day or night title.
                if (ReadModeManager.isInFollowTimeRange()) {
                    applyDayTheme();
                    ThemeHelper.setTextColor(R.color.btn_bg_day, dayButton);
                    ThemeHelper.setBackground(R.drawable.btn_nomal_bg, dayButton);
                } else {
                    applyNightTheme();
                    ThemeHelper.setTextColor(R.color.btn_bg_night, nightButton);
                    ThemeHelper.setBackground(R.drawable.btn_select_night_bg, nightButton);
                }
                ThemeHelper.setBackground(R.drawable.select_mode_button_bg, followButton);
                ThemeHelper.setTextColor(R.color.bg_popup_dialog_day, followButton);
                ThemeHelper.setText(R.string.str_follow_mode_view_1, modeTitle);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dayButton:
                // Mode buttons only preview; nothing is persisted until colorSelectorLayout is
                // tapped.
                selectedMode = 0;
                applyMode(ReadModeManager.ReadModeType.DAY);
                break;
            case R.id.nightButton:
                selectedMode = 1;
                applyMode(ReadModeManager.ReadModeType.NIGHT);
                break;
            case R.id.productButton:
                selectedMode = 2;
                applyMode(ReadModeManager.ReadModeType.PRODUCT);
                break;
            case R.id.followButton:
                selectedMode = 3;
                applyMode(ReadModeManager.ReadModeType.FOLLOW);
                break;
            case R.id.colorSelectorLayout:
                // Each index logs the same analytics event with a different Color value and saves
                // the matching ReadModeManager mode.
                if (selectedMode == 0) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "StartPage_ReadingMode_Color_Select", "Color", "\u65e5\u95f4");
                    ReadModeManager.setDayMode(context, true);
                } else if (selectedMode == 1) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "StartPage_ReadingMode_Color_Select", "Color", "\u591c\u95f4");
                    ReadModeManager.setNightMode(context, true);
                } else if (selectedMode == 2) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "StartPage_ReadingMode_Color_Select", "Color", "\u62a4\u773c");
                    ReadModeManager.setProductEyeMode(context, true);
                } else if (selectedMode == 3) {
                    AnalyticsUtil.onEventWithKeyValue(BaseApplication.getAppContext(), "StartPage_ReadingMode_Color_Select", "Color", "\u8ddf\u968f\u65f6\u95f4");
                    ReadModeManager.setFollowTimeMode(context, true);
                }
                // Runs after the save, so the listener is called only once the new mode has been
                // handed to ReadModeManager.
                if (listener != null) {
                    listener.onModeChanged();
                }
                break;
            default:
                break;
        }
    }
}
